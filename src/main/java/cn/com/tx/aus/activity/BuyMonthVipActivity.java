/*
 * Shows the shared title_bar layout with its title, and the back control closes the page; no other
 * action is wired.
 */
package cn.com.tx.aus.activity;

import android.os.Bundle;

import cn.com.lordelia.aus.R;

/**
 * Stand-in for the billing screen: billing is not rebuilt, so it only shows its title bar and buys nothing.
 */
public class BuyMonthVipActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain title_name and back for initTitle to find.
		setContentView(R.layout.title_bar);
		initTitle("包月VIP");
	}
}
