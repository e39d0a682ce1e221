/*
 * Wires a TaskDetailFragment to its inflated layout. The constructor looks up each required view
 * by resource id, casts it to the declared widget type and assigns it to the fragment's field. For
 * four of these views it also installs a debouncing click listener that forwards to the fragment's
 * single onClick method. Those four views are also kept in fields of this class so that unbind can
 * detach their listeners. unbind may be called once, and it clears every fragment field and
 * listener set here.
 */
package com.dravator.yuncai.mvp.ui.work.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravator.yuncai.R;
import com.dravator.yuncai.mvp.ui.widget.TaskHistoryListView;

public class TaskDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private TaskDetailFragment target;

  /**
   * Holds the add-remark view so unbind can remove its listener; the three view fields below do
   * the same for the location icon and the two relate containers.
   */
  private View view2131297297;

  private View view2131296654;

  private View view2131296716;

  private View view2131296717;

  @UiThread
  public TaskDetailFragment_ViewBinding(final TaskDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field if the id is absent from source, so
    // a layout missing any of these views fails here instead of leaving a null field.
    target.ivTypeIcon = Utils.findRequiredViewAsType(source, R.id.iv_task_type_icon, "field 'ivTypeIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tvTitle'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_task_id, "field 'tvId'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_task_remark, "field 'tvRemark'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_task_time, "field 'tvTime'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_task_place, "field 'tvPlace'", TextView.class);
    target.tvRelatePeople = Utils.findRequiredViewAsType(source, R.id.tv_task_relate_people, "field 'tvRelatePeople'", TextView.class);
    target.tvRelateTopic = Utils.findRequiredViewAsType(source, R.id.tv_task_relate_topic, "field 'tvRelateTopic'", TextView.class);
    target.tvRelateClue = Utils.findRequiredViewAsType(source, R.id.tv_task_relate_clue, "field 'tvRelateClue'", TextView.class);
    // Clickable views are fetched untyped first because the same View is both cast into the field
    // and given a listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_add_remark, "field 'tvAddRemark' and method 'onClick'");
    target.tvAddRemark = Utils.castView(view, R.id.tv_add_remark, "field 'tvAddRemark'", TextView.class);
    view2131297297 = view;
    // Repeated taps in quick succession are debounced before doClick forwards the tapped view, so
    // onClick must tell the four sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.historyList = Utils.findRequiredViewAsType(source, R.id.list_task_history, "field 'historyList'", TaskHistoryListView.class);
    // The attachment list is bound from the generic recyclerView id, while the harvest list has
    // its own id.
    target.attachmentList = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'attachmentList'", RecyclerView.class);
    target.harvestList = Utils.findRequiredViewAsType(source, R.id.recyclerView_harvest, "field 'harvestList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_task_location, "field 'ivTaskLocation' and method 'onClick'");
    target.ivTaskLocation = Utils.castView(view, R.id.iv_task_location, "field 'ivTaskLocation'", ImageView.class);
    view2131296654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_relate_topic_container, "field 'llRelateTopicContainer' and method 'onClick'");
    target.llRelateTopicContainer = Utils.castView(view, R.id.ll_relate_topic_container, "field 'llRelateTopicContainer'", LinearLayout.class);
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_relate_clue_container, "field 'llRelateClueContainer' and method 'onClick'");
    target.llRelateClueContainer = Utils.castView(view, R.id.ll_relate_clue_container, "field 'llRelateClueContainer'", LinearLayout.class);
    view2131296716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAttachmentContainer = Utils.findRequiredViewAsType(source, R.id.ll_attachment_container, "field 'llAttachmentContainer'", LinearLayout.class);
    target.llHarvestContainer = Utils.findRequiredViewAsType(source, R.id.ll_harvest_container, "field 'llHarvestContainer'", LinearLayout.class);
    target.rlTaskListContainer = Utils.findRequiredViewAsType(source, R.id.rl_taskList_container, "field 'rlTaskListContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTypeIcon = null;
    target.tvTitle = null;
    target.tvId = null;
    target.tvRemark = null;
    target.tvTime = null;
    target.tvPlace = null;
    target.tvRelatePeople = null;
    target.tvRelateTopic = null;
    target.tvRelateClue = null;
    target.tvAddRemark = null;
    target.historyList = null;
    target.attachmentList = null;
    target.harvestList = null;
    target.ivTaskLocation = null;
    target.llRelateTopicContainer = null;
    target.llRelateClueContainer = null;
    target.llAttachmentContainer = null;
    target.llHarvestContainer = null;
    target.rlTaskListContainer = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from keeping
    // it reachable after unbinding.
    view2131297297.setOnClickListener(null);
    view2131297297 = null;
    view2131296654.setOnClickListener(null);
    view2131296654 = null;
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296716.setOnClickListener(null);
    view2131296716 = null;
  }
}
