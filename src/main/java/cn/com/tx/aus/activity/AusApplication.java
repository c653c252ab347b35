/*
 * Stores the running Application in a static field during onCreate so non-UI code can reach a
 * Context; getInstance returns null before then.
 */
package cn.com.tx.aus.activity;

import android.app.Application;

public class AusApplication extends Application {
	private static AusApplication instance;

	public static AusApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
