package com.dravator.rmtnews.model.db.table;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class LikeHateDB {
    @Id
    private Long newsId;
    private boolean isLike;
    private boolean isHate;
    @Generated(hash = 1824126656)
    public LikeHateDB(Long newsId, boolean isLike, boolean isHate) {
        this.newsId = newsId;
        this.isLike = isLike;
        this.isHate = isHate;
    }
    @Generated(hash = 1175970832)
    public LikeHateDB() {
    }
    public Long getNewsId() {
        return this.newsId;
    }
    public void setNewsId(Long newsId) {
        this.newsId = newsId;
    }
    public boolean getIsLike() {
        return this.isLike;
    }
    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }
    public boolean getIsHate() {
        return this.isHate;
    }
    public void setIsHate(boolean isHate) {
        this.isHate = isHate;
    }

}
