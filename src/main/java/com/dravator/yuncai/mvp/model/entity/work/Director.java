/*
 * Holds a person's name, avatar and id; only the name getter adds behaviour.
 */
package com.dravator.yuncai.mvp.model.entity.work;

import android.text.TextUtils;

public class Director {

    private String Name;
    private String Avatar;
    private long Id;

    public String getName() {
        // Returns "" for a null or empty name so callers can show or join it without a null check;
        // the stored field itself can still be null.
        return TextUtils.isEmpty(Name) ? "" : Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }
}
