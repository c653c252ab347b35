/*
 * Shows recommended users in a three-column grid inside a pull-to-refresh container, starting from
 * the cached first page that RecommendDao returns. When the view is first created, the cached list
 * is displayed and load(false) decides whether that cache is fresh enough or whether a
 * RecommendRefreshRunnable must run through ThreadUtil. Each runnable receives the
 * RecommendHandler, which is built with this fragment. The public refresh, nextPage and resetList
 * methods take the results: refresh replaces the list and resets the page counter, nextPage
 * appends to it, and resetList closes a spinner. Pulling the footer requests the next page, and
 * pulling the header forces a network refresh.
 */
package cn.com.tx.aus.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import cn.com.lordelia.aus.R;
import cn.com.tx.aus.activity.AusApplication;
import cn.com.tx.aus.activity.BuyMonthVipActivity;
import cn.com.tx.aus.activity.fragment.adapter.TagUserAdapter;
import cn.com.tx.aus.activity.fragment.handler.RecommendHandler;
import cn.com.tx.aus.activity.pullrefresh.PullToRefreshView;
import cn.com.tx.aus.dao.RecommendDao;
import cn.com.tx.aus.dao.domain.UserDo;
import cn.com.tx.aus.runnable.RecommendLoadRunnable;
import cn.com.tx.aus.runnable.RecommendRefreshRunnable;
import cn.com.tx.aus.util.PropertiesUtil;
import cn.com.tx.aus.util.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

public class Tab1Fragment extends Fragment implements View.OnClickListener,
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
	View v;
	View top_title;
	TextView title;
	View back ;
	
	View ad ;
	
	GridView gridView;
	
	List<UserDo> data;
	TagUserAdapter adapter;

	private PullToRefreshView mPullToRefreshView;

	PropertiesUtil prop;

	RecommendDao recommendDao;
	RecommendHandler handler;
	Tab1Fragment tab1Fragment;

	/**
	 * Index of the last page requested, where 0 is the first page. It is raised before each footer
	 * request and set back to 0 by refresh.
	 */
	int pg = 0;
	volatile Boolean loading = false;
	/**
	 * Holds the application context until onAttach replaces it with the host activity. onAttach
	 * runs before onCreateView, so the DAO and adapter built in initData receive the activity.
	 */
	Context context = AusApplication.getInstance();


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across onCreateView calls, so views and data are set up only
		// once. On later calls the view is first removed from its previous parent, because a view
		// that still has a parent can't be added to another.
		if (v == null) {
			v = inflater.inflate(R.layout.aus_recommend, null);
			initView();
			initData();
		}
		ViewGroup parent = (ViewGroup) v.getParent();
		if (parent != null) {
			parent.removeView(v);
		}
		return v;
	}

	private void initView() {
		
		title = (TextView) v.findViewById(R.id.title_name);
		back = v.findViewById(R.id.back);
		top_title = v.findViewById(R.id.title);
		top_title.setVisibility(View.GONE);
		
		mPullToRefreshView = (PullToRefreshView) v
				.findViewById(R.id.main_pull_refresh_view);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		gridView = (GridView) v.findViewById(R.id.recommed);
		gridView.setNumColumns(3);
		ad = v.findViewById(R.id.ad);
		ad.setOnClickListener(this);
		
		
	}

	private void initData() {
		prop = PropertiesUtil.getInstance();
		recommendDao = new RecommendDao(context);
		// Looper.myLooper() is the looper of the thread running onCreateView, so this handler's
		// messages are handled on that thread.
		handler = new RecommendHandler(Looper.myLooper(), this);

		data = recommendDao.getRecommendCache(pg);

		if (data == null)
			data = new ArrayList<UserDo>();
		adapter = new TagUserAdapter(context);
		adapter.setData(data);

		gridView.setAlwaysDrawnWithCacheEnabled(true);
		gridView.setDrawingCacheEnabled(true);

		gridView.setAdapter(adapter);

		load(false);
	}

	private void load(boolean force) {
		if (!force) {
			// With force false, a saved timestamp less than two whole days old plus non-empty data
			// skips the network. The day count is truncated, so 47 hours gives 1 and still counts
			// as fresh, while 48 hours gives 2 and reloads. A missing timestamp reads as 0 and
			// always reloads.
			long oldTime = prop.getLong(PropertiesUtil.SpKey.recommendCacheTime, 0L);
			if (oldTime > 0) {
				long days = (System.currentTimeMillis() - oldTime) / 1000 / 60
						/ 60 / 24;
				if (days <= 1 && data != null && data.size() > 0) {
					adapter.setData(data);
					adapter.notifyDataSetChanged();
					resetList(RecommendHandler.REFRESH);
					return;
				}
			}
		}
		ThreadUtil.execute(new RecommendRefreshRunnable(handler));
	}

	/**
	 * A value of 1 ends the header spinner and 2 ends the footer spinner; any other value does
	 * nothing.
	 */
	public void resetList(int i) {
		switch (i) {
		case 1:
			mPullToRefreshView.onHeaderRefreshComplete();
			break;
		case 2:
			mPullToRefreshView.onFooterRefreshComplete();
			break;
		}

	}

	public void refresh(List<UserDo> data) {
		mPullToRefreshView.onHeaderRefreshComplete();

		if (data != null) {
			// Only a non-null result stamps the cache time, so after a failed refresh the next
			// load(false) will try the network again.
			prop.setLong(PropertiesUtil.SpKey.recommendCacheTime, System.currentTimeMillis());
			pg = 0;
			// this.data holds a copy that nextPage appends to, while the adapter gets the incoming
			// list until the next page replaces it with this.data.
			this.data = new ArrayList<UserDo>(data);
			adapter.setData(data);
			adapter.notifyDataSetChanged();
		}
	}

	public void nextPage(List<UserDo> data) {
		if (data == null) {
			data = new ArrayList<UserDo>();
		}
		mPullToRefreshView.onFooterRefreshComplete();
		this.data.addAll(data);
		adapter.setData(this.data);
		adapter.notifyDataSetChanged();
		loading = false;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ad: {
			Intent toMonthVip=new Intent(context,BuyMonthVipActivity.class);
			startActivity(toMonthVip);
			break;
		}

		default:
			break;
		}

	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The pre-increment means a request from pg 0 asks for page 1. pg stays advanced even if
		// that page never arrives, until refresh resets it.
		ThreadUtil.execute(new RecommendLoadRunnable(++pg, handler));
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Passing true skips the freshness check, so a header pull always hits the network.
		load(true);
	}

}
