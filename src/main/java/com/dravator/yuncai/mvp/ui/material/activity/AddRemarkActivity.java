/*
 * Lets the user write a remark of at most 200 characters for the task whose id arrives in the
 * launch bundle, and submit it through the presenter. The title bar's left button asks for
 * confirmation in a dialog before leaving without saving, and its right button submits non-empty
 * text. A text watcher trims input that runs over the limit, updates the counter and switches the
 * submit button between its clickable and unclickable colors. The presenter's reply comes back in
 * handleAddLogsRemarks, which closes the screen only on success.
 */
package com.dravator.yuncai.mvp.ui.material.activity;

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
import com.dravator.yuncai.R;
import com.dravator.yuncai.di.component.work.DaggerAddRemarkComponent;
import com.dravator.yuncai.di.module.work.AddRemarkModule;
import com.dravator.yuncai.mvp.contract.work.AddRemarkContract;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.presenter.material.AddRemarkPresenter;
import com.dravator.yuncai.mvp.ui.widget.dialog.CommonDialog;

/**
 * Opened through the router by this path; callers pass the task id under KEY_TASK_ID.
 */
@Route(path = "/material/addRemarkActivity")
public class AddRemarkActivity extends HBaseTitleActivity<AddRemarkPresenter> implements AddRemarkContract.View {

    @BindView(R.id.etComment)
    EditText etComment;
    @BindView(R.id.tvCommentNum)
    TextView tvCommentNum;

    /**
     * Limits both the trimming in the text watcher and the denominator of the counter.
     */
    private final int MAX_SIZE = 200;

    /**
     * Stays 0 when no bundle arrives or the key is absent, since getLong defaults to 0.
     */
    private long id;

    /**
     * Built on the first cancel tap and reused after that.
     */
    private CommonDialog dialog;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_remark;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerAddRemarkComponent
                .builder()
                .addRemarkModule(new AddRemarkModule(this))
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            id = bundle.getLong("KEY_TASK_ID");
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setBackEnable(false);
        mTitleBar.setLeftBtnOnlyText(getResources().getString(R.string.cancel));
        mTitleBar.setLeftBtnTextColor(getResources().getColor(R.color.main_btn_clickable));
        mTitleBar.setLeftBtnOnClickListen(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog == null) {
                    dialog = new CommonDialog.Builder(AddRemarkActivity.this)
                            .setTitle("退出编辑")
                            .setContent("退出后已输入的内容将不被保存。确认退出吗？")
                            .setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                                @Override
                                public void onCancelClick() {
                                    // Cancelling only closes the dialog and keeps what was typed.
                                    dialog.dismiss();
                                }

                                @Override
                                public void onConfirmClick() {
                                    // Confirming closes the screen and drops the unsaved text.
                                    finish();
                                }

                                @Override
                                public void onContentInput(String s) {

                                }
                            }).build();
                }
                dialog.show();
            }
        });
        mTitleBar.setTitle(getResources().getString(R.string.add_remark));
        mTitleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.white));
        mTitleBar.setRightBtn(getResources().getString(R.string.submit), 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text sends nothing, so the gray button color is only a hint and not a real
                // disable.
                if (!TextUtils.isEmpty(etComment.getText())) {
                    // Appending an empty string turns the Editable into a plain String for the
                    // request.
                    mPresenter.addLogsRemarks(id, 1, etComment.getText() + "");
                }
            }
        });
        // Starts with the unclickable color because the field starts empty.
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
                int count = editable.length();
                // Example: pasting so the field holds 205 characters with the cursor at 205 cuts
                // the text to the first 200 and clamps the cursor to 200. setText fires this
                // watcher again with 200 characters, and that second pass skips the trim.
                if (count > MAX_SIZE) {
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    etComment.setText(str.substring(0, MAX_SIZE));
                    Editable newEst = etComment.getText();
                    int newLen = newEst.length();
                    if (selEndIndex > newLen) {
                        selEndIndex = newEst.length();
                    }
                    Selection.setSelection(newEst, selEndIndex);
                }

                // count is the length before trimming, so text over the limit shows MAX_SIZE
                // directly.
                if (count > 0) {
                    // Any text at all gives the submit button its clickable color.
                    mTitleBar.setRightBtnTextColor(getResources().getColor(R.color.main_btn_clickable));
                    if (count > MAX_SIZE) {
                        tvCommentNum.setText(MAX_SIZE + "/" + MAX_SIZE);
                    } else {
                        // Here count is at most MAX_SIZE, so the counter shows the real length,
                        // for example "37/200".
                        tvCommentNum.setText(editable.length() + "/" + MAX_SIZE);
                    }
                } else {
                    mTitleBar.setRightBtnTextColor(getResources().getColor(R.color.main_btn_unClickable));
                    // Empty text returns the counter to zero and the button to gray.
                    tvCommentNum.setText(0 + "/" + MAX_SIZE);
                }
            }
        });
    }

    @Override
    public void handleAddLogsRemarks(BaseResult baseResult) {
        // A failed reply leaves the screen open with the text kept. On success the keyboard is
        // hidden before the screen closes.
        if (baseResult.isSuccess()) {
            DeviceUtils.hideSoftKeyboard(this, etComment);
            finish();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }
}
