/*
 * Stand-in for the update_app library (com.vector.update_app) in the variant API this app calls,
 * which no registry serves: only the members this app calls.
 */
package com.vector.update_app;

import android.support.annotation.NonNull;

import java.io.File;

/**
 * The app's network access for {@link UpdateAppManager}: asks for the update information and
 * downloads the package.
 */
public interface HttpManager {

    void async(@NonNull String url, @NonNull Callback callBack);

    void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull FileCallback callback);

    interface Callback {
        void onResponse(UpdateAppBean result);

        void onError(String error);
    }

    interface FileCallback {
        void onBefore();

        /**
         * @param progress the downloaded share, 0 to 1
         * @param total    the package size in bytes
         */
        void onProgress(float progress, long total);

        void onError(String error);

        void onResponse(File file);
    }
}
