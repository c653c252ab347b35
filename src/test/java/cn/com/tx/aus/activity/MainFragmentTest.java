/*
 * Checks MainFragment's tab bar. The title is shown and the back button is gone. A swipe and a tab
 * click both move the pager and restyle the tabs. Back starts the home screen's MAIN/HOME intent.
 */
package cn.com.tx.aus.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.com.lordelia.aus.R;
import cn.com.tx.aus.RunSupport;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainFragmentTest extends RunSupport {

	@Test
	public void tabsSwitchPagesAndBackGoesHome() {
		MainFragment activity = Robolectric.setupActivity(MainFragment.class);
		assertEquals("找对象", ((TextView) activity.findViewById(R.id.title_name)).getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.back).getVisibility());
		ViewPager pager = (ViewPager) activity.findViewById(R.id.vPager);

		// The drag covers 80% of the width, well past half, so the pager settles on the next page
		// instead of springing back.
		drag(pager, -pager.getWidth() * 0.8f, 0); // a swipe to the left
		assertSelected(activity, 1);
		activity.findViewById(R.id.fragment_tab_3).performClick();
		assertSelected(activity, 2);

		// Calling onKeyDown directly runs the activity's own back handling, which must start the
		// home intent.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertEquals(true, home.hasCategory(Intent.CATEGORY_HOME));
	}

	/**
	 * The selected tab's text uses fragment_tab_n and its indicator is visible, while the others
	 * use fragment_tab_p with the indicator gone. For example, page 2 means tv_3 in _n and only
	 * iv_3 visible.
	 */
	private void assertSelected(MainFragment activity, int page) {
		int[] texts = { R.id.tv_1, R.id.tv_2, R.id.tv_3 };
		int[] indicators = { R.id.iv_1, R.id.iv_2, R.id.iv_3 };
		for (int i = 0; i < 3; i++) {
			int color = activity.getResources().getColor(i == page ? R.color.fragment_tab_n : R.color.fragment_tab_p);
			assertEquals(color, ((TextView) activity.findViewById(texts[i])).getCurrentTextColor());
			assertEquals(i == page ? View.VISIBLE : View.GONE, activity.findViewById(indicators[i]).getVisibility());
		}
		assertEquals(page, ((ViewPager) activity.findViewById(R.id.vPager)).getCurrentItem());
	}
}
