/*
 * Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, with its wheel view
 * com.contrarywind), which no registry serves: only the members this app calls.
 */
package com.contrarywind.listener;

/**
 * Told the index of the item a wheel settles on after the user turned it.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
