/*
 * Ties ApproveNewsActivity's three bottom buttons and its menu container to views under a source
 * view, and sends clicks on all three buttons to the single onBtnClick, which switches on the view
 * id. The clicked views are also kept in their own fields, so unbind can detach their listeners
 * after it clears the activity's fields.
 */
package com.dravator.yuncai.mvp.ui.work.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravator.yuncai.R;

/**
 * 审阅详情
 */
public class ApproveNewsActivity_ViewBinding implements Unbinder {
  private ApproveNewsActivity target;

  private View view2131297212;

  private View view2131297269;

  private View view2131297270;

  @UiThread
  public ApproveNewsActivity_ViewBinding(ApproveNewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApproveNewsActivity_ViewBinding(final ApproveNewsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvAudit, "field 'tvAudit' and method 'onBtnClick'");
    target.tvAudit = Utils.castView(view, R.id.tvAudit, "field 'tvAudit'", TextView.class);
    view2131297212 = view;
    // Clicks pass through a debouncing listener before they reach onBtnClick, and it holds back a
    // repeated click that arrives before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReEdit, "field 'tvReEdit' and method 'onBtnClick'");
    target.tvReEdit = Utils.castView(view, R.id.tvReEdit, "field 'tvReEdit'", TextView.class);
    view2131297269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRefundNews, "field 'tvRefundNews' and method 'onBtnClick'");
    target.tvRefundNews = Utils.castView(view, R.id.tvRefundNews, "field 'tvRefundNews'", TextView.class);
    view2131297270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnClick(clicked);
      }
    });
      // The container gets no click listener, so it is not kept in a separate field the way the
      // buttons are.
      target.rlBottomContainer = Utils.findRequiredViewAsType(source, R.id.rlBottomMenu, "field 'rlBottomContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApproveNewsActivity target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAudit = null;
    target.tvReEdit = null;
    target.tvRefundNews = null;

      target.rlBottomContainer = null;

    // Listeners are removed through the stored views, because the target's fields were nulled just
    // above, and each stored view is then dropped.
    view2131297212.setOnClickListener(null);
    view2131297212 = null;
    view2131297269.setOnClickListener(null);
    view2131297269 = null;
    view2131297270.setOnClickListener(null);
    view2131297270 = null;
  }
}
