/*
 * Shows three picked photos in one of eight layouts picked by frameType and overlays a drawable
 * resource on each of them. onCreateView maps F3_1 to F3_8 to their layouts and uses fragment_3_1
 * when frameType is null or anything else, so setFrameType has to be called before the fragment
 * creates its view. onViewCreated loads the first three entries of
 * ImagePickerActivity.selectedUris into img1 to img3, each with a PhotoTouchListener.
 * setResourceBitmap decodes the resource once and combines it with each photo's cached snapshot
 * through DrawUtils.overlayBitmap.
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

public class ThreeImageFragment extends Fragment implements BitmapResourceSetter
{

	private ImageView firstImage;
	private ImageView secondImage;
	private ImageView thirdImage;
	private Bitmap firstBitmap = null;
	private Bitmap thirdBitmap = null;
	private Bitmap secondBitmap = null;
	/**
	 * Unlike in FourImageFragment, this is held per instance, so each fragment keeps its own
	 * layout choice.
	 */
	private FrameType frameType;

	public ThreeImageFragment()
	{
	}

	/**
	 * Snapshot of the first view's drawing cache, taken on the first call and reused afterwards;
	 * the second and third getters do the same for their views, and all need onViewCreated to have
	 * run.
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
		return  secondBitmap;
	}
	
	private Bitmap getThirdBitmap()
	{
		if (thirdBitmap == null )
		{
			thirdImage.setDrawingCacheEnabled(true);
			thirdBitmap = thirdImage.getDrawingCache();
		}
		return thirdBitmap;
	}

	@Override
	public void setResourceBitmap(int resourceId)
	{
		// One decoded resource serves all three views and is recycled after the third call.
		Bitmap combi = BitmapFactory.decodeResource(getResources() , resourceId);
		firstImage.setImageBitmap(DrawUtils.overlayBitmap(getFirstBitmap() , combi));
		secondImage.setImageBitmap(DrawUtils.overlayBitmap( getSecondBitmap() , combi));
		thirdImage.setImageBitmap(DrawUtils.overlayBitmap(getThirdBitmap() , combi));
		combi.recycle();
	}
	
	public void setFrameType (FrameType frameType1)
	{
		frameType = frameType1;
		// frameType1 must be non-null because it is logged via toString.
		Log.i("ThreeImageFragment", "FrameType " + frameType.toString());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (frameType == FrameType.F3_1) {
			// Inflate the layout for this fragment
			return inflater.inflate(R.layout.fragment_3_1, container, false);
		} else if (frameType == FrameType.F3_2) {
			return inflater.inflate(R.layout.fragment_3_2, container, false);
		} else if (frameType == FrameType.F3_3) {
			return inflater.inflate(R.layout.fragment_3_3, container, false);
		} else if (frameType == FrameType.F3_4) {
			return inflater.inflate(R.layout.fragment_3_4, container, false);
		} else if (frameType == FrameType.F3_5) {
			return inflater.inflate(R.layout.fragment_3_5, container, false);
		} else if (frameType == FrameType.F3_6) {
			return inflater.inflate(R.layout.fragment_3_6, container, false);
		} else if (frameType == FrameType.F3_7) {
			return inflater.inflate(R.layout.fragment_3_7, container, false);
		}  else if (frameType == FrameType.F3_8) {
			return inflater.inflate(R.layout.fragment_3_8, container, false);
		} else {
			return inflater.inflate(R.layout.fragment_3_1, container, false);
		}
	}
	@Override
	public void onViewCreated(final View view, Bundle savedInstanceState) {
		firstImage = (ImageView) view.findViewById(R.id.img1);
		// selectedUris needs at least three entries here.
		firstImage.setImageURI(ImagePickerActivity.selectedUris.get(0));
		firstImage.setOnTouchListener(new PhotoTouchListener());

		secondImage = (ImageView) view.findViewById(R.id.img2);
		secondImage.setImageURI(ImagePickerActivity.selectedUris.get(1));
		secondImage.setOnTouchListener(new PhotoTouchListener());

		thirdImage = (ImageView) view.findViewById(R.id.img3);
		thirdImage.setImageURI(ImagePickerActivity.selectedUris.get(2));
		thirdImage.setOnTouchListener(new PhotoTouchListener());

		super.onViewCreated(view, savedInstanceState);
	}
}
