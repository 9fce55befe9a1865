/*
 * Tracks one gesture at a time in fields kept between events. ACTION_DOWN records the start matrix
 * and point, a second finger switches to zoom, and each move rebuilds the image matrix from that
 * start state.
 */
package today.collagemaker3d;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Moves the photo inside its cell with one finger and zooms it with two, through the image matrix.
 */
public class PhotoTouchListener implements View.OnTouchListener {

	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;

	private final Matrix matrix = new Matrix();
	private final Matrix startMatrix = new Matrix();
	private final PointF start = new PointF();
	private final PointF mid = new PointF();
	private float startDistance;
	private int mode = NONE;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Starts from what the cell shows now, then takes the matrix over.
			matrix.set(view.getImageMatrix());
			// setImageMatrix only takes effect while the scale type is MATRIX.
			view.setScaleType(ImageView.ScaleType.MATRIX);
			startMatrix.set(matrix);
			start.set(event.getX(), event.getY());
			mode = DRAG;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			startDistance = distance(event);
			// Fingers closer than 10 px are not used for zoom, which keeps the later division by
			// startDistance away from tiny values; the mode then stays DRAG.
			if (startDistance > 10f) {
				startMatrix.set(matrix);
				mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
				mode = ZOOM;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting either finger ends the gesture, so a finger still down does not drag until a
			// new ACTION_DOWN.
			mode = NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) {
				matrix.set(startMatrix);
				// Offsets are totals from the start point, not steps per event: down at (10,10)
				// and a move to (30,40) shift the photo by (20,30).
				matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
			} else if (mode == ZOOM) {
				// Fingers 40 px apart that spread to 60 px give a scale of 1.5 about their
				// starting midpoint.
				float scale = distance(event) / startDistance;
				matrix.set(startMatrix);
				matrix.postScale(scale, scale, mid.x, mid.y);
			}
			view.setImageMatrix(matrix);
			break;
		default:
			break;
		}
		return true;
	}

	private float distance(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
}
