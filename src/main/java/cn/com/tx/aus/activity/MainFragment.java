/*
 * Hosts three tab pages in a ViewPager under a title bar, with three header tabs that also select
 * pages. Tab clicks call setCurrentItem on the pager. The pager's page-change listener then
 * recolors the tab labels, shows only the selected tab's indicator image and records the new index
 * in currIndex. The pager adapter creates each tab fragment on first request and keeps it in a
 * field, so later requests return the same instance. The back key sends the app to the home screen
 * instead of closing this activity.
 */
package cn.com.tx.aus.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lordelia.aus.R;
import cn.com.tx.aus.activity.fragment.Tab1Fragment;
import cn.com.tx.aus.activity.fragment.Tab2Fragment;
import cn.com.tx.aus.activity.fragment.Tab3Fragment;

import java.util.ArrayList;

/*
 * 主Activity
 */
public class MainFragment extends FragmentActivity {
    public static final String REGISTER = "reg";

	//ViewPager
	private ViewPager mPager;
	//Fragment对象列表
	private ArrayList<Fragment>fragmentsList;
	/**
	 * Cached from getResources in onCreate and used for every label color change.
	 */
	private Resources resources;

	//按钮数组
	RelativeLayout tab_1,tab_2,tab_3;
	ImageView img_1, img_2, img_3;
	TextView tv_1,tv_2,tv_3;
	View back;
	TextView title;

	/**当前页卡编号*/ 
	private int currIndex = 0;

	/**动画图片偏移量*/
	private int offset = 0;	

	/**动画图片宽度*/
	private int bottomLineWidth; 
	
	//页卡1移动到页卡2的偏移量
	private int position_one;
	//页卡1移动到页卡3的偏移量
	private int position_two;
	private int position_three;
	
	//Fragment 1,2,3
	private Tab1Fragment tab1Fragment;
	private Tab2Fragment tab2Fragment;
	private Tab3Fragment tab3Fragment;

	/**
	 * Shared by all instances and flipped on every selection of page 1, so it is true after the
	 * first visit and false after the second.
	 */
	public static boolean ADFLAG=false;
	/**
	 * Taken from the application singleton when the activity object is built, before onCreate
	 * runs.
	 */
	Context context = AusApplication.getInstance();
	private static final String TAG = "MainActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, because the platform throws once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fragment_main);
		 // Loaded before InitTextView, which colors the first label through it.
		 resources = getResources();
		//初始化控件
		InitTextView();
		//初始化ViewPager
		InitViewPager();
		 
	}

	/**
	 * 初始化页卡中的文本框
	 */
	private void InitTextView() {
		title = (TextView) findViewById(R.id.title_name);
		back=findViewById(R.id.back);
		back.setVisibility(View.GONE);
		title.setText("找对象");
		tv_1 = (TextView) findViewById(R.id.tv_1);
		tv_2 = (TextView) findViewById(R.id.tv_2);
		tv_3 = (TextView) findViewById(R.id.tv_3);
		// Page 0 starts selected, so its label gets the fragment_tab_n color that onPageSelected
		// gives the current tab; the other labels keep their layout colors.
		tv_1.setTextColor(resources.getColor(R.color.fragment_tab_n));
		 
		tab_1 = (RelativeLayout) findViewById(R.id.fragment_tab_1);
		tab_2 = (RelativeLayout) findViewById(R.id.fragment_tab_2);
		tab_3 = (RelativeLayout) findViewById(R.id.fragment_tab_3);
		
		img_1 = (ImageView) findViewById(R.id.iv_1);
		img_2 = (ImageView) findViewById(R.id.iv_2);
		img_3 = (ImageView) findViewById(R.id.iv_3);
		// Each listener carries its page index, 0 to 2, matching the adapter's positions.
		tab_1.setOnClickListener(new MyOnClickListener(0));
		tab_2.setOnClickListener(new MyOnClickListener(1));
		tab_3.setOnClickListener(new MyOnClickListener(2));
	}

	/**
	 * 初始化ViewPager
	 */
	private void InitViewPager() {
		mPager = (ViewPager) findViewById(R.id.vPager);
		fragmentsList = new ArrayList<Fragment>();
		
		//Fragment对象，也许可以放在一个上面，不用new出来这么多的
		// t1,t2,t3
		fragmentsList.add(tab1Fragment);
		fragmentsList.add(tab2Fragment);
		fragmentsList.add(tab3Fragment);
		
		mPager.setAdapter(new sFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList));
		// This runs before the page listener is attached, so this initial selection triggers no
		// label or image update; the state set in InitTextView covers page 0.
		mPager.setCurrentItem(0);
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	/**
	 * 头标点击监听 
	 */
	public class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			// Selecting a different page makes the pager call onPageSelected, which updates the
			// tab header.
			mPager.setCurrentItem(index);
		}
	}

	/**
	 * 页卡切换监听
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		public void onPageScrollStateChanged(int state) {}
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

		/**
		 * Colors the tab being left (currIndex) with fragment_tab_p and the chosen one with
		 * fragment_tab_n, and shows only the chosen tab's image. For example, moving from 2 to 0
		 * builds a TranslateAnimation from position_two to 0, then recolors tv_3 and tv_1.
		 */
		public void onPageSelected(int position) {
			Animation animation = null;
			switch (position) {			
			case 0:
				if (currIndex == 1) {
					animation = new TranslateAnimation(position_one, 0, 0, 0);
					tv_2.setTextColor(resources.getColor(R.color.fragment_tab_p));
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(position_two, 0, 0, 0);
					tv_3.setTextColor(resources.getColor(R.color.fragment_tab_p));
				}
				tv_1.setTextColor(resources.getColor(R.color.fragment_tab_n));
				img_1.setVisibility(View.VISIBLE);
				img_2.setVisibility(View.GONE);
				img_3.setVisibility(View.GONE);
				break;
			case 1:
				if(ADFLAG) ADFLAG=false;
				else ADFLAG=true;
				
				if (currIndex == 0) {
					animation = new TranslateAnimation(0, position_one, 0, 0);
					tv_1.setTextColor(resources.getColor(R.color.fragment_tab_p));
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(position_two, position_one, 0, 0);
					tv_3.setTextColor(resources.getColor(R.color.fragment_tab_p));
				}
				tv_2.setTextColor(resources.getColor(R.color.fragment_tab_n));
				img_2.setVisibility(View.VISIBLE);
				img_1.setVisibility(View.GONE);
				img_3.setVisibility(View.GONE);
				break;
			case 2:
				if (currIndex == 0) {
					animation = new TranslateAnimation(0, position_two, 0, 0);
					tv_1.setTextColor(resources.getColor(R.color.fragment_tab_p));
				} else if (currIndex == 1) {
					animation = new TranslateAnimation(position_one, position_two, 0, 0);
					tv_2.setTextColor(resources.getColor(R.color.fragment_tab_p));
				}
				tv_3.setTextColor(resources.getColor(R.color.fragment_tab_n));
				img_3.setVisibility(View.VISIBLE);
				img_2.setVisibility(View.GONE);
				img_1.setVisibility(View.GONE);
				break;
			}
			// Updated only after the switch, because each case reads the previous index to know
			// which tab to restore.
			currIndex = position;
			animation.setFillAfter(true);// True:图片停在动画结束位置
			animation.setDuration(300);
			
		}
	}

	/**
	 * Adapter over three fixed positions; fragmentsList supplies only the count.
	 */
	public class sFragmentPagerAdapter extends FragmentPagerAdapter {

		private ArrayList<Fragment> fragmentsList;

		public sFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		public sFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentsList) {
			super(fm);
			this.fragmentsList = fragmentsList;
		}

		@Override
		public int getCount() {
			return fragmentsList.size();
		}

		/*
		 * 延迟加载,节省内存
		 */
		@Override
		public Fragment getItem(int position) {
			// Positions outside 0 to 2 match no case and return null.
			Fragment fragment = null;
			switch (position) {
			case 0:
				// Stored in the activity field, so a repeated request for this position returns
				// the instance created first.
				if (tab1Fragment == null) 
					tab1Fragment = new Tab1Fragment();
				
				fragment = tab1Fragment;
				break;
			case 1:
				if (tab2Fragment == null)
					tab2Fragment = new Tab2Fragment();
				
				fragment = tab2Fragment;
				break;
			case 2:
				if (tab3Fragment == null) 
					tab3Fragment = new Tab3Fragment();
				
				fragment = tab3Fragment;
				break;
			}
			return fragment;
		}
	}

	//退出判断
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is consumed; other keys return false without reaching the superclass
		// handler.
		boolean flag = false;
		Log.d(TAG, "keydown:" + keyCode);
		
		switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
			// Starts the launcher home screen in a new task, so this activity goes to the
			// background instead of finishing.
			Intent i = new Intent(Intent.ACTION_MAIN);  
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
			i.addCategory(Intent.CATEGORY_HOME);  
			startActivity(i);  
			flag = true;
			break;
		default:
			break;
		}
		
		return flag;
	}
}
