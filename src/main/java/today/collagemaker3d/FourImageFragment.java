/*
 * Shows four picked photos in one of eight layouts chosen by the static frameType, and lets a
 * drawable resource be overlaid on every photo. setFrameType must run before the view is created,
 * since onCreateView reads frameType to pick the layout and falls back to fragment_4_1 for null or
 * any other value. onViewCreated loads the first four entries of ImagePickerActivity.selectedUris
 * into img1 to img4 and gives each a PhotoTouchListener. setResourceBitmap then decodes the
 * resource once and passes it with each photo's cached snapshot to DrawUtils.overlayBitmap.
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

public class FourImageFragment extends Fragment implements BitmapResourceSetter
{

	private ImageView firstImage;
	private ImageView secondImage;
	private ImageView thirdImage;
	private ImageView fourthImage;
	private Bitmap fourthBitmap = null;
	private Bitmap firstBitmap = null;
	private Bitmap thirdBitmap = null;
	private Bitmap secondBitmap = null;
	/**
	 * Static, so one frame type is shared by every instance of this fragment.
	 */
	public static FrameType frameType;

	public FourImageFragment()
	{
	}

	/**
	 * Takes the view's drawing cache on the first call and returns that same Bitmap on every later
	 * call; the other three getters do the same for their views. They read the views assigned in
	 * onViewCreated, so setResourceBitmap may only run after it.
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

	/**
	 * frameType1 must not be null, since it is logged through toString.
	 */
	public static void setFrameType (FrameType frameType1)
	{
		frameType = frameType1;
		Log.i("FourImageFragment", "FrameType " + frameType.toString());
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

	private Bitmap getThirdBitmap()
	{
		if (thirdBitmap == null )
		{
			thirdImage.setDrawingCacheEnabled(true);
			thirdBitmap = thirdImage.getDrawingCache();
		}
		return thirdBitmap;
	}

	private Bitmap getFourthBitmap()
	{
		if (fourthBitmap == null )
		{
			fourthImage.setDrawingCacheEnabled(true);
			fourthBitmap = fourthImage.getDrawingCache();
		}
		return fourthBitmap;
	}

	@Override
	public void setResourceBitmap(int resourceId)
	{
		// The decoded resource is shared by all four overlay calls and recycled only after the
		// last one.
		Bitmap combi = BitmapFactory.decodeResource(getResources() , resourceId);
		firstImage.setImageBitmap(DrawUtils.overlayBitmap(getFirstBitmap() , combi));
		secondImage.setImageBitmap(DrawUtils.overlayBitmap(getSecondBitmap() , combi));
		thirdImage.setImageBitmap(DrawUtils.overlayBitmap(getThirdBitmap() , combi));
		fourthImage.setImageBitmap(DrawUtils.overlayBitmap(getFourthBitmap() , combi));
		combi.recycle();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (frameType == FrameType.F4_1) {
			// Inflate the layout for this fragment
			return inflater.inflate(R.layout.fragment_4_1, container, false);
		} else if (frameType == FrameType.F4_2) {
			return inflater.inflate(R.layout.fragment_4_2, container, false);
		} else if (frameType == FrameType.F4_3) {
			return inflater.inflate(R.layout.fragment_4_3, container, false);
		} else if (frameType == FrameType.F4_4) {
			return inflater.inflate(R.layout.fragment_4_4, container, false);
		} else if (frameType == FrameType.F4_5) {
			return inflater.inflate(R.layout.fragment_4_5, container, false);
		} else if (frameType == FrameType.F4_6) {
			return inflater.inflate(R.layout.fragment_4_6, container, false);
		} else if (frameType == FrameType.F4_7) {
			return inflater.inflate(R.layout.fragment_4_7, container, false);
		}  else if (frameType == FrameType.F4_8) {
			return inflater.inflate(R.layout.fragment_4_8, container, false);
		} else {
			return inflater.inflate(R.layout.fragment_4_1, container, false);
		}
	}

	@Override
	public void onViewCreated(final View view, Bundle savedInstanceState) {
		firstImage = (ImageView) view.findViewById(R.id.img1);
		// selectedUris must hold at least four entries, or get(3) throws.
		firstImage.setImageURI(ImagePickerActivity.selectedUris.get(0));
		firstImage.setOnTouchListener(new PhotoTouchListener());

		secondImage = (ImageView) view.findViewById(R.id.img2);
		secondImage.setImageURI(ImagePickerActivity.selectedUris.get(1));
		secondImage.setOnTouchListener(new PhotoTouchListener());

		thirdImage = (ImageView) view.findViewById(R.id.img3);
		thirdImage.setImageURI(ImagePickerActivity.selectedUris.get(2));
		thirdImage.setOnTouchListener(new PhotoTouchListener());
		fourthImage = (ImageView) view.findViewById(R.id.img4);
		fourthImage.setImageURI(ImagePickerActivity.selectedUris.get(3));
		fourthImage.setOnTouchListener(new PhotoTouchListener());

		super.onViewCreated(view, savedInstanceState);
	}
}
