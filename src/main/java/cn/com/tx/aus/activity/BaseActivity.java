/*
 * Base page for the app's screens: a no-op hook for pushed messages, a two-button confirm dialog,
 * and a title bar whose back control finishes the page.
 */
package cn.com.tx.aus.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.com.lordelia.aus.R;
import cn.com.tx.aus.activity.widget.AlertDialog;

public class BaseActivity extends Activity {

	/**
	 * 接收推送消息, 由需要的页面覆盖
	 */
	public void receiveMessage(Object msg) {
	}

	/**
	 * 确认对话框, ok 和 cancel 为 null 时用"确定"和"取消"
	 */
	public void showConfirmDialog(String title, String msg, String ok, String cancel,
			View.OnClickListener okListener) {
		// The negative button gets a null listener, so pressing it only dismisses the dialog.
		new AlertDialog(this).builder().setTitle(title).setMsg(msg)
				.setPositiveButton(ok == null ? "确定" : ok, okListener)
				.setNegativeButton(cancel == null ? "取消" : cancel, null).show();
	}

	/**
	 * 标题栏: 显示标题, 返回键关闭页面
	 */
	protected void initTitle(String name) {
		((TextView) findViewById(R.id.title_name)).setText(name);
		// initTitle must run after setContentView, since it looks up title_name and back in the
		// current layout.
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
