/*
 * Tests the search tab of MainFragment against the stub's filter on sex and province. It checks
 * the options stored for the default man in 北京, and the no-network toast, which does not stop the
 * list from loading. It checks paging by an upward pull at the end. It checks changing options
 * through SearchOptionActivity, including a search with no matches, where the list empties and the
 * searchNone hint shows.
 */
package cn.com.tx.aus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import cn.com.lordelia.aus.R;
import cn.com.tx.aus.RunSupport;
import cn.com.tx.aus.util.PropertiesUtil;
import cn.com.tx.aus.util.PropertiesUtil.SpKey;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends RunSupport {

	@Test
	public void manInBeijingPagesThroughWomenInBeijingAndIsWarnedWithoutNetwork() throws Exception {
		// With no active network the activity must toast its warning on start; the list below
		// still loads from the loopback server.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		MainFragment activity = Robolectric.setupActivity(MainFragment.class);
		assertEquals("网络连接异常,请确认您已经连入互联网", ShadowToast.getTextOfLatestToast());
		ListView list = (ListView) activity.findViewById(R.id.list);
		until(() -> list.getCount() == 4);
		// The saved options are the opposite sex (2) and the user's own province, stored as JSON.
		assertEquals("{\"locate\":\"北京\",\"sex\":2}", PropertiesUtil.getInstance().getString(SpKey.searchOption, null));
		assertEquals(View.GONE, activity.findViewById(R.id.searchNone).getVisibility());
		list.setSelection(3); // scrolled to the end
		until(() -> !list.canScrollVertically(1));
		// An upward pull at the end asks for the next page, which holds one more match, so the
		// count goes from 4 to 5.
		drag((View) list.getParent(), 0, -200);
		until(() -> list.getCount() == 5);
	}

	@Test
	public void optionsChangeTheSearchAndAnEmptyResultShowsTheHint() throws Exception {
		MainFragment activity = Robolectric.setupActivity(MainFragment.class);
		ListView list = (ListView) activity.findViewById(R.id.list);
		View searchNone = activity.findViewById(R.id.searchNone);
		until(() -> list.getCount() == 4);
		activity.findViewById(R.id.iv_search).performClick();
		// The options screen is started for a result. The test builds it from that same intent and
		// later hands the result back with it.
		Intent request = shadowOf(activity).getNextStartedActivity();

		SearchOptionActivity option = Robolectric.buildActivity(SearchOptionActivity.class, request).setup().get();
		assertTrue(((RadioButton) option.findViewById(R.id.rb_woman)).isChecked());
		EditText province = (EditText) option.findViewById(R.id.et_province);
		assertEquals("北京", province.getText().toString());
		// Changing the province to 上海 and pressing the more button must finish with RESULT_OK.
		province.setText("上海");
		option.findViewById(R.id.more).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(option).getResultCode());
		// RESULT_OK makes the tab search again, which must give two rows with searchNone visible.
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
		until(() -> list.getCount() == 2 && searchNone.getVisibility() == View.VISIBLE);

		// Options saved directly for 西藏, where no user in the stub data matches.
		PropertiesUtil.getInstance().setString(SpKey.searchOption, "{\"locate\":\"西藏\",\"sex\":2}");
		// The hint is hidden first, so the wait can only succeed once this search shows it again.
		searchNone.setVisibility(View.GONE);
		activity.findViewById(R.id.iv_search).performClick();
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
		until(() -> searchNone.getVisibility() == View.VISIBLE);
		// An empty result must clear the earlier rows, not keep them.
		assertEquals(0, list.getCount());
	}
}
