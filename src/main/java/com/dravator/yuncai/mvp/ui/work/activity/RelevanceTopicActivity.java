/*
 * Lets the user choose a topic to relate, by hosting `TopicListFragment` in selection mode. The
 * current topic id and title come from the start bundle. On the first run they are placed in the
 * fragment's arguments, together with fixed type, state and checked values. The fragment is kept
 * in a field so that `finish` can read the checked topic and return it with result code 0.
 */
package com.dravator.yuncai.mvp.ui.work.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.yuncai.R;
import com.dravator.yuncai.mvp.ui.work.fragment.TopicListFragment;

@Route(path = "/work/RelevanceTopicActivity")
public class RelevanceTopicActivity extends HBaseTitleActivity {

    /**
     * Stays 0 when the bundle has no topic id.
     */
    private long topicId = 0;
    private String topicTitle;
    /**
     * Either the fragment found by tag or the new one added below; `finish` casts it to
     * `TopicListFragment`.
     */
    private Fragment mFragment;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    protected boolean initBundle(Bundle data) {
        if (data != null) {
            topicId = data.getLong("KEY_TOPIC_ID", 0);
            topicTitle = data.getString("KEY_TOPIC_TITLE");
        }
        return super.initBundle(data);
    }

    @Override
    protected void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        initTitleBar();
    }

    private void initTitleBar() {
        mTitleBar.setTitle(R.string.task_relate_topic);
        mTitleBar.setTitleBarBackgroundColor(Color.WHITE);
        mTitleBar.setTitleColor(Color.BLACK);
        mTitleBar.setLeftBtn(null, R.drawable.ic_back, v -> {
            finish();
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Reuses a fragment already present under the class-name tag, and creates and adds one
        // only when none exists.
        mFragment = findFragment(TopicListFragment.class.getName());
        if (mFragment == null) {
            mFragment = TopicListFragment.newInstance(true, topicId);
            // `setArguments` replaces whatever arguments `newInstance` set, so this bundle is the
            // fragment's full argument set, including the id again and the title.
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_TOPIC_TYPE", 2);
            bundle.putInt("KEY_TOPIC_STATE", 8);
            bundle.putBoolean("KEY_TOPIC_CHECKED", true);
            bundle.putLong("KEY_TOPIC_ID", topicId);
            bundle.putString("KEY_TOPIC_TITLE", topicTitle);
            mFragment.setArguments(bundle);
            addFragment(R.id.fl_fragment_container, mFragment, TopicListFragment.class.getName());
        }
    }

    @Override
    public void finish() {
        // Every close path reports the fragment's checked topic id and title with code 0.
        TopicListFragment mFragment = (TopicListFragment) this.mFragment;
        Intent intent = new Intent();
        intent.putExtra("KEY_TOPIC_ID", mFragment.getCheckedTopicId());
        intent.putExtra("KEY_TOPIC_TITLE", mFragment.getCheckedTopicTitle());
        setResult(0, intent);
        super.finish();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }
}
