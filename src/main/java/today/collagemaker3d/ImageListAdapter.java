/*
 * Lists saved image files as full-width rows of fixed height, decoding each file from its path on
 * every bind.
 */
package today.collagemaker3d;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The rows of My Creations: each saved image, decoded small.
 */
public class ImageListAdapter extends BaseAdapter {

	private final Context context;
	private final ArrayList<String> paths;

	public ImageListAdapter(Context context, ArrayList<String> paths) {
		this.context = context;
		this.paths = paths;
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public Object getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView row = convertView == null ? new ImageView(context) : (ImageView) convertView;
		// 160 dp becomes 320 px at density 2; the params are set on every bind, whether or not the
		// view is recycled.
		row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DrawUtils.dpToPx(context, 160)));
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A sample size of 4 decodes a quarter of each side, or a sixteenth of the pixels: a
		// 2000x1600 file arrives as 500x400. A file that cannot be decoded gives null, which
		// leaves the row empty.
		options.inSampleSize = 4;
		row.setImageBitmap(BitmapFactory.decodeFile(paths.get(position), options));
		return row;
	}
}
