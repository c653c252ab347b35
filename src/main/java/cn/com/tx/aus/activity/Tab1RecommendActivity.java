/*
 * Shows recommended users in a three-column grid with pull-to-refresh at the top and bottom. On
 * creation it fills the grid from the local cache for page 0. It then keeps that cache when it is
 * recent, or else starts RecommendRefreshRunnable through ThreadUtil. The runnables report through
 * RecommendHandler, which is bound to this activity's looper and calls back into refresh, nextPage
 * or resetList. pg tracks the last requested page and PropertiesUtil holds the cache timestamp; a
 * non-null refresh resets pg and stamps the time.
 */
package cn.com.tx.aus.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.com.lordelia.aus.R;
import cn.com.tx.aus.activity.fragment.adapter.TagUserAdapter;
import cn.com.tx.aus.activity.fragment.handler.RecommendHandler;
import cn.com.tx.aus.activity.pullrefresh.PullToRefreshView;
import cn.com.tx.aus.dao.RecommendDao;
import cn.com.tx.aus.dao.domain.UserDo;
import cn.com.tx.aus.runnable.RecommendLoadRunnable;
import cn.com.tx.aus.runnable.RecommendRefreshRunnable;
import cn.com.tx.aus.socket.SocketManager;
import cn.com.tx.aus.util.PropertiesUtil;
import cn.com.tx.aus.util.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

public class Tab1RecommendActivity extends BaseActivity implements View.OnClickListener,PullToRefreshView.OnHeaderRefreshListener,PullToRefreshView.OnFooterRefreshListener {
	TextView title;
	PullToRefreshView mPullToRefreshView;
	GridView gridView;
	RecommendHandler handler;
	TagUserAdapter adapter;
	View back;
	/**
	 * Backing list for the grid; nextPage appends to it and refresh replaces it with a copy.
	 */
	List<UserDo> data;
	int pg = 0;// 默认页码,分页从0开始
	View ad;
	RecommendDao recommendDao;
	PropertiesUtil prop;
	/**
	 * Cleared in nextPage.
	 */
	volatile Boolean loading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aus_recommend);
		initView();
		initData();
	}

	@SuppressLint("InlinedApi")
	private void initView() {
		title = (TextView) findViewById(R.id.title_name);
		back = findViewById(R.id.back);
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		gridView = (GridView) findViewById(R.id.recommed);
		gridView.setNumColumns(3);
		ad = findViewById(R.id.ad);
		ad.setOnClickListener(this);
	}

	private void initData() {
		title.setText("推荐");
		back.setVisibility(View.GONE);
		prop = PropertiesUtil.getInstance();
		recommendDao = new RecommendDao(this);
		// onCreate runs on the main thread, so this handler delivers the runnables' results on the
		// UI thread, where the grid may be touched.
		handler = new RecommendHandler(Looper.myLooper(), this);
		//本地数据
		data = recommendDao.getRecommendCache(pg);
		// When there is no cache, an empty list keeps the adapter and later addAll calls working.
		if (data == null) {
			data = new ArrayList<UserDo>();
		}
		adapter = new TagUserAdapter(this);
		adapter.setData(data);
		gridView.setAlwaysDrawnWithCacheEnabled(true);
		gridView.setDrawingCacheEnabled(true);
		gridView.setAdapter(adapter);
		//如果使用缓存，或者缓存时间过期了，从网络获出最新数据，以缓存先展示
		load(false);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/***
	 * 根据当前的情况选择是从网络刷新还是从缓存中读取
	 */
	private void load(boolean force) {
		if (!force) {
			// A stored time of 0 means no refresh has been recorded, which goes straight to the
			// network.
			long oldTime = prop.getLong(PropertiesUtil.SpKey.recommendCacheTime, 0);
			if (oldTime > 0) {
				long now = System.currentTimeMillis();
				// Integer division truncates, so an age of 47 hours gives 1 and keeps the cache,
				// while 48 hours gives 2 and reloads.
				long days = (now - oldTime) / 1000 / 60 / 60 / 24;
				//您可以更改（1）的值来修改缓存的有效期，现在是1天
				if (days <= 1 && data != null && data.size() > 0) {
					adapter.setData(data);
					adapter.notifyDataSetChanged();
					// No runnable is started on this path, so no result will come back through the
					// handler.
					this.resetList(RecommendHandler.REFRESH);
					return;
				}
			}
		}
		// Reached when force is set, no timestamp is stored, the cache is too old, or data is
		// empty.
		ThreadUtil.execute(new RecommendRefreshRunnable(handler));
	}

	/**
	 * 1 ends the header refresh animation and 2 ends the footer one; other values do nothing.
	 */
	public void resetList(int type) {
		switch (type) {
		case 1:
			mPullToRefreshView.onHeaderRefreshComplete();
			break;
		case 2:
			mPullToRefreshView.onFooterRefreshComplete();
			break;
		default:
			break;
		}
	}

	/**
	 * Null means no result: only the header is closed, and pg and the cache time stay as they
	 * were.
	 */
	public void refresh(List<UserDo> newData) {
		this.mPullToRefreshView.onHeaderRefreshComplete();
		if (newData != null) {
			prop.setLong(PropertiesUtil.SpKey.recommendCacheTime,System.currentTimeMillis());
			// Back to the first page, so the next footer pull asks for page 1.
			pg = 0;
			//要使用新的实体，外面有可能在使用老的实体引用
			data = new ArrayList<UserDo>(newData);
			// The adapter gets newData itself while data holds a copy; the next nextPage call
			// points the adapter back at the copy.
			adapter.setData(newData);
			adapter.notifyDataSetChanged();
		}
	}

	public void nextPage(List<UserDo> nextData) {
		// Null is treated as an empty page, so the footer is still closed.
		if (nextData == null) {
			nextData = new ArrayList<UserDo>();
		}
		this.mPullToRefreshView.onFooterRefreshComplete();
		data.addAll(nextData);
		adapter.setData(data);
		adapter.notifyDataSetChanged();
		loading = false;
	}

	@Override
	public void receiveMessage(Object msg) {

	}

	//退出判断
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		Log.d("MainActivity", "keydown:" + keyCode);

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			Log.d("MainActivity", "按下返回键");
			showConfirmDialog(null, "你确定退出寻爱吗？", null, null, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//do exit
					SocketManager.getInstance().stop();
					// Stops the socket connection first, then ends the whole process.
					System.exit(0);
				}
			});

			// Returning true consumes back, so the activity stays until the dialog is confirmed.
			flag = true;
			break;
		default:
			break;
		}

		return flag;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ad:
			Intent toMonthVip = new Intent(this, BuyMonthVipActivity.class);
			startActivity(toMonthVip);
			break;
		}

	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// pg is incremented before the request, so from page 0 the first pull asks for page 1; it
		// stays advanced even if that page comes back empty.
		ThreadUtil.execute(new RecommendLoadRunnable(++pg, handler));
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		load(true);
	}
}
