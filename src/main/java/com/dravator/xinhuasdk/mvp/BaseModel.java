/*
 * Holds the repository manager given to it and drops the reference in onDestroy; after that,
 * mRepositoryManager is null for subclasses.
 */
package com.dravator.xinhuasdk.mvp;

import com.dravator.xinhuasdk.integration.IRepositoryManager;

/**
 * Model 基类, 通过 IRepositoryManager 取得网络服务
 */
public class BaseModel implements IModel {
    protected IRepositoryManager mRepositoryManager;

    public BaseModel(IRepositoryManager repositoryManager) {
        this.mRepositoryManager = repositoryManager;
    }

    @Override
    public void onDestroy() {
        mRepositoryManager = null;
    }
}
