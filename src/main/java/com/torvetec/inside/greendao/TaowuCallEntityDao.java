package com.torvetec.inside.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torvetec.inside.entity.TaowuCallEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TAOWU_CALL_ENTITY".
 */
public class TaowuCallEntityDao extends AbstractDao<TaowuCallEntity, Long> {

    public static final String TABLENAME = "TAOWU_CALL_ENTITY";

    /**
     * Properties of entity TaowuCallEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Phone = new Property(2, String.class, "phone", false, "PHONE");
        public final static Property Agent = new Property(3, String.class, "agent", false, "AGENT");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property House = new Property(5, String.class, "house", false, "HOUSE");
        public final static Property Time = new Property(6, long.class, "time", false, "TIME");
        public final static Property Address = new Property(7, String.class, "address", false, "ADDRESS");
        public final static Property ZoneName = new Property(8, String.class, "zoneName", false, "ZONE_NAME");
        public final static Property Area = new Property(9, String.class, "area", false, "AREA");
        public final static Property Price = new Property(10, String.class, "price", false, "PRICE");
        public final static Property HouseType = new Property(11, String.class, "houseType", false, "HOUSE_TYPE");
        public final static Property HouseNo = new Property(12, String.class, "houseNo", false, "HOUSE_NO");
        public final static Property IsRejected = new Property(13, boolean.class, "isRejected", false, "IS_REJECTED");
    }


    public TaowuCallEntityDao(DaoConfig config) {
        super(config);
    }
    
    public TaowuCallEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TAOWU_CALL_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"PHONE\" TEXT," + // 2: phone
                "\"AGENT\" TEXT," + // 3: agent
                "\"TYPE\" TEXT," + // 4: type
                "\"HOUSE\" TEXT," + // 5: house
                "\"TIME\" INTEGER NOT NULL ," + // 6: time
                "\"ADDRESS\" TEXT," + // 7: address
                "\"ZONE_NAME\" TEXT," + // 8: zoneName
                "\"AREA\" TEXT," + // 9: area
                "\"PRICE\" TEXT," + // 10: price
                "\"HOUSE_TYPE\" TEXT," + // 11: houseType
                "\"HOUSE_NO\" TEXT," + // 12: houseNo
                "\"IS_REJECTED\" INTEGER NOT NULL );"); // 13: isRejected
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TAOWU_CALL_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TaowuCallEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }
 
        String agent = entity.getAgent();
        if (agent != null) {
            stmt.bindString(4, agent);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        String house = entity.getHouse();
        if (house != null) {
            stmt.bindString(6, house);
        }
 
        stmt.bindLong(7, entity.getTime());
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(8, address);
        }
 
        String zoneName = entity.getZoneName();
        if (zoneName != null) {
            stmt.bindString(9, zoneName);
        }
 
        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(10, area);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(11, price);
        }
 
        String houseType = entity.getHouseType();
        if (houseType != null) {
            stmt.bindString(12, houseType);
        }
 
        String houseNo = entity.getHouseNo();
        if (houseNo != null) {
            stmt.bindString(13, houseNo);
        }
 
        stmt.bindLong(14, entity.getIsRejected() ? 1L: 0L);
    }

    /**
     * Mirrors the DatabaseStatement overload; any change to the binding must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TaowuCallEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }
 
        String agent = entity.getAgent();
        if (agent != null) {
            stmt.bindString(4, agent);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        String house = entity.getHouse();
        if (house != null) {
            stmt.bindString(6, house);
        }
 
        stmt.bindLong(7, entity.getTime());
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(8, address);
        }
 
        String zoneName = entity.getZoneName();
        if (zoneName != null) {
            stmt.bindString(9, zoneName);
        }
 
        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(10, area);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(11, price);
        }
 
        String houseType = entity.getHouseType();
        if (houseType != null) {
            stmt.bindString(12, houseType);
        }
 
        String houseNo = entity.getHouseNo();
        if (houseNo != null) {
            stmt.bindString(13, houseNo);
        }
 
        stmt.bindLong(14, entity.getIsRejected() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TaowuCallEntity readEntity(Cursor cursor, int offset) {
        TaowuCallEntity entity = new TaowuCallEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // phone
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // agent
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // house
            cursor.getLong(offset + 6), // time
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // address
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // zoneName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // area
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // price
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // houseType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // houseNo
            cursor.getShort(offset + 13) != 0 // isRejected
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TaowuCallEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAgent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHouse(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTime(cursor.getLong(offset + 6));
        entity.setAddress(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setZoneName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setArea(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPrice(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setHouseType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHouseNo(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsRejected(cursor.getShort(offset + 13) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TaowuCallEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TaowuCallEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TaowuCallEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
