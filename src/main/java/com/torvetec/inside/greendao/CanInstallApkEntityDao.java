package com.torvetec.inside.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torvetec.inside.entity.CanInstallApkEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CAN_INSTALL_APK_ENTITY".
 *
 * The key is the entity's primitive id, always bound, so an insert stores the id it carries.
 */
public class CanInstallApkEntityDao extends AbstractDao<CanInstallApkEntity, Long> {

    public static final String TABLENAME = "CAN_INSTALL_APK_ENTITY";

    /**
     * Properties of entity CanInstallApkEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property PackageName = new Property(1, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property ApkName = new Property(2, String.class, "apkName", false, "APK_NAME");
        public final static Property ApkDesc = new Property(3, String.class, "apkDesc", false, "APK_DESC");
        public final static Property ApkIcon = new Property(4, String.class, "apkIcon", false, "APK_ICON");
        public final static Property IsDownloaded = new Property(5, boolean.class, "isDownloaded", false, "IS_DOWNLOADED");
        public final static Property Path = new Property(6, String.class, "path", false, "PATH");
        public final static Property Url = new Property(7, String.class, "url", false, "URL");
        public final static Property Progress = new Property(8, int.class, "progress", false, "PROGRESS");
        public final static Property IsDownLoadIng = new Property(9, boolean.class, "isDownLoadIng", false, "IS_DOWN_LOAD_ING");
        public final static Property DownloadId = new Property(10, long.class, "downloadId", false, "DOWNLOAD_ID");
    }


    public CanInstallApkEntityDao(DaoConfig config) {
        super(config);
    }
    
    public CanInstallApkEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CAN_INSTALL_APK_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"PACKAGE_NAME\" TEXT," + // 1: packageName
                "\"APK_NAME\" TEXT," + // 2: apkName
                "\"APK_DESC\" TEXT," + // 3: apkDesc
                "\"APK_ICON\" TEXT," + // 4: apkIcon
                "\"IS_DOWNLOADED\" INTEGER NOT NULL ," + // 5: isDownloaded
                "\"PATH\" TEXT," + // 6: path
                "\"URL\" TEXT," + // 7: url
                "\"PROGRESS\" INTEGER NOT NULL ," + // 8: progress
                "\"IS_DOWN_LOAD_ING\" INTEGER NOT NULL ," + // 9: isDownLoadIng
                "\"DOWNLOAD_ID\" INTEGER NOT NULL );"); // 10: downloadId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAN_INSTALL_APK_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CanInstallApkEntity entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
 
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(2, packageName);
        }
 
        String apkName = entity.getApkName();
        if (apkName != null) {
            stmt.bindString(3, apkName);
        }
 
        String apkDesc = entity.getApkDesc();
        if (apkDesc != null) {
            stmt.bindString(4, apkDesc);
        }
 
        String apkIcon = entity.getApkIcon();
        if (apkIcon != null) {
            stmt.bindString(5, apkIcon);
        }
 
        stmt.bindLong(6, entity.getIsDownloaded() ? 1L: 0L);
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(7, path);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(8, url);
        }
 
        stmt.bindLong(9, entity.getProgress());
 
        stmt.bindLong(10, entity.getIsDownLoadIng() ? 1L: 0L);
 
        stmt.bindLong(11, entity.getDownloadId());
    }

    /**
     * Mirrors the DatabaseStatement overload; any change to the binding must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CanInstallApkEntity entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
 
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(2, packageName);
        }
 
        String apkName = entity.getApkName();
        if (apkName != null) {
            stmt.bindString(3, apkName);
        }
 
        String apkDesc = entity.getApkDesc();
        if (apkDesc != null) {
            stmt.bindString(4, apkDesc);
        }
 
        String apkIcon = entity.getApkIcon();
        if (apkIcon != null) {
            stmt.bindString(5, apkIcon);
        }
 
        stmt.bindLong(6, entity.getIsDownloaded() ? 1L: 0L);
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(7, path);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(8, url);
        }
 
        stmt.bindLong(9, entity.getProgress());
 
        stmt.bindLong(10, entity.getIsDownLoadIng() ? 1L: 0L);
 
        stmt.bindLong(11, entity.getDownloadId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CanInstallApkEntity readEntity(Cursor cursor, int offset) {
        CanInstallApkEntity entity = new CanInstallApkEntity(
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // packageName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // apkName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // apkDesc
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // apkIcon
            cursor.getShort(offset + 5) != 0, // isDownloaded
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // path
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // url
            cursor.getInt(offset + 8), // progress
            cursor.getShort(offset + 9) != 0, // isDownLoadIng
            cursor.getLong(offset + 10) // downloadId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CanInstallApkEntity entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setPackageName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setApkName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setApkDesc(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setApkIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsDownloaded(cursor.getShort(offset + 5) != 0);
        entity.setPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setProgress(cursor.getInt(offset + 8));
        entity.setIsDownLoadIng(cursor.getShort(offset + 9) != 0);
        entity.setDownloadId(cursor.getLong(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CanInstallApkEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CanInstallApkEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CanInstallApkEntity entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
