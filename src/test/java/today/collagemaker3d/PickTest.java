/*
 * Drives the frame chooser and the photo picker through their screens against the three-photo
 * gallery from Gallery. Each test builds a picker with a "max" extra and taps a folder in the
 * folder list to fill the image grid. It then taps images to select them. It checks what was
 * chosen through the "n/max" counter, toasts, image alpha and the static
 * ImagePickerActivity.selectedUris. tap idles the main looper around each click, so the adapter's
 * views exist and any work the click posts has run.
 */
package today.collagemaker3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * NATIVE graphics mode has Robolectric decode bitmaps with real native code.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickTest {

	private ArrayList<Uri> photos;

	@Before
	public void installGallery() throws Exception {
		// Fresh files before every test: photos 0 and 1 in Camera, photo 2 in Downloads.
		photos = Gallery.install(3);
	}

	private static void tap(AdapterView<?> list, int position) {
		// Idling first lets the adapter lay out its children, so getChildAt(position) is not null.
		// Idling afterwards runs work the click posted.
		ShadowLooper.idleMainLooper();
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
		ShadowLooper.idleMainLooper();
	}

	private static ImagePickerActivity picker(int max) {
		Intent intent = new Intent().putExtra("max", max);
		return Robolectric.buildActivity(ImagePickerActivity.class, intent).setup().get();
	}

	private static String count(Activity picker) {
		return ((TextView) picker.findViewById(R.id.txt_count)).getText().toString();
	}

	@Test
	public void tappingAFrameOpensThePickerThenTheCollage() {
		SelectGridActivity grids = Robolectric.buildActivity(SelectGridActivity.class).setup().get();
		// Position 4 of the three-photo grid, so the collage intent below must carry
		// threePhotoFrameIds[4].
		tap((GridView) grids.findViewById(R.id.grid_three), 4);

		ShadowActivity.IntentForResult pick = shadowOf(grids).getNextStartedActivityForResult();
		assertEquals(ImagePickerActivity.class.getName(), pick.intent.getComponent().getClassName());
		assertEquals(3, pick.intent.getIntExtra("max", 0));
		assertEquals(933, pick.requestCode);

		// Handing back RESULT_OK for that request must make the grid screen start CollageActivity.
		shadowOf(grids).receiveResult(pick.intent, Activity.RESULT_OK, null);
		Intent collage = shadowOf(grids).getNextStartedActivity();
		assertEquals(CollageActivity.class.getName(), collage.getComponent().getClassName());
		assertEquals(FrameDrawableIds.threePhotoFrameIds[4], collage.getIntExtra("selectedFrame", 0));
	}

	@Test
	public void pickedPhotosAreHandedOnWithDone() {
		ImagePickerActivity picker = picker(2);
		assertEquals("0/2", count(picker));
		ListView folders = (ListView) picker.findViewById(R.id.folder_list);
		// Camera and Downloads, from the three rows of Gallery.query.
		assertEquals(2, folders.getCount());
		tap(folders, 0);
		GridView images = (GridView) picker.findViewById(R.id.image_grid);
		// Folder 0 is Camera, which holds photos 0 and 1.
		assertEquals(2, images.getCount());
		tap(images, 0);
		tap(images, 1);
		assertEquals("2/2", count(picker));
		assertNotNull(((ImageView) images.getChildAt(0)).getDrawable());

		picker.findViewById(R.id.layout_done).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertTrue(picker.isFinishing());
		// Done hands the choice on through the static selectedUris, in tap order.
		assertEquals(photos.subList(0, 2), ImagePickerActivity.selectedUris);
	}

	@Test
	public void pickerRefusesRepeatsAndExtrasAndNeedsExactlyMax() {
		ImagePickerActivity picker = picker(2);
		ListView folders = (ListView) picker.findViewById(R.id.folder_list);
		tap(folders, 0);
		GridView images = (GridView) picker.findViewById(R.id.image_grid);
		tap(images, 0);
		tap(images, 0);
		assertEquals(picker.getString(R.string.already_selcted), ShadowToast.getTextOfLatestToast());
		assertEquals("1/2", count(picker));
		// A selected image is dimmed to alpha 0.4, and removing it restores 1.
		assertEquals(0.4f, images.getChildAt(0).getAlpha(), 0f);

		picker.findViewById(R.id.layout_done).performClick();
		assertEquals(String.format(picker.getString(R.string.min_count_msg), 2), ShadowToast.getTextOfLatestToast());
		assertFalse(picker.isFinishing());

		// Back goes from the images to the folders, then a third photo from another folder.
		picker.onBackPressed();
		assertFalse(picker.isFinishing());
		// Folder 1 is Downloads, whose only image is photos[2], which becomes the second pick.
		tap(folders, 1);
		tap(images, 0);
		picker.onBackPressed();
		tap(folders, 0);
		// A third pick is refused with the max message, and the count stays at 2/2.
		tap(images, 1);
		assertEquals(String.format(picker.getString(R.string.max_count_msg), 2), ShadowToast.getTextOfLatestToast());
		assertEquals("2/2", count(picker));

		RecyclerView strip = (RecyclerView) picker.findViewById(R.id.rc_selected_photos);
		// Removing the first strip entry drops photos[0]. That leaves photos[2] as the only pick
		// and undims image 0 of Camera.
		strip.getChildAt(0).findViewById(R.id.remove).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("1/2", count(picker));
		assertEquals(photos.get(2), ImagePickerActivity.selectedUris.get(0));
		assertEquals(1f, images.getChildAt(0).getAlpha(), 0f);
	}
}
