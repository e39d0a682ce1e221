/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves in
 * this API: only the members this app calls.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * What a header may ask of the layout it sits in.
 */
public interface RefreshKernel {
    /**
     * Fills the area uncovered by pulling the content down with this colour (0 for none).
     */
    RefreshKernel requestDrawBackgroundForHeader(int backgroundColor);
}
