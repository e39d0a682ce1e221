/*
 * Binds the content LinearLayout in the image fragment's view to its package-visible mContent
 * field through ButterKnife, and unbind clears it again.
 */
package com.dravator.yuncai.mvp.ui.material.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravator.yuncai.R;

public class MaterialImgFragment_ViewBinding implements Unbinder {
  private MaterialImgFragment target;

  @UiThread
  public MaterialImgFragment_ViewBinding(MaterialImgFragment target, View source) {
    this.target = target;

    // Throws if the view tree has no R.id.content of type LinearLayout, so the layout must contain
    // one.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialImgFragment target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
  }
}
