/*
 * Stores ReadNewsDB objects in the READ_NEWS_DB table through greenDAO's AbstractDao: a news id as
 * primary key plus one read flag kept as a 0/1 integer. bindValues turns an object into statement
 * parameters, readKey and readEntity turn cursor columns back into objects, and
 * updateKeyAfterInsert writes the database rowid into the object after an insert. The table must
 * exist, via createTable, before these run.
 */
package com.dravator.rmtnews.model.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravator.rmtnews.model.db.table.ReadNewsDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "READ_NEWS_DB".
*/
public class ReadNewsDBDao extends AbstractDao<ReadNewsDB, Long> {

    public static final String TABLENAME = "READ_NEWS_DB";

    /**
     * Properties of entity ReadNewsDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Position 0 is both the cursor offset and, plus one, bind index 1; true marks "_id" as
         * the key column.
         */
        public final static Property NewsId = new Property(0, Long.class, "newsId", true, "_id");
        public final static Property HasRead = new Property(1, boolean.class, "hasRead", false, "HAS_READ");
    }


    public ReadNewsDBDao(DaoConfig config) {
        super(config);
    }
    
    public ReadNewsDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both columns are integers; HAS_READ is NOT NULL, so every row needs a flag.
        db.execSQL("CREATE TABLE " + constraint + "\"READ_NEWS_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: newsId
                "\"HAS_READ\" INTEGER NOT NULL );"); // 1: hasRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READ_NEWS_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReadNewsDB entity) {
        // Clearing stops a reused statement from keeping the previous entity's id when newsId is
        // null.
        stmt.clearBindings();
 
        Long newsId = entity.getNewsId();
        // Leaving parameter 1 unbound, and so NULL, lets SQLite assign the id on insert.
        if (newsId != null) {
            stmt.bindLong(1, newsId);
        }
        // true binds 1 and false binds 0.
        stmt.bindLong(2, entity.getHasRead() ? 1L: 0L);
    }

    /**
     * Must bind exactly as the DatabaseStatement overload above does.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ReadNewsDB entity) {
        stmt.clearBindings();
 
        Long newsId = entity.getNewsId();
        if (newsId != null) {
            stmt.bindLong(1, newsId);
        }
        stmt.bindLong(2, entity.getHasRead() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // NULL ids become null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ReadNewsDB readEntity(Cursor cursor, int offset) {
        // Any nonzero HAS_READ reads back as true, so a stored 1 gives hasRead true.
        ReadNewsDB entity = new ReadNewsDB(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // newsId
            cursor.getShort(offset + 1) != 0 // hasRead
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ReadNewsDB entity, int offset) {
        entity.setNewsId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHasRead(cursor.getShort(offset + 1) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ReadNewsDB entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the rowid is the key value, so this fills in ids left
        // null by bindValues.
        entity.setNewsId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ReadNewsDB entity) {
        if(entity != null) {
            return entity.getNewsId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ReadNewsDB entity) {
        // Dereferences the entity, so it must not be null.
        return entity.getNewsId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
