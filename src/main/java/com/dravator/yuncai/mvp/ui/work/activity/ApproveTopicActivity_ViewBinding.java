/*
 * Connects the activity's annotated view fields to views found under a root view, sends clicks
 * from both buttons to its single onClick, and undoes all of this in unbind.
 */
package com.dravator.yuncai.mvp.ui.work.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.dravator.yuncai.R;

public class ApproveTopicActivity_ViewBinding implements Unbinder {
  private ApproveTopicActivity target;

  /**
   * Both button views are kept so that unbind can remove their click listeners after the
   * activity's own fields are cleared.
   */
  private View mSendBackClickView;

  private View mPassClickView;

  @UiThread
  public ApproveTopicActivity_ViewBinding(ApproveTopicActivity target) {
    // With no root view given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApproveTopicActivity_ViewBinding(final ApproveTopicActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing or the
    // view has the wrong type, so the layout must contain all six ids.
    target.mTabState = Utils.findRequiredViewAsType(source, R.id.tab_states, "field 'mTabState'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ivMenuArrow = Utils.findRequiredViewAsType(source, R.id.ivMenuArrow, "field 'ivMenuArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnSendBack, "field 'mBtnSendBack' and method 'onClick'");
    target.mBtnSendBack = Utils.castView(view, R.id.btnSendBack, "field 'mBtnSendBack'", Button.class);
    mSendBackClickView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, which
    // keeps a double tap from opening two confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPass, "field 'mBtnPass' and method 'onClick'");
    target.mBtnPass = Utils.castView(view, R.id.btnPass, "field 'mBtnPass'", Button.class);
    mPassClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'mRlBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApproveTopicActivity target = this.target;
    // Clearing target first makes any second unbind call throw instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabState = null;
    target.viewPager = null;
    target.ivMenuArrow = null;
    target.mBtnSendBack = null;
    target.mBtnPass = null;
    target.mRlBottom = null;

    mSendBackClickView.setOnClickListener(null);
    mSendBackClickView = null;
    mPassClickView.setOnClickListener(null);
    mPassClickView = null;
  }
}
