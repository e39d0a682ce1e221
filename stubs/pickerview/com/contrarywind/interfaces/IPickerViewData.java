/*
 * Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, with its wheel view
 * com.contrarywind), which no registry serves: only the members this app calls.
 */
package com.contrarywind.interfaces;

/**
 * An item that gives the text a wheel shows for it (other items show their toString()).
 */
public interface IPickerViewData {
    String getPickerViewText();
}
