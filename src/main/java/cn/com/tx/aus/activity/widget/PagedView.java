/*
 * A plain FrameLayout subclass that has only the XML constructor, so layouts can declare it by
 * class name.
 */
package cn.com.tx.aus.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 用户信息面板
 */
public class PagedView extends FrameLayout {
	public PagedView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
