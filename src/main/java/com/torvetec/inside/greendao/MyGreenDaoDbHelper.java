package com.torvetec.inside.greendao;

import android.content.Context;
import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import java.util.HashSet;
import java.util.Set;

/**
 * 数据库升级时保留数据：DevOpenHelper 会删表重建，而组织/人员是按 Hawk 里的 updatetime 增量同步的，
 * 删表后同步不会再补回旧数据，聊天和通话记录也会丢失。这里改为补建缺少的表和列。
 */
public class MyGreenDaoDbHelper extends DaoMaster.OpenHelper {

    public MyGreenDaoDbHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // 新增的表（及其索引）直接创建，已有的表不动
        DaoMaster.createAllTables(db, true);
        // 已有的表补上新版本多出的列；旧版多出的列留着不用
        DaoSession session = new DaoMaster(db).newSession(IdentityScopeType.None);
        for (AbstractDao<?, ?> dao : session.getAllDaos()) {
            addMissingColumns(db, dao.getTablename(), dao.getProperties());
        }
    }

    private static void addMissingColumns(Database db, String table, Property[] properties) {
        Set<String> columns = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(nameIndex).toUpperCase());
            }
        } finally {
            cursor.close();
        }
        for (Property property : properties) {
            if (!columns.contains(property.columnName.toUpperCase())) {
                db.execSQL("ALTER TABLE \"" + table + "\" ADD COLUMN \"" + property.columnName + "\" "
                        + getColumnType(property.type));
            }
        }
    }

    /**
     * 与各 DAO 建表时的列类型一致；基本类型列是 NOT NULL，补列时须给旧行一个默认值。
     */
    private static String getColumnType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == long.class || type == int.class || type == short.class || type == boolean.class) {
            return "INTEGER NOT NULL DEFAULT 0";
        }
        if (type == double.class || type == float.class) {
            return "REAL NOT NULL DEFAULT 0";
        }
        if (type == Double.class || type == Float.class) {
            return "REAL";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        return "INTEGER";
    }
}
