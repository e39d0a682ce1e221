/*
 * Holds one DAO per table, all sharing the database passed to the constructor. Each DAO gets a
 * clone of the DaoMaster's config, so its identity scope, the cache of loaded entities, belongs to
 * this session alone. registerDao lets the inherited generic methods find the DAO for an entity
 * class.
 */
package com.dravator.rmtnews.model.db.gen;

import com.dravator.rmtnews.model.db.table.CollectionDB;
import com.dravator.rmtnews.model.db.table.CommentLoveDB;
import com.dravator.rmtnews.model.db.table.LikeHateDB;
import com.dravator.rmtnews.model.db.table.ReadNewsDB;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig readNewsDBDaoConfig;
    private final DaoConfig commentLoveDBDaoConfig;
    private final DaoConfig collectionDBDaoConfig;
    private final DaoConfig likeHateDBDaoConfig;

    private final ReadNewsDBDao readNewsDBDao;
    private final CommentLoveDBDao commentLoveDBDao;
    private final CollectionDBDao collectionDBDao;
    private final LikeHateDBDao likeHateDBDao;

    public DaoSession(
            Database db, 
            IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps the cache created next separate from that of other sessions made from the
        // same map.
        readNewsDBDaoConfig = daoConfigMap.get(ReadNewsDBDao.class).clone();
        readNewsDBDaoConfig.initIdentityScope(type);

        commentLoveDBDaoConfig = daoConfigMap.get(CommentLoveDBDao.class).clone();
        commentLoveDBDaoConfig.initIdentityScope(type);

        collectionDBDaoConfig = daoConfigMap.get(CollectionDBDao.class).clone();
        collectionDBDaoConfig.initIdentityScope(type);

        likeHateDBDaoConfig = daoConfigMap.get(LikeHateDBDao.class).clone();
        likeHateDBDaoConfig.initIdentityScope(type);

        // Each DAO receives its own session-specific config and a reference to this session.
        readNewsDBDao = new ReadNewsDBDao(readNewsDBDaoConfig, this);
        commentLoveDBDao = new CommentLoveDBDao(commentLoveDBDaoConfig, this);
        collectionDBDao = new CollectionDBDao(collectionDBDaoConfig, this);
        likeHateDBDao = new LikeHateDBDao(likeHateDBDaoConfig, this);

        // Maps each entity class to its DAO for the inherited insert, load and delete calls that
        // take only an entity.
        registerDao(ReadNewsDB.class, readNewsDBDao);
        registerDao(CommentLoveDB.class, commentLoveDBDao);
        registerDao(CollectionDB.class, collectionDBDao);
        registerDao(LikeHateDB.class, likeHateDBDao);
    }
    
    /**
     * Empties the cached entities of all four DAOs, so later loads read from the database again.
     */
    public void clear() {
        readNewsDBDaoConfig.clearIdentityScope();
        commentLoveDBDaoConfig.clearIdentityScope();
        collectionDBDaoConfig.clearIdentityScope();
        likeHateDBDaoConfig.clearIdentityScope();
    }

    public ReadNewsDBDao getReadNewsDBDao() {
        return readNewsDBDao;
    }

    public CommentLoveDBDao getCommentLoveDBDao() {
        return commentLoveDBDao;
    }

    public CollectionDBDao getCollectionDBDao() {
        return collectionDBDao;
    }

    public LikeHateDBDao getLikeHateDBDao() {
        return likeHateDBDao;
    }

}
