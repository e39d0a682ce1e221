/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves in
 * this API: only the members this app calls.
 */
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;
import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * A pull-down header. A {@link com.scwang.smartrefresh.layout.SmartRefreshLayout} uses a child
 * view that implements this as its header.
 */
public interface RefreshHeader {
    @NonNull
    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /**
     * Called once the header has been measured, and again when its height changes.
     */
    void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight);

    boolean isSupportHorizontalDrag();

    /**
     * @param percentX the finger's x as a fraction of the layout width
     */
    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    /**
     * Called while the finger pulls the content down.
     *
     * @param percent offset / height, above 1 once released would refresh
     */
    void onPulling(float percent, int offset, int height, int extendHeight);

    /**
     * Called while the content moves back after the finger let go.
     */
    void onReleasing(float percent, int offset, int height, int extendHeight);

    /**
     * Called when the finger lets go far enough down to refresh.
     */
    void onReleased(RefreshLayout refreshLayout, int height, int extendHeight);

    /**
     * Called when the refresh starts.
     */
    void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight);

    /**
     * Called when the refresh finishes.
     *
     * @return how many milliseconds to wait before the header closes
     */
    int onFinish(RefreshLayout refreshLayout, boolean success);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
