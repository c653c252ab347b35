/*
 * Posts the filter's sex and locate with page 0 to /search off the UI thread and sends the result
 * as REFRESH, failures included.
 */
package cn.com.tx.aus.runnable;

import android.os.Handler;

import cn.com.tx.aus.activity.fragment.handler.SearchHandler2;
import cn.com.tx.aus.dao.domain.SearchDo;
import cn.com.tx.aus.service.AusService;

/**
 * 按条件搜索用户第 0 页
 */
public class SearchRefreshRunnable implements Runnable {
	private final Handler handler;
	private final SearchDo search;

	public SearchRefreshRunnable(Handler handler, SearchDo search) {
		this.handler = handler;
		this.search = search;
	}

	@Override
	public void run() {
		AusService.send(handler, SearchHandler2.REFRESH, AusService.post("/search",
				"sex", search.getSex(), "locate", search.getLocate(), "pg", 0));
	}
}
