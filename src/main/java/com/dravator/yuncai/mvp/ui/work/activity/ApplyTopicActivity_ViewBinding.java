/*
 * Binds ApplyTopicActivity's views and clicks. The constructor looks up the four views by id,
 * stores them in the activity's fields, and puts debouncing listeners on the principal and clue
 * rows that both call onBtnClick, which branches on the view id. Required lookups throw when a
 * view is missing or has another type. unbind undoes this by clearing the fields and listeners,
 * and because it clears target first, a second call throws IllegalStateException.
 */
package com.dravator.yuncai.mvp.ui.work.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravator.yuncai.R;

public class ApplyTopicActivity_ViewBinding implements Unbinder {
  private ApplyTopicActivity target;

  /**
   * The clickable rows are kept here so unbind can remove their listeners.
   */
  private View view2131296851;

  private View view2131296839;

  @UiThread
  public ApplyTopicActivity_ViewBinding(ApplyTopicActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyTopicActivity_ViewBinding(final ApplyTopicActivity target, View source) {
    this.target = target;

    View view;
    target.etApplyTitle = Utils.findRequiredViewAsType(source, R.id.etApplyTitle, "field 'etApplyTitle'", EditText.class);
    target.etDemo = Utils.findRequiredViewAsType(source, R.id.etDemo, "field 'etDemo'", EditText.class);
    target.tvTeamLead = Utils.findRequiredViewAsType(source, R.id.tvTeamLead, "field 'tvTeamLead'", TextView.class);
    target.tvClue = Utils.findRequiredViewAsType(source, R.id.tvClue, "field 'tvClue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlPrincipal, "method 'onBtnClick'");
    view2131296851 = view;
    // A debouncing listener ignores further clicks until its posted re-enable runs, which keeps
    // double taps from opening a picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlClue, "method 'onBtnClick'");
    view2131296839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyTopicActivity target = this.target;
    // target doubles as the bound flag; clearing it next makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etApplyTitle = null;
    target.etDemo = null;
    target.tvTeamLead = null;
    target.tvClue = null;

    view2131296851.setOnClickListener(null);
    view2131296851 = null;
    view2131296839.setOnClickListener(null);
    view2131296839 = null;
  }
}
