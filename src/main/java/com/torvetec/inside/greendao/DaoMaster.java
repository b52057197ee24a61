package com.torvetec.inside.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs. Every DAO that DaoSession builds must be
 * registered here and created/dropped below, since the session looks its config up by DAO class.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        OrgEntityDao.createTable(db, ifNotExists);
        UserEntityDao.createTable(db, ifNotExists);
        CanInstallApkEntityDao.createTable(db, ifNotExists);
        HistoryEntityDao.createTable(db, ifNotExists);
        MissCallEntityDao.createTable(db, ifNotExists);
        PhoneCallLogEntityDao.createTable(db, ifNotExists);
        PhoneCallRecordEntityDao.createTable(db, ifNotExists);
        TaowuCallEntityDao.createTable(db, ifNotExists);
        TaowuIMBeanDao.createTable(db, ifNotExists);
        ForceNoticeBeanDao.createTable(db, ifNotExists);
        InsideNettyGroupBeanDao.createTable(db, ifNotExists);
        InsideNettyMessageBeanDao.createTable(db, ifNotExists);
        TwListMsgDao.createTable(db, ifNotExists);
        TwMsgDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        OrgEntityDao.dropTable(db, ifExists);
        UserEntityDao.dropTable(db, ifExists);
        CanInstallApkEntityDao.dropTable(db, ifExists);
        HistoryEntityDao.dropTable(db, ifExists);
        MissCallEntityDao.dropTable(db, ifExists);
        PhoneCallLogEntityDao.dropTable(db, ifExists);
        PhoneCallRecordEntityDao.dropTable(db, ifExists);
        TaowuCallEntityDao.dropTable(db, ifExists);
        TaowuIMBeanDao.dropTable(db, ifExists);
        ForceNoticeBeanDao.dropTable(db, ifExists);
        InsideNettyGroupBeanDao.dropTable(db, ifExists);
        InsideNettyMessageBeanDao.dropTable(db, ifExists);
        TwListMsgDao.dropTable(db, ifExists);
        TwMsgDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(OrgEntityDao.class);
        registerDaoClass(UserEntityDao.class);
        registerDaoClass(CanInstallApkEntityDao.class);
        registerDaoClass(HistoryEntityDao.class);
        registerDaoClass(MissCallEntityDao.class);
        registerDaoClass(PhoneCallLogEntityDao.class);
        registerDaoClass(PhoneCallRecordEntityDao.class);
        registerDaoClass(TaowuCallEntityDao.class);
        registerDaoClass(TaowuIMBeanDao.class);
        registerDaoClass(ForceNoticeBeanDao.class);
        registerDaoClass(InsideNettyGroupBeanDao.class);
        registerDaoClass(InsideNettyMessageBeanDao.class);
        registerDaoClass(TwListMsgDao.class);
        registerDaoClass(TwMsgDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
