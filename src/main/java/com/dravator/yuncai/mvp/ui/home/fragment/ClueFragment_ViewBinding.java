/*
 * Connects ClueFragment's annotated view fields to the views of an inflated layout and releases
 * them again. The constructor looks up each id in the source view and stores the view, cast to the
 * field's type. unbind clears those fields and the stored target, so each binding can be undone
 * only once.
 */
package com.dravator.yuncai.mvp.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.dravator.yuncai.R;
import com.dravator.yuncai.mvp.ui.widget.ExpendViewPager;
import com.dravator.yuncai.mvp.ui.widget.NestedViewpagerScrollView;

public class ClueFragment_ViewBinding implements Unbinder {
  private ClueFragment target;

  @UiThread
  public ClueFragment_ViewBinding(ClueFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type; the quoted field name goes into that message.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleBig = Utils.findRequiredViewAsType(source, R.id.title_big, "field 'mTitleBig'", TextView.class);
    target.mTitleSmall = Utils.findRequiredViewAsType(source, R.id.title_small, "field 'mTitleSmall'", TextView.class);
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ExpendViewPager.class);
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field 'mainScroll'", NestedViewpagerScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClueFragment target = this.target;
    // A second unbind throws here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeat call is caught by the check above.
    this.target = null;

    // Nulling the fields lets the fragment's later callbacks, such as the delayed scroll in
    // onResume, see that the views are gone.
    target.mAppBarLayout = null;
    target.mToolbar = null;
    target.mTitleBig = null;
    target.mTitleSmall = null;
    target.commonTabLayout = null;
    target.viewPager = null;
    target.mainScroll = null;
  }
}
