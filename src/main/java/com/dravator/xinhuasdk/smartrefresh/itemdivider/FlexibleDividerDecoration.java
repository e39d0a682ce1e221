package com.dravator.xinhuasdk.smartrefresh.itemdivider;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 可配置的 RecyclerView 分割线: 颜色, 粗细(可按位置), 是否隐藏(按位置), 首尾是否显示.
 * <p>
 * 位置 i 的分割线画在第 i 项之后(横线在下方, 竖线在右侧); showFirstDivider 时第一行/列之前也画一条.
 * 用 {@link HorizontalDividerItemDecoration.Builder} 或 {@link VerticalDividerItemDecoration.Builder} 创建.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {
    private static final int DEFAULT_SIZE = 2;
    private static final int DEFAULT_COLOR = 0xFFDDDDDD;

    /**
     * 按位置返回分割线粗细(px)
     */
    public interface SizeProvider {
        int dividerSize(int position, RecyclerView parent);
    }

    /**
     * 返回 true 时隐藏该位置之后的分割线
     */
    public interface VisibilityProvider {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    protected final Paint mPaint = new Paint();
    protected final SizeProvider mSizeProvider;
    protected final VisibilityProvider mVisibilityProvider;
    protected final boolean mShowFirstDivider;
    protected final boolean mShowLastDivider;

    protected FlexibleDividerDecoration(Builder builder) {
        mPaint.setColor(builder.mColor);
        mPaint.setStyle(Paint.Style.FILL);
        final int size = builder.mSize;
        mSizeProvider = builder.mSizeProvider != null ? builder.mSizeProvider : (position, parent) -> size;
        mVisibilityProvider = builder.mVisibilityProvider != null
                ? builder.mVisibilityProvider : (position, parent) -> false;
        mShowFirstDivider = builder.mShowFirstDivider;
        mShowLastDivider = builder.mShowLastDivider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.setEmpty();
        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        if (position == RecyclerView.NO_POSITION || itemCount == 0) {
            return;
        }
        if (mShowFirstDivider && isFirst(parent, position)) {
            setLeadingOffset(outRect, mSizeProvider.dividerSize(position, parent));
        }
        if (hasTrailingDivider(parent, position, itemCount)) {
            setTrailingOffset(outRect, mSizeProvider.dividerSize(position, parent));
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (Color.alpha(mPaint.getColor()) == 0 || parent.getAdapter() == null) {
            return;
        }
        int itemCount = parent.getAdapter().getItemCount();
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            int size = mSizeProvider.dividerSize(position, parent);
            if (size <= 0) {
                continue;
            }
            if (mShowFirstDivider && isFirst(parent, position)) {
                getLeadingBounds(bounds, parent, child, size);
                c.drawRect(bounds, mPaint);
            }
            if (hasTrailingDivider(parent, position, itemCount)) {
                getTrailingBounds(bounds, parent, child, size);
                c.drawRect(bounds, mPaint);
            }
        }
    }

    private boolean hasTrailingDivider(RecyclerView parent, int position, int itemCount) {
        if (mVisibilityProvider.shouldHideDivider(position, parent)) {
            return false;
        }
        return mShowLastDivider || !isLast(parent, position, itemCount);
    }

    /**
     * 是否在第一行(横线)/第一列(竖线)
     */
    protected abstract boolean isFirst(RecyclerView parent, int position);

    /**
     * 是否在最后一行(横线)/最后一列(竖线)
     */
    protected abstract boolean isLast(RecyclerView parent, int position, int itemCount);

    protected abstract void setLeadingOffset(Rect outRect, int size);

    protected abstract void setTrailingOffset(Rect outRect, int size);

    protected abstract void getLeadingBounds(Rect bounds, RecyclerView parent, View child, int size);

    protected abstract void getTrailingBounds(Rect bounds, RecyclerView parent, View child, int size);

    // ---------------- 布局信息 ----------------

    protected static boolean isGrid(RecyclerView parent) {
        return parent.getLayoutManager() instanceof GridLayoutManager;
    }

    protected static boolean isVerticalList(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return !(lm instanceof LinearLayoutManager)
                || ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.VERTICAL;
    }

    /**
     * 网格中的行号(纵向网格)或列号(横向网格)
     */
    protected static int spanGroup(RecyclerView parent, int position) {
        GridLayoutManager glm = (GridLayoutManager) parent.getLayoutManager();
        return glm.getSpanSizeLookup().getSpanGroupIndex(position, glm.getSpanCount());
    }

    /**
     * 网格中所在格子是否是一行(纵向网格)的开头
     */
    protected static boolean isSpanStart(RecyclerView parent, int position) {
        GridLayoutManager glm = (GridLayoutManager) parent.getLayoutManager();
        return glm.getSpanSizeLookup().getSpanIndex(position, glm.getSpanCount()) == 0;
    }

    /**
     * 网格中所在格子是否是一行(纵向网格)的结尾
     */
    protected static boolean isSpanEnd(RecyclerView parent, int position) {
        GridLayoutManager glm = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup lookup = glm.getSpanSizeLookup();
        int spanCount = glm.getSpanCount();
        return lookup.getSpanIndex(position, spanCount) + lookup.getSpanSize(position) >= spanCount;
    }

    protected static int translationX(View child) {
        return (int) (child.getTranslationX() + 0.5f);
    }

    protected static int translationY(View child) {
        return (int) (child.getTranslationY() + 0.5f);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder> {
        protected final Context mContext;
        protected final Resources mResources;
        private int mColor = DEFAULT_COLOR;
        private int mSize = DEFAULT_SIZE;
        private SizeProvider mSizeProvider;
        private VisibilityProvider mVisibilityProvider;
        private boolean mShowFirstDivider;
        private boolean mShowLastDivider;

        protected Builder(Context context) {
            mContext = context;
            mResources = context.getResources();
        }

        public T color(int color) {
            mColor = color;
            return (T) this;
        }

        public T colorResId(@ColorRes int colorId) {
            return color(ContextCompat.getColor(mContext, colorId));
        }

        public T size(int size) {
            mSize = size;
            return (T) this;
        }

        public T sizeResId(@DimenRes int sizeId) {
            return size(mResources.getDimensionPixelSize(sizeId));
        }

        public T sizeProvider(SizeProvider provider) {
            mSizeProvider = provider;
            return (T) this;
        }

        public T visibilityProvider(VisibilityProvider provider) {
            mVisibilityProvider = provider;
            return (T) this;
        }

        /**
         * 第一行(列)之前也画分割线
         */
        public T showFirstDivider() {
            mShowFirstDivider = true;
            return (T) this;
        }

        /**
         * 最后一行(列)之后也画分割线
         */
        public T showLastDivider() {
            mShowLastDivider = true;
            return (T) this;
        }
    }
}
