/*
 * Fetches one video's details for the video detail view. getVideoDetail wraps the numeric id in a
 * VideoDetailParam and runs the model request on the io scheduler with up to two delayed retries.
 * On the main thread, it hands successful data to handleVideoDetailRet and shows a message
 * otherwise. Errors first go to the injected RxErrorHandler. onDestroy clears the handler and
 * Application, so the request must be issued before then.
 */
package com.dravator.rmtnews.presenter;

import android.app.Application;

import com.dravator.rmtnews.contract.VideoDetailContract;
import com.dravator.rmtnews.model.entity.VideoDetailEntity;
import com.dravator.rmtnews.model.entity.base.DBaseResult;
import com.dravator.rmtnews.model.entity.param.VideoDetailParam;
import com.dravator.rmtnews.util.RxUtils;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class VideoDetailPresenter extends BasePresenter<VideoDetailContract.Model, VideoDetailContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public VideoDetailPresenter(VideoDetailContract.Model model, VideoDetailContract.View rootView,
                                RxErrorHandler handler, Application application, AppManager appManager) {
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
     * 获取视频详情
     */
    public void getVideoDetail(long contentId) {
        // The id is sent as a decimal string, e.g. 1024L becomes "1024".
        VideoDetailParam param = new VideoDetailParam(mApplication).contentId(String.valueOf(contentId));
        mModel.getVideoDetail(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Hides loading whether the stream completes, errors or is disposed.
                    mRootView.hideLoading();
                }).compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<DBaseResult<VideoDetailEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(DBaseResult<VideoDetailEntity> result) {
                        // A server-reported failure arrives here and shows the server's message. A
                        // transport error goes through onError instead and shows a null message.
                        if (result.isSuccess()) {
                            mRootView.handleVideoDetailRet(result.getData());
                        } else {
                            mRootView.showMessage(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showMessage(null);
                    }
                });
    }
}
