package com.dravator.yuncai.mvp.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * The news module's ViewPager whose swiping can be switched off; here, with swiping off, pages
 * change only through setCurrentItem and without the slide animation.
 */
public class NoScrollViewPager extends com.dravator.rmtnews.widget.NoScrollViewPager {

    public NoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        // With swiping off the pages behave as tabs: jump straight to the page.
        super.setCurrentItem(item, !noScroll);
    }
}
