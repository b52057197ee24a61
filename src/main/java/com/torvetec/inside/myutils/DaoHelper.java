/*
 * Opens the greenDAO database file through MyGreenDaoDbHelper and keeps one shared DaoSession in a
 * static field. initGreenDao must run before deleteAllTaowuDB or any other use of daoSession,
 * because the field stays null until then.
 */
package com.torvetec.inside.myutils;

import android.content.Context;

import com.torvetec.inside.greendao.DaoMaster;
import com.torvetec.inside.greendao.DaoSession;
import com.torvetec.inside.greendao.MyGreenDaoDbHelper;

import org.greenrobot.greendao.database.Database;

public class DaoHelper {

    public static DaoSession daoSession;

    //初始化Dao数据库框架
    public static void initGreenDao(Context context){
        Database db = new MyGreenDaoDbHelper(context, "inside2_0.db").getWritableDb();
        // 注意：该数据库连接属于 DaoMaster，所以多个 Session 指的是相同的数据库连接。
        DaoMaster daoMaster = new DaoMaster(db);
        // Calling initGreenDao again replaces the shared session with one on a new connection.
        daoSession = daoMaster.newSession();
    }

    public static void deleteAllTaowuDB(){
        daoSession.getTaowuIMBeanDao().deleteAll();
        daoSession.getTaowuCallEntityDao().deleteAll();
    }
}
