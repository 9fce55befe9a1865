/*
 * Carries no logic; its only member is the shared static bitmap.
 */
package today.collagemaker3d;

import android.graphics.Bitmap;

/**
 * The text bitmap that CollageActivity.onActivityResult takes for request 966.
 */
public class TextActivity {
	public static Bitmap resultBitmap;
}
