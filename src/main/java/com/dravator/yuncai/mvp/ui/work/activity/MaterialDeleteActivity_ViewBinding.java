/*
 * Binds the delete icon and the bottom container of MaterialDeleteActivity to its fields and
 * routes icon clicks to the activity's onClick through a debouncing listener. unbind clears those
 * fields and the click listener and may run only once per binding.
 */
package com.dravator.yuncai.mvp.ui.work.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravator.yuncai.R;

public class MaterialDeleteActivity_ViewBinding implements Unbinder {
  private MaterialDeleteActivity target;

  private View view2131296634;

  @UiThread
  public MaterialDeleteActivity_ViewBinding(MaterialDeleteActivity target) {
    // Binds against the window's decor view, so it must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialDeleteActivity_ViewBinding(final MaterialDeleteActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this view; the message names the field and the method that need
    // it.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    view2131296634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBottomContainer = Utils.findRequiredViewAsType(source, R.id.rl_delete_container, "field 'rlBottomContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialDeleteActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDelete = null;
    target.rlBottomContainer = null;

    view2131296634.setOnClickListener(null);
    view2131296634 = null;
  }
}
