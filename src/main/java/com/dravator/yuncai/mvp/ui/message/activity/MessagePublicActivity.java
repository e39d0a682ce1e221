/*
 * Shows one MessagePublicFragment under a white title bar. The title text follows the
 * KEY_MESSAGE_TYPE int in the launch bundle. initBundle stores both the type and the title,
 * initTitleBar reads that title, and initData passes the same type to the fragment it adds.
 */
package com.dravator.yuncai.mvp.ui.message.activity;

import android.graphics.Color;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.yuncai.R;
import com.dravator.yuncai.mvp.ui.message.fragment.MessagePublicFragment;

/**
 * 系统公告
 */
@Route(path = "/message/MessagePublicActivity")
public class MessagePublicActivity extends HBaseTitleActivity {

    private int messageType;

    private String title;

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            // A missing key gives 0, which selects the generic message title, as does every value
            // other than 1 and 2.
            messageType = bundle.getInt("KEY_MESSAGE_TYPE", 0);
            switch (messageType) {
                case 1:
                    title = getString(R.string.message_system);
                    break;
                case 2:
                    title = getString(R.string.message_action);
                    break;
                default:
                    title = getString(R.string.message);
                    break;
            }
            return super.initBundle(bundle);
        } else {
            // With no bundle, neither field is set and the base initBundle is not called.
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
        // The back button sets result code 1 before finishing, so a caller that started this
        // screen for a result receives 1.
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
        // The fragment is looked up by its class-name tag and added only when none is found, so
        // the container never gets a second copy.
        mFragment = findFragment(MessagePublicFragment.class.getName());
        if (mFragment == null) {
            addFragment(R.id.fl_fragment_container, MessagePublicFragment.newInstance(messageType), MessagePublicFragment.class.getName());
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_fragment_container;
    }
}
