/*
 * Manages the disturb table in inside.db, the same file BlackNumberDBHelper uses, with identical
 * columns. The table is made in onOpen, which runs on each open after any upgrade, so an upgrade
 * empties it rather than leaving it missing.
 */
package com.torvetec.inside.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DisturbDBHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "inside.db";
    public static final String TABLE_NAME = "disturb";

    public static final String NUM_ID = "numberId";
    public static final String NUM_NAME = "numberName";
    public static final String NUM_VALUE = "numberValue";
    public static final String NUM_ADDRESS = "numberAddr";
    public static final String NUM_HEAD_IMG = "numberHeadImg";

    /**
     * Kept equal to BlackNumberDBHelper.VERSION, because the file holds one version number for
     * both helpers.
     */
    public static final int VERSION = 8;

    public DisturbDBHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    // The table is created in onOpen instead
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    public DisturbDBHelper(Context context, String name) {
        super(context, name, null, VERSION);
    }

    public DisturbDBHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    public DisturbDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        // Runs after onUpgrade within the same open. Example: with stored version 7 and VERSION 8
        // here, onUpgrade drops disturb and blackNumber, this recreates disturb, and blackNumber
        // stays absent until BlackNumberDBHelper opens the file.
        String createSQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(id integer primary key autoincrement," + NUM_ID
                + " varchar," + NUM_NAME + " varchar," + NUM_VALUE + " varchar," + NUM_ADDRESS + " text," + NUM_HEAD_IMG + " varchar)";
        db.execSQL(createSQL);
        super.onOpen(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion > oldVersion) {
            // The shared file upgrades once, in whichever helper opens it first after VERSION
            // rises. Both tables in it are dropped; each helper recreates its own in onOpen.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            db.execSQL("DROP TABLE IF EXISTS " + BlackNumberDBHelper.TABLE_NAME);
        }
    }
}
