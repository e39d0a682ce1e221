/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves and whose
 * share service can't be had here: only the members this app calls.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Entry point the app hands activity results to. The stand-in starts no platform activities,
 * so there is never a result of its own to finish.
 */
public class UMShareAPI {
    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No share flow of this stand-in waits for an activity result.
    }
}
