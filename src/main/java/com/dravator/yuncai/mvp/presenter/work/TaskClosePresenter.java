/*
 * Drives a screen that closes news items, tasks and topics, urges work, receives topics and picks
 * close reasons. Each call becomes a request parameter object that is sent through the contract
 * model. Every request runs on the io scheduler with RetryWithDelay, is observed on the main
 * thread and ends in a view callback: showMessage for text, handleCloseResult with a close type on
 * success, or handleHotReasons or handleReceiveTopic. Suggested reasons come from the server
 * through getHotReasons, or from device storage under the key "hotTags" plus the type, where
 * addHotReasons_sp and saveHotReasons_sp keep the most recently used first. The injected error
 * handler and application are shared by all callbacks and are cleared in onDestroy.
 */
package com.dravator.yuncai.mvp.presenter.work;

import android.app.Application;
import android.content.Context;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.utils.DataHelper;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.utils.RxUtils;
import com.dravator.yuncai.mvp.contract.work.TaskCloseContract;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.work.HotReasonData;
import com.dravator.yuncai.mvp.model.entity.work.param.CloseNewsParam;
import com.dravator.yuncai.mvp.model.entity.work.param.CloseTaskParam;
import com.dravator.yuncai.mvp.model.entity.work.param.CloseTopicParam;
import com.dravator.yuncai.mvp.model.entity.work.param.HotReasonAddPvParam;
import com.dravator.yuncai.mvp.model.entity.work.param.HotReasonParam;
import com.dravator.yuncai.mvp.model.entity.work.param.ReceiveTopicParams;
import com.dravator.yuncai.mvp.model.entity.work.param.UrgeWorkParam;
import com.dravator.yuncai.mvp.ui.work.activity.TaskCloseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class TaskClosePresenter extends BasePresenter<TaskCloseContract.Model, TaskCloseContract.View> {
    /**
     * Passed to every ErrorHandleSubscriber created here; set to null in onDestroy.
     */
    private RxErrorHandler mErrorHandler;
    /**
     * Supplies the net_error string in error callbacks and is the context for UrgeWorkParam and
     * ReceiveTopicParams.
     */
    private Application mApplication;
    private AppManager mAppManager;
    /**
     * Upper bound on how many hot reasons saveHotReasons_sp writes to device storage for one type.
     */
    private final int MAX_HOT_TAG_SIZE = 5;

    @Inject
    public TaskClosePresenter(TaskCloseContract.Model model, TaskCloseContract.View rootView
                                , RxErrorHandler handler , Application application
                                , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        // Base teardown runs first, then the injected references are dropped; callbacks that read
        // mApplication or mErrorHandler must not run after this point.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;

    }

    /**
     * Sends a close request for a news item; the server message is shown whether or not the close
     * succeeded, and only a success reaches handleCloseResult with CLOSE_TYPE_NEWS.
     */
    public void closeNews(Context context , long id , long taskId , String sitecode , int isSubmergence){
        CloseNewsParam closeNewsParam = new CloseNewsParam(context, id , taskId , sitecode , isSubmergence);
        // RetryWithDelay(2, 1) resubscribes up to two more times, one second apart, before onError
        // is reached.
        mModel.closeNews(closeNewsParam)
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
                        // A failure that outlasts the retries is shown as the generic net_error
                        // text, not the exception's own message.
                        mRootView.showMessage(mApplication.getString(R.string.net_error));

                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        mRootView.showMessage(baseResult.getMessage());
                        if (baseResult.isSuccess()){
                            mRootView.handleCloseResult(baseResult, TaskCloseActivity.CLOSE_TYPE_NEWS);
                        }
                    }
                });
    }
    /**
     * Same flow as closeNews for a task identified by topicId with a remark; success reports
     * CLOSE_TYPE_TASK.
     */
    public void closeTask(Context context , long topicId , String stateRemark) {
        CloseTaskParam taskParam = new CloseTaskParam(context , topicId , stateRemark);
        mModel.closeTask(taskParam)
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
                        mRootView.showMessage(mApplication.getString(R.string.net_error));
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        mRootView.showMessage(baseResult.getMessage());
                        if (baseResult.isSuccess()){
                            mRootView.handleCloseResult(baseResult , TaskCloseActivity.CLOSE_TYPE_TASK);
                        }
                    }
                });
    }
    /**
     * Closes a topic without setting states, so the parameter keeps whatever states value
     * CloseTopicParam starts with.
     */
    public void closeTopic(Context context , long topicId , String stateRemark) {
        CloseTopicParam taskParam = new CloseTopicParam(context , topicId , stateRemark);
        closeTopicParams(taskParam);
    }
    /**
     * Variant that also sets states on the parameter before the shared request.
     */
    public void closeTopic(Context context , long topicId , String stateRemark , int states) {
        CloseTopicParam taskParam = new CloseTopicParam(context , topicId , stateRemark);
        taskParam.setStates(states);
        closeTopicParams(taskParam);
    }

    /**
     * Shared by both closeTopic overloads; the message is always shown and success reports
     * CLOSE_TYPE_TOPIC.
     */
    private void closeTopicParams(CloseTopicParam taskParam) {
        mModel.closeTopic(taskParam)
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
                        mRootView.showMessage(mApplication.getString(R.string.net_error));
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        mRootView.showMessage(baseResult.getMessage());
                        if (baseResult.isSuccess()){
                            mRootView.handleCloseResult(baseResult , TaskCloseActivity.CLOSE_TYPE_TOPIC);
                        }
                    }
                });
    }
    /**
     * Example of the remap below: 4 becomes 1, 1 becomes 4, 2 stays 2, and every other value, such
     * as 3 or 0, becomes 1. The _sp methods use their type as passed, without this remap.
     */
    public void getHotReasons(Context context , int type) {
        // map the caller's type to the type expected by the hot reason request
        if (type == 4) {
            type = 1;
        } else if (type == 2) {
            type = 2;
        } else if (type == 1) {
            type = 4;
        } else {
            type = 1;
        }
        HotReasonParam hotReasonParam = new HotReasonParam(context , type);
        mModel.getHotReasons(hotReasonParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult<List<HotReasonData>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(mApplication.getString(R.string.net_error));
                    }

                    @Override
                    public void onNext(BaseResult<List<HotReasonData>> listBaseResult) {
                        // On failure only the server message is shown and handleHotReasons is not
                        // called.
                        if (listBaseResult.isSuccess()){
                            mRootView.handleHotReasons(listBaseResult.getData());
                        } else {
                            mRootView.showMessage(listBaseResult.getMessage());
                        }
                    }
                });
    }
    /**
     * Reads the list stored under "hotTags" plus type, for example "hotTags2" for type 2, with an
     * unchecked cast, and hands it to the view with no null or empty check.
     */
    public void getHotReasons_sp(Context context , int type){
        List<HotReasonData> hotReasonDataList = (List<HotReasonData>) DataHelper.getDeviceData(context, "hotTags"+type);
        mRootView.handleHotReasons(hotReasonDataList);
    }
    /**
     * A null newData does nothing. Otherwise the caller's list is changed in place, or replaced by
     * a new list holding only newData when it is null. The result then goes to saveHotReasons_sp
     * for sorting and trimming.
     */
    public void addHotReasons_sp(Context context , List<HotReasonData> hotReasonDataList , HotReasonData newData, int type){
        if (newData == null) {
            return;
        }
        if (hotReasonDataList != null) {
            boolean same = false;
            for (HotReasonData data : hotReasonDataList) {
                if (newData.isSameTag(data)) {
                    // A matching entry gets its used time set to now and newData itself is
                    // dropped; the break means only the first match is refreshed.
                    data.setUsedTimeStamp(System.currentTimeMillis());
                    same = true;
                    break;
                }
            }
            if (!same) {
                // The new entry keeps whatever used time it already had, so after sorting it is
                // not guaranteed to stay first.
                hotReasonDataList.add(0, newData);
            }
        } else {
            hotReasonDataList = new ArrayList<>();
            hotReasonDataList.add(0, newData);
        }
        saveHotReasons_sp(context , hotReasonDataList, type);
    }
    public void saveHotReasons_sp(Context context , List<HotReasonData> hotReasonDataList, int type){
        // A null or empty list writes nothing, so whatever is stored for this type is not
        // overwritten by this call.
        if (hotReasonDataList != null && hotReasonDataList.size() != 0) {
            // Sorts the caller's list in place, newest used time first; a pair with a null element
            // counts as equal.
            Collections.sort(hotReasonDataList, new Comparator<HotReasonData>() {
                @Override
                public int compare(HotReasonData o1, HotReasonData o2) {
                    if (o1 != null && o2 != null) {
                        return Long.compare(o2.getUsedTimeStamp(), o1.getUsedTimeStamp());
                    }
                    return 0;
                }
            });
            List<HotReasonData> datas = hotReasonDataList;
            // Example: seven entries are sorted, then only the first five are saved, while the
            // caller's list still holds all seven. Copying the subList gives a standalone list
            // rather than a view of the original.
            if (datas.size() > MAX_HOT_TAG_SIZE) {
                datas = new ArrayList<>(datas.subList(0, MAX_HOT_TAG_SIZE));
            }
            DataHelper.saveDeviceData(context , "hotTags"+type, datas);
        }
    }

    /**
     * Reports use of the hot reason hotId to the server; both the response and any error are
     * ignored, so the view shows nothing.
     */
    public void hotReasonsAddPv(Context context , long hotId){
        HotReasonAddPvParam hotReasonAddPvParam = new HotReasonAddPvParam(context , hotId);
        mModel.addHotReasonsPv(hotReasonAddPvParam)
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
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                    }
                });
    }

    /**
     * Builds the parameter with the application as context; the server message is always shown and
     * success calls handleCloseResult with close type 4.
     */
    public void urgeWork(long id,int objectType){
        UrgeWorkParam param = new UrgeWorkParam(mApplication);
        param.setId(id);
        param.setObjectType(objectType);
        mModel.urgeWork(param)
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
                        mRootView.showMessage(mApplication.getString(R.string.net_error));
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        mRootView.showMessage(baseResult.getMessage());
                        if (baseResult.isSuccess()){
                            mRootView.handleCloseResult(baseResult , 4);
                        }
                    }
                });
    }

    /**
     * Accepts a topic for receiptor; doFinally hides the loading indicator after success, error or
     * disposal.
     */
    public void receiveTopic(long id, long receiptor) {
        ReceiveTopicParams params = new ReceiveTopicParams(mApplication);
        params.setId(id);
        params.setReceiptor(receiptor);
        mModel.receiveTopic(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(mApplication.getString(R.string.net_error));
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        // The result goes to the view whether or not it succeeded, and no message
                        // is shown here.
                        mRootView.handleReceiveTopic(baseResult);
                    }
                });
    }
}
