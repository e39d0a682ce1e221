package com.dravator.rmtnews.model.db.table;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class ReadNewsDB {
    @Id
    private Long newsId;
    private boolean hasRead;
    
    @Generated(hash = 439889178)
    public ReadNewsDB(Long newsId, boolean hasRead) {
        this.newsId = newsId;
        this.hasRead = hasRead;
    }
    @Generated(hash = 800531944)
    public ReadNewsDB() {
    }
    public Long getNewsId() {
        return this.newsId;
    }
    public void setNewsId(Long newsId) {
        this.newsId = newsId;
    }
    public boolean getHasRead() {
        return this.hasRead;
    }
    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }
    
}
