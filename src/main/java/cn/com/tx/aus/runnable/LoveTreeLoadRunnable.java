/*
 * Runs off the UI thread. It posts the time to /lovetree, replaces the local post cache with the
 * returned list when this is a successful refresh, and then always hands the result to the
 * handler, failures included.
 */
package cn.com.tx.aus.runnable;

import android.os.Handler;

import cn.com.tx.aus.activity.AusApplication;
import cn.com.tx.aus.activity.fragment.adapter.LoveTreeDao;
import cn.com.tx.aus.activity.fragment.handler.LoveTreeHandler;
import cn.com.tx.aus.dao.domain.LoveTreeDo;
import cn.com.tx.aus.service.AusResultDo;
import cn.com.tx.aus.service.AusService;
import cn.com.tx.aus.util.JsonUtil;

/**
 * 取早于 time 的最新一页征友帖子; refresh 时发 REFRESH 并写入缓存, 否则发 LOAD
 */
public class LoveTreeLoadRunnable implements Runnable {
	private final long time;
	private final boolean refresh;
	private final Handler handler;

	public LoveTreeLoadRunnable(long time, boolean refresh, Handler handler) {
		this.time = time;
		this.refresh = refresh;
		this.handler = handler;
	}

	@Override
	public void run() {
		AusResultDo result = AusService.post("/lovetree", "time", time);
		// Only refreshes are cached, and only when the server answered without error and with a
		// resut, so a failed refresh keeps the old cache.
		if (refresh && !result.isError() && result.getResut() != null) {
			// Uses the application context because the runnable holds no Activity.
			LoveTreeDao dao = new LoveTreeDao(AusApplication.getInstance());
			dao.saveLoveTreeCache(JsonUtil.Json2List(result.getResut().toString(), LoveTreeDo.class));
			// Closed right after the write; the next use opens a new helper.
			dao.close();
		}
		AusService.send(handler, refresh ? LoveTreeHandler.REFRESH : LoveTreeHandler.LOAD, result);
	}
}
