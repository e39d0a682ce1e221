/*
 * Binds NewsActivity's two tab bars and two view pagers: the constructor looks each view up by id
 * in the source view and stores it into the activity's field, failing if a view is missing or has
 * another type. unbind clears those fields and the held target, so a second call throws.
 */
package com.dravator.yuncai.mvp.ui.work.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SegmentTabLayout;
import com.dravator.yuncai.R;

public class NewsActivity_ViewBinding implements Unbinder {
    private NewsActivity target;

    @UiThread
    public NewsActivity_ViewBinding(NewsActivity target) {
        // The one-argument form searches the window's decor view, so the activity's content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsActivity_ViewBinding(NewsActivity target, View source) {
        this.target = target;

        target.mTabType = Utils.findRequiredViewAsType(source, R.id.tab_types, "field 'mTabType'", SegmentTabLayout.class);
        target.mTabState = Utils.findRequiredViewAsType(source, R.id.tab_states, "field 'mTabState'", CommonTabLayout.class);
        target.mViewPager_my = Utils.findRequiredViewAsType(source, R.id.viewPager_my_news, "field 'mViewPager_my'", ViewPager.class);
        target.mViewPager_all = Utils.findRequiredViewAsType(source, R.id.viewPager_all_news, "field 'mViewPager_all'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabType = null;
        target.mTabState = null;
        target.mViewPager_my = null;
        target.mViewPager_all = null;
    }
}
