/*
 * Generic list adapter base. It holds the item list, answers count, item and id from it, and gives
 * subclasses a helper that reuses a recycled row view or inflates a new one.
 */
package cn.com.tx.aus.activity.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器: setData 替换数据, 子类在 getView 中显示每一项
 */
public abstract class DataAdapter<T> extends BaseAdapter {
	private final Context context;
	/**
	 * Starts empty, so getCount is 0 before setData.
	 */
	private List<T> data = new ArrayList<T>();

	public DataAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<T> data) {
		// Stores the given list reference without copying it and without calling
		// notifyDataSetChanged; callers must notify for the list to redraw.
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids do not stay stable across setData.
		return position;
	}

	/** 复用 convertView, 没有时由 layout 新建 */
	protected View inflate(int layout, View convertView, ViewGroup parent) {
		return convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
	}
}
