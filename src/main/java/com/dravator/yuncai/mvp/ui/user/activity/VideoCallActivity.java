/*
 * Runs the video call screen for both sides of a call: the caller opens it without a channel, the
 * callee opens it with one, and a bundle flag sets the starting state to CALL_ING or ANSWER_ING.
 * Once permissions are granted, the activity sets up the sounds, the RTC engine and the local
 * preview, while the presenter authenticates; joinChannel connects once both the engine and the
 * credentials exist. Engine callbacks are posted to the UI thread, where they move
 * mVideoCallStatus to Call_ON or Call_Off and redraw the panels through selectCallStatusUi. Three
 * timers run alongside: a ring timeout for the caller, a one-second duration clock once connected,
 * and a ten-second status report to the presenter.
 */
package com.dravator.yuncai.mvp.ui.user.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alivc.rtc.AliRtcAuthInfo;
import com.alivc.rtc.AliRtcEngine;
import com.alivc.rtc.AliRtcEngineEventListener;
import com.alivc.rtc.AliRtcEngineNotify;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.Preconditions;
import com.dravator.xinhuasdk.utils.UiUtils;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.YUtils;
import com.dravator.yuncai.app.utils.PageSkip;
import com.dravator.yuncai.di.component.user.DaggerVideoCallComponent;
import com.dravator.yuncai.di.module.user.VideoCallModule;
import com.dravator.yuncai.event.CallHangUpEvent;
import com.dravator.yuncai.mvp.contract.user.VideoCallContract;
import com.dravator.yuncai.mvp.model.entity.user.AuthenticateInfo;
import com.dravator.yuncai.mvp.model.entity.user.IUser;
import com.dravator.yuncai.mvp.model.entity.user.VideoCallStatus;
import com.dravator.yuncai.mvp.presenter.user.VideoCallPresenter;
import com.dravator.yuncai.mvp.ui.tools.LogoUtil;
import com.dravator.yuncai.mvp.ui.widget.FingerMoveViewContainer;

import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.Subscriber;
import org.webrtc.sdk.SophonSurfaceView;

/**
 * <pre>
 *     desc   : 视频通话音频通话
 * </pre>
 */
@Route(path = "/user/videoCallActivity")
public class VideoCallActivity extends HBaseActivity<VideoCallPresenter> implements VideoCallContract.View, View.OnClickListener, FingerMoveViewContainer.MoveViewClick {
    /**
     * This and the next two containers, together with mUserInfoContainer, are the four panels that
     * selectCallStatusUi hides and shows by call state: duration header, in-call controls, answer
     * buttons and peer info.
     */
    @BindView(R.id.ll_callTimeInfo)
    LinearLayout mCallTimeInfo;
    @BindView(R.id.ll_controlBottom)
    LinearLayout mControlBottom;
    @BindView(R.id.ll_answerBottom)
    LinearLayout mAnswerBottom;

    @BindView(R.id.iv_userAvatar)
    ImageView ivUserAvatar;
    @BindView(R.id.tv_userAvatar)
    TextView tvUserAvatar;
    @BindView(R.id.tv_userNickName)
    TextView tvUserNickName;
    @BindView(R.id.tv_userAffiliatedInstitutions)
    TextView tvUserAffiliatedInstitutions;
    @BindView(R.id.tv_callIng)
    TextView tvCallIng;
    @BindView(R.id.ll_userInfoContainer)
    LinearLayout mUserInfoContainer;
    @BindView(R.id.tv_onCallUserName)
    TextView tvOnCallUserName;
    @BindView(R.id.tv_onCallUserTime)
    TextView tvCallDuration;

    @BindView(R.id.iv_callSelectCamera)
    ImageView ivCallSelectCamera;
    @BindView(R.id.iv_callMute)
    ImageView ivCallMute;
    @BindView(R.id.iv_callCamera)
    ImageView ivCallCamera;
    @BindView(R.id.iv_callOff)
    ImageView ivCallOff;
    @BindView(R.id.ll_callMute)
    LinearLayout llCallMute;
    @BindView(R.id.ll_callCamera)
    LinearLayout llCallCamera;
    @BindView(R.id.ll_callOff)
    LinearLayout llCallOff;
    /**
     * Draggable small window holding whichever preview is not full screen; the
     * fl_SmallVideoContainer case in onClick swaps the two.
     */
    @BindView(R.id.fl_SmallVideoContainer)
    FingerMoveViewContainer mSmallVideoContainer;
    @BindView(R.id.fl_FullVideoContainer)
    FrameLayout mFullVideoContainer;
    @BindView(R.id.ll_answerHangUp)
    LinearLayout ll_answerHangUp;
    @BindView(R.id.ll_answerAccept)
    LinearLayout ll_answerAccept;
    /**
     * Local camera surface; it starts in the full-screen container and is moved between containers
     * only by setRemoteVideoWindow.
     */
    private SophonSurfaceView mLocalPreviewView;
    /**
     * Created on the peer's first camera track; until then setRemoteVideoWindow returns without
     * changing the layout.
     */
    private SophonSurfaceView mRemotePreviewView;
    private AliRtcEngine.AliVideoCanvas mLocalVideoCanvas;
    private AliRtcEngine.AliVideoCanvas mRemoteVideoCanvas;
    /**
     * Engine uid of the first peer whose tracks were announced; the callee cannot accept without
     * it, and it identifies which user going offline ends the call.
     */
    private String mUid;
    private AliRtcEngine mAliRtcEngine;
    private SoundPool mSoundPool;
    /**
     * Starts as the caller state; initBundle overwrites it from BUNDLE_KEY_STATUS before any UI is
     * built.
     */
    private VideoCallStatus mVideoCallStatus = VideoCallStatus.CALL_ING;
    private IUser mOnCallUser;
    /**
     * Kept apart from mOnCallUser so that status reports can pass null when the id is 0.
     */
    private long mOnCallUserId;
    /**
     * Channel handed in by the callee, or "" for the caller; it is the channel sent to the
     * presenter for authentication.
     */
    private String channelId;
    /**
     * Channel returned by authentication and used in every status report, so reports sent before
     * authentication carry null.
     */
    private String authenticateChannelId;
    /**
     * Join credentials; joinChannel and the hang-up push in hangUp both skip their work while this
     * is null.
     */
    private AuthenticateInfo mAuthenticateInfo;

    RxPermissions rxPermissions;
    private StringBuilder mStringBuilder;
    private Timer mCallTimer;
    /**
     * Wall-clock time when the call connected, which the duration clock subtracts from.
     */
    private long acceptCallTimeStamp;
    private Timer mWaitForAnswerTimer;
    private Timer mHeartbeatTimer;
    /**
     * Count of wait-timer ticks; the first tick fires immediately, so a count of 3 is reached
     * after 60 seconds of ringing.
     */
    private int WaitTimeCount;
    public static final String Tag = "AliRtcEngine";
    public static final String BUNDLE_KEY_STATUS = "BUNDLE_KEY_STATUS";
    public static final String BUNDLE_KEY_ON_CALL_USER = "BUNDLE_KEY_ON_CALL_USER";
    public static final String BUNDLE_KEY_CHANNEL_ID = "BUNDLE_KEY_CHANNEL_ID";
    /**
     * Seconds between wait-timer ticks.
     */
    public static final int CALL_WAIT_TIME_DURATION = 30;
    private boolean isMute = false;
    /**
     * false means speakerphone; initRtcEngine reads it once during setup.
     */
    private boolean isReceiver = false;
    /**
     * true when the remote video fills the screen and the local preview sits in the small window.
     */
    private boolean isRemoteOnFullWindow = false;
    /**
     * While the call is still ringing, this only records the choice; updateDisplay applies it to
     * the engine when the peer's video arrives.
     */
    private boolean isCloseCamera = false;
    AliRtcEngine.AliRTCCameraType mAliRTCCameraType;

    /**
     * Engine result callbacks; every UI change they make is posted with runOnUiThread.
     */
    private AliRtcEngineEventListener mEventListener = new AliRtcEngineEventListener() {
        @Override
        public void onJoinChatResult(int result) {
            Log.e(Tag, "onJoinChatResult -- 参与聊天回调");
            runOnUiThread(() -> {
                // Only the caller's text changes here; the callee keeps its invitation text.
                if (mVideoCallStatus == VideoCallStatus.CALL_ING) {
                    tvCallIng.setText("正在等待对方接听...");
                }
            });
        }

        @Override
        public void onPublishResult(int result, String trackInfo) {
            Log.e(Tag, "onPublishResult -- 发布流回调");
        }

        @Override
        public void onUnpublishResult(int result) {
            Log.e(Tag, "onUnpublishResult -- 取消发布失败");
        }

        @Override
        public void onOccurError(int error) {
            // Any engine error ends the call, with no hang-up toast.
            runOnUiThread(() -> hangUp());
        }

        @Override
        public void onSubscribeResult(String uid, int result, AliRtcEngine.AliRtcVideoTrack track, AliRtcEngine.AliRtcAudioTrack audio) {
            Log.e(Tag, "onSubscribeResult -- 订阅远端用户的视频流");
            runOnUiThread(() -> {
                HToast.showShort("已接通");
                pauseSound();
                // The guard makes the switch to Call_ON happen once, so a later subscribe result
                // does not restart the duration clock; the toast and the status report still
                // repeat for each result.
                if (mVideoCallStatus != VideoCallStatus.Call_ON) {
                    mVideoCallStatus = VideoCallStatus.Call_ON;
                    selectCallStatusUi();
                    startCallTimeStatistics();
                    stopCallWaitTimer();
                }
                // Reports code 1, the same code getUpdateStatus uses for a connected call.
                mPresenter.updateCallStatus(1, authenticateChannelId, mOnCallUserId == 0 ? null : String.valueOf(mOnCallUserId));
            });
        }

        @Override
        public void onNetworkQualityChanged(AliRtcEngine.AliRtcNetworkQuality quality) {
        }

        @Override
        public void onOccurWarning(int warn) {
        }

        @Override
        public void onUnsubscribeResult(int result, String uid) {
            Log.e(Tag, "onUnsubscribeResult -- 返回取消订阅的结果");
        }
    };
    /**
     * Engine notifications about remote users and their tracks.
     */
    private AliRtcEngineNotify mEngineNotify = new AliRtcEngineNotify() {
        // Makes the first announced uid the call peer; tracks from later uids still reach
        // updateDisplay but never replace mUid.
        private boolean onFirstRemoteTrack = true;

        @Override
        public void onRemoteUserOnLineNotify(String uid) {
            Log.e(Tag, "onRemoteUserOnLineNotify -- 远端用户上线");
        }

        @Override
        public void onRemoteUserOffLineNotify(String uid) {
            Log.e(Tag, "onRemoteUserOffLineNotify -- 远端用户下线");
            runOnUiThread(() -> {
                // Only the tracked peer going offline ends the call; the check also fails while no
                // track has been announced.
                if (!TextUtils.isEmpty(mUid) && mUid.equals(uid)) {
                    // The toast comes before hangUp because hangUp sets Call_Off, and hungUpToast
                    // shows nothing for that state.
                    hungUpToast(true);
                    hangUp();
                }
            });
        }

        @Override
        public void onRemoteTrackAvailableNotify(String uid, AliRtcEngine.AliRtcAudioTrack audioTrack, AliRtcEngine.AliRtcVideoTrack videoTrack) {
            Log.e(Tag, "onRemoteTrackAvailableNotify -- 用户的流发生变化");
            if (onFirstRemoteTrack) {
                mUid = uid;
                onFirstRemoteTrack = false;
            }
            updateDisplay(uid, videoTrack, audioTrack);
        }

        @Override
        public void onBye(int code) {
            Log.e(Tag, "onBye -- 会议结束频道");
        }

        @Override
        public void onRemoteUserUnPublish(AliRtcEngine engine, String uid) {
            Log.e(Tag, "onRemoteUserUnPublish -- 其他人取消发布媒体流");
            runOnUiThread(() -> {
                // The small window is where the remote video sits unless the user swapped the
                // views.
                mSmallVideoContainer.removeAllViews();
            });

        }

        @Override
        public void onSubscribeChangedNotify(String uid, AliRtcEngine.AliRtcAudioTrack audioTrack, AliRtcEngine.AliRtcVideoTrack videoTrack) {
            Log.e(Tag, "onSubscribeChangedNotify -- 阅情况发生变化");
        }
    };

    /**
     * Caller entry: no channel id is put in the bundle, so initBundle falls back to "" and the
     * channel comes from authentication.
     */
    public static void openDoCallVideoPage(Context context, IUser mOnCallUser) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_KEY_ON_CALL_USER, mOnCallUser);
        bundle.putBoolean(BUNDLE_KEY_STATUS, true);
        PageSkip.startActivity(context, "/user/videoCallActivity", bundle);
    }

    /**
     * Callee entry, carrying the channel of the incoming call.
     */
    public static void openAnswerCallVideoPage(Context context, IUser mOnCallUser, String channelId) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_KEY_ON_CALL_USER, mOnCallUser);
        bundle.putBoolean(BUNDLE_KEY_STATUS, false);
        bundle.putString(BUNDLE_KEY_CHANNEL_ID, channelId);
        PageSkip.startActivity(context, "/user/videoCallActivity", bundle);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerVideoCallComponent
                .builder()
                .appComponent(appComponent)
                .videoCallModule(new VideoCallModule(this))
                .build()
                .inject(this);
    }

    /**
     * Returns false when the bundle or the peer is missing or the peer id is 0; otherwise the base
     * class result decides.
     */
    @Override
    protected boolean initBundle(Bundle bundle) {
        if (null != bundle) {
            mOnCallUser = bundle.getParcelable(BUNDLE_KEY_ON_CALL_USER);
            if (bundle.getBoolean(BUNDLE_KEY_STATUS)) {
                mVideoCallStatus = VideoCallStatus.CALL_ING;
            } else {
                mVideoCallStatus = VideoCallStatus.ANSWER_ING;
            }
            channelId = bundle.getString(BUNDLE_KEY_CHANNEL_ID, "");
            if (mOnCallUser == null || mOnCallUser.userId() == 0) {
                return false;
            }
            mOnCallUserId = mOnCallUser.userId();
            return super.initBundle(bundle);
        }
        return false;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 动态权限获取
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        // RxPermissions emits true only when all three permissions are granted; on refusal the
        // page closes before any engine or sound pool is created.
        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                allInitEvent();
            } else {
                HToast.showShort("界面所需的必须权限被您拒绝了");
                PageSkip.finishActivity(this);
            }
        });
    }

    /**
     * Order matters: startLocalPreview needs the engine from initRtcEngine, and bindUiData writes
     * the dialing text that selectCallStatusUi then replaces for the callee.
     */
    private void allInitEvent() {
        initSoundPoll();
        initClickEvent();
        initRtcEngine();
        startLocalPreview();
        bindUiData();
        selectCallStatusUi();
        // Ring 1 is for the caller and ring 2 for the callee; if the sample has not loaded yet,
        // play fails and the load listener in initSoundPoll starts the ring instead.
        if (mVideoCallStatus == VideoCallStatus.CALL_ING) {
            playSound(1);
        } else if (mVideoCallStatus == VideoCallStatus.ANSWER_ING) {
            playSound(2);
        }
        // The wait timer runs only for the caller; the heartbeat runs for both sides.
        startCallIngWaitTimer();
        startHeartbeatTimer();
        // The token may have come before the permissions, when there was no engine to join with.
        joinChannel();
    }

    private void initClickEvent() {
        ivCallSelectCamera.setOnClickListener(this);
        llCallMute.setOnClickListener(this);
        llCallCamera.setOnClickListener(this);
        llCallOff.setOnClickListener(this);
        mSmallVideoContainer.setMoveViewClick(this);
        ll_answerHangUp.setOnClickListener(this);
        ll_answerAccept.setOnClickListener(this);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // With no logged-in user id, authentication is skipped and the call never joins a channel.
        if (YUtils.getUserId() == 0) {
            return;
        }
        // For the caller channelId is ""; the callee passes the channel it was invited to.
        mPresenter.doVideoCallAuthenticate(YUtils.getUserId(), channelId);

    }

    @Override
    public int getContentView() {
        return R.layout.activity_video_call;
    }

    @Override
    public void showMessage(@NonNull String message) {
        HToast.showShort(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void finishGetChannelId(AuthenticateInfo authenticateInfo) {
        // Only the caller sends the invitation push, using the channel and key that were just
        // issued.
        if (authenticateInfo != null) {
            if (mVideoCallStatus == VideoCallStatus.CALL_ING) {
                mPresenter.sendCallPush(mOnCallUserId, authenticateInfo.getChannel(), authenticateInfo.getKey(), 1);
            }
        }
    }

    @Override
    public void handleCallPush(boolean isCallSuccess) {
    }

    @Override
    public void handleAuthenticateResult(AuthenticateInfo authenticateInfo) {
        if (authenticateInfo == null) {
            return;
        }
        // Stores the credentials and reports code 2, the waiting code, before trying to join.
        mAuthenticateInfo = authenticateInfo;
        authenticateChannelId = mAuthenticateInfo.getChannel();
        mPresenter.updateCallStatus(2, authenticateChannelId, mOnCallUserId == 0 ? null : String.valueOf(mOnCallUserId), authenticateInfo);
        joinChannel();
    }

    /**
     * Joins the channel once both the token and the engine are there, whichever comes last.
     */
    private void joinChannel() {
        if (mAuthenticateInfo == null || mAliRtcEngine == null) {
            return;
        }
        // Copies each credential field from the authentication result into the engine's auth
        // object.
        AliRtcAuthInfo auth = new AliRtcAuthInfo();
        auth.setConferenceId(mAuthenticateInfo.getChannel());
        auth.setUserId(mAuthenticateInfo.getUserid());
        auth.setAppid(mAuthenticateInfo.getAppid());
        auth.setNonce(mAuthenticateInfo.getNonce());
        auth.setTimestamp(mAuthenticateInfo.getTimestamp());
        auth.setSession(mAuthenticateInfo.getSession());
        auth.setToken(mAuthenticateInfo.getToken());
        auth.setGslb(mAuthenticateInfo.getGslb());
        // The peer's nickname, or "" when it is missing, is the display name passed to the engine.
        String username = "";
        if (mOnCallUser != null && !TextUtils.isEmpty(mOnCallUser.userNickName())) {
            username = mOnCallUser.userNickName();
        }
        mAliRtcEngine.joinChannel(auth, username);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaves the channel before releasing and destroying the engine; nulling the field makes
        // the methods that check mAliRtcEngine do nothing afterwards.
        if (mAliRtcEngine != null) {
            mAliRtcEngine.leaveChannel(500);
            AliRtcEngine.release();
            mAliRtcEngine.destroy();
            mAliRtcEngine = null;
        }
        if (mSoundPool != null) {
            mSoundPool.autoPause();
            mSoundPool.release();
            mSoundPool = null;
        }
        if (mCallTimer != null) {
            mCallTimer.cancel();
            mCallTimer = null;
        }
        // The wait and heartbeat timers are stopped too, so neither keeps ticking for a destroyed
        // page.
        stopCallWaitTimer();
        stopHeartbeatTimer();
    }


    /**
     * 选择不同的UI显示状态
     * mVideoCallStatus==CALL_ING 正在呼叫中
     * mVideoCallStatus==ANSWER_ING 正在被呼叫
     * mVideoCallStatus==Call_ON 已接通
     * mVideoCallStatus==Call_Off 通话被挂断
     */
    private void selectCallStatusUi() {
        // All four panels are hidden first, so each state shows only its own set; Call_Off shows
        // the peer info alone, with no controls.
        mUserInfoContainer.setVisibility(View.GONE);
        mCallTimeInfo.setVisibility(View.GONE);
        mControlBottom.setVisibility(View.GONE);
        mAnswerBottom.setVisibility(View.GONE);
        if (mVideoCallStatus == VideoCallStatus.CALL_ING) {
            mUserInfoContainer.setVisibility(View.VISIBLE);
            mControlBottom.setVisibility(View.VISIBLE);
            tvCallIng.setText("拨号中...");
        } else if (mVideoCallStatus == VideoCallStatus.Call_ON) {
            mCallTimeInfo.setVisibility(View.VISIBLE);
            mControlBottom.setVisibility(View.VISIBLE);
        } else if (mVideoCallStatus == VideoCallStatus.ANSWER_ING) {
            mUserInfoContainer.setVisibility(View.VISIBLE);
            mAnswerBottom.setVisibility(View.VISIBLE);
            tvCallIng.setText("邀请您视频通话...");
        } else if (mVideoCallStatus == VideoCallStatus.Call_Off) {
            // Call_Off also empties the small window.
            mSmallVideoContainer.removeAllViews();
            mUserInfoContainer.setVisibility(View.VISIBLE);
            tvCallIng.setText("通话被挂断...");
        }
    }


    private void bindUiData() {
        // Nothing is bound without a valid peer; initBundle already rejects that case.
        if (mOnCallUser == null || mOnCallUser.userId() == 0) {
            return;
        }
        LogoUtil.setLogo(this, mOnCallUser.userAvatar(), mOnCallUser.userNickName(), tvUserAvatar, ivUserAvatar, R.drawable.defule_user_avatar);
        tvUserNickName.setText(mOnCallUser.userNickName());
        tvUserAffiliatedInstitutions.setText(mOnCallUser.userAffiliatedInstitutions());
        tvCallIng.setText("拨号中...");
        tvOnCallUserName.setText(mOnCallUser.userNickName());
    }

    private void initRtcEngine() {
        // Set before getInstance, which returns the engine the rest of the class uses.
        AliRtcEngine.setH5CompatibleMode(1);
        mAliRtcEngine = AliRtcEngine.getInstance(getApplicationContext());
        // isReceiver starts false, so the engine is switched to speakerphone at setup.
        if (!isReceiver) {
            mAliRtcEngine.enableSpeakerphone(true);
        }
        // The callee publishes nothing until it accepts; the ll_answerAccept case then subscribes
        // and calls publish.
        if (mVideoCallStatus == VideoCallStatus.ANSWER_ING) {
            mAliRtcEngine.setAutoPublish(false, false);
        }
        mAliRtcEngine.setRtcEngineEventListener(mEventListener);
        mAliRtcEngine.setRtcEngineNotify(mEngineNotify);
    }

    private void startLocalPreview() {
        // The local preview first fills the screen; the remote video later moves it aside or takes
        // the small window.
        mLocalPreviewView = new SophonSurfaceView(this);
        mFullVideoContainer.addView(mLocalPreviewView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mLocalVideoCanvas = new AliRtcEngine.AliVideoCanvas();
        mLocalVideoCanvas.view = mLocalPreviewView;
        mLocalVideoCanvas.renderMode = AliRtcEngine.AliRtcRenderMode.AliRtcRenderModeAuto;
        mAliRtcEngine.setLocalViewConfig(mLocalVideoCanvas, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera);
        mAliRtcEngine.startPreview();
    }

    /**
     * Work is posted to the UI thread because it creates and moves views.
     */
    private void updateDisplay(final String uid, final AliRtcEngine.AliRtcVideoTrack aliRtcVideoTrack, final AliRtcEngine.AliRtcAudioTrack trackAvailable) {

        this.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                // A peer with no video drops the canvas, so the layout step below is skipped and
                // the existing surface stays where it is.
                if (aliRtcVideoTrack == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackNo) {
                    mRemoteVideoCanvas = null;
                } else if (aliRtcVideoTrack == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera) {
                    // The surface is created and bound to the uid once; later camera notifications
                    // reuse it until the canvas is dropped.
                    if (mRemoteVideoCanvas == null || mRemotePreviewView == null) {
                        mRemoteVideoCanvas = new AliRtcEngine.AliVideoCanvas();
                        mRemotePreviewView = new SophonSurfaceView(VideoCallActivity.this);
                        mRemotePreviewView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
                        // Placed on top so the remote surface draws above the full-screen local
                        // surface when it lands in the small window.
                        mRemotePreviewView.setZOrderOnTop(true);
                        mRemotePreviewView.setZOrderMediaOverlay(true);
                        mRemoteVideoCanvas.view = mRemotePreviewView;
                        mRemoteVideoCanvas.renderMode = AliRtcEngine.AliRtcRenderMode.AliRtcRenderModeAuto;
                        mAliRtcEngine.setRemoteViewConfig(mRemoteVideoCanvas, uid, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera);
                    }
                }
                // If the user closed the camera while ringing, that choice is applied now, which
                // also puts the remote video full screen; otherwise the remote video goes into the
                // small window.
                if (mRemoteVideoCanvas != null){
                    if (isCloseCamera) {
                        openOrCloseCamera(true);
                    } else {
                        setRemoteVideoWindow(false);
                    }
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_callMute:
                changeMute();
                break;
            case R.id.ll_answerAccept:
                // Needs mUid, meaning the caller's tracks must already have been announced; a tap
                // before that does nothing.
                if (mAliRtcEngine != null && !TextUtils.isEmpty(mUid)) {
                    mAliRtcEngine.configRemoteAudio(mUid, true);
                    mAliRtcEngine.configRemoteCameraTrack(mUid, true, true);
                    mAliRtcEngine.subscribe(mUid);
                    mAliRtcEngine.publish();
                }
                break;
            case R.id.ll_callCamera:
                // While ringing, only the flag and icon change; updateDisplay applies the setting
                // later.
                if (mVideoCallStatus == VideoCallStatus.CALL_ING) {
                    isCloseCamera = !isCloseCamera;
                    if (isCloseCamera) {
                        ivCallCamera.setImageResource(R.drawable.video_call_close_camera);
                    } else {
                        ivCallCamera.setImageResource(R.drawable.video_call_open_camera);
                    }
                } else {
                    switchOpenOrCloseCamera();
                }
                break;
            case R.id.iv_callSelectCamera:
                changeFrontOrBehindCamera();
                break;
            case R.id.fl_SmallVideoContainer:
                // With the camera closed, the small window is empty, so swapping is ignored.
                if (isCloseCamera) {
                    return;
                }
                isRemoteOnFullWindow = !isRemoteOnFullWindow;
                setRemoteVideoWindow(isRemoteOnFullWindow);
                break;
            case R.id.ll_callOff:
            case R.id.ll_answerHangUp:
                // The toast is shown before hangUp, while the status still decides which message
                // appears.
                hungUpToast();
                hangUp();
                break;
            default:
                break;
        }
    }

    /**
     * 切换本地摄像头的开关状态
     */
    private void switchOpenOrCloseCamera() {
        if (mAliRtcEngine == null) {
            return;
        }
        isCloseCamera = !isCloseCamera;
        // Putting the remote video full screen first also puts the local preview back into the
        // small window; the closing branch then removes it again.
        setRemoteVideoWindow(true);
        if (isCloseCamera) {
            ivCallCamera.setImageResource(R.drawable.video_call_close_camera);
            // Stops publishing the camera, mutes its track, then stops the preview.
            mAliRtcEngine.configLocalCameraPublish(false);
            mAliRtcEngine.muteLocalCamera(true, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera);
            mAliRtcEngine.stopPreview();
            mSmallVideoContainer.removeAllViews();
        } else {
            ivCallCamera.setImageResource(R.drawable.video_call_open_camera);
            mAliRtcEngine.configLocalCameraPublish(true);
            mAliRtcEngine.muteLocalCamera(false, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera);
            mAliRtcEngine.startPreview();
        }
    }
    /**
     * result == true 关闭本地摄像头
     * result == false 开启本地摄像头
     */
    private void openOrCloseCamera(boolean result) {
        if (mAliRtcEngine == null) {
            return;
        }
        // Same steps as switchOpenOrCloseCamera, but the state is set to the given value instead
        // of toggled; updateDisplay calls this with true.
        isCloseCamera = result;
        setRemoteVideoWindow(true);
        if (isCloseCamera) {
            ivCallCamera.setImageResource(R.drawable.video_call_close_camera);
            mAliRtcEngine.configLocalCameraPublish(false);
            mAliRtcEngine.muteLocalCamera(true, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera);
            mAliRtcEngine.stopPreview();
            mSmallVideoContainer.removeAllViews();
        } else {
            ivCallCamera.setImageResource(R.drawable.video_call_open_camera);
            mAliRtcEngine.configLocalCameraPublish(true);
            mAliRtcEngine.muteLocalCamera(false, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera);
            mAliRtcEngine.startPreview();
        }
    }

    /**
     * No message is shown for Call_Off, so a hang-up that follows an earlier one stays silent.
     */
    private void hungUpToast(boolean fromRemote) {
        if (fromRemote) {
            if (mVideoCallStatus == VideoCallStatus.CALL_ING) {
                HToast.showShort("对方拒绝了您的通话请求");
            } else if (mVideoCallStatus == VideoCallStatus.ANSWER_ING) {
                HToast.showShort("对方已挂断，通话结束");
            } else if (mVideoCallStatus == VideoCallStatus.Call_ON) {
                HToast.showShort("对方已挂断，通话结束");
            }
        } else {
            if (mVideoCallStatus == VideoCallStatus.CALL_ING) {
                HToast.showShort("呼叫已取消");
            } else if (mVideoCallStatus == VideoCallStatus.ANSWER_ING) {
                HToast.showShort("通话已拒绝");
            } else if (mVideoCallStatus == VideoCallStatus.Call_ON) {
                HToast.showShort("通话结束");
            }
        }
    }

    private void hungUpToast() {
        hungUpToast(false);
    }

    /**
     * Shared end of the call on either side: it stops the timers, switches to the Call_Off panels,
     * replaces the ring with the hang-up sound, and notifies the peer and the server.
     */
    private void hangUp() {
        stopCallTimeStatistics();
        stopCallWaitTimer();
        stopHeartbeatTimer();
        mVideoCallStatus = VideoCallStatus.Call_Off;
        selectCallStatusUi();
        pauseSound();
        // The hang-up sample plays, and 1.5 seconds later the pool is released and the page
        // closes, which gives the sound time to be heard.
        playSound(3);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSoundPool != null) {
                    mSoundPool.autoPause();
                    mSoundPool.release();
                    mSoundPool = null;
                }
                PageSkip.finishActivity(VideoCallActivity.this);
            }
        }, 1500);
        // The push is sent only after authentication has succeeded; the report uses code 3, which
        // getUpdateStatus also returns for an ended call.
        if (mAuthenticateInfo != null && mPresenter != null) {
            mPresenter.sendCallPush(mOnCallUserId, mAuthenticateInfo.getChannel(), mAuthenticateInfo.getKey(), 8);
        }
        if (mPresenter != null) {
            mPresenter.updateCallStatus(3, authenticateChannelId, mOnCallUserId == 0 ? null : String.valueOf(mOnCallUserId));
        }
    }

    /**
     * 切换麦克风是否静音的状态
     */
    private void changeMute() {
        if (mAliRtcEngine == null) {
            return;
        }
        // The icon mirrors the new state before the engine mutes or unmutes the microphone.
        isMute = !isMute;
        if (isMute) {
            ivCallMute.setImageResource(R.drawable.video_call_mute);
        } else {
            ivCallMute.setImageResource(R.drawable.video_call_not_mute);
        }
        mAliRtcEngine.muteLocalMic(isMute);
    }

    /**
     * 切换扬声器或听筒的状态
     */
    private void switchMicrophoneOrReceiver() {
        if (mAliRtcEngine != null) {
            isReceiver = !isReceiver;
            if (isReceiver) {
                ivCallMute.setImageResource(R.drawable.video_call_mute);
                mAliRtcEngine.enableSpeakerphone(false);
            } else {
                ivCallMute.setImageResource(R.drawable.video_call_not_mute);
                mAliRtcEngine.enableSpeakerphone(true);
            }
        }
    }

    /**
     * 切换摄像头
     */
    private void changeFrontOrBehindCamera() {
        if (mAliRtcEngine == null) {
            return;
        }
        // The current camera type is read before switchCamera flips between the front and back
        // cameras.
        mAliRTCCameraType = mAliRtcEngine.getCurrentCameraType();
        mAliRtcEngine.switchCamera();
    }

    /**
     * true 远端视频显示全屏
     * false 远端视频显示小窗，本地视频显示全屏
     *
     * @param isFullWindow
     */
    private void setRemoteVideoWindow(boolean isFullWindow) {
        // Does nothing until both previews exist, so calls made before the peer's video arrives
        // leave the layout unchanged.
        if (mAliRtcEngine == null || mLocalPreviewView == null || mRemotePreviewView == null) {
            return;
        }
        isRemoteOnFullWindow = isFullWindow;
        // Both containers are cleared first because a view can have only one parent.
        mFullVideoContainer.removeAllViews();
        mSmallVideoContainer.removeAllViews();
        if (isFullWindow) {
            mSmallVideoContainer.addView(mLocalPreviewView);
            mFullVideoContainer.addView(mRemotePreviewView);
            // The surface in the small window is placed on top so the full-screen surface does not
            // hide it.
            mLocalPreviewView.setZOrderOnTop(true);
            mLocalPreviewView.setZOrderMediaOverlay(true);
            mRemotePreviewView.setZOrderOnTop(false);
            mRemotePreviewView.setZOrderMediaOverlay(false);
        } else {
            mSmallVideoContainer.addView(mRemotePreviewView);
            mFullVideoContainer.addView(mLocalPreviewView);
            mRemotePreviewView.setZOrderOnTop(true);
            mRemotePreviewView.setZOrderMediaOverlay(true);
            mLocalPreviewView.setZOrderOnTop(false);
            mLocalPreviewView.setZOrderMediaOverlay(false);
        }
    }

    private void playSound(int type) {
        if (mSoundPool != null) {
            // Loops forever (-1) at one tenth of full volume on both channels; type is the sample
            // id that initSoundPoll's load order gives each sound.
            mSoundPool.play(type, 0.1f, 0.1f, 1, -1, 1);
        }
    }

    private void pauseSound() {
        if (mSoundPool != null) {
            // autoPause pauses every active stream in the pool, whether ring or hang-up sound.
            mSoundPool.autoPause();
        }
    }

    private void initSoundPoll() {
        // Up to 5 simultaneous streams, played on the voice-call audio stream.
        mSoundPool = new SoundPool(5, AudioManager.STREAM_VOICE_CALL, Integer.MAX_VALUE);
        // The ring starts once its sample has finished loading, if the call is still ringing then.
        mSoundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
            // Status 0 means the load succeeded; checking the current state keeps a ring from
            // starting if the call moved on while its sample was still loading.
            if (status == 0 && ((sampleId == 1 && mVideoCallStatus == VideoCallStatus.CALL_ING)
                    || (sampleId == 2 && mVideoCallStatus == VideoCallStatus.ANSWER_ING))) {
                playSound(sampleId);
            }
        });
        // The code uses ids 1, 2 and 3 for these loads in order: caller ring, callee ring (the
        // same sound) and hang-up sound.
        mSoundPool.load(this, R.raw.call_ing, 1);
        mSoundPool.load(this, R.raw.call_ing, 1);
        mSoundPool.load(this, R.raw.hang_up, 1);
    }

    private void startCallTimeStatistics() {
        // Reached only on the first connect, because of the guard in onSubscribeResult.
        acceptCallTimeStamp = System.currentTimeMillis();
        if (mCallTimer == null) {
            mCallTimer = new Timer();
        }
        if (mStringBuilder == null) {
            mStringBuilder = new StringBuilder();
        }
        // Ticks every second starting at once, on the timer thread; the text is built there and
        // only setText is posted to the UI.
        mCallTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Hours wrap at 24; for example, diff 3725000 ms gives 1 hour, 2 minutes and 5
                // seconds, which shows as "01:02:05".
                long diff = System.currentTimeMillis() - acceptCallTimeStamp;

                // 通话时长格式化为 时:分:秒
                int hour = (int) (diff % 86400000L / 3600000L);
                int minute = (int) (diff % 3600000L / 60000L);
                int sec = ((int) (diff % 60000L)) / 1000;
                // The builder is reused, so it is emptied on each tick.
                mStringBuilder.delete(0, mStringBuilder.length());
                if (hour < 10) {
                    mStringBuilder.append("0" + hour + ":");
                } else {
                    mStringBuilder.append(hour + ":");
                }
                if (minute < 10) {
                    mStringBuilder.append("0" + minute + ":");
                } else {
                    mStringBuilder.append(minute + ":");
                }
                if (sec < 10) {
                    mStringBuilder.append("0" + sec);
                } else {
                    mStringBuilder.append(sec);
                }
                VideoCallActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvCallDuration.setText(mStringBuilder.toString());
                    }
                });
            }
        }, 0, 1000);
    }

    private void stopCallTimeStatistics() {
        // Cancels the timer but keeps the field; onDestroy clears it.
        if (mCallTimer != null) {
            mCallTimer.cancel();
        }
    }

    private void startCallIngWaitTimer() {
        // Only the caller waits for an answer.
        if (mVideoCallStatus == VideoCallStatus.CALL_ING) {
            if (mWaitForAnswerTimer == null) {
                mWaitForAnswerTimer = new Timer();
            }
            mWaitForAnswerTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(() -> {
                        // Ticks at 0, 30 and 60 seconds give counts 1, 2 and 3: nothing, then a
                        // hint, then a timeout toast and hangUp.
                        WaitTimeCount++;
                        if (WaitTimeCount == 2) {
                            tvCallIng.setText("对方手机可能不在身边，建议\n稍后尝试");
                        } else if (WaitTimeCount == 3) {
                            HToast.showShort("连接超时，呼叫结束");
                            hangUp();
                        } else if (WaitTimeCount > 3) {
                            stopCallWaitTimer();
                        }
                    });
                }
            }, 0, CALL_WAIT_TIME_DURATION * 1000);
        }
    }

    private void stopCallWaitTimer() {
        if (mWaitForAnswerTimer != null) {
            mWaitForAnswerTimer.cancel();
            mWaitForAnswerTimer = null;
        }
    }

    /**
     * Handled as a remote hang-up: the remote-side toast, then the same teardown as a local
     * hang-up.
     */
    @Subscriber
    public void onEvent(CallHangUpEvent event) {
        if (event != null) {
            hungUpToast(true);
            hangUp();
        }
    }

    @Override
    public void scrollToFinishActivity() {
        PageSkip.finishActivity(this);
    }

    private void startHeartbeatTimer() {
        if (mHeartbeatTimer == null) {
            mHeartbeatTimer = new Timer();
        }
        // Runs on the timer thread, first at once and then every 10 seconds, reporting the code
        // for the current state; the channel is null until authentication finishes.
        mHeartbeatTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mPresenter.updateCallStatus(getUpdateStatus(), authenticateChannelId, mOnCallUserId == 0 ? null : String.valueOf(mOnCallUserId));
            }
        }, 0, 1000 * 10);
    }

    /**
     * Maps the state to its report code: 2 while ringing on either side, 1 when connected, and 3
     * for Call_Off.
     */
    public int getUpdateStatus() {
        int status;
        switch (mVideoCallStatus) {
            case CALL_ING:
            case ANSWER_ING:
                status = 2;
                break;
            case Call_ON:
                status = 1;
                break;
            default:
                status = 3;
                break;
        }
        return status;
    }

    private void stopHeartbeatTimer() {
        if (mHeartbeatTimer != null) {
            mHeartbeatTimer.cancel();
            mHeartbeatTimer = null;
        }
    }
}
