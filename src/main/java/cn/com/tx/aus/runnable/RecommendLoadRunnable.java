/*
 * Posts pg to /recommend off the UI thread and sends the result as LOAD, failures included; pages
 * fetched here are not cached.
 */
package cn.com.tx.aus.runnable;

import android.os.Handler;

import cn.com.tx.aus.activity.fragment.handler.RecommendHandler;
import cn.com.tx.aus.service.AusService;

/**
 * 从服务器取推荐用户第 pg 页
 */
public class RecommendLoadRunnable implements Runnable {
	private final int pg;
	private final Handler handler;

	public RecommendLoadRunnable(int pg, Handler handler) {
		this.pg = pg;
		this.handler = handler;
	}

	@Override
	public void run() {
		AusService.send(handler, RecommendHandler.LOAD, AusService.post("/recommend", "pg", pg));
	}
}
