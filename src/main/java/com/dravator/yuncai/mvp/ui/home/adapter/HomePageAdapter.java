/*
 * Feeds a ViewPager one fragment per class name in the tab array, created through
 * Fragment.instantiate with no arguments; the array's order and length set the pages.
 */
package com.dravator.yuncai.mvp.ui.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;

public class HomePageAdapter extends FragmentPagerAdapter {

    private FragmentActivity mContext;
    private String[] mTabFragmentName;

    public HomePageAdapter(FragmentActivity context, String[] tabFragmentName) {
        super(context.getSupportFragmentManager());
        this.mContext = context;
        this.mTabFragmentName = tabFragmentName;
    }

    @Override
    public Fragment getItem(int position) {
        // Called only for pages the FragmentManager does not already hold.
        return Fragment.instantiate(mContext, mTabFragmentName[position], null);
    }


    @Override
    public int getCount() {
        return mTabFragmentName.length;
    }
}
