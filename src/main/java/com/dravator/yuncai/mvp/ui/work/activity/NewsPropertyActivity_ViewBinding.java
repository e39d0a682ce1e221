/*
 * Binds NewsPropertyActivity's layout views to the activity's fields with ButterKnife and routes
 * taps on six container rows to the activity's single onClick. The constructor looks up each view
 * by id under a source view. It fails if a required view is absent or of the wrong class, and it
 * keeps the six clickable views in its own fields. unbind reverses this: it clears every bound
 * field, detaches the six listeners and drops its reference to the activity. It may run only once
 * per binding.
 */
package com.dravator.yuncai.mvp.ui.work.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravator.yuncai.R;
import com.dravator.yuncai.mvp.ui.widget.MyNestedScrollView;
import com.dravator.yuncai.mvp.ui.widget.SwitchButton;
import com.dravator.yuncai.mvp.ui.widget.TaskHistoryListView;

public class NewsPropertyActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, which becomes null after unbind; that null is how a second unbind is
   * detected.
   */
  private NewsPropertyActivity target;

  /**
   * Kept only so unbind can remove the listener from the time row, and the next five fields do the
   * same for the column, sub-column, topic, clue and task rows.
   */
  private View view2131296876;

  private View view2131296859;

  private View view2131296870;

  private View view2131296869;

  private View view2131296867;

  private View view2131296868;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  @UiThread
  public NewsPropertyActivity_ViewBinding(NewsPropertyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source can be any view that contains these ids. A missing id or a view of another class
   * throws during construction, and no later field is bound.
   */
  @UiThread
  public NewsPropertyActivity_ViewBinding(final NewsPropertyActivity target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyNestedScrollView.class);
    // Fetched as a plain View first, so the same object can be cast into the field, stored for
    // unbind and given a click listener.
    view = Utils.findRequiredView(source, R.id.rl_time_container, "field 'rlTime' and method 'onClick'");
    target.rlTime = Utils.castView(view, R.id.rl_time_container, "field 'rlTime'", RelativeLayout.class);
    view2131296876 = view;
    // DebouncingOnClickListener ignores further taps until the main thread has handled the
    // previous one, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six rows share this one onClick, so the activity has to tell them apart by the view
        // passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_column_container, "field 'rlColumn' and method 'onClick'");
    target.rlColumn = Utils.castView(view, R.id.rl_column_container, "field 'rlColumn'", RelativeLayout.class);
    view2131296859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sub_column_container, "field 'rlSubColumn' and method 'onClick'");
    target.rlSubColumn = Utils.castView(view, R.id.rl_sub_column_container, "field 'rlSubColumn'", RelativeLayout.class);
    view2131296870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_relate_topic_container, "field 'rlRelateTopic' and method 'onClick'");
    target.rlRelateTopic = Utils.castView(view, R.id.rl_relate_topic_container, "field 'rlRelateTopic'", RelativeLayout.class);
    view2131296869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_relate_clue_container, "field 'rlRelateCLue' and method 'onClick'");
    target.rlRelateCLue = Utils.castView(view, R.id.rl_relate_clue_container, "field 'rlRelateCLue'", RelativeLayout.class);
    view2131296867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_relate_task_container, "field 'rlRelateTask' and method 'onClick'");
    target.rlRelateTask = Utils.castView(view, R.id.rl_relate_task_container, "field 'rlRelateTask'", RelativeLayout.class);
    view2131296868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views get no listeners. They need no stored reference, and unbind only clears
    // their fields.
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvAuthorWatch = Utils.findRequiredViewAsType(source, R.id.tv_author_right, "field 'tvAuthorWatch'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTimeWatch = Utils.findRequiredViewAsType(source, R.id.tv_time_right, "field 'tvTimeWatch'", TextView.class);
    target.tvSourceWatch = Utils.findRequiredViewAsType(source, R.id.tv_source_right, "field 'tvSourceWatch'", TextView.class);
    target.tvColumn = Utils.findRequiredViewAsType(source, R.id.tv_column, "field 'tvColumn'", TextView.class);
    target.tvColumnWatch = Utils.findRequiredViewAsType(source, R.id.tv_column_right, "field 'tvColumnWatch'", TextView.class);
    target.tvSubColumn = Utils.findRequiredViewAsType(source, R.id.tv_sub_column, "field 'tvSubColumn'", TextView.class);
    target.tvSubColumnWatch = Utils.findRequiredViewAsType(source, R.id.tv_sub_column_right, "field 'tvSubColumnWatch'", TextView.class);
    target.tvRelateTopic = Utils.findRequiredViewAsType(source, R.id.tv_relate_topic, "field 'tvRelateTopic'", TextView.class);
    target.tvRelateTopicWatch = Utils.findRequiredViewAsType(source, R.id.tv_relate_topic_right, "field 'tvRelateTopicWatch'", TextView.class);
    target.tvRelateClue = Utils.findRequiredViewAsType(source, R.id.tv_relate_clue, "field 'tvRelateClue'", TextView.class);
    target.tvRelateClueWatch = Utils.findRequiredViewAsType(source, R.id.tv_relate_clue_right, "field 'tvRelateClueWatch'", TextView.class);
    target.tvRelateTask = Utils.findRequiredViewAsType(source, R.id.tv_relate_task, "field 'tvRelateTask'", TextView.class);
    target.tvRelateTaskWatch = Utils.findRequiredViewAsType(source, R.id.tv_relate_task_right, "field 'tvRelateTaskWatch'", TextView.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history_list, "field 'tvHistory'", TextView.class);
    target.tvAddPic = Utils.findRequiredViewAsType(source, R.id.tv_add_pic, "field 'tvAddPic'", TextView.class);
    target.tvRemarkComment = Utils.findRequiredViewAsType(source, R.id.tv_comment_remark, "field 'tvRemarkComment'", TextView.class);
    target.tvRemarkOriginal = Utils.findRequiredViewAsType(source, R.id.tv_original_remark, "field 'tvRemarkOriginal'", TextView.class);
    target.tvRemarkSpecial = Utils.findRequiredViewAsType(source, R.id.tv_special_remark, "field 'tvRemarkSpecial'", TextView.class);
    target.tvRemarkShare = Utils.findRequiredViewAsType(source, R.id.tv_share_remark, "field 'tvRemarkShare'", TextView.class);
    target.etSource = Utils.findRequiredViewAsType(source, R.id.et_source, "field 'etSource'", EditText.class);
    target.sbComment = Utils.findRequiredViewAsType(source, R.id.sb_comment, "field 'sbComment'", SwitchButton.class);
    target.sbOriginal = Utils.findRequiredViewAsType(source, R.id.sb_original, "field 'sbOriginal'", SwitchButton.class);
    target.sbSpecial = Utils.findRequiredViewAsType(source, R.id.sb_special, "field 'sbSpecial'", SwitchButton.class);
    target.sbShare = Utils.findRequiredViewAsType(source, R.id.sb_share, "field 'sbShare'", SwitchButton.class);
    target.ivRightAuthor = Utils.findRequiredViewAsType(source, R.id.iv_author_rightIcon, "field 'ivRightAuthor'", ImageView.class);
    target.ivRightTime = Utils.findRequiredViewAsType(source, R.id.iv_time_rightIcon, "field 'ivRightTime'", ImageView.class);
    target.ivRightSrouce = Utils.findRequiredViewAsType(source, R.id.iv_source_rightIcon, "field 'ivRightSrouce'", ImageView.class);
    target.ivRightColumn = Utils.findRequiredViewAsType(source, R.id.iv_column_rightIcon, "field 'ivRightColumn'", ImageView.class);
    target.ivRightSubColumn = Utils.findRequiredViewAsType(source, R.id.iv_sub_column_rightIcon, "field 'ivRightSubColumn'", ImageView.class);
    target.ivRightTopic = Utils.findRequiredViewAsType(source, R.id.iv_relate_topic_rightIcon, "field 'ivRightTopic'", ImageView.class);
    target.ivRightClue = Utils.findRequiredViewAsType(source, R.id.iv_relate_clue_rightIcon, "field 'ivRightClue'", ImageView.class);
    target.ivRightTask = Utils.findRequiredViewAsType(source, R.id.iv_relate_task_rightIcon, "field 'ivRightTask'", ImageView.class);
    target.photoList = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'photoList'", RecyclerView.class);
    target.historyList = Utils.findRequiredViewAsType(source, R.id.historyListView, "field 'historyList'", TaskHistoryListView.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version, so the clearing
   * below still happens.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewsPropertyActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, and the rest of the method works through the local copy.
    this.target = null;

    // Nulling every bound field releases the views from the activity, and any later use of them in
    // the activity throws a NullPointerException.
    target.scrollView = null;
    target.rlTime = null;
    target.rlColumn = null;
    target.rlSubColumn = null;
    target.rlRelateTopic = null;
    target.rlRelateCLue = null;
    target.rlRelateTask = null;
    target.tvAuthor = null;
    target.tvAuthorWatch = null;
    target.tvTime = null;
    target.tvTimeWatch = null;
    target.tvSourceWatch = null;
    target.tvColumn = null;
    target.tvColumnWatch = null;
    target.tvSubColumn = null;
    target.tvSubColumnWatch = null;
    target.tvRelateTopic = null;
    target.tvRelateTopicWatch = null;
    target.tvRelateClue = null;
    target.tvRelateClueWatch = null;
    target.tvRelateTask = null;
    target.tvRelateTaskWatch = null;
    target.tvHistory = null;
    target.tvAddPic = null;
    target.tvRemarkComment = null;
    target.tvRemarkOriginal = null;
    target.tvRemarkSpecial = null;
    target.tvRemarkShare = null;
    target.etSource = null;
    target.sbComment = null;
    target.sbOriginal = null;
    target.sbSpecial = null;
    target.sbShare = null;
    target.ivRightAuthor = null;
    target.ivRightTime = null;
    target.ivRightSrouce = null;
    target.ivRightColumn = null;
    target.ivRightSubColumn = null;
    target.ivRightTopic = null;
    target.ivRightClue = null;
    target.ivRightTask = null;
    target.photoList = null;
    target.historyList = null;

    // Removing each listener drops the anonymous listener's reference back to the activity, and
    // then the stored view itself is released.
    view2131296876.setOnClickListener(null);
    view2131296876 = null;
    view2131296859.setOnClickListener(null);
    view2131296859 = null;
    view2131296870.setOnClickListener(null);
    view2131296870 = null;
    view2131296869.setOnClickListener(null);
    view2131296869 = null;
    view2131296867.setOnClickListener(null);
    view2131296867 = null;
    view2131296868.setOnClickListener(null);
    view2131296868 = null;
  }
}
