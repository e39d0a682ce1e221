/*
 * Operations a page offers: loading state, a message, starting an activity and closing itself.
 * Only showLoading has a default body.
 */
package com.dravator.xinhuasdk.mvp;

import android.content.Intent;
import android.support.annotation.NonNull;

/**
 * MVP 中的 View
 */
public interface IView {
    /**
     * 显示加载, 默认什么也不做
     */
    default void showLoading() {
    }

    void hideLoading();

    void showMessage(@NonNull String message);

    void launchActivity(@NonNull Intent intent);

    void killMyself();
}
