/*
 * Lists the users that match the saved search filter in a pull-to-refresh ListView. initData
 * restores the filter from the searchOption preference as JSON, building and saving a default when
 * none is found. It then runs a SearchRefreshRunnable through ThreadUtil, passing the
 * SearchHandler2 and the filter. Results arrive through the public refresh(List), which replaces
 * the list and resets the page counter, and nextPage, which appends to it; resetList only closes a
 * spinner. Tapping the search icon or the filter text opens SearchOptionActivity, and an OK result
 * rereads the filter from preferences and refreshes.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.lordelia.aus.R;
import cn.com.tx.aus.F;
import cn.com.tx.aus.activity.AusApplication;
import cn.com.tx.aus.activity.SearchOptionActivity;
import cn.com.tx.aus.activity.fragment.adapter.SearchAdapter2;
import cn.com.tx.aus.activity.fragment.handler.SearchHandler2;
import cn.com.tx.aus.activity.pullrefresh.PullToRefreshView;
import cn.com.tx.aus.dao.domain.SearchDo;
import cn.com.tx.aus.dao.domain.UserDo;
import cn.com.tx.aus.runnable.SearchLoadRunnable;
import cn.com.tx.aus.runnable.SearchRefreshRunnable;
import cn.com.tx.aus.util.JsonUtil;
import cn.com.tx.aus.util.NetworkUtil;
import cn.com.tx.aus.util.PropertiesUtil;
import cn.com.tx.aus.util.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

public class Tab2Fragment extends Fragment implements View.OnClickListener,
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
	View v;

	ListView list;
	ImageView iv_search;
	TextView title;
	TextView option;

	List<UserDo> data;
	SearchAdapter2 adapter;

	View searchNone;
	private PullToRefreshView mPullToRefreshView;

	PropertiesUtil prop;

	/**
	 * Last page requested. It is raised before each footer request and set back to 0 by every
	 * refresh(List).
	 */
	int pg = 0;

	SearchDo search;
	SearchHandler2 handler;
	/**
	 * Holds the application context until onAttach replaces it with the host activity, before
	 * initData runs.
	 */
	Context context = AusApplication.getInstance();
	View top_title;
	View back;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflation and setup happen once. The kept view is removed from any old parent before it
		// is returned again.
		if (v == null) {
			v = inflater.inflate(R.layout.aus_search, null);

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
		searchNone = v.findViewById(R.id.searchNone);

		list = (ListView) v.findViewById(R.id.list);
		option = (TextView) v.findViewById(R.id.more);
		
		top_title = v.findViewById(R.id.title);
		top_title.setVisibility(View.GONE);
		
		list.setDividerHeight(0);
		list.setCacheColorHint(0);

		iv_search = (ImageView) v.findViewById(R.id.iv_search);
		iv_search.setOnClickListener(this);

		mPullToRefreshView = (PullToRefreshView) v
				.findViewById(R.id.main_pull_refresh_view);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);

	}

	private void initData() {
		
		option.setText("筛选");
		 back.setVisibility(View.GONE);
		
		option.setOnClickListener(this);

		prop = PropertiesUtil.getInstance();
		// Bound to the looper of the thread running onCreateView, so its messages are handled on
		// that thread.
		handler = new SearchHandler2(Looper.myLooper(), this);

		data = new ArrayList<UserDo>();

		adapter = new SearchAdapter2(this, data);

		// When this gives null, the default filter below is built and written back to the same
		// preference key, so the next launch reads a stored filter.
		search = JsonUtil.Json2T(prop.getString(PropertiesUtil.SpKey.searchOption, null), SearchDo.class);
		// 设置条件
		if (search == null) {
			// In the default, a sex value of 1 selects 2 and any other value selects 1. The
			// province is copied from the current user.
			search = new SearchDo();
			//跟自己相反的性别
			search.setSex(F.user.getSex().intValue() == 1 ? (byte) 2 : (byte) 1);
			//默认跟自己相同的地区
			search.setLocate(F.user.getProvince());
		    prop.setString(PropertiesUtil.SpKey.searchOption, JsonUtil.Object2Json(search)); 
		}

		list.setAdapter(adapter);
		//首次打开加载
		refresh();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		// This check runs on every resume, so the toast appears again each time the tab returns
		// while offline. It does not stop any loading.
		NetworkUtil.NetState state = NetworkUtil.CheckNetworkState(context);
		if (state == NetworkUtil.NetState.NONE) {
			Toast.makeText(context, "网络连接异常,请确认您已经连入互联网", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.more:
		case R.id.iv_search: {
			Intent goSearch = new Intent(context, SearchOptionActivity.class);
			// Uses request code 0, but onActivityResult checks only the result code.
			startActivityForResult(goSearch, 0);
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case Activity.RESULT_OK: {
			// The new filter is read from preferences, not from the result Intent. If nothing
			// parses, the old filter and the current list are kept.
			SearchDo newSearch = JsonUtil.Json2T(prop.getString(PropertiesUtil.SpKey.searchOption, null), SearchDo.class);
			if(newSearch!=null){
				search=newSearch;
				//选择了返回才重新加载数据
				refresh();
			}
			break;
		}
		}
		
	}

	private void refresh() {
		// The runnable gets the filter object current at call time. onActivityResult swaps in a
		// new object rather than changing this one.
		ThreadUtil.execute(new SearchRefreshRunnable(handler, search));
	}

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
		// Fewer than 4 results are listed with the searchNone view still shown; for example, 3
		// users appear with the view visible, while 4 or more hide it. Null or empty results clear
		// the list and show the view.
		if (data != null && data.size() != 0) {
			if(data.size()<4){
				searchNone.setVisibility(View.VISIBLE);
			}else{
				searchNone.setVisibility(View.GONE);
			}
			pg = 0;
			this.data = new ArrayList<UserDo>(data);
			// The adapter gets the incoming list, while this.data keeps the copy that nextPage
			// appends to.
			adapter.setData(data);
			adapter.notifyDataSetChanged();
		}else{
			pg = 0;
			this.data = new ArrayList<UserDo>();
			adapter.setData(this.data);
			adapter.notifyDataSetChanged();
			searchNone.setVisibility(View.VISIBLE);
		}
	}

	public void nextPage(List<UserDo> data) {
		if (data == null) {
			data = new ArrayList<UserDo>();
		}
		// Appends to the copy made by refresh(List) and hands it to the adapter. The footer
		// spinner closes only after the update.
		this.data.addAll(data);
		adapter.setData(this.data);
		adapter.notifyDataSetChanged();
		mPullToRefreshView.onFooterRefreshComplete();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The pre-increment means a request from pg 0 asks for page 1, using the same filter
		// object.
		ThreadUtil.execute(new SearchLoadRunnable(++pg, search, handler));
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		refresh();
	}

}
