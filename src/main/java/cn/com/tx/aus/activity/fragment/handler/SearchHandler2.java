/*
 * Reads the AusResultDo stored under KR on the given looper and routes it to the one Tab2Fragment
 * by msg.what.
 */
package cn.com.tx.aus.activity.fragment.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import cn.com.tx.aus.activity.fragment.Tab2Fragment;
import cn.com.tx.aus.dao.domain.UserDo;
import cn.com.tx.aus.service.AusResultDo;
import cn.com.tx.aus.util.JsonUtil;

import java.util.List;

/**
 * Passes search results to Tab2Fragment: REFRESH replaces the list, LOAD appends the next page,
 * and an error only ends the spinner.
 */
public class SearchHandler2 extends Handler {
	public static final int REFRESH = 1;
	public static final int LOAD = 2;
	private Tab2Fragment tab2Fragment;

	public SearchHandler2(Looper looper, Tab2Fragment tab2Fragment) {
		super(looper);
		this.tab2Fragment = tab2Fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		AusResultDo result = (AusResultDo) msg.getData().getSerializable("KR");
		Log.d("Search:", JsonUtil.Object2Json(result));
		// A null resut is treated like an error, so resetList still gets msg.what and can stop the
		// matching spinner.
		if (result.isError() || result.getResut() == null) {
			tab2Fragment.resetList(msg.what);
			return;
		}
		// toString turns the parsed payload back into text that Json2List parses as a UserDo
		// array.
		List<UserDo> users = JsonUtil.Json2List(result.getResut().toString(), UserDo.class);
		// Any other what value is parsed and then ignored.
		switch (msg.what) {
		case REFRESH:
			tab2Fragment.refresh(users);
			break;
		case LOAD:
			tab2Fragment.nextPage(users);
			break;
		}
	}
}
