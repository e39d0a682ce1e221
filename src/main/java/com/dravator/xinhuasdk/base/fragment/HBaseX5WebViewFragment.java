/*
 * Hosts an X5 web view inside a titled fragment, with a bottom bar of back and refresh buttons
 * that slides in and out as the page scrolls. initWidget finds the views and installs the web
 * view's client, chrome, scroll and long-press handlers, and initData loads the bottom bar
 * animations that the scroll handler starts. The mEnableShow and mBottomHidden flags decide
 * whether a scroll step plays an animation, and the animations' own listeners update
 * mBottomHidden. Full-screen H5 video is shown by adding the page's custom view to the activity's
 * decor view in landscape, and callOnHideCustomView reverses those steps. Lifecycle and
 * activity-result calls are forwarded to the web view, which onDestroy releases and nulls.
 */
package com.dravator.xinhuasdk.base.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.mvp.IPresenter;
import com.dravator.xinhuasdk.rqcodescan.CodeAnalyzDialog;
import com.dravator.xinhuasdk.rqcodescan.CodeUtils;
import com.dravator.xinhuasdk.widget.webview.HAdvancedWebView;
import com.dravator.xinhuasdk.widget.webview.X5AdvancedWebView;

/**
 * Fragment loading and displaying a web page
 * <p>
 * 加载和显示网页的Fragment
 */
public abstract class HBaseX5WebViewFragment<P extends IPresenter> extends HBaseTitleFragment<P> implements X5AdvancedWebView.Listener, View.OnClickListener {
    /**
     * Public field that onDestroy sets to null, so code reading it directly must check for null;
     * getWebView also returns null once the view is destroyed.
     */
    public X5AdvancedWebView mWebView;
    /**
     * True from initWidget until onDestroyView; getWebView checks it.
     */
    private boolean mIsWebViewAvailable;

    private OnTitleReceiveLisenter mOnTitleReceiveLisenter;

    protected ImageButton mBack;
    protected ImageButton mRefresh;
    protected View mBottomView;
    /**
     * Gates the scroll-driven bar animations; initWidget calls setShowBottom(false), so the bar
     * stays hidden and still until a caller enables it.
     */
    private boolean mEnableShow = true;
    /**
     * Flipped when an animation starts, not when it ends, so further scroll steps during a running
     * slide do not start the same animation again.
     */
    private boolean mBottomHidden = false;
    private Animation mAnimbottomOut;
    private Animation mAnimBottomIn;

    /**
     * Created on the first non-empty decode and reused after that.
     */
    private CodeAnalyzDialog mCodeAnalyzDialog = null;
    /**
     * VideoView
     */
    protected View h5VideoView = null;
    private ProgressBar mPageLoadingProgressBar = null;

    /**
     * Video Container
     */
    protected FrameLayout h5VideoContent;
    /**
     * Kept from onShowCustomView so callOnHideCustomView can tell the web engine the full-screen
     * view was closed.
     */
    private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_base_x5webview;
    }

    @Override
    protected void onBindViewBefore(View view) {
        super.onBindViewBefore(view);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The page is shown without the inherited title bar and divider.
        mTitleBar.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.GONE);
        mIsWebViewAvailable = true;
        mBack = this.findViewById(R.id.wapBack);
        mBack.setOnClickListener(this);
        mRefresh = this.findViewById(R.id.wapRefresh);
        mRefresh.setOnClickListener(this);
        mBottomView = this.findViewById(R.id.bottomView);
        if (getActivity() != null && isAdded()) {
            // The decor view is the window's root, so a video added here covers the whole screen;
            // if the fragment is not attached it stays null and full-screen video is ignored.
            h5VideoContent = (FrameLayout) getActivity().getWindow().getDecorView();
        }
        mWebView = findViewById(R.id.webView);
        // Casts mContext to Activity, so this fragment needs an activity as its context.
        mWebView.setListener((Activity) mContext, this);
        mWebView.clearPermittedHostnames();
        if (isFullScreenPalyH5Video()) {
            mWebView.setFullscreenH5VideoPaly(isStandardFullScreenPalyMode(), false);
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                // Returning false makes the web view load every link itself instead of passing it
                // to another app.
                return false;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                super.onShowCustomView(view, customViewCallback);
                // The super call runs first, then the fragment mounts the view in the decor view.
                callOnShowCustomView(view, customViewCallback);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                callOnHideCustomView();
            }
        });
        mWebView.setIScrollChangeListener(new X5AdvancedWebView.IScrollChangeListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if (mEnableShow) {
                    // Example: oldt 500 and t 440 is a 60 pixel move toward the top, so a hidden
                    // bar slides back in; a move of 40 pixels or less does nothing.
                    if (oldt > t && (oldt - t) > 40) {
                        if (mBottomHidden) {
                            mBottomView.startAnimation(mAnimBottomIn);
                        }
                    } else if (oldt < t && (t - oldt) > 40) {
                        if (!mBottomHidden) {
                            mBottomView.startAnimation(mAnimbottomOut);
                        }
                    }
                }
            }
        });

        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Both branches return false, so the long press is never consumed and the web
                // view's default handling still runs.
                if (null != mWebView && isNeedRqCodeAnalyze()) {
                    // Only presses on an image are decoded; the hit-test result's extra is passed
                    // to CodeUtils as the image's network URL.
                    if (CodeUtils.isClickImg(mWebView)) {
                        CodeUtils.analyzeRqCodeNetUrl(mWebView.getHitTestResult().getExtra(), new CodeUtils.AnalyzeCallback() {
                            @Override
                            public void onAnalyzeSuccess(final String result) {
                                // Empty results and failed decodes show nothing.
                                if (!TextUtils.isEmpty(result)) {
                                    if (null == mCodeAnalyzDialog) {
                                        mCodeAnalyzDialog = new CodeAnalyzDialog(getContext());
                                    }
                                    mCodeAnalyzDialog.setDialogItemClickListener(new CodeAnalyzDialog.DialogItemClickListener() {
                                            @Override
                                            public void onItemClick(Dialog dialog, int position) {
                                                dialog.dismiss();
                                                // Only the first dialog item acts on the result; any
                                                // other item just closes the dialog.
                                                if (position == 0) {
                                                    handleRqCodeAnalyzResultAction(result);
                                                }
                                            }
                                        });
                                    mCodeAnalyzDialog.show();
                                }
                            }

                            @Override
                            public void onAnalyzeFailed() {

                            }
                        });
                    }
                    return false;
                } else {
                    return false;
                }
            }
        });
        // Must run after mBottomView is found above; hides the bar and turns off the scroll
        // animations.
        setShowBottom(false);
        initProgressBar();
    }

    private void initProgressBar() {
        mPageLoadingProgressBar = findViewById(R.id.progressBarWeb);
        // A max of 100 matches the 0 to 100 values passed to onProgressChanged.
        mPageLoadingProgressBar.setMax(100);
        mPageLoadingProgressBar.setProgressDrawable(this.getResources().getDrawable(R.drawable.color_progressbar));
        mPageLoadingProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Whether a long press on an image decodes a QR code from it.
     */
    protected boolean isNeedRqCodeAnalyze() {
        // Defaults to false, so the long-press handler decodes nothing unless a subclass overrides
        // this.
        return false;
    }


    /**
     * Whether H5 videos may be played full screen.
     */
    protected boolean isFullScreenPalyH5Video() {
        return true;
    }

    /**
     * Whether full screen H5 video uses the standard playing mode.
     */
    protected boolean isStandardFullScreenPalyMode() {
        return false;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // 设置进入进出动画
        mAnimbottomOut = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_out);
        // Keeps the bar at its slid-out position after the animation; onAnimationEnd then also
        // sets it GONE.
        mAnimbottomOut.setFillAfter(true);
        mAnimbottomOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // Marked hidden at the start so the scroll handler's next check does not queue
                // another slide-out.
                mBottomHidden = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBottomView.setVisibility(View.GONE);
            }
        });
        mAnimBottomIn = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_in);
        mAnimBottomIn.setFillAfter(true);
        mAnimBottomIn.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                mBottomHidden = false;
                // Made visible at the start so the slide-in is seen from its first frame, undoing
                // the GONE set by the slide-out.
                mBottomView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The web view is resumed after the fragment and paused before it, so it is active only
        // while the fragment is.
        mWebView.onResume();
    }

    @Override
    public void onPause() {
        mWebView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // From here on getWebView returns null even though the web view is not released until
        // onDestroy.
        mIsWebViewAvailable = false;
        super.onDestroyView();
    }

    /**
     * Called when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        if (mWebView != null) {
            mWebView.onDestroy();
            // Nulling it makes the null checks in onClick skip later presses.
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * Gets the WebView.
     */
    public X5AdvancedWebView getWebView() {
        return mIsWebViewAvailable ? mWebView : null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        mWebView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(String url) {
    }

    @Override
    public void onReceivedTitle(String title) {
        // The title is dropped unless a listener was set through setOnTitleReceiveLisenter.
        if (mOnTitleReceiveLisenter != null) {
            mOnTitleReceiveLisenter.OnTitleReceive(title);
        }
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
        // Downloads are not handled in place; the URL is handed to an outside browser through
        // HAdvancedWebView.Browsers.
        HAdvancedWebView.Browsers.openUrl((Activity) mContext, url);
    }

    @Override
    public void onExternalPageRequest(String url) {
    }

    @Override
    public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int newProgress) {
        mPageLoadingProgressBar.setProgress(newProgress);
        // The bar hides only at exactly 100; any lower value, such as 10 when a new load starts,
        // shows it again.
        if (newProgress == 100) {
            mPageLoadingProgressBar.setVisibility(View.GONE);
        } else {
            mPageLoadingProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == mBack) {
            // Back does nothing when the page history is empty.
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
            }
        } else if (view == mRefresh) {
            if (null != mWebView) {
                mWebView.reload();
            }
        }
    }

    public void setShowBottom(boolean enable) {
        mEnableShow = enable;
        if (mEnableShow) {
            mBottomView.setVisibility(View.VISIBLE);
        } else {
            mBottomView.setVisibility(View.GONE);
        }
    }

    public interface OnTitleReceiveLisenter {
        void OnTitleReceive(String title);
    }

    public void setOnTitleReceiveLisenter(OnTitleReceiveLisenter OnTitleReceiveLisenter) {
        mOnTitleReceiveLisenter = OnTitleReceiveLisenter;
    }

    /**
     * Shared layout params that make the video view fill the decor view.
     */
    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT);

    /**
     * H5Video 全屏播放
     */
    protected void callOnShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        // Null when initWidget ran while the fragment had no activity; the request is then
        // ignored.
        if (h5VideoContent == null) {
            return;
        }

        // if a view already exists then immediately terminate the new one
        if (h5VideoView != null) {
            customViewCallback.onCustomViewHidden();
            return;
        }
        h5VideoView = view;
        mCustomViewCallback = customViewCallback;
        h5VideoView.setVisibility(View.VISIBLE);
        h5VideoView.setBackgroundColor(Color.BLACK);
        h5VideoContent.addView(h5VideoView, lp);
        if (isAdded() && getActivity() != null) {
            // Landscape orientation and FLAG_FULLSCREEN are set here, and callOnHideCustomView
            // resets both.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (isAdded() && getActivity() != null) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }


    /**
     * H5Video 退出全屏播放
     */
    protected void callOnHideCustomView() {
        if (h5VideoView == null || h5VideoContent == null) {
            return;
        }
        // Any exception from the callback is swallowed so the view is still removed and the window
        // restored.
        try {
            if (mCustomViewCallback != null) {
                mCustomViewCallback.onCustomViewHidden();
            }
        } catch (Exception e) {
        }
        h5VideoView.setVisibility(View.GONE);
        h5VideoContent.removeView(h5VideoView);
        // Clearing it lets the next onShowCustomView accept a new video instead of closing it at
        // once.
        h5VideoView = null;
        if (isAdded() && getActivity() != null) {
            // Always returns to portrait, whatever orientation the activity had before the video.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (isAdded() && getActivity() != null) {
            WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
            // Clears the full-screen bit by masking it out of the window attributes, then also
            // clears FLAG_LAYOUT_NO_LIMITS.
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getActivity().getWindow().setAttributes(attrs);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * Called with the decoded text when the first dialog item is chosen; the default does nothing,
     * so subclasses decide what to do with it.
     */
    protected void handleRqCodeAnalyzResultAction(String result) {
    }

}
