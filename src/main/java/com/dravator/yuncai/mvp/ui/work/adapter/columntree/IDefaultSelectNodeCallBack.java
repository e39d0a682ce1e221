/*
 * Receives a tree node whose column is already in the main selection when its row is built.
 */
package com.dravator.yuncai.mvp.ui.work.adapter.columntree;

import com.unnamed.b.atv.model.TreeNode;

public interface IDefaultSelectNodeCallBack {
    void onSelect(TreeNode selectNode);
}
