/*
 * Keeps the model and the view; onDestroy first lets the model release itself, then clears both
 * references. A null model is allowed.
 */
package com.dravator.xinhuasdk.mvp;

/**
 * Presenter 基类; rootView 可以为 null
 */
public class BasePresenter<M extends IModel, V extends IView> implements IPresenter {
    protected M mModel;
    protected V mRootView;

    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
    }

    @Override
    public void onDestroy() {
        if (mModel != null) {
            mModel.onDestroy();
        }
        this.mModel = null;
        this.mRootView = null;
    }
}
