/*
 * Parallel arrays tie what the picker lists show to what a tap applies: both arrays of a pair are
 * indexed with the same position, so each pair must keep equal length and matching order.
 * FrameFragmentFactory also turns a frame's index in its group into a FrameType, so the order of
 * the frame arrays must follow the enum.
 */
package today.collagemaker3d;

/**
 * The drawables of the collage screen, in groups: each list of icons or thumbnails beside the list
 * of drawables that a tap on the same position picks.
 */
public class FrameDrawableIds {

	// Backgrounds: icons, then the images set on the background.
	public static final int[] backgroundIconIds = {R.drawable.bg_icon_1, R.drawable.bg_icon_2, R.drawable.bg_icon_3, R.drawable.bg_icon_4};
	/**
	 * Position 2 of the background list applies bg_3, which CollageTest checks.
	 */
	public static final int[] backgroundIds = {R.drawable.bg_1, R.drawable.bg_2, R.drawable.bg_3, R.drawable.bg_4};

	// Effects: icons, then the partly transparent overlays laid over the photos.
	public static final int[] effectIconIds = {R.drawable.effect_icon_1, R.drawable.effect_icon_2, R.drawable.effect_icon_3, R.drawable.effect_icon_4};
	/**
	 * Position 3 picks effect_4, the overlay that CollageTest blends over every photo.
	 */
	public static final int[] effectIds = {R.drawable.effect_1, R.drawable.effect_2, R.drawable.effect_3, R.drawable.effect_4};

	// Frames for four photos: thumbnails, then frames (FrameType F4_1..F4_8).
	public static final int[] fourPhotoThumbIds = {R.drawable.thumb_4_1, R.drawable.thumb_4_2, R.drawable.thumb_4_3, R.drawable.thumb_4_4, R.drawable.thumb_4_5, R.drawable.thumb_4_6, R.drawable.thumb_4_7, R.drawable.thumb_4_8};
	/**
	 * Eight entries to match F4_1..F4_8; because F4_8 is the enum's last value, a ninth frame here
	 * would also need a ninth F4 value.
	 */
	public static final int[] fourPhotoFrameIds = {R.drawable.frame_4_1, R.drawable.frame_4_2, R.drawable.frame_4_3, R.drawable.frame_4_4, R.drawable.frame_4_5, R.drawable.frame_4_6, R.drawable.frame_4_7, R.drawable.frame_4_8};

	// Frames for one photo.
	public static final int[] onePhotoThumbIds = {R.drawable.thumb_1_1, R.drawable.thumb_1_2, R.drawable.thumb_1_3};
	/**
	 * None of these ids is in a FrameType group, so the factory falls through to
	 * SingleImageFragment for each of them.
	 */
	public static final int[] onePhotoFrameIds = {R.drawable.frame_1_1, R.drawable.frame_1_2, R.drawable.frame_1_3};

	// Frames for three photos (F3_1..F3_8).
	public static final int[] threePhotoThumbIds = {R.drawable.thumb_3_1, R.drawable.thumb_3_2, R.drawable.thumb_3_3, R.drawable.thumb_3_4, R.drawable.thumb_3_5, R.drawable.thumb_3_6, R.drawable.thumb_3_7, R.drawable.thumb_3_8};
	/**
	 * Index k maps to ordinal 12 + k, so threePhotoFrameIds[2] gives F3_3.
	 */
	public static final int[] threePhotoFrameIds = {R.drawable.frame_3_1, R.drawable.frame_3_2, R.drawable.frame_3_3, R.drawable.frame_3_4, R.drawable.frame_3_5, R.drawable.frame_3_6, R.drawable.frame_3_7, R.drawable.frame_3_8};

	// Frames for two photos (F2_1..F2_12).
	public static final int[] twoPhotoThumbIds = {R.drawable.thumb_2_1, R.drawable.thumb_2_2, R.drawable.thumb_2_3, R.drawable.thumb_2_4, R.drawable.thumb_2_5, R.drawable.thumb_2_6, R.drawable.thumb_2_7, R.drawable.thumb_2_8, R.drawable.thumb_2_9, R.drawable.thumb_2_10, R.drawable.thumb_2_11, R.drawable.thumb_2_12};
	/**
	 * Twelve entries, one for each F2 value; CollageTest checks that the two-photo list has
	 * exactly 12 items.
	 */
	public static final int[] twoPhotoFrameIds = {R.drawable.frame_2_1, R.drawable.frame_2_2, R.drawable.frame_2_3, R.drawable.frame_2_4, R.drawable.frame_2_5, R.drawable.frame_2_6, R.drawable.frame_2_7, R.drawable.frame_2_8, R.drawable.frame_2_9, R.drawable.frame_2_10, R.drawable.frame_2_11, R.drawable.frame_2_12};

	// Stickers.
	public static final int[] stickerIds = {R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3, R.drawable.sticker_4, R.drawable.sticker_5, R.drawable.sticker_6};
}
