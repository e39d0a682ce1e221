/*
 * Single-choice list of data types with a checkbox on each row. The checked flags live in a
 * Boolean list supplied by the caller and indexed by row. setChooseStateList must be called, with
 * one flag per item, before rows are bound or setChecked is used.
 */
package com.dravator.yuncai.mvp.ui.widget.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravator.yuncai.R;
import com.dravator.yuncai.mvp.model.entity.work.DataTypeData;

import java.util.List;

public class TaskTypeListAdapter extends BaseQuickAdapter<DataTypeData, BaseViewHolder> {

    private List<Boolean> chooseStateList;

    public TaskTypeListAdapter() {
        super(R.layout.layout_item_task_type);
    }

    public void setChooseStateList(List<Boolean> chooseStateList) {
        this.chooseStateList = chooseStateList;
    }

    /**
     * Toggles the tapped row and clears every other row, so at most one flag is true. Tapping a
     * checked row leaves none checked. For example, flags [true, false] with position 1 give
     * [false, true], and with position 0 give [false, false].
     */
    public void setChecked(int position) {
        int size = chooseStateList.size();
        for (int i = 0; i < size; i++) {
            if (position == i) {
                if (chooseStateList.get(position)) {
                    chooseStateList.set(position, false);
                } else {
                    chooseStateList.set(position, true);
                }
            } else {
                if (chooseStateList.get(i)) {
                    chooseStateList.set(i, false);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, DataTypeData item) {
        int currentPosition = helper.getLayoutPosition();
        helper.setText(R.id.tv_task_type, item.getDataKey());
        CheckBox cb_choose_state = helper.getView(R.id.cb_choose_state);
        cb_choose_state.setChecked(chooseStateList.get(currentPosition));
    }
}
