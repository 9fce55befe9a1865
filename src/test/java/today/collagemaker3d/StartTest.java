/*
 * Starts the app the way the launcher would and checks the home screen. That screen has a
 * three-page pager, buttons to the grid chooser and to the creations list, and three dots that
 * mark the current page. launch reads the launch intent from the manifest, so the test follows
 * whatever activity it names. assertDots compares each dot's drawable resource with the filled or
 * hollow circle.
 */
package today.collagemaker3d;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import today.collagemaker3d.NewSplash.Splash;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** The app as it starts: the manifest's launcher activity, built from the launch intent. */
	static Activity launch() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("today.collagemaker3d");
		// The launcher class is loaded by name, so a manifest naming a non-Activity fails here
		// with ClassCastException.
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, intent).setup().get();
	}

	private static int shownDot(Activity activity, int id) {
		// Robolectric remembers which resource id a drawable was built from, and this reads it
		// back.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static void assertDots(Activity activity, int filled) {
		int[] dots = {R.id.btn1, R.id.btn2, R.id.btn3};
		for (int i = 0; i < dots.length; i++) {
			// Exactly one dot, the one at index filled, shows ic_fill_circle.
			assertEquals(i == filled ? R.drawable.ic_fill_circle : R.drawable.ic_holo_circle, shownDot(activity, dots[i]));
		}
	}

	@Test
	public void launcherShowsHomePagerAndOpensBothScreens() throws Exception {
		Activity home = launch();
		assertEquals(Splash.class, home.getClass());
		ViewPager pager = (ViewPager) home.findViewById(R.id.imageviewPager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(0, pager.getCurrentItem());

		home.findViewById(R.id.btn_start).performClick();
		assertEquals(SelectGridActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.btn_my_creation).performClick();
		assertEquals(MyCreationActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void onlyTheCurrentPagesDotIsFilled() throws Exception {
		Activity home = launch();
		assertDots(home, 0);
		((ViewPager) home.findViewById(R.id.imageviewPager)).setCurrentItem(2);
		assertDots(home, 2);
		// Tapping the middle dot moves the pager to page 1.
		home.findViewById(R.id.btn2).performClick();
		assertEquals(1, ((ViewPager) home.findViewById(R.id.imageviewPager)).getCurrentItem());
		assertDots(home, 1);
	}
}
