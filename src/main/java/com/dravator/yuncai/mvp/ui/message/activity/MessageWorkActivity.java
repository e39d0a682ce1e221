/*
 * Shows one MessageWorkFragment under a white title bar whose text depends on the KEY_MESSAGE_TYPE
 * int from the launch bundle. Types 4, 8 and 16 each pick their own title string; 0, a missing key
 * and any other value fall back to the generic one. The same type is passed to the fragment, which
 * uses it to request and label the list, and MessageSkip and MessageWorkAdapter key on the same 4,
 * 8 and 16 values.
 */
package com.dravator.yuncai.mvp.ui.message.activity;

import android.graphics.Color;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.yuncai.R;
import com.dravator.yuncai.mvp.ui.message.fragment.MessageWorkFragment;

/**
 * 数字化工作
 */
@Route(path = "/message/MessageWorkActivity")
public class MessageWorkActivity extends HBaseTitleActivity {
    private int messageType;

    private String title;

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            messageType = bundle.getInt("KEY_MESSAGE_TYPE", 0);
            // The explicit 0 branch and the switch default both end in the generic title, so only
            // 4, 8 and 16 change it.
            if (messageType != 0) {
                switch (messageType) {
                    case 4:
                        title = getString(R.string.message_task);
                        break;
                    case 8:
                        title = getString(R.string.message_news);
                        break;
                    case 16:
                        title = getString(R.string.message_choose);
                        break;
                    default:
                        title = getString(R.string.message);
                        break;
                }
            } else {
                title = getString(R.string.message);
            }
            return super.initBundle(bundle);
        } else {
            // With no bundle, the type and title stay unset and the base initBundle is skipped.
            return false;
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        initTitleBar();
    }

    private void initTitleBar() {
        mTitleBar.setTitle(title);
        mTitleBar.setTitleBarBackgroundColor(Color.WHITE);
        mTitleBar.setTitleColor(Color.BLACK);
        // Back sets result code 1 before finishing, the same contract as MessagePublicActivity.
        mTitleBar.setLeftBtn(null, R.drawable.ic_back, v -> {
            setResult(1);
            finish();
        });
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The class-name tag lets an already registered fragment be reused instead of adding a
        // duplicate to the container.
        mFragment = findFragment(MessageWorkFragment.class.getName());
        if (mFragment == null) {
            addFragment(R.id.fl_fragment_container, MessageWorkFragment.newInstance(messageType), MessageWorkFragment.class.getName());
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_fragment_container;
    }
}
