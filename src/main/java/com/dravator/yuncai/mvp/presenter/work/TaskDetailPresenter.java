/*
 * Drives a task detail screen by sending requests through the model and handing results or
 * messages to the view. Most methods wrap their arguments in a request object built from the
 * Application, then run one model call. Every chain runs the call on the io scheduler, retries a
 * fixed number of times and observes on the main thread. All chains except calculateCount's are
 * bound to the view's lifecycle. Depending on the method, a failure is left to the inherited error
 * handling, shown as the net_error string, logged, or ignored, and the injected fields shared by
 * all methods are cleared in onDestroy.
 */
package com.dravator.yuncai.mvp.presenter.work;

import android.app.Application;
import android.content.Context;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.utils.RxUtils;
import com.dravator.yuncai.mvp.contract.work.TaskDetailContract;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.material.params.AddRemarkParams;
import com.dravator.yuncai.mvp.model.entity.work.GeoConvertData;
import com.dravator.yuncai.mvp.model.entity.work.TaskDetailData;
import com.dravator.yuncai.mvp.model.entity.work.param.TaskDetailParam;
import com.dravator.yuncai.mvp.model.entity.work.param.UpdateWorkParam;
import com.dravator.yuncai.mvp.model.entity.work.param.UrgeWorkParam;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import timber.log.Timber;

@FragmentScope
public class TaskDetailPresenter extends BasePresenter<TaskDetailContract.Model, TaskDetailContract.View> {
    /**
     * Handed to every subscriber built here; subscribers that override onError handle failures
     * themselves instead.
     */
    private RxErrorHandler mErrorHandler;
    /**
     * Each param object in this class is built from it, and the net_error text is read from it.
     */
    private Application mApplication;
    private AppManager mAppManager;

    /**
     * Dependencies arrive by injection; the model and view go to BasePresenter, which is where
     * mModel and mRootView used below come from.
     */
    @Inject
    public TaskDetailPresenter(TaskDetailContract.Model model, TaskDetailContract.View rootView,
            RxErrorHandler errorHandler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = errorHandler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, then the injected references are dropped; a request started
        // after this would read a null mApplication.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * Loads one task, sending isMine as the isMine field of the request. RetryWithDelay(2, 1)
     * allows one call plus two retries, so three attempts before failing. The request stays on io
     * because the first subscribeOn is nearest the source; the second subscribeOn only moves
     * doOnSubscribe to the main thread.
     */
    public void getTaskDetail(long taskId, int isMine) {
        mModel.getTaskDetail(new TaskDetailParam(mApplication).setId(taskId).setIsMine(isMine))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))//使用 Rxlifecycle,使 Disposable 和 Activity 一起销毁
                .subscribe(new ErrorHandleSubscriber<BaseResult<TaskDetailData>>(mErrorHandler) {

                    // onError is not overridden here, so transport failures after the retries go
                    // to the inherited ErrorHandleSubscriber handling. A response that arrives but
                    // is not successful shows the server's message instead of data.
                    @Override
                    public void onNext(BaseResult<TaskDetailData> result) {
                        if (result.isSuccess()) {
                            mRootView.handleTaskDetailData(result.getData());
                        } else {
                            mRootView.showMessage(result.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends the new state for the task and passes the raw result, successful or not, to
     * handleUpdateTaskStateData, so the view must check success itself. Example: isMyTask false
     * with states 3 takes the receive branch, while isMyTask false with states 2 takes the start
     * branch.
     */
    public void updateTaskState(long taskId, int states, boolean isMyTask) {

        // isMyTask, or a state of 16 or 2, selects the "my start" update; every other state goes
        // to the "my receive" update. Both branches send the same UpdateWorkParam.
        if (isMyTask || states == 16 || states == 2) {
            mModel.updateMyStartTaskState(new UpdateWorkParam(mApplication, taskId, states))
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                    .doOnSubscribe(disposable -> {
                    }).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> mRootView.hideLoading())
                    .compose(RxUtils.bindToLifecycle(mRootView))//使用 Rxlifecycle,使 Disposable 和 Activity 一起销毁
                    .subscribe(new ErrorHandleSubscriber<BaseResult>(mErrorHandler) {
                        // Replaces the inherited error handling: after the retries fail, the view
                        // shows the net_error string and hides its loading indicator.
                        @Override
                        public void onError(Throwable t) {
                            mRootView.showMessage(mApplication.getString(R.string.net_error));
                            mRootView.hideLoading();
                        }

                        @Override
                        public void onNext(BaseResult result) {
                            mRootView.handleUpdateTaskStateData(result);
                        }
                    });
        } else {
            // Same chain and callbacks as the branch above; only the model method differs.
            mModel.updateMyReceiveTaskState(new UpdateWorkParam(mApplication, taskId, states))
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                    .doOnSubscribe(disposable -> {
                    }).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> mRootView.hideLoading())
                    .compose(RxUtils.bindToLifecycle(mRootView))//使用 Rxlifecycle,使 Disposable 和 Activity 一起销毁
                    .subscribe(new ErrorHandleSubscriber<BaseResult>(mErrorHandler) {
                        @Override
                        public void onError(Throwable t) {
                            mRootView.showMessage(mApplication.getString(R.string.net_error));
                            mRootView.hideLoading();
                        }

                        @Override
                        public void onNext(BaseResult result) {
                            mRootView.handleUpdateTaskStateData(result);
                        }
                    });
        }
    }

    /**
     * Sends the id and object type as an urge request. doFinally is empty here, so loading is
     * hidden only on the error path.
     */
    public void urgeWork(long id, int objectType) {
        UrgeWorkParam param = new UrgeWorkParam(mApplication);
        param.setId(id);
        param.setObjectType(objectType);
        mModel.urgeWork(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))//使用 Rxlifecycle,使 Disposable 和 Activity 一起销毁
                .subscribe(new ErrorHandleSubscriber<BaseResult>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(mApplication.getString(R.string.net_error));
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        // This is the same callback that updateTaskState uses, so the view cannot
                        // tell an urge result from a state update by the callback alone.
                        mRootView.handleUpdateTaskStateData(result);
                    }
                });
    }

    /**
     * Sends a coordinate to the model for conversion; the context argument is not used. The pair
     * is sent longitude first: latitude 30.5 and longitude 114.3 become "114.3,30.5". Only one
     * retry is allowed here, so there are two attempts in all.
     */
    public void convertGeo(Context context, double latitude, double longitude) {
        String key = "YOUR_BAIDU_MAP_AK";
        mModel.convertAmapGeo2Baidu(key, longitude + "," + latitude, 3, 5)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))//使用 Rxlifecycle,使 Disposable 和 Activity 一起销毁
                .subscribe(new ErrorHandleSubscriber<GeoConvertData>(mErrorHandler) {
                    // Failures are only logged; the view gets no message, though doFinally still
                    // hides loading.
                    @Override
                    public void onError(Throwable t) {
                        Timber.i("坐标转化出错");
                    }

                    @Override
                    public void onNext(GeoConvertData result) {
                        // Only status 0 reaches the view; a response with any other status is
                        // dropped without notice.
                        if (result.getStatus() == 0) {
                            mRootView.handleGeoData(result);
                        }
                    }
                });
    }

    public void calculateCount(long taskId, int logType, String count) {
        // The count string is sent in the remarks field and logType as the log type. Both the
        // response and any error are ignored.
        AddRemarkParams params = new AddRemarkParams(mApplication);
        params.setId(taskId);
        params.setLogType(logType);
        params.setRemarks(count);
        // Unlike the other chains, this one has no lifecycle binding, so nothing here disposes it
        // when the view is destroyed.
        mModel.calculateCount(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseResult>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onNext(BaseResult result) {
                    }
                });
    }
}
