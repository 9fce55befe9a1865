/*
 * Shows the first picked photo from ImagePickerActivity.selectedUris in a single-image layout with
 * a PhotoTouchListener, and overlays a chosen drawable resource on it through
 * DrawUtils.overlayBitmap.
 */
package today.collagemaker3d;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class SingleImageFragment extends Fragment implements BitmapResourceSetter
{

	private ImageView imageView;
	private Bitmap cachedBitmap = null;
	public SingleImageFragment()
	{
	}

	/**
	 * Captures the view's drawing cache once and reuses that Bitmap for later overlays; imageView
	 * is set in onViewCreated, so this must not run before it.
	 */
	private Bitmap getCachedBitmap()
	{
		if (cachedBitmap == null )
		{
			imageView.setDrawingCacheEnabled(true);
			cachedBitmap = imageView.getDrawingCache();
		}
		return cachedBitmap;
	}

	@Override
	public void setResourceBitmap(int resourceId)
	{
		Bitmap bmOverlay = BitmapFactory.decodeResource(getResources() , resourceId);
		imageView.setImageBitmap(DrawUtils.overlayBitmap(getCachedBitmap() , bmOverlay));
		// The decoded resource is recycled once the overlay call has returned.
		bmOverlay.recycle();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_collage_one, container, false);
	}

	@Override
	public void onViewCreated(final View view, Bundle savedInstanceState) {
		imageView = (ImageView) view.findViewById(R.id.img1);
		imageView.setImageURI(ImagePickerActivity.selectedUris.get(0));
		imageView.setOnTouchListener(new PhotoTouchListener());

		super.onViewCreated(view, savedInstanceState);
	}
}
