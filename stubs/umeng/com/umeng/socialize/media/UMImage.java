/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves and whose
 * share service can't be had here: only the members this app calls.
 */
package com.umeng.socialize.media;

import android.content.Context;

/**
 * An image to share, given by its URL.
 */
public class UMImage {
    private final String mUrl;

    public UMImage(Context context, String url) {
        mUrl = url;
    }

    @Override
    public String toString() {
        return "UMImage{" + mUrl + "}";
    }
}
