/*
 * Holds the schema of the four tables and builds sessions over one database. The constructor
 * registers each DAO class, which fills the inherited daoConfigMap that every new DaoSession
 * clones. The open helpers create all tables when the database file is new. DevOpenHelper also
 * drops and recreates them when the stored version is lower than SCHEMA_VERSION.
 */
package com.dravator.rmtnews.model.db.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number makes DevOpenHelper wipe all four tables on the next open.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each call runs one CREATE TABLE; with ifNotExists false, the SQL fails at the first
        // table that already exists.
        ReadNewsDBDao.createTable(db, ifNotExists);
        CommentLoveDBDao.createTable(db, ifNotExists);
        CollectionDBDao.createTable(db, ifNotExists);
        LikeHateDBDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ReadNewsDBDao.dropTable(db, ifExists);
        CommentLoveDBDao.dropTable(db, ifExists);
        CollectionDBDao.dropTable(db, ifExists);
        LikeHateDBDao.dropTable(db, ifExists);
    }
    
    /**
     * Runs the same steps DBDataManager performs in one call: open the database writable, wrap it
     * in a DaoMaster and start a session.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ReadNewsDBDao.class);
        registerDaoClass(CommentLoveDBDao.class);
        registerDaoClass(CollectionDBDao.class);
        registerDaoClass(LikeHateDBDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session identity scope: within one session, loading the same key returns the same cached
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate runs only when the file has no schema yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every stored row is lost here; the tables are then rebuilt from the current schema.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
