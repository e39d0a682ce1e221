/*
 * A view pager whose height follows the page at the current position, and which keeps mostly
 * horizontal drags from being taken by its parent. onMeasure measures the view stored for the
 * current index with unbounded height and fixes the pager to that height. updateHeight sets the
 * index and writes the last measured height into the layout params. dispatchTouchEvent compares
 * each move step on both axes to decide whether the parent may intercept.
 */
package com.dravator.yuncai.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dravator.xinhuasdk.widget.viewpager.FixedViewPager;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class ExpendViewPager extends FixedViewPager {

    private int mHeight = 0;
    // 存放不同fragment的view
    private HashMap<Integer, View> mChildrenViews = new LinkedHashMap<Integer, View>();
    private int mCurPosition; // 当前页面index

    /**
     * Raw screen coordinates of the previous touch event, used to compute the step of each move.
     */
    int lastX = -1;
    int lastY = -1;

    public ExpendViewPager(Context context) {
        super(context);
    }

    public ExpendViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mChildrenViews.size() > mCurPosition) {
            View child = mChildrenViews.get(mCurPosition);
            if (child != null) {

                // An unspecified height lets the child report its full content height instead of
                // being limited by the pager's own constraint.
                child.measure(widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

                mHeight = child.getMeasuredHeight();
            }
        }

        int heightSpec;
        // A height of 0 means no page has been measured yet, so the parent's spec is passed on
        // unchanged.
        if (mHeight != 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(mHeight,
                    MeasureSpec.EXACTLY);
        } else {
            heightSpec = heightMeasureSpec;
        }

        super.onMeasure(widthMeasureSpec, heightSpec);
    }


    public void updateHeight(int curPosition) {
        this.mCurPosition = curPosition;

        if (mChildrenViews.size() > curPosition) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams == null) {
                // This uses the height from the last onMeasure. setLayoutParams requests a layout
                // pass, which runs onMeasure again with the new index.
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeight);
            } else {
                layoutParams.height = mHeight;
            }
            this.setLayoutParams(layoutParams);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The gesture is claimed from the start so the parent cannot take the first move.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_MOVE://分别求出手指的运动位移dx和dy
                // Each step is measured from the previous event, not from the down point. A step
                // of dx 30, dy 10 keeps the gesture here; a step of dx 5, dy 12 lets the parent
                // scroll.
                int mdx = Math.abs(x - lastX);
                int mdy = Math.abs(y - lastY);
                //如果 x 轴位移不小于 y 轴位移，则不让父控件拦截触摸事件
                if (mdx >= mdy) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                lastX = x;
                lastY = y;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

}
