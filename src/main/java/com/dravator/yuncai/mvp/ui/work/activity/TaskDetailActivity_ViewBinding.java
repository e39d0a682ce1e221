/*
 * Finds the task detail screen's close, update and urge text views and its bottom operation
 * containers in a view tree, and assigns them to fields of the given TaskDetailActivity. Clicks on
 * the three text views are all routed to the activity's single onClick. The one-argument
 * constructor searches the window's decor view. unbind may be called once: it nulls the activity's
 * fields and detaches the listeners, and a second call throws IllegalStateException.
 */
package com.dravator.yuncai.mvp.ui.work.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravator.yuncai.R;

public class TaskDetailActivity_ViewBinding implements Unbinder {
  private TaskDetailActivity target;

  /**
   * Kept so that unbind can still reach the three clickable views to detach their listeners after
   * the activity's own fields have been nulled.
   */
  private View tvCloseTaskView,tvUpdateTaskView,tvUrgeTaskView;

  @UiThread
  public TaskDetailActivity_ViewBinding(TaskDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDetailActivity_ViewBinding(final TaskDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the id is missing, and the quoted string names the field
    // and method in that failure message.
    view = Utils.findRequiredView(source, R.id.tv_close_task, "field 'tvClose' and method 'onClick'");
    target.tvClose = Utils.castView(view, R.id.tv_close_task, "field 'tvClose'", TextView.class);
    tvCloseTaskView = view;
    // The three listeners are identical and pass the clicked view through, so the activity's
    // onClick has to tell the buttons apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update_task, "field 'tvUpdate' and method 'onClick'");
    target.tvUpdate = Utils.castView(view, R.id.tv_update_task, "field 'tvUpdate'", TextView.class);
    tvUpdateTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_urge_task, "field 'tvUrge' and method 'onClick'");
    target.tvUrge = Utils.castView(view, R.id.tv_urge_task, "field 'tvUrge'", TextView.class);
    tvUrgeTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View with no type check, unlike the three containers below, which must be
    // LinearLayouts.
    target.llBottomWrapper = Utils.findRequiredView(source, R.id.rl_task_operate_container, "field 'llBottomWrapper'");
    target.llCloseContainer = Utils.findRequiredViewAsType(source, R.id.ll_close_container, "field 'llCloseContainer'", LinearLayout.class);
    target.llUrgeContainer = Utils.findRequiredViewAsType(source, R.id.ll_urge_container, "field 'llUrgeContainer'", LinearLayout.class);
    target.llUpdateContainer = Utils.findRequiredViewAsType(source, R.id.ll_update_container, "field 'llUpdateContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailActivity target = this.target;
    // A null target marks the binding as already cleared, which makes repeated unbind calls fail
    // loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClose = null;
    target.tvUpdate = null;
    target.tvUrge = null;
    target.llBottomWrapper = null;
    target.llCloseContainer = null;
    target.llUrgeContainer = null;
    target.llUpdateContainer = null;

    // Detaching the listeners drops the anonymous listeners' reference to the activity, even if
    // the views themselves outlive it.
    tvCloseTaskView.setOnClickListener(null);
    tvCloseTaskView = null;
    tvUpdateTaskView.setOnClickListener(null);
    tvUpdateTaskView = null;
    tvUrgeTaskView.setOnClickListener(null);
    tvUrgeTaskView = null;
  }
}
