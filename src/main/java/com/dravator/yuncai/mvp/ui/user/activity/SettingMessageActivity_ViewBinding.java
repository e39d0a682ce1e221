/*
 * Finds the six SwitchButton views of the message-settings screen in a root view and assigns them
 * to SettingMessageActivity's fields. unbind nulls them again. Each lookup is required and typed,
 * so a missing id or a view that is not a SwitchButton throws during construction. No click
 * listeners are attached here; the activity wires its switch listeners itself once the fields are
 * set.
 */
package com.dravator.yuncai.mvp.ui.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravator.yuncai.R;
import com.dravator.yuncai.mvp.ui.widget.SwitchButton;

public class SettingMessageActivity_ViewBinding implements Unbinder {
    private SettingMessageActivity target;

    @UiThread
    public SettingMessageActivity_ViewBinding(SettingMessageActivity target) {
        // The window's decor view is the search root, so the content layout must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingMessageActivity_ViewBinding(SettingMessageActivity target, View source) {
        this.target = target;

        // The quoted field name appears in the exception when this id is absent or has another
        // type.
        target.sbtnMute = Utils.findRequiredViewAsType(source, R.id.sbtnMute, "field 'sbtnMute'", SwitchButton.class);
        target.sbtnNews = Utils.findRequiredViewAsType(source, R.id.sbtnNews, "field 'sbtnNews'", SwitchButton.class);
        target.sbtnChoose = Utils.findRequiredViewAsType(source, R.id.sbtnChoose, "field 'sbtnChoose'", SwitchButton.class);
        target.sbtnTask = Utils.findRequiredViewAsType(source, R.id.sbtnTask, "field 'sbtnTask'", SwitchButton.class);
        target.sbtnAction = Utils.findRequiredViewAsType(source, R.id.sbtnAction, "field 'sbtnAction'", SwitchButton.class);
        target.sbtnSystem = Utils.findRequiredViewAsType(source, R.id.sbtnSystem, "field 'sbtnSystem'", SwitchButton.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SettingMessageActivity target = this.target;
        // A second unbind throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only fields are cleared, as this binding attached no listeners that would need removing.
        target.sbtnMute = null;
        target.sbtnNews = null;
        target.sbtnChoose = null;
        target.sbtnTask = null;
        target.sbtnAction = null;
        target.sbtnSystem = null;
    }
}
