/*
 * Reuses TaskCloseActivity's close flow for a topic. initBundle marks the close type as topic and
 * reads the topic name and states before handing the bundle to the parent. initWidget shows the
 * name after the parent has set up its widgets. The loading hooks do nothing, launching goes
 * through UiUtils, and killMyself simply finishes.
 */
package com.dravator.yuncai.mvp.ui.work.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.xinhuasdk.utils.Preconditions;
import com.dravator.xinhuasdk.utils.UiUtils;
import com.dravator.yuncai.R;

/**
 * 选题关闭界面
 */
@Route(path = "/work/TopicCloseActivity")
public class TopicCloseActivity extends TaskCloseActivity {
    @BindView(R.id.tvTopicValue)
    TextView tvTopicValue;
    private String mTopicName;


    @Override
    protected boolean initBundle(Bundle bundle) {
        // Assigned before the parent's initBundle runs, so the topic type is already set for
        // anything the parent does with mCloseType.
        mCloseType = CLOSE_TYPE_TOPIC;
        // With a null bundle the topic name stays null, so the text view shows empty, and states
        // keeps its earlier value.
        if (bundle != null) {
            mTopicName = bundle.getString("topicName");
            states = bundle.getInt("states");
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        // Runs after super.initWidget so the bound text view exists by this point.
        tvTopicValue.setText(mTopicName);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_close_topic;
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // A null intent throws here before anything is started.
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

}
