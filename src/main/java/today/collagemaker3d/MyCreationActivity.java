/*
 * Lists saved images from a folder named by AdManager.appName on external storage, or shows an
 * empty-state image when there are none. On every onResume, setupViews checks the storage
 * permission, rescans into the shared static AdManager.imagePaths, switches between the list and
 * the empty image, sorts the paths in descending order and binds a new adapter. Tapping an item
 * decodes that file into AdManager.previewBitmap, stores its path in AdManager.storagePath, and
 * opens Share_activity. Back launches Splash.
 */
package today.collagemaker3d;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.util.Collections;

import today.collagemaker3d.NewSplash.Splash;

public class MyCreationActivity extends Activity {

	private ListView listView;
	private ImageListAdapter adapter;
	private ImageView backButton;
	private ImageView emptyImage;
	/**
	 * Ensures setupViews asks for the permission at most once for each instance of this activity,
	 * however many times it resumes.
	 */
	private boolean permissionRequested;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The views are set up in onResume instead, so the list is rebuilt each time the activity
		// comes back to the front.
		setContentView(R.layout.activity_my_creation);
	}

	private void setupViews() {
		emptyImage = (ImageView) findViewById(R.id.novideoimg);
		listView = (ListView) findViewById(R.id.lstList);
		// When the permission is still being requested, no scan happens, and imagePaths keeps
		// whatever it held before.
		checkPermissionAndLoad();
		if (AdManager.imagePaths.size() <= 0) {
			emptyImage.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			emptyImage.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}

		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Sorting ascending and then reversing gives descending string order, so ".../b.jpg" is
		// listed before ".../a.jpg".
		Collections.sort(AdManager.imagePaths);
		Collections.reverse(AdManager.imagePaths);
		adapter = new ImageListAdapter(this, AdManager.imagePaths);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getApplicationContext(), Share_activity.class);
				// BitmapFactory.decodeFile returns null if the file cannot be decoded, so
				// previewBitmap can be null here.
				AdManager.previewBitmap = BitmapFactory.decodeFile(AdManager.imagePaths.get(position));
				AdManager.storagePath = AdManager.imagePaths.get(position);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

	}

	private void checkPermissionAndLoad() {
		// Below Android M the permission is granted at install, so the images load directly.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			loadImages();
		} else {
			if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
				loadImages();
			}

			else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && !permissionRequested) {
				// Request code 5 is matched in onRequestPermissionsResult. Resuming asks only once;
				// a denial is asked again from there.
				permissionRequested = true;
				requestPermissions(new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, 5);
			}
		}
	}

	private void loadImages() {
		// Clearing first keeps repeated resumes from adding the same paths twice.
		AdManager.imagePaths.clear();
		AdManager.scanImageFiles(new File(Environment.getExternalStorageDirectory() + "/" + AdManager.appName + "/"));
	}

	@Override
	protected void onResume() {
		super.onResume();
		setupViews();
	}

	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		switch (requestCode) {
		case 5:

			// An empty grantResults, as when the request is cancelled, is handled the same way as
			// a denial.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				loadImages();
			} else {
				// On denial it asks again for as long as the permission is missing, unless the user
				// chose never to be asked again.
				if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
						&& shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
					requestPermissions(new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, 5);
				}
			}
			break;

		}
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so Back starts Splash without finishing this
		// activity.
		Intent intent = new Intent(getApplicationContext(), Splash.class);
		startActivity(intent);

	}
}
