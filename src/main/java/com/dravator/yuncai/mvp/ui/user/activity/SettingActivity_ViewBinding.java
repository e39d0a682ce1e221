/*
 * Connects SettingActivity's message row and log-out button to its onBtnClick and onLoginOut
 * methods. Neither view is stored on the activity, so the binding keeps its own references, and
 * unbind uses them to remove the listeners. Both lookups are required and throw if the layout
 * lacks either id. A second unbind throws.
 */
package com.dravator.yuncai.mvp.ui.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravator.yuncai.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    /**
     * These are the only references to the two views, since the activity has no fields for them.
     */
    private View view7f09024f;
    private View view7f090051;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // The description names only the method, because no field receives this view.
        view = Utils.findRequiredView(source, R.id.rlMessage, "method 'onBtnClick'");
        view7f09024f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnLoginOut, "method 'onLoginOut'");
        view7f090051 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginOut(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the listeners are cleared, so a repeated call fails at the check
        // above.
        this.target = null;

        view7f09024f.setOnClickListener(null);
        view7f09024f = null;
        view7f090051.setOnClickListener(null);
        view7f090051 = null;
    }
}
