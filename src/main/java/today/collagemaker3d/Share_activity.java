/*
 * Decodes the saved collage at AdManager.storagePath for display, and offers it to other apps
 * through a system chooser as a file uri with an image MIME type.
 */
package today.collagemaker3d;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows the image at AdManager.storagePath and shares it.
 */
public class Share_activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		((ImageView) findViewById(R.id.share_image)).setImageBitmap(BitmapFactory.decodeFile(AdManager.storagePath));
		findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/*");
				share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(AdManager.storagePath)));
				startActivity(Intent.createChooser(share, "Share"));
			}
		});
	}
}
