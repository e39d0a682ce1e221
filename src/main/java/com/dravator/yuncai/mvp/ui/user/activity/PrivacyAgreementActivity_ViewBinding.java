/*
 * Binds PrivacyAgreementActivity's two buttons and its fragment container from a root view, and
 * sends both button clicks to target.onViewClicked. All lookups are required, so the layout must
 * contain every id or construction throws. The two view7f… fields keep the buttons so that unbind
 * can clear their listeners after nulling the activity's fields. unbind works once and throws on
 * any later call.
 */
package com.dravator.yuncai.mvp.ui.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravator.yuncai.R;

public class PrivacyAgreementActivity_ViewBinding implements Unbinder {
    private PrivacyAgreementActivity target;

    /**
     * Kept apart from target's fields because unbind nulls those first and still needs these
     * views.
     */
    private View view7f09004d;
    private View view7f09004a;

    @UiThread
    public PrivacyAgreementActivity_ViewBinding(PrivacyAgreementActivity target) {
        // The decor view is the search root, so the content layout must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrivacyAgreementActivity_ViewBinding(final PrivacyAgreementActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the click method so that a missing btnDisagree
        // is reported against both.
        view = Utils.findRequiredView(source, R.id.btnDisagree, "field 'mBtnDisagree' and method 'onViewClicked'");
        target.mBtnDisagree = Utils.castView(view, R.id.btnDisagree, "field 'mBtnDisagree'", Button.class);
        view7f09004d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both buttons reach the same method, which branches on the view's id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAgree, "field 'mBtnAgree' and method 'onViewClicked'");
        target.mBtnAgree = Utils.castView(view, R.id.btnAgree, "field 'mBtnAgree'", Button.class);
        view7f09004a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The container gets only a field binding; it has no click handler.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PrivacyAgreementActivity target = this.target;
        // Nulling target right after the check makes a repeated unbind throw instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnDisagree = null;
        target.mBtnAgree = null;
        target.mWebView = null;

        // Clearing listeners stops the buttons from holding the anonymous listeners that reference
        // the activity.
        view7f09004d.setOnClickListener(null);
        view7f09004d = null;
        view7f09004a.setOnClickListener(null);
        view7f09004a = null;
    }
}
