package com.torvetec.inside.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tortanix.taowulibrary.entity.TwListMsg;
import com.tortanix.taowulibrary.entity.TwMsgContent;
import com.tortanix.taowulibrary.entity.TwMsgContentConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TW_LIST_MSG".
 */
public class TwListMsgDao extends AbstractDao<TwListMsg, Long> {

    public static final String TABLENAME = "TW_LIST_MSG";

    /**
     * Properties of entity TwListMsg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * lastMessage is stored as JSON text through TwMsgContentConverter.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MessageId = new Property(1, String.class, "messageId", false, "MESSAGE_ID");
        public final static Property From = new Property(2, String.class, "from", false, "FROM");
        public final static Property To = new Property(3, String.class, "to", false, "TO");
        public final static Property User = new Property(4, String.class, "user", false, "USER");
        public final static Property UserName = new Property(5, String.class, "userName", false, "USER_NAME");
        public final static Property HeadUrl = new Property(6, String.class, "headUrl", false, "HEAD_URL");
        public final static Property LastMessage = new Property(7, String.class, "lastMessage", false, "LAST_MESSAGE");
        public final static Property LastTime = new Property(8, long.class, "lastTime", false, "LAST_TIME");
        public final static Property Unreadnum = new Property(9, int.class, "unreadnum", false, "UNREADNUM");
    }

    private final TwMsgContentConverter lastMessageConverter = new TwMsgContentConverter();


    public TwListMsgDao(DaoConfig config) {
        super(config);
    }
    
    public TwListMsgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TW_LIST_MSG\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MESSAGE_ID\" TEXT," + // 1: messageId
                "\"FROM\" TEXT," + // 2: from
                "\"TO\" TEXT," + // 3: to
                "\"USER\" TEXT," + // 4: user
                "\"USER_NAME\" TEXT," + // 5: userName
                "\"HEAD_URL\" TEXT," + // 6: headUrl
                "\"LAST_MESSAGE\" TEXT," + // 7: lastMessage
                "\"LAST_TIME\" INTEGER NOT NULL ," + // 8: lastTime
                "\"UNREADNUM\" INTEGER NOT NULL );"); // 9: unreadnum
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TW_LIST_MSG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TwListMsg entity) {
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
 
        String headUrl = entity.getHeadUrl();
        if (headUrl != null) {
            stmt.bindString(7, headUrl);
        }
 
        TwMsgContent lastMessage = entity.getLastMessage();
        if (lastMessage != null) {
            stmt.bindString(8, lastMessageConverter.convertToDatabaseValue(lastMessage));
        }
 
        stmt.bindLong(9, entity.getLastTime());
 
        stmt.bindLong(10, entity.getUnreadnum());
    }

    /**
     * Mirrors the DatabaseStatement overload; any change to the binding must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TwListMsg entity) {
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
 
        String headUrl = entity.getHeadUrl();
        if (headUrl != null) {
            stmt.bindString(7, headUrl);
        }
 
        TwMsgContent lastMessage = entity.getLastMessage();
        if (lastMessage != null) {
            stmt.bindString(8, lastMessageConverter.convertToDatabaseValue(lastMessage));
        }
 
        stmt.bindLong(9, entity.getLastTime());
 
        stmt.bindLong(10, entity.getUnreadnum());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TwListMsg readEntity(Cursor cursor, int offset) {
        TwListMsg entity = new TwListMsg(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // messageId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // from
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // to
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // user
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // headUrl
            cursor.isNull(offset + 7) ? null : lastMessageConverter.convertToEntityProperty(cursor.getString(offset + 7)), // lastMessage
            cursor.getLong(offset + 8), // lastTime
            cursor.getInt(offset + 9) // unreadnum
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TwListMsg entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMessageId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFrom(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUser(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHeadUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLastMessage(cursor.isNull(offset + 7) ? null : lastMessageConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setLastTime(cursor.getLong(offset + 8));
        entity.setUnreadnum(cursor.getInt(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TwListMsg entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TwListMsg entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TwListMsg entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
