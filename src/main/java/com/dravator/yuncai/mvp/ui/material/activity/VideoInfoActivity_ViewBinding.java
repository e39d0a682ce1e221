/*
 * Connects VideoInfoActivity's player and eleven text fields to the views of its layout and clears
 * them again on unbind. The one-argument constructor searches from the window's decor view, so the
 * content view must already be set when it runs. Each field is looked up by id and type-checked,
 * and unbind nulls every field so the activity no longer holds the views.
 */
package com.dravator.yuncai.mvp.ui.material.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravator.gsyplayer.LiveGSYVideoPlayer;
import com.dravator.yuncai.R;

public class VideoInfoActivity_ViewBinding implements Unbinder {
  private VideoInfoActivity target;

  @UiThread
  public VideoInfoActivity_ViewBinding(VideoInfoActivity target) {
    // Uses the window's decor view as the search root, so any view in the whole window can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoInfoActivity_ViewBinding(VideoInfoActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is absent or the view has another
    // type, so a layout missing any of these ids fails at bind time instead of leaving a null
    // field.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.gsyVideo, "field 'videoPlayer'", LiveGSYVideoPlayer.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvCreator = Utils.findRequiredViewAsType(source, R.id.tvCreator, "field 'tvCreator'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvRatio = Utils.findRequiredViewAsType(source, R.id.tvRatio, "field 'tvRatio'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tvSize, "field 'tvSize'", TextView.class);
    target.tvVideoType = Utils.findRequiredViewAsType(source, R.id.tvVideoType, "field 'tvVideoType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvEncoding = Utils.findRequiredViewAsType(source, R.id.tvEncoding, "field 'tvEncoding'", TextView.class);
    target.tvKbps = Utils.findRequiredViewAsType(source, R.id.tvKbps, "field 'tvKbps'", TextView.class);
    target.tvAudioEncoding = Utils.findRequiredViewAsType(source, R.id.tvAudioEncoding, "field 'tvAudioEncoding'", TextView.class);
    target.tvAudioSample = Utils.findRequiredViewAsType(source, R.id.tvAudioSample, "field 'tvAudioSample'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoInfoActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the activity is dropped even as its views are released.
    this.target = null;

    target.videoPlayer = null;
    target.tvTitle = null;
    target.tvCreator = null;
    target.tvCreateTime = null;
    target.tvRatio = null;
    target.tvSize = null;
    target.tvVideoType = null;
    target.tvTime = null;
    target.tvEncoding = null;
    target.tvKbps = null;
    target.tvAudioEncoding = null;
    target.tvAudioSample = null;
  }
}
