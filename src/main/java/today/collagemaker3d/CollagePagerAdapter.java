/*
 * Feeds the home ViewPager a fixed run of three pictures, building a plain ImageView for a page
 * when it is needed and removing it when the pager lets the page go.
 */
package today.collagemaker3d;

import android.app.FragmentManager;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The home pager's pages, one picture each.
 */
public class CollagePagerAdapter extends PagerAdapter {

	private static final int[] pages = {R.drawable.page_1, R.drawable.page_2, R.drawable.page_3};
	private final Context context;

	public CollagePagerAdapter(Context context, FragmentManager fragmentManager) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return pages.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView page = new ImageView(context);
		page.setScaleType(ImageView.ScaleType.CENTER_CROP);
		page.setImageResource(pages[position]);
		container.addView(page);
		// The page view is its own key object, so isViewFromObject can compare by identity and
		// destroyItem can cast it back to a View.
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
