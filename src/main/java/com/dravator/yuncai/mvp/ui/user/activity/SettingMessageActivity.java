/*
 * Keeps six notification switches in sync with boolean preferences stored through DataHelper. On
 * start it registers this activity as the listener for every switch, then restores each switch
 * from its key. After that, every toggle writes the new state back under that switch's key.
 * Listeners are attached before the restore, so any callback the restore triggers writes back the
 * value just read and changes nothing in storage.
 */
package com.dravator.yuncai.mvp.ui.user.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.DataHelper;
import com.dravator.yuncai.R;
import com.dravator.yuncai.mvp.ui.widget.SwitchButton;

@Route(path = "/user/messageSettingActivity")
public class SettingMessageActivity extends HBaseTitleActivity implements SwitchButton.OnCheckedChangeListener {
    @BindView(R.id.sbtnChoose)
    SwitchButton sbtnChoose;
    @BindView(R.id.sbtnMute)
    SwitchButton sbtnMute;
    @BindView(R.id.sbtnNews)
    SwitchButton sbtnNews;
    @BindView(R.id.sbtnTask)
    SwitchButton sbtnTask;
    @BindView(R.id.sbtnAction)
    SwitchButton sbtnAction;
    @BindView(R.id.sbtnSystem)
    SwitchButton sbtnSystem;

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBar.setTitle(getResources().getString(R.string.setting_message));
        mTitleBar.setTitleBarBackgroundRes(R.color.white);
        mTitleBar.setLeftBtnOnlyImage(R.drawable.ic_back);
        mTitleBar.setLeftBtnOnClickListen(v -> finish());

        // Registering here, before updateCheckStatus, means restore callbacks, if SwitchButton
        // emits them, go through onCheckedChanged harmlessly.
        sbtnMute.setOnCheckedChangeListener(this);
        sbtnNews.setOnCheckedChangeListener(this);
        sbtnChoose.setOnCheckedChangeListener(this);
        sbtnTask.setOnCheckedChangeListener(this);
        sbtnAction.setOnCheckedChangeListener(this);
        sbtnSystem.setOnCheckedChangeListener(this);

        updateCheckStatus();
    }

    /**
     * Reads each key with its own default and applies it to the matching switch; the keys must
     * match those written in onCheckedChanged.
     */
    private void updateCheckStatus() {
        // Defaults: on first launch, with nothing stored, mute shows off and the other five show
        // on.
        boolean b = DataHelper.getBooleanSF(this, "setting_mute", false);
        sbtnMute.setChecked(b);

        b = DataHelper.getBooleanSF(this, "setting_action", true);
        sbtnAction.setChecked(b);

        b = DataHelper.getBooleanSF(this, "setting_news", true);
        sbtnNews.setChecked(b);

        b = DataHelper.getBooleanSF(this, "setting_system", true);
        sbtnSystem.setChecked(b);

        b = DataHelper.getBooleanSF(this, "setting_choose", true);
        sbtnChoose.setChecked(b);

        b = DataHelper.getBooleanSF(this, "setting_task", true);
        sbtnTask.setChecked(b);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_setting_message;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
        // Compares references against the bound fields; a switch not among these six matches no
        // branch and stores nothing.
        if (switchButton == sbtnMute) {
            DataHelper.setBooleanSF(this, "setting_mute", isChecked);
        } else if (switchButton == sbtnAction) {
            DataHelper.setBooleanSF(this, "setting_action", isChecked);
        } else if (switchButton == sbtnNews) {
            DataHelper.setBooleanSF(this, "setting_news", isChecked);
        } else if (switchButton == sbtnSystem) {
            DataHelper.setBooleanSF(this, "setting_system", isChecked);
        } else if (switchButton == sbtnChoose) {
            DataHelper.setBooleanSF(this, "setting_choose", isChecked);
        } else if (switchButton == sbtnTask) {
            DataHelper.setBooleanSF(this, "setting_task", isChecked);
        }
    }
}
