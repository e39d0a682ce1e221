/*
 * Event object that carries either one AdminEntity or a set of multi-item entities; each
 * constructor fills one field and leaves the other null, so receivers must check which is set.
 */
package com.dravator.yuncai.mvp.model.entity.work;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dravator.yuncai.mvp.model.entity.home.AdminEntity;

import java.util.HashSet;

public class ClosePrincipalExitEvent {
    public AdminEntity entity;
    public HashSet<MultiItemEntity> entityList;

    public ClosePrincipalExitEvent(AdminEntity entity) {
        this.entity = entity;
    }

    public ClosePrincipalExitEvent(HashSet<MultiItemEntity> entityList) {
        this.entityList = entityList;
    }


}
