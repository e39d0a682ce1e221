/*
 * Maps CollectionDB objects to rows of the COLLECTION_DB table for greenDAO. Properties fixes each
 * field's position, and that position is used everywhere else: the statement index in bindValues
 * is the position plus one, and the cursor column in readEntity is the offset plus the position.
 * DaoMaster calls createTable and dropTable to run the schema SQL. The other methods are the hooks
 * AbstractDao calls when it inserts, updates, loads or queries. The key is the primitive long Id
 * stored in _id, so every row is written with an explicit key.
 */
package com.dravator.rmtnews.model.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravator.rmtnews.model.db.table.CollectionDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COLLECTION_DB".
*/
public class CollectionDBDao extends AbstractDao<CollectionDB, Long> {

    public static final String TABLENAME = "COLLECTION_DB";

    /**
     * Properties of entity CollectionDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are position, Java type, property name, whether it is the primary key, and
         * column name; the positions must match the column order in createTable.
         */
        public final static Property Id = new Property(0, long.class, "Id", true, "_id");
        public final static Property AppId = new Property(1, String.class, "AppId", false, "APP_ID");
        public final static Property Template = new Property(2, String.class, "Template", false, "TEMPLATE");
        public final static Property DisplayMode = new Property(3, String.class, "DisplayMode", false, "DISPLAY_MODE");
        public final static Property Title = new Property(4, String.class, "Title", false, "TITLE");
        /**
         * IsShare is a primitive long, so it maps to a NOT NULL column and is always bound.
         */
        public final static Property IsShare = new Property(5, long.class, "IsShare", false, "IS_SHARE");
        public final static Property LinkUrl = new Property(6, String.class, "LinkUrl", false, "LINK_URL");
        public final static Property Meno = new Property(7, String.class, "Meno", false, "MENO");
        public final static Property ShareUrl = new Property(8, String.class, "ShareUrl", false, "SHARE_URL");
        public final static Property ImgUrl = new Property(9, String.class, "ImgUrl", false, "IMG_URL");
    }

    public CollectionDBDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Constructor used by DaoSession, which passes its own per-session config and itself.
     */
    public CollectionDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECTION_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: Id
                "\"APP_ID\" TEXT," + // 1: AppId
                "\"TEMPLATE\" TEXT," + // 2: Template
                "\"DISPLAY_MODE\" TEXT," + // 3: DisplayMode
                "\"TITLE\" TEXT," + // 4: Title
                "\"IS_SHARE\" INTEGER NOT NULL ," + // 5: IsShare
                "\"LINK_URL\" TEXT," + // 6: LinkUrl
                "\"MENO\" TEXT," + // 7: Meno
                "\"SHARE_URL\" TEXT," + // 8: ShareUrl
                "\"IMG_URL\" TEXT);"); // 9: ImgUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECTION_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CollectionDB entity) {
        // Clearing first means a null string skipped below is written as NULL, not as a value left
        // over from an earlier entity.
        stmt.clearBindings();
        // Indexes are the position plus one: Id at 1, Title (position 4) at 5, ImgUrl (position 9)
        // at 10.
        stmt.bindLong(1, entity.getId());
 
        String AppId = entity.getAppId();
        if (AppId != null) {
            stmt.bindString(2, AppId);
        }
 
        String Template = entity.getTemplate();
        if (Template != null) {
            stmt.bindString(3, Template);
        }
 
        String DisplayMode = entity.getDisplayMode();
        if (DisplayMode != null) {
            stmt.bindString(4, DisplayMode);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(5, Title);
        }
        stmt.bindLong(6, entity.getIsShare());
 
        String LinkUrl = entity.getLinkUrl();
        if (LinkUrl != null) {
            stmt.bindString(7, LinkUrl);
        }
 
        String Meno = entity.getMeno();
        if (Meno != null) {
            stmt.bindString(8, Meno);
        }
 
        String ShareUrl = entity.getShareUrl();
        if (ShareUrl != null) {
            stmt.bindString(9, ShareUrl);
        }
 
        String ImgUrl = entity.getImgUrl();
        if (ImgUrl != null) {
            stmt.bindString(10, ImgUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CollectionDB entity) {
        // Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement; a
        // column change must be made in both.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String AppId = entity.getAppId();
        if (AppId != null) {
            stmt.bindString(2, AppId);
        }
 
        String Template = entity.getTemplate();
        if (Template != null) {
            stmt.bindString(3, Template);
        }
 
        String DisplayMode = entity.getDisplayMode();
        if (DisplayMode != null) {
            stmt.bindString(4, DisplayMode);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(5, Title);
        }
        stmt.bindLong(6, entity.getIsShare());
 
        String LinkUrl = entity.getLinkUrl();
        if (LinkUrl != null) {
            stmt.bindString(7, LinkUrl);
        }
 
        String Meno = entity.getMeno();
        if (Meno != null) {
            stmt.bindString(8, Meno);
        }
 
        String ShareUrl = entity.getShareUrl();
        if (ShareUrl != null) {
            stmt.bindString(9, ShareUrl);
        }
 
        String ImgUrl = entity.getImgUrl();
        if (ImgUrl != null) {
            stmt.bindString(10, ImgUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; it is never null because _id is NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CollectionDB readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the same code can read
        // joined results: with offset 3, Title is read from column 7. String columns map NULL back
        // to null, while Id and IsShare are read as plain longs.
        CollectionDB entity = new CollectionDB( //
            cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // AppId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Template
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // DisplayMode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Title
            cursor.getLong(offset + 5), // IsShare
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // LinkUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Meno
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ShareUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // ImgUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CollectionDB entity, int offset) {
        // Fills an existing object in place, using the same column mapping as the constructor form
        // above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setAppId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTemplate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDisplayMode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsShare(cursor.getLong(offset + 5));
        entity.setLinkUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMeno(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setShareUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setImgUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CollectionDB entity, long rowId) {
        // Called after an insert with SQLite's row id, which is the _id value for this table.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CollectionDB entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CollectionDB entity) {
        // A primitive long key is always present, so a request to check whether one is set is
        // rejected with an exception instead of being answered.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update calls on this entity's rows.
        return true;
    }
    
}
