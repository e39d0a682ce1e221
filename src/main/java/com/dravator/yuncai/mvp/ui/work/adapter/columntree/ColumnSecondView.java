/*
 * Builds the row view for a second-level column node: a title, an optional logo, a selection
 * checkbox and an expand indicator. mShowLogo is set only through the constructor and is false for
 * the three-argument form; it decides whether LogoUtil fills the logo or both logo views are
 * hidden. The checked state follows the main or the sub selection list, as chosen by isSubList.
 * Checkbox taps go to mListener, and debounced row taps toggle openState and go to
 * mNodeClickListener.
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

public class ColumnSecondView extends TreeNode.BaseNodeViewHolder<ColumnData> {

    /**
     * Read once per createNodeView call; when true, the image file and title are handed to
     * LogoUtil.
     */
    boolean mShowLogo;
    /**
     * Kept per holder instance, so repeated createNodeView calls share the same value.
     */
    long mLastTime = 0;
    OnTreeNodeCheckListener mListener;
    OnTreeNodeClickListener mNodeClickListener;
    IDefaultSelectNodeCallBack mSelectNodeCallBack;
    TreeNode mInitCheckNode;
    private boolean isSubList = false;
    private ArrayList<ColumnData> mSelectedMainData = new ArrayList<>();
    private ArrayList<ColumnData> mSelectedSubData = new ArrayList<>();

    public ColumnSecondView(Context context, OnTreeNodeCheckListener listener, long selectId, boolean showLogo) {
        super(context);
        this.mListener = listener;
        this.mShowLogo = showLogo;
        this.selectId = selectId;
    }

    public ColumnSecondView(Context context, OnTreeNodeCheckListener listener, long selectId) {
        // Delegates with showLogo set to false, so this form never shows a logo.
        this(context, listener, selectId, false);
    }

    public void setOnTreeNodeCheckListener(OnTreeNodeCheckListener listener) {
        this.mListener = listener;
    }

    private long selectId;

    public ColumnSecondView nodeClickListener(OnTreeNodeClickListener nodeClickListener) {
        this.mNodeClickListener = nodeClickListener;
        return this;
    }


    /**
     * The lists are kept by reference, so changes the caller makes later appear in rows built
     * afterwards.
     */
    public ColumnSecondView setSelectedData(ArrayList<ColumnData> selectedMainData, ArrayList<ColumnData> selectedSubData) {
        mSelectedMainData = selectedMainData;
        mSelectedSubData = selectedSubData;
        return this;
    }

    public ColumnSecondView setIsSubList(boolean isSubList) {
        this.isSubList = isSubList;
        return this;
    }

    @Override
    public View createNodeView(final TreeNode node, final ColumnData value) {

        final LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_item_column_deepth1, null, false);
        final ImageView checkBox = view.findViewById(R.id.cb_select_state);
        final ImageView ivExplandable = view.findViewById(R.id.iv_indicator);
        final TextView nameView = view.findViewById(R.id.tv_name);
        // The null check comes after the basic lookups, so a null value still gets the inflated
        // layout but no text, logo or handlers.
        if (value == null) {
            return view;
        }
        ImageView headView = view.findViewById(R.id.iv_head);
        TextView logoTextView = view.findViewById(R.id.tvNullLogo);
        if (mShowLogo) {
            LogoUtil.setLogo(context, value.getImageFile(), value.getTitle(), logoTextView, headView);
        } else {
            // GONE, not INVISIBLE, so the hidden logo takes no space in the row.
            headView.setVisibility(View.GONE);
            logoTextView.setVisibility(View.GONE);
        }
        nameView.setText(value.getTitle());

        // In either mode, a column in the opposite list gets an invisible box tagged false, and
        // that box still keeps its space in the row.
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
                // Only main-list mode reports already-selected nodes to mSelectNodeCallBack;
                // sub-list mode never calls it.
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
                boolean b = (boolean) v.getTag();
                v.setTag(!b);
                ((ImageView) v).setImageResource(b ? R.drawable.check_box_normal : R.drawable.check_box_checked);
                // onChecked receives the state from before the tap, with fromUser set to false.
                if (mListener != null) {
                    mListener.onChecked(b, value, false);
                }
            }
        });
        // Columns without sub-columns hide the indicator but still respond to row taps.
        ivExplandable.setVisibility(value.isHasSubColumns() ? View.VISIBLE : View.GONE);
        ivExplandable.setImageResource(value.openState == ColumnData.TREE_STATUS_OPEN ? R.drawable.ic_up : R.drawable.ic_down);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops taps within 500 ms of the last accepted one: taps at 5000, 5200 and 5600
                // ms give two toggles.
                if (System.currentTimeMillis() - mLastTime < 500) {
                    return;
                }
                mLastTime = System.currentTimeMillis();
                // Any state other than TREE_STATUS_COLSE becomes closed, which is the reverse
                // default of ColumnFirstView. The listener receives the new state.
                value.openState = value.openState == ColumnData.TREE_STATUS_COLSE ? ColumnData.TREE_STATUS_OPEN : ColumnData.TREE_STATUS_COLSE;
                ivExplandable.setImageResource(value.openState == ColumnData.TREE_STATUS_OPEN ? R.drawable.ic_up : R.drawable.ic_down);
                if (mNodeClickListener != null) {
                    mNodeClickListener.onClick(node, value, value.openState);
                }
            }
        });

        return view;
    }

    public ColumnSecondView selectNodeCallBack(IDefaultSelectNodeCallBack dselect) {
        this.mSelectNodeCallBack = dselect;

        return this;
    }
}
