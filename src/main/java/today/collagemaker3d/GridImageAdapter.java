/*
 * Feeds a grid of frame thumbnails, reusing recycled image views. getItemId reports each item's
 * frame drawable id, and that is the id a GridView click hands to its listener.
 */
package today.collagemaker3d;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Square frame thumbnails; an item's id is the drawable id of its frame.
 */
public class GridImageAdapter extends BaseAdapter {

	private final Context context;
	private final int[] thumbs;
	/**
	 * Runs parallel to thumbs and must be at least as long, because getCount uses thumbs.length
	 * while getItemId indexes frameIds with the same position.
	 */
	private final int[] frameIds;

	public GridImageAdapter(Context context, int[] thumbs, int[] frameIds) {
		this.context = context;
		this.thumbs = thumbs;
		this.frameIds = frameIds;
	}

	@Override
	public int getCount() {
		return thumbs.length;
	}

	@Override
	public Object getItem(int position) {
		return thumbs[position];
	}

	@Override
	public long getItemId(int position) {
		return frameIds[position];
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView thumb = convertView == null ? new CustomSquareImageView(context) : (ImageView) convertView;
		thumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
		thumb.setImageResource(thumbs[position]);
		return thumb;
	}
}
