/*
 * Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, with its wheel view
 * com.contrarywind), which no registry serves: only the members this app calls.
 */
package com.contrarywind.adapter;

/**
 * The items of a {@link com.contrarywind.view.WheelView}.
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
