/*
 * Stand-in for the update_app library (com.vector.update_app) in the variant API this app calls,
 * which no registry serves: only the members this app calls.
 */
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

/**
 * Checks for a new version through the app's {@link HttpManager}. When the answer says there is
 * one, a dialog shows the title, the new version and the change log, with a button that downloads
 * the package (into the activity's external files, else cache, folder) while a progress dialog
 * runs, then offers it to the installer. A forced update can't be dismissed.
 */
public class UpdateAppManager {

    private static final String TAG = "UpdateAppManager";

    private final Activity mActivity;
    private final HttpManager mHttpManager;
    private final String mUpdateUrl;
    private final int mThemeColor;

    private AlertDialog mProgressDialog;
    private ProgressBar mProgressBar;
    private TextView mProgressText;

    private UpdateAppManager(Builder builder) {
        this.mActivity = builder.activity;
        this.mHttpManager = builder.httpManager;
        this.mUpdateUrl = builder.updateUrl;
        this.mThemeColor = builder.themeColor;
    }

    public void update() {
        if (mActivity == null || mHttpManager == null) {
            Log.e(TAG, "update() needs an activity and an HttpManager");
            return;
        }
        mHttpManager.async(mUpdateUrl, new HttpManager.Callback() {
            @Override
            public void onResponse(UpdateAppBean result) {
                if (result != null && result.isUpdate()) {
                    mActivity.runOnUiThread(() -> showUpdateDialog(result));
                }
            }

            @Override
            public void onError(String error) {
                Log.w(TAG, "update check failed: " + error);
            }
        });
    }

    private boolean isActivityGone() {
        return mActivity.isFinishing()
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed());
    }

    private void showUpdateDialog(final UpdateAppBean bean) {
        if (isActivityGone()) {
            return;
        }
        StringBuilder message = new StringBuilder();
        if (!TextUtils.isEmpty(bean.getNewVersion())) {
            message.append("新版本：").append(bean.getNewVersion());
        }
        if (!TextUtils.isEmpty(bean.getUpdateLog())) {
            if (message.length() > 0) {
                message.append("\n\n");
            }
            message.append(bean.getUpdateLog());
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setTitle(TextUtils.isEmpty(bean.getUpdateTitle()) ? "发现新版本" : bean.getUpdateTitle())
                .setMessage(message)
                .setCancelable(!bean.isConstraint())
                .setPositiveButton("立即更新", (dialog, which) -> download(bean));
        if (!bean.isConstraint()) {
            builder.setNegativeButton("以后再说", null);
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(!bean.isConstraint());
        dialog.show();
        tint(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        tint(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
    }

    private void tint(Button button) {
        if (button != null && mThemeColor != 0) {
            button.setTextColor(mThemeColor);
        }
    }

    private void download(final UpdateAppBean bean) {
        String url = bean.getApkFileUrl();
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(mActivity, "下载地址无效", Toast.LENGTH_SHORT).show();
            return;
        }
        File dir = mActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = mActivity.getExternalCacheDir();
        }
        if (dir == null) {
            dir = mActivity.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String fileName = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(fileName)) {
            fileName = "update.apk";
        }
        mHttpManager.download(url, dir.getAbsolutePath(), fileName, new HttpManager.FileCallback() {
            @Override
            public void onBefore() {
                mActivity.runOnUiThread(() -> showProgressDialog(bean));
            }

            @Override
            public void onProgress(float progress, long total) {
                mActivity.runOnUiThread(() -> setProgress(progress));
            }

            @Override
            public void onError(String error) {
                mActivity.runOnUiThread(() -> {
                    dismissProgressDialog();
                    if (isActivityGone()) {
                        return;
                    }
                    Toast.makeText(mActivity, TextUtils.isEmpty(error) ? "下载失败" : "下载失败：" + error,
                            Toast.LENGTH_SHORT).show();
                    // A forced update offers the download again.
                    if (bean.isConstraint()) {
                        showUpdateDialog(bean);
                    }
                });
            }

            @Override
            public void onResponse(File file) {
                mActivity.runOnUiThread(() -> {
                    dismissProgressDialog();
                    install(file);
                });
            }
        });
    }

    private void showProgressDialog(UpdateAppBean bean) {
        if (isActivityGone()) {
            return;
        }
        dismissProgressDialog();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                mActivity.getResources().getDisplayMetrics());
        LinearLayout content = new LinearLayout(mActivity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        mProgressBar = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        content.addView(mProgressBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mProgressText = new TextView(mActivity);
        mProgressText.setGravity(Gravity.END);
        mProgressText.setTextColor(mThemeColor != 0 ? mThemeColor : Color.DKGRAY);
        mProgressText.setText("0%");
        content.addView(mProgressText, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mProgressDialog = new AlertDialog.Builder(mActivity)
                .setTitle("正在下载")
                .setView(content)
                .setCancelable(!bean.isConstraint())
                .create();
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    private void setProgress(float progress) {
        if (mProgressBar == null) {
            return;
        }
        // The share is unknown (NaN or infinite) when the server gives no size.
        if (Float.isNaN(progress) || Float.isInfinite(progress)) {
            return;
        }
        int percent = Math.max(0, Math.min(100, Math.round(progress * 100)));
        mProgressBar.setProgress(percent);
        mProgressText.setText(percent + "%");
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
        mProgressBar = null;
        mProgressText = null;
    }

    private void install(File file) {
        if (isActivityGone() || file == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Uri.fromFile goes straight into the intent here, while the real library offers the
        // package through a FileProvider. On Android 7 and later, with a target SDK of 24 or
        // higher, the platform refuses file URIs that leave the app, so this start throws and the
        // catch below only shows where the package was saved.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mActivity.startActivity(intent);
        } catch (RuntimeException e) {
            // No installer, or file URIs are refused on this platform: leave the package in place.
            Log.w(TAG, "cannot open the installer", e);
            Toast.makeText(mActivity, "下载完成：" + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
        }
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private int themeColor;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
