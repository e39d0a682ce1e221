/*
 * Connects the four app-bar and title fields of CommunicateFragment to views in the inflated
 * layout, and clears them again in unbind. Each binding can be undone only once.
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

import com.dravator.yuncai.R;

public class CommunicateFragment_ViewBinding implements Unbinder {
  private CommunicateFragment target;

  @UiThread
  public CommunicateFragment_ViewBinding(CommunicateFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if an id is missing or its view has another type.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleBig = Utils.findRequiredViewAsType(source, R.id.title_big, "field 'mTitleBig'", TextView.class);
    target.mTitleSmall = Utils.findRequiredViewAsType(source, R.id.title_small, "field 'mTitleSmall'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunicateFragment target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLayout = null;
    target.mToolbar = null;
    target.mTitleBig = null;
    target.mTitleSmall = null;
  }
}
