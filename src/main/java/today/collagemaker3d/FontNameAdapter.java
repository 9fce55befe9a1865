/*
 * Backs a GridView of font samples: each cell is a TextView, reused when a recycled one is passed
 * in, and each item is the asset path itself.
 */
package today.collagemaker3d;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The font grid of the text dialog: a sample word in each font, in fontFiles' order.
 */
public class FontNameAdapter extends BaseAdapter {

	private final Context context;
	private final String[] fontFiles;

	public FontNameAdapter(Context context, String[] fontFiles) {
		this.context = context;
		this.fontFiles = fontFiles;
	}

	@Override
	public int getCount() {
		return fontFiles.length;
	}

	@Override
	public Object getItem(int position) {
		return fontFiles[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView sample = convertView == null ? new TextView(context) : (TextView) convertView;
		sample.setText("Text");
		sample.setTextSize(22);
		// The typeface is loaded from the asset path on every bind, so each entry in fontFiles
		// must name a font file in assets, or createFromAsset throws.
		sample.setTypeface(Typeface.createFromAsset(context.getAssets(), fontFiles[position]));
		return sample;
	}
}
