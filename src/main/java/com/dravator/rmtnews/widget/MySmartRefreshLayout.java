/*
 * Extends SmartRefreshLayout so that, in recommend mode, the header pauses after a finished
 * refresh to show a one-time tips message before it collapses.
 */
package com.dravator.rmtnews.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class MySmartRefreshLayout extends SmartRefreshLayout {
    private String tips;
    private boolean isRecommend = false;

    public MySmartRefreshLayout(Context context) {
        super(context);
    }

    public MySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySmartRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTips(String tips){
        this.tips = tips;
    }

    public boolean isRecommend(){
        return isRecommend;
    }

    /**
     * When the spinner would close to 0 after RefreshFinish and tips are pending, it opens to the
     * tips height instead, shows the text and clears tips so the message appears only once. After
     * 1000 ms, super.animSpinner closes the header over 100 ms without passing through this
     * override, and the tips are hidden. In recommend mode the refresh header must be a
     * HomeHeader.
     */
    @Override
    protected ValueAnimator animSpinner(int endSpinner, int duration, final Interpolator interpolator, final int dragging) {
        if (endSpinner == 0 && isRecommend){
            final HomeHeader header = ((HomeHeader)getRefreshHeader());
            if(mState == RefreshState.RefreshFinish && !TextUtils.isEmpty(tips)){
                endSpinner = header.getTipsHeight();
                header.showTips(tips);
                tips = null;
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MySmartRefreshLayout.super.animSpinner(0, 100, interpolator, dragging);
                        header.hideTips();
                    }
                }, 1000);
            }
        }
        return super.animSpinner(endSpinner, duration, interpolator, dragging);
    }

    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
    }
}
