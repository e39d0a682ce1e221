/*
 * Stand-in for FlycoTabLayout (com.flyco.tablayout), which no registry serves for the support
 * library: only the members this app calls.
 */
package com.flyco.tablayout.listener;

import android.support.annotation.DrawableRes;

/**
 * One tab of a {@link com.flyco.tablayout.CommonTabLayout}. An icon id of 0 means no icon.
 */
public interface CustomTabEntity {
    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
