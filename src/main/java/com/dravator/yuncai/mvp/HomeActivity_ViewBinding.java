/*
 * Binds HomeActivity's view pager and tab layout by looking up R.id.viewPager_home and
 * R.id.tab_layout in a source view, which is the window's decor view by default, and casting each
 * to its field type. unbind nulls both fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.dravator.yuncai.mvp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.dravator.yuncai.R;
import com.dravator.yuncai.mvp.ui.widget.NoScrollViewPager;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // The field names in the messages only label the lookup; a missing view or a wrong type makes
    // the lookup throw.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_home, "field 'mViewPager'", NoScrollViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
