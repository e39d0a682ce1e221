/*
 * Stores LikeHateDB objects in the LIKE_HATE_DB SQLite table through greenDAO's AbstractDao, which
 * calls these hooks. Each row holds a news id as primary key and two flags kept as 0/1 integers.
 * Writes go through bindValues, reads through readKey and readEntity, and after an insert
 * updateKeyAfterInsert copies the new row id back into the object. createTable must have run
 * before any of these touch the table.
 */
package com.dravator.rmtnews.model.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravator.rmtnews.model.db.table.LikeHateDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LIKE_HATE_DB".
*/
public class LikeHateDBDao extends AbstractDao<LikeHateDB, Long> {

    public static final String TABLENAME = "LIKE_HATE_DB";

    /**
     * Properties of entity LikeHateDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column position: it matches the cursor offsets in readEntity
         * and, plus one, the bind index in bindValues. True marks "_id" as the primary key.
         */
        public final static Property NewsId = new Property(0, Long.class, "newsId", true, "_id");
        public final static Property IsLike = new Property(1, boolean.class, "isLike", false, "IS_LIKE");
        public final static Property IsHate = new Property(2, boolean.class, "isHate", false, "IS_HATE");
    }


    public LikeHateDBDao(DaoConfig config) {
        super(config);
    }
    
    public LikeHateDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LIKE_HATE_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: newsId
                "\"IS_LIKE\" INTEGER NOT NULL ," + // 1: isLike
                "\"IS_HATE\" INTEGER NOT NULL );"); // 2: isHate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIKE_HATE_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LikeHateDB entity) {
        // Clearing first matters when a statement is reused: otherwise a null newsId would leave
        // the previous entity's id bound.
        stmt.clearBindings();
 
        Long newsId = entity.getNewsId();
        // A null newsId leaves parameter 1 as NULL, so SQLite assigns a new rowid to the INTEGER
        // PRIMARY KEY column.
        if (newsId != null) {
            stmt.bindLong(1, newsId);
        }
        // Booleans are stored as 1 or 0, so a liked but not hated entity binds 1 and 0.
        stmt.bindLong(2, entity.getIsLike() ? 1L: 0L);
        stmt.bindLong(3, entity.getIsHate() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LikeHateDB entity) {
        // Binds the same values as the DatabaseStatement overload, for a plain Android statement;
        // the two must stay in step.
        stmt.clearBindings();
 
        Long newsId = entity.getNewsId();
        if (newsId != null) {
            stmt.bindLong(1, newsId);
        }
        stmt.bindLong(2, entity.getIsLike() ? 1L: 0L);
        stmt.bindLong(3, entity.getIsHate() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check yields a null key for a NULL id instead of whatever number the cursor
        // returns for it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LikeHateDB readEntity(Cursor cursor, int offset) {
        // Offset is the row position where this entity's columns begin; a stored IS_LIKE of 1
        // reads back as true and 0 as false.
        LikeHateDB entity = new LikeHateDB(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // newsId
            cursor.getShort(offset + 1) != 0, // isLike
            cursor.getShort(offset + 2) != 0 // isHate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LikeHateDB entity, int offset) {
        entity.setNewsId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsLike(cursor.getShort(offset + 1) != 0);
        entity.setIsHate(cursor.getShort(offset + 2) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(LikeHateDB entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, the insert's rowid is the id itself, so the
        // entity now carries its key.
        entity.setNewsId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LikeHateDB entity) {
        if(entity != null) {
            return entity.getNewsId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(LikeHateDB entity) {
        // Expects a non-null entity; true only once newsId is set.
        return entity.getNewsId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
