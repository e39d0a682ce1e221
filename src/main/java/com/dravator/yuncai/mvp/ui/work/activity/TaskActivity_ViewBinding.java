/*
 * Fills the four tab and pager fields of TaskActivity by looking up their ids under a root view,
 * using the window's decor view when none is given. Each lookup fails if the view is missing or
 * has the wrong type. unbind clears the same fields and can run only once.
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

public class TaskActivity_ViewBinding implements Unbinder {
  private TaskActivity target;

  @UiThread
  public TaskActivity_ViewBinding(TaskActivity target) {
    // Using the decor view lets lookups reach any view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskActivity_ViewBinding(TaskActivity target, View source) {
    this.target = target;

    target.mTabType = Utils.findRequiredViewAsType(source, R.id.tab_types, "field 'mTabType'", SegmentTabLayout.class);
    target.mTabState = Utils.findRequiredViewAsType(source, R.id.tab_states, "field 'mTabState'", CommonTabLayout.class);
    target.mViewPager_receive = Utils.findRequiredViewAsType(source, R.id.viewPager_my_receive, "field 'mViewPager_receive'", ViewPager.class);
    target.mViewPager_start = Utils.findRequiredViewAsType(source, R.id.viewPager_my_start, "field 'mViewPager_start'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabType = null;
    target.mTabState = null;
    target.mViewPager_receive = null;
    target.mViewPager_start = null;
  }
}
