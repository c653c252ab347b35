/*
 * Shows the shared title_bar layout with its title, and the back control closes the page; no other
 * action is wired.
 */
package cn.com.tx.aus.activity;

import android.os.Bundle;

import cn.com.lordelia.aus.R;

/**
 * Stand-in for the ID-card upload: the verification service is not rebuilt, so it only shows its title bar.
 */
public class PostIdcardActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.title_bar);
		initTitle("身份证验证");
	}
}
