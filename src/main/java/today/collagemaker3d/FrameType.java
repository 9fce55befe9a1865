/*
 * Declaration order matters: FrameFragmentFactory adds a frame's index to the ordinal of F2_1,
 * F3_1 or F4_1.
 */
package today.collagemaker3d;

/**
 * The arrangement of a two-, three- or four-photo frame; the fragments pick their layout by it.
 */
public enum FrameType {
	F2_1, F2_2, F2_3, F2_4, F2_5, F2_6, F2_7, F2_8, F2_9, F2_10, F2_11, F2_12,
	F3_1, F3_2, F3_3, F3_4, F3_5, F3_6, F3_7, F3_8,
	F4_1, F4_2, F4_3, F4_4, F4_5, F4_6, F4_7, F4_8
}
