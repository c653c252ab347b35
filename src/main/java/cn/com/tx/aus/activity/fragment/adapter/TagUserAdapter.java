package cn.com.tx.aus.activity.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.lordelia.aus.R;
import cn.com.tx.aus.dao.domain.UserDo;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户列表: 昵称, 年龄和省份
 */
public class TagUserAdapter extends BaseAdapter {
	private final Context context;
	private List<UserDo> data = new ArrayList<UserDo>();

	public TagUserAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<UserDo> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public UserDo getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_user, parent, false);
		}
		UserDo user = getItem(position);
		((TextView) convertView.findViewById(R.id.nick)).setText(user.getNick());
		((TextView) convertView.findViewById(R.id.info)).setText(user.getAge() + "岁 " + user.getProvince());
		return convertView;
	}
}
