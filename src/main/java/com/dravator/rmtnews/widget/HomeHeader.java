/*
 * Provides a pull-to-refresh header for SmartRefreshLayout. It shows a state label, an optional
 * image and a spinning progress icon, with a hidden tips strip along its bottom edge. The refresh
 * layout calls onInitialized, onStateChanged and onFinish, and these update the label and report a
 * finish delay of 0. The rotation animator starts at construction, is cancelled on detach and is
 * restarted on attach. Callers use showTips and hideTips to flash a message inside the header.
 */
package com.dravator.rmtnews.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.dravator.rmtnews.R;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

/**
 * 功能：下拉刷新头
 */

public class HomeHeader extends RelativeLayout implements RefreshHeader {

    /**
     * These labels are static and shared, so changing one changes the text for every header
     * instance.
     */
    public static String REFRESH_HEADER_PULLDOWN = "下拉刷新";
    public static String REFRESH_HEADER_REFRESHING = "正在刷新";
    public static String REFRESH_HEADER_LOADING = "正在加载";
    public static String REFRESH_HEADER_RELEASE = "松开立即刷新";
    public static String REFRESH_HEADER_FINISH = "刷新完成";
    public static String REFRESH_HEADER_FAILED = "刷新失败";
    /**
     * Translate makes the header move with the content while pulling, instead of staying fixed
     * behind it.
     */
    private SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;
    private TextView mHeaderText;
    private ImageView mImageView;
    private ImageView mProgressView;
    private RefreshKernel mRefreshKernel;
    private String mSkinDragDownImg;
    private ObjectAnimator mRotateAnimator;

    /**
     * onFinish returns this to the refresh layout as the time in milliseconds to hold the finished
     * state; with 0 the finish text is not held before closing.
     */
    protected int mFinishDuration = 0;

    /**
     * Fully transparent means onInitialized asks the kernel for no header background.
     */
    @ColorInt
    private int mBgColor = 0x00000000;

    @ColorInt
    private int mFontColor = 0;

    private TextView mTipsText;
    /**
     * Height of the tips strip, fixed in initView to 35dp in pixels.
     */
    private int tipsHeight = 0;

    public HomeHeader(Context context) {
        super(context);
        initView(context, null);
    }

    public HomeHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public HomeHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HomeHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // The 35dp is converted to pixels; at a density of 3 this gives 105 px.
        tipsHeight=new DensityUtil().dip2px(35);
        // The view is inflated without a parent and then added centered, so its root layout params
        // from the XML are not used.
        View view = LayoutInflater.from(context).inflate(R.layout.view_refresh_header, null, false);
        mHeaderText = view.findViewById(R.id.tv_refresh_state);
        mHeaderText.setText(REFRESH_HEADER_PULLDOWN);
        mImageView = view.findViewById(R.id.iv_refresh_image);
        mProgressView = view.findViewById(R.id.iv_refresh_progress);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT);
        params1.addRule(CENTER_IN_PARENT);
        addView(view, params1);


        mTipsText = new TextView(context);
        mTipsText.setBackgroundColor(0xffe2ebf6);
        mTipsText.setTextColor(getResources().getColor(R.color.tab_text_focus));
        mTipsText.setGravity(Gravity.CENTER);
        mTipsText.setTextSize(16);
        mTipsText.setVisibility(GONE);
        // The tips strip is pinned to the bottom of the header and stays GONE until showTips.
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tipsHeight);
        params2.addRule(ALIGN_PARENT_BOTTOM);
        addView(mTipsText, params2);


        if (isInEditMode()) {
            mHeaderText.setText(REFRESH_HEADER_REFRESHING);
        }

        // During construction this field still holds its default null, so the image is hidden; the
        // load path runs only if it is non-empty here.
        if (TextUtils.isEmpty(mSkinDragDownImg)) {
            mImageView.setVisibility(GONE);
        } else {
            mImageView.setVisibility(VISIBLE);
            ImageLoader.with(getContext()).load(mSkinDragDownImg).into(mImageView);
        }

        // The font color is also still 0 at this point, so the default tint branch is the one
        // taken during construction.
        if (mFontColor != 0) {
            mHeaderText.setTextColor(mFontColor);
            mProgressView.setColorFilter(mFontColor);
        } else {
            mProgressView.setColorFilter(context.getResources().getColor(R.color.refresh_default_color));
        }
        // One full turn every 2 seconds at constant speed, repeated without end, and started at
        // once.
        ObjectAnimator valueAnimator = ObjectAnimator.ofFloat(mProgressView, "rotation", 0, 360);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatCount(Animation.INFINITE);
        valueAnimator.setDuration(2000);
        valueAnimator.start();
        mRotateAnimator = valueAnimator;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching cancels the animator, so it is restarted here. The isStarted check avoids
        // restarting one that is already running.
        if (mRotateAnimator != null && !mRotateAnimator.isStarted()) {
            mRotateAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mRotateAnimator != null) {
            mRotateAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    // region 公共方法...

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    // endregion

    // region 实现下拉头方法...

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
        // The kernel is kept, and a header background is requested only when a non-transparent
        // color is configured.
        mRefreshKernel = kernel;
        if (mBgColor != 0x00000000) {
            mRefreshKernel.requestDrawBackgroundForHeader(mBgColor);
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Maps each state to its label. States not listed here keep whatever text was shown
        // before.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mHeaderText.setText(REFRESH_HEADER_PULLDOWN);
                break;
            case Refreshing:
            case RefreshReleased:
                mHeaderText.setText(REFRESH_HEADER_REFRESHING);
                break;
            case ReleaseToRefresh:
                mHeaderText.setText(REFRESH_HEADER_RELEASE);
                break;
            case Loading:
                mHeaderText.setText(REFRESH_HEADER_LOADING);
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // The label shows success or failure; the returned value then sets how long the layout
        // waits before closing.
        if (success) {
            mHeaderText.setText(REFRESH_HEADER_FINISH);
        } else {
            mHeaderText.setText(REFRESH_HEADER_FAILED);
        }
        return mFinishDuration;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public void onReleasing(float percent, int offset, int headerHeight, int extendHeight) {
    }

    @Override
    public void onReleased(RefreshLayout layout, int headerHeight, int extendHeight) {
    }

    @Override
    public void onPulling(float percent, int offset, int headerHeight, int extendHeight) {
    }

    // endregion


    public void showTips(String tips) {
        mTipsText.setVisibility(VISIBLE);
        mTipsText.setText(tips);
    }

    /**
     * Hides the strip 500 ms later. A showTips call within that window is still hidden when the
     * delayed hide runs.
     */
    public void hideTips() {
        //等待0.5秒关闭tips
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mTipsText.setVisibility(GONE);
            }
        }, 500);
    }

    public int getTipsHeight() {
        return tipsHeight;
    }

    /**
     * This only updates the field; the strip keeps the height it was given in initView.
     */
    public void setTipsHeight(int tipsHeight) {
        this.tipsHeight = tipsHeight;
    }
}
