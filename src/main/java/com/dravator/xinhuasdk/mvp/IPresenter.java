package com.dravator.xinhuasdk.mvp;

/**
 * MVP 中的 Presenter
 */
public interface IPresenter {
    void onDestroy();
}
