/*
 * Wraps the X5 WebView so a host gets page, download, title, progress and scroll events through
 * two small interfaces, while any client the host sets still receives the kernel callbacks. init
 * installs private inner clients once. The public setters only store the host's clients, and the
 * inner clients call them after updating Listener and applying the hostname allow-list. A page
 * error stamps mLastError, and page start and finish calls within 500 ms of it are kept from
 * Listener. A file upload keeps the page's pending callback in a field until onActivityResult or a
 * failed launch answers it, and the picker needs an Activity from the constructor's context or
 * from setListener.
 */
package com.dravator.xinhuasdk.widget.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewCallbackClient;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

/**
 * 基于腾讯 X5 内核的 WebView, 提供页面事件回调({@link Listener}), 滚动回调, 文件选择上传, 下载请求, 域名白名单.
 * <p>
 * {@link #setWebViewClient(WebViewClient)} 和 {@link #setWebChromeClient(WebChromeClient)} 设置的客户端被包装:
 * 内部客户端先回调 {@link Listener}, 再交给使用者的客户端, 所以后设置的客户端不会让进度和标题回调失效.
 * <p>
 * 宿主需要在 onActivityResult 中调用 {@link #onActivityResult(int, int, Intent)}, 在销毁时调用 {@link #onDestroy()}.
 */
public class X5AdvancedWebView extends WebView {

    /**
     * Callbacks raised by the inner clients. Each call site checks mListener for null first, so
     * setting a listener is optional.
     */
    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength,
                                 String contentDisposition, String userAgent);

        void onExternalPageRequest(String url);

        void onReceivedTitle(String title);

        void onProgressChanged(WebView view, int newProgress);
    }

    /**
     * Raised with the same four values from both the system-kernel onScrollChanged and the X5
     * callback client: the new and old horizontal and vertical scroll offsets.
     */
    public interface IScrollChangeListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    /**
     * Used both to start the file picker and to recognise its result in onActivityResult; results
     * with any other code are ignored.
     */
    public static final int REQUEST_CODE_FILE_PICKER = 51426;

    /**
     * Held weakly so the view does not keep a finished activity alive; this is the only activity
     * used to launch the file picker.
     */
    protected WeakReference<Activity> mActivity;
    protected Listener mListener;
    /**
     * isPermittedUrl returns on the first match, so order does not matter and duplicate entries
     * change nothing.
     */
    protected final List<String> mPermittedHostnames = new LinkedList<>();
    /**
     * The host's clients. The inner clients forward to them, and null falls back to the base
     * client behaviour.
     */
    protected WebViewClient mCustomWebViewClient;
    protected WebChromeClient mCustomWebChromeClient;
    /**
     * 页面出错的时间, 出错后紧跟着的 onPageFinished 不再回调给 Listener
     */
    protected long mLastError;
    /**
     * Pending upload callbacks from the page: the first takes one Uri (openFileChooser path), the
     * second an array (onShowFileChooser path). The call sites set only one at a time, and each is
     * answered once and then cleared.
     */
    protected ValueCallback<Uri> mFileUploadCallbackFirst;
    protected ValueCallback<Uri[]> mFileUploadCallbackSecond;
    private IScrollChangeListener mScrollChangeListener;

    public X5AdvancedWebView(Context context) {
        super(context);
        init(context);
    }

    public X5AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public X5AdvancedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void init(Context context) {
        // In a layout editor preview the settings, clients and activity reference are all skipped.
        if (isInEditMode()) {
            return;
        }
        // With a context that is not an activity, mActivity stays null until setListener supplies
        // one, and file picking is answered with a cancel until then.
        if (context instanceof Activity) {
            mActivity = new WeakReference<>((Activity) context);
        }
        setFocusable(true);
        setFocusableInTouchMode(true);
        setSaveEnabled(true);

        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // super is called directly because the overridden setters below only store the host's
        // client, so these inner clients stay installed.
        super.setWebViewClient(new InnerWebViewClient());
        super.setWebChromeClient(new InnerWebChromeClient());
        setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            if (mListener != null) {
                // guessFileName builds a name from the Content-Disposition header, the URL and the
                // MIME type; with no Listener set the download request is dropped.
                String suggestedFilename = URLUtil.guessFileName(url, contentDisposition, mimeType);
                mListener.onDownloadRequested(url, suggestedFilename, mimeType, contentLength,
                        contentDisposition, userAgent);
            }
        });
        // X5 内核的滚动不经过 View.onScrollChanged, 需通过回调客户端拿到
        if (getX5WebViewExtension() != null) {
            // Without the extension the system kernel is in use, and scrolling arrives through
            // onScrollChanged below instead.
            setWebViewCallbackClient(new ScrollCallbackClient());
        }
    }

    public void setListener(Activity activity, Listener listener) {
        // A null activity clears the stored reference, after which file picking is answered with a
        // cancel.
        mActivity = activity == null ? null : new WeakReference<>(activity);
        mListener = listener;
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // Not passed to super, so the inner client stays installed and forwards to this one; null
        // restores the base-client behaviour.
        mCustomWebViewClient = client;
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        mCustomWebChromeClient = client;
    }

    public void setIScrollChangeListener(IScrollChangeListener listener) {
        mScrollChangeListener = listener;
    }

    /**
     * 白名单中的域名及其子域名在本 WebView 中打开; 白名单为空时所有链接都在本 WebView 中打开,
     * 否则其余链接回调 {@link Listener#onExternalPageRequest(String)}
     */
    public void addPermittedHostname(String hostname) {
        // Matching is by suffix: adding example.com also lets m.example.com load in this view.
        mPermittedHostnames.add(hostname);
    }

    public void clearPermittedHostnames() {
        mPermittedHostnames.clear();
    }

    /**
     * H5 视频全屏播放设置
     *
     * @param standardFullScreen true 为标准全屏, false 为 X5 全屏
     * @param supportLiteWnd     是否支持小窗播放
     */
    public void setFullscreenH5VideoPaly(boolean standardFullScreen, boolean supportLiteWnd) {
        IX5WebViewExtension extension = getX5WebViewExtension();
        if (extension == null) {
            // 系统内核: 全屏由 WebChromeClient.onShowCustomView 处理
            return;
        }
        Bundle data = new Bundle();
        data.putBoolean("standardFullScreen", standardFullScreen);
        data.putBoolean("supportLiteWnd", supportLiteWnd);
        // 1: 页面内播放, 2: 全屏播放
        data.putInt("DefaultVideoScreen", 2);
        extension.invokeMiscMethod("setVideoParams", data);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Reached on the system kernel. X5 reports scrolling through ScrollCallbackClient, and
        // both paths end in notifyScrollChanged.
        notifyScrollChanged(l, t, oldl, oldt);
    }

    private void notifyScrollChanged(int l, int t, int oldl, int oldt) {
        if (mScrollChangeListener != null) {
            mScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void onDestroy() {
        try {
            // Detaching first takes the view out of the hierarchy before destroy runs. Each step
            // has its own try, so a failed removal still lets destroy run.
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
        } catch (Exception ignored) {
        }
        try {
            destroy();
        } catch (Exception ignored) {
        }
    }

    /**
     * 把文件选择的结果交给网页
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results for other requests are left for the host to handle.
        if (requestCode != REQUEST_CODE_FILE_PICKER) {
            return;
        }
        // A cancelled pick, or OK with no intent, goes to the else branch, which answers the
        // pending callback with null.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            // The single-Uri callback wins if both are set, and only the callback that was
            // answered is cleared.
            if (mFileUploadCallbackFirst != null) {
                mFileUploadCallbackFirst.onReceiveValue(intent.getData());
                mFileUploadCallbackFirst = null;
            } else if (mFileUploadCallbackSecond != null) {
                Uri[] result = null;
                // Multiple selections arrive as ClipData; three picked files give a Uri array of
                // length 3. Without ClipData the data Uri becomes a one-element array, and with
                // neither, null is sent.
                if (intent.getClipData() != null) {
                    int count = intent.getClipData().getItemCount();
                    result = new Uri[count];
                    for (int i = 0; i < count; i++) {
                        result[i] = intent.getClipData().getItemAt(i).getUri();
                    }
                } else if (intent.getData() != null) {
                    result = new Uri[]{intent.getData()};
                }
                mFileUploadCallbackSecond.onReceiveValue(result);
                mFileUploadCallbackSecond = null;
            }
        } else {
            if (mFileUploadCallbackFirst != null) {
                mFileUploadCallbackFirst.onReceiveValue(null);
                mFileUploadCallbackFirst = null;
            } else if (mFileUploadCallbackSecond != null) {
                mFileUploadCallbackSecond.onReceiveValue(null);
                mFileUploadCallbackSecond = null;
            }
        }
    }

    protected void openFileInput(ValueCallback<Uri> first, ValueCallback<Uri[]> second, boolean allowMultiple) {
        // A callback still pending from an earlier picker is answered with null before it is
        // replaced, so it is not left waiting.
        if (mFileUploadCallbackFirst != null) {
            mFileUploadCallbackFirst.onReceiveValue(null);
        }
        // Callers pass null for the callback they do not use, which also clears that field.
        mFileUploadCallbackFirst = first;
        if (mFileUploadCallbackSecond != null) {
            mFileUploadCallbackSecond.onReceiveValue(null);
        }
        mFileUploadCallbackSecond = second;

        Activity activity = mActivity == null ? null : mActivity.get();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        if (allowMultiple) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            // Throwing here sends a missing activity through the same cancel path as a missing
            // picker app.
            if (activity == null) {
                throw new ActivityNotFoundException("no activity");
            }
            activity.startActivityForResult(Intent.createChooser(intent, "选择文件"), REQUEST_CODE_FILE_PICKER);
        } catch (ActivityNotFoundException e) {
            // Answers the just-stored callback with null at once, since no result will come back
            // for it.
            onActivityResult(REQUEST_CODE_FILE_PICKER, Activity.RESULT_CANCELED, null);
        }
    }

    protected boolean isPermittedUrl(String url) {
        // With an empty list every URL is allowed, including ones that have no host.
        if (mPermittedHostnames.isEmpty()) {
            return true;
        }
        // Uri.parse does not throw on bad input. Once the list is non-empty, a URL with no host,
        // such as a relative or opaque one, is rejected.
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        for (String permitted : mPermittedHostnames) {
            // The dot prefix stops partial-name matches: with example.com permitted, m.example.com
            // passes, but badexample.com fails both tests.
            if (host.equals(permitted) || host.endsWith("." + permitted)) {
                return true;
            }
        }
        return false;
    }

    protected boolean hasError() {
        // True for 500 ms after the last error: an error at t=1000 gives true for a call at t=1400
        // and false at t=1600. Before any error mLastError is 0, so the result is false.
        return mLastError + 500 >= System.currentTimeMillis();
    }

    private class InnerWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // super runs first; the Listener call then comes before the host's client.
            super.onPageStarted(view, url, favicon);
            // Skipped inside the error window so a failed load does not also report a normal start
            // to Listener; the host's client is still called.
            if (!hasError() && mListener != null) {
                mListener.onPageStarted(url, favicon);
            }
            if (mCustomWebViewClient != null) {
                mCustomWebViewClient.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!hasError() && mListener != null) {
                mListener.onPageFinished(url);
            }
            if (mCustomWebViewClient != null) {
                mCustomWebViewClient.onPageFinished(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Recorded before the callbacks, so hasError is already true for any page callback
            // they trigger.
            mLastError = System.currentTimeMillis();
            if (mListener != null) {
                mListener.onPageError(errorCode, description, failingUrl);
            }
            if (mCustomWebViewClient != null) {
                mCustomWebViewClient.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links outside the allow-list never reach the host's client. Returning true stops
            // this view from loading them and leaves the choice to onExternalPageRequest.
            if (!isPermittedUrl(url)) {
                if (mListener != null) {
                    mListener.onExternalPageRequest(url);
                }
                return true;
            }
            // For allowed links the host's client decides; without one, false lets this view load
            // the URL itself.
            if (mCustomWebViewClient != null) {
                return mCustomWebViewClient.shouldOverrideUrlLoading(view, url);
            }
            return false;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // A null result from either path lets the request load normally.
            if (mCustomWebViewClient != null) {
                return mCustomWebViewClient.shouldInterceptRequest(view, url);
            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            // From here on each callback is pure delegation: the host's client replaces the base
            // behaviour rather than running after it.
            if (mCustomWebViewClient != null) {
                mCustomWebViewClient.onLoadResource(view, url);
            } else {
                super.onLoadResource(view, url);
            }
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            if (mCustomWebViewClient != null) {
                mCustomWebViewClient.doUpdateVisitedHistory(view, url, isReload);
            } else {
                super.doUpdateVisitedHistory(view, url, isReload);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (mCustomWebViewClient != null) {
                mCustomWebViewClient.onReceivedSslError(view, handler, error);
            } else {
                super.onReceivedSslError(view, handler, error);
            }
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            if (mCustomWebViewClient != null) {
                mCustomWebViewClient.onScaleChanged(view, oldScale, newScale);
            } else {
                super.onScaleChanged(view, oldScale, newScale);
            }
        }
    }

    private class InnerWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Listener hears progress even when a host chrome client is set; the base method runs
            // only when none is set.
            if (mListener != null) {
                mListener.onProgressChanged(view, newProgress);
            }
            if (mCustomWebChromeClient != null) {
                mCustomWebChromeClient.onProgressChanged(view, newProgress);
            } else {
                super.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (mListener != null) {
                mListener.onReceivedTitle(title);
            }
            if (mCustomWebChromeClient != null) {
                mCustomWebChromeClient.onReceivedTitle(view, title);
            } else {
                super.onReceivedTitle(view, title);
            }
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            if (mCustomWebChromeClient != null) {
                mCustomWebChromeClient.onReceivedIcon(view, icon);
            } else {
                super.onReceivedIcon(view, icon);
            }
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            if (mCustomWebChromeClient != null) {
                mCustomWebChromeClient.onShowCustomView(view, callback);
            } else {
                super.onShowCustomView(view, callback);
            }
        }

        @Override
        public void onShowCustomView(View view, int requestedOrientation, IX5WebChromeClient.CustomViewCallback callback) {
            if (mCustomWebChromeClient != null) {
                mCustomWebChromeClient.onShowCustomView(view, requestedOrientation, callback);
            } else {
                super.onShowCustomView(view, requestedOrientation, callback);
            }
        }

        @Override
        public void onHideCustomView() {
            if (mCustomWebChromeClient != null) {
                mCustomWebChromeClient.onHideCustomView();
            } else {
                super.onHideCustomView();
            }
        }

        @Override
        public View getVideoLoadingProgressView() {
            if (mCustomWebChromeClient != null) {
                return mCustomWebChromeClient.getVideoLoadingProgressView();
            }
            return super.getVideoLoadingProgressView();
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            if (mCustomWebChromeClient != null) {
                return mCustomWebChromeClient.getDefaultVideoPoster();
            }
            return super.getDefaultVideoPoster();
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            if (mCustomWebChromeClient != null) {
                return mCustomWebChromeClient.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            }
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onCloseWindow(WebView window) {
            if (mCustomWebChromeClient != null) {
                mCustomWebChromeClient.onCloseWindow(window);
            } else {
                super.onCloseWindow(window);
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            if (mCustomWebChromeClient != null) {
                return mCustomWebChromeClient.onJsAlert(view, url, message, result);
            }
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            if (mCustomWebChromeClient != null) {
                return mCustomWebChromeClient.onJsConfirm(view, url, message, result);
            }
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            if (mCustomWebChromeClient != null) {
                return mCustomWebChromeClient.onJsPrompt(view, url, message, defaultValue, result);
            }
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
            if (mCustomWebChromeClient != null) {
                mCustomWebChromeClient.onGeolocationPermissionsShowPrompt(origin, callback);
            } else {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            // The older single-file path: the host's chrome client is not consulted, and the
            // picker allows one file.
            openFileInput(uploadFile, null, false);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // The host's client may take over by returning true; it then owns filePathCallback and
            // nothing is stored here.
            if (mCustomWebChromeClient != null
                    && mCustomWebChromeClient.onShowFileChooser(webView, filePathCallback, fileChooserParams)) {
                return true;
            }
            // Null params give single selection.
            boolean multiple = fileChooserParams != null
                    && fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE;
            openFileInput(null, filePathCallback, multiple);
            // Returns true because openFileInput answers the callback itself, with null if no
            // picker can start.
            return true;
        }
    }

    /**
     * X5 内核的触摸和滚动回调, 除 onScrollChanged 额外通知滚动监听外都交还 WebView 的默认处理
     */
    private class ScrollCallbackClient implements WebViewCallbackClient {

        @Override
        public boolean onTouchEvent(MotionEvent event, View view) {
            return super_onTouchEvent(event);
        }

        @Override
        public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                    int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                                    boolean isTouchEvent, View view) {
            return super_overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev, View view) {
            return super_dispatchTouchEvent(ev);
        }

        @Override
        public void computeScroll(View view) {
            super_computeScroll();
        }

        @Override
        public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
            super_onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev, View view) {
            return super_onInterceptTouchEvent(ev);
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
            // Runs the default scroll handling first, then notifies the same listener that the
            // system-kernel path uses.
            super_onScrollChanged(l, t, oldl, oldt);
            notifyScrollChanged(l, t, oldl, oldt);
        }

        @Override
        public void invalidate() {
        }
    }
}
