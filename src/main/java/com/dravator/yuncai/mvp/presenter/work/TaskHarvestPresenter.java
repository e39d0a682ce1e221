/*
 * Handles deleting and saving harvest items for a task. Both methods send one request through the
 * model on the io scheduler, retry on failure, and report back on the main thread, bound to the
 * view's lifecycle. Neither method shows a message itself. Each passes the view either the server
 * result or null on failure, together with the caller's own object, so the view decides what to
 * keep or roll back.
 */
package com.dravator.yuncai.mvp.presenter.work;

import android.app.Application;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.yuncai.app.utils.RxUtils;
import com.dravator.yuncai.mvp.contract.work.TaskHarvestContract;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.material.MaterialDetailEntity;
import com.dravator.yuncai.mvp.model.entity.work.HarvestData;
import com.dravator.yuncai.mvp.model.entity.work.param.DeleteHarvestParam;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class TaskHarvestPresenter extends
        BasePresenter<TaskHarvestContract.Model, TaskHarvestContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public TaskHarvestPresenter(TaskHarvestContract.Model model, TaskHarvestContract.View rootView,
            RxErrorHandler errorHandler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = errorHandler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        // Both request methods read mErrorHandler when they subscribe, so they must run before
        // this clears it.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * ids are sent as the items to delete. deletedItems is never sent and is handed back to the
     * view unchanged on both paths. A request gets at most three attempts before failing.
     */
    public void deleteHarvest(long curDataId, List<Long> ids, List<HarvestData> deletedItems) {
        // Unlike the param objects in the other presenters, this one is built without the
        // Application.
        DeleteHarvestParam param = new DeleteHarvestParam();
        param.setId(ids);
        param.setTaskId(curDataId);
        // doFinally is empty, so no loading state is changed by this call.
        mModel.deleteHarvest(param).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2,
                        1))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))//使用 Rxlifecycle,使 Disposable 和 Activity 一起销毁
                .subscribe(new ErrorHandleSubscriber<BaseResult>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        // A null result tells the view the delete failed after all retries; it
                        // still receives the same deletedItems list.
                        mRootView.handleDeleteHarvestData(null, deletedItems);
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        mRootView.handleDeleteHarvestData(result, deletedItems);
                    }
                });
    }

    public void saveHarvest(MaterialDetailEntity materialDetailEntity) {
        // Stamps the entity with the current epoch milliseconds before sending; the same entity
        // object, now carrying that time, goes back to the view on both paths.
        materialDetailEntity.setCreateTime(System.currentTimeMillis());
        mModel.saveHarvest(materialDetailEntity).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2,
                        1))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))//使用 Rxlifecycle,使 Disposable 和 Activity 一起销毁
                .subscribe(new ErrorHandleSubscriber<BaseResult<Long>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        // Null marks a failed save, just as in deleteHarvest.
                        mRootView.handleSaveHarvestData(null, materialDetailEntity);
                    }

                    @Override
                    public void onNext(BaseResult<Long> result) {
                        // On success the result carries a Long payload from the server alongside
                        // the caller's entity.
                        mRootView.handleSaveHarvestData(result, materialDetailEntity);
                    }
                });
    }
}
