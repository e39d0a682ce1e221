/*
 * Stand-in for ConvenientBanner 2.0.5 (com.bigkoo.convenientbanner), which no registry serves:
 * only the members this app calls.
 */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Builds and fills one banner page. One holder is made per page: createView first, then
 * UpdateUI with that page's position and item.
 */
public interface Holder<T> {

    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
