/*
 * Supplies four TaskListFragment pages that share one isMine value and differ by a status bit
 * derived from the page position. It also remembers whichever page the pager currently shows, so
 * the host can reach it.
 */
package com.dravator.yuncai.mvp.ui.work.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.dravator.yuncai.mvp.ui.work.fragment.TaskListFragment;

public class TaskPageAdapter extends FragmentPagerAdapter {

    private int isMine;

    private TaskListFragment currentFragment;


    public TaskPageAdapter(FragmentActivity activity, int isMine) {
        super(activity.getSupportFragmentManager());
        this.isMine = isMine;
    }

    @Override
    public Fragment getItem(int position) {

        // The status doubles with each page: positions 0, 1, 2 and 3 give 2, 4, 8 and 16.
        return TaskListFragment.newInstance(isMine, 1 << (position+1));
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {

        // Updated each time the pager reports its primary page, and null before the first such
        // call.
        currentFragment = (TaskListFragment) object;

        super.setPrimaryItem(container, position, object);
    }

    public TaskListFragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public int getCount() {
        return 4;
    }
}
