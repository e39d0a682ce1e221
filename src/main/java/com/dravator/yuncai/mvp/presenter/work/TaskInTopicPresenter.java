/*
 * Loads one page of the tasks in a topic, filtered by state, and passes the list to the view. The
 * request runs through the model on the io scheduler with retries, and the result is handled on
 * the main thread, bound to the view's lifecycle. A failed call and an unsuccessful response both
 * end in the view's no-data state with a message, and doFinally hides loading either way.
 */
package com.dravator.yuncai.mvp.presenter.work;

import android.app.Application;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.utils.RxUtils;
import com.dravator.yuncai.mvp.contract.work.TaskInTopicContract;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.work.TaskListItem;
import com.dravator.yuncai.mvp.model.entity.work.param.TaskInTopicParam;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class TaskInTopicPresenter extends BasePresenter<TaskInTopicContract.Model, TaskInTopicContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public TaskInTopicPresenter(TaskInTopicContract.Model model, TaskInTopicContract.View rootView,
            RxErrorHandler errorHandler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = errorHandler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first; getTaskInTopicList reads mApplication, so it must be called
        // before this clears it.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * pageNo is sent unchanged; this presenter keeps no paging state, so the caller decides which
     * page to ask for.
     */
    public void getTaskInTopicList(long mTopicId, int mNewState, int pageNo) {
        TaskInTopicParam param = new TaskInTopicParam(mApplication).setTopicId(mTopicId)
                .setStates(mNewState)
                .setPageNo(pageNo);
        mModel.getTaskInTopicList(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))//使用 Rxlifecycle,使 Disposable 和 Activity 一起销毁
                .subscribe(new ErrorHandleSubscriber<BaseResult<List<TaskListItem>>>(mErrorHandler) {

                    @Override
                    public void onError(Throwable t) {
                        // Transport failures after the retries show the net_error string through
                        // showNoData rather than showMessage.
                        mRootView.showNoData(mApplication.getString(R.string.net_error));
                    }

                    @Override
                    public void onNext(BaseResult<List<TaskListItem>> result) {
                        if (result.isSuccess()) {
                            mRootView.handleTaskInTopicListData(result.getData());
                        } else {
                            // An unsuccessful response shows the server's own message in the same
                            // no-data state.
                            mRootView.showNoData(result.getMessage());
                        }
                    }
                });
    }
}
