/*
 * Collects a free-text reason and submits it to the presenter to close a task, news item or topic,
 * chosen by mCloseType. The title, prompt and success message follow the same type. Input is
 * capped at MAX_REASON characters. Saved common reasons load into a list; tapping one appends its
 * title to the text with ';' separators, records it as selected, and moves it to the top of the
 * saved list. On submit, the trimmed reason loses a trailing ';' and is sent, and only the
 * typed-in part not matching selected titles is stored as a new common reason. A successful close
 * sets result code 1 and finishes the page.
 */
package com.dravator.yuncai.mvp.ui.work.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.Preconditions;
import com.dravator.xinhuasdk.utils.UiUtils;
import com.dravator.yuncai.R;
import com.dravator.yuncai.di.component.work.DaggerTaskCloseComponent;
import com.dravator.yuncai.di.module.work.TaskCloseModule;
import com.dravator.yuncai.event.RefreshApproveListEvent;
import com.dravator.yuncai.mvp.contract.work.TaskCloseContract;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.work.HotReasonData;
import com.dravator.yuncai.mvp.presenter.work.TaskClosePresenter;
import com.dravator.yuncai.mvp.ui.work.adapter.HotReasonAdapter;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.simple.eventbus.EventBus;

import timber.log.Timber;

/**
 * des:关闭 任务页面
 */
@Route(path = "/work/TaskCloseActivity")
public class TaskCloseActivity extends HBaseTitleActivity<TaskClosePresenter> implements TaskCloseContract.View {

    /**
     * Also passed back by the presenter in handleCloseResult to tell which kind of close
     * completed.
     */
    public static final int CLOSE_TYPE_TASK = 2;
    public static final int CLOSE_TYPE_NEWS = 1;
    public static final int CLOSE_TYPE_TOPIC = 4;

    protected long mMainId;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    BaseQuickAdapter mAdapter;

    public static final int MAX_REASON = 200;//输入的文字限制

    /**
     * Holds reason titles, not ids; it blocks the same title from being appended twice and lets
     * filterRealInputContent drop picked titles before saving.
     */
    Set<String> mSelectIds = new HashSet<>();//已经选中的原因 id

    private static final String CONTTENT_SPLIT_CHAR=";";

    /**
     * states and modilarId are not assigned in this class; they are forwarded unchanged to
     * closeNews and closeTopic.
     */
    protected int states;
    protected long modilarId;
    /**
     * Starts as task and is not reassigned here; every title, prompt, success-tip and submit
     * branch reads it.
     */
    protected int mCloseType = CLOSE_TYPE_TASK;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerTaskCloseComponent
                .builder()
                .appComponent(appComponent)
                .taskCloseModule(new TaskCloseModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_close_task;
    }

    @Override
    protected boolean initBundle(Bundle extras) {
        if (extras != null) {
            // The id of the item to close; a missing extra reads as 0.
            mMainId = extras.getLong("mainId");
        }
        return super.initBundle(extras);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        initTitleBar();
        etReason.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Setting the text below re-enters this watcher, but the second pass sees at most
                // MAX_REASON characters, so it stops there.
                Editable editable = etReason.getText();
                int len = editable.length();

                if (len == 0) {//文字数量为空
                    // Only recolours the submit button; the empty check that blocks submission is
                    // in isDataOk.
                    mTitleBar.setRightBtnTextColor(ContextCompat.getColor(TaskCloseActivity.this, R.color.main_btn_unClickable));
                } else {

                    mTitleBar.setRightBtnTextColor(ContextCompat.getColor(TaskCloseActivity.this, R.color.main_btn_clickable));

                    if (len > MAX_REASON) {
                        // Example: a paste leaves 230 characters with the cursor at 230; the text
                        // is cut to 200 and the cursor is clamped to 200, while a cursor at 50
                        // stays at 50.
                        int selEndIndex = Selection.getSelectionEnd(editable);
                        String str = editable.toString();
                        //截取新字符串
                        String newStr = str.substring(0, MAX_REASON);
                        etReason.setText(newStr);
                        editable = etReason.getText();

                        //新字符串的长度
                        int newLen = editable.length();
                        //旧光标位置超过字符串长度
                        if (selEndIndex > newLen) {
                            selEndIndex = editable.length();
                        }
                        //设置新光标所在的位置
                        Selection.setSelection(editable, selEndIndex);

                        //提示输入框字数最多不能超过200
                        HToast.showShort(String.format(getResources().getString(R.string.close_reason_max_tips),getPageTitle(),MAX_REASON+""));
                    }
                }
            }
        });

        initHotReasonView();
        tvTips.setText(getTvReasonTitle());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        //加载本地的常用选择语
        mPresenter.getHotReasons_sp(this, 0);
    }
    private String getTvReasonTitle(){
        if(mCloseType==CLOSE_TYPE_TASK){
            return getResources().getString(R.string.close_task_reason_name);
        }else if(mCloseType==CLOSE_TYPE_TOPIC){
            return getResources().getString(R.string.close_topic_reason_name);
        }else{
            return getResources().getString(R.string.close_news_reason);
        }
    }

    private void initHotReasonView() {

        mAdapter = new HotReasonAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(TaskCloseActivity.this));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(TaskCloseActivity.this)
                .sizeResId(R.dimen.size_0_5)
                .colorResId(R.color.transparent)
                .build());

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HotReasonData reasonData = (HotReasonData) adapter.getItem(position);
                if (reasonData == null) {
                    return;
                }
                String title = reasonData.getTitle();
                // Example: with text "late", tapping "Too busy" gives "late;Too busy;"; a
                // separator is added only when the text is non-empty and does not already end with
                // one.
                if (!mSelectIds.contains(title)) {//避免重复添加
                    StringBuffer sb = new StringBuffer(etReason.getText().toString());
                    if (sb.length() > 0 && !sb.toString().endsWith(CONTTENT_SPLIT_CHAR)) {//不为空，并且不是以分隔符结束
                        sb.append(CONTTENT_SPLIT_CHAR);
                    }
                    sb.append(title);//添加标题
                    sb.append(CONTTENT_SPLIT_CHAR);//添加默认分割符
                    etReason.setText(sb);
                    // Moves the cursor to the end so further typing follows the appended title.
                    etReason.setSelection(etReason.getText().length());
                    mSelectIds.add(title);
                }

                //位置互换
                List data = mAdapter.getData();
                // Runs even when the title was already selected, so a repeated tap still moves the
                // item up.
                if (data == null || data.size() <= 1) {//只有一项，不处理位置交换
                    return;
                }
                if (position > 0) {//已经是第一个了，就不用处理
                    reasonData.setUsedTimeStamp(System.currentTimeMillis());//设定为最新时间
                    // This swaps rather than shifts: tapping position 3 puts that item first and
                    // the old first item at position 3. The new timestamp marks it as most
                    // recently used before the list is saved.
                    Collections.swap(data, 0, position);
                    mAdapter.replaceData(data);
                    mAdapter.notifyDataSetChanged();
                    //保存列表到本地
                    mPresenter.saveHotReasons_sp(TaskCloseActivity.this, data, 0);
                }
            }
        });

    }

    protected String getPageTitle(){

        if(mCloseType==CLOSE_TYPE_TASK){
            return getResources().getString(R.string.close_task_page_title);
        }else if(mCloseType==CLOSE_TYPE_TOPIC){
            return getResources().getString(R.string.close_topic_page_title);
        }else{
            return getResources().getString(R.string.close_news_reason);
        }
    }

    protected void initTitleBar() {

        mTitleBar.setTitle(getPageTitle());
        mTitleBar.setTitleBarBackgroundColor(Color.WHITE);


        // Text-only buttons; a drawable id of 0 means no icon.
        mTitleBar.setLeftBtn(R.string.cancel, 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mTitleBar.setLeftBtnTextColor(ContextCompat.getColor(this, R.color.main_btn_clickable));
        mTitleBar.setRightBtn(R.string.submit, 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isDataOk()) {
                    return;
                }
                // Example: "late;Too busy; " trims to "late;Too busy;", and the trailing separator
                // is removed, so "late;Too busy" is sent.
                final String reason = etReason.getText().toString().trim();
                String content=reason;
                if(content.length()>0){//去掉末尾的分隔符
                    if(content.endsWith(CONTTENT_SPLIT_CHAR)){
                        content=content.substring(0,content.length()-1);
                    }
                }

                if(mCloseType==CLOSE_TYPE_NEWS){
                    mPresenter.closeNews(TaskCloseActivity.this, mMainId,modilarId, content,states);
                }else if(mCloseType==CLOSE_TYPE_TASK){
                    mPresenter.closeTask(TaskCloseActivity.this, mMainId, content);
                }else{
                    mPresenter.closeTopic(TaskCloseActivity.this,mMainId,content,states);
                }

                /***********************保存用户新的输入的原因  begin *****************************************/
                String realInputContent=filterRealInputContent(content);
                if(!TextUtils.isEmpty(realInputContent)){
                    mPresenter.addHotReasons_sp(TaskCloseActivity.this,mAdapter.getData(),new HotReasonData(realInputContent,System.currentTimeMillis()),0);
                }
                /***********************保存用户新的输入的原因  end *******************************************/
            }
        });
        mTitleBar.setRightBtnTextColor(ContextCompat.getColor(this, R.color.main_btn_unClickable));

    }

    /**
     * Returns the text typed by the user with selected titles and all ';' removed, or null when
     * nothing new remains. Example: "late;Too busy" with "Too busy" selected yields "late". With
     * nothing selected, "a;b" yields "ab". If the whole content equals one selected title, the
     * result is null.
     */
    private String filterRealInputContent(String content) {
        Timber.i("过滤之前content=="+content);
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        if(mSelectIds==null||mSelectIds.size()==0){
            return content.replaceAll(CONTTENT_SPLIT_CHAR,"");
        }

        if(mSelectIds.contains(content)){//全匹配
            return null;
        }
        //定义真真输入框内的 内容
        String realInputContent;

        String[] sortIds=content.split(CONTTENT_SPLIT_CHAR);
        if(sortIds==null||sortIds.length==0){
            return null;
        }
        realInputContent="";
        int length=sortIds.length;
        for(int i=0;i<length;++i){
            String id_sort=sortIds[i];
            // Empty pieces come from doubled separators such as "a;;b".
            if(TextUtils.isEmpty(id_sort)||mSelectIds.contains(id_sort)){//为空或者已选中
                continue;
            }
            //只保留未匹配上的内容
            realInputContent=realInputContent+id_sort;
        }

        //再独立清除分割符
        if(realInputContent.contains(CONTTENT_SPLIT_CHAR)){
            realInputContent=realInputContent.replaceAll(CONTTENT_SPLIT_CHAR,"");
        }

        Timber.i("过滤完毕，即将保存的内容content=="+realInputContent);

        return realInputContent;


    }


    /**
     * Text made only of spaces counts as empty.
     */
    private boolean isDataOk() {
        if (etReason.getText().toString().trim().length() == 0) {
            HToast.showShort(R.string.close_content_empty);
            return false;
        }

        return true;
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message falls back to the network error string.
        HToast.showShort(message == null ? getString(R.string.net_error) : message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void handleReceiveTopic(BaseResult data) {

    }

    @Override
    public void handleCloseResult(BaseResult data, int closeType) {
        // Failures are not handled here: the page stays open and no result is set.
        if (data.isSuccess()) {
            HToast.showShort(data.getMessage() == null ? getSuccTips() : data.getMessage());

            //隐藏键盘
            DeviceUtils.hideSoftKeyboard(TaskCloseActivity.this, etReason);

            if (closeType == CLOSE_TYPE_NEWS) {
                // Only a news close notifies approval lists through EventBus.
                EventBus.getDefault().post(new RefreshApproveListEvent());
            }
            //传递数据
            setResult(1);

            scrollToFinishActivity();
        }
    }

    @Override
    public void handleHotReasons(List<HotReasonData> data) {

        // A null or empty result keeps whatever list the adapter already shows.
        if(data!=null&&data.size()>0){
            mAdapter.replaceData(data);
        }


    }

    private String getSuccTips() {
        if (mCloseType == CLOSE_TYPE_NEWS) {
            return getResources().getString(R.string.close_news_succ_tips);
        } else if(mCloseType==CLOSE_TYPE_TOPIC){
            return getResources().getString(R.string.close_topic_succ_tips);
        }else{
            return getResources().getString(R.string.close_task_succ_tips);
        }
    }

}
