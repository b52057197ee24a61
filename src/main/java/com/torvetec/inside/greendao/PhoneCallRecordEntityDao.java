package com.torvetec.inside.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torvetec.inside.entity.PhoneCallRecordEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PHONE_CALL_RECORD_ENTITY".
 */
public class PhoneCallRecordEntityDao extends AbstractDao<PhoneCallRecordEntity, Long> {

    public static final String TABLENAME = "PHONE_CALL_RECORD_ENTITY";

    /**
     * Properties of entity PhoneCallRecordEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RecordId = new Property(1, String.class, "recordId", false, "RECORD_ID");
        public final static Property RecordAddress = new Property(2, String.class, "recordAddress", false, "RECORD_ADDRESS");
        public final static Property TalkTime = new Property(3, String.class, "talkTime", false, "TALK_TIME");
        public final static Property CallType = new Property(4, String.class, "callType", false, "CALL_TYPE");
        public final static Property UploadTimes = new Property(5, int.class, "uploadTimes", false, "UPLOAD_TIMES");
    }


    public PhoneCallRecordEntityDao(DaoConfig config) {
        super(config);
    }
    
    public PhoneCallRecordEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PHONE_CALL_RECORD_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RECORD_ID\" TEXT," + // 1: recordId
                "\"RECORD_ADDRESS\" TEXT," + // 2: recordAddress
                "\"TALK_TIME\" TEXT," + // 3: talkTime
                "\"CALL_TYPE\" TEXT," + // 4: callType
                "\"UPLOAD_TIMES\" INTEGER NOT NULL );"); // 5: uploadTimes
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PHONE_CALL_RECORD_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PhoneCallRecordEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindString(2, recordId);
        }
 
        String recordAddress = entity.getRecordAddress();
        if (recordAddress != null) {
            stmt.bindString(3, recordAddress);
        }
 
        String talkTime = entity.getTalkTime();
        if (talkTime != null) {
            stmt.bindString(4, talkTime);
        }
 
        String callType = entity.getCallType();
        if (callType != null) {
            stmt.bindString(5, callType);
        }
 
        stmt.bindLong(6, entity.getUploadTimes());
    }

    /**
     * Mirrors the DatabaseStatement overload; any change to the binding must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PhoneCallRecordEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindString(2, recordId);
        }
 
        String recordAddress = entity.getRecordAddress();
        if (recordAddress != null) {
            stmt.bindString(3, recordAddress);
        }
 
        String talkTime = entity.getTalkTime();
        if (talkTime != null) {
            stmt.bindString(4, talkTime);
        }
 
        String callType = entity.getCallType();
        if (callType != null) {
            stmt.bindString(5, callType);
        }
 
        stmt.bindLong(6, entity.getUploadTimes());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PhoneCallRecordEntity readEntity(Cursor cursor, int offset) {
        PhoneCallRecordEntity entity = new PhoneCallRecordEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // recordId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // recordAddress
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // talkTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // callType
            cursor.getInt(offset + 5) // uploadTimes
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PhoneCallRecordEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRecordId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRecordAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTalkTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCallType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUploadTimes(cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PhoneCallRecordEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PhoneCallRecordEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PhoneCallRecordEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
