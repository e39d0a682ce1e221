/*
 * Binds TopicDetailActivity's annotated views by id and routes clicks on both bottom buttons to
 * its onClick, and unbind clears all of this again. The constructor must run before any bound
 * field is used. unbind may run only once, since a second call finds target already null and
 * throws.
 */
package com.dravator.yuncai.mvp.ui.work.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.dravator.yuncai.R;
import com.dravator.yuncai.mvp.ui.widget.ExpendViewPager;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  private TopicDetailActivity target;

  private View btnFinishView;
  private View btnBackView;

  @UiThread
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
    // Without an explicit root, lookups start from the window's decor view, so the content layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is absent from the layout, so every bound view must
    // exist in it.
    view = Utils.findRequiredView(source, R.id.btnFinish, "field 'btnFinish' and method 'onClick'");
    target.btnFinish = Utils.castView(view, R.id.btnFinish, "field 'btnFinish'", Button.class);
    btnFinishView = view;
    // Clicks pass through a debouncing listener, so rapid repeated taps are filtered before
    // onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", Button.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivMenuArrow = Utils.findRequiredViewAsType(source, R.id.ivMenuArrow, "field 'ivMenuArrow'", ImageView.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab_topic_detail, "field 'mTab'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ExpendViewPager.class);
    target.llBottomContainer = Utils.findRequiredViewAsType(source, R.id.llComplete, "field 'llBottomContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFinish = null;
    target.btnBack = null;
    target.ivMenuArrow = null;
    target.mTab = null;
    target.viewPager = null;
    target.llBottomContainer = null;

    // The click listeners are removed from the kept button views, so those views no longer call
    // into the activity.
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
