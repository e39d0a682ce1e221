/*
 * Receives row taps with the node, its column data and the toggled open state.
 */
package com.dravator.yuncai.mvp.ui.work.adapter.columntree;

import com.unnamed.b.atv.model.TreeNode;

public interface OnTreeNodeClickListener {
    void onClick(TreeNode node, Object data, int openState);

}
