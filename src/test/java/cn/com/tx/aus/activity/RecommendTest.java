/*
 * Tests the recommend grid against the stub server's pages of four users, both on MainFragment's
 * first tab and in Tab1RecommendActivity. The tests cover paging by pulls, a refresh with the
 * server stopped, the two-day cache rule, the ad link and the exit prompt.
 */
package cn.com.tx.aus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import cn.com.lordelia.aus.R;
import cn.com.tx.aus.RunSupport;
import cn.com.tx.aus.dao.RecommendDao;
import cn.com.tx.aus.util.JsonUtil;
import cn.com.tx.aus.util.PropertiesUtil;
import cn.com.tx.aus.util.PropertiesUtil.SpKey;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class RecommendTest extends RunSupport {

	@Test
	public void tabShowsPagesAndKeepsItsGridWhenTheServerIsDown() throws Exception {
		MainFragment activity = Robolectric.setupActivity(MainFragment.class);
		GridView grid = (GridView) activity.findViewById(R.id.recommed);
		ViewGroup pull = (ViewGroup) grid.getParent();
		// The first page of four arrives and its load time is stored under recommendCacheTime.
		until(() -> grid.getCount() == 4);
		assertTrue(PropertiesUtil.getInstance().getLong(SpKey.recommendCacheTime, 0) > 0);
		// Each upward pull appends the next page of four (pg 1, then pg 2). The downward pull
		// reloads page 0 and replaces the rows, so 12 drops to 4.
		drag(pull, 0, -200);
		until(() -> grid.getCount() == 8);
		drag(pull, 0, -200);
		until(() -> grid.getCount() == 12);
		drag(pull, 0, 200);
		until(() -> grid.getCount() == 4);

		// With the server stopped, the refresh below must fail without clearing the grid.
		stub.stop();
		drag(pull, 0, 200);
		// The pull view's first child must end up gone again after the failed refresh, and the
		// four old rows must stay.
		until(() -> pull.getChildAt(0).getVisibility() == View.GONE);
		assertEquals(4, grid.getCount());

		// The ad view must open BuyMonthVipActivity.
		activity.findViewById(R.id.ad).performClick();
		assertEquals(BuyMonthVipActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void cacheIsShownAndOnlyFetchedAgainOnceOlderThanTwoDays() throws Exception {
		// The cache for page 0 is seeded with a single user, so a count of 1 shows the grid came
		// from the cache and not from the server's four.
		new RecommendDao(RuntimeEnvironment.getApplication()).saveRecommendCache(0,
				JsonUtil.Object2Json(List.of(user(11))));
		PropertiesUtil prop = PropertiesUtil.getInstance();
		// 47 hours is just under two days, so the cache counts as fresh.
		prop.setLong(SpKey.recommendCacheTime, System.currentTimeMillis() - 47 * 3600000L);
		GridView fresh = (GridView) Robolectric.setupActivity(MainFragment.class).findViewById(R.id.recommed);
		Thread.sleep(500); // time enough for a fetch that should not happen
		// Runs anything a fetch would have posted, so a load that should not have started would
		// change the count.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, fresh.getCount());

		// At exactly 48 hours the cache counts as stale, so a fetch must happen and bring the
		// server's first four users.
		prop.setLong(SpKey.recommendCacheTime, System.currentTimeMillis() - 48 * 3600000L);
		GridView stale = (GridView) Robolectric.setupActivity(MainFragment.class).findViewById(R.id.recommed);
		until(() -> stale.getCount() == 4);
	}

	@Test
	public void recommendScreenPagesAndAsksBeforeExit() throws Exception {
		// Tab1RecommendActivity pages like the tab does, and back must ask for confirmation
		// instead of leaving.
		Tab1RecommendActivity activity = Robolectric.setupActivity(Tab1RecommendActivity.class);
		assertEquals("推荐", ((TextView) activity.findViewById(R.id.title_name)).getText().toString());
		GridView grid = (GridView) activity.findViewById(R.id.recommed);
		until(() -> grid.getCount() == 4);
		drag((View) grid.getParent(), 0, -200);
		until(() -> grid.getCount() == 8);

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("你确定退出寻爱吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
