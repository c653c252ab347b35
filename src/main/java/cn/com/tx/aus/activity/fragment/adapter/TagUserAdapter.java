/*
 * Renders each user as a row with the nick, then an age-and-province line.
 */
package cn.com.tx.aus.activity.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.lordelia.aus.R;
import cn.com.tx.aus.dao.domain.UserDo;

/**
 * 用户列表: 昵称, 年龄和省份
 */
public class TagUserAdapter extends DataAdapter<UserDo> {

	public TagUserAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = inflate(R.layout.item_user, convertView, parent);
		UserDo user = getItem(position);
		((TextView) view.findViewById(R.id.nick)).setText(user.getNick());
		((TextView) view.findViewById(R.id.info)).setText(user.getAge() + "岁 " + user.getProvince());
		return view;
	}
}
