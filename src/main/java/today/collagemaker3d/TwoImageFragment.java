/*
 * Shows two picked photos in one of twelve layouts selected by frameType and overlays a drawable
 * resource on both. setFrameType must be called before the view is created, because onCreateView
 * reads frameType once and falls back to fragment_2_1 for null or any value outside F2_1 to F2_12.
 * onViewCreated fills img1 and img2 from the first two entries of ImagePickerActivity.selectedUris
 * and attaches a PhotoTouchListener to each. setResourceBitmap decodes the resource once and sends
 * it, with each photo's cached snapshot, to DrawUtils.overlayBitmap.
 */
package today.collagemaker3d;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class TwoImageFragment extends Fragment implements BitmapResourceSetter
{

	private ImageView firstImage;
	private ImageView secondImage;
	private Bitmap firstBitmap = null;
	private Bitmap secondBitmap = null;
	private FrameType frameType;

	public TwoImageFragment()
	{
	}

	/**
	 * Enables and reads the first view's drawing cache on the first call only; later calls return
	 * the same Bitmap, so every overlay is handed that one snapshot. getSecondBitmap works the
	 * same way, and both need onViewCreated to have assigned the views.
	 */
	private Bitmap getFirstBitmap()
	{
		if (firstBitmap == null )
		{
			firstImage.setDrawingCacheEnabled(true);
			firstBitmap = firstImage.getDrawingCache();
		}
		return firstBitmap;

	}
	private Bitmap getSecondBitmap()
	{
		if (secondBitmap == null )
		{
			secondImage.setDrawingCacheEnabled(true);
			secondBitmap = secondImage.getDrawingCache();
		}
		return secondBitmap;
	}

	@Override
	public void setResourceBitmap(int resourceId)
	{
		// Both overlay calls share this decoded bitmap, which is recycled only after the second
		// one.
		Bitmap combi = BitmapFactory.decodeResource(getResources() , resourceId);
		firstImage.setImageBitmap( DrawUtils.overlayBitmap( getFirstBitmap() , combi));
		secondImage.setImageBitmap(DrawUtils.overlayBitmap(getSecondBitmap() , combi));
		combi.recycle();
	}


	
	public void setFrameType (FrameType frameType1)
	{
		frameType = frameType1;
		// Logging through toString means frameType1 must not be null.
		Log.i("TwoImageFragment", "FrameType " + frameType.toString());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (frameType == FrameType.F2_1) {
			// Inflate the layout for this fragment
			return inflater.inflate(R.layout.fragment_2_1, container, false);
		} else if (frameType == FrameType.F2_2) {
			return inflater.inflate(R.layout.fragment_2_2, container, false);
		} else if (frameType == FrameType.F2_3) {
			return inflater.inflate(R.layout.fragment_2_3, container, false);
		} else if (frameType == FrameType.F2_4) {
			return inflater.inflate(R.layout.fragment_2_4, container, false);
		} else if (frameType == FrameType.F2_5) {
			return inflater.inflate(R.layout.fragment_2_5, container, false);
		} else if (frameType == FrameType.F2_6) {
			return inflater.inflate(R.layout.fragment_2_6, container, false);
		} else if (frameType == FrameType.F2_7) {
			return inflater.inflate(R.layout.fragment_2_7, container, false);
		}  else if (frameType == FrameType.F2_8) {
			return inflater.inflate(R.layout.fragment_2_8, container, false);
		}  else if (frameType == FrameType.F2_9) {
			return inflater.inflate(R.layout.fragment_2_9, container, false);
		} else if (frameType == FrameType.F2_10) {
			return inflater.inflate(R.layout.fragment_2_10, container, false);
		} else if (frameType == FrameType.F2_11) {
			return inflater.inflate(R.layout.fragment_2_11, container, false);
		} else if (frameType == FrameType.F2_12) {
			return inflater.inflate(R.layout.fragment_2_12, container, false);
		} else {
			return inflater.inflate(R.layout.fragment_2_1, container, false);
		}
	}

	@Override
	public void onViewCreated(final View view, Bundle savedInstanceState) {
		firstImage = (ImageView) view.findViewById(R.id.img1);
		// selectedUris must hold at least two entries.
		firstImage.setImageURI(ImagePickerActivity.selectedUris.get(0));
		firstImage.setOnTouchListener(new PhotoTouchListener());

		secondImage = (ImageView) view.findViewById(R.id.img2);
		secondImage.setImageURI(ImagePickerActivity.selectedUris.get(1));
		secondImage.setOnTouchListener(new PhotoTouchListener());

		super.onViewCreated(view, savedInstanceState);
	}
}
