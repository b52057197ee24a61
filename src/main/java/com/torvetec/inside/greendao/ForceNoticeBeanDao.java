/*
 * Maps ForceNoticeBean objects to rows of a five-column table that has no primary key. createTable
 * and dropTable manage the schema, bindValues writes an object's fields into a statement, and
 * readEntity rebuilds objects from cursor rows. The message body is the only field stored through
 * ForceNoticeConverter, which turns it into text on write and back into a ForceNoticeMsgBean on
 * read. Because the key type is Void, the key methods report that no key exists.
 */
package com.torvetec.inside.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tortanix.nettylibrary.entity.ForceNoticeBean;
import com.tortanix.nettylibrary.entity.ForceNoticeConverter;
import com.tortanix.nettylibrary.entity.ForceNoticeMsgBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FORCE_NOTICE_BEAN".
*/
public class ForceNoticeBeanDao extends AbstractDao<ForceNoticeBean, Void> {

    public static final String TABLENAME = "FORCE_NOTICE_BEAN";

    /**
     * Properties of entity ForceNoticeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 fix the column order shared by createTable, bindValues and readEntity.
         * Bind indices are the ordinal plus one, and cursor positions are offset plus the ordinal,
         * so READ_TIMES is bound at 5 and read at offset + 4.
         */
        public final static Property MsgBody = new Property(0, String.class, "msgBody", false, "MSG_BODY");
        public final static Property CmdCode = new Property(1, String.class, "cmdCode", false, "CMD_CODE");
        public final static Property MsgId = new Property(2, String.class, "msgId", false, "MSG_ID");
        public final static Property Createtime = new Property(3, String.class, "createtime", false, "CREATETIME");
        public final static Property ReadTimes = new Property(4, int.class, "readTimes", false, "READ_TIMES");
    }

    /**
     * Converts MSG_BODY in both directions, and is only called on non-null values.
     */
    private final ForceNoticeConverter msgBodyConverter = new ForceNoticeConverter();

    public ForceNoticeBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session-aware constructor used by DaoSession; the single-argument constructor above leaves
     * the DAO without a session.
     */
    public ForceNoticeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table causes no SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FORCE_NOTICE_BEAN\" (" + //
                "\"MSG_BODY\" TEXT," + // 0: msgBody
                "\"CMD_CODE\" TEXT," + // 1: cmdCode
                "\"MSG_ID\" TEXT," + // 2: msgId
                "\"CREATETIME\" TEXT," + // 3: createtime
                "\"READ_TIMES\" INTEGER NOT NULL );"); // 4: readTimes
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FORCE_NOTICE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ForceNoticeBean entity) {
        // Clearing first makes any field skipped below bind as NULL instead of keeping a value
        // bound earlier on the same statement.
        stmt.clearBindings();
 
        ForceNoticeMsgBean msgBody = entity.getMsgBody();
        if (msgBody != null) {
            stmt.bindString(1, msgBodyConverter.convertToDatabaseValue(msgBody));
        }
 
        String cmdCode = entity.getCmdCode();
        if (cmdCode != null) {
            stmt.bindString(2, cmdCode);
        }
 
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(3, msgId);
        }
 
        String createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindString(4, createtime);
        }
        // readTimes is a primitive int and its column is NOT NULL, so it is always bound with no
        // null check.
        stmt.bindLong(5, entity.getReadTimes());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ForceNoticeBean entity) {
        // Binds exactly as the DatabaseStatement overload does, for the raw Android statement
        // type. The two overloads must stay in step, or rows would differ depending on which
        // statement type is used.
        stmt.clearBindings();
 
        ForceNoticeMsgBean msgBody = entity.getMsgBody();
        if (msgBody != null) {
            stmt.bindString(1, msgBodyConverter.convertToDatabaseValue(msgBody));
        }
 
        String cmdCode = entity.getCmdCode();
        if (cmdCode != null) {
            stmt.bindString(2, cmdCode);
        }
 
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(3, msgId);
        }
 
        String createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindString(4, createtime);
        }
        stmt.bindLong(5, entity.getReadTimes());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no primary key, so there is no key column to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public ForceNoticeBean readEntity(Cursor cursor, int offset) {
        // offset is the position of this entity's first column in the cursor row, 0 for a plain
        // query. A NULL MSG_BODY yields a null body without calling the converter.
        ForceNoticeBean entity = new ForceNoticeBean( //
            cursor.isNull(offset + 0) ? null : msgBodyConverter.convertToEntityProperty(cursor.getString(offset + 0)), // msgBody
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cmdCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // msgId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // createtime
            cursor.getInt(offset + 4) // readTimes
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ForceNoticeBean entity, int offset) {
        // Overwrites every field of an existing object from the row, with the same null handling
        // as the constructor path above.
        entity.setMsgBody(cursor.isNull(offset + 0) ? null : msgBodyConverter.convertToEntityProperty(cursor.getString(offset + 0)));
        entity.setCmdCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMsgId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreatetime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReadTimes(cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(ForceNoticeBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(ForceNoticeBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(ForceNoticeBean entity) {
        // Always false, because there is no key column an entity could have filled in.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
