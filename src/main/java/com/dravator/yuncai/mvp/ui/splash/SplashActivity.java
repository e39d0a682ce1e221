/*
 * Runs the startup sequence: request phone-state and storage permissions, start the Getui push
 * SDK, then decide between login and the main screen. SplashPresenter performs the init and
 * user-data calls and reports back through handleInit and handleLoginUserData. Any failed result
 * or error leads to the login page; only a successful init followed by a successful user fetch
 * reaches the main page. Both exits finish this activity so it does not stay on the back stack.
 */
package com.dravator.yuncai.mvp.ui.splash;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.igexin.sdk.PushManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dravator.xinhuasdk.push.GetuiPushService;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.YUtils;
import com.dravator.yuncai.app.utils.PageSkip;
import com.dravator.yuncai.mvp.contract.splash.SplashContract;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.InitData;
import com.dravator.yuncai.mvp.model.entity.user.UserEntity;
import com.dravator.yuncai.mvp.presenter.splash.SplashPresenter;
import com.dravator.yuncai.mvp.ui.push.PushService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

public class SplashActivity extends Activity implements SplashContract.View {

    private SplashPresenter mPresenter;
    /**
     * Service class passed to the push SDK on initialisation; the message-receiving service is
     * registered separately.
     */
    private Class userPushService = GetuiPushService.class;
    RxPermissions rxPermissions;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mPresenter = new SplashPresenter(this, this);
        initPush();
    }

    private void initPush() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        // The SDK is started once the permission result arrives, whatever that result is.
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean granted) {
                // Granted or not, the same initialisation runs; only the warning log differs.
                if (granted) {
                    PushManager.getInstance().initialize(getApplicationContext(), userPushService);
                } else {
                    // 这个过程还是要继续初始化。没有拿到必要权限是PUSH SDK会受到影响。
                    Timber.e("We highly recommend that you need to grant the special permissions before initializing the SDK, otherwise some "
                            + "functions will not work");
                    PushManager.getInstance().initialize(getApplicationContext(), userPushService);
                }
                // Routes incoming push messages to PushService; this happens after initialize in
                // both branches.
                PushManager.getInstance().registerPushIntentService(getApplicationContext(), PushService.class);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // Server init starts only when the permission stream completes, so push setup
                // always comes before it.
                mPresenter.init();
            }
        });
    }

    @Override
    public void handleInit(BaseResult<InitData> result) {
        // A failed init goes to login even if a user is stored.
        if (!result.isSuccess()) {
            gotoLogin();
            return;
        }
        // With no stored user there is nothing to refresh, so login is shown directly.
        if (YUtils.getLastUserEntity(this) == null) {
            gotoLogin();
        } else {
            mPresenter.getLoginUserData();
        }
    }

    @Override
    public void handleLoginUserData(BaseResult<UserEntity> result) {
        if (!result.isSuccess()) {
            gotoLogin();
            return;
        }
        gotoHome();
    }

    @Override
    public void handleError() {
        gotoLogin();
    }

    private void gotoLogin() {
        // Finishing after navigating keeps back navigation from returning to the splash screen.
        PageSkip.startActivity(this, "/user/loginActivity");
        finish();
    }

    private void gotoHome() {
        Intent intent = getIntent();
        if (intent == null) {
            PageSkip.startActivity(this, "/main/mainActivity");
        } else {
            // Extras from the launching intent, such as push data from a notification tap, are
            // forwarded to the main page.
            PageSkip.startActivity(this, "/main/mainActivity", intent.getExtras());
        }
        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }
}
