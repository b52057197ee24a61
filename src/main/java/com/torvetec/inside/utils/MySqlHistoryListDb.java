package com.torvetec.inside.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 楼盘搜索历史（SQLite）
 * <p>
 * 同一名字只存一条，再次搜索时移到最新；getHistory 按从旧到新的顺序返回。
 */
public class MySqlHistoryListDb extends SQLiteOpenHelper {

    private static final String DB_NAME = "search_history.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "history";

    public MySqlHistoryListDb(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * 记录一次搜索；空名字不记录
     */
    public void insertHistory(String name) {
        if (name == null || name.trim().length() == 0) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE, "name = ?", new String[]{name});
        ContentValues values = new ContentValues();
        values.put("name", name);
        db.insert(TABLE, null, values);
    }

    /**
     * 全部历史，键为记录 id，值为名字，按插入先后排列（最新的在最后）
     */
    public Map<String, String> getHistory() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"_id", "name"},
                null, null, null, null, "_id ASC");
        try {
            while (cursor.moveToNext()) {
                map.put(cursor.getString(0), cursor.getString(1));
            }
        } finally {
            cursor.close();
        }
        return map;
    }

    /**
     * 清空历史
     */
    public void deleteHistory() {
        getWritableDatabase().delete(TABLE, null, null);
    }
}
