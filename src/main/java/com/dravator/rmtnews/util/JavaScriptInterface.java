package com.dravator.rmtnews.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.dravator.rmtnews.model.entity.WebVideoEntity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Locale;

/**
 * Object exposed to news pages as window.jsInterface. A page asks the app to lay a native video
 * player over its video box (playVideo) or to share the news to a platform (share). Both are
 * called on the web view's JavaScript thread.
 */
public class JavaScriptInterface {

    private final float density;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WebWidgetDelegator webWidgetDelegator;
    private IShareDelegator shareDelegator;

    public JavaScriptInterface(Context context) {
        density = context == null ? 1f : context.getResources().getDisplayMetrics().density;
    }

    public void setWebWidgetDelegator(WebWidgetDelegator webWidgetDelegator) {
        this.webWidgetDelegator = webWidgetDelegator;
    }

    public void setShareCallback(IShareDelegator shareDelegator) {
        this.shareDelegator = shareDelegator;
    }

    /**
     * jsInterface.playVideo(videoUrl, coverUrl, width, height, left, top): the box is given in CSS
     * pixels of the page and is turned into device pixels for the player. The delegator is called
     * on the JavaScript thread.
     */
    @JavascriptInterface
    public void playVideo(String videoUrl, String coverUrl, int width, int height, int left, int top) {
        if (webWidgetDelegator == null || TextUtils.isEmpty(videoUrl)) {
            return;
        }
        webWidgetDelegator.configWebVideoLocationAndPlay(new WebVideoEntity(videoUrl, coverUrl,
                toPx(width), toPx(height), toPx(left), toPx(top)));
    }

    /**
     * jsInterface.share(platform) with platform one of weixin, weixin_circle, qq, qzone, sina, sms,
     * email (any case). Unknown names are ignored. The delegator is called on the main thread.
     */
    @JavascriptInterface
    public void share(String platform) {
        final SHARE_MEDIA media = toShareMedia(platform);
        if (shareDelegator == null || media == null) {
            return;
        }
        mainHandler.post(() -> {
            if (shareDelegator != null) {
                shareDelegator.doShare(media);
            }
        });
    }

    private int toPx(int cssPx) {
        return Math.round(cssPx * density);
    }

    private static SHARE_MEDIA toShareMedia(String platform) {
        if (TextUtils.isEmpty(platform)) {
            return null;
        }
        switch (platform.trim().toUpperCase(Locale.US)) {
            case "WEIXIN":
                return SHARE_MEDIA.WEIXIN;
            case "WEIXIN_CIRCLE":
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            case "QQ":
                return SHARE_MEDIA.QQ;
            case "QZONE":
                return SHARE_MEDIA.QZONE;
            case "SINA":
                return SHARE_MEDIA.SINA;
            case "SMS":
                return SHARE_MEDIA.SMS;
            case "EMAIL":
                return SHARE_MEDIA.EMAIL;
            default:
                return null;
        }
    }

    public interface WebWidgetDelegator {
        void configWebVideoLocationAndPlay(WebVideoEntity webVideoEntity);
    }

    public interface IShareDelegator {
        void doShare(SHARE_MEDIA shareMedia);
    }
}
