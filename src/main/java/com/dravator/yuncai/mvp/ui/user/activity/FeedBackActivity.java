/*
 * Feedback screen where the user types up to 200 characters and sends them through the presenter.
 * The title bar gets a cancel button that asks for confirmation when typed text would be lost, and
 * a submit button that sends only non-empty text. A text watcher on the input cuts off overflow,
 * keeps the cursor in range, updates the "n/200" counter and recolours the submit button.
 * handleFeedBack is the presenter's callback, and it closes the screen once a submission succeeds.
 */
package com.dravator.yuncai.mvp.ui.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.yuncai.R;
import com.dravator.yuncai.di.component.user.DaggerFeedBackComponent;
import com.dravator.yuncai.di.module.user.FeedBackModule;
import com.dravator.yuncai.mvp.contract.user.FeedBackContract;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.presenter.user.FeedBackPresenter;
import com.dravator.yuncai.mvp.ui.widget.dialog.CommonDialog;

/**
 * 意见反馈界面
 */
@Route(path = "/user/feedbackActivity")
public class FeedBackActivity extends HBaseTitleActivity<FeedBackPresenter> implements FeedBackContract.View {

    /**
     * This one cap is used both to cut overflowing text and to build the counter label.
     */
    private final int MAX_SIZE = 200;

    @BindView(R.id.etComment)
    EditText etComment;
    @BindView(R.id.tvCommentNum)
    TextView tvCommentNum;

    /**
     * The exit-confirmation dialog is built the first time it is needed and reused on later cancel
     * clicks.
     */
    private CommonDialog dialog;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerFeedBackComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .feedBackModule(new FeedBackModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setBackEnable(false);
        mTitleBar.setLeftBtnOnlyText(getResources().getString(R.string.cancel));
        mTitleBar.setLeftBtnTextColor(getResources().getColor(R.color.main_btn_clickable));
        mTitleBar.setLeftBtnOnClickListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtils.hideSoftKeyboard(FeedBackActivity.this, etComment);
                // Any typed text brings up the confirmation first; an empty field closes the
                // screen at once.
                if (etComment.getText().length() > 0) {
                    if (dialog == null){
                        dialog = new CommonDialog.Builder(FeedBackActivity.this)
                                .setTitle("退出编辑")
                                .setContent("退出后已输入的内容将不被保存。确认退出吗？")
                                .setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                                    @Override
                                    public void onConfirmClick() {
                                        finish();
                                    }

                                    @Override
                                    public void onCancelClick() {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onContentInput(String content) {

                                    }
                                }).build();
                    }
                    dialog.show();
                } else {
                    finish();
                }
            }
        });
        mTitleBar.setTitle(getResources().getString(R.string.feedback_title));
        mTitleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.white));
        mTitleBar.setRightBtn(getResources().getString(R.string.submit), 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(etComment.getText())) {
                    // The first argument is always sent empty; concatenating with "" turns the
                    // Editable into a String.
                    mPresenter.submitFeedBack("", etComment.getText() + "");
                }
            }
        });
        // The button starts in the unclickable colour because the field starts empty. Only the
        // colour changes; the click handler itself guards against empty text.
        mTitleBar.setRightBtnTextColor(getResources().getColor(R.color.main_btn_unClickable));

        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Editable editable = etComment.getText();
                int length = editable.length();
                // For example, pasting into 190 characters of text to reach 230 keeps only the
                // first 200 characters, so the end of the paste is dropped.
                if (length > MAX_SIZE) {
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String tempString = editable.toString().substring(0, MAX_SIZE);
                    // setText fires this watcher again with 200 characters, so the nested call
                    // skips the cut and sets the counter; the outer call then carries on with its
                    // old length.
                    etComment.setText(tempString);
                    // The text is read again so that the selection is placed on the content now
                    // shown, not on the text from before the cut.
                    editable = etComment.getText();
                    int newLen = editable.length();
                    // A caret that was at 230 would lie past the new end, so it is clamped to 200.
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    Selection.setSelection(editable, selEndIndex);
                }


                if (length > 0) {
                    mTitleBar.setRightBtnTextColor(getResources().getColor(R.color.main_btn_clickable));
                    // length was read before the cut, so an over-long value shows the cap here
                    // instead of the count from before the cut.
                    if (length > MAX_SIZE) {
                        tvCommentNum.setText(MAX_SIZE + "" + "/" + MAX_SIZE);
                    } else {
                        tvCommentNum.setText(s.length() + "" + "/" + MAX_SIZE);
                    }
                } else {
                    mTitleBar.setRightBtnTextColor(getResources().getColor(R.color.main_btn_unClickable));
                    tvCommentNum.setText("0" + "/" + MAX_SIZE);
                }
            }
        });
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        HToast.showShort(message);
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    /**
     * Presenter callback for a submission; on failure nothing happens here, so the screen stays
     * open with its text.
     */
    @Override
    public void handleFeedBack(BaseResult baseResult) {
        if (baseResult.isSuccess()) {
            DeviceUtils.hideSoftKeyboard(FeedBackActivity.this, etComment);
            HToast.showShort(R.string.tips_feedback_succ);
            finish();
        }
    }
}
