/*
 * Presenter for a fragment's task list screen. Each request method builds a parameter object from
 * the Application, asks the model for an Observable, and subscribes to it. The network call runs
 * on an io thread and the results reach the view on the main thread. Both requests share one
 * chain: retry with delay, hide loading when the stream ends, pass through RxUtils.bindToLifecycle
 * with the view, then send a success to a view handler and a server message or the network error
 * string to showNoData. The injected collaborators stay in use until onDestroy clears them.
 */
package com.dravator.yuncai.mvp.presenter.work;

import android.app.Application;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.utils.RxUtils;
import com.dravator.yuncai.mvp.contract.work.TaskListContract;
import com.dravator.yuncai.mvp.model.entity.BaseListParam;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.work.TaskListData;
import com.dravator.yuncai.mvp.model.entity.work.TaskListItem;
import com.dravator.yuncai.mvp.model.entity.work.param.SubWorkListParam;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * <p>描述：任务大厅列表Presenter </p>
 */
@FragmentScope
public class TaskListPresenter extends BasePresenter<TaskListContract.Model, TaskListContract.View> {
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
     * mRootView for the request methods below.
     */
    @Inject
    public TaskListPresenter(TaskListContract.Model model, TaskListContract.View rootView,
                             RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        // Runs the base cleanup first, then clears the three references so the presenter no longer
        // keeps the Application, error handler or app manager reachable.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * 获取任务大厅列表
     *
     * @param isMine   是否是我发布的
     * @param states   状态
     * @param pageNo  当前页码
     */
    public void getTaskList(int isMine, int states, int pageNo) {
        // The three arguments go into the parameter unchanged, with no range check, and the
        // Application is handed to the parameter's constructor.
        SubWorkListParam params = new SubWorkListParam(mApplication)
                .setIsMine(isMine).setStates(states).setPageNo(pageNo);

        // The first subscribeOn decides where the model's request runs (io). The later
        // subscribeOn(mainThread) only moves the doOnSubscribe step, and observeOn delivers onNext
        // and onError on the main thread. RetryWithDelay(2, 1) resubscribes up to two more times,
        // one second apart, so a failing request makes at most three attempts before onError.
        mModel.getTaskList(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> { })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() ->mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult<TaskListData>>(mErrorHandler) {
                    // Overrides the error path without calling super, so every failure that
                    // outlasts the retries shows the net_error string as the no-data message.
                    @Override
                    public void onError(Throwable t) {
                        mRootView.showNoData(mApplication.getString(R.string.net_error));
                    }

                    @Override
                    public void onNext(BaseResult<TaskListData> entity) {
                        // Needs both the success flag and non-null data. A success that carries
                        // null data falls into the else branch and shows the server message
                        // instead.
                        if (entity.isSuccess() && entity.getData() != null) {
                            mRootView.handleTaskListData(entity.getData());
                        }else {
                            mRootView.showNoData(entity.getMessage());
                        }

                    }
                });
    }

    /**
     * 获取新闻相关的任务列表
     */
    public void getNewsRelevanceTaskList(int pageNo){
        // Only the page number is set on the plain list parameter; no ownership or state filter is
        // sent.
        BaseListParam params = new BaseListParam(mApplication);
        params.setPageNo(pageNo);
        mModel.getNewsRelevanceTaskList(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> { })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() ->mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult<List<TaskListItem>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        mRootView.showNoData(mApplication.getString(R.string.net_error));
                    }

                    @Override
                    public void onNext(BaseResult<List<TaskListItem>> result) {
                        // Unlike getTaskList, the data is not checked here, so a successful result
                        // with null data is passed straight to handleNewsRelevanceTask.
                        if (result.isSuccess()) {
                            mRootView.handleNewsRelevanceTask(result.getData());
                        }else {
                            mRootView.showNoData(result.getMessage());
                        }
                    }
                });

    }
}
