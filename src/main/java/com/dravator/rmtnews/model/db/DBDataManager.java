/*
 * Wraps one greenDAO session over the SQLite database "jjrb_db" and offers small operations on it
 * for each feature: read marks, like/hate flags, comment like records and saved news. getInstance
 * builds the shared instance on its first call. It opens the database writable and starts a
 * session, and every method afterwards goes through that session's DAOs. Read, like/hate and
 * collection rows are keyed by the news id. An id of 0 is treated as no news, so lookups return
 * false and writes do nothing.
 */
package com.dravator.rmtnews.model.db;

import android.content.Context;

import com.dravator.rmtnews.RMTNewsConfigure;
import com.dravator.rmtnews.model.db.gen.CollectionDBDao;
import com.dravator.rmtnews.model.db.gen.CommentLoveDBDao;
import com.dravator.rmtnews.model.db.gen.DaoMaster;
import com.dravator.rmtnews.model.db.gen.DaoSession;
import com.dravator.rmtnews.model.db.gen.ReadNewsDBDao;
import com.dravator.rmtnews.model.db.table.CollectionDB;
import com.dravator.rmtnews.model.db.table.CommentLoveDB;
import com.dravator.rmtnews.model.db.table.LikeHateDB;
import com.dravator.rmtnews.model.db.table.ReadNewsDB;
import com.dravator.rmtnews.model.entity.SimpleNews;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库管理
 */
public class DBDataManager {
    /**
     * Checked twice in getInstance; volatile makes the fully built instance visible to other
     * threads before they skip the lock.
     */
    private static volatile DBDataManager mInstance = null;
    private Context mContext;
    private Database db;
    private DaoSession mDaoSession;

    /**
     * 加密
     */
    public static final boolean ENCRYPTED = false;

    private static final String DB_NAME_ENCRYPTED = "jjrb_db_encrypted";
    private static final String DB_NAME = "jjrb_db";
    private static final int MAX_LIMIT = 100;

    public DBDataManager(Context context) {
        this.mContext = context;
        // DevOpenHelper creates the tables on first open; if the schema version is raised it drops
        // and recreates them, and the stored rows are lost.
        db = new DaoMaster.DevOpenHelper(context, DB_NAME).getWritableDb();
        mDaoSession = new DaoMaster(db).newSession();
    }

    public static DBDataManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (DBDataManager.class) {
                if (mInstance == null) {
                    // Only the context passed on the first call is used; contexts passed on later
                    // calls are ignored.
                    mInstance = new DBDataManager(context);
                }
            }
        }
        return mInstance;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public Database getDb() {
        return db;
    }

    /****** 已读表 *****/
    public boolean hasReadNews(long newsId) {
        if (newsId == 0) {
            return false;
        }
        ReadNewsDB readNewsDB = mDaoSession.getReadNewsDBDao().load(newsId);
        // A missing row means the news was never marked read.
        return readNewsDB != null ? readNewsDB.getHasRead() : false;
    }

    public void readNews(long newId) {
        if (newId == 0) {
            return;
        }
        ReadNewsDBDao readNewsDBDao = mDaoSession.getReadNewsDBDao();
        ReadNewsDB readNewsDB = new ReadNewsDB();
        readNewsDB.setNewsId(newId);
        readNewsDB.setHasRead(true);
        // insertOrReplace is keyed by the news id, so marking the same news twice leaves a single
        // row.
        readNewsDBDao.insertOrReplace(readNewsDB);
    }

    /****** 点赞/拍砖 *****/
    public boolean hasLike(long newsId) {
        if (newsId == 0) {
            return false;
        }
        LikeHateDB likeHateDB = mDaoSession.getLikeHateDBDao().load(newsId);
        return likeHateDB != null ? likeHateDB.getIsLike() : false;
    }

    public boolean hasHate(long newsId) {
        if (newsId == 0) {
            return false;
        }
        LikeHateDB likeHateDB = mDaoSession.getLikeHateDBDao().load(newsId);
        return likeHateDB != null ? likeHateDB.getIsHate() : false;
    }

    /**
     * 点赞
     */
    public void likeNews(long newsId, boolean isLike) {
        if (newsId == 0) {
            return;
        }
        // Writes the whole row with hate set to false, so liking clears an earlier hate:
        // hateNews(5, true) then likeNews(5, true) stores (5, true, false), and hasHate(5) then
        // returns false. Passing false clears both flags.
        mDaoSession.getLikeHateDBDao().insertOrReplace(new LikeHateDB(newsId, isLike, false));
    }

    /**
     * 拍砖
     */
    public void hateNews(long newsId, boolean isHate) {
        if (newsId == 0) {
            return;
        }
        // Mirror of likeNews: hating resets the like flag to false.
        mDaoSession.getLikeHateDBDao().insertOrReplace(new LikeHateDB(newsId, false, isHate));
    }


    /*
     * 根评论
     */

    /**
     * 获取根评论列表
     */
    public List<CommentLoveDB> getCommentLoveDbList(CommentLoveDB centerData) {
        if (centerData == null || centerData.getNewsId() == null) {
            return new ArrayList<>();
        }
        // Returns the rows for the news id, highest _id first; a null argument or a null news id
        // yields an empty list without running a query.
        return mDaoSession.getCommentLoveDBDao().queryBuilder()
                .where(CommentLoveDBDao.Properties.NewsId.eq(centerData.getNewsId())).orderDesc(CommentLoveDBDao.Properties._id).list();
    }

    /**
     * 存储新的根评论数据库
     */
    public int saveCommentLiveDb(CommentLoveDB commentLoveDB) {
        if (commentLoveDB == null) {
            return 0;
        }
        // save inserts when the entity has no _id and otherwise updates the row with that _id; the
        // 1 returned is a fixed count and is not read from the database.
        mDaoSession.getCommentLoveDBDao().save(commentLoveDB);
        return 1;
    }

    /****** 收藏表 *****/
    public boolean checkNewsCollection(long newId) {
        if (newId == 0) {
            return false;
        }
        CollectionDB collectionDB = mDaoSession.getCollectionDBDao().load(newId);
        // Matches by id alone, without the app id filter that getCollectionNews applies.
        return collectionDB != null ? true : false;
    }

    /*
     * 收藏新闻
     */
    public void doCollectNews(SimpleNews news) {
        if (news == null || news.getId() == 0) {
            return;
        }
        CollectionDBDao dao = mDaoSession.getCollectionDBDao();
        CollectionDB collectionDB = new CollectionDB();
        collectionDB.setId(news.getId());
        collectionDB.setAppId(RMTNewsConfigure.getAppId());
        collectionDB.setImgUrl(news.getImgUrl());
        collectionDB.setTemplate(news.getTemplate());
        collectionDB.setTitle(news.getTitle());
        collectionDB.setIsShare(news.getIsShare());
        collectionDB.setLinkUrl(news.getLinkUrl());
        collectionDB.setMeno(news.getMeno());
        collectionDB.setShareUrl(news.getShareUrl());
        collectionDB.setDisplayMode(news.getDisplayMode());
        // Collecting the same news again overwrites the stored copy with the current fields and
        // app id.
        dao.insertOrReplace(collectionDB);
    }

    /**
     * 取消收藏
     */
    public void cancelCollectNews(long newId) {
        if (newId == 0) {
            return;
        }
        mDaoSession.getCollectionDBDao().deleteByKey(newId);
    }

    /*
     * 获取收藏列表
     */
    public List<CollectionDB> getCollectionNews() {
        // Returns only rows saved under the current app id, in no set order.
        return mDaoSession.getCollectionDBDao().queryBuilder().where(CollectionDBDao.Properties.AppId.eq(RMTNewsConfigure.getAppId())).build().list();

    }
}
