package cn.com.tx.aus.activity.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.lordelia.aus.R;
import cn.com.tx.aus.dao.domain.LoveTreeDo;
import cn.com.tx.aus.dao.domain.UserDo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 征友帖子: 发帖用户, 内容和时间
 */
public class LoveTreeAdapter extends BaseAdapter {
	private final Context context;
	private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private List<LoveTreeDo> data = new ArrayList<LoveTreeDo>();

	public LoveTreeAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<LoveTreeDo> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public LoveTreeDo getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_love, parent, false);
		}
		LoveTreeDo post = getItem(position);
		UserDo user = post.getUser();
		((TextView) convertView.findViewById(R.id.name)).setText(
				user.getNick() + " " + user.getAge() + "岁 " + user.getProvince());
		((TextView) convertView.findViewById(R.id.content)).setText(post.getContent());
		((TextView) convertView.findViewById(R.id.date)).setText(format.format(new Date(post.getUtime())));
		return convertView;
	}
}
