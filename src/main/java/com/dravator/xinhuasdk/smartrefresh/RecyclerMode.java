package com.dravator.xinhuasdk.smartrefresh;

/**
 * 列表的刷新模式: 都不可用, 只可下拉刷新, 只可上拉加载, 两者都可
 */
public enum RecyclerMode {
    NONE, TOP, BOTTOM, BOTH
}
