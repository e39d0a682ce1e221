/*
 * Pages a topic's detail screens from a caller-supplied array of fragment class names. Each page
 * is instantiated by name with the topic id in its arguments, and page 0 also gets the isMine
 * value. Slot 2 can be swapped for one of three menu fragments: setMenuIndex picks the entry, then
 * updateFragment writes it into the array. Because getItemPosition always answers POSITION_NONE,
 * that swap destroys and rebuilds every page. The fragment at position 1 is captured when it
 * becomes primary and exposed as a TaskInTopicFragment.
 */
package com.dravator.yuncai.mvp.ui.work.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.dravator.yuncai.mvp.ui.material.fragment.MaterialImgFragment;
import com.dravator.yuncai.mvp.ui.material.fragment.MaterialVideoFragment;
import com.dravator.yuncai.mvp.ui.work.fragment.NewsInTopicFragment;
import com.dravator.yuncai.mvp.ui.work.fragment.TaskInTopicFragment;

public class TopicDetailPageAdapter extends FragmentStatePagerAdapter {

    /**
     * Index into menuFragment; it must be 0, 1 or 2 when updateFragment runs.
     */
    private int index = 0;

    private Context mContext;
    private String[] fragmentArr;
    private long topicId;
    private int isMine = 2;

    /**
     * Candidates for page slot 2, chosen by the index set through setMenuIndex.
     */
    private String[] menuFragment =new String[] {NewsInTopicFragment.class.getName(), MaterialImgFragment.class.getName(),  MaterialVideoFragment.class.getName()};

    private TaskInTopicFragment taskInTopicFragment;
    @SuppressWarnings("unused")
    private Object currentObject;


    public TopicDetailPageAdapter(FragmentActivity activity, String[] fragments, long topicId,int isMine) {
        super(activity.getSupportFragmentManager());
        mContext = activity;
        this.fragmentArr = fragments;
        this.topicId = topicId;
        this.isMine = isMine;
    }

    /**
     * Call setMenuIndex first. This writes into the same array the constructor received, so the
     * caller's array changes too, and it needs at least three entries.
     */
    public void updateFragment(){
        fragmentArr[2] = menuFragment[index];
        notifyDataSetChanged();
    }


    public void setMenuIndex(int index) {
        this.index = index;
    }

    public TaskInTopicFragment getTaskInTopicFragment() {
        return taskInTopicFragment;
    }

    @Override
    public Fragment getItem(int i) {
        Bundle toBundle = new Bundle();
        toBundle.putLong("KEY_TOPIC_ID", topicId);
        if (i== 0) {
            toBundle.putInt("KEY_TOPIC_IS_MINE", isMine);
        }
        // Fragment.instantiate creates the class by name and sets toBundle as its arguments. Every
        // name in fragmentArr must therefore be a Fragment subclass with a public no-argument
        // constructor.
        return Fragment.instantiate(mContext, fragmentArr[i], toBundle);
    }

    @Override
    public int getCount() {
        return fragmentArr.length;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {

        // The page at position 1 is assumed to be a TaskInTopicFragment; any other class here
        // fails the cast.
        if (position == 1) {
            taskInTopicFragment = (TaskInTopicFragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Makes the pager treat every existing page as gone, so notifyDataSetChanged rebuilds all
        // of them, including slot 2 with its new class.
        return POSITION_NONE;
    }
}
