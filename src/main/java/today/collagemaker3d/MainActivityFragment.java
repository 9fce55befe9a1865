/*
 * Shows a three-page ViewPager and three image indicators, filling the indicator that matches the
 * current page. onViewCreated first calls setupViewPager, which also looks up the indicators, and
 * then adds the page listener and the indicator clicks, because both of those use the indicator
 * fields. On every page change all three indicators are set hollow, and then the one at the new
 * position is filled. Tapping an indicator fills it and moves the pager to its page.
 */
package today.collagemaker3d;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class MainActivityFragment extends Fragment {

    private CollagePagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private ImageView indicator1;
    private ImageView indicator2;
    private ImageView indicator3;

    public MainActivityFragment() {
    }

    /**
     * Each click fills its own indicator and then moves to its page; when the page actually
     * changes, the page listener resets all three and fills the same one again.
     */
    private void setIndicatorClicks() {
        indicator1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                indicator1.setImageResource(R.drawable.ic_fill_circle);
                viewPager.setCurrentItem(0);
            }
        });
        indicator2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                indicator2.setImageResource(R.drawable.ic_fill_circle);
                viewPager.setCurrentItem(1);
            }
        });
        indicator3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                indicator3.setImageResource(R.drawable.ic_fill_circle);
                viewPager.setCurrentItem(2);
            }
        });

    }

    /**
     * Positions outside 0 to 2 fill nothing, so all indicators stay hollow.
     */
    private void highlightIndicator(int currentPage) {
        switch (currentPage) {
            case 0:
                indicator1.setImageResource(R.drawable.ic_fill_circle);
                break;
            case 1:
                indicator2.setImageResource(R.drawable.ic_fill_circle);
                break;
            case 2:
                indicator3.setImageResource(R.drawable.ic_fill_circle);
                break;

            default:
                break;
        }
    }

    /**
     * getView() is usable only after onCreateView returns, so this must run from onViewCreated or
     * later.
     */
    private void setupViewPager() {
        viewPager = (ViewPager) getView().findViewById(
                R.id.imageviewPager);
        pagerAdapter = new CollagePagerAdapter(
                getActivity(), getFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // The indicators are looked up here, so setPageListener and setIndicatorClicks must run
        // after this call.
        findIndicators();
    }

    private void setPageListener() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {

                // Clears all three first, so at most one indicator is filled after
                // highlightIndicator runs.
                indicator1.setImageResource(R.drawable.ic_holo_circle);
                indicator2.setImageResource(R.drawable.ic_holo_circle);
                indicator3
                        .setImageResource(R.drawable.ic_holo_circle);

                highlightIndicator(position);
            }
        });
    }

    private void findIndicators() {
        indicator1 = (ImageView) getView().findViewById(
                R.id.btn1);
        // Filled at the start to match page 0, because setCurrentItem(0) on a new pager does not
        // fire onPageSelected.
        indicator1.setImageResource(R.drawable.ic_fill_circle);
        indicator2 = (ImageView) getView().findViewById(
                R.id.btn2);
        indicator3 = (ImageView) getView().findViewById(
                R.id.btn3);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_main, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViewPager();
        setPageListener();
        setIndicatorClicks();
    }
}
