/*
 * Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, with its wheel view
 * com.contrarywind), which no registry serves: only the members this app calls.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Called once with the picker's own layout (given with setLayoutRes) after it is inflated, to wire
 * its buttons and extra wheels.
 */
public interface CustomListener {
    void customLayout(View v);
}
