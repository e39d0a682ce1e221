/*
 * Shows a bottom sheet listing task types loaded through a presenter and lets the user pick one.
 * Each constructor creates the TaskTypePresenter. onCreate sets the layout, wires the sheet
 * behavior and the widgets, then asks the presenter for the list, which arrives in
 * handleTaskTypeData and fills the adapter. A row tap records the item and updates the adapter's
 * check state. Confirm passes the selection to OnSelectTypeListener and closes the dialog, while
 * cancel only closes it. The remaining contract view methods are empty.
 */
package com.dravator.yuncai.mvp.ui.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.yuncai.R;
import com.dravator.yuncai.mvp.contract.work.TaskTypeContract;
import com.dravator.yuncai.mvp.model.entity.work.DataTypeData;
import com.dravator.yuncai.mvp.presenter.work.TaskTypePresenter;
import com.dravator.yuncai.mvp.ui.widget.adapter.TaskTypeListAdapter;

import java.util.ArrayList;
import java.util.List;

public class TaskTypeDialog extends BottomSheetDialog implements View.OnClickListener, TaskTypeContract.View {
    private Context mContext;
    private TaskTypePresenter mPresenter;

    private TaskTypeListAdapter mAdapter;

    /**
     * Argument passed to getTaskType to request the list.
     */
    private static final String PARAM_TASK_TYPE = "TaskType";
    /**
     * The last tapped item. It stays null until a row is tapped; while it is null, confirm sends
     * nothing.
     */
    private DataTypeData selectData;
    private OnSelectTypeListener onSelectTypeListener;

    /**
     * Every constructor creates the presenter, and it needs the context to be an Activity
     * because of the cast. initData relies on mPresenter.
     */
    public TaskTypeDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
        mPresenter = new TaskTypePresenter((Activity) context, this);
    }

    public TaskTypeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        mPresenter = new TaskTypePresenter((Activity) context, this);
    }

    protected TaskTypeDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        mPresenter = new TaskTypePresenter((Activity) context, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_task_type_list);
        initContentLayout();
        initWidget();
        // Must follow initWidget, because the data callback adds rows to mAdapter, which
        // initWidget creates.
        initData();
    }

    private void initData() {
        mPresenter.getTaskType(PARAM_TASK_TYPE);
    }

    private void initWidget() {
        TextView tv_cancle = findViewById(R.id.tv_cancel);
        TextView tv_confirm = findViewById(R.id.tv_confirm);
        if (tv_cancle != null) {
            tv_cancle.setOnClickListener(this);
        }

        if (tv_confirm != null) {
            tv_confirm.setOnClickListener(this);
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView_task_type);
        // Created even when the RecyclerView is not found, so the click listener below and
        // handleTaskTypeData always have an adapter.
        mAdapter = new TaskTypeListAdapter();
        if (recyclerView != null) {
            recyclerView.setAdapter(mAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).colorResId(R.color.list_item_line).sizeResId(R.dimen.size_0_5).build());
        }


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the tapped item for the confirm button, then hands the position to the
                // adapter's setChecked, so the stored item and the shown check refer to the same
                // row.
                selectData = (DataTypeData) adapter.getItem(position);
                // 动态绑定checkbox
                ((TaskTypeListAdapter) adapter).setChecked(position);
            }
        });

    }

    private void initContentLayout() {
        if (getWindow() != null) {
            // Makes the dialog window fill the screen in both directions.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        // design_bottom_sheet is the sheet container inside BottomSheetDialog's own layout,
        // reached here through the delegate.
        final BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(getDelegate().findViewById(R.id.design_bottom_sheet));
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // 控制弹出效果
                    dismiss();
                    // Dragging the sheet fully down closes the dialog. Resetting the state to
                    // collapsed keeps the behavior from staying hidden if this dialog is shown
                    // again.
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                if (onSelectTypeListener != null && selectData != null) {
                    // The first argument is the item's dataValue and the second its dataKey,
                    // matching the listener's id and name parameters.
                    onSelectTypeListener.onSelectedType(selectData.getDataValue(),selectData.getDataKey());
                }
                // Closes the dialog whether or not a listener and a selection exist.
                dismiss();
                break;
        }
    }


    /*************************************************
     * 获取到任务类型数据
     *
     * @param data {@link DataTypeData}
     * **********************************************
     */
    @Override
    public void handleTaskTypeData(List<DataTypeData> data) {
        if (data != null && !data.isEmpty()) {
            // Adds one false flag per item so every row starts unchecked; a null or empty list
            // leaves the adapter untouched.
            List<Boolean> stateList = new ArrayList<>(data.size());
            for (DataTypeData d : data) {
                stateList.add(false);
            }
            mAdapter.setChooseStateList(stateList);
            mAdapter.addData(data);
        }
    }

    public void setOnSelectTypeListener(OnSelectTypeListener onSelectTypeListener) {
        this.onSelectTypeListener = onSelectTypeListener;
    }

    /**
     * Loading, message, launch and kill calls from the presenter have no effect in this dialog.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    /*************************************************
     * Description : 选中任务类型回调
     * ************************************************
     */
    public interface OnSelectTypeListener {
        void onSelectedType(int id,String name);
    }
}
