/*
 * Connects ImageInfoActivity's annotated fields to views in its layout with ButterKnife and routes
 * clicks on the image to onImgClick. The constructor looks up each required view by id and fails
 * if one is missing or has the wrong type. unbind clears those fields and the click listener, so
 * the activity no longer holds the views.
 */
package com.dravator.yuncai.mvp.ui.material.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravator.yuncai.R;

public class ImageInfoActivity_ViewBinding implements Unbinder {
  private ImageInfoActivity target;

  /**
   * Kept so unbind can remove the click listener set on the image.
   */
  private View view7f08017a;

  @UiThread
  public ImageInfoActivity_ViewBinding(ImageInfoActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageInfoActivity_ViewBinding(final ImageInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivImg, "field 'ivImg' and method 'onImgClick'");
    target.ivImg = Utils.castView(view, R.id.ivImg, "field 'ivImg'", ImageView.class);
    view7f08017a = view;
    // The debouncing listener drops rapid repeat taps, so a quick burst opens the viewer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvCreator = Utils.findRequiredViewAsType(source, R.id.tvCreator, "field 'tvCreator'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvRatio = Utils.findRequiredViewAsType(source, R.id.tvRatio, "field 'tvRatio'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tvSize, "field 'tvSize'", TextView.class);
    target.tvImgType = Utils.findRequiredViewAsType(source, R.id.tvImgType, "field 'tvImgType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageInfoActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvTitle = null;
    target.tvCreator = null;
    target.tvCreateTime = null;
    target.tvRatio = null;
    target.tvSize = null;
    target.tvImgType = null;

    view7f08017a.setOnClickListener(null);
    view7f08017a = null;
  }
}
