package com.torvetec.inside.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tortanix.nettylibrary.entity.InsideNettyMessageBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "INSIDE_NETTY_MESSAGE_BEAN".
 *
 * ID is the text primary key the callers build (sn, or msgId plus a time stamp), so update and
 * delete find a message by it. USER_ID holds the conversation (the peer or the group id).
 */
public class InsideNettyMessageBeanDao extends AbstractDao<InsideNettyMessageBean, String> {

    public static final String TABLENAME = "INSIDE_NETTY_MESSAGE_BEAN";

    /**
     * Properties of entity InsideNettyMessageBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The boxed columns (phone, msgType, sendTime, ...) keep NULL for a missing value; isSend
         * and isRead are stored as 1/0.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property UserDesc = new Property(2, String.class, "userDesc", false, "USER_DESC");
        public final static Property UserImgUrl = new Property(3, String.class, "userImgUrl", false, "USER_IMG_URL");
        public final static Property Phone = new Property(4, Long.class, "phone", false, "PHONE");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        public final static Property MsgId = new Property(6, String.class, "msgId", false, "MSG_ID");
        public final static Property From = new Property(7, String.class, "from", false, "FROM");
        public final static Property To = new Property(8, String.class, "to", false, "TO");
        public final static Property MsgType = new Property(9, Integer.class, "msgType", false, "MSG_TYPE");
        public final static Property Context = new Property(10, String.class, "context", false, "CONTEXT");
        public final static Property SenderClientType = new Property(11, Integer.class, "senderClientType", false, "SENDER_CLIENT_TYPE");
        public final static Property SendTime = new Property(12, Long.class, "sendTime", false, "SEND_TIME");
        public final static Property ModelId = new Property(13, Integer.class, "modelId", false, "MODEL_ID");
        public final static Property FunId = new Property(14, Integer.class, "funId", false, "FUN_ID");
        public final static Property SendName = new Property(15, String.class, "sendName", false, "SEND_NAME");
        public final static Property ReceiverName = new Property(16, String.class, "receiverName", false, "RECEIVER_NAME");
        public final static Property SendImgUrl = new Property(17, String.class, "sendImgUrl", false, "SEND_IMG_URL");
        public final static Property ReceiverImgUrl = new Property(18, String.class, "receiverImgUrl", false, "RECEIVER_IMG_URL");
        public final static Property IsSend = new Property(19, Boolean.class, "isSend", false, "IS_SEND");
        public final static Property IsRead = new Property(20, Boolean.class, "isRead", false, "IS_READ");
    }


    public InsideNettyMessageBeanDao(DaoConfig config) {
        super(config);
    }
    
    public InsideNettyMessageBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"INSIDE_NETTY_MESSAGE_BEAN\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"USER_DESC\" TEXT," + // 2: userDesc
                "\"USER_IMG_URL\" TEXT," + // 3: userImgUrl
                "\"PHONE\" INTEGER," + // 4: phone
                "\"TYPE\" TEXT," + // 5: type
                "\"MSG_ID\" TEXT," + // 6: msgId
                "\"FROM\" TEXT," + // 7: from
                "\"TO\" TEXT," + // 8: to
                "\"MSG_TYPE\" INTEGER," + // 9: msgType
                "\"CONTEXT\" TEXT," + // 10: context
                "\"SENDER_CLIENT_TYPE\" INTEGER," + // 11: senderClientType
                "\"SEND_TIME\" INTEGER," + // 12: sendTime
                "\"MODEL_ID\" INTEGER," + // 13: modelId
                "\"FUN_ID\" INTEGER," + // 14: funId
                "\"SEND_NAME\" TEXT," + // 15: sendName
                "\"RECEIVER_NAME\" TEXT," + // 16: receiverName
                "\"SEND_IMG_URL\" TEXT," + // 17: sendImgUrl
                "\"RECEIVER_IMG_URL\" TEXT," + // 18: receiverImgUrl
                "\"IS_SEND\" INTEGER," + // 19: isSend
                "\"IS_READ\" INTEGER);"); // 20: isRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INSIDE_NETTY_MESSAGE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InsideNettyMessageBean entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String userDesc = entity.getUserDesc();
        if (userDesc != null) {
            stmt.bindString(3, userDesc);
        }
 
        String userImgUrl = entity.getUserImgUrl();
        if (userImgUrl != null) {
            stmt.bindString(4, userImgUrl);
        }
 
        Long phone = entity.getPhone();
        if (phone != null) {
            stmt.bindLong(5, phone);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
 
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(7, msgId);
        }
 
        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(8, from);
        }
 
        String to = entity.getTo();
        if (to != null) {
            stmt.bindString(9, to);
        }
 
        Integer msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindLong(10, msgType);
        }
 
        String context = entity.getContext();
        if (context != null) {
            stmt.bindString(11, context);
        }
 
        Integer senderClientType = entity.getSenderClientType();
        if (senderClientType != null) {
            stmt.bindLong(12, senderClientType);
        }
 
        Long sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindLong(13, sendTime);
        }
 
        Integer modelId = entity.getModelId();
        if (modelId != null) {
            stmt.bindLong(14, modelId);
        }
 
        Integer funId = entity.getFunId();
        if (funId != null) {
            stmt.bindLong(15, funId);
        }
 
        String sendName = entity.getSendName();
        if (sendName != null) {
            stmt.bindString(16, sendName);
        }
 
        String receiverName = entity.getReceiverName();
        if (receiverName != null) {
            stmt.bindString(17, receiverName);
        }
 
        String sendImgUrl = entity.getSendImgUrl();
        if (sendImgUrl != null) {
            stmt.bindString(18, sendImgUrl);
        }
 
        String receiverImgUrl = entity.getReceiverImgUrl();
        if (receiverImgUrl != null) {
            stmt.bindString(19, receiverImgUrl);
        }
 
        Boolean isSend = entity.getIsSend();
        if (isSend != null) {
            stmt.bindLong(20, isSend ? 1L: 0L);
        }
 
        Boolean isRead = entity.getIsRead();
        if (isRead != null) {
            stmt.bindLong(21, isRead ? 1L: 0L);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload; any change to the binding must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, InsideNettyMessageBean entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String userDesc = entity.getUserDesc();
        if (userDesc != null) {
            stmt.bindString(3, userDesc);
        }
 
        String userImgUrl = entity.getUserImgUrl();
        if (userImgUrl != null) {
            stmt.bindString(4, userImgUrl);
        }
 
        Long phone = entity.getPhone();
        if (phone != null) {
            stmt.bindLong(5, phone);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
 
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(7, msgId);
        }
 
        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(8, from);
        }
 
        String to = entity.getTo();
        if (to != null) {
            stmt.bindString(9, to);
        }
 
        Integer msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindLong(10, msgType);
        }
 
        String context = entity.getContext();
        if (context != null) {
            stmt.bindString(11, context);
        }
 
        Integer senderClientType = entity.getSenderClientType();
        if (senderClientType != null) {
            stmt.bindLong(12, senderClientType);
        }
 
        Long sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindLong(13, sendTime);
        }
 
        Integer modelId = entity.getModelId();
        if (modelId != null) {
            stmt.bindLong(14, modelId);
        }
 
        Integer funId = entity.getFunId();
        if (funId != null) {
            stmt.bindLong(15, funId);
        }
 
        String sendName = entity.getSendName();
        if (sendName != null) {
            stmt.bindString(16, sendName);
        }
 
        String receiverName = entity.getReceiverName();
        if (receiverName != null) {
            stmt.bindString(17, receiverName);
        }
 
        String sendImgUrl = entity.getSendImgUrl();
        if (sendImgUrl != null) {
            stmt.bindString(18, sendImgUrl);
        }
 
        String receiverImgUrl = entity.getReceiverImgUrl();
        if (receiverImgUrl != null) {
            stmt.bindString(19, receiverImgUrl);
        }
 
        Boolean isSend = entity.getIsSend();
        if (isSend != null) {
            stmt.bindLong(20, isSend ? 1L: 0L);
        }
 
        Boolean isRead = entity.getIsRead();
        if (isRead != null) {
            stmt.bindLong(21, isRead ? 1L: 0L);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public InsideNettyMessageBean readEntity(Cursor cursor, int offset) {
        InsideNettyMessageBean entity = new InsideNettyMessageBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userDesc
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userImgUrl
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // phone
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // msgId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // from
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // to
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // msgType
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // context
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // senderClientType
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // sendTime
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // modelId
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // funId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // sendName
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // receiverName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // sendImgUrl
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // receiverImgUrl
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // isSend
            cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0 // isRead
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InsideNettyMessageBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserDesc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserImgUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMsgId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFrom(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMsgType(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setContext(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSenderClientType(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setSendTime(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setModelId(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setFunId(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setSendName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setReceiverName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSendImgUrl(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setReceiverImgUrl(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIsSend(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setIsRead(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(InsideNettyMessageBean entity, long rowId) {
        // The key is the entity's own value, not the SQLite row id.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(InsideNettyMessageBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(InsideNettyMessageBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
