/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves in
 * this API: only the members this app calls.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    /**
     * Called when a refresh starts; end it with {@link RefreshLayout#finishRefresh()}.
     */
    void onRefresh(RefreshLayout refreshLayout);
}
