/*
 * Binds and releases AddRemarkActivity's comment field and its counter label. The one-argument
 * constructor uses the window's decor view as the root for the lookup. Each lookup fails if the id
 * is missing or the view has another type, and unbind clears both fields and the target, so
 * calling it a second time throws.
 */
package com.dravator.yuncai.mvp.ui.material.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravator.yuncai.R;

public class AddRemarkActivity_ViewBinding implements Unbinder {
  private AddRemarkActivity target;

  @UiThread
  public AddRemarkActivity_ViewBinding(AddRemarkActivity target) {
    // The decor view holds the whole window, so ids set through setContentView can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRemarkActivity_ViewBinding(AddRemarkActivity target, View source) {
    this.target = target;

    target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tvCommentNum, "field 'tvCommentNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddRemarkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etComment = null;
    target.tvCommentNum = null;
  }
}
