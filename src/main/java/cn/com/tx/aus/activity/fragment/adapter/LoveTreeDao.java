/*
 * SQLite cache of the posts from the last refresh. saveLoveTreeCache wipes the table and inserts
 * each post as its time plus its full JSON in one transaction. getLoveTreeCache returns the posts
 * older than a given time, newest first, by parsing that JSON back.
 */
package cn.com.tx.aus.activity.fragment.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.com.tx.aus.dao.domain.LoveTreeDo;
import cn.com.tx.aus.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 征友帖子缓存: 最近一次刷新得到的帖子, 每条一行
 */
public class LoveTreeDao extends SQLiteOpenHelper {

	public LoveTreeDao(Context context) {
		super(context, "lovetree.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// utime has no key, so posts that share a time are all kept.
		db.execSQL("CREATE TABLE lovetree (utime INTEGER, post TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** 早于 time 的缓存帖子, 新的在前 */
	public List<LoveTreeDo> getLoveTreeCache(long time) {
		// The time is bound as text, but the INTEGER column's affinity makes SQLite compare
		// numerically; passing Long.MAX_VALUE returns every cached post.
		Cursor cursor = getReadableDatabase().rawQuery(
				"SELECT post FROM lovetree WHERE utime < ? ORDER BY utime DESC",
				new String[] { String.valueOf(time) });
		try {
			List<LoveTreeDo> list = new ArrayList<LoveTreeDo>();
			while (cursor.moveToNext()) {
				// Each row holds a whole post, user included, so no other table is read.
				list.add(JsonUtil.Json2T(cursor.getString(0), LoveTreeDo.class));
			}
			return list;
		} finally {
			cursor.close();
		}
	}

	/** 以新刷新的帖子替换缓存 */
	public void saveLoveTreeCache(List<LoveTreeDo> posts) {
		SQLiteDatabase db = getWritableDatabase();
		// The delete and the inserts share one transaction, so a failure midway rolls back and
		// leaves the previous cache intact.
		db.beginTransaction();
		try {
			// Clearing first means the cache holds only the latest refresh; an empty list leaves
			// it empty.
			db.delete("lovetree", null, null);
			for (LoveTreeDo post : posts) {
				ContentValues values = new ContentValues();
				values.put("utime", post.getUtime());
				values.put("post", JsonUtil.Object2Json(post));
				db.insert("lovetree", null, values);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
}
