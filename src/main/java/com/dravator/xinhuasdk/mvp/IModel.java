package com.dravator.xinhuasdk.mvp;

/**
 * MVP 中的 Model
 */
public interface IModel {
    void onDestroy();
}
