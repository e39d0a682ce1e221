/*
 * Binds the layout's rlTreeRoot view to the activity's mTreeContainer field, using the window's
 * decor view as the search root by default. unbind clears both the field and the stored target, so
 * a second call throws IllegalStateException.
 */
package com.dravator.yuncai.mvp.ui.work.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravator.yuncai.R;

public class ColumnListActivity_ViewBinding implements Unbinder {
  private ColumnListActivity target;

  @UiThread
  public ColumnListActivity_ViewBinding(ColumnListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColumnListActivity_ViewBinding(ColumnListActivity target, View source) {
    this.target = target;

    // Fails with an error that names the field if the view is missing or is not a RelativeLayout.
    target.mTreeContainer = Utils.findRequiredViewAsType(source, R.id.rlTreeRoot, "field 'mTreeContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTreeContainer = null;
  }
}
