/*
 * Settings screen with a title bar, a row that opens the message-settings screen by route path,
 * and a log-out button. Log-out goes through a confirmation dialog. Confirming posts an EventExit
 * on the default EventBus, finishes this screen and opens the login screen. Cancelling only
 * dismisses the dialog. Click methods are attached through ButterKnife's @OnClick, so the layout
 * must contain rlMessage and btnLoginOut.
 */
package com.dravator.yuncai.mvp.ui.user.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.utils.PageSkip;
import com.dravator.yuncai.mvp.model.entity.home.EventExit;
import com.dravator.yuncai.mvp.ui.widget.dialog.CommonDialog;

import org.simple.eventbus.EventBus;

@Route(path = "/user/settingActivity")
public class SettingActivity extends HBaseTitleActivity {


    /**
     * Held in a field so the dialog's own listener can dismiss it; each log-out tap builds and
     * stores a new dialog.
     */
    CommonDialog dialog;

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBar.setTitle(getResources().getString(R.string.mine_setting));
        mTitleBar.setTitleBarBackgroundRes(R.color.white);
        mTitleBar.setLeftBtnOnlyImage(R.drawable.ic_back);
        // Back goes through PageSkip.finishActivity rather than a plain finish().
        mTitleBar.setLeftBtnOnClickListen(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PageSkip.finishActivity(SettingActivity.this);
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @OnClick(R.id.rlMessage)
    public void onBtnClick(View view) {
        // This path must match the @Route on SettingMessageActivity for the row to open it.
        PageSkip.startActivity(this, "/user/messageSettingActivity");
    }

    @OnClick(R.id.btnLoginOut)
    public void onLoginOut(View view) {
        dialog = new CommonDialog.Builder(this)
                .setTitle("退出账号")
                .setContent("退出云采后，您将不再收到来自云采的消息")
                .setCancelable(false)
                .setTxtConfirm("退出")
                .setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                    @Override
                    public void onCancelClick() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirmClick() {
                        // The exit event goes out before this screen closes, so any subscriber on
                        // the default bus can react to the log-out.
                        EventBus.getDefault().post(new EventExit());
                        finish();
                        // finish() only schedules destruction, so this activity can still start
                        // the login screen right after it.
                        PageSkip.startActivity(SettingActivity.this, "/user/loginActivity");
                    }

                    @Override
                    public void onContentInput(String s) {

                    }
                }).build();
        dialog.show();
    }
}
