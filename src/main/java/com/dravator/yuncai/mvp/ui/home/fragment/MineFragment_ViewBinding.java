/*
 * Connects MineFragment's nine view fields and five clickable rows to the inflated layout, then
 * undoes the connection. The constructor looks up each id in source, assigns typed views to the
 * fragment's fields, and routes clicks on the five rows to its login method through debouncing
 * listeners. Each row view is kept so unbind can remove its listener. unbind then nulls every
 * field and may run only once per binding.
 */
package com.dravator.yuncai.mvp.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dravator.yuncai.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Kept only so unbind can detach the click listeners, which hold a reference to the fragment
   * through the final target.
   */
  private View rlSettingView;
  private View rlAboutView;
  private View rlFeedBackView;
  private View rlMineStoryView;
  private View rlMineCompleteView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused as a scratch reference for each row lookup in turn.
    View view;
    target.ivHeaderImg = Utils.findRequiredViewAsType(source, R.id.ivHeaderImg, "field 'ivHeaderImg'", ImageView.class);
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tvMineName, "field 'tvMineName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tvGroup, "field 'tvGroup'", TextView.class);
    target.tvPagesNum = Utils.findRequiredViewAsType(source, R.id.tvPagesNum, "field 'tvPagesNum'", TextView.class);
    target.tvResultNum = Utils.findRequiredViewAsType(source, R.id.tvResultNum, "field 'tvResultNum'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.tvNullLogo = Utils.findRequiredViewAsType(source, R.id.tvNullLogo, "field 'tvNullLogo'", TextView.class);
    // The description string is the text reported if the layout lacks this id. A missing row fails
    // the binding immediately.
    view = Utils.findRequiredView(source, R.id.rlSetting, "method 'login'");
    rlSettingView = view;
    // Debouncing drops rapid repeat taps, so one burst of taps runs login once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row forwards to the same login(View), which branches on the view id.
        target.login(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAbout, "method 'login'");
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFeedBack, "method 'login'");
    rlFeedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMineStory, "method 'login'");
    rlMineStoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMineComplete, "method 'login'");
    rlMineCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderImg = null;
    target.tvMineName = null;
    target.tvPhone = null;
    target.tvCompany = null;
    target.tvGroup = null;
    target.tvPagesNum = null;
    target.tvResultNum = null;
    target.mRefreshLayout = null;
    target.tvNullLogo = null;

    // Clearing each listener releases the anonymous class and with it the captured fragment. The
    // row reference is then dropped as well.
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
    rlFeedBackView.setOnClickListener(null);
    rlFeedBackView = null;
    rlMineStoryView.setOnClickListener(null);
    rlMineStoryView = null;
    rlMineCompleteView.setOnClickListener(null);
    rlMineCompleteView = null;
  }
}
