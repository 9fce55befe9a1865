/*
 * Implements an overlay item inside a RelativeLayout parent that can be dragged, resized, rotated,
 * tinted and deleted. The constructor inflates the clipart layout and sizes the view to 300 by
 * 300. It then attaches one touch listener to the view and one to each of the scale and rotate
 * icons, plus a click listener on the delete icon. Dragging changes the left and top margins, the
 * scale icon changes width, height and margins, and the rotate icon changes the view's rotation.
 * The listeners share the offset, center and start fields, and each one resets what it needs on
 * its own ACTION_DOWN, so a gesture only reads values its own down event stored.
 */
package today.collagemaker3d;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ClipartView extends RelativeLayout {
	public LayoutInflater inflater;
	
	/**
	 * When true, drag, resize, rotate and delete are ignored, but a touch on the view still shows
	 * the controls.
	 */
	boolean frozen = false;
	Context context;
	
	ImageView deleteIcon;
	ImageView scaleIcon;
	ImageView rotateIcon;
	ImageView image;
	/**
	 * This view's own image. getImageView, getOpacity and setColor act on it.
	 */
	public ImageView clipartImage;
	RelativeLayout.LayoutParams layoutParams;
	RelativeLayout container;
	RelativeLayout parentLayout;
	float scale = 1;
	
	//Used in rotating the view around Z axis
	int touchOffsetX;
	/**
	 * touchOffsetX and touchOffsetY are also reused as the grab point for dragging (raw position
	 * minus margins) and as the raw start point for resizing; each listener overwrites them on
	 * ACTION_DOWN.
	 */
	int touchOffsetY;
	float startRotation;
	int centerX;
	int centerY;
	
	//Used in resizing the view
	int startWidth;
	int startHeight;
	int startLeftMargin;
	int startTopMargin;
	
	public ClipartView(final Context context) {
		super(context);
		this.context = context;
		container = this;
		touchOffsetX = 0;
		touchOffsetY = 0;
		centerX = 0;
		centerY = 0;
		
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.clipart, this, true);
		
		deleteIcon = (ImageView) findViewById(R.id.del);
		rotateIcon = (ImageView) findViewById(R.id.rotate);
		scaleIcon = (ImageView) findViewById(R.id.sacle);
		image = (ImageView) findViewById(R.id.image);
		
		// Every new clipart starts at 300 by 300 pixels; the margins in these same params are what
		// the drag and resize code later move.
		layoutParams = new RelativeLayout.LayoutParams(300,
				300);
		container.setLayoutParams(layoutParams);
		clipartImage = (ImageView) findViewById(R.id.clipart);
        //Use a tag to save it's color
        clipartImage.setTag(0);
		
		
		//Method that moves the clipart around the parent layout
		this.setOnTouchListener(new OnTouchListener() {
			
			final GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			    @Override
			    public boolean onDoubleTap(MotionEvent e) {
			        return false;
			    }
			});
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				showControls();
				if (!frozen) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						container.invalidate();
						gestureDetector.onTouchEvent(event);
						// bringToFront puts this clipart above its siblings before it is dragged,
						// and performClick runs any click listener set on it.
						container.bringToFront();
						container.performClick();
						// Store the grab point relative to the top-left margin, so later moves
						// keep the finger over the same spot of the view instead of snapping the
						// corner to it.
						touchOffsetX = (int) (event.getRawX() - layoutParams.leftMargin);
						touchOffsetY = (int) (event.getRawY() - layoutParams.topMargin);
						
						break;
					case MotionEvent.ACTION_UP:
						break;
					case MotionEvent.ACTION_POINTER_DOWN:
						break;
					case MotionEvent.ACTION_POINTER_UP:
						break;
					case MotionEvent.ACTION_MOVE:
						int x_cord = (int) event.getRawX();
						int y_cord = (int) event.getRawY();
						
						// A new margin is accepted only while at least a third of the view stays
						// inside the parent. With a width of 300, w2 is 200 and w3 is 100, so
						// leftMargin must lie strictly between -200 and parentWidth - 100. A move
						// outside that range leaves that axis unchanged while the other axis can
						// still move.
						int w2 = container.getWidth()*2/3;
						int w3 = container.getWidth()/3;
						int h2 = container.getHeight()*2/3;
						int h3 = container.getHeight()/3;
						parentLayout = (RelativeLayout) getParent();

						if (x_cord - touchOffsetX > - w2 && x_cord - touchOffsetX < parentLayout.getWidth() - w3) {
							layoutParams.leftMargin = x_cord - touchOffsetX;
						}
						
						if (y_cord - touchOffsetY > - h2 && y_cord - touchOffsetY < parentLayout.getHeight() - h3) {
							layoutParams.topMargin = y_cord - touchOffsetY;
						}
						
						// Large negative right and bottom margins keep those margins from limiting
						// the measured size when the view nears the parent's right or bottom edge.
						layoutParams.rightMargin = -9999999;
						layoutParams.bottomMargin = -9999999;
						container.setLayoutParams(layoutParams);
						break;
					default:
						break;
					}
				}
				return true;
			}
		});
		
		
		//Scaling Features
		scaleIcon.setOnTouchListener(new OnTouchListener() {
			
			@SuppressLint("NewApi")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (!frozen) {
					int x_cord = (int) event.getRawX();
					int y_cord = (int) event.getRawY();
					// Re-read the params from the view so resizing starts from its current margins
					// and size.
					layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
					
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						container.invalidate();
						// Remember the raw touch point and the size and margins at the start of
						// the drag; every move is measured from these, not from the previous move.
						touchOffsetX =x_cord;
						touchOffsetY = y_cord;
						startWidth = container.getWidth();
						startHeight = container.getHeight();
						int[] location = new int [2];
						container.getLocationOnScreen(location);
						startLeftMargin = layoutParams.leftMargin;
						startTopMargin = layoutParams.topMargin;
						
						break;
					case MotionEvent.ACTION_UP:
						break;
					case MotionEvent.ACTION_POINTER_DOWN:
						break;
					case MotionEvent.ACTION_POINTER_UP:
						break;
					case MotionEvent.ACTION_MOVE:
						// Project the drag vector onto the view's own axes by subtracting its
						// rotation, so dragging along a rotated edge resizes that edge. With no
						// rotation and a drag of 50 pixels to the right, newAngle is 0, newX is 50
						// and newY is 0.
						float newAngle = (float) Math.toDegrees(Math.atan2(y_cord - touchOffsetY, x_cord - touchOffsetX));
						if (newAngle < 0) {
							newAngle += 360;
						}
						
						int xOffset = x_cord - touchOffsetX;
						int yOffset = y_cord - touchOffsetY;
						double dragToCorner = Math.sqrt(xOffset*xOffset + yOffset*yOffset);
						int newX = (int) (dragToCorner*Math.cos(Math.toRadians(newAngle - container.getRotation())));
						int newY = (int) (dragToCorner*Math.sin(Math.toRadians(newAngle - container.getRotation())));
						
						// Grow by twice the projection and shift the margin back by one projection
						// so the center stays put. From a width of 300, the example gives 400,
						// with leftMargin moved 50 to the left.
						int newWidth = 2*newX + startWidth;
						int newHeight = 2*newY + startHeight;
						
						// Each axis is checked on its own: a result of 150 or less is skipped, so
						// that width or height keeps its last accepted value.
						if (newWidth > 150) {
							layoutParams.width = newWidth;
							layoutParams.leftMargin = startLeftMargin - newX;
						}
						if (newHeight > 150) {
							layoutParams.height = newHeight;
							layoutParams.topMargin = startTopMargin - newY;
						}
						
						container.setLayoutParams(layoutParams);
						// Any long-click listener is notified after each resize step, as setColor
						// also does.
						container.performLongClick();
						break;
					default:
						break;
					}
					return true;
				}
				return frozen;
			}
		});
		
		
		//Rotating Features
		rotateIcon.setOnTouchListener(new OnTouchListener() {
			
			@SuppressLint("NewApi")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (!frozen) {
					layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
					parentLayout = (RelativeLayout) getParent();
					int [] location = new int [2];
					parentLayout.getLocationOnScreen(location);
					// Touch position in the parent's coordinates, so it can be compared with the
					// margins that place the view.
					int x_cord = (int) event.getRawX() - location[0];
					int y_cord = (int) event.getRawY() - location[1];
					
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						container.invalidate();
						startRotation = container.getRotation();
						// The center is the margins plus half the size; the vertical offset is
						// flipped (centerY - y) so atan2 sees an upward-positive y.
						centerX = layoutParams.leftMargin + getWidth()/2;
						centerY = layoutParams.topMargin + getHeight()/2;
						touchOffsetX = x_cord - centerX;
						touchOffsetY = centerY - y_cord;
						
						break;
					case MotionEvent.ACTION_UP:
						break;
					case MotionEvent.ACTION_POINTER_DOWN:
						break;
					case MotionEvent.ACTION_POINTER_UP:
						break;
					case MotionEvent.ACTION_MOVE:
						// Rotation is the start angle minus the current angle, both with y
						// flipped. Starting right of the center (0 degrees) and moving directly
						// below it (-90) gives 90, which is a quarter turn clockwise added to
						// startRotation. A negative result is first raised by 360, and the sum is
						// then taken modulo 360.
						double difference = Math.toDegrees(Math.atan2(touchOffsetY, touchOffsetX)) - Math.toDegrees(Math.atan2(centerY - y_cord, x_cord - centerX));
						int newAngle = (int) difference;
						if (newAngle < 0) {
							newAngle += 360;
						}
						container.setRotation((newAngle + startRotation) % 360);
						break;
					default:
						break;
					}
					return true;
				}
				return frozen;
			}
		});
		
		//Process to delete the clipart by removing it from its parent layout
		deleteIcon.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!frozen) {
					// The parent's click handling runs before this view is detached from it.
					parentLayout = (RelativeLayout) getParent();
					parentLayout.performClick();
					parentLayout.removeView(container);
				}
			}
		});
	}
	
	
	/**
	 * Hides the delete, rotate and scale icons and the image view; onTouch calls showControls on
	 * every touch, so they come back when the clipart is touched again.
	 */
	public void hideControls() {
		deleteIcon.setVisibility(View.INVISIBLE);
		rotateIcon.setVisibility(View.INVISIBLE);
		scaleIcon.setVisibility(View.INVISIBLE);
		image.setVisibility(View.INVISIBLE);
	}
	public void showControls() {
		deleteIcon.setVisibility(View.VISIBLE);
		rotateIcon.setVisibility(View.VISIBLE);
		scaleIcon.setVisibility(View.VISIBLE);
		image.setVisibility(View.VISIBLE);
	}

	
	public ImageView getImageView() {
		return clipartImage;
	}
	
	
	//Method to get the opacity
	@SuppressLint("NewApi")
	public float getOpacity(){
		// Alpha of the inner image, from 0 (transparent) to 1 (opaque), not of this container.
		return clipartImage.getAlpha();
	}
	
	
	//Method to set the color
	public void setColor(int newColor) {
		
		//Remove all previous color filters
		clipartImage.getDrawable().setColorFilter(null);
		
		//Get color data
		int data [] = new int [3];
		data[0] = Color.red(newColor);
		data[1] = Color.green(newColor);
		data[2] = Color.blue(newColor);
		
		// Each output channel is the 0.33-weighted sum of the input's red, green and blue plus the
		// chosen color's channel as an offset, and alpha passes through. A gray pixel of 100 under
		// a color of (200, 0, 0) becomes (299 clamped to 255, 99, 99).
		float[] colorMatrix = new float [] {
				0.33f, 0.33f, 0.33f, 0.0f, data[0],
				0.33f, 0.33f, 0.33f, 0.0f, data[1],
				0.33f, 0.33f, 0.33f, 0.0f, data[2],
				0.0f , 0.0f , 0.0f , 1.0f, 0.0f
		};
		
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
        clipartImage.getDrawable().setColorFilter(colorFilter);
        
        // The tag now holds the last color applied, replacing the 0 set in the constructor.
        clipartImage.setTag(newColor);
        container.performLongClick();
	}
	public void setFreeze(boolean freeze) {
		frozen = freeze;
	}
	
}
