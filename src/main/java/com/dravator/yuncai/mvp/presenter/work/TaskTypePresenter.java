/*
 * Presenter that loads the task types for a given data type string and hands them to the view. It
 * can be built by injection, which sets all three collaborators. It can also be built directly
 * from an Activity, which creates a TaskTypeModel over the app's repository manager and takes the
 * error handler from the app component, leaving mApplication and mAppManager null on that path.
 * The request is not composed with a lifecycle binding. Failures go to the ErrorHandleSubscriber's
 * own handling, since onError is not overridden.
 */
package com.dravator.yuncai.mvp.presenter.work;

import android.app.Activity;
import android.app.Application;

import com.dravator.xinhuasdk.base.App;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.yuncai.app.YCApp;
import com.dravator.yuncai.mvp.contract.work.TaskTypeContract;
import com.dravator.yuncai.mvp.model.data.work.TaskTypeModel;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.work.DataTypeData;
import com.dravator.yuncai.mvp.model.entity.work.param.DataTypeParam;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * 任务类型
 */
@FragmentScope
public class TaskTypePresenter extends BasePresenter<TaskTypeContract.Model, TaskTypeContract.View> {

    /**
     * 网络请求错误处理
     */
    private RxErrorHandler mErrorHandler;

    /**
     * 应用程序管理器
     */
    private AppManager mAppManager;

    /**
     * App 对象
     */
    private Application mApplication;

    /**
     * Used by injection. The model and view go to BasePresenter, which exposes them as mModel and
     * mRootView.
     */
    @Inject
    public TaskTypePresenter(TaskTypeContract.Model model, TaskTypeContract.View rootView,
                             RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * 不经依赖注入时直接从 Activity 构造
     */
    public TaskTypePresenter(Activity mActivity, TaskTypeContract.View view) {
        // Casts the Activity's Application to YCApp to reach the component's repository manager,
        // so this path needs the application to be a YCApp, or a ClassCastException is thrown.
        super(new TaskTypeModel(((YCApp) mActivity.getApplication()).getAppComponent().repositoryManager()),view);
        // The handler comes from the same component reached through a cast to App.
        if (mErrorHandler == null)
            this.mErrorHandler = ((App) mActivity.getApplication()).getAppComponent().rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs before the references are cleared.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * 获取任务类型
     */
    public void getTaskType(String dataType) {
        // The data type string goes into the parameter as given. The request runs on io, is tried
        // up to three times one second apart, and its results arrive on the main thread. The
        // doFinally action is empty, so no loading state is cleared when the stream ends.
        mModel.getTaskType(new DataTypeParam().setDataType(dataType))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {})
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new ErrorHandleSubscriber<BaseResult<List<DataTypeData>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResult<List<DataTypeData>> result) {
                        // A failed result's message goes to showMessage rather than to a no-data
                        // view.
                        if (result.isSuccess()) {
                            mRootView.handleTaskTypeData(result.getData());
                        } else {
                            mRootView.showMessage(result.getMessage());
                        }

                    }
                });
    }
}
