/*
 * Builds ViewPager pages by instantiating one fragment per class name in mTabFragmentName. Each
 * fragment gets a fresh bundle whose isTaskAdd value is read from isFromAddTask at creation time.
 */
package com.dravator.yuncai.mvp.ui.material.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;

public class MaterialLibPagerAdapter extends FragmentStatePagerAdapter {
    private FragmentActivity mContext;
    private String[] mTabFragmentName;
    private boolean isFromAddTask;


    public MaterialLibPagerAdapter(FragmentActivity context, String[] tabFragmentName) {
        super(context.getSupportFragmentManager());
        this.mContext = context;
        this.mTabFragmentName = tabFragmentName;
    }

    /**
     * Only pages created by later getItem calls see the new value; fragments that already exist
     * keep their arguments.
     */
    public void setFromAddTask(boolean fromAddTask) {
        isFromAddTask = fromAddTask;
    }


    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // No KEY_TOPIC_ID is put here, so the material fragments created this way read topicId 0
        // and load the general material list.
        bundle.putBoolean("isTaskAdd" , isFromAddTask);
        return Fragment.instantiate(mContext, mTabFragmentName[position] , bundle);
    }

    @Override
    public int getCount() {
        return mTabFragmentName.length;
    }
}
