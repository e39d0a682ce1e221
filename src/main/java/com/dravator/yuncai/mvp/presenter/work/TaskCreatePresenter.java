/*
 * Sends a task creation request through the contract model and reports the outcome to the view.
 * The request runs on the io scheduler with RetryWithDelay and its result arrives on the main
 * thread. Any result, successful or not, goes to handleCreateTaskData, while a failure that
 * outlasts the retries calls handleError. The injected error handler, application and app manager
 * are held until onDestroy clears them.
 */
package com.dravator.yuncai.mvp.presenter.work;

import android.app.Application;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.yuncai.app.utils.RxUtils;
import com.dravator.yuncai.mvp.contract.work.TaskCreateContract;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.work.param.TaskCreateParam;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class TaskCreatePresenter extends BasePresenter<TaskCreateContract.Model, TaskCreateContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public TaskCreatePresenter(TaskCreateContract.Model model, TaskCreateContract.View rootView
                                , RxErrorHandler handler , Application application
                                , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        // Base teardown runs first, then the injected references are released; createTask must not
        // be called after this.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;

    }

    /**
     * The parameter is sent as given, with up to two retries one second apart before onError.
     */
    public void createTask(TaskCreateParam taskCreateParam) {
        mModel.createTask(taskCreateParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        // No message is built here; the view alone decides how to report the
                        // failure.
                        mRootView.handleError();
                    }

                    @Override
                    public void onNext(BaseResult taskCreateResult) {
                        // isSuccess is not checked, so the view must inspect the result itself.
                        mRootView.handleCreateTaskData(taskCreateResult);
                    }
                });
    }
}
