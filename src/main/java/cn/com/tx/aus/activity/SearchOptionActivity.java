/*
 * Edits the saved search filter. onCreate reads the SearchDo JSON stored under searchOption and
 * fills the sex radio group and province field. The save click builds a new SearchDo, writes it
 * back under the same key and finishes with RESULT_OK.
 */
package cn.com.tx.aus.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.lordelia.aus.R;
import cn.com.tx.aus.dao.domain.SearchDo;
import cn.com.tx.aus.util.JsonUtil;
import cn.com.tx.aus.util.PropertiesUtil;

/**
 * 搜索条件: 性别和省份, 保存后以 RESULT_OK 返回
 */
public class SearchOptionActivity extends BaseActivity implements View.OnClickListener {
	RadioGroup rg_sex;
	EditText et_province;
	TextView save;
	PropertiesUtil prop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aus_search_option);
		initTitle("筛选条件");
		rg_sex = (RadioGroup) findViewById(R.id.rg_sex);
		et_province = (EditText) findViewById(R.id.et_province);
		save = (TextView) findViewById(R.id.more);
		save.setText("保存");
		save.setOnClickListener(this);

		prop = PropertiesUtil.getInstance();
		// Json2T returns null when nothing is stored yet, so a first visit leaves the form at its
		// layout defaults.
		SearchDo search = JsonUtil.Json2T(prop.getString(PropertiesUtil.SpKey.searchOption, null), SearchDo.class);
		if (search != null) {
			// Only sex 1 selects man; a null sex, 2 or any other value selects woman.
			rg_sex.check(search.getSex() != null && search.getSex() == 1 ? R.id.rb_man : R.id.rb_woman);
			et_province.setText(search.getLocate());
		}
	}

	@Override
	public void onClick(View v) {
		SearchDo search = new SearchDo();
		// Any checked id other than rb_man is saved as 2, including the case where nothing is
		// checked (-1).
		search.setSex(rg_sex.getCheckedRadioButtonId() == R.id.rb_man ? (byte) 1 : (byte) 2);
		search.setLocate(et_province.getText().toString().trim());
		// commit writes synchronously, so the filter is stored before the result is set.
		prop.setString(PropertiesUtil.SpKey.searchOption, JsonUtil.Object2Json(search));
		setResult(RESULT_OK);
		finish();
	}
}
