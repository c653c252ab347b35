/*
 * Typed access to the private aus preferences file, keyed by SpKey names. Each getInstance builds
 * a new wrapper over the application context, so AusApplication must already be created.
 */
package cn.com.tx.aus.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.tx.aus.activity.AusApplication;

/**
 * 本地配置, 保存在 SharedPreferences 中
 */
public class PropertiesUtil {
	public enum SpKey {
		recommendCacheTime, searchOption
	}

	private final SharedPreferences sp;

	private PropertiesUtil(Context context) {
		sp = context.getSharedPreferences("aus", Context.MODE_PRIVATE);
	}

	public static PropertiesUtil getInstance() {
		return new PropertiesUtil(AusApplication.getInstance());
	}

	public long getLong(SpKey key, long defValue) {
		// Keys are the enum constant names, so renaming a constant loses access to its stored
		// value.
		return sp.getLong(key.name(), defValue);
	}

	public void setLong(SpKey key, long value) {
		// commit writes synchronously and blocks until the value is stored.
		sp.edit().putLong(key.name(), value).commit();
	}

	public String getString(SpKey key, String defValue) {
		return sp.getString(key.name(), defValue);
	}

	public void setString(SpKey key, String value) {
		sp.edit().putString(key.name(), value).commit();
	}
}
