/*
 * Binds the close-task screen's reason input, list and tips label onto a TaskCloseActivity with
 * Butter Knife, and clears them again on unbind. The one-argument constructor searches the
 * activity's whole window, so it must run after the content view is set. A missing or wrongly
 * typed view makes the lookup throw.
 */
package com.dravator.yuncai.mvp.ui.work.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravator.yuncai.R;

public class TaskCloseActivity_ViewBinding implements Unbinder {
  private TaskCloseActivity target;

  @UiThread
  public TaskCloseActivity_ViewBinding(TaskCloseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskCloseActivity_ViewBinding(TaskCloseActivity target, View source) {
    this.target = target;

    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCloseActivity target = this.target;
    // A second unbind fails here instead of passing silently, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etReason = null;
    target.mRecyclerView = null;
    target.tvTips = null;
  }
}
