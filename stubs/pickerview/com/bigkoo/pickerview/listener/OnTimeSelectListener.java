/*
 * Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, with its wheel view
 * com.contrarywind), which no registry serves: only the members this app calls.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Told the time the picker's wheels hold when the choice is confirmed.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
