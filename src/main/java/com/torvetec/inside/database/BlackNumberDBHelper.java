/*
 * Manages the blackNumber table inside inside.db, a file it shares with DisturbDBHelper. The table
 * is created on every open rather than on first creation, so it reappears after an upgrade drops
 * it, and an upgrade clears both tables of the file.
 */
package com.torvetec.inside.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BlackNumberDBHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "inside.db";
    public static final String TABLE_NAME = "blackNumber";

    public static final String NUM_ID = "numberId";
    public static final String NUM_NAME = "numberName";
    public static final String NUM_VALUE = "numberValue";
    public static final String NUM_ADDRESS = "numberAddr";
    public static final String NUM_HEAD_IMG = "numberHeadImg";

    /**
     * Must match DisturbDBHelper.VERSION, because both open inside.db; a helper whose number is
     * below the stored one triggers onDowngrade, which SQLiteOpenHelper by default answers by
     * throwing.
     */
    public static final int VERSION = 8;

    public BlackNumberDBHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    // The table is created in onOpen instead
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    public BlackNumberDBHelper(Context context, String name) {
        super(context, name, null, VERSION);
    }

    /**
     * A version below the file's stored one leads to onDowngrade; a version above it leads to
     * onUpgrade, which drops both tables even in a file other than inside.db.
     */
    public BlackNumberDBHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    public BlackNumberDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        // Columns mirror DisturbDBHelper's exactly, and numberId is a text column separate from
        // the autoincrement id key. IF NOT EXISTS lets this run on every open without error once
        // the table exists.
        String createSQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(id integer primary key autoincrement," + NUM_ID
                + " varchar," + NUM_NAME + " varchar," + NUM_VALUE + " varchar," + NUM_ADDRESS + " text," + NUM_HEAD_IMG + " varchar)";
        db.execSQL(createSQL);
        super.onOpen(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion > oldVersion) {
            // Drops both tables of the shared file. onOpen then recreates this one empty, so an
            // upgrade loses the stored numbers.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            db.execSQL("DROP TABLE IF EXISTS " + DisturbDBHelper.TABLE_NAME);
        }
    }
}
