/*
 * Small drawing helpers: converting dp to pixels, and flattening an overlay onto a photo into a
 * fresh bitmap.
 */
package today.collagemaker3d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class DrawUtils {

	public static int dpToPx(Context context, int dp) {
		// Rounds to the nearest pixel: 160 dp at density 1.5 gives 240.
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * A new bitmap of the photo's size: the photo with the overlay stretched over it.
	 */
	public static Bitmap overlayBitmap(Bitmap photo, Bitmap overlay) {
		Bitmap result = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(photo, 0, 0, null);
		// A null source rect takes the whole overlay, which is scaled to fill the photo's full
		// size.
		canvas.drawBitmap(overlay, null, new Rect(0, 0, photo.getWidth(), photo.getHeight()), null);
		return result;
	}
}
