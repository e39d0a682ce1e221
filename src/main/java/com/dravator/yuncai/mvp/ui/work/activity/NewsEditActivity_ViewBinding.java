/*
 * Connects NewsEditActivity to its layout: four views are looked up by id in the source view, the
 * window's decor view by default, and stored into the activity's fields. The property and
 * send-for-approval views route their clicks to the activity's onClick. unbind nulls the fields,
 * detaches both click listeners and forgets the target, so a second call throws.
 */
package com.dravator.yuncai.mvp.ui.work.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravator.yuncai.R;

public class NewsEditActivity_ViewBinding implements Unbinder {
    private NewsEditActivity target;

    /**
     * Kept only so unbind can remove the click listeners set here.
     */
    private View tvPropertyView;
    private View tvSendApproveView;

    @UiThread
    public NewsEditActivity_ViewBinding(NewsEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsEditActivity_ViewBinding(final NewsEditActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_property, "field 'tvProperty' and method 'onClick'");
        target.tvProperty = Utils.castView(view, R.id.tv_property, "field 'tvProperty'", TextView.class);
        tvPropertyView = view;
        // The debouncing listener ignores further taps until the main thread has re-enabled it, so
        // a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The draft view is bound without any click handler.
        target.tvSaveDraft = Utils.findRequiredViewAsType(source, R.id.tv_save_draft, "field 'tvSaveDraft'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_send_approve, "field 'tvSendApprove' and method 'onClick'");
        target.tvSendApprove = Utils.castView(view, R.id.tv_send_approve, "field 'tvSendApprove'", TextView.class);
        tvSendApproveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rl_bottom_menu = Utils.findRequiredViewAsType(source, R.id.rl_bottom_menu, "field 'rl_bottom_menu'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvProperty = null;
        target.tvSaveDraft = null;
        target.tvSendApprove = null;
        target.rl_bottom_menu = null;

        // Clearing the listeners stops later taps from calling onClick on a released activity.
        tvPropertyView.setOnClickListener(null);
        tvPropertyView = null;
        tvSendApproveView.setOnClickListener(null);
        tvSendApproveView = null;
    }
}
