/*
 * Checks how a finished collage is saved, shared and listed again, all through the folder named
 * AdManager.appName under external storage. Saving writes a file and leaves its path in the static
 * AdManager.storagePath, which Share_activity and the creations list both read. The tests set that
 * field or the folder's contents by hand to drive each screen. The MyCreationActivity tests also
 * grant or refuse READ_EXTERNAL_STORAGE and check what is listed.
 */
package today.collagemaker3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import today.collagemaker3d.NewSplash.Splash;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveShareTest {

	/**
	 * The app's save folder, which tests fill or block before building the screens.
	 */
	private static File folder() {
		return new File(Environment.getExternalStorageDirectory(), AdManager.appName);
	}

	private static String started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * Without the grant, the activity asks for the permission itself during setup, and the tests
	 * answer that request by hand.
	 */
	private static ActivityController<MyCreationActivity> myCreations(boolean granted) {
		if (granted) {
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		}
		return Robolectric.buildActivity(MyCreationActivity.class).setup();
	}

	@Test
	public void saveWritesANewImageEachTimeAndOpensShare() throws Exception {
		CollageActivity collage = CollageTest.collage(1, FrameDrawableIds.onePhotoFrameIds[0]);
		collage.findViewById(R.id.btn_save).performClick();
		// Save leaves the written file's path in storagePath.
		File first = new File(AdManager.storagePath);
		assertEquals(folder(), first.getParentFile());
		assertNotNull(BitmapFactory.decodeFile(first.getPath()));
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
		assertEquals(Share_activity.class.getName(), started(collage));

		// One second passes before the second save, which must then write a second file at a new
		// path.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		collage.findViewById(R.id.btn_save).performClick();
		assertNotEquals(first.getPath(), AdManager.storagePath);
		assertEquals(2, folder().list().length);
	}

	@Test
	public void saveThatCannotWriteSaysSoAndStays() throws Exception {
		// A plain file sits where the folder should be, so the save cannot write into it.
		folder().getParentFile().mkdirs();
		folder().createNewFile();
		CollageActivity collage = CollageTest.collage(1, FrameDrawableIds.onePhotoFrameIds[0]);
		collage.findViewById(R.id.btn_save).performClick();
		assertEquals("Not saved", ShadowToast.getTextOfLatestToast());
		// A failed save starts no share screen.
		assertNull(shadowOf(collage).getNextStartedActivity());
	}

	@Test
	public void shareShowsTheImageAndSendsIt() throws Exception {
		folder().mkdirs();
		File image = new File(folder(), "shared.jpg");
		Gallery.install(1);
		// A real PNG under a .jpg name gives the share screen an image it can decode.
		Files.copy(Gallery.files.get(0).toPath(), image.toPath());
		// Share_activity reads the image it shows and sends from this static field.
		AdManager.storagePath = image.getPath();
		Share_activity share = Robolectric.buildActivity(Share_activity.class).setup().get();
		assertNotNull(((ImageView) share.findViewById(R.id.share_image)).getDrawable());

		share.findViewById(R.id.btn_share).performClick();
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the ACTION_SEND intent, which carries the saved file's Uri.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(image), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void myCreationsListsNewestFirstAndOpensShare() throws Exception {
		folder().mkdirs();
		// The creation order 100, 300, 200 differs from the expected list order 300, 200, 100, and
		// the .txt file must be left out.
		for (String name : new String[] {"Collages100.jpg", "Collages300.jpg", "Collages200.jpg", "notes.txt"}) {
			new File(folder(), name).createNewFile();
		}
		MyCreationActivity creations = myCreations(true).get();
		ListView list = (ListView) creations.findViewById(R.id.lstList);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.GONE, creations.findViewById(R.id.novideoimg).getVisibility());
		assertEquals(3, list.getCount());
		// Items are full paths, and position 0 is Collages300.jpg.
		assertEquals(new File(folder(), "Collages300.jpg").getPath(), list.getItemAtPosition(0));

		// Layout must run before getChildAt(1) returns a row view.
		ShadowLooper.idleMainLooper();
		// Row 1 is Collages200.jpg, whose path must reach storagePath before the share screen
		// opens.
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals(Share_activity.class.getName(), started(creations));
		assertEquals(new File(folder(), "Collages200.jpg").getPath(), AdManager.storagePath);

		// System back leads to Splash, while the on-screen back button only finishes.
		creations.onBackPressed();
		assertEquals(Splash.class.getName(), started(creations));
		creations.findViewById(R.id.back).performClick();
		assertTrue(creations.isFinishing());
	}

	@Test
	public void myCreationsShowsTheEmptyImageWithoutSavedCollages() {
		MyCreationActivity creations = myCreations(true).get();
		assertEquals(View.VISIBLE, creations.findViewById(R.id.novideoimg).getVisibility());
		assertEquals(View.GONE, creations.findViewById(R.id.lstList).getVisibility());
	}

	@Test
	public void myCreationsAsksForStorageAndListsOnGrant() throws Exception {
		folder().mkdirs();
		new File(folder(), "Collages1.jpg").createNewFile();
		ActivityController<MyCreationActivity> controller = myCreations(false);
		MyCreationActivity creations = controller.get();
		assertEquals(View.VISIBLE, creations.findViewById(R.id.novideoimg).getVisibility());
		// The screen shows the empty image and asks for the permission with request code 5.
		assertEquals(5, shadowOf(creations).getLastRequestedPermission().requestCode);

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		creations.onRequestPermissionsResult(5, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
				new int[] {PackageManager.PERMISSION_GRANTED});
		// Pausing and resuming lets the screen reload the list now that the permission is granted.
		controller.pause().resume();
		assertEquals(1, ((ListView) creations.findViewById(R.id.lstList)).getCount());
		assertEquals(View.GONE, creations.findViewById(R.id.novideoimg).getVisibility());
	}

	@Test
	public void myCreationsStopsAskingOnceStorageIsRefusedForGood() {
		ActivityController<MyCreationActivity> controller = myCreations(false);
		MyCreationActivity creations = controller.get();
		// Kept so the test can show that no new request follows the refusal.
		ShadowActivity.PermissionsRequest asked = shadowOf(creations).getLastRequestedPermission();
		creations.onRequestPermissionsResult(5, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
				new int[] {PackageManager.PERMISSION_DENIED});
		controller.pause().resume();
		// The same request object after resume means the screen did not ask again.
		assertSame(asked, shadowOf(creations).getLastRequestedPermission());
		assertEquals(View.VISIBLE, creations.findViewById(R.id.novideoimg).getVisibility());
	}
}
