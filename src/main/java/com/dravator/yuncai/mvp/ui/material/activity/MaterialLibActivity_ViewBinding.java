/*
 * Binds MaterialLibActivity's ViewPager and SegmentTabLayout fields to views in its layout with
 * ButterKnife, failing at bind time if either id is missing or has the wrong type. unbind nulls
 * both fields and throws if the bindings were already cleared.
 */
package com.dravator.yuncai.mvp.ui.material.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.dravator.yuncai.R;

public class MaterialLibActivity_ViewBinding implements Unbinder {
  private MaterialLibActivity target;

  @UiThread
  public MaterialLibActivity_ViewBinding(MaterialLibActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialLibActivity_ViewBinding(MaterialLibActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTabType = Utils.findRequiredViewAsType(source, R.id.tab_types, "field 'mTabType'", SegmentTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialLibActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabType = null;
  }
}
