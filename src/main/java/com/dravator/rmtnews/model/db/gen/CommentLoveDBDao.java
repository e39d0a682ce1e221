/*
 * Maps CommentLoveDB objects to the COMMENT_LOVE_DB table for greenDAO, in the same way as
 * CollectionDBDao: the Properties positions drive the bind indexes and the cursor columns. Here
 * _id is a nullable Long, so a new entity can be inserted without a key and receives SQLite's row
 * id afterwards. hasKey tells greenDAO's save whether to insert or update. Two Java field names
 * differ from their column names: newsId is stored in docid and isLike in like.
 */
package com.dravator.rmtnews.model.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravator.rmtnews.model.db.table.CommentLoveDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COMMENT_LOVE_DB".
*/
public class CommentLoveDBDao extends AbstractDao<CommentLoveDB, Long> {

    public static final String TABLENAME = "COMMENT_LOVE_DB";

    /**
     * Properties of entity CommentLoveDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Queries filter with these constants; NewsId.eq(...) in DBDataManager, for example,
         * produces a condition on the docid column.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property NewsId = new Property(1, Long.class, "newsId", false, "docid");
        public final static Property CommentId = new Property(2, Long.class, "commentId", false, "commentId");
        /**
         * isLike is a primitive int, so its column is NOT NULL and it is bound every time.
         */
        public final static Property IsLike = new Property(3, int.class, "isLike", false, "like");
    }

    public CommentLoveDBDao(DaoConfig config) {
        super(config);
    }
    
    public CommentLoveDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COMMENT_LOVE_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: _id
                "\"docid\" INTEGER," + // 1: newsId
                "\"commentId\" INTEGER," + // 2: commentId
                "\"like\" INTEGER NOT NULL );"); // 3: isLike
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMMENT_LOVE_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CommentLoveDB entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // A null _id is left unbound, which lets SQLite choose the key on insert.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Long newsId = entity.getNewsId();
        if (newsId != null) {
            stmt.bindLong(2, newsId);
        }
 
        Long commentId = entity.getCommentId();
        if (commentId != null) {
            stmt.bindLong(3, commentId);
        }
        stmt.bindLong(4, entity.getIsLike());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CommentLoveDB entity) {
        // Must stay identical to the DatabaseStatement overload above.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Long newsId = entity.getNewsId();
        if (newsId != null) {
            stmt.bindLong(2, newsId);
        }
 
        Long commentId = entity.getCommentId();
        if (commentId != null) {
            stmt.bindLong(3, commentId);
        }
        stmt.bindLong(4, entity.getIsLike());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL _id, matching the nullable Long key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CommentLoveDB readEntity(Cursor cursor, int offset) {
        // NULL in _id, docid or commentId comes back as null; like is read as a plain int.
        CommentLoveDB entity = new CommentLoveDB( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // newsId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // commentId
            cursor.getInt(offset + 3) // isLike
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CommentLoveDB entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNewsId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCommentId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setIsLike(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CommentLoveDB entity, long rowId) {
        // Writes the assigned row id back to the entity, so a saved entity can later be updated by
        // its key.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CommentLoveDB entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CommentLoveDB entity) {
        // save inserts when this returns false and updates when it returns true.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
