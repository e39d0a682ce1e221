/*
 * Binds ApproveActivity's two tab layouts and two view pagers to views found under a source view,
 * and clears those same four fields on unbind. The one-argument constructor uses the window's
 * decor view as that source, so it can only find the views once the activity's content is in
 * place.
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

/**
 * 审阅
 */
public class ApproveActivity_ViewBinding implements Unbinder {
  private ApproveActivity target;

  @UiThread
  public ApproveActivity_ViewBinding(ApproveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApproveActivity_ViewBinding(ApproveActivity target, View source) {
    // Each lookup is required and typed, so a missing id or a view of the wrong class fails here
    // instead of at the field's first use.
    this.target = target;

      target.mTabType = Utils.findRequiredViewAsType(source, R.id.tab_types, "field 'mTabType'", SegmentTabLayout.class);
      target.mTabState = Utils.findRequiredViewAsType(source, R.id.tab_states, "field 'mTabState'", CommonTabLayout.class);
      target.mViewPager_News = Utils.findRequiredViewAsType(source, R.id.viewPager_my_topic, "field 'mViewPager_News'", ViewPager.class);
      target.mViewPager_allTopic = Utils.findRequiredViewAsType(source, R.id.viewPager_all_topic, "field 'mViewPager_allTopic'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApproveActivity target = this.target;
    // The target is cleared before its fields, so a second unbind call reaches this throw.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

      target.mTabType = null;
      target.mTabState = null;
      target.mViewPager_News = null;
      target.mViewPager_allTopic = null;
  }
}
