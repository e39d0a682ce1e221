/*
 * Builds the row view for a leaf column node: a logo from LogoUtil, the title and a selection
 * checkbox, with no expand indicator and no row tap handling. As in the other column rows,
 * isSubList picks whether the main or the sub selection list sets the checked state, and a column
 * already in the other list gets a hidden checkbox. Checkbox taps go to mListener. In main-list
 * mode, columns already in the main selection are reported to mSelectNodeCallBack.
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

public class ColumnLeafView extends TreeNode.BaseNodeViewHolder<ColumnData> {

    OnTreeNodeCheckListener mListener;
    IDefaultSelectNodeCallBack mSelectNodeCallBack;
    TreeNode mInitCheckNode;
    private boolean isSubList = false;
    private ArrayList<ColumnData> mSelectedMainData = new ArrayList<>();
    private ArrayList<ColumnData> mSelectedSubData = new ArrayList<>();

    public OnTreeNodeCheckListener getmListener() {
        return mListener;
    }

    public void setmListener(OnTreeNodeCheckListener mListener) {
        this.mListener = mListener;
    }

    public ColumnLeafView(Context context, OnTreeNodeCheckListener listener, long selectId) {
        super(context);
        this.mListener = listener;
        this.selectId = selectId;
    }

    public ColumnLeafView setIsSubList(boolean isSubList) {
        this.isSubList = isSubList;
        return this;
    }

    private long selectId;


    @Override
    public View createNodeView(final TreeNode node, final ColumnData value) {

        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a null parent means the layout_ attributes of the root element are
        // ignored.
        View view = inflater.inflate(R.layout.layout_item_column_leaf, null, false);
        final ImageView checkBox = view.findViewById(R.id.cb_select_state);
        ImageView headView = view.findViewById(R.id.iv_head);
        TextView logoTextView = view.findViewById(R.id.tvNullLogo);
        final TextView nameView = view.findViewById(R.id.tv_name);

        // For a null value the row keeps no checkbox tag and no handler, so it never reacts to
        // taps.
        if (value == null) {
            return view;
        }
        // Leaves always show the logo, unlike ColumnSecondView and ColumnThridView, where
        // mShowLogo decides.
        LogoUtil.setLogo(context, value.getImageFile(), value.getTitle(), logoTextView, headView);
        nameView.setText(value.getTitle());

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
            // In main-list mode, the box is hidden for sub-selected columns, so a column can be
            // ticked in only one of the two lists at a time.
            if (mSelectedSubData.contains(value)) {
                checkBox.setVisibility(View.INVISIBLE);
                checkBox.setTag(false);
            } else {
                checkBox.setVisibility(View.VISIBLE);
                boolean hasExist = mSelectedMainData.contains(value);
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
                // b is the state before the tap. It is flipped in the tag and the icon, and then
                // the old value goes to onChecked: an unchecked box that is tapped reports false
                // while it shows checked.
                boolean b = (boolean) v.getTag();
                v.setTag(!b);
                ((ImageView) v).setImageResource(b ? R.drawable.check_box_normal : R.drawable.check_box_checked);
                if (mListener != null) {
                    mListener.onChecked(b, value, false);
                }
            }
        });

        return view;
    }

    public ColumnLeafView selectNodeCallBack(IDefaultSelectNodeCallBack dselect) {
        this.mSelectNodeCallBack = dselect;

        return this;
    }

    /**
     * Replaces the list references without copying them; passing null would make contains throw in
     * createNodeView.
     */
    public ColumnLeafView setSelectedData(ArrayList<ColumnData> selectedMainData, ArrayList<ColumnData> selectedSubData) {
        mSelectedMainData = selectedMainData;
        mSelectedSubData = selectedSubData;
        return this;
    }
}
