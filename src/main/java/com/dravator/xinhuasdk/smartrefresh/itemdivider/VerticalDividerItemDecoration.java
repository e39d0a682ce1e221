/*
 * Draws vertical divider strips beside items by supplying the side-specific hooks that
 * FlexibleDividerDecoration calls. These hooks decide which positions count as first or last, put
 * offsets on the left or right of the Rect, and place the strip against the child's left or right
 * edge. The strip spans the parent's padded height when the parent is neither a grid nor a
 * vertical list; otherwise it spans only the child's height. Builder collects settings, and
 * build() passes the builder to the protected constructor.
 */
package com.dravator.xinhuasdk.smartrefresh.itemdivider;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖向分割线: 画在每一项的右侧, 用于横向列表, 或纵向网格中的列之间
 */
public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {

    protected VerticalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    protected boolean isFirst(RecyclerView parent, int position) {
        // In a grid the answer comes from isSpanStart or isSpanEnd, not from the adapter position.
        if (isGrid(parent)) {
            return isSpanStart(parent, position);
        }
        // For a vertical list every position is reported as first; otherwise only position 0 is.
        return isVerticalList(parent) || position == 0;
    }

    @Override
    protected boolean isLast(RecyclerView parent, int position, int itemCount) {
        if (isGrid(parent)) {
            return isSpanEnd(parent, position);
        }
        // Outside grids and vertical lists only the final position is last, e.g. itemCount 5 gives
        // position 4.
        return isVerticalList(parent) || position == itemCount - 1;
    }

    @Override
    protected void setLeadingOffset(Rect outRect, int size) {
        outRect.left = size;
    }

    @Override
    protected void setTrailingOffset(Rect outRect, int size) {
        outRect.right = size;
    }

    @Override
    protected void getLeadingBounds(Rect bounds, RecyclerView parent, View child, int size) {
        verticalExtent(bounds, parent, child);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        // The strip ends just outside the child's left margin and follows its horizontal
        // translation, e.g. left 100, leftMargin 8, translation 0, size 2 gives right 92 and left
        // 90.
        bounds.right = child.getLeft() - lp.leftMargin + translationX(child);
        bounds.left = bounds.right - size;
    }

    @Override
    protected void getTrailingBounds(Rect bounds, RecyclerView parent, View child, int size) {
        verticalExtent(bounds, parent, child);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        // The strip starts just outside the right margin, e.g. right 300, rightMargin 8, size 2
        // gives left 308 and right 310.
        bounds.left = child.getRight() + lp.rightMargin + translationX(child);
        bounds.right = bounds.left + size;
    }

    /**
     * 横向列表中纵跨整个列表(去掉内边距), 网格中只跨该格子
     */
    private void verticalExtent(Rect bounds, RecyclerView parent, View child) {
        // Here the height comes from the parent minus its padding, so the child's own top and
        // bottom are ignored.
        if (!isGrid(parent) && !isVerticalList(parent)) {
            bounds.top = parent.getPaddingTop();
            bounds.bottom = parent.getHeight() - parent.getPaddingBottom();
        } else {
            bounds.top = child.getTop() + translationY(child);
            bounds.bottom = child.getBottom() + translationY(child);
        }
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
