/*
 * Builds the row view for a third-level column node from the deepth2 layout: a title, an optional
 * logo, a selection checkbox and an expand indicator. The constructor's showLogo flag picks
 * between LogoUtil and hiding both logo views. isSubList picks which selection list sets the
 * checkbox, and columns already in the other list show no box. Checkbox taps go to mListener, and
 * row taps, debounced by mLastTime, toggle openState and go to mNodeClickListener.
 */
package com.dravator.yuncai.mvp.ui.work.adapter.columntree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.unnamed.b.atv.model.TreeNode;
import com.dravator.yuncai.R;
import com.dravator.yuncai.mvp.model.entity.news.ColumnData;
import com.dravator.yuncai.mvp.ui.tools.LogoUtil;

import java.util.ArrayList;

public class ColumnThridView extends TreeNode.BaseNodeViewHolder<ColumnData> {

    boolean mShowLogo;
    long mLastTime = 0;
    OnTreeNodeClickListener mNodeClickListener;
    OnTreeNodeCheckListener mListener;
    IDefaultSelectNodeCallBack mSelectNodeCallBack;
    TreeNode mInitCheckNode;
    private boolean isSubList = false;
    private ArrayList<ColumnData> mSelectedMainData = new ArrayList<>();
    private ArrayList<ColumnData> mSelectedSubData = new ArrayList<>();

    public ColumnThridView(Context context, OnTreeNodeCheckListener listener, long selectId, boolean showLogo) {
        super(context);
        this.mListener = listener;
        this.mShowLogo = showLogo;
        this.selectId = selectId;
    }

    public ColumnThridView(Context context, OnTreeNodeCheckListener listener, long selectId) {
        this(context, listener, selectId, false);
    }

    public ColumnThridView nodeClickListener(OnTreeNodeClickListener nodeClickListener) {
        this.mNodeClickListener = nodeClickListener;
        return this;
    }

    public ColumnThridView selectNodeCallBack(IDefaultSelectNodeCallBack dselect) {
        this.mSelectNodeCallBack = dselect;

        return this;
    }

    /**
     * Stores the two list references as given; a null list makes the contains checks in
     * createNodeView throw.
     */
    public ColumnThridView setSelectedData(ArrayList<ColumnData> selectedMainData, ArrayList<ColumnData> selectedSubData) {
        mSelectedMainData = selectedMainData;
        mSelectedSubData = selectedSubData;
        return this;
    }

    public ColumnThridView setIsSubList(boolean isSubList) {
        this.isSubList = isSubList;
        return this;
    }

    public OnTreeNodeCheckListener getmListener() {
        return mListener;
    }

    /**
     * Replaces the checkbox listener. The click handler reads mListener at tap time, so the change
     * also affects rows already built.
     */
    public void setmListener(OnTreeNodeCheckListener mListener) {
        this.mListener = mListener;
    }

    private long selectId;

    @Override
    public View createNodeView(final TreeNode node, final ColumnData value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_item_column_deepth2, null, false);
        final ImageView checkBox = view.findViewById(R.id.cb_select_state);
        final ImageView ivExplandable = view.findViewById(R.id.iv_indicator);
        final TextView nameView = view.findViewById(R.id.tv_name);
        // A null value leaves the row without a title, logo, tag or handlers.
        if (value == null) {
            return view;
        }
        ImageView headView = view.findViewById(R.id.iv_head);
        TextView logoTextView = view.findViewById(R.id.tvNullLogo);
        // With mShowLogo false, both logo views are removed from the layout; with true, LogoUtil
        // gets the image file and title to fill them.
        if (mShowLogo) {
            LogoUtil.setLogo(context, value.getImageFile(), value.getTitle(), logoTextView, headView);
        } else {
            headView.setVisibility(View.GONE);
            logoTextView.setVisibility(View.GONE);
        }
        nameView.setText(value.getTitle());

        if (isSubList) {
            // In sub-list mode, a main-selected column cannot be ticked here, because its box is
            // invisible and tagged false.
            if (mSelectedMainData.contains(value)) {
                checkBox.setVisibility(View.INVISIBLE);
                checkBox.setTag(false);
            } else {
                checkBox.setVisibility(View.VISIBLE);
                boolean exist = mSelectedSubData.contains(value);
                checkBox.setTag(exist);
                checkBox.setImageResource(exist ? R.drawable.check_box_checked : R.drawable.check_box_normal);
            }
        } else {
            if (mSelectedSubData.contains(value)) {
                checkBox.setVisibility(View.INVISIBLE);
                checkBox.setTag(false);
            } else {
                checkBox.setVisibility(View.VISIBLE);
                // hasExist sets both the tag and the icon, so the click handler starts from the
                // state that is shown.
                boolean hasExist = mSelectedMainData.contains(value);
                if (hasExist) {
                    if (null != mSelectNodeCallBack) {
                        if (node != null) {
                            // Called each time a main-selected row is built, so rebuilding a row
                            // reports the same node again.
                            mSelectNodeCallBack.onSelect(node);
                        }
                    }
                }
                checkBox.setTag(hasExist);
                checkBox.setImageResource(hasExist ? R.drawable.check_box_checked : R.drawable.check_box_normal);
            }
        }


        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag and the icon flip together. For an unchecked box the listener is passed
                // false, the value from before the tap, and fromUser is false.
                boolean b = (boolean) v.getTag();
                v.setTag(!b);
                ((ImageView) v).setImageResource(b ? R.drawable.check_box_normal : R.drawable.check_box_checked);
                if (mListener != null) {
                    mListener.onChecked(b, value, false);
                }
            }
        });
        // The icon reflects openState as stored in value, so a rebuilt row keeps its open or
        // closed arrow.
        ivExplandable.setVisibility(value.isHasSubColumns() ? View.VISIBLE : View.GONE);
        ivExplandable.setImageResource(value.openState == ColumnData.TREE_STATUS_OPEN ? R.drawable.ic_up : R.drawable.ic_down);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps less than 500 ms after the last accepted one are ignored without touching
                // the state or the listener.
                if (System.currentTimeMillis() - mLastTime < 500) {
                    return;
                }
                mLastTime = System.currentTimeMillis();
                // Any state other than TREE_STATUS_COLSE turns closed. The new icon is set before
                // mNodeClickListener receives the new state; the holder itself does not change the
                // children.
                value.openState = value.openState == ColumnData.TREE_STATUS_COLSE ? ColumnData.TREE_STATUS_OPEN : ColumnData.TREE_STATUS_COLSE;
                ivExplandable.setImageResource(value.openState == ColumnData.TREE_STATUS_OPEN ? R.drawable.ic_up : R.drawable.ic_down);
                if (mNodeClickListener != null) {
                    mNodeClickListener.onClick(node, value, value.openState);

                }
            }
        });
        return view;
    }
}
