/*
 * Lets the image measure itself normally, then replaces that result by reporting the width measure
 * spec for both dimensions, so width and height come out equal.
 */
package today.collagemaker3d;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CustomSquareImageView extends ImageView {
	
    public CustomSquareImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSquareImageView(final Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, widthMeasureSpec); 
        
    }
}
