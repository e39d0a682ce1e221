/*
 * Connects TopicDetailFragment to its inflated layout. The constructor looks up each bound view by
 * id, stores it in the fragment's fields, and routes clicks on the related-clue row to the
 * fragment's onClick. unbind undoes both steps and can succeed only once per binding.
 */
package com.dravator.yuncai.mvp.ui.work.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class TopicDetailFragment_ViewBinding implements Unbinder {
    private TopicDetailFragment target;

    private View rlRelateClueView;

    @UiThread
    public TopicDetailFragment_ViewBinding(TopicDetailFragment target, View source) {
        this.target = target;

        // Each required lookup throws an IllegalStateException naming the field when the id is
        // missing or has the wrong type. A layout change that drops one of these views therefore
        // fails here at binding time.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
        target.tvClue = Utils.findRequiredViewAsType(source, R.id.tvClue, "field 'tvClue'", TextView.class);
        target.tvProcess = Utils.findRequiredViewAsType(source, R.id.tvProcess, "field 'tvProcess'", TextView.class);
        target.tvHeaderImg = Utils.findRequiredViewAsType(source, R.id.tvHeaderImg, "field 'tvHeaderImg'", TextView.class);
        target.ivHeaderImg = Utils.findRequiredViewAsType(source, R.id.ivHeaderImg, "field 'ivHeaderImg'", ImageView.class);
        target.taskList = Utils.findRequiredViewAsType(source, R.id.taskList, "field 'taskList'", TaskHistoryListView.class);
        target.llTaskListContainer = Utils.findRequiredViewAsType(source, R.id.ll_taskList_container, "field 'llTaskListContainer'", LinearLayout.class);
        // Keeps the row view in rlRelateClueView as well, so unbind can still detach its listener
        // after the fragment's field is cleared.
        View view = Utils.findRequiredView(source, R.id.rl_relate_clue_container, "field 'rlRelateClueContainer' and method 'onClick'");
        target.rlRelateClueContainer = Utils.castView(view, R.id.rl_relate_clue_container, "field 'rlRelateClueContainer'", RelativeLayout.class);
        rlRelateClueView = view;
        // Uses a debouncing listener, which drops rapid repeat taps before they reach the
        // fragment's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        TopicDetailFragment t = target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;


        t.tvTitle = null;
        t.tvUserName = null;
        t.tvDesc = null;
        t.tvClue = null;
        t.tvProcess = null;
        t.tvHeaderImg = null;
        t.ivHeaderImg = null;
        t.taskList = null;
        t.llTaskListContainer = null;
        t.rlRelateClueContainer = null;

        // Removing the listener releases the view's reference to the anonymous class, which
        // captures the fragment.
        rlRelateClueView.setOnClickListener(null);
        rlRelateClueView = null;

    }
}
