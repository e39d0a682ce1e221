/*
 * Wheel picker adapter that serves TimePickerEntity items straight from the list given to its
 * constructor, by count, by position and by search.
 */
package com.dravator.yuncai.mvp.ui.widget.adapter;

import com.contrarywind.adapter.WheelAdapter;
import com.dravator.yuncai.mvp.model.entity.work.TimePickerEntity;

import java.util.ArrayList;

public class TimePickerAdapter implements WheelAdapter {

   private ArrayList<TimePickerEntity> listDate;

    public TimePickerAdapter(ArrayList<TimePickerEntity> listDate) {
        this.listDate = listDate;
    }

    @Override
    public int getItemsCount() {
        return listDate.size();
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return listDate.get(index);
        }
        return listDate.get(index);
    }

    @Override
    public int indexOf(Object o) {
        try {
            // The lookup relies on TimePickerEntity's equals. Any exception, such as one from a
            // null list, is reported as -1, meaning not found.
            return listDate.indexOf(o);
        } catch (Exception e) {
            return -1;
        }
    }

    public void notifyDataSetChanged() {
        this.listDate= this.listDate;
    }
}
