/*
 * A frame container that the user drags around inside its parent RelativeLayout. When released it
 * snaps to the nearest side edge, and a tap is reported through a callback. onSizeChanged records
 * its own size and the parent's once, and onTouchEvent moves the view by rewriting its margins
 * through layoutParams, clamped to those sizes. On release it either reports a tap, when the
 * finger moved no more than the touch slop, or starts AnchorAnimRunnable. That runnable reposts
 * itself about every 16 ms until its duration passes, and touches are ignored meanwhile. The
 * parent must be a RelativeLayout, since the layout params are cast to that type.
 */
package com.dravator.yuncai.mvp.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class FingerMoveViewContainer extends FrameLayout {

    private static final String TAG = "FingerMoveViewContainer";

    /**
     * 当前是否处于边缘动画中
     */
    private boolean isAnchoring = false;
    // 手指落下是距离View边缘的数据
    private int lastX;
    // 手指落下是距离View边缘的数据
    private int lastY;
    /**
     * Raw screen position of the down event. On release it is compared with the last raw position
     * to tell a tap from a drag.
     */
    private float xDownInScreen;
    private float yDownInScreen;
    // 手指在屏幕范围内移动的坐标
    private float xInScreen;
    // 手指在屏幕范围内移动的坐标
    private float yInScreen;
    // 当前手指在View内移动的x坐标
    private int xInView;
    // 当前手指在View内移动的y坐标
    private int yInView;
    // 根布局的宽度
    private int mParentWidth;
    // 根布局的高度
    private int mParentHeight;
    // 标识View是否已经获取到自己的宽度与高度
    private boolean alreadySize;
    // 自己的宽度
    private int mWidth;
    // 自己的高度
    private int mHeight;

    private RelativeLayout.LayoutParams mLayoutParams;

    public FingerMoveViewContainer(@NonNull Context context) {
        this(context, null);
    }

    public FingerMoveViewContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FingerMoveViewContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLayoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches during the snap animation are consumed and ignored, so a drag cannot fight the
        // running margin updates.
        if (isAnchoring) {
            return true;
        }
        xInView = (int) event.getX();
        yInView = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = xInView;
                lastY = yInView;
                xDownInScreen = event.getRawX();
                yDownInScreen = event.getRawY();
                xInScreen = event.getRawX();
                yInScreen = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                xInScreen = event.getRawX();
                yInScreen = event.getRawY();
                // Offsets are taken in view-local coordinates against the down point. Because the
                // view moves with the finger, the local point stays near lastX/lastY, and each
                // move adds only the new step.
                int deltaX = xInView - lastX;
                int deltaY = yInView - lastY;
                int left = getLeft() + deltaX;
                int top = getTop() + deltaY;
                int right = getRight() + deltaX;
                int bottom = getBottom() + deltaY;

                // These checks clamp the view to the parent's bounds. For example, with a parent
                // 1080 wide and a view 300 wide, left is held between 0 and 780.
                if (left <= 0) {
                    right = mWidth;
                    left = 0;
                }
                if (top <= 0) {
                    bottom = mHeight;
                    top = 0;
                }
                if (left >= mParentWidth - mWidth) {
                    left = mParentWidth - mWidth;
                    right = mParentWidth;
                }
                if (top >= mParentHeight - mHeight) {
                    top = mParentHeight - mHeight;
                    bottom = mParentHeight;
                }
                layoutParams(left, top, right, bottom);
                break;
            case MotionEvent.ACTION_UP:
                // Both axes must stay within the system touch slop for the release to count as a
                // tap. Returning false then leaves the up event unconsumed.
                if (Math.abs(xDownInScreen - xInScreen) <= ViewConfiguration.get(getContext()).getScaledTouchSlop() &&
                        Math.abs(yDownInScreen - yInScreen) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    if (moveViewClick != null) {
                        moveViewClick.onClick(this);
                    }
                    return false;
                } else {
                    anchorToSide();
                }
                break;
        }

        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Sizes are captured only on the first size change. Later resizes of this view or its
        // parent do not reach the clamping and snapping.
        if (!alreadySize) {
            mWidth = getWidth();
            mHeight = getHeight();
            ViewGroup view = (ViewGroup) getParent();
            if (view != null) {
                mParentWidth = view.getWidth();
                mParentHeight = view.getHeight();
            }
            alreadySize = true;
        }
    }

    /**
     * 吸附功能
     */
    private void anchorToSide() {
        // The side is chosen by comparing the view's center with the parent's middle, and the
        // target is 15dp in from that edge.
        final int middleX = mParentWidth / 2;
        int pxEdge = dp2px(15f);
        int xMoveDistance;
        int xCurrent = getLeft();
        int xRight = getRight();
        isAnchoring = true;
        if (xCurrent + (mWidth / 2) <= middleX)
            xMoveDistance = pxEdge - xCurrent;
        else
            xMoveDistance = mParentWidth - xRight - pxEdge;
        Log.e(TAG, "xDistance  " + xMoveDistance);
        // Duration scales with distance at 600 ms per view width moved. Example: parent 1080,
        // width 300, left 200, density 3. The center 350 is ≤ 540, pxEdge is 45, and the distance
        // is 45 − 200 = −155. The time is −310, which Math.abs turns into 310 ms.
        int animTime = (int) ((float) xMoveDistance / mWidth * 600);

        AnchorAnimRunnable anchorAnimRunnable = new AnchorAnimRunnable(Math.abs(animTime), xMoveDistance,
                System.currentTimeMillis());
        post(anchorAnimRunnable);
    }

    /**
     * 边缘动画
     */
    private class AnchorAnimRunnable implements Runnable {
        private int xDistance;                // 距离
        private long currentStartTime;        // 当前动画起始时间
        private int animTime;                  // 总共时间
        private Interpolator interpolator;    // 添加效果
        private int startX;
        private int startY;

        public AnchorAnimRunnable(int animTime, int xDistance, long currentStartTime) {
            super();
            this.animTime = animTime;
            this.currentStartTime = currentStartTime;
            interpolator = new AccelerateDecelerateInterpolator();
            this.xDistance = xDistance;
            // The start position is captured once, so each frame places the view at the start plus
            // an eased fraction of the total distance rather than adding steps.
            this.startX = getLeft();
            this.startY = getTop();
        }

        @Override
        public void run() {
            long currentTimeMillis = System.currentTimeMillis();
            // Once the duration has elapsed the loop stops posting and touches are accepted again.
            if (currentTimeMillis >= currentStartTime + animTime) {
                isAnchoring = false;
                return;
            }

            // 计算当前进度
            float delta = interpolator.getInterpolation(((float) (currentTimeMillis - currentStartTime) / animTime));
            // This is the eased fraction times the distance. With 310 ms and −155 px, at 155 ms
            // the interpolator gives 0.5, so the offset is −77 px.
            int xMoveDistance = (int) (delta * xDistance);
            Log.e(TAG, "delta:  " + delta + "  xMoveDistance  " + xMoveDistance);
            layoutParams(startX + xMoveDistance, startY, startX + mWidth + xMoveDistance, startY + mHeight);
            // A 16 ms delay gives roughly 60 frames per second.
            postDelayed(this, 16);
        }
    }

    public int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values: 15dp at
        // density 2.75 gives 41.75 + 0.5 = 42.25, stored as 42.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface MoveViewClick {
        void onClick(View itemView);
    }

    public MoveViewClick getMoveViewClick() {
        return moveViewClick;
    }

    public void setMoveViewClick(MoveViewClick moveViewClick) {
        this.moveViewClick = moveViewClick;
    }

    private MoveViewClick moveViewClick;

    /**
     * Positions the view by its left and top margins. Clearing the right-align rule and the right
     * margin lets the left margin take effect, and the width is pinned to the size captured in
     * onSizeChanged.
     */
    private void layoutParams(int left, int top, int right, int bottom) {
        mLayoutParams = (RelativeLayout.LayoutParams) getLayoutParams();

        mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        mLayoutParams.rightMargin = 0;
        mLayoutParams.leftMargin = left;
        mLayoutParams.topMargin = top;
        mLayoutParams.width = mWidth;

        setLayoutParams(mLayoutParams);
    }
}
