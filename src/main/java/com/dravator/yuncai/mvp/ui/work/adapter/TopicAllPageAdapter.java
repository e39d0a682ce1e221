/*
 * Builds a two-page pager. Page 0 is a WaitForGetFragment whose arguments carry "states" = 4. Page
 * 1 is a TopicListFragment for status 32 with the adapter's isMine. The page last reported as
 * primary is kept for the host, typed as a plain Fragment because the two pages differ in class.
 */
package com.dravator.yuncai.mvp.ui.work.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.dravator.yuncai.mvp.ui.work.fragment.TopicListFragment;
import com.dravator.yuncai.mvp.ui.work.fragment.WaitForGetFragment;

public class TopicAllPageAdapter extends FragmentPagerAdapter {

    private int isMine;

    private Context mContext;

    private Fragment currentFragment;

    public TopicAllPageAdapter(FragmentActivity activity, int isMine) {
        super(activity.getSupportFragmentManager());
        this.isMine = isMine;
        mContext = activity;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        Bundle bundle = new Bundle();
        // Only page 0 receives the Bundle built above; the other page gets its arguments from
        // TopicListFragment's own factory.
        if(position==0){
            fragment = Fragment.instantiate(mContext, WaitForGetFragment.class.getName());
            bundle.putInt("states", 4);
            fragment.setArguments(bundle);
        }else{
            // The shift gives status 32, the same value TopicPageAdapter uses for its last page.
            fragment = TopicListFragment.newInstance(isMine, 1 << 5);
        }
        return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {

        // The cast is to Fragment rather than a subclass, because either page type can arrive
        // here.
        currentFragment = (Fragment) object;

        super.setPrimaryItem(container, position, object);
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
