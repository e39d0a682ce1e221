/*
 * ButterKnife binding that looks up the tab layout and the pager by id and assigns them to the
 * activity's fields; unbind clears the target and both fields.
 */
package com.dravator.yuncai.mvp.ui.work.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.dravator.yuncai.R;

/**
 * Binds the tab strip and the pager of RelevanceClueActivity. unbind() clears them and may run
 * only once per binding.
 */
public class RelevanceClueActivity_ViewBinding implements Unbinder {
  private RelevanceClueActivity target;

  @UiThread
  public RelevanceClueActivity_ViewBinding(RelevanceClueActivity target) {
    // With no source view given, the lookup runs against the window's decor view, so the content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelevanceClueActivity_ViewBinding(RelevanceClueActivity target, View source) {
    this.target = target;

    target.mTab = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'mTab'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelevanceClueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind fails at the check above and
    // does not touch the activity again.
    this.target = null;

    target.mTab = null;
    target.viewPager = null;
  }
}
