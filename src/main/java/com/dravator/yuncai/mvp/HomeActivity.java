/*
 * Hosts the main screen: five tabs drive a non-swiping pager of fragments, and startup sends a
 * call status, configures the news module, sets up push and permissions, and checks for an app
 * update. Push data from the launch intent or a later intent becomes a PushItem and is dispatched
 * by its type. Video-call and news pushes go through presenter requests whose callbacks open the
 * next page: handleAdminInfoRet then handleBeCallUserCallStatus for calls,
 * handleMessagePushDetailData for news. An EventExit sends the idle status, after which
 * finishUpdateCallStatus logs out and finishLoginOut clears the user and closes. A second back
 * press within three seconds exits.
 */
package com.dravator.yuncai.mvp;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.igexin.sdk.PushManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.vector.update_app.UpdateAppManager;
import com.dravator.rmtnews.RMTNewsConfigure;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.push.GetuiPushService;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.Preconditions;
import com.dravator.xinhuasdk.utils.UiUtils;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.YCApp;
import com.dravator.yuncai.app.YUtils;
import com.dravator.yuncai.app.utils.PageSkip;
import com.dravator.yuncai.app.utils.SimpleDate;
import com.dravator.yuncai.app.utils.UpdateAppHttpUtil;
import com.dravator.yuncai.di.component.home.DaggerHomeComponent;
import com.dravator.yuncai.di.module.home.HomeModule;
import com.dravator.yuncai.mvp.contract.home.HomeContract;
import com.dravator.yuncai.mvp.model.entity.home.AdminEntity;
import com.dravator.yuncai.mvp.model.entity.home.EventExit;
import com.dravator.yuncai.mvp.model.entity.home.TabEntity;
import com.dravator.yuncai.mvp.model.entity.message.PushMessageDetailData;
import com.dravator.yuncai.mvp.model.entity.user.UserCallStatusData;
import com.dravator.yuncai.mvp.model.entity.user.UserEntity;
import com.dravator.yuncai.mvp.presenter.home.HomePresenter;
import com.dravator.yuncai.mvp.ui.home.adapter.HomePageAdapter;
import com.dravator.yuncai.mvp.ui.home.fragment.ClueFragment;
import com.dravator.yuncai.mvp.ui.home.fragment.CommunicateFragment;
import com.dravator.yuncai.mvp.ui.home.fragment.MessageFragment;
import com.dravator.yuncai.mvp.ui.home.fragment.MineFragment;
import com.dravator.yuncai.mvp.ui.home.fragment.WorkFragment;
import com.dravator.yuncai.mvp.ui.push.PushItem;
import com.dravator.yuncai.mvp.ui.push.PushService;
import com.dravator.yuncai.mvp.ui.user.activity.VideoCallActivity;
import com.dravator.yuncai.mvp.ui.widget.NoScrollViewPager;
import com.dravator.yuncai.mvp.ui.widget.dialog.CommonDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Registered under a route path, so the router can open this screen by path instead of by class.
 */
@Route(path = "/main/mainActivity")
public class HomeActivity extends HBaseActivity<HomePresenter> implements HomeContract.View {
    @BindView(R.id.viewPager_home)
    NoScrollViewPager mViewPager;//存放fragment的vp
    @BindView(R.id.tab_layout)
    CommonTabLayout mTabLayout;

    private HomePageAdapter mPageAdapter;

    /**
     * Offscreen limit applied on the first tab selection; with five tabs, keeping four pages on
     * each side means every tab's fragment stays alive whichever tab is current.
     */
    private static final int PAGE_LIMIT = 4;
    /**
     * Uptime of the last back press that showed the exit hint; it starts at 0, so the first press
     * normally only shows the hint.
     */
    private long mBackPressedTime;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * The title, icon and fragment arrays are parallel: index i of each describes tab i, and
     * initTab loops over the title count, so all of them must keep the same length and order.
     */
    private int[] mTabTitleRes = { R.string.home_tab_message,
                                    R.string.home_tab_communicate,
                                    R.string.home_tab_work,
                                    R.string.home_tab_clue,
                                    R.string.home_tab_mine };
    private int[] mTabIconSelectRes = { R.drawable.tab_message_select,
                                        R.drawable.tab_communicate_select,
                                        R.drawable.tab_work_select,
                                        R.drawable.tab_clue_select,
                                        R.drawable.tab_mine_select };
    private int[] mTabIconNormalRes = { R.drawable.tab_message_normal,
                                        R.drawable.tab_communicate_normal,
                                        R.drawable.tab_work_normal,
                                        R.drawable.tab_clue_normal,
                                        R.drawable.tab_mine_normal };
    private String[] mTabFragments = {MessageFragment.class.getName(),
                                        CommunicateFragment.class.getName(),
                                        WorkFragment.class.getName(),
                                        ClueFragment.class.getName(),
                                        MineFragment.class.getName()};

    private OnTabSelectListener mOnTabSelectListener = new OnTabSelectListener() {
        @Override
        public void onTabSelect(int position) {
            // The limit is raised only on the first selection, because later the check fails;
            // until then the pager creates only the neighbouring pages.
            if (mViewPager.getOffscreenPageLimit() < PAGE_LIMIT) {
                mViewPager.setOffscreenPageLimit(PAGE_LIMIT);
            }
            // The tab position doubles as the page index, which relies on mTabFragments matching
            // the tab order.
            mViewPager.setCurrentItem(position);
        }

        @Override
        public void onTabReselect(int position) {
        }
    };

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the home component with this view passed to HomeModule and injects this activity,
        // which is how mPresenter gets its value.
        DaggerHomeComponent.builder()
                .appComponent(appComponent)
                .homeModule(new HomeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_home;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // Launch intents may carry push data, so they are handled here; intents that arrive later
        // come through onNewIntent.
        handleGeTuiInfo(getIntent());
        return super.initBundle(bundle);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleGeTuiInfo(intent);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setBackEnable(false);
        // The adapter receives fragment class names in tab order.
        mPageAdapter = new HomePageAdapter(HomeActivity.this, mTabFragments);
        mViewPager.setAdapter(mPageAdapter);
        // Swiping is disabled, so pages change only through tab selection.
        mViewPager.setNoScroll(true);
        mTabLayout.setIconMargin(4);//设置icon距离
        mTabLayout.setOnTabSelectListener(mOnTabSelectListener);
        initTab();
    }

    private void initTab() {
        int size = mTabTitleRes.length;
        for (int i = 0; i < size; i++) {
            mTabEntities.add(new TabEntity(getString(mTabTitleRes[i]), mTabIconSelectRes[i], mTabIconNormalRes[i]));
        }
        mTabLayout.setTabData(mTabEntities);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Sends call status 3 through the presenter on each load; onExitEvent sends 4 instead.
        mPresenter.updateCallStatus(3);

        // Configures the news module with this app's id and key and with the main button colour as
        // its theme colour.
        RMTNewsConfigure.init("http://news-api.example", String.valueOf(YUtils.getAppId(this)), YUtils.getAppKey(this),
                String.valueOf(4), ContextCompat.getColor(this, R.color.main_btn_clickable));
        initPush();
        checkAppUpdate();
    }

    private void checkAppUpdate() {
        //检查app是否有新版本
        if (YUtils.hasNewAppVersion()) {
            //app有新版本，进行升级
            new UpdateAppManager
                    .Builder()
                    //当前Activity
                    .setActivity(this)
                    .setHttpManager(new UpdateAppHttpUtil())
                    .setUpdateUrl("xxx")
                    .setThemeColor(ContextCompat.getColor(this, R.color.main_btn_clickable))
                    .build()
                    .update();
        }
    }

    RxPermissions rxPermissions;
    private Class userPushService = GetuiPushService.class;
    private void initPush() {
        // Created lazily and kept for the permission requests that follow.
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        // The push SDK is started with the configured push service class, and PushService is then
        // registered to receive push intents.
        PushManager.getInstance().initialize(this.getApplicationContext(), userPushService);
        // After registration, two permission requests follow. A granted location permission starts
        // app-wide location. The result for camera, audio and storage is ignored.
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), PushService.class);

        /**
         * 申请定位权限，并开启定位
         */
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        // Location starts only when the permission is granted; a denial or an
                        // error does nothing.
                        if (granted) {
                            YCApp.getInstance().startLocation();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        /**
         * 申请相机，录音权限
         */
        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {

                });
    }

    @Override
    public boolean isBackPressed() {
        // Worked example: a press at uptime 10000 stores that time and shows the hint. A press at
        // 11500 comes 1500 ms later, under 3000, so the activity finishes. A press at 14000 would
        // instead reset the stored time and show the hint again.
        final long currentTime = SystemClock.uptimeMillis();
        if ((currentTime - mBackPressedTime) < 3 * 1000) {
            finish();
            return false;
        } else {
            mBackPressedTime = currentTime;
            Toast.makeText(this, R.string.tip_double_click_exit, Toast.LENGTH_LONG).show();
        }
        // Both paths return false; the screen closes only through finish on a quick second press.
        return false;
    }

    private void handleGeTuiInfo(Intent it) {
        if (it == null) {
            return;
        }
        Bundle bundle = it.getExtras();
        Uri uri = it.getData();
        if (uri != null && !TextUtils.isEmpty(uri.getHost())) {

        } else {
            if (bundle == null) {
                return;
            } else {
                // A PushItem stored under KEY_PUSH_ITEM is handled directly, and the task and
                // message ids that come with it are sent back to PushManager as feedback.
                PushItem item = (PushItem) bundle.getSerializable("KEY_PUSH_ITEM");
                if (item != null) {
                    String taskId = bundle.getString("KEY_TASK_ID");
                    String msgId = bundle.getString("KEY_MESSAGE_ID");

                    handlePushInfo(item);
                    // News notifications report code 90002, and every other PushItem reports
                    // 90001.
                    if (item.isNewsNotification()) {
                        PushManager.getInstance().sendFeedbackMessage(this, taskId, msgId, 90002);
                    } else {
                        PushManager.getInstance().sendFeedbackMessage(this, taskId, msgId, 90001);
                    }
                } else {
                    //从消息中心跳转过来的
                    String id = bundle.getString("Id");
                    // Without an Id extra the intent carries no message and is ignored.
                    if (!TextUtils.isEmpty(id)) {
                        String objType = bundle.getString("ObjType");
                        String userId = bundle.getString("UserId");
                        String channelId = bundle.getString("ChannelId");

                        PushItem info = new PushItem();
                        info.setChannelId(channelId);
                        // When Id is present, UserId and ObjType must also be numeric strings,
                        // because parseLong and parseInt throw NumberFormatException otherwise;
                        // for example, Id "15" and UserId "7" become 15L and 7L.
                        info.setId(Long.parseLong(id));
                        info.setUserId(Long.parseLong(userId));
                        info.setObjType(Integer.parseInt(objType));

                        handlePushInfo(info);
                    }

                }
            }
        }
    }

    /**
     * Dispatches on the object type; types other than video call, news message and login are
     * ignored.
     */
    private void handlePushInfo(PushItem item) {
        if (item == null) {
            return;
        }

        if (item.getObjType() == PushItem.PUSH_TYPE_VIDEO_CALL) {
            //视频通话，获取呼叫用户信息，拨打电话
            if (YUtils.getUserId() == 0) {
                // A zero current-user id or a zero caller id drops the push before any request is
                // made.
                return;
            }
            if (item.getUserId() == 0) {
                return;
            }

            // First step of answering a call; handleAdminInfoRet and then
            // handleBeCallUserCallStatus carry the chain on to the answer page.
            mPresenter.getAdminInfo(item.getUserId(), item.getChannelId());
        } else if (item.getObjType() == PushItem.PUSH_TYPE_NEWS_MESSAGE) {
            // A news push with id 0 does nothing; otherwise the detail is handled in
            // handleMessagePushDetailData.
            if (item.getId() != 0) {
                mPresenter.getMessagePushDetail(item.getId());
                return;
            }
        } else if (item.getObjType() == PushItem.PUSH_TYPE_LOGIN) {
            //异地登录，退出到登录页面
            YUtils.setUserEntity(this, null);
            // The stored user has already been cleared at this point, so the session ends whatever
            // the dialog does; the hint is formatted with the current time from SimpleDate.
            String hintFormat = getString(R.string.login_other_place_hint);
            String content = String.format(hintFormat, SimpleDate.getHMTime());
            // The dialog can't be cancelled and has a single button, so confirming is the only way
            // out: it logs out, opens the login page and closes this screen.
            CommonDialog dialog = new CommonDialog.Builder(this)
                    .setCancelable(false)
                    .setSingleBtn(true)
                    .setTitle("异地登录")
                    .setContent(content)
                    .setTxtConfirm("好的")
                    .setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                        @Override
                        public void onConfirmClick() {
                            mPresenter.loginOut();
                            PageSkip.startActivity(HomeActivity.this, "/user/loginActivity");
                            finish();
                        }

                        @Override
                        public void onCancelClick() {

                        }

                        @Override
                        public void onContentInput(String content) {

                        }
                    })
                    .build();
            dialog.show();
        }
    }

    @Override
    public void handleAdminInfoRet(AdminEntity data, String channelId, long userId) {
        // A null admin lookup ends the call chain without showing anything.
        if (data == null) {
            return;
        }

        //获取用户当前的呼叫接听状态，有可能正在视频会话，有可能处于空闲
        UserEntity userinfo = new UserEntity();
        // The caller's profile is built from the admin data plus the push's user id, and it is
        // what the answer page receives.
        userinfo.setId(userId);
        userinfo.setName(data.getAdminName());
        userinfo.setWorkAddress(data.getWorkAddress());
        userinfo.setAvatar(data.getAvatar());
        // The caller's current call state decides, in handleBeCallUserCallStatus, whether the
        // answer page opens.
        mPresenter.getUserCallStatus(userId, userinfo, channelId);
    }

    @Override
    public void handleMessagePushDetailData(PushMessageDetailData data) {
        if (data != null) {
            Bundle b = new Bundle();
            // The type travels in the bundle under KEY_MESSAGE_TYPE for the page that opens.
            b.putInt("KEY_MESSAGE_TYPE", data.getMessageType());

            int type = data.getMessageType();
            // Types 1 and 2 open the public message page, and 4, 8 and 16 open the work message
            // page; any other type, such as 3, opens nothing.
            switch (type) {
                case 1:
                case 2:
                    PageSkip.startActivity(this, "/message/MessagePublicActivity", b);
                    break;
                case 4:
                case 8:
                case 16:
                    PageSkip.startActivity(this, "/message/MessageWorkActivity", b);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void handleBeCallUserCallStatus(UserCallStatusData data,  UserEntity userinfo, String channelId) {
        // Every value is required: null data, an empty status or an empty channel id on either
        // side means no page opens.
        if(data != null && !TextUtils.isEmpty(data.getStatus())
                && (!TextUtils.isEmpty(channelId) && !TextUtils.isEmpty(data.getChannelId()))) {
            //当前用户有可能在音视频会话
            if(Long.parseLong(data.getStatus()) == 2
                    && channelId.equals(data.getChannelId())) {
                // The page opens only when the status parses to 2 and the caller's channel equals
                // the pushed channel; for example, status "2" on channel A with push channel B
                // opens nothing.
                if(userinfo != null) {
                    VideoCallActivity.openAnswerCallVideoPage(HomeActivity.this, userinfo, channelId);
                }
            }
        }
    }

    @Override
    public void finishUpdateCallStatus() {
        // A finished call-status update continues into logout, which completes in finishLoginOut.
        mPresenter.loginOut();
    }

    @Override
    public void finishLoginOut() {
        // Last step of the exit chain: the stored user is cleared before the screen closes.
        YUtils.setUserEntity(this, null);
        finish();
    }

    /**
     * Runs on the main thread when an EventExit is posted; the status update it sends leads on to
     * finishUpdateCallStatus.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onExitEvent(EventExit event) {
        mPresenter.updateCallStatus(4);// 置为空闲状态
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message still falls back to the network error text, despite the NonNull
        // annotation.
        HToast.showShort(message == null ? getString(R.string.net_error) : message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Fails fast on a null intent before UiUtils starts it.
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
