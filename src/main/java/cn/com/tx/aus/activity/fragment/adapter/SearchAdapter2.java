/*
 * Shows search results with the same rows as TagUserAdapter, taking its context from the
 * fragment's activity and its list at construction.
 */
package cn.com.tx.aus.activity.fragment.adapter;

import cn.com.tx.aus.activity.fragment.Tab2Fragment;
import cn.com.tx.aus.dao.domain.UserDo;

import java.util.List;

/**
 * 搜索结果列表, 与推荐用户显示相同
 */
public class SearchAdapter2 extends TagUserAdapter {

	public SearchAdapter2(Tab2Fragment fragment, List<UserDo> data) {
		super(fragment.getActivity());
		setData(data);
	}
}
