/*
 * Entry screen with two buttons, both handled by the activity's own onClick.
 */
package today.collagemaker3d.NewSplash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import today.collagemaker3d.MyCreationActivity;
import today.collagemaker3d.R;
import today.collagemaker3d.SelectGridActivity;

/**
 * Start screen: the home pager (MainActivityFragment) with one control to start a collage and one
 * for the saved ones.
 */
public class Splash extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain btn_start and btn_my_creation, because their listeners are set
		// right after it is inflated.
		setContentView(R.layout.activity_splash);
		findViewById(R.id.btn_start).setOnClickListener(this);
		findViewById(R.id.btn_my_creation).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any click other than btn_start opens MyCreationActivity; only these two views get this
		// listener, so that branch means btn_my_creation.
		if (v.getId() == R.id.btn_start) {
			startActivity(new Intent(this, SelectGridActivity.class));
		} else {
			startActivity(new Intent(this, MyCreationActivity.class));
		}
	}
}
