/*
 * Vertical scroll container that will not intercept drags moving further sideways than up or down,
 * so a horizontally scrolling child keeps them. ACTION_DOWN stores the touch origin. Each later
 * ACTION_MOVE compares its distance from that origin on both axes before falling back to the
 * normal interception.
 */
package com.dravator.yuncai.mvp.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NestedViewpagerScrollView extends NestedScrollView {
    public NestedViewpagerScrollView(@NonNull Context context) {
        super(context);
    }

    public NestedViewpagerScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private float mDownPosX = 0;
    private float mDownPosY = 0;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        final float x = ev.getX();
        final float y = ev.getY();
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                // Distances are measured from the last ACTION_DOWN, not from the previous move.
                // For example, down at (100, 200) then a move to (130, 210) gives deltaX 30 and
                // deltaY 10, so the event is left to the child. Equal distances go on to super.
                final float deltaX = Math.abs(x - mDownPosX);
                final float deltaY = Math.abs(y - mDownPosY);
                // Leave mostly horizontal drags to the child (e.g. a ViewPager)
                if(deltaX > deltaY) {
                    return false;
                }
                break;
            }
            // The origin must be stored before super runs so that later moves in the same gesture
            // have something to compare against. With no break, control falls into default and
            // then reaches super.
            case MotionEvent.ACTION_DOWN: {
                mDownPosX = x;
                mDownPosY = y;
            }
            default:
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    private float xDistance, yDistance, xLast, yLast;
}
