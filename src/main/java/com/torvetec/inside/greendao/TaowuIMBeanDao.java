package com.torvetec.inside.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torvetec.inside.entity.TaowuIMBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TAOWU_IMBEAN".
 *
 * The key is the message id msgid (column _id); columns follow the entity constructor's order.
 */
public class TaowuIMBeanDao extends AbstractDao<TaowuIMBean, Long> {

    public static final String TABLENAME = "TAOWU_IMBEAN";

    /**
     * Properties of entity TaowuIMBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Msgid = new Property(0, Long.class, "msgid", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Agent = new Property(2, String.class, "agent", false, "AGENT");
        public final static Property Company = new Property(3, String.class, "company", false, "COMPANY");
        public final static Property Value = new Property(4, String.class, "value", false, "VALUE");
        public final static Property Time = new Property(5, long.class, "time", false, "TIME");
        public final static Property Timestamp = new Property(6, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Customer = new Property(7, String.class, "customer", false, "CUSTOMER");
        public final static Property Direction = new Property(8, String.class, "direction", false, "DIRECTION");
        public final static Property Ctype = new Property(9, String.class, "ctype", false, "CTYPE");
        public final static Property IsRead = new Property(10, boolean.class, "isRead", false, "IS_READ");
        public final static Property IsSend = new Property(11, boolean.class, "isSend", false, "IS_SEND");
        public final static Property Avatarurl = new Property(12, String.class, "avatarurl", false, "AVATARURL");
        public final static Property Unreadnum = new Property(13, int.class, "unreadnum", false, "UNREADNUM");
        public final static Property HouseId = new Property(14, String.class, "houseId", false, "HOUSE_ID");
    }


    public TaowuIMBeanDao(DaoConfig config) {
        super(config);
    }
    
    public TaowuIMBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TAOWU_IMBEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: msgid
                "\"USER_ID\" TEXT," + // 1: userId
                "\"AGENT\" TEXT," + // 2: agent
                "\"COMPANY\" TEXT," + // 3: company
                "\"VALUE\" TEXT," + // 4: value
                "\"TIME\" INTEGER NOT NULL ," + // 5: time
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 6: timestamp
                "\"CUSTOMER\" TEXT," + // 7: customer
                "\"DIRECTION\" TEXT," + // 8: direction
                "\"CTYPE\" TEXT," + // 9: ctype
                "\"IS_READ\" INTEGER NOT NULL ," + // 10: isRead
                "\"IS_SEND\" INTEGER NOT NULL ," + // 11: isSend
                "\"AVATARURL\" TEXT," + // 12: avatarurl
                "\"UNREADNUM\" INTEGER NOT NULL ," + // 13: unreadnum
                "\"HOUSE_ID\" TEXT);"); // 14: houseId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TAOWU_IMBEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TaowuIMBean entity) {
        stmt.clearBindings();
 
        Long msgid = entity.getMsgid();
        if (msgid != null) {
            stmt.bindLong(1, msgid);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String agent = entity.getAgent();
        if (agent != null) {
            stmt.bindString(3, agent);
        }
 
        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(4, company);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(5, value);
        }
 
        stmt.bindLong(6, entity.getTime());
 
        stmt.bindLong(7, entity.getTimestamp());
 
        String customer = entity.getCustomer();
        if (customer != null) {
            stmt.bindString(8, customer);
        }
 
        String direction = entity.getDirection();
        if (direction != null) {
            stmt.bindString(9, direction);
        }
 
        String ctype = entity.getCtype();
        if (ctype != null) {
            stmt.bindString(10, ctype);
        }
 
        stmt.bindLong(11, entity.getIsRead() ? 1L: 0L);
 
        stmt.bindLong(12, entity.getIsSend() ? 1L: 0L);
 
        String avatarurl = entity.getAvatarurl();
        if (avatarurl != null) {
            stmt.bindString(13, avatarurl);
        }
 
        stmt.bindLong(14, entity.getUnreadnum());
 
        String houseId = entity.getHouseId();
        if (houseId != null) {
            stmt.bindString(15, houseId);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload; any change to the binding must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TaowuIMBean entity) {
        stmt.clearBindings();
 
        Long msgid = entity.getMsgid();
        if (msgid != null) {
            stmt.bindLong(1, msgid);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String agent = entity.getAgent();
        if (agent != null) {
            stmt.bindString(3, agent);
        }
 
        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(4, company);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(5, value);
        }
 
        stmt.bindLong(6, entity.getTime());
 
        stmt.bindLong(7, entity.getTimestamp());
 
        String customer = entity.getCustomer();
        if (customer != null) {
            stmt.bindString(8, customer);
        }
 
        String direction = entity.getDirection();
        if (direction != null) {
            stmt.bindString(9, direction);
        }
 
        String ctype = entity.getCtype();
        if (ctype != null) {
            stmt.bindString(10, ctype);
        }
 
        stmt.bindLong(11, entity.getIsRead() ? 1L: 0L);
 
        stmt.bindLong(12, entity.getIsSend() ? 1L: 0L);
 
        String avatarurl = entity.getAvatarurl();
        if (avatarurl != null) {
            stmt.bindString(13, avatarurl);
        }
 
        stmt.bindLong(14, entity.getUnreadnum());
 
        String houseId = entity.getHouseId();
        if (houseId != null) {
            stmt.bindString(15, houseId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TaowuIMBean readEntity(Cursor cursor, int offset) {
        TaowuIMBean entity = new TaowuIMBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // msgid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // agent
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // company
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // value
            cursor.getLong(offset + 5), // time
            cursor.getLong(offset + 6), // timestamp
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // customer
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // direction
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ctype
            cursor.getShort(offset + 10) != 0, // isRead
            cursor.getShort(offset + 11) != 0, // isSend
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // avatarurl
            cursor.getInt(offset + 13), // unreadnum
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // houseId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TaowuIMBean entity, int offset) {
        entity.setMsgid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAgent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCompany(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setValue(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.getLong(offset + 5));
        entity.setTimestamp(cursor.getLong(offset + 6));
        entity.setCustomer(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDirection(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCtype(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsRead(cursor.getShort(offset + 10) != 0);
        entity.setIsSend(cursor.getShort(offset + 11) != 0);
        entity.setAvatarurl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUnreadnum(cursor.getInt(offset + 13));
        entity.setHouseId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TaowuIMBean entity, long rowId) {
        entity.setMsgid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TaowuIMBean entity) {
        if(entity != null) {
            return entity.getMsgid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TaowuIMBean entity) {
        return entity.getMsgid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
