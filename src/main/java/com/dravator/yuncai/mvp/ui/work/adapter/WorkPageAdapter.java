/*
 * Chooses the pager's fragment type from workType. A workType of 0 gives TaskListFragment pages,
 * and any other value gives TopicListFragment pages. All pages share the same isMine and a status
 * bit of 2 shifted left by the position. The page count comes from the constructor's stateCount.
 */
package com.dravator.yuncai.mvp.ui.work.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;

import com.dravator.yuncai.mvp.ui.work.fragment.TaskListFragment;
import com.dravator.yuncai.mvp.ui.work.fragment.TopicListFragment;

public class WorkPageAdapter extends FragmentPagerAdapter {

    private int workType;

    private int isMine;

    private int stateCount;

    public WorkPageAdapter(FragmentActivity activity, int workType, int isMine ,int stateCount) {
        super(activity.getSupportFragmentManager());
        this.workType = workType;
        this.isMine = isMine;
        this.stateCount = stateCount;
    }

    @Override
    public Fragment getItem(int position) {

        // Positions 0, 1 and 2 give statuses 2, 4 and 8.
        int status = 1 << (position+1);
        // workType 1 with an isMine other than 1 falls through to case 2's break. That path,
        // workType 2 and any unlisted value all reach the final return, so every non-zero workType
        // ends with a TopicListFragment.
        switch (workType) {
            case 0:
                return TaskListFragment.newInstance(isMine, status);
            case 1:
                //选题
                if (isMine == 1) {
                    //我的选题
                    return TopicListFragment.newInstance(isMine, status);
                }
            case 2:
                break;
            case 3:
                return TopicListFragment.newInstance(isMine, status);
        }
        return TopicListFragment.newInstance(isMine, status);
    }

    @Override
    public int getCount() {
        // A zero or negative stateCount still yields one page, so the pager is never empty.
        return stateCount <= 0 ? 1 : stateCount;
    }
}
