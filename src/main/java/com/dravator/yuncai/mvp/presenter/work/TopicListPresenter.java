/*
 * Presenter for a fragment that lists topics, lists related topics and receives a topic. Each of
 * its three request methods builds a parameter object from the Application and subscribes to a
 * model Observable. Each uses the same chain: the call on an io thread, up to three attempts one
 * second apart, delivery on the main thread, hiding loading when the stream ends, and
 * RxUtils.bindToLifecycle with the view. The filtered list and the related list both arrive
 * through handleTopicListData. Receiving goes to handleReceiveTopic. Every failure, whether a
 * network error or a server error, is shown through showNoData.
 */
package com.dravator.yuncai.mvp.presenter.work;

import android.app.Application;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.utils.RxUtils;
import com.dravator.yuncai.mvp.contract.work.TopicListContract;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.work.TopicListData;
import com.dravator.yuncai.mvp.model.entity.work.TopicListNumEntity;
import com.dravator.yuncai.mvp.model.entity.work.param.ReceiveTopicParams;
import com.dravator.yuncai.mvp.model.entity.work.param.SubWorkListParam;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * 功能描述 专题列表
 **/
@FragmentScope
public class TopicListPresenter  extends BasePresenter<TopicListContract.Model, TopicListContract.View> {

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
    public TopicListPresenter(TopicListContract.Model model, TopicListContract.View rootView,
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
     * 获取专题列表
     *
     * @param isMine   是否是我发布的
     * @param states   状态
     * @param pageNo  当前页码
     */
    public void getTopicList(int isMine, int states, int pageNo){
        // The three filter arguments go into the parameter unchanged, with no range check.
        SubWorkListParam params = new SubWorkListParam(mApplication)
                .setIsMine(isMine).setStates(states).setPageNo(pageNo);
        // The first subscribeOn puts the request on io. The later subscribeOn(mainThread) only
        // affects the doOnSubscribe step, and observeOn brings results back to the main thread for
        // the view.
        mModel.getTopicList(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> { })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() ->mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult<TopicListNumEntity>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        // Replaces the default error path, so any failure after the retries shows
                        // the net_error string.
                        mRootView.showNoData(mApplication.getString(R.string.net_error));
                    }
                    @Override
                    public void onNext(BaseResult<TopicListNumEntity> entity) {
                        // Needs both success and non-null data, because the topic list and the
                        // topic counts are both read from that data. A success with null data
                        // shows the server message instead.
                        if(entity.isSuccess()&&entity.getData()!=null){
                            mRootView.handleTopicListData(entity.getData().getTopicList(),entity.getData()
                                    .getTopcNumData());
                        }else {
                            mRootView.showNoData(entity.getMessage());
                        }

                    }
                });
    }
    /**
     *获取关联专题列表
     */
    public void getRelevanceTopicList(int pageNo){
        // The ownership and state filters are fixed here at 2 and 8; only the page number comes
        // from the caller.
        SubWorkListParam params = new SubWorkListParam(mApplication)
                .setIsMine(2).setStates(8).setPageNo(pageNo);
        mModel.getRelevanceTopicList(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> { })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() ->mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult<List<TopicListData>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        mRootView.showNoData(mApplication.getString(R.string.net_error));
                    }
                    @Override
                    public void onNext(BaseResult<List<TopicListData>> entity) {
                        // Data is not checked here, so a successful result with null data reaches
                        // the view as a null list.
                        if(entity.isSuccess()){
                            // The second argument is null because this response carries only a
                            // list and no count data. The view has to accept a null count in this
                            // case.
                            mRootView.handleTopicListData(entity.getData(),null);
                        }else {
                            mRootView.showNoData(entity.getMessage());
                        }

                    }
                });
    }
    /**
     * 接收专题
     *
     * @param id   专题id
     * @param receiptor   接收人
     */
    public void receiveTopic(long id, long receiptor){
        // The topic id and the receiver id are set on the parameter as given.
        ReceiveTopicParams params = new ReceiveTopicParams(mApplication);
        params.setId(id);
        params.setReceiptor(receiptor);
        // The response is read as a raw BaseResult, so only its success flag and message are used,
        // and the whole result is handed to the view.
        mModel.receiveTopic(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> { })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() ->mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        // A failed receive after the retries also ends in showNoData with the
                        // net_error string, the same as the list requests.
                        mRootView.showNoData(mApplication.getString(R.string.net_error));
                    }
                    @Override
                    public void onNext(BaseResult entity) {
                        // On success the view gets the whole result. Otherwise the server message
                        // is shown through showNoData.
                        if(entity.isSuccess()){
                            mRootView.handleReceiveTopic(entity);
                        }else {
                            mRootView.showNoData(entity.getMessage());
                        }

                    }
                });
    }
}
