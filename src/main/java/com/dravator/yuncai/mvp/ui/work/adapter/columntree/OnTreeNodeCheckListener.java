/*
 * Receives checkbox taps from column rows, with the column data and a source flag.
 */
package com.dravator.yuncai.mvp.ui.work.adapter.columntree;

public interface OnTreeNodeCheckListener {
    void onChecked(boolean checked, Object data, boolean fromUser);
}
