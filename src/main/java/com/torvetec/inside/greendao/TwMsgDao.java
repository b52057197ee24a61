package com.torvetec.inside.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tortanix.taowulibrary.entity.TwMsg;
import com.tortanix.taowulibrary.entity.TwMsgContent;
import com.tortanix.taowulibrary.entity.TwMsgContentConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TW_MSG".
 */
public class TwMsgDao extends AbstractDao<TwMsg, Long> {

    public static final String TABLENAME = "TW_MSG";

    /**
     * Properties of entity TwMsg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * content is stored as JSON text through TwMsgContentConverter.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MessageId = new Property(1, String.class, "messageId", false, "MESSAGE_ID");
        public final static Property From = new Property(2, String.class, "from", false, "FROM");
        public final static Property To = new Property(3, String.class, "to", false, "TO");
        public final static Property User = new Property(4, String.class, "user", false, "USER");
        public final static Property UserName = new Property(5, String.class, "userName", false, "USER_NAME");
        public final static Property Category = new Property(6, String.class, "category", false, "CATEGORY");
        public final static Property Content = new Property(7, String.class, "content", false, "CONTENT");
        public final static Property State = new Property(8, String.class, "state", false, "STATE");
        public final static Property Time = new Property(9, long.class, "time", false, "TIME");
        public final static Property IsRead = new Property(10, boolean.class, "isRead", false, "IS_READ");
        public final static Property IsSend = new Property(11, boolean.class, "isSend", false, "IS_SEND");
    }

    private final TwMsgContentConverter contentConverter = new TwMsgContentConverter();


    public TwMsgDao(DaoConfig config) {
        super(config);
    }
    
    public TwMsgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TW_MSG\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MESSAGE_ID\" TEXT," + // 1: messageId
                "\"FROM\" TEXT," + // 2: from
                "\"TO\" TEXT," + // 3: to
                "\"USER\" TEXT," + // 4: user
                "\"USER_NAME\" TEXT," + // 5: userName
                "\"CATEGORY\" TEXT," + // 6: category
                "\"CONTENT\" TEXT," + // 7: content
                "\"STATE\" TEXT," + // 8: state
                "\"TIME\" INTEGER NOT NULL ," + // 9: time
                "\"IS_READ\" INTEGER NOT NULL ," + // 10: isRead
                "\"IS_SEND\" INTEGER NOT NULL );"); // 11: isSend
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TW_MSG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TwMsg entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(2, messageId);
        }
 
        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(3, from);
        }
 
        String to = entity.getTo();
        if (to != null) {
            stmt.bindString(4, to);
        }
 
        String user = entity.getUser();
        if (user != null) {
            stmt.bindString(5, user);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(6, userName);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(7, category);
        }
 
        TwMsgContent content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, contentConverter.convertToDatabaseValue(content));
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(9, state);
        }
 
        stmt.bindLong(10, entity.getTime());
 
        stmt.bindLong(11, entity.getIsRead() ? 1L: 0L);
 
        stmt.bindLong(12, entity.getIsSend() ? 1L: 0L);
    }

    /**
     * Mirrors the DatabaseStatement overload; any change to the binding must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TwMsg entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(2, messageId);
        }
 
        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(3, from);
        }
 
        String to = entity.getTo();
        if (to != null) {
            stmt.bindString(4, to);
        }
 
        String user = entity.getUser();
        if (user != null) {
            stmt.bindString(5, user);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(6, userName);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(7, category);
        }
 
        TwMsgContent content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, contentConverter.convertToDatabaseValue(content));
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(9, state);
        }
 
        stmt.bindLong(10, entity.getTime());
 
        stmt.bindLong(11, entity.getIsRead() ? 1L: 0L);
 
        stmt.bindLong(12, entity.getIsSend() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TwMsg readEntity(Cursor cursor, int offset) {
        TwMsg entity = new TwMsg(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // messageId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // from
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // to
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // user
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // category
            cursor.isNull(offset + 7) ? null : contentConverter.convertToEntityProperty(cursor.getString(offset + 7)), // content
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // state
            cursor.getLong(offset + 9), // time
            cursor.getShort(offset + 10) != 0, // isRead
            cursor.getShort(offset + 11) != 0 // isSend
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TwMsg entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMessageId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFrom(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUser(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCategory(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContent(cursor.isNull(offset + 7) ? null : contentConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setState(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTime(cursor.getLong(offset + 9));
        entity.setIsRead(cursor.getShort(offset + 10) != 0);
        entity.setIsSend(cursor.getShort(offset + 11) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TwMsg entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TwMsg entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TwMsg entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
