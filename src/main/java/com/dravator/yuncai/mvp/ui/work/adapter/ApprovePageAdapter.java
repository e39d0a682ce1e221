/*
 * A fixed two-page pager whose pages are ApproveFragment instances built from one approvalType and
 * the page index, remembering whichever page the pager last made primary so callers can reach it.
 */
package com.dravator.yuncai.mvp.ui.work.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.dravator.yuncai.mvp.ui.work.fragment.ApproveFragment;

public class ApprovePageAdapter extends FragmentPagerAdapter {
    private ApproveFragment currentFragment;
    private int approvalType;

    public ApprovePageAdapter(FragmentActivity fragmentActivity, int approvalType) {
        super(fragmentActivity.getSupportFragmentManager());
        this.approvalType = approvalType;
    }

    @Override
    public Fragment getItem(int i) {
        return ApproveFragment.newInstance(approvalType, i);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The pager calls this when a page becomes primary, so getCurrentFragment returns null
        // until then; the cast holds because getItem only creates ApproveFragment.
        currentFragment = (ApproveFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public ApproveFragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
