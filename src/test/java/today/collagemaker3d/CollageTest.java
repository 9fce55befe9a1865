/*
 * Robolectric tests that drive CollageActivity the way a user would. Each test builds the activity
 * with picked photos and a frame id, clicks tabs and list items, and dispatches hand-made
 * MotionEvents. It then checks which resource each drawable came from, along with image matrices,
 * layout params and pixels. Native graphics mode makes bitmaps hold real pixels for the effect and
 * text tests, and the main looper is idled after steps that post work.
 */
package today.collagemaker3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTest {

	/** CollageActivity as SelectGridActivity starts it, after the picker chose photos. */
	static CollageActivity collage(int photos, int frameId) throws Exception {
		// The shared selection is replaced with a new list, so photos from an earlier test never
		// carry over.
		ImagePickerActivity.selectedUris = new ArrayList<>(Gallery.install(photos));
		// The frame's drawable id travels under the "selectedFrame" extra.
		Intent intent = new Intent().putExtra("selectedFrame", frameId);
		CollageActivity collage = Robolectric.buildActivity(CollageActivity.class, intent).setup().get();
		// Runs the work posted during setup before any test looks at the views.
		ShadowLooper.idleMainLooper();
		return collage;
	}

	private static void tapItem(CollageActivity collage, int position) {
		RecyclerView list = (RecyclerView) collage.findViewById(R.id.res_recyclerview);
		// findViewHolderForAdapterPosition returns null for items not yet laid out, so pending
		// layout runs first; the second idle lets the work posted by the click finish.
		ShadowLooper.idleMainLooper();
		list.findViewHolderForAdapterPosition(position).itemView.performClick();
		ShadowLooper.idleMainLooper();
	}

	private static int resId(View view, boolean background) {
		// getCreatedFromResId tells which drawable resource a drawable was loaded from; the
		// background flag picks the view's background over an ImageView's drawable.
		return shadowOf(background ? view.getBackground() : ((ImageView) view).getDrawable()).getCreatedFromResId();
	}

	private static boolean touch(View view, int action, float... xy) {
		long now = SystemClock.uptimeMillis();
		// xy holds flat x,y pairs, one pair per pointer: six numbers make three pointers with ids
		// 0, 1 and 2.
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
		for (int i = 0; i < properties.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// The coordinates reach dispatchTouchEvent unchanged, so they are in the receiving view's
		// own space; the action may carry a pointer index in its upper bits.
		return view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	private static float[] values(ImageView photo) {
		float[] values = new float[9];
		// Reads the nine values of a copy of the image matrix, indexed with constants such as
		// Matrix.MTRANS_X.
		new Matrix(photo.getImageMatrix()).getValues(values);
		return values;
	}

	private static int centrePixel(ImageView photo) {
		// Samples the middle of the drawable's own bitmap, not of the view, and the cast requires
		// a BitmapDrawable.
		Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
		return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
	}

	/** A layout as its nesting of rows, cells and weights, to tell the frame layouts apart. */
	static String shape(View view) {
		// Builds a string from the class and id, then the weight if the parent is a LinearLayout,
		// then the orientation and the children. A vertical layout with id -1 and weight 1 holding
		// an ImageView with id 5 and weight 1 gives LinearLayout-1*1.01(ImageView5*1.0,).
		String shape = view.getClass().getSimpleName() + view.getId();
		if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
			shape += "*" + ((LinearLayout.LayoutParams) view.getLayoutParams()).weight;
		}
		if (view instanceof LinearLayout) {
			shape += ((LinearLayout) view).getOrientation() + "(";
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				shape += shape(((ViewGroup) view).getChildAt(i)) + ",";
			}
			shape += ")";
		}
		return shape;
	}

	@Test
	public void chosenFrameShowsThePhotosAndFramesTabSwapsIt() throws Exception {
		CollageActivity collage = collage(2, FrameDrawableIds.twoPhotoFrameIds[0]);
		// The fragment in fragment_container holds the photo cells, and frame_image shows the
		// frame as its background.
		View photos = collage.getFragmentManager().findFragmentById(R.id.fragment_container).getView();
		assertTrue(((ImageView) photos.findViewById(R.id.img1)).getDrawable() != null);
		assertTrue(((ImageView) photos.findViewById(R.id.img2)).getDrawable() != null);
		assertEquals(R.drawable.frame_2_1, resId(collage.findViewById(R.id.frame_image), true));
		RecyclerView list = (RecyclerView) collage.findViewById(R.id.res_recyclerview);
		// Two-photo frames list 12 entries, one for each twoPhotoFrameIds item.
		assertEquals(12, list.getAdapter().getItemCount());

		// Tapping the second frame swaps in a new fragment; its vertical root and filled img2 show
		// that the layout changed while the photos carried over.
		tapItem(collage, 1);
		Fragment swapped = collage.getFragmentManager().findFragmentById(R.id.fragment_container);
		assertEquals(R.drawable.frame_2_2, resId(collage.findViewById(R.id.frame_image), true));
		assertEquals(LinearLayout.VERTICAL, ((LinearLayout) swapped.getView()).getOrientation());
		assertTrue(((ImageView) swapped.getView().findViewById(R.id.img2)).getDrawable() != null);
	}

	@Test
	public void photoIsDraggedAndZoomedInItsCell() throws Exception {
		CollageActivity collage = collage(1, FrameDrawableIds.onePhotoFrameIds[0]);
		ImageView photo = (ImageView) collage.findViewById(R.id.img1);
		float[] before = values(photo);
		// One finger moving from (10,10) to (30,40) must move the translation by (20,30).
		touch(photo, MotionEvent.ACTION_DOWN, 10, 10);
		touch(photo, MotionEvent.ACTION_MOVE, 30, 40);
		touch(photo, MotionEvent.ACTION_UP, 30, 40);
		float[] dragged = values(photo);
		assertEquals(before[Matrix.MTRANS_X] + 20, dragged[Matrix.MTRANS_X], 0.01f);
		assertEquals(before[Matrix.MTRANS_Y] + 30, dragged[Matrix.MTRANS_Y], 0.01f);

		touch(photo, MotionEvent.ACTION_DOWN, 100, 100);
		// The second finger goes down as pointer index 1, 40 px from the first; spreading them to
		// 60 px apart means a scale of 60/40 = 1.5 on top of the dragged matrix.
		touch(photo, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 140, 100);
		touch(photo, MotionEvent.ACTION_MOVE, 90, 100, 150, 100);
		assertEquals(dragged[Matrix.MSCALE_X] * 1.5f, values(photo)[Matrix.MSCALE_X], 0.001f);
	}

	@Test
	public void effectIsLaidOverEveryPhoto() throws Exception {
		CollageActivity collage = collage(3, FrameDrawableIds.threePhotoFrameIds[0]);
		collage.findViewById(R.id.lay_effect).performClick();
		// lay_effect switches the list to effects, and position 3 is effect_4.
		tapItem(collage, 3);
		// effect_4 is #212121 at alpha 110 over the photo.
		for (int id : new int[] {R.id.img1, R.id.img2, R.id.img3}) {
			ImageView photo = (ImageView) collage.findViewById(id);
			int shown = centrePixel(photo);
			// Cell k, from 1 to 3, is expected to hold an opaque photo whose colour is 0x204080
			// times k.
			int photoColour = Color.BLACK | (0x204080 * (id == R.id.img1 ? 1 : id == R.id.img2 ? 2 : 3));
			// Each channel is blended as photo * (255 - 110)/255 + 0x21 * 110/255. For img1, red
			// 0x20 gives 32*145/255 = 18 plus 33*110/255 = 14, which is 32; the tolerance of 2
			// absorbs rounding.
			assertEquals(Color.red(photoColour) * 145 / 255 + 0x21 * 110 / 255, Color.red(shown), 2);
			assertEquals(Color.blue(photoColour) * 145 / 255 + 0x21 * 110 / 255, Color.blue(shown), 2);
		}
	}

	@Test
	public void backgroundTabSetsTheBackgroundAndMarksTheTab() throws Exception {
		CollageActivity collage = collage(1, FrameDrawableIds.onePhotoFrameIds[1]);
		// Position 2 of the background list is bg_3; the chosen tab gets select_color, while
		// lay_collage is left transparent.
		collage.findViewById(R.id.lay_bg).performClick();
		tapItem(collage, 2);
		assertEquals(R.drawable.bg_3, resId(collage.findViewById(R.id.bg_image), true));
		assertEquals(collage.getResources().getColor(R.color.select_color), ((ColorDrawable) collage.findViewById(R.id.lay_bg).getBackground()).getColor());
		assertEquals(Color.TRANSPARENT, ((ColorDrawable) collage.findViewById(R.id.lay_collage).getBackground()).getColor());
	}

	@Test
	public void stickerIsAddedMovedResizedRotatedAndDeleted() throws Exception {
		CollageActivity collage = collage(4, FrameDrawableIds.fourPhotoFrameIds[0]);
		collage.findViewById(R.id.lay_smiley).performClick();
		// lay_smiley shows the stickers, and position 0 adds a ClipartView holding sticker_1 to
		// sticker_container.
		tapItem(collage, 0);
		RelativeLayout stickers = (RelativeLayout) collage.findViewById(R.id.sticker_container);
		ClipartView sticker = (ClipartView) stickers.getChildAt(0);
		assertEquals(R.drawable.sticker_1, resId(sticker.findViewById(R.id.clipart), false));
		ShadowLooper.idleMainLooper();

		touch(sticker, MotionEvent.ACTION_DOWN, 100, 100);
		// The margins must equal the drag: 150 - 100 and 120 - 100.
		touch(sticker, MotionEvent.ACTION_MOVE, 150, 120);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sticker.getLayoutParams();
		assertEquals(50, params.leftMargin);
		assertEquals(20, params.topMargin);
		ShadowLooper.idleMainLooper();

		View scale = sticker.findViewById(R.id.sacle);
		touch(scale, MotionEvent.ACTION_DOWN, 300, 300);
		// Dragging the sacle control 50 px to the right must set the width to 400.
		touch(scale, MotionEvent.ACTION_MOVE, 350, 300);
		assertEquals(400, sticker.getLayoutParams().width);
		ShadowLooper.idleMainLooper();

		// From right of the centre to below it: a quarter turn clockwise.
		int[] origin = new int[2];
		stickers.getLocationOnScreen(origin);
		// The sticker's centre in screen space is the container's screen origin plus the margins
		// plus half the size, with the halves rounded down by integer division.
		float centreX = origin[0] + params.leftMargin + sticker.getWidth() / 2;
		float centreY = origin[1] + params.topMargin + sticker.getHeight() / 2;
		View rotate = sticker.findViewById(R.id.rotate);
		touch(rotate, MotionEvent.ACTION_DOWN, centreX + 100, centreY);
		// Going from +100 on x to +100 on y is a 90 degree turn, because screen y grows downward.
		touch(rotate, MotionEvent.ACTION_MOVE, centreX, centreY + 100);
		assertEquals(90f, sticker.getRotation(), 1f);
		ShadowLooper.idleMainLooper();

		// Dragging right on a quarter-turned sticker shortens it by twice the drag.
		touch(scale, MotionEvent.ACTION_DOWN, 300, 300);
		touch(scale, MotionEvent.ACTION_MOVE, 350, 300);
		assertEquals(200, sticker.getLayoutParams().height, 2);

		// Position 1 adds a second sticker; setColor then marks only the first one, whose clipart
		// tag becomes RED while the new one's stays 0.
		tapItem(collage, 1);
		sticker.setColor(Color.RED);
		assertEquals(Color.RED, sticker.findViewById(R.id.clipart).getTag());
		assertEquals(0, stickers.getChildAt(1).findViewById(R.id.clipart).getTag());

		// A touch on the frame hides the delete control, but performClick still fires on an
		// invisible view, so the first sticker is removed and only the second remains.
		touch(collage.findViewById(R.id.frame_image), MotionEvent.ACTION_DOWN, 5, 5);
		assertEquals(View.INVISIBLE, sticker.findViewById(R.id.del).getVisibility());
		sticker.findViewById(R.id.del).performClick();
		assertEquals(1, stickers.getChildCount());
	}

	@Test
	public void textIsAddedInThePickedColourAndFont() throws Exception {
		CollageActivity collage = collage(1, FrameDrawableIds.onePhotoFrameIds[0]);
		collage.findViewById(R.id.lay_text).performClick();
		// lay_text opens a dialog with the text field, a colour button and a font grid.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edtText)).setText("Hi");

		dialog.findViewById(R.id.bcolor).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		ShadowLooper.idleMainLooper();
		View hue = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewHue);
		// Halfway down the hue bar is hue 180: the blue default turns cyan.
		touch(hue, MotionEvent.ACTION_DOWN, 5, hue.getHeight() / 2f);
		// Confirming the picker sets the colour of the text field.
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(Color.CYAN, ((EditText) dialog.findViewById(R.id.edtText)).getCurrentTextColor());

		GridView fonts = (GridView) dialog.findViewById(R.id.list);
		assertEquals(15, fonts.getCount());
		// Picking the fourth of the 15 fonts closes the dialog and adds the text as a ClipartView
		// with id 1000.
		fonts.performItemClick(fonts.getChildAt(3), 3, 3);
		assertFalse(dialog.isShowing());
		ClipartView sticker = (ClipartView) collage.findViewById(1000);
		Bitmap text = ((BitmapDrawable) ((ImageView) sticker.findViewById(R.id.clipart)).getDrawable()).getBitmap();
		boolean cyan = false;
		// A single exactly cyan pixel proves the text was drawn in the picked colour; anti-aliased
		// edges never match exactly, so the whole bitmap is searched.
		for (int x = 0; x < text.getWidth(); x++) {
			for (int y = 0; y < text.getHeight(); y++) {
				cyan |= text.getPixel(x, y) == Color.CYAN;
			}
		}
		assertTrue(cyan);
	}

	@Test
	public void emptyTextOnlyToasts() throws Exception {
		CollageActivity collage = collage(1, FrameDrawableIds.onePhotoFrameIds[0]);
		collage.findViewById(R.id.lay_text).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		GridView fonts = (GridView) dialog.findViewById(R.id.list);
		// Idling lays out the grid, so getChildAt(0) returns a cell.
		ShadowLooper.idleMainLooper();
		// With the text field left empty, a font tap only shows the "Add Text" toast and adds no
		// sticker, yet it still closes the dialog.
		fonts.performItemClick(fonts.getChildAt(0), 0, 0);
		assertEquals("Add Text", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((ViewGroup) collage.findViewById(R.id.sticker_container)).getChildCount());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void squareFrameMeasuresItsChildrenSquare() {
		CustomSquareFrameLayout frame = new CustomSquareFrameLayout(RuntimeEnvironment.getApplication());
		View child = new View(frame.getContext());
		frame.addView(child, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// With the width exactly 200 and the height exactly 500, the frame still measures 200
		// tall, and a match_parent child follows it.
		frame.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
		assertEquals(200, frame.getMeasuredHeight());
		assertEquals(200, child.getMeasuredHeight());
	}

	@Test
	public void factoryGivesEachFrameItsFragmentAndLayout() throws Exception {
		// The inflater is built from a real activity so that inflation has its theme and
		// resources.
		LayoutInflater inflater = LayoutInflater.from(collage(1, FrameDrawableIds.onePhotoFrameIds[0]));
		assertEquals(SingleImageFragment.class, FrameFragmentFactory.createFrameFragment(FrameDrawableIds.onePhotoFrameIds[2]).getClass());
		int[][] groups = {FrameDrawableIds.twoPhotoFrameIds, FrameDrawableIds.threePhotoFrameIds, FrameDrawableIds.fourPhotoFrameIds};
		Class<?>[] fragments = {TwoImageFragment.class, ThreeImageFragment.class, FourImageFragment.class};
		for (int n = 0; n < groups.length; n++) {
			String previous = "";
			for (int k = 0; k < groups[n].length; k++) {
				Fragment fragment = FrameFragmentFactory.createFrameFragment(groups[n][k]);
				assertEquals(fragments[n], fragment.getClass());
				// Looks up the layout named fragment_(n+2)_(k+1): the third three-photo frame,
				// with n = 1 and k = 2, maps to fragment_3_3.
				int layout = inflater.getContext().getResources().getIdentifier("fragment_" + (n + 2) + "_" + (k + 1), "layout", "today.collagemaker3d");
				String shape = shape(inflater.inflate(layout, null));
				// onCreateView is called on a fragment that was never attached, so its layout must
				// follow from the type the factory set alone.
				assertEquals(shape, shape(fragment.onCreateView(inflater, null, null)));
				// Neighbouring frames must give different shapes; previous starts empty again for
				// each group.
				assertNotEquals(previous, shape);
				previous = shape;
			}
		}
	}
}
