/*
 * Binds ApproveTopicDetailFragment's view fields to a layout and later clears them. The
 * constructor finds each required ID in the source view, casts it to the expected type and throws
 * if it is missing. It also routes clicks on the clue row to onClueClick through a debouncing
 * listener. unbind nulls every bound field and detaches that listener, and a second unbind throws.
 */
package com.dravator.yuncai.mvp.ui.work.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravator.yuncai.R;
import com.dravator.yuncai.mvp.ui.widget.TaskHistoryListView;

public class ApproveTopicDetailFragment_ViewBinding implements Unbinder {
    private ApproveTopicDetailFragment target;

    /**
     * Kept so that unbind can detach the click listener after the fragment's field has been
     * nulled.
     */
    private View rlClueView;

    @UiThread
    public ApproveTopicDetailFragment_ViewBinding(final ApproveTopicDetailFragment target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
        target.tvClue = Utils.findRequiredViewAsType(source, R.id.tvClue, "field 'tvClue'", TextView.class);
        target.tvTeamLead = Utils.findRequiredViewAsType(source, R.id.tvTeamLead, "field 'tvTeamLead'", TextView.class);
        target.tvProcess = Utils.findRequiredViewAsType(source, R.id.tvProcess, "field 'tvProcess'", TextView.class);
        target.llTaskListContainer = Utils.findRequiredViewAsType(source, R.id.llTaskListContainer, "field 'llTaskListContainer'", LinearLayout.class);
        target.taskList = Utils.findRequiredViewAsType(source, R.id.taskList, "field 'taskList'", TaskHistoryListView.class);
        View view;
        // This view serves both as the rlRelateClueContainer field and as the click source for
        // onClueClick.
        view = Utils.findRequiredView(source, R.id.rlClue, "field 'rlRelateClueContainer' and method 'onClueClick'");
        target.rlRelateClueContainer = Utils.castView(view, R.id.rlClue, "field 'rlRelateClueContainer'", RelativeLayout.class);
        rlClueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClueClick(clicked);
            }
        });
        target.rlPrincipalContainer = Utils.findRequiredViewAsType(source, R.id.rlPrincipal, "field 'rlPrincipalContainer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApproveTopicDetailFragment target = this.target;
        // A null target means unbind has already run, so a repeat call fails here instead of
        // acting twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvDesc = null;
        target.tvClue = null;
        target.tvTeamLead = null;
        target.tvProcess = null;
        target.llTaskListContainer = null;
        target.taskList = null;
        target.rlRelateClueContainer = null;
        target.rlPrincipalContainer = null;

        // Removing the listener drops its reference to the fragment held by the anonymous class.
        rlClueView.setOnClickListener(null);
        rlClueView = null;

    }
}
