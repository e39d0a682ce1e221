/*
 * A ViewPager whose touch handling and touch interception each catch the IllegalArgumentException
 * that the parent class can throw, and report the event as not handled instead.
 */
package com.dravator.xinhuasdk.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager 与可缩放图片(PhotoView)一起使用时, 多指手势会让 ViewPager 抛出
 * "pointerIndex out of range" 的 IllegalArgumentException. 这里吞掉该异常, 事件按未处理返回.
 */
public class FixedViewPager extends ViewPager {

    public FixedViewPager(Context context) {
        super(context);
    }

    public FixedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves this event unconsumed, so it passes back up the view
            // hierarchy instead of crashing the app.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false means the pager does not intercept, so the gesture stays with the
            // child view.
            return false;
        }
    }
}
