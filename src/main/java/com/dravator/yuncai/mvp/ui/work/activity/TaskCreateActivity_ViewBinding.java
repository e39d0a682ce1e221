/*
 * Connects TaskCreateActivity's form views to its fields with Butter Knife and routes seven of
 * them to the activity's single onClick method: the type, deadline, executor, topic and clue rows,
 * the location icon and the create button. Construction finds every view under the given root and
 * throws if one is absent or of the wrong type. Unbind reverses this by nulling the activity's
 * fields and then detaching the listeners it installed, reaching those listeners only through the
 * click views saved here.
 */
package com.dravator.yuncai.mvp.ui.work.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravator.yuncai.R;

public class TaskCreateActivity_ViewBinding implements Unbinder {
  private TaskCreateActivity target;

  /**
   * Each clickable view is kept here, apart from the activity field, so unbind can still detach
   * its listener after the activity's fields are nulled.
   */
  private View rlTypeClickView;
  private View rlDeadTimeClickView;
  private View rlExecutePeopleClickView;
  private View rlRelateTopicClickView;
  private View rlRelateClueClickView;
  private View ivLocationClickView;
  private View btnCreateClickView;

  @UiThread
  public TaskCreateActivity_ViewBinding(TaskCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskCreateActivity_ViewBinding(final TaskCreateActivity target, View source) {
    this.target = target;

    View view;
    // A plain lookup comes first and then a checked cast, so the same view object both fills the
    // typed field and receives the listener; the description string names both uses and goes into
    // the error if the id is absent.
    view = Utils.findRequiredView(source, R.id.rl_task_type_container, "field 'rlType' and method 'onClick'");
    target.rlType = Utils.castView(view, R.id.rl_task_type_container, "field 'rlType'", RelativeLayout.class);
    rlTypeClickView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it after the
    // first one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dead_time_container, "field 'rlDeadTime' and method 'onClick'");
    target.rlDeadTime = Utils.castView(view, R.id.rl_dead_time_container, "field 'rlDeadTime'", RelativeLayout.class);
    rlDeadTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_execute_people_container, "field 'rlExecutePeople' and method 'onClick'");
    target.rlExecutePeople = Utils.castView(view, R.id.rl_execute_people_container, "field 'rlExecutePeople'", RelativeLayout.class);
    rlExecutePeopleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_relate_topic_container, "field 'rlRelateTopic' and method 'onClick'");
    target.rlRelateTopic = Utils.castView(view, R.id.rl_relate_topic_container, "field 'rlRelateTopic'", RelativeLayout.class);
    rlRelateTopicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_relate_clue_container, "field 'rlRelateClue' and method 'onClick'");
    target.rlRelateClue = Utils.castView(view, R.id.rl_relate_clue_container, "field 'rlRelateClue'", RelativeLayout.class);
    rlRelateClueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These text and edit fields only show or collect values, so they are bound without listeners
    // and need nothing but nulling on unbind.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'tvType'", TextView.class);
    target.tvDeadTime = Utils.findRequiredViewAsType(source, R.id.tv_dead_time, "field 'tvDeadTime'", TextView.class);
    target.tvExecutePeople = Utils.findRequiredViewAsType(source, R.id.tv_execute_people, "field 'tvExecutePeople'", TextView.class);
    target.tvRelateTopic = Utils.findRequiredViewAsType(source, R.id.tv_relate_topic, "field 'tvRelateTopic'", TextView.class);
    target.tvRelateClue = Utils.findRequiredViewAsType(source, R.id.tv_relate_clue, "field 'tvRelateClue'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_task_remark, "field 'etRemark'", EditText.class);
    target.etPlace = Utils.findRequiredViewAsType(source, R.id.et_place_input, "field 'etPlace'", EditText.class);
    // Only the location icon is clickable; the topic row's right icon bound just below is for
    // display only.
    view = Utils.findRequiredView(source, R.id.iv_place_rightIcon, "field 'ivLocation' and method 'onClick'");
    target.ivLocation = Utils.castView(view, R.id.iv_place_rightIcon, "field 'ivLocation'", ImageView.class);
    ivLocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivRelateTopicRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_relate_topic_rightIcon, "field 'ivRelateTopicRightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_create, "field 'btnCreate' and method 'onClick'");
    target.btnCreate = Utils.castView(view, R.id.btn_create, "field 'btnCreate'", Button.class);
    btnCreateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The accessory list is bound from the generic recyclerView id, so the first view with that id
    // found under source is the one used.
    target.rvAccessoryList = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvAccessoryList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCreateActivity target = this.target;
    // Unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlType = null;
    target.rlDeadTime = null;
    target.rlExecutePeople = null;
    target.rlRelateTopic = null;
    target.rlRelateClue = null;
    target.tvType = null;
    target.tvDeadTime = null;
    target.tvExecutePeople = null;
    target.tvRelateTopic = null;
    target.tvRelateClue = null;
    target.etRemark = null;
    target.etPlace = null;
    target.ivLocation = null;
    target.ivRelateTopicRightIcon = null;
    target.btnCreate = null;
    target.rvAccessoryList = null;

    // Detaching each listener drops the anonymous classes that hold the activity, and the saved
    // views are then nulled so this binding keeps no view alive.
    rlTypeClickView.setOnClickListener(null);
    rlTypeClickView = null;
    rlDeadTimeClickView.setOnClickListener(null);
    rlDeadTimeClickView = null;
    rlExecutePeopleClickView.setOnClickListener(null);
    rlExecutePeopleClickView = null;
    rlRelateTopicClickView.setOnClickListener(null);
    rlRelateTopicClickView = null;
    rlRelateClueClickView.setOnClickListener(null);
    rlRelateClueClickView = null;
    ivLocationClickView.setOnClickListener(null);
    ivLocationClickView = null;
    btnCreateClickView.setOnClickListener(null);
    btnCreateClickView = null;
  }
}
