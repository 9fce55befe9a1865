/*
 * Keeps the frame square. It measures with the width spec on both axes, reports that spec as its
 * measured size, and forwards the new width as the height to the size-change callback.
 */
package today.collagemaker3d;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CustomSquareFrameLayout extends FrameLayout {
	
    public CustomSquareFrameLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSquareFrameLayout(final Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The super call measures the children first, against the width on both axes.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, widthMeasureSpec); 
        
    }
    
    @Override
  	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
  		// Passing w in place of h means the superclass always sees equal sides, whatever height
  		// layout produced.
  		super.onSizeChanged(w, w, oldw, oldh);
  	}
}
