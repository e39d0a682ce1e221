/*
 * Finds the login screen's widgets inside a root view, stores them in LoginActivity's
 * package-visible fields, and sends clicks on the login button, the two clear icons and the
 * get-code text to target.buttonClick. The constructor must run after the activity's layout is in
 * place, because every lookup is required and a missing or wrongly typed view throws. The four
 * view7f… fields keep the clickable views apart from the activity's own fields, so that unbind can
 * detach their listeners after it has nulled those fields. unbind may run only once per binding.
 */
package com.dravator.yuncai.mvp.ui.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravator.yuncai.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bindings are live; unbind checks it to reject a second call.
     */
    private LoginActivity target;

    /**
     * These four references are separate from target's fields because unbind nulls those fields
     * first and still needs the views to clear their listeners.
     */
    private View view7f090050;
    private View view7f090159;
    private View view7f09015a;
    private View view7f0903d4;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // Finds the view by id and casts it to the given class; the quoted field name appears in
        // the exception if the id is absent or the type differs.
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
        target.tvAccountError = Utils.findRequiredViewAsType(source, R.id.tvAccountError, "field 'tvAccountError'", TextView.class);
        target.tvPwdError = Utils.findRequiredViewAsType(source, R.id.tvPwdError, "field 'tvPwdError'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
        // Clickable views are fetched as plain View first and then cast, and the description names
        // both the field and the method, so a failure points at whichever binding needs the view.
        view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'buttonClick'");
        target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
        view7f090050 = view;
        // The debouncing listener lets a burst of taps within one main-thread pass reach
        // buttonClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four views share buttonClick, so that method must tell them apart by the id
                // of the view it receives.
                target.buttonClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivClearAccount, "field 'ivClearAccount' and method 'buttonClick'");
        target.ivClearAccount = Utils.castView(view, R.id.ivClearAccount, "field 'ivClearAccount'", ImageView.class);
        view7f090159 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivClearPwd, "field 'ivClearPwd' and method 'buttonClick'");
        target.ivClearPwd = Utils.castView(view, R.id.ivClearPwd, "field 'ivClearPwd'", ImageView.class);
        view7f09015a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'buttonClick'");
        target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
        view7f0903d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonClick(p0);
            }
        });
        target.tvLoginError = Utils.findRequiredViewAsType(source, R.id.tvLoginError, "field 'tvLoginError'", TextView.class);
        target.llCodeWrapper = Utils.findRequiredViewAsType(source, R.id.llCodeWrapper, "field 'llCodeWrapper'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Reading target into a local and nulling the field before clearing makes a second unbind
        // fail instead of silently touching a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etAccount = null;
        target.etPwd = null;
        target.tvAccountError = null;
        target.tvPwdError = null;
        target.etCode = null;
        target.btnLogin = null;
        target.ivClearAccount = null;
        target.ivClearPwd = null;
        target.tvGetCode = null;
        target.tvLoginError = null;
        target.llCodeWrapper = null;

        // Removing the listeners drops the anonymous objects that hold the activity, so the views
        // no longer keep it reachable.
        view7f090050.setOnClickListener(null);
        view7f090050 = null;
        view7f090159.setOnClickListener(null);
        view7f090159 = null;
        view7f09015a.setOnClickListener(null);
        view7f09015a = null;
        view7f0903d4.setOnClickListener(null);
        view7f0903d4 = null;
    }
}
