/*
 * Builds the row view for a top-level column node: a title, a selection checkbox and an expand
 * indicator. The checked state comes from two caller-supplied lists, main and sub, and isSubList
 * chooses which of them decides; a column found in the other list gets no visible checkbox.
 * Checkbox taps go to mListener, and row taps flip the column's openState and go to
 * mNodeClickListener. The setters must run before createNodeView reads these fields.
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

import java.util.ArrayList;

public class ColumnFirstView extends TreeNode.BaseNodeViewHolder<ColumnData> {

    /**
     * Time of the last accepted row tap, in milliseconds; starting at 0 lets the first tap
     * through.
     */
    long mLastTime = 0;

    OnTreeNodeClickListener mNodeClickListener;
    OnTreeNodeCheckListener mListener;
    IDefaultSelectNodeCallBack mSelectNodeCallBack;
    private boolean isSubList = false;
    private ArrayList<ColumnData> mSelectedMainData = new ArrayList<>();
    private ArrayList<ColumnData> mSelectedSubData = new ArrayList<>();

    public void setListener(OnTreeNodeCheckListener mListener) {
        this.mListener = mListener;
    }

    public ColumnFirstView(Context context, OnTreeNodeCheckListener listener) {
        super(context);
        this.mListener = listener;
    }

    public ColumnFirstView(Context context, OnTreeNodeCheckListener listener, long selectId) {
        super(context);
        this.mListener = listener;
    }

    public ColumnFirstView nodeClickListener(OnTreeNodeClickListener nodeClickListener) {
        this.mNodeClickListener = nodeClickListener;
        return this;
    }

    /**
     * Keeps the caller's lists by reference, so a row reflects their contents at the moment
     * createNodeView runs.
     */
    public ColumnFirstView setSelectedData(ArrayList<ColumnData> selectedMainData, ArrayList<ColumnData> selectedSubData) {
        mSelectedMainData = selectedMainData;
        mSelectedSubData = selectedSubData;
        return this;
    }

    public ColumnFirstView setIsSubList(boolean isSubList) {
        this.isSubList = isSubList;
        return this;
    }

    @Override
    public View createNodeView(final TreeNode node, final ColumnData value) {


        final LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_item_column_deepth0, null, false);
        final ImageView checkBox = view.findViewById(R.id.cb_select_state);
        final ImageView ivExplandable = view.findViewById(R.id.iv_indicator);
        final TextView nameView = view.findViewById(R.id.tv_name);
        // A null value returns the bare row before any tag or listener is set, so the row ignores
        // taps.
        if (value == null) {
            return view;
        }
        nameView.setText(value.getTitle());


        // In sub-list mode, a column already in the main selection gets a hidden checkbox tagged
        // false. Any other column is checked when the sub selection contains it, as judged by
        // ColumnData's equals.
        if (isSubList) {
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
                boolean hasExist = mSelectedMainData.contains(value);
                // Only main-list mode reports already-selected columns to mSelectNodeCallBack,
                // once per createNodeView call.
                if (hasExist) {
                    if (null != mSelectNodeCallBack) {
                        if (node != null) {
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
                // Every branch above sets a Boolean tag, and that tag is the only state this
                // handler reads.
                boolean b = (boolean) v.getTag();
                v.setTag(!b);
                ((ImageView) v).setImageResource(b ? R.drawable.check_box_normal : R.drawable.check_box_checked);
                if (mListener != null) {
                    // The listener receives the state from before this tap, so a box that has just
                    // turned checked reports false; fromUser is passed as false.
                    mListener.onChecked(b, value, false);
                }
            }
        });
        ivExplandable.setVisibility(value.isHasSubColumns() ? View.VISIBLE : View.GONE);
        ivExplandable.setImageResource(value.openState == ColumnData.TREE_STATUS_OPEN ? R.drawable.ic_up : R.drawable.ic_down);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps less than 500 ms after the last accepted one are dropped: with mLastTime at
                // 10000, a tap at 10300 is ignored and one at 10600 is accepted.
                if (System.currentTimeMillis() - mLastTime < 500) {
                    return;
                }
                mLastTime = System.currentTimeMillis();
                // Any state other than TREE_STATUS_OPEN becomes open. Expanding or collapsing the
                // children is left to mNodeClickListener, which receives the new state.
                value.openState = value.openState == ColumnData.TREE_STATUS_OPEN ? ColumnData.TREE_STATUS_COLSE : ColumnData.TREE_STATUS_OPEN;
                ivExplandable.setImageResource(value.openState == ColumnData.TREE_STATUS_OPEN ? R.drawable.ic_up : R.drawable.ic_down);
                if (mNodeClickListener != null) {
                    mNodeClickListener.onClick(node, value, value.openState);
                }
            }
        });

        return view;
    }

    public boolean replaceNodeDataSrc(ColumnData v) {
        return false;
    }


    public ColumnFirstView selectNodeCallBack(IDefaultSelectNodeCallBack dselect) {
        this.mSelectNodeCallBack = dselect;

        return this;
    }
}
