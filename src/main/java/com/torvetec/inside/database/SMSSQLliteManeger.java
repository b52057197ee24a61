/*
 * Stores SMS records in a local SQLite table, reads them back as SMSInfo objects, and checks phone
 * numbers against a separate blacklist table. One lazily created instance holds a DBHelper for the
 * SMS table, and a static BlackNumberDBHelper serves the static blacklist check. Each public
 * instance method is synchronized. Each one opens a database through the helper, keeps it in the
 * shared db field, runs its SQL (writes inside a transaction) and closes the database in finally,
 * so no connection stays open between calls. Most failures are printed and swallowed, so callers
 * get empty lists, default booleans or writes that were not applied, rather than exceptions.
 */
package com.torvetec.inside.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.sms.entity.SMSInfo;

import java.util.ArrayList;
import java.util.List;

public class SMSSQLliteManeger {

    private static final String TAG = "SMSSQLliteManeger";
    /**
     * Static and assigned only in the constructor, so getBlacNumberList needs getInstance to have
     * run at least once, or this is still null.
     */
    private static BlackNumberDBHelper blackNumberDBHelper;
    /**
     * Cache of blacklist entries that getBlacNumberList clears and refills on every call.
     */
    private static List<String> blackNumbers;
    private static SMSSQLliteManeger instance;
    /**
     * Holds whichever database the latest call opened; nested calls (insert through queryById,
     * queryParentAddress through setRead) replace it partway through the outer method.
     */
    private SQLiteDatabase db;
    private String DB_NAME = "SMSDB.db";
    private DBHelper dHelper;
    private String TABLE_NAME = "SMS_TABLE";

    /**
     * A new instance always has a null dHelper, so a DBHelper is always built; the static
     * blacklist helper is built only by the first instance.
     */
    private SMSSQLliteManeger(Context context) {
        if (dHelper == null) {
            dHelper = new DBHelper(context);
        }
        if (blackNumberDBHelper == null) {
            blackNumberDBHelper = new BlackNumberDBHelper(context);
        }
    }

    public static SMSSQLliteManeger getInstance(Context context) {
        if (instance == null) {
            instance = new SMSSQLliteManeger(context);
        }
        return instance;
    }

    /**
     * @desp: 插入信息
     */
    public synchronized void insert(SMSInfo smsInfo) {

        // Starts empty so that, if queryById throws, the size check below still sees 0 and the
        // insert goes ahead.
        List<SMSInfo> list = new ArrayList<SMSInfo>();
        try {
            // Skips the insert when a row with the same dbId already exists; for example, an
            // SMSInfo with dbId 5 writes nothing if row 5 is present.
            list = queryById(smsInfo.getDbId());
            Logger.d("tortanix", "list----->" + list.size());
        } catch (Exception e) {
        }
        // 不存在
        if (list.size() == 0) {
            // Opened only after queryById has closed its own database handle.
            db = dHelper.getWritableDatabase();
            try {
                // 开启事务
                db.beginTransaction();
                // The leading null lets AUTOINCREMENT assign dbId; the twelve placeholders must
                // follow the column order in onCreate, from id through customStatus. A null getter
                // result passed to String.valueOf is stored as the text "null", not as SQL NULL.
                db.execSQL("insert into " + TABLE_NAME + " values (null,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{
                        smsInfo.getId(),
                        smsInfo.getThreadId(),
                        String.valueOf(smsInfo.getAddress()),
                        String.valueOf(smsInfo.getBody()),
                        String.valueOf(smsInfo.getPerson()),
                        String.valueOf(smsInfo.getProtocol()), //头像URL
                        smsInfo.getType(),
                        smsInfo.getDate(),
                        smsInfo.getRead(), //是否已读标志
                        smsInfo.getStatus(), //状态
                        String.valueOf(smsInfo.getServiceCenter()),
                        String.valueOf(smsInfo.getCustomStatus())});
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Guards the case where beginTransaction itself threw; endTransaction without
                // setTransactionSuccessful rolls the insert back.
                if (db.inTransaction()) {
                    db.endTransaction();
                }
                db.close();
            }
        }

    }

    /**
     * @desp: 更新信息
     */
    public synchronized void update(SMSInfo smsInfo) {
        db = dHelper.getWritableDatabase();
        try {
            // 开启事务
            db.beginTransaction();
            // Matches on dbId and overwrites every other column, including id; if no row has that
            // dbId, nothing changes and no error is raised.
            db.execSQL("update " + TABLE_NAME + " set id=?,threadId=?,address=?,body=?,person=?,touXiangUrl=?,"
                    + "type=?,date=?,read=?,status=?,serviceCenter=?,customStatus=? where dbId=?", new Object[]{
                    smsInfo.getId(),
                    smsInfo.getThreadId(),
                    String.valueOf(smsInfo.getAddress()),
                    String.valueOf(smsInfo.getBody()),
                    String.valueOf(smsInfo.getPerson()),
                    String.valueOf(smsInfo.getProtocol()),
                    smsInfo.getType(),
                    smsInfo.getDate(),
                    smsInfo.getRead(),
                    smsInfo.getStatus(),
                    String.valueOf(smsInfo.getServiceCenter()),
                    String.valueOf(smsInfo.getCustomStatus()),
                    smsInfo.getDbId()});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
            db.close();
        }

    }

    /**
     * @desp:  删除所有记录
     */
    public synchronized void delete() {
        db = dHelper.getWritableDatabase();
        try {
            // 开启事务
            db.beginTransaction();
            // Empties the table; because dbId uses AUTOINCREMENT, SQLite keeps its counter, so
            // later rows do not reuse earlier dbIds.
            db.execSQL("DELETE FROM " + TABLE_NAME);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
            db.close();
        }
    }

    /**
     * @desp: 根据address删除对话记录
     */
    public synchronized void delete(String address) {
        db = dHelper.getWritableDatabase();
        try {
            // 开启事务
            db.beginTransaction();
            // Removes every row whose address equals the argument exactly; a null argument becomes
            // the text "null".
            db.execSQL("DELETE FROM " + TABLE_NAME + " where address=?", new Object[]{String.valueOf(address)});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
            db.close();
        }
    }

    /**
     * @desp: 根据对话条目ID删除单个对话条目
     */
    public synchronized void deleteByDBId(String dbId) {
        db = dHelper.getWritableDatabase();
        try {
            // 开启事务
            db.beginTransaction();
            // The id is bound as text, and the INTEGER affinity of dbId converts it for the
            // comparison, so "7" matches row 7. Only SQLException is caught here; other exceptions
            // propagate after finally closes the database.
            db.execSQL("DELETE FROM " + TABLE_NAME + " where dbId=?", new Object[]{String.valueOf(dbId)});
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
            db.close();
        }
    }

    /**
     * @desp: 修改收件人姓名
     */
    public synchronized void updatePerson(String address, String person) {
        db = dHelper.getWritableDatabase();
        try {
            // 开启事务
            db.beginTransaction();
            // Renames the person on every row with that address, not just one message.
            db.execSQL("UPDATE " + SMSSQLliteManeger.this.TABLE_NAME + " SET person=? WHERE address=?",
                    new Object[]{String.valueOf(person), String.valueOf(address)});
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
            db.close();
        }
    }

    /**
     * @desp: 修改对话的自定义状态
     */
    public synchronized void updatePersonStatus(String address, String status) {
        db = dHelper.getWritableDatabase();
        try {
            // 开启事务
            db.beginTransaction();
            // Sets customStatus on all rows of the conversation with that address.
            db.execSQL("UPDATE " + SMSSQLliteManeger.this.TABLE_NAME + " SET customStatus=? WHERE address=?",
                    new Object[]{String.valueOf(status), String.valueOf(address)});
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
            db.close();
        }
    }

    /**
     * @desp: 查询所有信息
     */
    public synchronized List<SMSInfo> query() {
        // Returns rows in whatever order SQLite yields them, since no ORDER BY is given; returns
        // an empty list on any failure.
        List<SMSInfo> SMSInfos = new ArrayList<SMSInfo>();
        db = dHelper.getReadableDatabase();
        try {
            Cursor cursor = db.rawQuery("select * from " + TABLE_NAME, null);
            while (cursor.moveToNext()) {
                // Columns are looked up by name, so the SELECT * column order does not matter.
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                int dbId = cursor.getInt(cursor.getColumnIndex("dbId"));
                int threadId = cursor.getInt(cursor.getColumnIndex("threadId"));
                String address = cursor.getString(cursor.getColumnIndex("address"));
                String body = cursor.getString(cursor.getColumnIndex("body"));
                String person = cursor.getString(cursor.getColumnIndex("person"));
                String random_pic = cursor.getString(cursor.getColumnIndex("touXiangUrl"));
                int type = cursor.getInt(cursor.getColumnIndex("type"));
                long date = cursor.getLong(cursor.getColumnIndex("date"));
                int read = cursor.getInt(cursor.getColumnIndex("read"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                String serviceCenter = cursor.getString(cursor.getColumnIndex("serviceCenter"));
                String customStatus = cursor.getString(cursor.getColumnIndex("customStatus"));

                // Argument order differs from the table's column order (dbId second, type third,
                // body after status), so it must match the SMSInfo constructor, not the schema.
                SMSInfo info = new SMSInfo(id,dbId, type, threadId, address, person, date, random_pic, read, status, body, serviceCenter,customStatus);
                SMSInfos.add(info);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return SMSInfos;
    }

    /**
     * @desp: 通过收信人的电话号码address找到它所有的记录
     */
    public synchronized List<SMSInfo> query(String addressValue) {

        List<SMSInfo> SMSInfos = new ArrayList<SMSInfo>();
        db = dHelper.getReadableDatabase();
        try {
            // Exact match on address, so numbers stored with and without a country prefix are
            // treated as different conversations.
            Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where address=?", new String[]{String.valueOf(addressValue)});
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                int dbId = cursor.getInt(cursor.getColumnIndex("dbId"));
                int threadId = cursor.getInt(cursor.getColumnIndex("threadId"));
                String address = cursor.getString(cursor.getColumnIndex("address"));
                String body = cursor.getString(cursor.getColumnIndex("body"));
                String person = cursor.getString(cursor.getColumnIndex("person"));
                String random_pic = cursor.getString(cursor.getColumnIndex("touXiangUrl"));
                int type = cursor.getInt(cursor.getColumnIndex("type"));
                long date = cursor.getLong(cursor.getColumnIndex("date"));
                int read = cursor.getInt(cursor.getColumnIndex("read"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                String serviceCenter = cursor.getString(cursor.getColumnIndex("serviceCenter"));
                String customStatus = cursor.getString(cursor.getColumnIndex("customStatus"));

                SMSInfo info = new SMSInfo(id,dbId, type, threadId, address, person, date, random_pic, read, status, body, serviceCenter,customStatus);
                SMSInfos.add(info);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return SMSInfos;
    }

    /**
     * @desp: 通过SQLite自动生成的ID搜索对话条目
     */
    public synchronized List<SMSInfo> queryById(int dbIdValue) {
        List<SMSInfo> SMSInfos = new ArrayList<SMSInfo>();
        db = dHelper.getReadableDatabase();
        try {
            // The int is concatenated into the SQL. dbId is the primary key, so at most one row
            // comes back and only the first is read.
            Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where dbId=" + dbIdValue, null);
            if (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                int dbId = cursor.getInt(cursor.getColumnIndex("dbId"));
                int threadId = cursor.getInt(cursor.getColumnIndex("threadId"));
                String address = cursor.getString(cursor.getColumnIndex("address"));
                String body = cursor.getString(cursor.getColumnIndex("body"));
                String person = cursor.getString(cursor.getColumnIndex("person"));
                String random_pic = cursor.getString(cursor.getColumnIndex("touXiangUrl"));
                int type = cursor.getInt(cursor.getColumnIndex("type"));
                long date = cursor.getLong(cursor.getColumnIndex("date"));
                int read = cursor.getInt(cursor.getColumnIndex("read"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                String serviceCenter = cursor.getString(cursor.getColumnIndex("serviceCenter"));
                String customStatus = cursor.getString(cursor.getColumnIndex("customStatus"));

                SMSInfo info = new SMSInfo(id,dbId, type, threadId, address, person, date, random_pic, read, status, body, serviceCenter,customStatus);
                SMSInfos.add(info);
                cursor.close();
                db.close();
                // The finally block still runs after this return.
                return SMSInfos;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return SMSInfos;
    }

    /**
     * @desp: 判断所有条目的已读字段
     */
    public synchronized boolean idHasWD() {

        // Collects one flag for each row whose type is 1, true when that row is marked read.
        List<Boolean> booleans = new ArrayList<>();
        db = dHelper.getReadableDatabase();

        try {
            // type and read are read as strings; stored INTEGER values come back as text such as
            // "1". A null type throws inside the loop, and the catch below then ends the scan.
            Cursor cursor = db.query(false, TABLE_NAME, new String[]{"type", "read"}, null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                String read = cursor.getString(cursor.getColumnIndex("read"));
                String type = cursor.getString(cursor.getColumnIndex("type"));
                if (type.equals("1")) {
                    if (read.equals("1")) {
                        booleans.add(true);
                    } else {
                        booleans.add(false);
                    }
                }

            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }

        // Returns true as soon as any type-1 row is unread. For example, rows (type 1, read 0) and
        // (type 2, read 0) give true. No type-1 rows, or a failure before any were read, gives
        // false.
        for (int i = 0; i < booleans.size(); i++) {
            if (!booleans.get(i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @desp: 按日期倒序获取不重复的对话地址，含"1000"的地址只设为已读，不返回
     */
    public synchronized List<String> queryParentAddress() {

        List<String> smsInfos = new ArrayList<String>();
        db = dHelper.getReadableDatabase();
        try {
            // DISTINCT on address alone yields each address once, ordered by date descending.
            Cursor cursor = db.query(true, TABLE_NAME, new String[]{"address"}, null, null, null, null, "date desc", null);
            while (cursor.moveToNext()) {
                String address = cursor.getString(cursor.getColumnIndex("address"));
                // Substring test: "+8610001234" contains "1000", so it is marked read and left out
                // of the result.
                if (address.contains("1000")) {
                    // Allowed inside this synchronized method because Java monitors are reentrant.
                    // setRead opens its own database and replaces the shared db field while this
                    // cursor is still iterating.
                    setRead(address);
                } else {
                    smsInfos.add(address);
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return smsInfos;
    }

    /**
     * @desp: 设置短信已读，是设置对话条目
     */
    public synchronized void setRead(String address) {
        db = dHelper.getWritableDatabase();
        try {
            db.beginTransaction();

            // Marks every row of the conversation read, whatever its type.
            db.execSQL("UPDATE " + SMSSQLliteManeger.this.TABLE_NAME + " SET read=1 WHERE address=?",
                    new Object[]{String.valueOf(address)});
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
            db.close();
        }
    }

    /**
     * desp： 获得黑名单列表
     * param: 需要查询的黑名单号码
     * return: true表示不在黑名单，false表示在黑名单
     */
    public synchronized static boolean getBlacNumberList(String number) {

        if (blackNumbers == null) {
            blackNumbers = new ArrayList<>();
        }
        // Cleared so entries loaded by earlier calls do not pile up; the list reflects the table
        // at call time.
        blackNumbers.clear();

        SQLiteDatabase db = blackNumberDBHelper.getReadableDatabase();
        // Runs outside the try, so a failing query propagates and the cursor and database below
        // are not reached.
        Cursor cursor = db.rawQuery("select * from blackNumber", null);
        Logger.d("getBlacNumberList: 经过了该方法");
        try {
            while (cursor.moveToNext()) {
                String numberValue = cursor.getString(cursor.getColumnIndex("numberValue"));
                blackNumbers.add(numberValue);
                Logger.d("getBlacNumberList: " + blackNumbers.toString());
            }
        } catch (Exception e) {
            Logger.d(TAG, "getBlacNumberList: " + e.getMessage());
        } finally {
            cursor.close();
            db.close();
        }

        // true means not blacklisted. Matching is by substring, so "+8613800001111" is blocked by
        // an entry "13800001111".
        boolean flag = true;
        for (String bNumber : blackNumbers) {
            if (number.contains(bNumber)) {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * Inner class so it can read the outer DB_NAME and TABLE_NAME fields when creating the
     * database.
     */
    class DBHelper extends SQLiteOpenHelper {


        public DBHelper(Context context) {
            // Schema version 2; a file with a lower version is passed to onUpgrade instead of
            // onCreate.
            super(context, DB_NAME, null, 2);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // dbId is the autoincrementing key that insert, update, queryById and deleteByDBId
            // use; id and threadId are stored as plain integers next to it.
            db.execSQL("CREATE TABLE "
                    + TABLE_NAME
                    + "(dbId INTEGER PRIMARY KEY AUTOINCREMENT,id INTEGER,threadId INTEGER, address VARCHAR, body VARCHAR,"
                    + "person VARCHAR,touXiangUrl VARCHAR,type INTEGER,date LONG,read INTEGER,status INTEGER," +
                    "serviceCenter VARCHAR,customStatus VARCHAR)");

        }

        @Override
        public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {

        }

    }
}
