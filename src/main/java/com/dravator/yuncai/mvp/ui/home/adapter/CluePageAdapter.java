/*
 * Supplies a ViewPager with fragments built from the class names in mTabFragmentName, one page per
 * name. showSelectBtn stores selection values that getItem copies into the arguments of any
 * ClueImportantFragment it creates, and setPrimaryItem keeps the page-0 fragment for
 * getClueListFragment.
 */
package com.dravator.yuncai.mvp.ui.home.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.dravator.yuncai.mvp.ui.clue.fragment.ClueImportantFragment;

public class CluePageAdapter extends FragmentPagerAdapter {

    private FragmentActivity mContext;
    private String[] mTabFragmentName;
    private Boolean isSelectable = false;
    /**
     * Sent as KEY_CLUE_ID until showSelectBtn supplies an id.
     */
    private long clueId = -1;
    private String clueTitle;
    private String clueUrl;
    private Fragment clueListFragment;


    public CluePageAdapter(FragmentActivity context, String[] mTabFragmentName) {
        super(context.getSupportFragmentManager());
        this.mContext = context;
        this.mTabFragmentName = mTabFragmentName;
    }

    /**
     * Only stores values; FragmentPagerAdapter calls getItem only for pages not already held by
     * the FragmentManager, so call this before the ClueImportantFragment page is first created.
     */
    public void showSelectBtn(boolean is, long id, String clueTitle, String clueUrl) {
        isSelectable = is;
        clueId = id;
        this.clueTitle = clueTitle;
        this.clueUrl = clueUrl;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = Fragment.instantiate(mContext, mTabFragmentName[position], null);
        if (fragment instanceof ClueImportantFragment) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isSelectable", isSelectable);
            bundle.putLong("KEY_CLUE_ID", clueId);
            bundle.putString("KEY_CLUE_TITLE", clueTitle);
            bundle.putString("KEY_CLUE_URL", clueUrl);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (position == 0) {
            // Set only once page 0 has become the primary page, so getClueListFragment returns
            // null before that.
            clueListFragment = (Fragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }

    public Fragment getClueListFragment() {
        return clueListFragment;
    }

    @Override
    public int getCount() {
        return mTabFragmentName.length;
    }

}
