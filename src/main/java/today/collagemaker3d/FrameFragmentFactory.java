/*
 * Maps a frame drawable id to a ready fragment. It searches the two-, three- and four-photo arrays
 * in turn and turns the index it finds into a FrameType, counted from the first value of that
 * group.
 */
package today.collagemaker3d;

import android.app.Fragment;

/**
 * Builds the collage fragment for a frame drawable id: the k-th frame of a group gets the k-th
 * FrameType of its photo count.
 */
public class FrameFragmentFactory {

	public static Fragment createFrameFragment(int frameId) {
		int index = indexOf(FrameDrawableIds.twoPhotoFrameIds, frameId);
		if (index >= 0) {
			TwoImageFragment fragment = new TwoImageFragment();
			// For example, twoPhotoFrameIds[3] gives index 3, and ordinal 0 + 3 is F2_4.
			fragment.setFrameType(FrameType.values()[FrameType.F2_1.ordinal() + index]);
			return fragment;
		}
		index = indexOf(FrameDrawableIds.threePhotoFrameIds, frameId);
		if (index >= 0) {
			ThreeImageFragment fragment = new ThreeImageFragment();
			fragment.setFrameType(FrameType.values()[FrameType.F3_1.ordinal() + index]);
			return fragment;
		}
		index = indexOf(FrameDrawableIds.fourPhotoFrameIds, frameId);
		if (index >= 0) {
			// The four-photo type is set through the class before the instance exists, not on the
			// new fragment.
			FourImageFragment.setFrameType(FrameType.values()[FrameType.F4_1.ordinal() + index]);
			return new FourImageFragment();
		}
		// The one-photo frames share one layout.
		return new SingleImageFragment();
	}

	private static int indexOf(int[] ids, int id) {
		for (int i = 0; i < ids.length; i++) {
			if (ids[i] == id) {
				return i;
			}
		}
		return -1;
	}
}
