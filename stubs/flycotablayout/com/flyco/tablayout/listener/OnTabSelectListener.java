/*
 * Stand-in for FlycoTabLayout (com.flyco.tablayout), which no registry serves for the support
 * library: only the members this app calls.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    /**
     * A tap selected the tab at this position.
     */
    void onTabSelect(int position);

    /**
     * A tap hit the tab that was already selected.
     */
    void onTabReselect(int position);
}
