/*
 * Shows ColumnData groups and their getSubModilar children as an expandable list of checkbox rows.
 * Each bind records the group's indicator and checkbox, and the child's checkbox, in sparse arrays
 * keyed by group position and by child id. The set methods then change the views most recently
 * bound for a key without a rebind. A key that has never been bound has no entry, so those methods
 * expect the matching row to have been shown first. Taps on a group's indicator go to the
 * registered OnIndicatorClickListener with the group position.
 */
package com.dravator.yuncai.mvp.ui.work.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravator.yuncai.R;
import com.dravator.yuncai.mvp.model.entity.news.ColumnData;

import java.util.ArrayList;
import java.util.List;

public class ColumnListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<ColumnData> dataList;

    /**
     * These hold the views from the last bind for each key; entries are overwritten on rebind and
     * are not cleared by setData.
     */
    private SparseArray<ImageView> mIndicators;
    private SparseArray<CheckBox> mGroupCheckBoxs;
    private SparseArray<CheckBox> mChildCheckBoxs;
    private OnIndicatorClickListener onIndicatorClickListener;

    public ColumnListAdapter(Context mContext) {
        this.mContext = mContext;
        this.dataList = new ArrayList<>();

        this.mIndicators = new SparseArray<>();
        this.mGroupCheckBoxs = new SparseArray<>();
        this.mChildCheckBoxs = new SparseArray<>();
    }

    public void setData(List<ColumnData> dataList) {
        // Stores the given list itself; every group in it needs a non-null getSubModilar list,
        // since the counts and bindings read it.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Swaps the group's arrow between the up and down icons, reading the indicator from
     * mIndicators as filled in getGroupView.
     */
    public void setIndicatorState(int groupPosition, boolean isExpanded) {

        if (isExpanded) {
            mIndicators.get(groupPosition).setImageResource(R.drawable.ic_up);
        } else {
            mIndicators.get(groupPosition).setImageResource(R.drawable.ic_down);
        }
    }

    /**
     * Only an unchecked box is changed. If it is already checked, this returns false and leaves it
     * alone; otherwise it applies isChecked and returns true, so a call with false on an unchecked
     * box also returns true with no visible change.
     */
    public boolean setGroupCheckBoxChecked(int groupPosition, boolean isChecked) {
        if (mGroupCheckBoxs.get(groupPosition).isChecked()) {
            return false;
        }
        mGroupCheckBoxs.get(groupPosition).setChecked(isChecked);
        return true;
    }

    /**
     * Same only-from-unchecked rule as setGroupCheckBoxChecked, with the box looked up by the
     * child key stored in getChildView.
     */
    public boolean setChildCheckBoxChecked(int childPosition, boolean isChecked) {
        if (mChildCheckBoxs.get(childPosition).isChecked()) {
            return false;
        }
        mChildCheckBoxs.get(childPosition).setChecked(isChecked);
        return true;
    }

    @Override
    public int getGroupCount() {
        return dataList.size();
    }

    @Override
    public int getChildrenCount(int i) {
        return dataList.get(i).getSubModilar().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dataList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return dataList.get(groupPosition).getSubModilar().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id pairs group and child one to one, so no two children share an id.
        long sum = (long) groupPosition + childPosition;
        // For group 1, child 2: sum is 3, and 3*4/2 + 2 = 8; group 2, child 1 gives 6 + 1 = 7.
        return sum * (sum + 1) / 2 + childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_column_deepth0, parent, false);
            holder = new GroupViewHolder();
            holder.checkBox = convertView.findViewById(R.id.cb_select_state);
            holder.tvName = convertView.findViewById(R.id.tv_name);
            holder.ivIndicator = convertView.findViewById(R.id.iv_indicator);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        holder.tvName.setText(dataList.get(groupPosition).getTitle());
        // The listener is set again on every bind so that a recycled indicator reports the group
        // it now shows.
        holder.ivIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onIndicatorClickListener != null) {
                    onIndicatorClickListener.onIndicatorClick(groupPosition);
                }
            }
        });
        mIndicators.put(groupPosition, holder.ivIndicator);
        // Must follow the put above, since setIndicatorState fetches the indicator from
        // mIndicators.
        setIndicatorState(groupPosition, isExpanded);
        mGroupCheckBoxs.put(groupPosition, holder.checkBox);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_column_leaf, parent, false);
            holder = new ChildViewHolder();
            holder.checkBox = convertView.findViewById(R.id.cb_select_state);
            holder.ivHead = convertView.findViewById(R.id.iv_head);
            holder.tvName = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        holder.tvName.setText(dataList.get(groupPosition).getSubModilar().get(childPosition).getTitle());
        // The int cast of the child id is the key that setChildCheckBoxChecked expects.
        mChildCheckBoxs.put((int) getChildId(groupPosition, childPosition), holder.checkBox);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on child rows reach the list's child click handling.
        return true;
    }

    public void setOnIndicatorClickListener(OnIndicatorClickListener onIndicatorClickListener) {
        this.onIndicatorClickListener = onIndicatorClickListener;
    }

    private class GroupViewHolder {
        CheckBox checkBox;
        ImageView ivIndicator;
        TextView tvName;
    }

    private class ChildViewHolder {
        CheckBox checkBox;
        ImageView ivHead;
        TextView tvName;
    }

    public interface OnIndicatorClickListener {
        void onIndicatorClick(int groupPosition);
    }

}
