/*
 * Scroll container whose touch interception can be switched from outside. While the flag set by
 * setWatch is true, it claims every touch event from its children; otherwise it uses normal
 * NestedScrollView interception.
 */
package com.dravator.yuncai.mvp.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyNestedScrollView extends NestedScrollView {
    public MyNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends the gesture, taps included, to this view's own onTouchEvent, so
        // children do not get it.
        if (isWatch) {
            return true;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    /**
     * Defaults to false, so interception is normal until setWatch(true) is called.
     */
    private boolean isWatch;

    public void setWatch(boolean watch) {
        isWatch = watch;
    }
}
