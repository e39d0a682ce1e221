/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves in
 * this API: only the members this app calls.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    /**
     * Called when a load-more starts; end it with {@link RefreshLayout#finishLoadMore()}.
     */
    void onLoadMore(RefreshLayout refreshLayout);
}
