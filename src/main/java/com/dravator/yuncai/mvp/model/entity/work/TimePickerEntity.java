/*
 * Wraps one date for a wheel picker: the picker shows the label through getPickerViewText, and
 * getTime gives back the chosen date.
 */
package com.dravator.yuncai.mvp.model.entity.work;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.Date;

/**
 * 日期滚轮的一项: 日期和滚轮上显示的文字
 */
public class TimePickerEntity implements IPickerViewData {

    private Date time;
    private String label;

    public TimePickerEntity(Date time, String label) {
        this.time = time;
        this.label = label;
    }

    public Date getTime() {
        return time;
    }

    @Override
    public String getPickerViewText() {
        return label;
    }
}
