/*
 * Builds NewsListFragment pages from isMine and a type bit, remembering the page the pager last
 * made primary so callers can reach it.
 */
package com.dravator.yuncai.mvp.ui.work.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.dravator.yuncai.mvp.ui.work.fragment.NewsListFragment;

public class NewsPageAdapter extends FragmentPagerAdapter {
    private NewsListFragment currentFragment;
    private int isMine;

    public NewsPageAdapter(FragmentActivity fragmentActivity, int isMine) {
        super(fragmentActivity.getSupportFragmentManager());
        this.isMine = isMine;
    }

    @Override
    public Fragment getItem(int i) {
        int type;
        // isMine 1 gives three pages with types 1<<2=4, 1<<3=8 and 1<<4=16; isMine 2 gives one
        // page of type 8; any other value gives one page at index 0, so type 4.
        if (isMine == 2) {
            type = 1 << (3);
        } else {
            type = 1 << (i + 2);
        }

        return NewsListFragment.newInstance(isMine, type);
    }

    @Override
    public int getCount() {
        return isMine == 1 ? 3 : 1;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        currentFragment = (NewsListFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public NewsListFragment getCurrentFragment(){
        return currentFragment;
    }
}
