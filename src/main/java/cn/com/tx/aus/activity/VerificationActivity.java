/*
 * Shows two verification choices, ID card and phone, under a back button that finishes the screen.
 * The card choice opens PostIdcardActivity only when F.user.getVId() returns null and otherwise
 * shows a toast; the phone choice always opens MobileVerifyActivity.
 */
package cn.com.tx.aus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.lordelia.aus.R;
import cn.com.tx.aus.F;

public class VerificationActivity extends BaseActivity implements
		View.OnClickListener {
	ImageView iv_card,iv_phone;
	View back;
	TextView title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aus_verification);
		initView();
		initData();
	}

	private void initView() {
		title = (TextView) findViewById(R.id.title_name);
		back = findViewById(R.id.back);
		iv_card = (ImageView) findViewById(R.id.iv_card);
		iv_phone = (ImageView) findViewById(R.id.iv_phone);
	}

	private void initData() {
		title.setText("身份验证");
		back.setOnClickListener(this);
		iv_card.setOnClickListener(this);
		iv_phone.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void receiveMessage(Object msg) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.iv_card:
			// The toast says the card is already verified, and break leaves the switch before the
			// upload screen starts.
			if(F.user.getVId()!=null)
			{
				Toast.makeText(this, "身份证已验证成功，无需重复操作", Toast.LENGTH_SHORT).show();
				break;
			}
			Intent intent = new Intent(this, PostIdcardActivity.class);
			startActivity(intent);
			break;
		case R.id.iv_phone:
			// No such check here, so each tap opens a new verification screen.
			Intent intent2=new Intent(this,MobileVerifyActivity.class);
			startActivity(intent2);
			break;
		}

	}

}
