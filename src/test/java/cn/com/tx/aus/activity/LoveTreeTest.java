/*
 * Opens MainFragment on its third tab as the default user and tests the post list and the send
 * icon. The first test waits for two posts, newest first. It pulls up at the bottom to load older
 * ones and pulls down at the top to go back to the first load. The second test checks that a
 * non-SVIP user is offered TabBuyActivity with buyflag 1, and that an SVIP user can post through
 * PostEditActivity. It also checks that the new post reaches the stub server's posts.
 */
package cn.com.tx.aus.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import cn.com.lordelia.aus.R;
import cn.com.tx.aus.F;
import cn.com.tx.aus.RunSupport;
import cn.com.tx.aus.dao.domain.LoveTreeDo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LoveTreeTest extends RunSupport {

	private MainFragment openPosts() {
		MainFragment activity = Robolectric.setupActivity(MainFragment.class);
		activity.findViewById(R.id.fragment_tab_3).performClick();
		return activity;
	}

	@Test
	public void manSeesWomensPostsNewestFirstAndPagesOnByTime() throws Exception {
		ListView list = (ListView) openPosts().findViewById(R.id.pinnedListView);
		until(() -> list.getCount() == 2);
		assertEquals("周末喜欢爬山", ((LoveTreeDo) list.getItemAtPosition(0)).getContent());
		assertEquals("爱做饭爱旅行", ((LoveTreeDo) list.getItemAtPosition(1)).getContent());
		// Selecting the last row and waiting until the list cannot scroll further down puts it at
		// its end, where an upward pull asks for more.
		list.setSelection(1);
		until(() -> !list.canScrollVertically(1));
		// The drag goes to the list's parent, the view that handles pulls; dy -200 is a finger
		// moving up.
		drag((View) list.getParent(), 0, -200);
		until(() -> list.getCount() == 4);
		assertEquals("想找一个成熟稳重的他", ((LoveTreeDo) list.getItemAtPosition(2)).getContent());
		// Every post, from the first load and the next, must come from a user with sex 2, since
		// the signed-in user is a man.
		for (int i = 0; i < 4; i++) {
			assertEquals(2, ((LoveTreeDo) list.getItemAtPosition(i)).getUser().getSex().intValue());
		}
		list.setSelection(0);
		until(() -> !list.canScrollVertically(-1));
		// Pulling down at the top reloads from the newest, so the count falls back from four to
		// two.
		drag((View) list.getParent(), 0, 200);
		until(() -> list.getCount() == 2);
	}

	@Test
	public void sendIconOffersSvipToOthersAndLetsSvipPost() throws Exception {
		MainFragment activity = openPosts();
		activity.findViewById(R.id.iv_send_love).performClick();
		// The negative button of the dialog shown to a non-SVIP user must lead to TabBuyActivity
		// with buyflag 1.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// getNextStartedActivity removes the intent it returns, so the later call sees only
		// intents started after this one.
		Intent buy = shadowOf(activity).getNextStartedActivity();
		assertEquals(TabBuyActivity.class.getName(), buy.getComponent().getClassName());
		assertEquals(1, buy.getIntExtra("buyflag", 0));

		// vip 2 is SVIP, so the same click must now start the editor instead of showing the
		// dialog.
		F.user.setVip(2);
		activity.findViewById(R.id.iv_send_love).performClick();
		Intent request = shadowOf(activity).getNextStartedActivity();
		// The editor is built from the very intent the posts page started, so it gets the same
		// extras.
		PostEditActivity edit = Robolectric.buildActivity(PostEditActivity.class, request).setup().get();
		View send = edit.findViewById(R.id.more);
		// A send with empty content must only toast.
		send.performClick();
		assertEquals("请输入征友内容", ShadowToast.getTextOfLatestToast());
		((EditText) edit.findViewById(R.id.et_content)).setText("你好");
		send.performClick();
		// The editor finishes only after the send completes. Result 1 and the last entry of the
		// stub's posts show that the post arrived.
		until(edit::isFinishing);
		assertEquals(1, shadowOf(edit).getResultCode());
		assertEquals("你好", stub.posts.getJSONObject(stub.posts.size() - 1).getString("content"));
		// Handing result 1 back to the posts page must make it toast that the post awaits review.
		shadowOf(activity).receiveResult(request, 1, null);
		assertEquals("您的征友帖子已提交审核，请耐心等待", ShadowToast.getTextOfLatestToast());
	}
}
