/*
 * Web view that uses the platform ScaleGestureDetector to pass two-finger pinch gestures to an
 * optional OnTouchScaleListener as begin, ongoing and end events.
 */
package com.dravator.rmtnews.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;

import com.dravator.xinhuasdk.widget.webview.X5AdvancedWebView;

public class ScaleGestureWebView extends X5AdvancedWebView implements ScaleGestureDetector.OnScaleGestureListener {


    public interface OnTouchScaleListener {
        void onTouchScaleBegin();
        void onTouchScale();
        void onTouchScaleEnd(ScaleGestureDetector detector);
    }

    private ScaleGestureDetector mScaleGestureDetector;
    private OnTouchScaleListener mOnTouchScaleListener;

    public ScaleGestureWebView(Context context) {
        super(context);
    }

    public ScaleGestureWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void init(Context context) {
        super.init(context);
        mScaleGestureDetector = new ScaleGestureDetector(context, this);
        // Only events with exactly two pointers reach the detector, and they are consumed. All
        // other events return false and go to the web view's normal touch handling.
        setOnTouchListener((v, event) -> {
            if (event.getPointerCount() == 2) {
                mScaleGestureDetector.onTouchEvent(event);
                return true;
            }
            return false;
        });
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if(mOnTouchScaleListener != null){
            mOnTouchScaleListener.onTouchScale();
        }
        // Returning false keeps the detector accumulating movement, so the scale factor seen at
        // the end is measured from the start of the gesture rather than from the last event.
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        if(mOnTouchScaleListener != null){
            mOnTouchScaleListener.onTouchScaleBegin();
        }
        // Returning true lets the detector go on to report onScale and onScaleEnd for this
        // gesture.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        if(mOnTouchScaleListener != null){
            mOnTouchScaleListener.onTouchScaleEnd(detector);
        }
    }

    public void setOnTouchScaleListener(OnTouchScaleListener scaleListener) {
        this.mOnTouchScaleListener = scaleListener;
    }
}
