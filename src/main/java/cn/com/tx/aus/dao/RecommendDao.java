/*
 * SQLite cache of recommended users, keyed by page number. saveRecommendCache stores the raw JSON
 * array text for a page, and getRecommendCache parses it back into UserDo objects.
 */
package cn.com.tx.aus.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.com.tx.aus.dao.domain.UserDo;
import cn.com.tx.aus.util.JsonUtil;

import java.util.List;

/**
 * 推荐用户缓存, 每页一行, 内容为用户列表的 JSON
 */
public class RecommendDao extends SQLiteOpenHelper {

	public RecommendDao(Context context) {
		super(context, "recommend.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// pg is the primary key, so each page has at most one row.
		db.execSQL("CREATE TABLE recommend (pg INTEGER PRIMARY KEY, users TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** 该页的缓存, 没有时为 null */
	public List<UserDo> getRecommendCache(int pg) {
		Cursor cursor = getReadableDatabase().rawQuery("SELECT users FROM recommend WHERE pg = ?",
				new String[] { String.valueOf(pg) });
		try {
			// Only the first row is read; the key makes it the only one.
			return cursor.moveToFirst() ? JsonUtil.Json2List(cursor.getString(0), UserDo.class) : null;
		} finally {
			cursor.close();
		}
	}

	public void saveRecommendCache(int pg, String usersJson) {
		ContentValues values = new ContentValues();
		values.put("pg", pg);
		values.put("users", usersJson);
		// replace inserts or overwrites the row for pg, so saving page 0 twice keeps only the
		// latest JSON.
		getWritableDatabase().replace("recommend", null, values);
	}
}
