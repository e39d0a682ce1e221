/*
 * Extends the task close binding for the topic close screen. The parent binds its own fields
 * first, then the topic name text view is bound. unbind clears that field and then delegates to
 * the parent's unbind. A second call throws IllegalStateException.
 */
package com.dravator.yuncai.mvp.ui.work.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dravator.yuncai.R;

public class TopicCloseActivity_ViewBinding extends TaskCloseActivity_ViewBinding {
  private TopicCloseActivity target;

  @UiThread
  public TopicCloseActivity_ViewBinding(TopicCloseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicCloseActivity_ViewBinding(TopicCloseActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTopicValue = Utils.findRequiredViewAsType(source, R.id.tvTopicValue, "field 'tvTopicValue'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicCloseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The subclass field is cleared before super.unbind, which clears the parent's fields and
    // throws itself if already cleared.
    target.tvTopicValue = null;

    super.unbind();
  }
}
