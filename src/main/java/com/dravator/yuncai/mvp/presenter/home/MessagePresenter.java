/*
 * Presenter for the message list screen that requests one page of push messages of a given type
 * and hands either the list or a no-data state to the injected view. The request runs on IO with
 * retries, is delivered on the main thread, and is composed with RxUtils.bindToLifecycle on the
 * view. The loading indicator is hidden when the request ends.
 */
package com.dravator.yuncai.mvp.presenter.home;

import android.app.Application;
import android.content.Context;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.utils.RxUtils;
import com.dravator.yuncai.mvp.contract.home.MessageContract;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.message.MessageData;
import com.dravator.yuncai.mvp.model.entity.message.param.MessageParam;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class MessagePresenter extends BasePresenter<MessageContract.Model, MessageContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public MessagePresenter(MessageContract.Model model, MessageContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * 获取消息推送列表
     *
     * @param context
     * @param messageType
     * @param pageNo
     */
    public void getMessageListData(Context context, int messageType, int pageNo) {
        // The parameters are built from the caller's context rather than the injected application.
        // Type and page number are set before the request is made.
        MessageParam messageParam = new MessageParam(context);
        messageParam.setMessageType(messageType);
        messageParam.setPageNo(pageNo);
        // Up to two retries a second apart come before onError. doFinally hides loading after
        // success, failure or disposal, so the indicator stops whatever the outcome.
        mModel.getMessageListData(messageParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult<List<MessageData>>>(mErrorHandler) {
                    // onError is overridden without calling super, so the injected handler is
                    // skipped. The view instead shows the net-error string as a no-data state.
                    @Override
                    public void onError(Throwable e) {
                        mRootView.showNoData(mApplication.getString(R.string.net_error));
                    }

                    @Override
                    public void onNext(BaseResult<List<MessageData>> baseResult) {
                        // A non-success response shows the server message as no-data and does not
                        // call handlerMessageListData.
                        if (baseResult.isSuccess()) {
                            mRootView.handlerMessageListData(baseResult.getData());
                        } else {
                            mRootView.showNoData(baseResult.getMessage());
                        }
                    }
                });
    }

}
