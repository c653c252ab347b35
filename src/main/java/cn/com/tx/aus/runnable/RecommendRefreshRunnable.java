/*
 * Fetches page 0 of /recommend off the UI thread. When the call succeeds with a resut, it stores
 * the raw JSON as cache page 0. It then sends the result as REFRESH either way.
 */
package cn.com.tx.aus.runnable;

import android.os.Handler;

import cn.com.tx.aus.activity.AusApplication;
import cn.com.tx.aus.activity.fragment.handler.RecommendHandler;
import cn.com.tx.aus.dao.RecommendDao;
import cn.com.tx.aus.service.AusResultDo;
import cn.com.tx.aus.service.AusService;

/**
 * 从服务器取推荐用户第 0 页, 成功时写入缓存
 */
public class RecommendRefreshRunnable implements Runnable {
	private final Handler handler;

	public RecommendRefreshRunnable(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		AusResultDo result = AusService.post("/recommend", "pg", 0);
		if (!result.isError() && result.getResut() != null) {
			RecommendDao dao = new RecommendDao(AusApplication.getInstance());
			// toString turns the parsed resut back into JSON text, which RecommendDao parses again
			// on read.
			dao.saveRecommendCache(0, result.getResut().toString());
			dao.close();
		}
		AusService.send(handler, RecommendHandler.REFRESH, result);
	}
}
