/*
 * Binds the views of a VideoCallActivity layout to the activity's fields through ButterKnife, and
 * clears them again. The two-argument constructor looks up each view by its resource id under a
 * root view and casts it to the field's type. unbind then sets every bound field to null and drops
 * the target, so the activity no longer holds its views. The one-argument constructor searches the
 * window's decor view, so it must run on the UI thread after the activity's content view is set.
 */
package com.dravator.yuncai.mvp.ui.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravator.yuncai.R;
import com.dravator.yuncai.mvp.ui.widget.FingerMoveViewContainer;

public class VideoCallActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. It is null after unbind, which is how a second unbind
     * is detected.
     */
    private VideoCallActivity target;

    @UiThread
    public VideoCallActivity_ViewBinding(VideoCallActivity target) {
        // The decor view is the search root, so any view in the activity window can be found.
        // Calling this before the content view exists makes the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoCallActivity_ViewBinding(VideoCallActivity target, View source) {
        this.target = target;

        // Each lookup is required: Utils.findRequiredViewAsType throws if the id is missing under
        // source or the view is not of the given class. The quoted field description appears in
        // that error message.
        target.mFullVideoContainer = Utils.findRequiredViewAsType(source, R.id.fl_FullVideoContainer, "field 'mFullVideoContainer'", FrameLayout.class);
        // The small preview is a FingerMoveViewContainer, so the layout must declare that custom
        // class under this id.
        target.mSmallVideoContainer = Utils.findRequiredViewAsType(source, R.id.fl_SmallVideoContainer, "field 'mSmallVideoContainer'", FingerMoveViewContainer.class);
        target.mUserInfoContainer = Utils.findRequiredViewAsType(source, R.id.ll_userInfoContainer, "field 'mUserInfoContainer'", LinearLayout.class);
        target.ivUserAvatar =Utils.findRequiredViewAsType(source, R.id.iv_userAvatar, "field 'ivUserAvatar'", ImageView.class);
        target.tvUserAvatar =Utils.findRequiredViewAsType(source, R.id.tv_userAvatar, "field 'tvUserAvatar'", TextView.class);
        target.tvUserNickName =Utils.findRequiredViewAsType(source, R.id.tv_userNickName, "field 'tvUserNickName'", TextView.class);
        target.tvUserAffiliatedInstitutions = Utils.findRequiredViewAsType(source, R.id.tv_userAffiliatedInstitutions, "field 'tvUserAffiliatedInstitutions'", TextView.class);
        target.tvCallIng = Utils.findRequiredViewAsType(source, R.id.tv_callIng, "field 'tvCallIng'", TextView.class);
        target.mCallTimeInfo = Utils.findRequiredViewAsType(source, R.id.ll_callTimeInfo, "field 'mCallTimeInfo'", LinearLayout.class);
        target.ivCallSelectCamera = Utils.findRequiredViewAsType(source, R.id.iv_callSelectCamera, "field 'ivCallSelectCamera'", ImageView.class);
        // The call-duration field is bound to the tv_onCallUserTime id, so the field name and the
        // id differ here.
        target.tvCallDuration = Utils.findRequiredViewAsType(source, R.id.tv_onCallUserTime, "field 'tvCallDuration'", TextView.class);
        target.tvOnCallUserName = Utils.findRequiredViewAsType(source, R.id.tv_onCallUserName, "field 'tvOnCallUserName'", TextView.class);
        target.mControlBottom = Utils.findRequiredViewAsType(source, R.id.ll_controlBottom, "field 'mControlBottom'", LinearLayout.class);
        target.llCallMute = Utils.findRequiredViewAsType(source, R.id.ll_callMute, "field 'llCallMute'", LinearLayout.class);
        target.llCallOff = Utils.findRequiredViewAsType(source, R.id.ll_callOff, "field 'llCallOff'", LinearLayout.class);
        target.llCallCamera = Utils.findRequiredViewAsType(source, R.id.ll_callCamera, "field 'llCallCamera'", LinearLayout.class);
        target.ivCallMute = Utils.findRequiredViewAsType(source, R.id.iv_callMute, "field 'ivCallMute'", ImageView.class);
        target.ivCallOff = Utils.findRequiredViewAsType(source, R.id.iv_callOff, "field 'ivCallOff'", ImageView.class);
        target.ivCallCamera = Utils.findRequiredViewAsType(source, R.id.iv_callCamera, "field 'ivCallCamera'", ImageView.class);
        target.mAnswerBottom = Utils.findRequiredViewAsType(source, R.id.ll_answerBottom, "field 'mAnswerBottom'", LinearLayout.class);
        target.ll_answerHangUp= Utils.findRequiredViewAsType(source, R.id.ll_answerHangUp, "field 'll_answerHangUp'", LinearLayout.class);
        target.ll_answerAccept= Utils.findRequiredViewAsType(source, R.id.ll_answerAccept, "field 'll_answerAccept'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local so the null check and the clearing below act on the same
        // reference after the field is reset.
        VideoCallActivity target = this.target;
        if (target == null) {
            // A second unbind throws instead of passing silently.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Each of the 22 fields set in the constructor is cleared here. A field added to one list
        // must be added to the other.
        target.mFullVideoContainer = null;
        target.mSmallVideoContainer = null;
        target.mUserInfoContainer = null;
        target.ivUserAvatar = null;
        target.tvUserAvatar = null;
        target.tvUserNickName = null;
        target.tvUserAffiliatedInstitutions = null;
        target.tvCallIng = null;
        target.mCallTimeInfo = null;
        target.ivCallSelectCamera = null;
        target.tvCallDuration= null;
        target.tvOnCallUserName= null;
        target.mControlBottom = null;
        target.llCallMute = null;
        target.llCallOff = null;
        target.llCallCamera = null;
        target.ivCallMute = null;
        target.ivCallOff = null;
        target.ivCallCamera = null;
        target.mAnswerBottom = null;
        target.ll_answerHangUp= null;
        target.ll_answerAccept= null;
    }
}
