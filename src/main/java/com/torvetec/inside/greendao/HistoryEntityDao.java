package com.torvetec.inside.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torvetec.inside.entity.HistoryEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HISTORY_ENTITY".
 *
 * HOUSE_ID is the primary key, so insertOrReplace keeps one row per house.
 */
public class HistoryEntityDao extends AbstractDao<HistoryEntity, String> {

    public static final String TABLENAME = "HISTORY_ENTITY";

    /**
     * Properties of entity HistoryEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property HouseId = new Property(0, String.class, "houseId", true, "HOUSE_ID");
        public final static Property HouseType = new Property(1, String.class, "houseType", false, "HOUSE_TYPE");
        public final static Property LastTime = new Property(2, long.class, "lastTime", false, "LAST_TIME");
    }


    public HistoryEntityDao(DaoConfig config) {
        super(config);
    }
    
    public HistoryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_ENTITY\" (" +
                "\"HOUSE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: houseId
                "\"HOUSE_TYPE\" TEXT," + // 1: houseType
                "\"LAST_TIME\" INTEGER NOT NULL );"); // 2: lastTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryEntity entity) {
        stmt.clearBindings();
 
        String houseId = entity.getHouseId();
        if (houseId != null) {
            stmt.bindString(1, houseId);
        }
 
        String houseType = entity.getHouseType();
        if (houseType != null) {
            stmt.bindString(2, houseType);
        }
 
        stmt.bindLong(3, entity.getLastTime());
    }

    /**
     * Mirrors the DatabaseStatement overload; any change to the binding must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryEntity entity) {
        stmt.clearBindings();
 
        String houseId = entity.getHouseId();
        if (houseId != null) {
            stmt.bindString(1, houseId);
        }
 
        String houseType = entity.getHouseType();
        if (houseType != null) {
            stmt.bindString(2, houseType);
        }
 
        stmt.bindLong(3, entity.getLastTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HistoryEntity readEntity(Cursor cursor, int offset) {
        HistoryEntity entity = new HistoryEntity(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // houseId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // houseType
            cursor.getLong(offset + 2) // lastTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HistoryEntity entity, int offset) {
        entity.setHouseId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setHouseType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLastTime(cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(HistoryEntity entity, long rowId) {
        // The key is the entity's own value, not the SQLite row id.
        return entity.getHouseId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(HistoryEntity entity) {
        if(entity != null) {
            return entity.getHouseId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistoryEntity entity) {
        return entity.getHouseId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
