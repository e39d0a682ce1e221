/*
 * Shows short toasts using the instance from HBaseApplication.getInstance(), so callers need no
 * Context. Null or empty text is skipped.
 */
package com.dravator.xinhuasdk.utils;

import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

import com.dravator.xinhuasdk.base.HBaseApplication;

/**
 * 短提示, 使用全局的 Application
 */
public final class HToast {
    private HToast() {
    }

    public static void showShort(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(HBaseApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(@StringRes int resId) {
        // Resolves the string and goes through the text overload, so an empty resource string
        // shows nothing.
        showShort(HBaseApplication.getInstance().getString(resId));
    }
}
