/*
 * Reads SMS messages from the platform SMS content provider into SMSInfo objects and writes new
 * ones back through the same provider. One eagerly built instance is shared, and getInstance
 * stores the caller's Context in a static field that both getSMSList and insert use for their
 * ContentResolver. The SMS_URI_* strings name the provider folders a caller passes as the path.
 * Columns keeps the column names, so the projection, the cursor reads and the insert values all
 * use the same keys.
 */
package com.torvetec.inside.sms.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.torvetec.inside.sms.entity.SMSInfo;

import java.util.ArrayList;
import java.util.List;

public class SMSHelper {

    /**
     * Built when the class loads, so every caller of getInstance gets this same object.
     */
    private static SMSHelper mSmsHelper = new SMSHelper();
    /**
     * Overwritten by each getInstance call, so queries and inserts run with whichever Context was
     * passed last; because the instance can only be reached through getInstance, this field is
     * always set before either method runs.
     */
    private static Context mContext;

    private SMSHelper() {

    }

    public static SMSHelper getInstance(Context context) {
        mContext = context;
        return mSmsHelper;
    }

    /**
     * 短信的主URI
     */
    public static final String SMS_URI_ALL = "content://sms/";

    /**
     * 收件箱短信
     */
    public static final String SMS_URI_INBOX = "content://sms/inbox";

    /**
     * 发件箱短信
     */
    public static final String SMS_URI_SEND = "content://sms/sent";

    /**
     * 草稿箱短信
     */
    public static final String SMS_URI_DRAFT = "content://sms/draft";

    /**
     * failed短信
     */
    public static final String SMS_URI_FAILED = "content://sms/failed";

    /**
     * 发送队列短信
     */
    public static final String SMS_URI_QUEUED = "content://sms/queued";

    /**
     * 短信数据库列名
     */
    public static class Columns {

        /** 数据库id */
        public static final String COLUMN_ID = "_id";
        /** 短信类型（所在文件夹） */
        public static final String COLUMN_TYPE = "type";
        /** 这个短信属于哪个thread 对话 */
        public static final String COLUMN_THREAD_ID = "thread_id";
        /** 对方号码 */
        public static final String COLUMN_ADDRESS = "address";
        /** 联系人 */
        public static final String COLUMN_PERSON = "person";
        /** 日期，long型 */
        public static final String COLUMN_DATE = "date";
        /** 协议 */
        public static final String COLUMN_PROTOCOL = "protocol";
        /** 0 是未读，1 是已读 */
        public static final String COLUMN_READ = "read";
        /** 短信状态 */
        public static final String COLUMN_STATUS = "status";
        /** 短信内容 */
        public static final String COLUMN_BODY = "body";
        /** 短信服务中心 */
        public static final String COLUMN_SERVICE_CENTER = "service_center";

    }

    /**
     * Returns every message under the given content URI path (for example SMS_URI_INBOX), newest
     * first, with one SMSInfo per row; the list is empty rather than null when nothing comes back.
     */
    public List<SMSInfo> getSMSList(String path) {
        List<SMSInfo> list = new ArrayList<>();
        String[] projection = new String[] {
                Columns.COLUMN_ID,
                Columns.COLUMN_TYPE,
                Columns.COLUMN_THREAD_ID,
                Columns.COLUMN_ADDRESS,
                Columns.COLUMN_PERSON,
                Columns.COLUMN_DATE,
                Columns.COLUMN_PROTOCOL,
                Columns.COLUMN_READ,
                Columns.COLUMN_STATUS,
                Columns.COLUMN_BODY,
                Columns.COLUMN_SERVICE_CENTER
        };

        // A null selection and null arguments select every row under the path, and "date desc"
        // sorts by the date column, largest value first.
        Cursor cursor = mContext.getContentResolver().query(
                Uri.parse(path),    //要查询的URL
                projection,         //返回的数据类型
                null,               //条件
                null,               //条件数组
                "date desc"         //排序规则
        );

        // The resolver can return a null cursor, in which case the loop is skipped and the empty
        // list is returned.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                SMSInfo info = new SMSInfo();
                // Each value is looked up by column name rather than position, so the read order
                // does not need to match the projection order.
                info.setId(cursor.getInt(cursor.getColumnIndex(Columns.COLUMN_ID)));
                info.setType(cursor.getInt(cursor.getColumnIndex(Columns.COLUMN_TYPE)));
                info.setThreadId(cursor.getInt(cursor.getColumnIndex(Columns.COLUMN_THREAD_ID)));
                info.setAddress(cursor.getString(cursor.getColumnIndex(Columns.COLUMN_ADDRESS)));
                info.setPerson(cursor.getString(cursor.getColumnIndex(Columns.COLUMN_PERSON)));
                info.setDate(cursor.getLong(cursor.getColumnIndex(Columns.COLUMN_DATE)));
                info.setProtocol(cursor.getString(cursor.getColumnIndex(Columns.COLUMN_PROTOCOL)));
                info.setRead(cursor.getInt(cursor.getColumnIndex(Columns.COLUMN_READ)));
                info.setStatus(cursor.getInt(cursor.getColumnIndex(Columns.COLUMN_STATUS)));
                info.setBody(cursor.getString(cursor.getColumnIndex(Columns.COLUMN_BODY)));
                info.setServiceCenter(cursor.getString(cursor.getColumnIndex(Columns.COLUMN_SERVICE_CENTER)));
                list.add(info);
            }
            // Closed only after every row has been copied into the list, because the SMSInfo
            // objects do not keep a reference to the cursor.
            cursor.close();
        }
        return list;
    }

    /**
     * Writes nine fields of info as a new row under path; _id and thread_id are not written, so
     * their values are left to the provider.
     */
    public void insert(String path, SMSInfo info) {
        ContentValues cv = new ContentValues();
        cv.put(Columns.COLUMN_TYPE, info.getType());
        cv.put(Columns.COLUMN_ADDRESS, info.getAddress());
        cv.put(Columns.COLUMN_PERSON, info.getPerson());
        cv.put(Columns.COLUMN_DATE, info.getDate());
        cv.put(Columns.COLUMN_PROTOCOL, info.getProtocol());
        cv.put(Columns.COLUMN_READ, info.getRead());
        cv.put(Columns.COLUMN_STATUS, info.getStatus());
        cv.put(Columns.COLUMN_BODY, info.getBody());
        cv.put(Columns.COLUMN_SERVICE_CENTER, info.getServiceCenter());
        // The Uri returned for the new row is discarded, so callers cannot learn the inserted id
        // from this method.
        mContext.getContentResolver().insert(Uri.parse(path), cv);
    }
}
