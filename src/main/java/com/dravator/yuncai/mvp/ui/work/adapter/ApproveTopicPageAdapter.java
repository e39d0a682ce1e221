/*
 * Pages through three fragments whose class names come from the caller's array, creating each by
 * reflection with the topic id in its arguments under "KEY_TOPIC_ID". The third slot can be
 * swapped: setMenuIndex picks an entry of menuFragment, then updateFragment writes it into the
 * array and refreshes. Because getItemPosition always answers POSITION_NONE, the pager rebuilds
 * its pages and the new class takes effect.
 */
package com.dravator.yuncai.mvp.ui.work.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dravator.yuncai.mvp.ui.material.fragment.MaterialImgFragment;
import com.dravator.yuncai.mvp.ui.material.fragment.MaterialVideoFragment;
import com.dravator.yuncai.mvp.ui.work.fragment.NewsInTopicFragment;

public class ApproveTopicPageAdapter extends FragmentStatePagerAdapter {
    private int index = 0;
    private Context mContext;
    private String[] fragmentArr;
    private long topicId;
    private String menuFragment[] = {
            NewsInTopicFragment.class.getName(),
            MaterialImgFragment.class.getName(),
            MaterialVideoFragment.class.getName()

    };


    /**
     * fragmentArr is kept by reference, not copied, and needs at least three names; updateFragment
     * writes into it, so the caller's array changes too.
     */
    public ApproveTopicPageAdapter(FragmentActivity fragmentActivity, String[] fragmentArr, long topicId) {
        super(fragmentActivity.getSupportFragmentManager());
        mContext = fragmentActivity;
        this.fragmentArr = fragmentArr;
        this.topicId = topicId;
    }

    public void updateFragment() {
        fragmentArr[2] = menuFragment[index];
        notifyDataSetChanged();
    }

    public void setMenuIndex(int index) {
        this.index = index;
    }

    @Override
    public Fragment getItem(int i) {
        Bundle bundle = new Bundle();
        bundle.putLong("KEY_TOPIC_ID", topicId);
        return Fragment.instantiate(mContext, fragmentArr[i], bundle);
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
