/*
 * A pull-to-refresh header for SmartRefreshLayout that shows a GIF and a status line. initView
 * inflates the header layout into this view and starts loading the GIF. The refresh layout then
 * calls onInitialized with its kernel, onStateChanged on each state change to pick the text, and
 * onFinish when a refresh ends to show success or failure. The header uses the Translate spinner
 * style, and the drag and release callbacks do nothing.
 */
package com.dravator.yuncai.mvp.ui.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.yuncai.R;

public class ListHeader extends RelativeLayout implements RefreshHeader {

    private int mBackgroundColor;
    /**
     * Translate makes the header move down with the content as it is pulled.
     */
    private SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;
    private ImageView mProgressView;
    private TextView mHeaderText;
    /**
     * onFinish returns this value to the refresh layout as the finish delay in milliseconds. It
     * stays 0 here.
     */
    protected int mFinishDuration = 0;
    private RefreshKernel mRefreshKernel;

    /**
     * The status texts are public, non-final statics. Changing one affects every ListHeader and
     * takes effect on the next setText.
     */
    public static String REFRESH_HEADER_PULLDOWN = "下拉刷新";
    public static String REFRESH_HEADER_RELEASE = "松开立即刷新";
    public static String REFRESH_HEADER_LOADING = "正在加载";
    public static String REFRESH_HEADER_REFRESHING = "正在刷新";
    public static String REFRESH_HEADER_FINISH = "刷新完成";
    public static String REFRESH_HEADER_FAILED = "刷新失败";

    public ListHeader(Context context) {
        super(context);
        initView(context, null);
    }

    public ListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ListHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ListHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        // Keeps the header at least 60 dp tall, whatever the inflated layout measures.
        setMinimumHeight(new DensityUtil().dip2px(60));
        // The layout is inflated without a parent and then added with explicit params, which
        // centers it across the full width.
        View headerView = LayoutInflater.from(context).inflate(R.layout.view_refresh_header, null, false);
        mHeaderText = headerView.findViewById(R.id.tv_refresh_state);
        mHeaderText.setText(REFRESH_HEADER_PULLDOWN);

        mProgressView = headerView.findViewById(R.id.iv_refresh_progress);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        addView(headerView, layoutParams);
        // In the layout editor the refreshing text is shown instead, as a preview.
        if (isInEditMode()) {
            mHeaderText.setText(REFRESH_HEADER_REFRESHING);
        }

        // The GIF is loaded once at creation. No other method here touches the progress image.
        ImageLoader.with(context).asGif().load(R.drawable.cloud_refresh).into(mProgressView);
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        mRefreshKernel = kernel;
        // Asks the refresh layout to paint the header area with mBackgroundColor.
        mRefreshKernel.requestDrawBackgroundForHeader(mBackgroundColor);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        if (success) {
            mHeaderText.setText(REFRESH_HEADER_FINISH);
        } else {
            mHeaderText.setText(REFRESH_HEADER_FAILED);
        }
        return mFinishDuration;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // States not listed leave the current text unchanged, so the success or failure text set
        // by onFinish can stay shown.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mHeaderText.setText(REFRESH_HEADER_PULLDOWN);

                break;
            case Loading:
                mHeaderText.setText(REFRESH_HEADER_LOADING);

                break;
            case ReleaseToRefresh:
                mHeaderText.setText(REFRESH_HEADER_RELEASE);
                break;
            case RefreshReleased:
            case Refreshing:
                mHeaderText.setText(REFRESH_HEADER_REFRESHING);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag is declined, so onHorizontalDrag has nothing to do.
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onPulling(float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleasing(float percent, int offset, int height, int maxDragHeight) {


    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {


    }

    @NonNull
    @Override
    public View getView() {
        // The header itself is the view that the refresh layout places.
        return this;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }
}
