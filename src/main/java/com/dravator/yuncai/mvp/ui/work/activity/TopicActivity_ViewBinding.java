/*
 * Finds the topic screen's segment tab, state tab row and the mine and all pagers in a view tree,
 * and assigns them to TopicActivity's fields. The one-argument constructor searches the window's
 * decor view. No click listeners are attached. unbind clears those fields and the stored target,
 * and a second call throws IllegalStateException.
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

public class TopicActivity_ViewBinding implements Unbinder {
  private TopicActivity target;

  @UiThread
  public TopicActivity_ViewBinding(TopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicActivity_ViewBinding(TopicActivity target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the quoted field, if the id is missing or the view is not
    // of the expected class.
    target.mTabType = Utils.findRequiredViewAsType(source, R.id.tab_types, "field 'mTabType'", SegmentTabLayout.class);
    target.mTabState = Utils.findRequiredViewAsType(source, R.id.tab_states, "field 'mTabState'", CommonTabLayout.class);
    target.mViewPager_myTopic = Utils.findRequiredViewAsType(source, R.id.viewPager_my_topic, "field 'mViewPager_myTopic'", ViewPager.class);
    target.mViewPager_allTopic = Utils.findRequiredViewAsType(source, R.id.viewPager_all_topic, "field 'mViewPager_allTopic'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicActivity target = this.target;
    // A null target marks the binding as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabType = null;
    target.mTabState = null;
    target.mViewPager_myTopic = null;
    target.mViewPager_allTopic = null;
  }
}
