/*
 * The first inflated child is the scrolling content; onFinishInflate adds hidden progress bars
 * before and after it. onInterceptTouchEvent records the press and claims the gesture once
 * direction() sees a pull past touch slop at an edge. onTouchEvent then drags the content by half
 * the distance and, on release, shows a bar and calls the listener. A visible bar is the
 * refreshing state, so completing a refresh just hides it.
 */
package cn.com.tx.aus.activity.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * 下拉刷新, 上拉加载: 列表在顶部时下拉调用 OnHeaderRefreshListener, 在底部时上拉调用
 * OnFooterRefreshListener. 刷新期间显示头部或底部的进度条, 直到 onHeaderRefreshComplete 或
 * onFooterRefreshComplete.
 */
public class PullToRefreshView extends LinearLayout {
	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	/**
	 * Which edge the current gesture is pulling from.
	 */
	private static final int NONE = 0;
	private static final int HEADER = 1;
	private static final int FOOTER = 2;

	private final int touchSlop;
	private View content;
	private View header;
	private View footer;
	private OnHeaderRefreshListener headerListener;
	private OnFooterRefreshListener footerListener;
	private float downY;
	/**
	 * Reset on every press and on release or cancel, so each gesture starts clean.
	 */
	private int pulling = NONE;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// Touch slop separates a pull from a tap; moves within it never start a refresh.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Captured before the bars are added, because adding the header at index 0 shifts the
		// content to index 1.
		content = getChildAt(0);
		header = new ProgressBar(getContext());
		header.setVisibility(GONE);
		addView(header, 0);
		footer = new ProgressBar(getContext());
		footer.setVisibility(GONE);
		addView(footer);
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerListener = listener;
	}

	public void onHeaderRefreshComplete() {
		header.setVisibility(GONE);
	}

	public void onFooterRefreshComplete() {
		footer.setVisibility(GONE);
	}

	/** 拉动方向: 列表已到顶部时向下, 已到底部时向上, 且正在刷新时不再触发 */
	private int direction(float dy) {
		// Either bar being visible means a refresh is running, which blocks new pulls in both
		// directions.
		boolean refreshing = header.getVisibility() == VISIBLE || footer.getVisibility() == VISIBLE;
		if (refreshing) {
			return NONE;
		}
		// canScrollVertically(-1) being false means the content is at its top; with a slop of 8, a
		// dy of 20 gives HEADER and a dy of 5 gives NONE.
		if (dy > touchSlop && headerListener != null && !content.canScrollVertically(-1)) {
			return HEADER;
		}
		if (dy < -touchSlop && footerListener != null && !content.canScrollVertically(1)) {
			return FOOTER;
		}
		return NONE;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
			pulling = NONE;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			pulling = direction(event.getY() - downY);
		}
		// Returning true takes the rest of the gesture from the content, so later moves reach
		// onTouchEvent.
		return pulling != NONE;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// downY comes from the press recorded in onInterceptTouchEvent, so dy is measured from
		// where the finger went down.
		float dy = event.getY() - downY;
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (pulling == NONE) {
				pulling = direction(dy);
			}
			// The content moves half the finger distance: a 120px pull moves it 60px, and without
			// a pull it stays at 0.
			content.setTranslationY(pulling == NONE ? 0 : dy / 2);
			break;
		case MotionEvent.ACTION_UP:
			// dy is checked again on release, so pulling back inside the slop before lifting
			// cancels the refresh.
			if (pulling == HEADER && dy > touchSlop) {
				header.setVisibility(VISIBLE);
				headerListener.onHeaderRefresh(this);
			} else if (pulling == FOOTER && dy < -touchSlop) {
				footer.setVisibility(VISIBLE);
				footerListener.onFooterRefresh(this);
			}
			// 松手后复位
		case MotionEvent.ACTION_CANCEL:
			// Both release and cancel end here, putting the content back and clearing the
			// direction.
			content.setTranslationY(0);
			pulling = NONE;
			break;
		}
		// Always consuming keeps the move and up events coming to this view.
		return true;
	}
}
