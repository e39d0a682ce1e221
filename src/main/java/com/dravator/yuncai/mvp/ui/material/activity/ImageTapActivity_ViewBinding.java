/*
 * Binds ImageTapActivity's PhotoView and SubsamplingScaleImageView fields to their layout views
 * with ButterKnife and routes debounced clicks on the close view to closeOnClick. unbind nulls
 * those fields and removes the close listener, and calling it a second time throws.
 */
package com.dravator.yuncai.mvp.ui.material.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.dravator.yuncai.R;

import uk.co.senab.photoview.PhotoView;

public class ImageTapActivity_ViewBinding implements Unbinder {
  private ImageTapActivity target;

  /**
   * Holds the close view so unbind can detach its listener, since no activity field refers to that
   * view.
   */
  private View view7f0801ef;

  @UiThread
  public ImageTapActivity_ViewBinding(ImageTapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageTapActivity_ViewBinding(final ImageTapActivity target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.preview_image, "field 'imageView'", PhotoView.class);
    target.longImg = Utils.findRequiredViewAsType(source, R.id.longImg, "field 'longImg'", SubsamplingScaleImageView.class);
    // The close view is looked up only for its click handler, so no type cast is checked for it.
    view = Utils.findRequiredView(source, R.id.tvClose, "method 'closeOnClick'");
    view7f0801ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageTapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.longImg = null;

    view7f0801ef.setOnClickListener(null);
    view7f0801ef = null;
  }
}
