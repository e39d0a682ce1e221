/*
 * A WebView on the platform kernel that adds no behaviour of its own. A static helper hands a link
 * to whatever app can view it through an ACTION_VIEW intent.
 */
package com.dravator.xinhuasdk.widget.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 系统内核的 WebView. 目前只用到 {@link Browsers#openUrl(Activity, String)}.
 */
public class HAdvancedWebView extends WebView {

    public HAdvancedWebView(Context context) {
        super(context);
    }

    public HAdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 用外部浏览器或能处理该链接的应用打开
     */
    public static class Browsers {

        public static void openUrl(Activity activity, String url) {
            // A null activity, or a null or empty URL, is ignored without starting anything.
            if (activity == null || TextUtils.isEmpty(url)) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK starts the target app in its own task, apart from this activity's back
            // stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
                // 没有能打开该链接的应用
            }
        }
    }
}
