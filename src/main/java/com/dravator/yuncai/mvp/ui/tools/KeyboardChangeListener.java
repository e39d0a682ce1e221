/*
 * Registers itself for global layout events on the activity's content view. After each layout it
 * compares the window's visible frame with the root view's height to tell whether the soft
 * keyboard is shown. Only changes between shown and hidden reach the listener.
 */
package com.dravator.yuncai.mvp.ui.tools;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的弹出和收起: 窗口可见区域比根布局矮出屏幕高度的 1/4 以上时认为键盘已弹出
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyBoardListener {
        /**
         * @param isShow         键盘是否显示
         * @param keyboardHeight 键盘高度(像素), 收起时为 0
         */
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }

    private final View mContentView;
    private KeyBoardListener mKeyBoardListener;
    /**
     * The last state reported; it starts false, so a first layout with the keyboard hidden reports
     * nothing.
     */
    private boolean mShowing;

    public KeyboardChangeListener(Activity activity) {
        mContentView = activity.findViewById(android.R.id.content);
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyBoardListener(KeyBoardListener keyBoardListener) {
        mKeyBoardListener = keyBoardListener;
    }

    @Override
    public void onGlobalLayout() {
        View root = mContentView.getRootView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        // Example: a 2000px root whose visible frame ends at 1200 gives 800, which is more than
        // 500, so the keyboard counts as shown.
        int keyboardHeight = root.getHeight() - visible.bottom;
        boolean showing = keyboardHeight > root.getHeight() / 4;
        if (showing != mShowing) {
            mShowing = showing;
            if (mKeyBoardListener != null) {
                mKeyBoardListener.onKeyboardChange(showing, showing ? keyboardHeight : 0);
            }
        }
    }
}
