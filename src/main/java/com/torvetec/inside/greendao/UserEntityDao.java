package com.torvetec.inside.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torvetec.inside.activity.my.organize.entity.UserEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_ENTITY".
 *
 * Same layout as ORG_ENTITY: no primary key, a unique index on USER_ID instead, so insertOrReplace
 * replaces the row of a user that is already stored.
 */
public class UserEntityDao extends AbstractDao<UserEntity, Void> {

    public static final String TABLENAME = "USER_ENTITY";

    /**
     * Properties of entity UserEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property UserId = new Property(0, String.class, "userId", false, "USER_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property OrgId = new Property(2, String.class, "orgId", false, "ORG_ID");
        public final static Property WorkPhone = new Property(3, String.class, "workPhone", false, "WORK_PHONE");
        public final static Property HeadAddress = new Property(4, String.class, "headAddress", false, "HEAD_ADDRESS");
        public final static Property Incumbency = new Property(5, String.class, "incumbency", false, "INCUMBENCY");
        public final static Property Identify = new Property(6, String.class, "identify", false, "IDENTIFY");
        public final static Property Status = new Property(7, String.class, "status", false, "STATUS");
    }


    public UserEntityDao(DaoConfig config) {
        super(config);
    }
    
    public UserEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix also goes on the index statement, so a rerun with ifNotExists passes both.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_ENTITY\" (" +
                "\"USER_ID\" TEXT," + // 0: userId
                "\"NAME\" TEXT," + // 1: name
                "\"ORG_ID\" TEXT," + // 2: orgId
                "\"WORK_PHONE\" TEXT," + // 3: workPhone
                "\"HEAD_ADDRESS\" TEXT," + // 4: headAddress
                "\"INCUMBENCY\" TEXT," + // 5: incumbency
                "\"IDENTIFY\" TEXT," + // 6: identify
                "\"STATUS\" TEXT);"); // 7: status
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_USER_ENTITY_USER_ID" +
                " ON USER_ENTITY" +
                " (\"USER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserEntity entity) {
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindString(3, orgId);
        }
 
        String workPhone = entity.getWorkPhone();
        if (workPhone != null) {
            stmt.bindString(4, workPhone);
        }
 
        String headAddress = entity.getHeadAddress();
        if (headAddress != null) {
            stmt.bindString(5, headAddress);
        }
 
        String incumbency = entity.getIncumbency();
        if (incumbency != null) {
            stmt.bindString(6, incumbency);
        }
 
        String identify = entity.getIdentify();
        if (identify != null) {
            stmt.bindString(7, identify);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(8, status);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload; any change to the binding must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserEntity entity) {
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindString(3, orgId);
        }
 
        String workPhone = entity.getWorkPhone();
        if (workPhone != null) {
            stmt.bindString(4, workPhone);
        }
 
        String headAddress = entity.getHeadAddress();
        if (headAddress != null) {
            stmt.bindString(5, headAddress);
        }
 
        String incumbency = entity.getIncumbency();
        if (incumbency != null) {
            stmt.bindString(6, incumbency);
        }
 
        String identify = entity.getIdentify();
        if (identify != null) {
            stmt.bindString(7, identify);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(8, status);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public UserEntity readEntity(Cursor cursor, int offset) {
        UserEntity entity = new UserEntity(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // orgId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // workPhone
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // headAddress
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // incumbency
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // identify
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserEntity entity, int offset) {
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWorkPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHeadAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIncumbency(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIdentify(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStatus(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(UserEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(UserEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(UserEntity entity) {
        // No primary key column, so no entity ever has a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
