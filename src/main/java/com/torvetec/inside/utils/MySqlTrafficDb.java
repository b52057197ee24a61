package com.torvetec.inside.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 运营商查询到的套餐流量（SQLite），单位 MB：套餐总量、已用、剩余，每次查询一行
 */
public class MySqlTrafficDb extends SQLiteOpenHelper {

    private static final String DB_NAME = "traffic.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "traffic";

    public MySqlTrafficDb(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, total REAL, used REAL, remain REAL, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * 最近一次的 [总量, 已用, 剩余]；还没有记录时为空列表
     */
    public List<Float> query() {
        List<Float> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"total", "used", "remain"},
                null, null, null, null, "_id DESC", "1");
        try {
            if (cursor.moveToFirst()) {
                list.add(cursor.getFloat(0));
                list.add(cursor.getFloat(1));
                list.add(cursor.getFloat(2));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
