/*
 * Pads every RecyclerView item on all four sides with fixed pixel offsets.
 */
package today.collagemaker3d;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gives each item of a RecyclerView the same horizontal and vertical spacing.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

	private final int horizontal;
	private final int vertical;

	public SpacingItemDecoration(int horizontal, int vertical) {
		this.horizontal = horizontal;
		this.vertical = vertical;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// Padding both sides doubles the gap between neighbours: a horizontal value of 8 leaves 16
		// px between items and 8 px at the edges.
		outRect.set(horizontal, vertical, horizontal, vertical);
	}
}
