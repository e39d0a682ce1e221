/*
 * Builds its own centered column of icon, progress spinner and message in code, and chooses which
 * of them show from mErrorState. setErrorType stores the state, sets the visibility and calls
 * showState. The text and image setters redraw only when the current state uses what they change.
 * One internal click listener takes every tap and passes it on to mListener only in NETWORK_ERROR
 * and NODATA_ENABLE_CLICK.
 */
package com.dravator.xinhuasdk.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 覆盖在内容区上的 错误 / 加载中 / 无数据 布局
 * <p>
 * 状态由 {@link #setErrorType(int)} 切换:
 * {@link #NETWORK_ERROR} 显示错误信息, 点击重试; {@link #NETWORK_LOADING} 加载中;
 * {@link #NODATA} 无数据, 不响应点击; {@link #HIDE_LAYOUT} 隐藏(GONE); {@link #NODATA_ENABLE_CLICK} 无数据, 点击重试.
 * 点击重试时回调 {@link #setOnLayoutClickListener(View.OnClickListener)} 设置的监听.
 * <p>
 * XML 中未写 android:visibility 时默认隐藏; 直接设为可见时显示加载中.
 */
public class EmptyLayout extends FrameLayout {
    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;
    public static final int NODATA_ENABLE_CLICK = 5;

    /**
     * Namespace used to check whether the inflating XML set android:visibility.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final String TEXT_LOADING = "加载中…";
    private static final String TEXT_NO_DATA = "暂无数据";
    private static final String TEXT_ERROR = "网络错误，点击重试";

    private final ImageView mIcon;
    private final ProgressBar mProgress;
    private final TextView mMessage;

    /**
     * Starts as loading, so a layout made visible directly shows the spinner.
     */
    private int mErrorState = NETWORK_LOADING;
    private String mErrorMessage = TEXT_ERROR;
    private String mNoDataContent = TEXT_NO_DATA;
    /**
     * 0 means the no-data state shows no image.
     */
    @DrawableRes
    private int mNoDataDrawable;
    private View.OnClickListener mListener;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mIcon = new ImageView(context);
        mIcon.setVisibility(GONE);
        box.addView(mIcon, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        mProgress = new ProgressBar(context);
        // 36dp square, e.g. 108px at density 3.
        int progressSize = (int) (36 * density);
        box.addView(mProgress, new LinearLayout.LayoutParams(progressSize, progressSize));

        mMessage = new TextView(context);
        mMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mMessage.setTextColor(0xFF999999);
        mMessage.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams messageLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        messageLp.topMargin = (int) (12 * density);
        box.addView(mMessage, messageLp);

        // 可见时拦截触摸, 不让点击落到下面的内容上
        setClickable(true);
        // Calling setOnClickListener from outside would replace this gating listener; callers
        // should use setOnLayoutClickListener instead.
        super.setOnClickListener(v -> {
            // Taps in the loading and plain no-data states are swallowed without a callback.
            if ((mErrorState == NETWORK_ERROR || mErrorState == NODATA_ENABLE_CLICK) && mListener != null) {
                mListener.onClick(v);
            }
        });

        // Starts hidden only when built in code or when XML leaves out android:visibility; an
        // explicit XML visibility is kept.
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "visibility") == null) {
            setVisibility(GONE);
        }
        // Fills the views for the loading state even while hidden, so becoming visible shows the
        // spinner.
        showState();
    }

    public void setErrorType(int type) {
        // The state is stored before the early return, so getErrorState reports HIDE_LAYOUT. An
        // unknown type is shown as loading by the default branch.
        mErrorState = type;
        if (type == HIDE_LAYOUT) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        showState();
    }

    public int getErrorState() {
        return mErrorState;
    }

    /**
     * 错误状态显示的文字; 当前正处于错误状态时立即更新
     */
    public void setErrorMessage(String msg) {
        mErrorMessage = msg;
        // In other states the new text is kept and appears the next time the error state is shown.
        if (mErrorState == NETWORK_ERROR) {
            showState();
        }
    }

    /**
     * 无数据状态显示的文字
     */
    public void setNoDataContent(String text) {
        mNoDataContent = text;
        if (mErrorState == NODATA || mErrorState == NODATA_ENABLE_CLICK) {
            showState();
        }
    }

    /**
     * 无数据状态显示的图片, 0 表示不显示图片
     */
    public void setDrawableNoData(@DrawableRes int res) {
        mNoDataDrawable = res;
        if (mErrorState == NODATA || mErrorState == NODATA_ENABLE_CLICK) {
            showState();
        }
    }

    /**
     * 错误状态和可点击的无数据状态下点击时回调
     */
    public void setOnLayoutClickListener(View.OnClickListener listener) {
        mListener = listener;
    }

    private void showState() {
        switch (mErrorState) {
            case NETWORK_ERROR:
                mProgress.setVisibility(GONE);
                mIcon.setVisibility(GONE);
                // Null or empty text falls back to the default error message.
                mMessage.setText(TextUtils.isEmpty(mErrorMessage) ? TEXT_ERROR : mErrorMessage);
                break;
            case NODATA:
            case NODATA_ENABLE_CLICK:
                mProgress.setVisibility(GONE);
                // An image id of 0 hides the icon.
                if (mNoDataDrawable != 0) {
                    mIcon.setImageResource(mNoDataDrawable);
                    mIcon.setVisibility(VISIBLE);
                } else {
                    mIcon.setVisibility(GONE);
                }
                mMessage.setText(TextUtils.isEmpty(mNoDataContent) ? TEXT_NO_DATA : mNoDataContent);
                break;
            case NETWORK_LOADING:
            // setErrorType never calls showState with HIDE_LAYOUT, so this branch covers loading
            // and any unknown value.
            default:
                mIcon.setVisibility(GONE);
                mProgress.setVisibility(VISIBLE);
                mMessage.setText(TEXT_LOADING);
                break;
        }
    }
}
