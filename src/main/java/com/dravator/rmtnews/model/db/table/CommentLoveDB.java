package com.dravator.rmtnews.model.db.table;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * One local like record of a comment, table COMMENT_LOVE_DB (see gen/CommentLoveDBDao). newsId is
 * stored in column docid and isLike (1 liked, 0 undone) in column like. A null _id lets SQLite
 * assign the row id on insert.
 */
@Entity
public class CommentLoveDB {
    @Id
    private Long _id;
    @Property(nameInDb = "docid")
    private Long newsId;
    @Property(nameInDb = "commentId")
    private Long commentId;
    @Property(nameInDb = "like")
    private int isLike;

    public CommentLoveDB(Long _id, Long newsId, Long commentId, int isLike) {
        this._id = _id;
        this.newsId = newsId;
        this.commentId = commentId;
        this.isLike = isLike;
    }

    public CommentLoveDB() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Long getNewsId() {
        return this.newsId;
    }

    public void setNewsId(Long newsId) {
        this.newsId = newsId;
    }

    public Long getCommentId() {
        return this.commentId;
    }

    public void setCommentId(Long commentId) {
        this.commentId = commentId;
    }

    public int getIsLike() {
        return this.isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }
}
