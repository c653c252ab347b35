/*
 * Lets the user write a post and submit it. The click trims and checks the text, then posts it
 * with the current user as JSON on a background thread. The reply comes back through
 * runOnUiThread, which either re-enables the button and shows a toast or sets result 1 and closes.
 */
package cn.com.tx.aus.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.lordelia.aus.R;
import cn.com.tx.aus.F;
import cn.com.tx.aus.service.AusResultDo;
import cn.com.tx.aus.service.AusService;
import cn.com.tx.aus.util.JsonUtil;
import cn.com.tx.aus.util.ThreadUtil;

/**
 * 发表征友帖子: 提交成功后以结果码 1 返回
 */
public class PostEditActivity extends BaseActivity implements View.OnClickListener {
	EditText et_content;
	TextView send;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aus_post_edit);
		initTitle("发表征友");
		et_content = (EditText) findViewById(R.id.et_content);
		// The title bar's more slot doubles as the send button.
		send = (TextView) findViewById(R.id.more);
		send.setText("发送");
		send.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		final String content = et_content.getText().toString().trim();
		// Whitespace-only input trims to empty and is rejected before any request.
		if (content.length() == 0) {
			Toast.makeText(this, "请输入征友内容", Toast.LENGTH_SHORT).show();
			return;
		}
		// Disabled before the request so a second tap cannot send a duplicate post; only the
		// failure path re-enables it, because success closes the page.
		send.setEnabled(false);
		ThreadUtil.execute(new Runnable() {
			@Override
			public void run() {
				final AusResultDo result = AusService.post("/lovetree/add", "content", content,
						"user", JsonUtil.Object2Json(F.user));
				// Toasts and view changes must run on the UI thread, so the result is handed back
				// through runOnUiThread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (result.isError()) {
							send.setEnabled(true);
							Toast.makeText(PostEditActivity.this, "发送失败，请稍后再试", Toast.LENGTH_SHORT).show();
							return;
						}
						setResult(1);
						finish();
					}
				});
			}
		});
	}
}
