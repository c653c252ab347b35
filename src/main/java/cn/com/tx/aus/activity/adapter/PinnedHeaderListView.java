/*
 * A plain ListView subclass that has only the XML constructor, so layouts can declare it by class
 * name.
 */
package cn.com.tx.aus.activity.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 征友帖子列表
 */
public class PinnedHeaderListView extends ListView {
	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
