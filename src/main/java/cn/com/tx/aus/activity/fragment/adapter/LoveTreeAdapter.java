/*
 * Renders each post row: the poster's nick, age and province on one line, the post text, and the
 * post time formatted as year-month-day hour:minute.
 */
package cn.com.tx.aus.activity.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.lordelia.aus.R;
import cn.com.tx.aus.dao.domain.LoveTreeDo;
import cn.com.tx.aus.dao.domain.UserDo;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 征友帖子: 发帖用户, 内容和时间
 */
public class LoveTreeAdapter extends DataAdapter<LoveTreeDo> {
	/**
	 * One formatter per adapter, used only from getView on the UI thread, because SimpleDateFormat
	 * is not thread-safe.
	 */
	private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	public LoveTreeAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The row may be recycled, so every field is set on each call to overwrite the old values.
		View view = inflate(R.layout.item_love, convertView, parent);
		LoveTreeDo post = getItem(position);
		// Each post needs a user and a utime: both are dereferenced, and utime is unboxed for new
		// Date.
		UserDo user = post.getUser();
		((TextView) view.findViewById(R.id.name)).setText(
				user.getNick() + " " + user.getAge() + "岁 " + user.getProvince());
		((TextView) view.findViewById(R.id.content)).setText(post.getContent());
		((TextView) view.findViewById(R.id.date)).setText(format.format(new Date(post.getUtime())));
		return view;
	}
}
