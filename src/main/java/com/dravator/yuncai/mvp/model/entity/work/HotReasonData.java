/*
 * Serializable record of a title, a last-used timestamp and an id, with a helper that matches
 * entries by title alone.
 */
package com.dravator.yuncai.mvp.model.entity.work;

import android.text.TextUtils;

import java.io.Serializable;

public class HotReasonData implements Serializable {
    String Title;
    long usedTimeStamp = 0;
    long Id;

    public HotReasonData(String title, long usedTimeStamp) {
        this.Title = title;
        this.usedTimeStamp = usedTimeStamp;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public long getUsedTimeStamp() {
        return usedTimeStamp;
    }

    public void setUsedTimeStamp(long usedTimeStamp) {
        this.usedTimeStamp = usedTimeStamp;
    }

    public boolean isSameTag(Object obj) {
        if (obj == null || !(obj instanceof HotReasonData)) {
            return false;
        }
        HotReasonData hotReasonData = (HotReasonData) obj;
        // True only when the other object is a HotReasonData whose title is non-empty and equal to
        // this one; id and timestamp are ignored, and a null or empty title never matches.
        return !TextUtils.isEmpty(hotReasonData.getTitle()) && hotReasonData.getTitle().equals(Title);
    }

}
