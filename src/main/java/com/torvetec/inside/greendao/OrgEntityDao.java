/*
 * Maps OrgEntity objects to rows of the ORG_ENTITY table for the greenDAO base class, which builds
 * the statements and cursors and calls back into this class. Writes go through bindValues, which
 * copies the five string fields into insert parameters 1 to 5. Reads go through readEntity, which
 * takes the same fields from cursor columns offset to offset+4. The table has no primary key and
 * the key type is Void, so each key method returns null or false, and rows are told apart only by
 * the unique index on ORG_ID. createTable must run before any read or write, and the Properties
 * ordinals, the column order and the bind order must stay aligned.
 */
package com.torvetec.inside.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torvetec.inside.activity.my.organize.entity.OrgEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ORG_ENTITY".
 */
public class OrgEntityDao extends AbstractDao<OrgEntity, Void> {

    /**
     * Must match the quoted table name written into the SQL of createTable and dropTable, because
     * neither of them uses this constant.
     */
    public static final String TABLENAME = "ORG_ENTITY";

    /**
     * Properties of entity OrgEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in the CREATE TABLE statement and its cursor
         * offset in readEntity. The false flag on every property means no column is a primary key.
         */
        public final static Property OrgId = new Property(0, String.class, "orgId", false, "ORG_ID");
        public final static Property OrgName = new Property(1, String.class, "orgName", false, "ORG_NAME");
        public final static Property OrgType = new Property(2, String.class, "orgType", false, "ORG_TYPE");
        public final static Property SuperOrgId = new Property(3, String.class, "superOrgId", false, "SUPER_ORG_ID");
        public final static Property Status = new Property(4, String.class, "status", false, "STATUS");
    }


    public OrgEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session variant lets the base class reach the owning DaoSession; both constructors only
     * pass their arguments through.
     */
    public OrgEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // One flag guards both the table and the index. With true, a second run leaves both in
        // place; with false, an existing table makes the first execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are plain TEXT with no NOT NULL and no primary key. The unique index created
        // next rejects a second row with the same non-null ORG_ID, while SQLite lets many rows
        // share a NULL ORG_ID.
        db.execSQL("CREATE TABLE " + constraint + "\"ORG_ENTITY\" (" +
                "\"ORG_ID\" TEXT," + // 0: orgId
                "\"ORG_NAME\" TEXT," + // 1: orgName
                "\"ORG_TYPE\" TEXT," + // 2: orgType
                "\"SUPER_ORG_ID\" TEXT," + // 3: superOrgId
                "\"STATUS\" TEXT);"); // 4: status
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ORG_ENTITY_ORG_ID" +
                " ON ORG_ENTITY" +
                " (\"ORG_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite removes IDX_ORG_ENTITY_ORG_ID along with its table, so no separate index drop is
        // needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORG_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrgEntity entity) {
        // Statements are reused across rows, so clearing first resets every parameter to NULL. A
        // null field is then simply skipped; without the clear it would keep the previous entity's
        // value.
        stmt.clearBindings();
 
        String orgId = entity.getOrgId();
        if (orgId != null) {
            // Parameters are 1-based: orgId, property ordinal 0, binds as parameter 1, and each
            // later field is its ordinal plus one, up to status at 5.
            stmt.bindString(1, orgId);
        }
 
        String orgName = entity.getOrgName();
        if (orgName != null) {
            stmt.bindString(2, orgName);
        }
 
        String orgType = entity.getOrgType();
        if (orgType != null) {
            stmt.bindString(3, orgType);
        }
 
        String superOrgId = entity.getSuperOrgId();
        if (superOrgId != null) {
            stmt.bindString(4, superOrgId);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but on the platform SQLiteStatement. The two
     * must change together, or writes would differ depending on which path the base class takes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OrgEntity entity) {
        stmt.clearBindings();
 
        String orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindString(1, orgId);
        }
 
        String orgName = entity.getOrgName();
        if (orgName != null) {
            stmt.bindString(2, orgName);
        }
 
        String orgType = entity.getOrgType();
        if (orgType != null) {
            stmt.bindString(3, orgType);
        }
 
        String superOrgId = entity.getSuperOrgId();
        if (superOrgId != null) {
            stmt.bindString(4, superOrgId);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The key type is Void and the table has no key column, so there is never a key to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public OrgEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row; for example, with offset 3,
        // orgName comes from column 4. A NULL column becomes null instead of being read as a
        // string.
        OrgEntity entity = new OrgEntity(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // orgId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // orgName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // orgType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // superOrgId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OrgEntity entity, int offset) {
        // Refills an existing instance from the same columns as the constructor path, overwriting
        // every field, with null where the column is NULL.
        entity.setOrgId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOrgName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSuperOrgId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(OrgEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(OrgEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(OrgEntity entity) {
        // Reports every OrgEntity as keyless, matching the null results of getKey and readKey.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that OrgEntity instances can be changed in place, which the
        // setter-based readEntity relies on.
        return true;
    }
    
}
