package com.torvetec.inside.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tortanix.nettylibrary.entity.InsideNettyGroupBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "INSIDE_NETTY_GROUP_BEAN".
 *
 * GID is not unique here: callers look a group up by gid before inserting it.
 */
public class InsideNettyGroupBeanDao extends AbstractDao<InsideNettyGroupBean, Long> {

    public static final String TABLENAME = "INSIDE_NETTY_GROUP_BEAN";

    /**
     * Properties of entity InsideNettyGroupBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Gid = new Property(1, String.class, "gid", false, "GID");
        public final static Property Gname = new Property(2, String.class, "gname", false, "GNAME");
        public final static Property CreateDate = new Property(3, String.class, "createDate", false, "CREATE_DATE");
        public final static Property NotificationId = new Property(4, long.class, "notificationId", false, "NOTIFICATION_ID");
        public final static Property LastSendTime = new Property(5, long.class, "lastSendTime", false, "LAST_SEND_TIME");
        public final static Property LastMessageDesc = new Property(6, String.class, "lastMessageDesc", false, "LAST_MESSAGE_DESC");
    }


    public InsideNettyGroupBeanDao(DaoConfig config) {
        super(config);
    }
    
    public InsideNettyGroupBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"INSIDE_NETTY_GROUP_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GID\" TEXT," + // 1: gid
                "\"GNAME\" TEXT," + // 2: gname
                "\"CREATE_DATE\" TEXT," + // 3: createDate
                "\"NOTIFICATION_ID\" INTEGER NOT NULL ," + // 4: notificationId
                "\"LAST_SEND_TIME\" INTEGER NOT NULL ," + // 5: lastSendTime
                "\"LAST_MESSAGE_DESC\" TEXT);"); // 6: lastMessageDesc
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INSIDE_NETTY_GROUP_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InsideNettyGroupBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String gid = entity.getGid();
        if (gid != null) {
            stmt.bindString(2, gid);
        }
 
        String gname = entity.getGname();
        if (gname != null) {
            stmt.bindString(3, gname);
        }
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(4, createDate);
        }
 
        stmt.bindLong(5, entity.getNotificationId());
 
        stmt.bindLong(6, entity.getLastSendTime());
 
        String lastMessageDesc = entity.getLastMessageDesc();
        if (lastMessageDesc != null) {
            stmt.bindString(7, lastMessageDesc);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload; any change to the binding must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, InsideNettyGroupBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String gid = entity.getGid();
        if (gid != null) {
            stmt.bindString(2, gid);
        }
 
        String gname = entity.getGname();
        if (gname != null) {
            stmt.bindString(3, gname);
        }
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(4, createDate);
        }
 
        stmt.bindLong(5, entity.getNotificationId());
 
        stmt.bindLong(6, entity.getLastSendTime());
 
        String lastMessageDesc = entity.getLastMessageDesc();
        if (lastMessageDesc != null) {
            stmt.bindString(7, lastMessageDesc);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public InsideNettyGroupBean readEntity(Cursor cursor, int offset) {
        InsideNettyGroupBean entity = new InsideNettyGroupBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // gid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // gname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // createDate
            cursor.getLong(offset + 4), // notificationId
            cursor.getLong(offset + 5), // lastSendTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // lastMessageDesc
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InsideNettyGroupBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNotificationId(cursor.getLong(offset + 4));
        entity.setLastSendTime(cursor.getLong(offset + 5));
        entity.setLastMessageDesc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(InsideNettyGroupBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(InsideNettyGroupBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(InsideNettyGroupBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
