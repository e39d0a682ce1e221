/*
 * Runs the screen for creating a topic, with a title field, a description field, a team-lead
 * picker and a related-clue picker under a title bar that has cancel and submit buttons. Each text
 * watcher sets a 0/1 status flag for its field, cuts over-long input back to the limit and calls
 * updateApplyStatus, which arms submit and colours the button only when both fields have text.
 * Submit disarms itself, shows a progress dialog that cannot be cancelled, builds SaveTopicParams
 * from the fields and the chosen ids, and passes them to the presenter. The presenter then calls
 * handleSaveData or handleError, which close the dialog and either finish the screen or re-check
 * the fields. The team lead returns through a ClosePrincipalExitEvent on the event bus, and the
 * clue returns through onActivityResult.
 */
package com.dravator.yuncai.mvp.ui.work.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.YCApp;
import com.dravator.yuncai.app.utils.PageSkip;
import com.dravator.yuncai.di.component.work.DaggerApplyTopicComponent;
import com.dravator.yuncai.di.module.work.ApplyTopicModule;
import com.dravator.yuncai.mvp.contract.work.ApplyTopicContract;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.home.AdminEntity;
import com.dravator.yuncai.mvp.model.entity.work.ClosePrincipalExitEvent;
import com.dravator.yuncai.mvp.model.entity.work.param.RelationCluesParams;
import com.dravator.yuncai.mvp.model.entity.work.param.SaveTopicParams;
import com.dravator.yuncai.mvp.presenter.work.ApplyTopicPresenter;
import com.dravator.yuncai.mvp.ui.widget.dialog.CommonDialog;
import com.dravator.yuncai.mvp.ui.widget.dialog.UploadingDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * <p>文件描述：新建选题页面<p>
 */
@Route(path = "/work/ApplyTopicActivity")
public class ApplyTopicActivity extends HBaseTitleActivity<ApplyTopicPresenter> implements ApplyTopicContract.View {

    /**
     * onActivityResult compares replies against this code, which the clue picker is started with.
     */
    private final int CLUE_REQUEST_CODE = 10;
    private final int PRINCIPAL_REQUEST_CODE = 11;

    /**
     * Read and cleared by the submit handler. updateApplyStatus sets it from the field flags, and
     * hideLoading sets it to true directly.
     */
    private boolean applyEnable = false; // 判断字数是否符合输入
    /**
     * 1 when the title holds at least one character, otherwise 0. updateApplyStatus adds it to
     * markStatus, so submit needs both fields filled.
     */
    private int titleStatus = 0; //设置标题输入状态
    private int markStatus = 0; //设置描述输入状态

    /**
     * Limits are compared with Editable.length(), so they count UTF-16 units rather than visible
     * characters.
     */
    private final int TITLE_MAX = 40;   //标题最大字数
    private final int MEMO_MAX = 200;   //描述最大字数

    @BindView(R.id.etApplyTitle)
    EditText etApplyTitle;
    @BindView(R.id.etDemo)
    EditText etDemo;
    @BindView(R.id.tvTeamLead)
    TextView tvTeamLead;
    @BindView(R.id.tvClue)
    TextView tvClue;

    private CommonDialog dialog;
    private UploadingDialog mProgressDialog;
    /**
     * Stays null until the first ClosePrincipalExitEvent arrives.
     */
    private AdminEntity selectAdminEntity;
    /**
     * Clue sent with the topic; null means the submit list goes out empty.
     */
    private RelationCluesParams cluesParams;
    /**
     * Only the submit handler reads it, passing it to setId, and nothing in this class changes it
     * from 0.
     */
    private int id = 0;
    /**
     * 0 until a principal is picked; it is sent both to setTeamLead and to the principal picker.
     */
    private long teamLeadId = 0;
    /**
     * Set from the clue picker's reply, which gives -1 when the extra is absent.
     */
    private long clueId = 0;
    final String AppPers = "";

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_apply_topic;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component around a module that holds this view and injects mPresenter, which
        // the submit handler relies on.
        DaggerApplyTopicComponent.builder().appComponent(appComponent).applyTopicModule(new ApplyTopicModule(this)).build().inject(this);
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
                // The confirm dialog is built on the first tap and reused on later taps.
                if (null == dialog) {
                    dialog = new CommonDialog.Builder(ApplyTopicActivity.this)
                            .setTitle("退出编辑")
                            .setContent("退出后已输入的内容将不被保存。确认退出吗？")
                            .setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                                @Override
                                public void onConfirmClick() {
                                    // Confirming closes the screen and discards whatever was
                                    // typed.
                                    finish();
                                }

                                @Override
                                public void onCancelClick() {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onContentInput(String input) {

                                }
                            })
                            .build();
                }
                dialog.show();

            }
        });
        mTitleBar.setTitle(getResources().getString(R.string.apply_topic));
        mTitleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.white));
        mTitleBar.setRightBtnOnlyText(getResources().getString(R.string.apply));
        // Starts in the grey colour because both fields start empty; updateApplyStatus switches it
        // from here on.
        mTitleBar.setRightBtnTextColor(getResources().getColor(R.color.main_btn_unClickable));
        mTitleBar.setRightBtnOnClickListen(v -> {
            // Taps are ignored while a field is empty or a request is still running.
            if (applyEnable) {
                // Cleared before the request starts, so a second tap cannot submit twice. It is
                // set again by hideLoading, by a failed handleSaveData or by handleError.
                applyEnable = false;
                if (mProgressDialog == null) {
                    mProgressDialog = new UploadingDialog.Builder(this)
                            .setImageRes(R.drawable.ic_upload)
                            .setMessage("正在提交")
                            .setCancelable(false)  //点击空白处或返回键是否可以取消
                            .setCanceledOnTouchOutside(false) //点击空白处是否可以取消
                            .build();
                }
                mProgressDialog.show();

                // Joining with "" turns each Editable into a String.
                String title = "" + etApplyTitle.getText();
                String memo = "" + etDemo.getText();
                // Holds at most one clue, and stays empty when none is attached.
                List<RelationCluesParams> cluesList = new ArrayList<>(1);
                SaveTopicParams saveTopicParams = new SaveTopicParams(YCApp.getInstance());
                saveTopicParams.setId(id);
                saveTopicParams.setTitle(title);
                saveTopicParams.setRemark(memo);
                saveTopicParams.setTeamLead(teamLeadId);
                if (null!=cluesParams){
                    cluesList.add(cluesParams);
                }
                saveTopicParams.setRelationClues(cluesList);
                mPresenter.saveTopic(saveTopicParams);
            }
        });
        etApplyTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whether the field had text is recorded before any truncation. Cutting text back
                // to 40 keeps it non-empty, so the flag stays 1.
                Editable editable = etApplyTitle.getText();
                int len = editable.length();
                if (len > 0) {
                    titleStatus = 1;
                } else {
                    titleStatus = 0;
                }
                updateApplyStatus();
                // Example: pasting to 43 characters with the cursor at 43 cuts the text to its
                // first 40, clamps the cursor from 43 to 40 and shows the toast.
                if (len > TITLE_MAX) {
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, TITLE_MAX);
                    // setText fires this watcher again, but the new length of 40 does not exceed
                    // TITLE_MAX, so the nested call ends without cutting.
                    etApplyTitle.setText(newStr);
                    editable = etApplyTitle.getText();
                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);
                    HToast.showShort("选题名称最多" + TITLE_MAX + "个字符");
                }
            }
        });
        etDemo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same flow as the title watcher, applied to the description with the 200 limit
                // and the markStatus flag.
                Editable editable = etDemo.getText();
                int len = editable.length();
                if (len > 0) {
                    markStatus = 1;
                } else {
                    markStatus = 0;
                }
                updateApplyStatus();
                if (len > MEMO_MAX) {
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, MEMO_MAX);
                    // The nested watcher call sees exactly 200 characters and stops there.
                    etDemo.setText(newStr);
                    editable = etDemo.getText();
                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);
                    HToast.showShort("描述最多" + MEMO_MAX + "个字符");
                }
            }
        });
    }

    @OnClick({R.id.rlPrincipal, R.id.rlClue})
    public void onBtnClick(View view) {
        // This local id hides the topic id field inside this method.
        int id = view.getId();
        if (id == R.id.rlClue) {
            Bundle bundle = new Bundle();
            // Passes the current clue id, plus the title and URL when a clue is attached, so the
            // picker can show the current choice. Otherwise the title and URL are empty strings.
            bundle.putLong("KEY_CLUE_ID", clueId);
            String url ="";
            String title ="" ;
            if (null!=cluesParams){
                title = cluesParams.getClueTitle();
                url = cluesParams.getClueUrl();
            }
            bundle.putString("KEY_CLUE_URL", url);
            bundle.putString("KEY_CLUE_TITLE", title);
            // The clue picker is started for a result, so its reply comes back through
            // onActivityResult.
            PageSkip.startActivityForResult(this, "/work/RelevanceClueActivity",bundle,CLUE_REQUEST_CODE);

        } else if (id == R.id.rlPrincipal) {
            Bundle bundle = new Bundle();
            bundle.putLong("teamLeadId", teamLeadId);
            HashSet<AdminEntity> selectData = new HashSet<>();
            // Before the first pick selectAdminEntity is null, so the set then holds one null
            // entry.
            selectData.add(selectAdminEntity);
            bundle.putSerializable("KEY_PRINCIPAL_SELECT_DATA", selectData);
            // Started without a request code; the pick comes back through onExitEvent instead.
            PageSkip.startActivity(this, "/work/PrincipalActivity", bundle);
        }
    }

    /**
     * Delivered on the main thread because it writes to tvTeamLead. It stores the entity, takes
     * its id for submit and shows its name.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onExitEvent(ClosePrincipalExitEvent event) {
        selectAdminEntity = event.entity;
        teamLeadId = selectAdminEntity.getId();
        tvTeamLead.setText(selectAdminEntity.getAdminName());
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Arms submit without checking the fields or changing the button colour, unlike
        // updateApplyStatus.
        applyEnable = true;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showNoData(String message) {
        HToast.showShort(message);
    }

    @Override
    public void handleSaveData(BaseResult result) {
        // The dialog exists only after a submit tap, hence the null check.
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        HToast.showShort(result.getMessage());
        if (result.isSuccess()) {
            // Result code 1 tells the caller that a topic was saved.
            setResult(1);
            finish();
        } else {
            // After a failed save, submit is armed again if both fields still hold text.
            updateApplyStatus();
        }
    }

    @Override
    public void handleError() {
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        updateApplyStatus();
    }

    private void updateApplyStatus() {
        // Both flags must be 1. Example: title "A" with an empty description gives 1 + 0 = 1, so
        // submit stays disabled.
        if (titleStatus + markStatus == 2) {
            applyEnable = true;
            mTitleBar.setRightBtnTextColor(getResources().getColor(R.color.main_btn_clickable));
        } else {
            applyEnable = false;
            mTitleBar.setRightBtnTextColor(getResources().getColor(R.color.main_btn_unClickable));
        }
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any reply with data replaces cluesParams, whatever the result code. A missing
        // KEY_CLUE_ID reads as -1. A clueId of 0 or less shows the hint text and clears
        // cluesParams, so no clue goes into the submit list.
        if (requestCode==CLUE_REQUEST_CODE&&null!=data){
            cluesParams = new RelationCluesParams();
            clueId = data.getLongExtra("KEY_CLUE_ID",-1);
            cluesParams.setClueTitle(data.getStringExtra("KEY_CLUE_TITLE"));
            cluesParams.setClueUrl(data.getStringExtra("KEY_CLUE_URL"));
            if (clueId>0){
                tvClue.setText(cluesParams.getClueTitle());
                tvClue.setTextColor(ContextCompat.getColor(this, R.color.text_main));
            }else {
                cluesParams = null;
                tvClue.setText(R.string.task_relate_clue_choose);
                tvClue.setTextColor(ContextCompat.getColor(this, R.color.text_hint));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a still-open progress dialog so it does not outlive the activity.
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }


}
