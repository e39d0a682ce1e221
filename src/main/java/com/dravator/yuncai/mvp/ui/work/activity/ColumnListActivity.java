/*
 * Fetches the column list through the presenter, builds it into an expanded multi-level tree in
 * the layout's container, and returns the user's column choice to the caller via setResult with
 * code 1. An intent extra picks one of two modes. In main mode, checking a column replaces the
 * main selection with that single column and closes the screen at once. In sub mode, checks add or
 * remove columns in the sub list, which is returned only when the user goes back. Both selection
 * lists are handed to every node view holder, and the holders call back into mListener,
 * mClickListener and onSelect, so initBundle must have filled the lists before a tree is built.
 */
package com.dravator.yuncai.mvp.ui.work.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.Preconditions;
import com.dravator.xinhuasdk.utils.UiUtils;
import com.dravator.yuncai.R;
import com.dravator.yuncai.di.component.work.DaggerColumnListComponent;
import com.dravator.yuncai.di.module.work.ColumnListModule;
import com.dravator.yuncai.mvp.contract.work.ColumnListContract;
import com.dravator.yuncai.mvp.model.entity.news.ColumnData;
import com.dravator.yuncai.mvp.presenter.work.ColumnListPresenter;
import com.dravator.yuncai.mvp.ui.work.adapter.columntree.ColumnFirstView;
import com.dravator.yuncai.mvp.ui.work.adapter.columntree.ColumnLeafView;
import com.dravator.yuncai.mvp.ui.work.adapter.columntree.ColumnSecondView;
import com.dravator.yuncai.mvp.ui.work.adapter.columntree.ColumnThridView;
import com.dravator.yuncai.mvp.ui.work.adapter.columntree.IDefaultSelectNodeCallBack;
import com.dravator.yuncai.mvp.ui.work.adapter.columntree.OnTreeNodeCheckListener;
import com.dravator.yuncai.mvp.ui.work.adapter.columntree.OnTreeNodeClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 起稿-编辑-选择栏目
 */
@Route(path = "/work/ColumnListActivity")
public class ColumnListActivity extends HBaseTitleActivity<ColumnListPresenter> implements ColumnListContract
        .View, IDefaultSelectNodeCallBack {


    /**
     * createTree empties this container before adding a new tree view, so a repeated load replaces
     * the old tree instead of stacking a second one.
     */
    @BindView(R.id.rlTreeRoot)
    RelativeLayout mTreeContainer;

    //树结构
    AndroidTreeView mAndroidTreeView;

    //树根节点
    TreeNode mRoot;

    //初始选择节点
    TreeNode mInitSelectNode;

    //树的数据源
    private List<ColumnData> mTreeDatas;

    //是否加载的是二级或三级栏目
    private boolean isSubList = false;

    //选择的一级栏目数据
    private ArrayList<ColumnData> mSelectedMainData;
    //选择的二级或三级栏目数据
    private ArrayList<ColumnData> mSelectedSubData;


    /**
     * Check callback shared by every node view holder. In sub mode, isChecked true removes the
     * column from mSelectedSubData and false adds it, and nothing is returned until back is
     * pressed. In main mode, false replaces the whole main list with this one column and finishes,
     * while true only drops the column if it is present.
     */
    private OnTreeNodeCheckListener mListener = new OnTreeNodeCheckListener() {
        @Override
        public void onChecked(boolean isChecked, Object object, boolean fromUser) {
            if (object != null && object instanceof ColumnData) {
                if (isSubList) {
                    if (isChecked) {
                        mSelectedSubData.remove(object);
                    } else {
                        mSelectedSubData.add((ColumnData) object);
                    }
                } else {
                    if (mInitSelectNode != null) {
                        // The initial node is drawn unchecked whenever isChecked is false; when
                        // isChecked is true it is drawn checked, unless the clicked value is the
                        // initial node's own value.
                        updateNodeImageStyle(mInitSelectNode, !isChecked || object.equals(mInitSelectNode.getValue()));
                    }
                    if (isChecked) {
                        if (mSelectedMainData.contains(object)) //移除之前的
                            mSelectedMainData.remove(object);
                    } else {
                        mSelectedMainData.clear();//移除之前的
                        mSelectedMainData.add((ColumnData) object);

                        Intent intent = new Intent();
                        intent.putExtra("KEY_COLUMN_IS_SUB_LIST", false);
                        intent.putExtra("KEY_COLUMN_MAIN_DATA", mSelectedMainData);
                        setResult(1, intent);
                        killMyself();
                    }
                }
            }
        }
    };

    /**
     * Given to the first, second and third level holders but not to leaf holders; it expands or
     * collapses the clicked node.
     */
    private OnTreeNodeClickListener mClickListener = new OnTreeNodeClickListener() {
        @Override
        public void onClick(TreeNode node, Object value, int openState) {
            if (mAndroidTreeView != null && node != null) {
                mAndroidTreeView.toggleNode(node); //展开或收起
                return;
            }
        }
    };

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerColumnListComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .columnListModule(new ColumnListModule(this))
                .build()
                .inject(this);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_column_list;
    }

    /**
     * Runs before the tree is built. The null guards make sure both lists exist, because every
     * node holder receives them and mListener changes them.
     */
    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            // With no extras, first level mode is used and both selected lists start empty.
            isSubList = bundle.getBoolean("KEY_COLUMN_IS_SUB_LIST", false);
            mSelectedMainData = bundle.getParcelableArrayList("KEY_COLUMN_MAIN_DATA");
            mSelectedSubData = bundle.getParcelableArrayList("KEY_COLUMN_SUB_DATA");
        }
        if (mSelectedMainData == null) mSelectedMainData = new ArrayList<>();
        if (mSelectedSubData == null) mSelectedSubData = new ArrayList<>();
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        initTitleBar();
    }

    private void initTitleBar() {
        mTitleBar.setTitle(R.string.news_choose_main_column);
        mTitleBar.setTitleBarBackgroundColor(Color.WHITE);
        mTitleBar.setTitleColor(Color.BLACK);
        mTitleBar.setLeftBtn(null, R.drawable.ic_back, v -> {
            onBackPressed();
        });
    }


    /**
     * Always reports sub mode with the sub list under result code 1, whichever mode was opened;
     * the title bar back button also ends up here.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("KEY_COLUMN_IS_SUB_LIST", true);
        intent.putExtra("KEY_COLUMN_SUB_DATA", mSelectedSubData);
        setResult(1, intent);
        super.onBackPressed();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Starts the first fetch; handleColumnListData or showNoData receives the outcome.
        mPresenter.getColumnListData();
    }

    @Override
    protected void onClickEmptyLayout() {
        // Tapping the empty layout sends the same request again.
        mPresenter.getColumnListData();
    }


    @Override
    public void showNoData(String message) {
        // The branch depends on whether a tree has already loaded. With no data, error type 1 is
        // set and any message is shown in the empty layout; otherwise error type 4 is set and the
        // message, or the network error text when it is null, is shown as a toast.
        if (mTreeDatas == null || mTreeDatas.size() == 0) { //无数据
            mEmptyLayout.setErrorType(1);
            if (!TextUtils.isEmpty(message)) {
                mEmptyLayout.setErrorMessage(message);
            }
        } else {  //有数据
            mEmptyLayout.setErrorType(4);
            HToast.showShort(message == null ? getString(R.string.net_error) : message);
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void handleColumnListData(List<ColumnData> datasLists) {
        // Stored before showNoData runs, so an empty response takes the no-data branch even when
        // an earlier response had built a tree.
        mTreeDatas = datasLists;
        mEmptyLayout.setErrorType(4);
        if (datasLists == null || datasLists.size() == 0) {
            showNoData(null);
        } else {
            //创建树形结构
            createTree(datasLists);
        }
    }

    private void createTree(List<ColumnData> datasLists) {
        if (mTreeContainer.getChildCount() > 0) {
            mTreeContainer.removeAllViews();
        }
        // A fresh root is made on each load, so nodes from an earlier response are never reused.
        mRoot = TreeNode.root();
        //构建树
        createChildNode(mRoot, datasLists, 0);

        mAndroidTreeView = new AndroidTreeView(this, mRoot);
        mAndroidTreeView.setSelectionModeEnabled(true);
        mTreeContainer.addView(mAndroidTreeView.getView());
        // Expansion is applied after the view is added to the container.
        mAndroidTreeView.expandAll();   //默认全部展开状态
        mAndroidTreeView.setDefaultNodeClickListener(new TreeNode.TreeNodeClickListener() {
            @Override
            public void onClick(TreeNode node, Object value) {
                // The indicator is changed only when it is visible, and its image is chosen from
                // the node's current expanded state.
                ImageView icon = node.getViewHolder().getNodeView().findViewById(R.id.iv_indicator);
                if (icon != null && icon.getVisibility() == View.VISIBLE) {
                    icon.setImageResource(node.isExpanded() ? R.drawable.ic_down : R.drawable.ic_up);
                }
            }
        });
    }


    /**
     * 构建树结构
     */
    private void createChildNode(TreeNode parentNode, List<ColumnData> list, int deepth) {
        if (list == null || list.size() == 0) {
            return;
        }
        for (ColumnData business : list) {

            // The depth passed down for the children of a column without sub columns is -1, which
            // getNodeViewByDeepth maps to a leaf view. For example, a top-level column at depth 0
            // with no sub columns gets a first-level view, and any children it still carries get
            // leaf views.
            boolean isLeaf = business != null && !business.isHasSubColumns();
            TreeNode childNode = new TreeNode(business).setViewHolder(getNodeViewByDeepth(deepth));
            createChildNode(childNode, business.getSubModilar(), isLeaf ? -1 : deepth + 1);
            parentNode.addChild(childNode);
        }
    }

    /**
     * 根据深度获取不同的树结构
     */
    private TreeNode.BaseNodeViewHolder getNodeViewByDeepth(int deepth) {

        // Depths 0, 1 and 2 get first, second and third level holders. Any other depth, such as 3
        // or -1, gets a leaf holder, which receives no node click listener.
        if (deepth == 0) {
            return new ColumnFirstView(this, mListener, 0L).setSelectedData(mSelectedMainData, mSelectedSubData)
                    .setIsSubList(isSubList).nodeClickListener(mClickListener)
                    .selectNodeCallBack(this);
        }
        if (deepth == 1) {
            return new ColumnSecondView(this, mListener, 0L, true).setSelectedData(mSelectedMainData, mSelectedSubData)
                    .setIsSubList(isSubList).nodeClickListener(mClickListener)
                    .selectNodeCallBack(this);
        }
        if (deepth == 2) {
            return new ColumnThridView(this, mListener, 0L, true).setSelectedData(mSelectedMainData, mSelectedSubData)
                    .setIsSubList(isSubList).nodeClickListener(mClickListener)
                    .selectNodeCallBack(this);
        }
        return new ColumnLeafView(this, mListener, 0L).setSelectedData(mSelectedMainData, mSelectedSubData)
                .setIsSubList(isSubList)
                .selectNodeCallBack(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Falls back to the network error text when the message is null.
        HToast.showShort(message == null ? getString(R.string.net_error) : message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Fails fast on a null intent before it is handed to UiUtils.
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * 查找默认选中的节点
     */
    private TreeNode findDefaultCheckedNode(TreeNode parent, long defaultId) {
        if (parent == null) {
            return null;
        }
        if (parent.isLeaf()) {
            boolean eq = (parent.getValue() != null && parent.getValue() instanceof ColumnData && defaultId == ((ColumnData) parent.getValue()).getId());
            return eq ? parent : null;
        }
        List<TreeNode> childList = parent.getChildren();
        if (childList == null || childList.size() == 0) {
            return null;
        }

        TreeNode result = null;

        for (TreeNode child : childList) {
            if (child.getValue() != null && child.getValue() instanceof ColumnData && defaultId == ((ColumnData) child.getValue()).getId()) {
                result = child;
                break;
            } else {
                result = findDefaultCheckedNode(child, defaultId);
                if (result != null) {
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 更改选择按钮
     */
    private void updateNodeImageStyle(TreeNode node, boolean unchecked) {
        View view = node.getViewHolder().getView();
        if (view == null) {
            return;
        }
        ImageView imageView = view.findViewById(R.id.cb_select_state);
        if (imageView == null) {
            return;
        }
        imageView.setImageResource(unchecked ? R.drawable.check_box_normal : R.drawable.check_box_checked);
    }


    @Override
    public void onSelect(TreeNode node) {
        // A holder reports the initially selected node here, and mListener uses it to redraw that
        // node's checkbox on later checks.
        mInitSelectNode = node;
    }


}
