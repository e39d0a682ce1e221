/*
 * Supplies four TopicListFragment pages that share one isMine value, each mapped to its own status
 * bit. It also records the page the pager currently shows, for the host to query.
 */
package com.dravator.yuncai.mvp.ui.work.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.dravator.yuncai.mvp.ui.work.fragment.TopicListFragment;

public class TopicPageAdapter extends FragmentPagerAdapter {

    private int isMine;

    private TopicListFragment currentFragment;

    public TopicPageAdapter(FragmentActivity activity, int isMine) {
        super(activity.getSupportFragmentManager());
        this.isMine = isMine;
    }

    @Override
    public Fragment getItem(int position) {

        // Positions 0, 1, 2 and 3 give 2, 8, 16 and 32, skipping 4, unlike the plain doubling in
        // TaskPageAdapter. Any position outside 0–3 keeps the initial 32.
        int status = 1 << 5;
        switch (position){
            case 0:
                status = 1 << 1;
                break;
            case 1:
                status = 1 << 3;
                break;
            case 2:
                status = 1 << 4;
                break;
            case 3:
                status = 1 << 5;
                break;
        }
        return TopicListFragment.newInstance(isMine, status);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {

        // Refreshed whenever the pager reports its primary page. Every page here is a
        // TopicListFragment, so the cast holds.
        currentFragment = (TopicListFragment) object;

        super.setPrimaryItem(container, position, object);
    }

    public TopicListFragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public int getCount() {
        return 4;
    }
}
