/*
 * Runs on the given looper and unpacks the AusResultDo that AusService.send stored under KR.
 * msg.what decides whether the users replace the list or extend it. Exactly one of the two targets
 * is set, depending on which constructor was used.
 */
package cn.com.tx.aus.activity.fragment.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import cn.com.tx.aus.activity.Tab1RecommendActivity;
import cn.com.tx.aus.activity.fragment.Tab1Fragment;
import cn.com.tx.aus.dao.domain.UserDo;
import cn.com.tx.aus.service.AusResultDo;
import cn.com.tx.aus.util.JsonUtil;

import java.util.List;

/**
 * Passes recommended users to Tab1Fragment or Tab1RecommendActivity: REFRESH replaces the list,
 * LOAD appends the next page, and an error only ends the spinner.
 */
public class RecommendHandler extends Handler {
	/**
	 * These match the what codes sent by RecommendRefreshRunnable and RecommendLoadRunnable.
	 */
	public static final int REFRESH = 1;
	public static final int LOAD = 2;
	private Tab1Fragment tab1Fragment;
	private Tab1RecommendActivity activity;

	public RecommendHandler(Looper looper, Tab1Fragment tab1Fragment) {
		super(looper);
		this.tab1Fragment = tab1Fragment;
	}

	public RecommendHandler(Looper looper, Tab1RecommendActivity activity) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		AusResultDo result = (AusResultDo) msg.getData().getSerializable("KR");
		Log.d("Recommend:", JsonUtil.Object2Json(result));
		// A null resut is treated like an error, so the target still gets resetList with msg.what
		// and can stop the matching spinner.
		if (result.isError() || result.getResut() == null) {
			// tab1Fragment is null only when the activity constructor was used.
			if (tab1Fragment != null) {
				tab1Fragment.resetList(msg.what);
			} else {
				activity.resetList(msg.what);
			}
			return;
		}
		// resut holds the parsed payload; toString turns it back into text that Json2List parses
		// as a UserDo array.
		List<UserDo> users = JsonUtil.Json2List(result.getResut().toString(), UserDo.class);
		// Any other what value is parsed and then ignored.
		switch (msg.what) {
		case REFRESH:
			if (tab1Fragment != null) {
				tab1Fragment.refresh(users);
			} else {
				activity.refresh(users);
			}
			break;
		case LOAD:
			if (tab1Fragment != null) {
				tab1Fragment.nextPage(users);
			} else {
				activity.nextPage(users);
			}
			break;
		}
	}
}
