package com.dravator.xinhuasdk.smartrefresh.itemdivider;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 横向分割线: 画在每一项(网格中每一行)的下方, 用于纵向列表或纵向网格
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    protected boolean isFirst(RecyclerView parent, int position) {
        return isGrid(parent) ? spanGroup(parent, position) == 0 : position == 0;
    }

    @Override
    protected boolean isLast(RecyclerView parent, int position, int itemCount) {
        if (isGrid(parent)) {
            return spanGroup(parent, position) == spanGroup(parent, itemCount - 1);
        }
        return position == itemCount - 1;
    }

    @Override
    protected void setLeadingOffset(Rect outRect, int size) {
        outRect.top = size;
    }

    @Override
    protected void setTrailingOffset(Rect outRect, int size) {
        outRect.bottom = size;
    }

    @Override
    protected void getLeadingBounds(Rect bounds, RecyclerView parent, View child, int size) {
        horizontalExtent(bounds, parent, child);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        bounds.bottom = child.getTop() - lp.topMargin + translationY(child);
        bounds.top = bounds.bottom - size;
    }

    @Override
    protected void getTrailingBounds(Rect bounds, RecyclerView parent, View child, int size) {
        horizontalExtent(bounds, parent, child);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        bounds.top = child.getBottom() + lp.bottomMargin + translationY(child);
        bounds.bottom = bounds.top + size;
    }

    /**
     * 纵向列表中横跨整个列表(去掉内边距), 网格中只跨该格子
     */
    private void horizontalExtent(Rect bounds, RecyclerView parent, View child) {
        if (!isGrid(parent) && isVerticalList(parent)) {
            bounds.left = parent.getPaddingLeft();
            bounds.right = parent.getWidth() - parent.getPaddingRight();
        } else {
            bounds.left = child.getLeft() + translationX(child);
            bounds.right = child.getRight() + translationX(child);
        }
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
