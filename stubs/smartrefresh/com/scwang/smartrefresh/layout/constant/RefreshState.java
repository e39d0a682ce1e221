/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves in
 * this API: only the members this app calls.
 */
package com.scwang.smartrefresh.layout.constant;

/**
 * The phases a {@link com.scwang.smartrefresh.layout.SmartRefreshLayout} goes through.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    PullUpToLoad,
    ReleaseToRefresh,
    ReleaseToLoad,
    RefreshReleased,
    LoadReleased,
    Refreshing,
    Loading,
    RefreshFinish,
    LoadFinish
}
