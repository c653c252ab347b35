/*
 * Posts the filter's sex and locate with pg to /search off the UI thread and sends the result as
 * LOAD.
 */
package cn.com.tx.aus.runnable;

import android.os.Handler;

import cn.com.tx.aus.activity.fragment.handler.SearchHandler2;
import cn.com.tx.aus.dao.domain.SearchDo;
import cn.com.tx.aus.service.AusService;

/**
 * 按条件搜索用户第 pg 页
 */
public class SearchLoadRunnable implements Runnable {
	private final int pg;
	private final SearchDo search;
	private final Handler handler;

	public SearchLoadRunnable(int pg, SearchDo search, Handler handler) {
		this.pg = pg;
		this.search = search;
		this.handler = handler;
	}

	@Override
	public void run() {
		// A null sex or locate is sent as the text null, because post passes each value through
		// String.valueOf.
		AusService.send(handler, SearchHandler2.LOAD, AusService.post("/search",
				"sex", search.getSex(), "locate", search.getLocate(), "pg", pg));
	}
}
