/*
 * Maps PhoneCallLogEntity objects to rows of PHONE_CALL_LOG_ENTITY for the greenDAO base class,
 * which builds the statements and cursors and calls back here. bindValues writes the 27 fields as
 * parameters 1 to 27, and readEntity reads them back from cursor columns offset to offset+26.
 * Properties gives each field the same ordinal, so all three must keep the column order of
 * createTable. The Long id is an autoincrement primary key: a null id lets SQLite assign one,
 * updateKeyAfterInsert copies it back into the entity, and hasKey and getKey report it from then
 * on. Three booleans are stored as integers 0 or 1, and the other fields are nullable text.
 */
package com.torvetec.inside.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torvetec.inside.entity.PhoneCallLogEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PHONE_CALL_LOG_ENTITY".
 */
public class PhoneCallLogEntityDao extends AbstractDao<PhoneCallLogEntity, Long> {

    /**
     * Must match the quoted table name written into the SQL of createTable and dropTable, since
     * neither uses this constant.
     */
    public static final String TABLENAME = "PHONE_CALL_LOG_ENTITY";

    /**
     * Properties of entity PhoneCallLogEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks _id as the primary key. Its column name is _id rather than an
         * upper-case name like the others, so queries should take the column name from this
         * property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The three boolean properties use the primitive type, so they can never be null, and they
         * map to the NOT NULL integer columns.
         */
        public final static Property IsAppCall = new Property(1, boolean.class, "isAppCall", false, "IS_APP_CALL");
        public final static Property IsCallIn = new Property(2, boolean.class, "isCallIn", false, "IS_CALL_IN");
        public final static Property IsCsCall = new Property(3, boolean.class, "isCsCall", false, "IS_CS_CALL");
        /**
         * From here on, each ordinal is the cursor offset and, plus one, the bind parameter
         * number; for example, recordAddress is column 4 and parameter 5.
         */
        public final static Property RecordAddress = new Property(4, String.class, "recordAddress", false, "RECORD_ADDRESS");
        public final static Property RecordId = new Property(5, String.class, "recordId", false, "RECORD_ID");
        public final static Property Recordno = new Property(6, String.class, "recordno", false, "RECORDNO");
        public final static Property UserId = new Property(7, String.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(8, String.class, "userName", false, "USER_NAME");
        public final static Property Userdetails = new Property(9, String.class, "userdetails", false, "USERDETAILS");
        public final static Property Deptid = new Property(10, String.class, "deptid", false, "DEPTID");
        public final static Property Deptname = new Property(11, String.class, "deptname", false, "DEPTNAME");
        public final static Property Userphone = new Property(12, String.class, "userphone", false, "USERPHONE");
        public final static Property Calltime = new Property(13, String.class, "calltime", false, "CALLTIME");
        public final static Property Calluserid = new Property(14, String.class, "calluserid", false, "CALLUSERID");
        public final static Property CallUserName = new Property(15, String.class, "callUserName", false, "CALL_USER_NAME");
        public final static Property CallUserPhone = new Property(16, String.class, "callUserPhone", false, "CALL_USER_PHONE");
        public final static Property CallType = new Property(17, String.class, "callType", false, "CALL_TYPE");
        public final static Property HouseDetails = new Property(18, String.class, "houseDetails", false, "HOUSE_DETAILS");
        public final static Property SimCode = new Property(19, String.class, "simCode", false, "SIM_CODE");
        public final static Property Coordinate = new Property(20, String.class, "coordinate", false, "COORDINATE");
        public final static Property Houguestid = new Property(21, String.class, "houguestid", false, "HOUGUESTID");
        public final static Property TalkTime = new Property(22, String.class, "talkTime", false, "TALK_TIME");
        public final static Property ContractId = new Property(23, String.class, "contractId", false, "CONTRACT_ID");
        public final static Property ContractNo = new Property(24, String.class, "contractNo", false, "CONTRACT_NO");
        public final static Property HouseType = new Property(25, String.class, "houseType", false, "HOUSE_TYPE");
        /**
         * GuestSource, ordinal 26, is the last column. A new property would take ordinal 27, a new
         * column at the end of createTable, parameter 28 in both bindValues overloads and
         * offset+27 in both readEntity methods.
         */
        public final static Property GuestSource = new Property(26, String.class, "guestSource", false, "GUEST_SOURCE");
    }


    public PhoneCallLogEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session variant lets the base class reach the owning DaoSession; both constructors only
     * pass their arguments through.
     */
    public PhoneCallLogEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, running again leaves an existing table in place; with false, an existing
        // table makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id an alias of SQLite's rowid, so the rowid returned by an
        // insert is the new _id. AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"PHONE_CALL_LOG_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"IS_APP_CALL\" INTEGER NOT NULL ," + // 1: isAppCall
                "\"IS_CALL_IN\" INTEGER NOT NULL ," + // 2: isCallIn
                "\"IS_CS_CALL\" INTEGER NOT NULL ," + // 3: isCsCall
                "\"RECORD_ADDRESS\" TEXT," + // 4: recordAddress
                "\"RECORD_ID\" TEXT," + // 5: recordId
                "\"RECORDNO\" TEXT," + // 6: recordno
                "\"USER_ID\" TEXT," + // 7: userId
                "\"USER_NAME\" TEXT," + // 8: userName
                "\"USERDETAILS\" TEXT," + // 9: userdetails
                "\"DEPTID\" TEXT," + // 10: deptid
                "\"DEPTNAME\" TEXT," + // 11: deptname
                "\"USERPHONE\" TEXT," + // 12: userphone
                "\"CALLTIME\" TEXT," + // 13: calltime
                "\"CALLUSERID\" TEXT," + // 14: calluserid
                "\"CALL_USER_NAME\" TEXT," + // 15: callUserName
                "\"CALL_USER_PHONE\" TEXT," + // 16: callUserPhone
                "\"CALL_TYPE\" TEXT," + // 17: callType
                "\"HOUSE_DETAILS\" TEXT," + // 18: houseDetails
                "\"SIM_CODE\" TEXT," + // 19: simCode
                "\"COORDINATE\" TEXT," + // 20: coordinate
                "\"HOUGUESTID\" TEXT," + // 21: houguestid
                "\"TALK_TIME\" TEXT," + // 22: talkTime
                "\"CONTRACT_ID\" TEXT," + // 23: contractId
                "\"CONTRACT_NO\" TEXT," + // 24: contractNo
                "\"HOUSE_TYPE\" TEXT," + // 25: houseType
                "\"GUEST_SOURCE\" TEXT);"); // 26: guestSource
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table together with every stored call log. With false, a missing table makes
        // execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PHONE_CALL_LOG_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PhoneCallLogEntity entity) {
        // Statements are reused across rows, so clearing first resets every parameter to NULL.
        // Null fields below are then skipped; without the clear they would keep the previous
        // entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so an insert lets SQLite pick the next _id. A set id
        // is written as given, and a plain insert of an id already present fails on the primary
        // key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Booleans are bound without null checks as 1 or 0, matching the NOT NULL columns; for
        // example, isAppCall true binds 1 at parameter 2.
        stmt.bindLong(2, entity.getIsAppCall() ? 1L: 0L);
        stmt.bindLong(3, entity.getIsCallIn() ? 1L: 0L);
        stmt.bindLong(4, entity.getIsCsCall() ? 1L: 0L);
 
        // From here, each text field binds at its ordinal plus one, and a null field stays NULL
        // because of the clear above.
        String recordAddress = entity.getRecordAddress();
        if (recordAddress != null) {
            stmt.bindString(5, recordAddress);
        }
 
        String recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindString(6, recordId);
        }
 
        String recordno = entity.getRecordno();
        if (recordno != null) {
            stmt.bindString(7, recordno);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(8, userId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(9, userName);
        }
 
        String userdetails = entity.getUserdetails();
        if (userdetails != null) {
            stmt.bindString(10, userdetails);
        }
 
        String deptid = entity.getDeptid();
        if (deptid != null) {
            stmt.bindString(11, deptid);
        }
 
        String deptname = entity.getDeptname();
        if (deptname != null) {
            stmt.bindString(12, deptname);
        }
 
        String userphone = entity.getUserphone();
        if (userphone != null) {
            stmt.bindString(13, userphone);
        }
 
        String calltime = entity.getCalltime();
        if (calltime != null) {
            stmt.bindString(14, calltime);
        }
 
        String calluserid = entity.getCalluserid();
        if (calluserid != null) {
            stmt.bindString(15, calluserid);
        }
 
        String callUserName = entity.getCallUserName();
        if (callUserName != null) {
            stmt.bindString(16, callUserName);
        }
 
        String callUserPhone = entity.getCallUserPhone();
        if (callUserPhone != null) {
            stmt.bindString(17, callUserPhone);
        }
 
        String callType = entity.getCallType();
        if (callType != null) {
            stmt.bindString(18, callType);
        }
 
        String houseDetails = entity.getHouseDetails();
        if (houseDetails != null) {
            stmt.bindString(19, houseDetails);
        }
 
        String simCode = entity.getSimCode();
        if (simCode != null) {
            stmt.bindString(20, simCode);
        }
 
        String coordinate = entity.getCoordinate();
        if (coordinate != null) {
            stmt.bindString(21, coordinate);
        }
 
        String houguestid = entity.getHouguestid();
        if (houguestid != null) {
            stmt.bindString(22, houguestid);
        }
 
        String talkTime = entity.getTalkTime();
        if (talkTime != null) {
            stmt.bindString(23, talkTime);
        }
 
        String contractId = entity.getContractId();
        if (contractId != null) {
            stmt.bindString(24, contractId);
        }
 
        String contractNo = entity.getContractNo();
        if (contractNo != null) {
            stmt.bindString(25, contractNo);
        }
 
        String houseType = entity.getHouseType();
        if (houseType != null) {
            stmt.bindString(26, houseType);
        }
 
        String guestSource = entity.getGuestSource();
        if (guestSource != null) {
            // guestSource binds as parameter 27, the last one, which must equal the column count
            // in createTable.
            stmt.bindString(27, guestSource);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PhoneCallLogEntity entity) {
        // Same binding as the DatabaseStatement overload, but on the platform SQLiteStatement. The
        // two must change together, or rows written by the two paths would differ.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Same 1/0 encoding as the other overload; both must agree with the nonzero test in
        // readEntity.
        stmt.bindLong(2, entity.getIsAppCall() ? 1L: 0L);
        stmt.bindLong(3, entity.getIsCallIn() ? 1L: 0L);
        stmt.bindLong(4, entity.getIsCsCall() ? 1L: 0L);
 
        String recordAddress = entity.getRecordAddress();
        if (recordAddress != null) {
            stmt.bindString(5, recordAddress);
        }
 
        String recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindString(6, recordId);
        }
 
        String recordno = entity.getRecordno();
        if (recordno != null) {
            stmt.bindString(7, recordno);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(8, userId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(9, userName);
        }
 
        String userdetails = entity.getUserdetails();
        if (userdetails != null) {
            stmt.bindString(10, userdetails);
        }
 
        String deptid = entity.getDeptid();
        if (deptid != null) {
            stmt.bindString(11, deptid);
        }
 
        String deptname = entity.getDeptname();
        if (deptname != null) {
            stmt.bindString(12, deptname);
        }
 
        String userphone = entity.getUserphone();
        if (userphone != null) {
            stmt.bindString(13, userphone);
        }
 
        String calltime = entity.getCalltime();
        if (calltime != null) {
            stmt.bindString(14, calltime);
        }
 
        String calluserid = entity.getCalluserid();
        if (calluserid != null) {
            stmt.bindString(15, calluserid);
        }
 
        String callUserName = entity.getCallUserName();
        if (callUserName != null) {
            stmt.bindString(16, callUserName);
        }
 
        String callUserPhone = entity.getCallUserPhone();
        if (callUserPhone != null) {
            stmt.bindString(17, callUserPhone);
        }
 
        String callType = entity.getCallType();
        if (callType != null) {
            stmt.bindString(18, callType);
        }
 
        String houseDetails = entity.getHouseDetails();
        if (houseDetails != null) {
            stmt.bindString(19, houseDetails);
        }
 
        String simCode = entity.getSimCode();
        if (simCode != null) {
            stmt.bindString(20, simCode);
        }
 
        String coordinate = entity.getCoordinate();
        if (coordinate != null) {
            stmt.bindString(21, coordinate);
        }
 
        String houguestid = entity.getHouguestid();
        if (houguestid != null) {
            stmt.bindString(22, houguestid);
        }
 
        String talkTime = entity.getTalkTime();
        if (talkTime != null) {
            stmt.bindString(23, talkTime);
        }
 
        String contractId = entity.getContractId();
        if (contractId != null) {
            stmt.bindString(24, contractId);
        }
 
        String contractNo = entity.getContractNo();
        if (contractNo != null) {
            stmt.bindString(25, contractNo);
        }
 
        String houseType = entity.getHouseType();
        if (houseType != null) {
            stmt.bindString(26, houseType);
        }
 
        String guestSource = entity.getGuestSource();
        if (guestSource != null) {
            stmt.bindString(27, guestSource);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset. A NULL there yields null instead of being read as a
        // number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PhoneCallLogEntity readEntity(Cursor cursor, int offset) {
        // offset shifts every column; for example, with offset 2, isAppCall is read from column 3.
        // Booleans use getShort != 0, so any nonzero stored value reads as true, and NULL text
        // columns become null.
        PhoneCallLogEntity entity = new PhoneCallLogEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0, // isAppCall
            cursor.getShort(offset + 2) != 0, // isCallIn
            cursor.getShort(offset + 3) != 0, // isCsCall
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // recordAddress
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // recordId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // recordno
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // userId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // userName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // userdetails
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // deptid
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // deptname
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // userphone
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // calltime
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // calluserid
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // callUserName
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // callUserPhone
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // callType
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // houseDetails
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // simCode
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // coordinate
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // houguestid
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // talkTime
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // contractId
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // contractNo
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // houseType
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26) // guestSource
        );
        // Returns a new instance on each call; the three-argument readEntity below refills an
        // existing one instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PhoneCallLogEntity entity, int offset) {
        // Uses the same column offsets and conversions as the constructor path, including the id,
        // so both read methods must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsAppCall(cursor.getShort(offset + 1) != 0);
        entity.setIsCallIn(cursor.getShort(offset + 2) != 0);
        entity.setIsCsCall(cursor.getShort(offset + 3) != 0);
        entity.setRecordAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRecordId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRecordno(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUserdetails(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDeptid(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDeptname(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUserphone(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCalltime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCalluserid(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCallUserName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCallUserPhone(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCallType(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setHouseDetails(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSimCode(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCoordinate(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setHouguestid(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setTalkTime(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setContractId(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setContractNo(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setHouseType(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        // Like the constructor path, this overwrites every field, so a NULL column clears any
        // value the entity held before.
        entity.setGuestSource(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PhoneCallLogEntity entity, long rowId) {
        // Called after an insert with the new rowid. Since _id aliases the rowid, storing it makes
        // hasKey true; for example, an entity inserted with a null id that received rowid 42 now
        // returns 42 from getKey.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PhoneCallLogEntity entity) {
        // Null-safe here, unlike hasKey, which calls getId directly and needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PhoneCallLogEntity entity) {
        // True only once an id has been set, either by the caller or by updateKeyAfterInsert; an
        // entity built with a null id reports no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that PhoneCallLogEntity instances can be changed in place, which
        // the setter-based readEntity and updateKeyAfterInsert rely on.
        return true;
    }
    
}
