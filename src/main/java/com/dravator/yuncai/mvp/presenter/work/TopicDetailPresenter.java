/*
 * Presenter that loads the detail of one topic, selected by id and an ownership flag, and passes
 * the whole result to the view. The request follows the same chain as the list presenters: an io
 * thread for the call, up to three attempts one second apart, main-thread delivery, hiding loading
 * when the stream ends, and RxUtils.bindToLifecycle with the view. The injected Application builds
 * the parameter object and supplies the network error text, and onDestroy clears it along with the
 * other references.
 */
package com.dravator.yuncai.mvp.presenter.work;

import android.app.Application;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.utils.RxUtils;
import com.dravator.yuncai.mvp.contract.work.TopicDetailContract;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.work.TopicDetailEntity;
import com.dravator.yuncai.mvp.model.entity.work.param.TopicDetailParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * 功能描述 专题详情
 **/
@FragmentScope
public class TopicDetailPresenter extends BasePresenter<TopicDetailContract.Model, TopicDetailContract.View> {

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
     * Used by injection. The model and view go to BasePresenter as mModel and mRootView.
     */
    @Inject
    public TopicDetailPresenter(TopicDetailContract.Model model, TopicDetailContract.View rootView,
                             RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, then the three references are cleared.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
    /**
     * 获取专题详情
     */
    public void getTopicDetail(long id,int isMine){
        // The id and isMine values are set on the parameter unchanged.
        TopicDetailParams params = new TopicDetailParams(mApplication);
        params.setId(id);
        params.setIsMine(isMine);
        mModel.getTopicDetail(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> { })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() ->mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult<TopicDetailEntity>>(mErrorHandler) {
                    // Replaces the default error path, so any failure left after the retries shows
                    // the net_error string as the no-data message.
                    @Override
                    public void onError(Throwable t) {
                        mRootView.showNoData(mApplication.getString(R.string.net_error));
                    }
                    @Override
                    public void onNext(BaseResult<TopicDetailEntity> entity) {
                        // Passes the whole BaseResult to the view, not just its data, and does not
                        // check the data for null. A failed result shows its message through
                        // showNoData.
                        if(entity.isSuccess()){
                            mRootView.handleTopicDetail(entity);
                        }else {
                            mRootView.showNoData(entity.getMessage());
                        }

                    }
                });
    }
}
