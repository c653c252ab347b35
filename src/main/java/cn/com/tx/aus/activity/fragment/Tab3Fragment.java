/*
 * Shows dating posts (LoveTreeDo) in a pinned-header list with pull-to-refresh, keeping only the
 * entries that pass screenList's sex check. initData reads a cache through LoveTreeDao and starts
 * a LoveTreeLoadRunnable from Long.MAX_VALUE with the LoveTreeHandler, which is built with this
 * fragment. The public reload replaces the list and loadmore appends to it, and both filter
 * through screenList. Older entries are paged by the utime of the last loaded entry, not by page
 * number. The send button opens PostEditActivity for SVIP users and otherwise shows a dialog that
 * leads to TabBuyActivity.
 */
package cn.com.tx.aus.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import cn.com.lordelia.aus.R;
import cn.com.tx.aus.F;
import cn.com.tx.aus.activity.AusApplication;
import cn.com.tx.aus.activity.MainFragment;
import cn.com.tx.aus.activity.PostEditActivity;
import cn.com.tx.aus.activity.TabBuyActivity;
import cn.com.tx.aus.activity.adapter.PinnedHeaderListView;
import cn.com.tx.aus.activity.fragment.adapter.LoveTreeAdapter;
import cn.com.tx.aus.activity.fragment.adapter.LoveTreeDao;
import cn.com.tx.aus.activity.fragment.handler.LoveTreeHandler;
import cn.com.tx.aus.activity.pullrefresh.PullToRefreshView;
import cn.com.tx.aus.activity.widget.AlertDialog;
import cn.com.tx.aus.activity.widget.PagedView;
import cn.com.tx.aus.dao.domain.LoveTreeDo;
import cn.com.tx.aus.dao.domain.UserDo;
import cn.com.tx.aus.runnable.LoveTreeLoadRunnable;
import cn.com.tx.aus.util.NetworkUtil;
import cn.com.tx.aus.util.ThreadUtil;
import cn.com.tx.aus.util.VipUtil;

import java.util.ArrayList;
import java.util.List;

public class Tab3Fragment extends Fragment implements View.OnClickListener,
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

	MainFragment activity;
	static private boolean isFirstTime = true;

	PinnedHeaderListView listView;

	View v;
	Context context = AusApplication.getInstance();
	LayoutInflater lf;
	ImageView iv_send_love,face;
	PagedView rdUserInfoPanel;

	List<UserDo> testUserDoList;
	List<LoveTreeDo> data;

	private PullToRefreshView mPullToRefreshView;
	LoveTreeAdapter sectionedAdapter;

	LoveTreeDao loveTreeDao;
	LoveTreeHandler handler;
	
	
	String tmpUri = null;
	String finalUri = null;
	
	/**
	 * Paging cursor. initData sets it to Long.MAX_VALUE, and load then sets it to the utime of the
	 * last entry in data.
	 */
	long time=0;


	public void setActivity(MainFragment activity) {
		this.activity = activity;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Replaces the application context with the host activity before onCreateView runs, so the
		// adapter and DAO get the activity.
		context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated and set up only once. The kept view is detached from any previous
		// parent before it is returned.
		if (v == null) {
			v = inflater.inflate(R.layout.aus_love, null);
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
		// The adapter is created here but is attached to listView only inside reload, once a
		// refresh returns entries that pass screenList.
		sectionedAdapter = new LoveTreeAdapter(context);

		mPullToRefreshView = (PullToRefreshView) v
				.findViewById(R.id.main_pull_refresh_view);
		iv_send_love = (ImageView) v.findViewById(R.id.iv_send_love);
		iv_send_love.setOnClickListener(this);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);

		listView = (PinnedHeaderListView) v.findViewById(R.id.pinnedListView);

		listView.setDividerHeight(0);
		listView.setCacheColorHint(0);

	}

	private void initData() {
		time=Long.MAX_VALUE;
		loveTreeDao = new LoveTreeDao(context);
		// Bound to the looper of the thread running onCreateView.
		handler = new LoveTreeHandler(Looper.myLooper(), this);
		// Cached entries fill data, so a footer pull can page from the last cached utime even
		// before the first refresh answers.
		data=loveTreeDao.getLoveTreeCache(time);
		
		if(data==null){
			data=new ArrayList<LoveTreeDo>();
		}
		
		refresh();
		

	}

	public void reload(List<LoveTreeDo> data) {
		mPullToRefreshView.onHeaderRefreshComplete();
		// If filtering leaves nothing, the earlier list stays in place and the adapter is not
		// attached.
		if (screenList(data).size() != 0) {
			this.data = new ArrayList<LoveTreeDo>(screenList(data));
			sectionedAdapter.setData(this.data);
			sectionedAdapter.notifyDataSetChanged();
			// The adapter is set again on every non-empty reload, which is what first connects it
			// to listView.
			listView.setAdapter(sectionedAdapter);
		}

	}
	

	private void refresh() {
		// Long.MAX_VALUE with true asks from the newest end. This request ignores the cursor held
		// in time.
		ThreadUtil.execute(new LoveTreeLoadRunnable(Long.MAX_VALUE,true, handler));
	}
	
	private void load(boolean force) {
		
		// The cursor is the utime of the last entry, so nothing is requested while the list is
		// empty, and the footer spinner is closed.
		if(data!=null && data.size()!=0){
			time=data.get(data.size()-1).getUtime();
		}else{
			mPullToRefreshView.onFooterRefreshComplete();
			return;
		}
		
		Log.d("TAG", "LoadLoveTreeData");
		
		// 从最后一条的时间继续加载
		ThreadUtil.execute(new LoveTreeLoadRunnable(time,false, handler));
		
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

	/**
	 * A null result is dropped after the footer spinner closes. Any other list, even an empty one,
	 * is filtered and appended, so the next load pages from the new last entry.
	 */
	public void loadmore(List<LoveTreeDo> data) {
		mPullToRefreshView.onFooterRefreshComplete();
		if (data == null) {
			data = new ArrayList<LoveTreeDo>();
		} else if (data.size() >= 0) {
			this.data.addAll(screenList(data));
			sectionedAdapter.setData(this.data);
			sectionedAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		
		super.onResume();
		NetworkUtil.NetState state = NetworkUtil.CheckNetworkState(context);
		if (state == NetworkUtil.NetState.NONE) {
			Toast.makeText(context, "网络连接异常,请确认您已经连入互联网",
					Toast.LENGTH_SHORT).show();
		}
	}

	public void refreshVipInfo(Integer vip, Integer coin) {
		
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The review notice appears only for request 0 with result code 1, which is a different
		// value from Activity.RESULT_OK.
		switch (requestCode) {
		case 0:

			if (resultCode == 1) {

				Toast.makeText(context, "您的征友帖子已提交审核，请耐心等待", Toast.LENGTH_SHORT)
						.show();
			}
			break;

		default:
			break;

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.iv_send_love: {
			// Users whom VipUtil reports as SVIP, based on F.user's vip value, open the editor
			// with request code 0. Everyone else gets a dialog whose button starts TabBuyActivity
			// with buyflag 1 through the context, so that purchase screen sends no result back
			// here.
			if (VipUtil.isSvipUser(F.user.getVip())) {
				Intent goPersonalEdit = new Intent(context,
						PostEditActivity.class);
				startActivityForResult(goPersonalEdit, 0);
			} else {
				new AlertDialog(context)
						.builder()
						.setTitle("温馨提示")
						.setMsg("成为SVIP用户即可发表相亲征婚，触达全网单身异性")
						.setNegativeButton("开通SVIP",
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										Intent goBuy = new Intent(context,
												TabBuyActivity.class);
										goBuy.putExtra("buyflag", 1);
										context.startActivity(goBuy);
									}
								}).show();
			}
			break;

		}
		default:
			break;
		}

	}



	/**
	 * An empty input is returned unchanged. Otherwise a new list is built that leaves out each
	 * entry rejected by the sex check below, so callers may get back either the argument itself or
	 * a new list.
	 */
	public List<LoveTreeDo> screenList(List<LoveTreeDo> data) {
		if (data.size() == 0) {
			return data;
		}
		// 只保留异性用户
		List<LoveTreeDo> buffer=new  ArrayList<LoveTreeDo>();
		for (LoveTreeDo user : data) {
			if (user.getUser().getSex() == F.user.getSex()) {
				continue;
			}
			buffer.add(user);
		}
		return buffer;
	}
	


	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// A header pull always restarts from the newest entries, whatever the current cursor is.
		refresh();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		load(false);

	}

}
