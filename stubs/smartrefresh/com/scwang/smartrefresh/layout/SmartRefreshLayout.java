/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves in
 * this API: only the members this app calls.
 */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Wraps one content view. Pulling the content down past the header's height and letting go
 * starts a refresh; pulling it up at the bottom past the footer's height starts a load-more.
 *
 * <p>A child that implements {@link RefreshHeader} is used as the header; otherwise a plain text
 * header is made. The first other child is the content. The header sits above the content and
 * the footer below it, both outside the layout's bounds, and the "spinner" offset moves all three:
 * positive shows the header, negative the footer.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int DURATION = 300;
    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_DRAG_RATE = 2.5f;

    protected RefreshState mState = RefreshState.None;

    private RefreshHeader mRefreshHeader;
    private View mHeaderView;
    private TextView mFooterView;
    private View mContentView;

    private int mSpinner;
    private int mHeaderHeight;
    private int mFooterHeight;
    private int mInitializedHeaderHeight = -1;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    private boolean mEnableOverScrollDrag = true;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private final int mTouchSlop;
    private float mTouchX;
    private float mTouchY;
    private float mDragStartY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int mDragDirection;
    /** Whether letting go of the current drag may start a refresh or load-more. */
    private boolean mDragTriggers;

    private ValueAnimator mReboundAnimator;
    private final Interpolator mInterpolator = new DecelerateInterpolator();

    private int mHeaderBackgroundColor;
    private final Paint mPaint = new Paint();
    private final RefreshKernel mKernel = new RefreshKernel() {
        @Override
        public RefreshKernel requestDrawBackgroundForHeader(int backgroundColor) {
            mHeaderBackgroundColor = backgroundColor;
            invalidate();
            return this;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // region settings

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshHeader getRefreshHeader() {
        ensureChildren(false);
        return mRefreshHeader;
    }

    // endregion

    // region refresh and load-more

    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != RefreshState.None) {
            return false;
        }
        ensureChildren(false);
        startRefreshing();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing || mState == RefreshState.RefreshReleased) {
            int delay = mRefreshHeader.onFinish(this, true);
            setState(RefreshState.RefreshFinish);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mState == RefreshState.RefreshFinish) {
                        animSpinner(0, DURATION, mInterpolator, 0);
                    }
                }
            }, Math.max(delay, 0));
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading || mState == RefreshState.LoadReleased) {
            // The library asks its footer for a finishing delay through onFinish before closing.
            // This stub has no footer callback, so the footer shows the fixed finished text and
            // starts sliding back at once.
            setState(RefreshState.LoadFinish);
            animSpinner(0, DURATION, mInterpolator, 0);
        }
        return this;
    }

    @Deprecated
    @Override
    public RefreshLayout finishLoadmore() {
        return finishLoadMore();
    }

    private void startRefreshing() {
        setState(RefreshState.RefreshReleased);
        mRefreshHeader.onReleased(this, mHeaderHeight, extendHeight());
        setState(RefreshState.Refreshing);
        mRefreshHeader.onStartAnimator(this, mHeaderHeight, extendHeight());
        mHeaderView.setVisibility(VISIBLE);
        if (mHeaderHeight > 0) {
            animSpinner(mHeaderHeight, DURATION, mInterpolator, 0);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoading() {
        setState(RefreshState.LoadReleased);
        setState(RefreshState.Loading);
        animSpinner(-mFooterHeight, DURATION, mInterpolator, 0);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, old, state);
        }
        if (mFooterView != null) {
            mFooterView.setText(footerText(state));
        }
    }

    private static String footerText(RefreshState state) {
        switch (state) {
            case ReleaseToLoad:
                return "释放立即加载";
            case LoadReleased:
            case Loading:
                return "正在加载...";
            case LoadFinish:
                return "加载完成";
            default:
                return "上拉加载更多";
        }
    }

    // endregion

    // region spinner

    /**
     * Animates the spinner (the content's offset: positive shows the header, negative the
     * footer) to endSpinner. When it comes to rest at 0 after a refresh or load-more, the state
     * goes back to {@link RefreshState#None}.
     */
    protected ValueAnimator animSpinner(final int endSpinner, int duration, Interpolator interpolator, int startDelay) {
        if (mReboundAnimator != null) {
            mReboundAnimator.cancel();
        }
        final ValueAnimator animator = ValueAnimator.ofInt(mSpinner, endSpinner);
        animator.setDuration(Math.max(duration, 0));
        animator.setStartDelay(Math.max(startDelay, 0));
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mReboundAnimator == animator) {
                    mReboundAnimator = null;
                }
                if (!canceled && endSpinner == 0 && mState != RefreshState.Refreshing
                        && mState != RefreshState.Loading) {
                    setState(RefreshState.None);
                }
            }
        });
        mReboundAnimator = animator;
        animator.start();
        return animator;
    }

    private void moveSpinner(int spinner, boolean dragging) {
        mSpinner = spinner;
        applySpinner();
        if (spinner >= 0 && mRefreshHeader != null && mHeaderHeight > 0
                && (spinner > 0 || mState != RefreshState.None)) {
            float percent = spinner / (float) mHeaderHeight;
            if (dragging) {
                mRefreshHeader.onPulling(percent, spinner, mHeaderHeight, extendHeight());
            } else {
                mRefreshHeader.onReleasing(percent, spinner, mHeaderHeight, extendHeight());
            }
        }
    }

    private void applySpinner() {
        if (mContentView != null) {
            mContentView.setTranslationY(mSpinner);
        }
        if (mHeaderView != null) {
            mHeaderView.setTranslationY(mSpinner);
        }
        if (mFooterView != null) {
            mFooterView.setTranslationY(mSpinner);
        }
        invalidate();
    }

    private int extendHeight() {
        return (int) (mHeaderHeight * (MAX_DRAG_RATE - 1));
    }

    // endregion

    // region touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = ev.getX();
                mTouchY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0) {
                    checkStartDrag(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragDirection = 0;
                break;
            default:
                break;
        }
        return mDragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch: keep the gesture to watch for a drag.
                mTouchX = ev.getX();
                mTouchY = ev.getY();
                mDragDirection = 0;
                return isEnabled();
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0 && !checkStartDrag(ev)) {
                    return true;
                }
                onDrag(ev);
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragDirection != 0) {
                    onRelease();
                }
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragDirection != 0) {
                    mDragTriggers = false;
                    onRelease();
                }
                mDragDirection = 0;
                return true;
            default:
                return true;
        }
    }

    /**
     * Starts a drag when the finger has moved far enough, mostly vertically, towards an end the
     * content cannot scroll any further to.
     */
    private boolean checkStartDrag(MotionEvent ev) {
        if (!isEnabled() || mState != RefreshState.None || mContentView == null) {
            return false;
        }
        float dx = ev.getX() - mTouchX;
        float dy = ev.getY() - mTouchY;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        if (dy > 0 && !canScroll(mContentView, -1, mTouchX, mTouchY)) {
            boolean triggers = mEnableRefresh && mHeaderHeight > 0;
            if (triggers || mEnableOverScrollDrag) {
                beginDrag(1, triggers, ev.getY());
                return true;
            }
        } else if (dy < 0 && !canScroll(mContentView, 1, mTouchX, mTouchY)) {
            boolean contentFull = canScroll(mContentView, -1, mTouchX, mTouchY);
            boolean triggers = mEnableLoadMore && mLoadMoreListener != null && mFooterHeight > 0
                    && (mEnableLoadMoreWhenContentNotFull || contentFull);
            if (triggers || mEnableOverScrollDrag) {
                beginDrag(-1, triggers, ev.getY());
                return true;
            }
        }
        return false;
    }

    private void beginDrag(int direction, boolean triggers, float y) {
        if (mReboundAnimator != null) {
            mReboundAnimator.cancel();
        }
        mDragDirection = direction;
        mDragTriggers = triggers;
        // A drag that cannot trigger anything (over-scroll only) shows no header or footer text.
        (direction > 0 ? mHeaderView : mFooterView).setVisibility(triggers ? VISIBLE : INVISIBLE);
        mDragStartY = y - mSpinner / DRAG_RATE;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void onDrag(MotionEvent ev) {
        // The offset follows the finger linearly at DRAG_RATE and stops hard at MAX_DRAG_RATE
        // times the header or footer height. The library instead eases the offset along a curve
        // that slows as the pull grows. For example, a 300 px pull over a 120 px header gives 150
        // px here, with a cap of 300 px.
        int spinner = (int) ((ev.getY() - mDragStartY) * DRAG_RATE);
        if (mDragDirection > 0) {
            spinner = Math.max(0, Math.min(spinner, (int) (Math.max(mHeaderHeight, 1) * MAX_DRAG_RATE)));
            if (mDragTriggers) {
                setState(spinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            }
            if (mRefreshHeader != null && mRefreshHeader.isSupportHorizontalDrag() && getWidth() > 0) {
                mRefreshHeader.onHorizontalDrag(ev.getX() / getWidth(), (int) ev.getX(), getWidth());
            }
        } else {
            spinner = Math.min(0, Math.max(spinner, (int) (-Math.max(mFooterHeight, 1) * MAX_DRAG_RATE)));
            if (mDragTriggers) {
                setState(-spinner >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            }
        }
        moveSpinner(spinner, true);
    }

    private void onRelease() {
        if (mDragTriggers && mDragDirection > 0 && mState == RefreshState.ReleaseToRefresh) {
            startRefreshing();
        } else if (mDragTriggers && mDragDirection < 0 && mState == RefreshState.ReleaseToLoad) {
            startLoading();
        } else {
            animSpinner(0, DURATION, mInterpolator, 0);
        }
    }

    /**
     * Whether the view, or the view under the point inside it, can scroll further in a direction
     * (-1 towards the top, 1 towards the bottom). The point is in the view's parent's coordinates.
     */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float localX = x - view.getLeft() - view.getTranslationX() + view.getScrollX();
            float localY = y - view.getTop() - view.getTranslationY() + view.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (localX >= child.getLeft() && localX < child.getRight()
                        && localY >= child.getTop() && localY < child.getBottom()
                        && canScroll(child, direction, localX, localY)) {
                    return true;
                }
            }
        }
        return false;
    }

    // endregion

    // region children and layout

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureChildren(false);
    }

    /**
     * Finds the header and content among the children, and makes a header and footer when
     * missing.
     *
     * @param inLayout whether this runs inside a measure or layout pass
     */
    private void ensureChildren(boolean inLayout) {
        if (mRefreshHeader == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof RefreshHeader) {
                    mRefreshHeader = (RefreshHeader) child;
                    mHeaderView = child;
                    break;
                }
            }
            if (mRefreshHeader == null) {
                // With no RefreshHeader child, this stub makes its own one-line text header. The
                // library instead builds its default header through its header creator, and that
                // header is not this text view.
                TextHeader header = new TextHeader(getContext());
                mRefreshHeader = header;
                mHeaderView = header;
                addChild(header, inLayout, new MarginLayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dp2px(60)));
            }
        }
        // The footer is always this plain TextView. The library takes a child that implements
        // RefreshFooter as the footer, or builds a default one. This stub never looks for a footer
        // among the children, so such a child is never used as the footer.
        if (mFooterView == null) {
            mFooterView = new TextView(getContext());
            mFooterView.setGravity(Gravity.CENTER);
            mFooterView.setTextColor(Color.GRAY);
            mFooterView.setText(footerText(mState));
            addChild(mFooterView, inLayout, new MarginLayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dp2px(50)));
        }
        if (mContentView == null || mContentView.getParent() != this) {
            mContentView = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeaderView && child != mFooterView) {
                    mContentView = child;
                    break;
                }
            }
        }
    }

    private void addChild(View child, boolean inLayout, LayoutParams params) {
        if (inLayout) {
            addViewInLayout(child, -1, params, true);
        } else {
            addView(child, params);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ensureChildren(true);
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int contentWidth = 0;
        int contentHeight = 0;
        if (mContentView != null && mContentView.getVisibility() != GONE) {
            measureChildWithMargins(mContentView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mContentView.getLayoutParams();
            contentWidth = mContentView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            contentHeight = mContentView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int width = resolveSize(Math.max(contentWidth + horizontalPadding, getSuggestedMinimumWidth()), widthMeasureSpec);
        int height = resolveSize(Math.max(contentHeight + verticalPadding, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);

        int innerWidth = Math.max(width - horizontalPadding, 0);
        mHeaderHeight = measureEdge(mHeaderView, innerWidth, DensityUtil.dp2px(60));
        mFooterHeight = measureEdge(mFooterView, innerWidth, DensityUtil.dp2px(50));
        if (mHeaderHeight != mInitializedHeaderHeight) {
            mInitializedHeaderHeight = mHeaderHeight;
            mRefreshHeader.onInitialized(mKernel, mHeaderHeight, extendHeight());
        }
    }

    /**
     * Measures the header or footer at the layout's width and its own height (wrapped content,
     * or the fallback when that is 0).
     */
    private static int measureEdge(View view, int width, int fallbackHeight) {
        LayoutParams lp = view.getLayoutParams();
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int heightSpec = lp != null && lp.height > 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        int height = view.getMeasuredHeight();
        if (height <= 0) {
            height = fallbackHeight;
            view.measure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        return height;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        if (mContentView != null && mContentView.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) mContentView.getLayoutParams();
            int contentLeft = left + lp.leftMargin;
            int contentTop = top + lp.topMargin;
            mContentView.layout(contentLeft, contentTop,
                    contentLeft + mContentView.getMeasuredWidth(), contentTop + mContentView.getMeasuredHeight());
        }
        mHeaderView.layout(left, top - mHeaderHeight, left + mHeaderView.getMeasuredWidth(), top);
        mFooterView.layout(left, bottom, left + mFooterView.getMeasuredWidth(), bottom + mFooterHeight);
        if (mState == RefreshState.Refreshing && mSpinner == 0 && mReboundAnimator == null && mHeaderHeight > 0) {
            // A refresh started before the header was measured: open it now.
            mSpinner = mHeaderHeight;
        }
        applySpinner();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mHeaderBackgroundColor != 0 && mSpinner > 0) {
            mPaint.setColor(mHeaderBackgroundColor);
            int top = getPaddingTop();
            canvas.drawRect(0, top, getWidth(), top + mSpinner, mPaint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mReboundAnimator != null) {
            mReboundAnimator.cancel();
            mReboundAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    // endregion

    /**
     * The header used when the layout has no {@link RefreshHeader} child: one line of text that
     * follows the state.
     */
    private static class TextHeader extends TextView implements RefreshHeader {

        TextHeader(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextColor(Color.GRAY);
            setText("下拉刷新");
        }

        @NonNull
        @Override
        public View getView() {
            return this;
        }

        @Override
        public SpinnerStyle getSpinnerStyle() {
            return SpinnerStyle.Translate;
        }

        @Override
        public void setPrimaryColors(int... colors) {
            if (colors.length > 0) {
                setBackgroundColor(colors[0]);
            }
            if (colors.length > 1) {
                setTextColor(colors[1]);
            }
        }

        @Override
        public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
        }

        @Override
        public boolean isSupportHorizontalDrag() {
            return false;
        }

        @Override
        public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
        }

        @Override
        public void onPulling(float percent, int offset, int height, int extendHeight) {
        }

        @Override
        public void onReleasing(float percent, int offset, int height, int extendHeight) {
        }

        @Override
        public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {
        }

        @Override
        public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {
        }

        @Override
        public int onFinish(RefreshLayout refreshLayout, boolean success) {
            setText(success ? "刷新完成" : "刷新失败");
            return 0;
        }

        @Override
        public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
            switch (newState) {
                case None:
                case PullDownToRefresh:
                    setText("下拉刷新");
                    break;
                case ReleaseToRefresh:
                    setText("释放立即刷新");
                    break;
                case RefreshReleased:
                case Refreshing:
                    setText("正在刷新...");
                    break;
                default:
                    break;
            }
        }
    }
}
