/*
 * Drives the splash screen's startup requests: it fetches app init data and the logged-in user's
 * data, then passes each BaseResult to the view. It can be built by injection or by hand from an
 * Activity. The hand-built path gets its model and error handler from the App component. Both
 * requests run on an IO thread with up to two retries one second apart and deliver on the main
 * thread. After the view is told about a result, selected data is also written to YUtils for later
 * use.
 */
package com.dravator.yuncai.mvp.presenter.splash;

import android.app.Activity;
import android.app.Application;

import com.dravator.xinhuasdk.base.App;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.utils.DataHelper;
import com.dravator.yuncai.app.YUtils;
import com.dravator.yuncai.mvp.contract.splash.SplashContract;
import com.dravator.yuncai.mvp.model.data.splash.SplashModel;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.InitData;
import com.dravator.yuncai.mvp.model.entity.InitParam;
import com.dravator.yuncai.mvp.model.entity.user.UserEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Presenter between SplashContract's model and view. mModel, mApplication and mErrorHandler must
 * be set before a request starts.
 */
@FragmentScope
public class SplashPresenter extends BasePresenter<SplashContract.Model, SplashContract.View> {

    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    /**
     * Injection constructor, the only path that sets mAppManager.
     */
    @Inject
    public SplashPresenter(SplashContract.Model model, SplashContract.View rootView
                                , RxErrorHandler handler
                                , Application application
                                , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * Manual constructor for an Activity. It casts the Activity's Application to App and builds a
     * SplashModel on the component's repository manager.
     */
    public SplashPresenter(Activity activity, SplashContract.View rootView) {
        super(new SplashModel(((App) activity.getApplication()).getAppComponent().repositoryManager()),
                rootView);

        // The error handler comes from the same App component as the repository manager.
        if (mErrorHandler == null) {
            mErrorHandler = ((App) activity.getApplication()).getAppComponent().rxErrorHandler();
        }
        this.mApplication = activity.getApplication();
    }

    /**
     * Runs BasePresenter teardown first, then clears the fields. Neither request method should run
     * after this, since both read mErrorHandler and init also reads mApplication.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * Returns without a request or any view callback when there is no model, so the view gets
     * neither handleInit nor handleError.
     */
    public void init(){
        if(mModel == null){
            return;
        }
        InitParam param = new InitParam(mApplication);
        mModel.getInitData(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<BaseResult<InitData>>(mErrorHandler) {
                    // After the retries run out, the view is only told that an error happened. The
                    // Throwable is not passed on.
                    @Override
                    public void onError(Throwable e) {
                        mRootView.handleError();
                    }

                    @Override
                    public void onNext(BaseResult<InitData> result) {
                       // The view gets the result before anything is stored, so inside handleInit
                       // the new init data is not yet in YUtils. It is saved only when the result
                       // reports success.
                       mRootView.handleInit(result);
                       if(result.isSuccess()){
                           YUtils.setInitData(mApplication, result.getData());
                       }
                    }
                });
    }

    /**
     * Writes push silent-mode defaults to shared preferences: silent mode off, and both the begin
     * and end hour under their keys set to 13.
     */
    private void initPushSilentSetting() {
        DataHelper.setBooleanSF(mApplication, "KEY_PUSH_SILENT_MODE", false);
        DataHelper.setIntergerSF(mApplication, "KEY_PUSH_SILENT_BEGIN_HOUR", 13);
        DataHelper.setIntergerSF(mApplication, "KEY_PUSH_SILENT_END_HOUR", 13);
    }

    /**
     * Uses the same thread and retry pipeline as init but takes no parameter object and has no
     * null-model guard.
     */
    public void getLoginUserData(){
        mModel.getLoginUserData()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<BaseResult<UserEntity>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        mRootView.handleError();
                    }

                    // The view is told first. The user entity and its working menus are then saved
                    // to YUtils whenever data is present, even if the result does not report
                    // success.
                    @Override
                    public void onNext(BaseResult<UserEntity> result) {
                       mRootView.handleLoginUserData(result);
                       if(result.getData() != null){
                           YUtils.setUserEntity(mApplication, result.getData());
                           YUtils.setWorkingMenu(result.getData().getWorkingMeuns());
                       }
                    }
                });
    }
}
