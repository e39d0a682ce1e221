/*
 * Shows a web page in a Tencent X5 WebView, reading its URL and title from the arguments that
 * newInstance stores. initWidget enables media autoplay, adds a JavaScript bridge, tags the user
 * agent, installs the page client and then loads the URL. After each page finishes, the client
 * passes app identifiers to the page script and reports back-history and page title through the
 * optional WapEventCallback. A long press on an http image hands its address to DecodeQrUtil, and
 * a decoded URL is posted to MyHandler, which opens a ReadQrDialog. A LoginEvent that comes from
 * H5 reloads the original URL.
 */
package com.dravator.rmtnews.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.URLUtil;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.dravator.rmtnews.R;
import com.dravator.rmtnews.RMTNewsConfigure;
import com.dravator.rmtnews.event.LoginEvent;
import com.dravator.rmtnews.util.DecodeQrUtil;
import com.dravator.rmtnews.util.JavaScriptInterface;
import com.dravator.rmtnews.widget.ReadQrDialog;
import com.dravator.xinhuasdk.base.fragment.HBaseX5WebViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;

import java.lang.ref.WeakReference;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class WapDetailFragment extends HBaseX5WebViewFragment {
    private String wapUrl;
    private String wapTitle;

    /**
     * Holds the fragment weakly and relays decoded QR URLs to openDialog.
     */
    private MyHandler myHandler = new MyHandler(this);

    /**
     * Built on the first decoded QR code and then reused, with only its URL replaced.
     */
    private ReadQrDialog readQrDialog;

    public static WapDetailFragment newInstance(String wapUrl, String wapTitle) {
        WapDetailFragment wapDetailFragment = new WapDetailFragment();
        Bundle args = new Bundle();
        args.putString("wapUrl", wapUrl);
        args.putString("wapTitle", wapTitle);
        wapDetailFragment.setArguments(args);
        return wapDetailFragment;
    }

    /**
     * The callback goes into a field rather than the arguments bundle, so only the arguments
     * survive the fragment being rebuilt from them.
     */
    public static WapDetailFragment newInstance(String wapUrl, String wapTitle, WapEventCallback eventCallback) {
        WapDetailFragment wapDetailFragment = new WapDetailFragment();
        Bundle args = new Bundle();
        args.putString("wapUrl", wapUrl);
        args.putString("wapTitle", wapTitle);
        wapDetailFragment.setArguments(args);
        wapDetailFragment.setWapEventCallback(eventCallback);
        return wapDetailFragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        // A null bundle leaves wapUrl and wapTitle null.
        if (null != bundle) {
            wapUrl = bundle.getString("wapUrl");
            wapTitle = bundle.getString("wapTitle");
        }
    }

    @Override
    public void setData(Object data) {
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // setMediaPlaybackRequiresUserGesture exists only from API 17, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        JavaScriptInterface jsi = new JavaScriptInterface(getContext());
        // Page scripts reach the JavaScriptInterface methods under the name jsInterface.
        mWebView.addJavascriptInterface(jsi, "jsInterface");
        String oluserAgentString = mWebView.getSettings().getUserAgentString();
        // Appends a marker to the default agent string, so pages and servers can tell the request
        // comes from this app.
        oluserAgentString += " xyApp";
        mWebView.getSettings().setUserAgentString(oluserAgentString);
        mWebView.setWebViewClient(new WebViewClient() {
            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
                return super.shouldInterceptRequest(webView, s);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Example: appId A, projectId P and key K give ",A,P,K,", which is passed as a
                // string argument to the page function getClientMsg.
                String clientMsg = "," + RMTNewsConfigure.getAppId() + ","
                        + RMTNewsConfigure.getProjectId() + "," + RMTNewsConfigure.getAppKey()
                        + ",";
                view.loadUrl("javascript:getClientMsg('" + clientMsg + "')");
                // The exit control is shown only while the WebView has back history.
                if (mWebView.canGoBack()) {
                    if (null != wapEventCallback)
                        wapEventCallback.setExitVisiable(View.VISIBLE);
                } else {
                    if (null != wapEventCallback)
                        wapEventCallback.setExitVisiable(View.GONE);
                }
                // The page's own title is used only when the arguments supplied no title.
                if (TextUtils.isEmpty(wapTitle)) {
                    String title = view.getTitle();
                    if (!TextUtils.isEmpty(title)) {
                        if (null != wapEventCallback)
                            wapEventCallback.setTitleContent(title);
                    }
                }
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                if (s.endsWith("apk")) {
                    Uri uri = Uri.parse(s.startsWith("www") ? "http://" + s : s);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, s);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // With a network available, the failed page is stopped and cleared. Without one,
                // only a toast is shown.
                if (NetworkUtils.isAvailable(mContext)) {
                    view.stopLoading();
                    view.clearView();
                } else {
                    HToast.showShort(R.string.net_error);
                }
            }
        });
        // The image address is read from the hit-test result, and only values starting with "http"
        // are decoded. Returning false leaves the default long-press handling in place.
        mWebView.setOnLongClickListener(v -> {
            if (DecodeQrUtil.isClickImg(mWebView)) {
                String urlCode = mWebView.getHitTestResult().getExtra(); // 获取图片
                if (!TextUtils.isEmpty(urlCode) && urlCode.startsWith("http"))
                    DecodeQrUtil.DecodeQRCode(urlCode, new DecodeQrUtil.CallBack() {
                        @Override
                        public void downSuc() {

                        }

                        @Override
                        public void downFail() {

                        }

                        @Override
                        public void decodeSuc(String url) {
                            // Only a successful decode is acted on. The URL goes out as message 0,
                            // and MyHandler opens the dialog with it.
                            Message message = new Message();
                            message.what = 0;
                            message.obj = url;
                            myHandler.sendMessage(message);
                        }

                        @Override
                        public void decodeFail() {

                        }
                    });
            }
            return false;
        });
        mWebView.loadUrl(wapUrl);
    }

    private void openDialog(String url) {
        if (readQrDialog == null) {
            readQrDialog = new ReadQrDialog(mContext, url);
        } else {
            readQrDialog.setUrl(url);
        }
        readQrDialog.show();
    }

    public WapEventCallback getWapEventCallback() {
        return wapEventCallback;
    }

    public void setWapEventCallback(WapEventCallback wapEventCallback) {
        this.wapEventCallback = wapEventCallback;
    }

    private WapEventCallback wapEventCallback;

    public interface WapEventCallback {
        void setTitleContent(String title);

        void setExitVisiable(int status);
    }

    /**
     * Null checks make these calls return harmlessly before the WebView exists.
     */
    public boolean canGoBack() {
        if (null != mWebView) {
            return mWebView.canGoBack();
        }
        return false;
    }

    public void goBack() {
        if (canGoBack())
            mWebView.goBack();
    }

    public void reload() {
        if (null != mWebView) {
            mWebView.reload();
        }
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        // Only logins from H5 reload, and they go back to the original wapUrl rather than the
        // current page.
        if (mWebView != null && event.isFromH5()) {
            mWebView.loadUrl(wapUrl);
        }

    }

    public void loadNetUrl(String url) {
        // URLs without a network scheme are ignored, as they are when the WebView is not yet
        // created.
        if (URLUtil.isNetworkUrl(url) && null != mWebView) {
            mWebView.loadUrl(url);
        }
    }

    private static class MyHandler extends Handler {
        /**
         * The weak reference keeps queued messages from holding the fragment in memory.
         */
        private WeakReference<WapDetailFragment> weakReference;

        MyHandler(WapDetailFragment activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 0 is handled, and an empty URL opens no dialog.
            if (msg.what == 0) {
                String url = (String) msg.obj;
                if (!TextUtils.isEmpty(url)) {
                    weakReference.get().openDialog(url);
                }
            }
        }
    }
}
