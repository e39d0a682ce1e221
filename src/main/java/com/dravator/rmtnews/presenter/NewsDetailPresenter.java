/*
 * Loads a news article's detail for the view and reports successful shares to the server. Both
 * methods build a parameter object from the Application and call the model on an IO thread,
 * retrying up to twice a second apart, then deliver on the main thread. getNewsDetail is bound to
 * the view through RxUtils.bindToLifecycle and passes on only successful results that carry data.
 * shareSuc is not bound to the view and drops both its result and its errors.
 */
package com.dravator.rmtnews.presenter;

import android.app.Application;

import com.dravator.rmtnews.contract.NewsDetailContract;
import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.rmtnews.model.entity.base.DBaseResult;
import com.dravator.rmtnews.model.entity.param.ForwardParam;
import com.dravator.rmtnews.model.entity.param.NewDetailParam;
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
public class NewsDetailPresenter extends BasePresenter<NewsDetailContract.Model, NewsDetailContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public NewsDetailPresenter(NewsDetailContract.Model model, NewsDetailContract.View rootView
            , RxErrorHandler errorHandler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = errorHandler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        // Drops the handler, manager and Application after the base cleanup; both request methods
        // build their parameters from mApplication, so neither may be called afterwards.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    public void getNewsDetail(long id, String template){
        // The numeric id is sent as a string, so 1024 becomes "1024"; template is passed through
        // unchanged.
        mModel.getNewsDetail(
                new NewDetailParam(mApplication).contentId(String.valueOf(id)).template(template)
        )
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))//遇到错误时重试,第一个参数为重试次数, 第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<DBaseResult<SimpleNews>>(mErrorHandler) {
                    @Override
                    public void onNext(DBaseResult<SimpleNews> simpleNews) {
                        // A failed result, or one without data, is dropped: the view gets neither
                        // a callback nor a message, unlike in LiveDetailPresenter.
                        if (simpleNews != null && simpleNews.isSuccess() && simpleNews.getData() != null) {
                            mRootView.handleNewsDetail(simpleNews.getData());
                        }
                    }

                });
    }

    public void shareSuc(long contentId, int channel){
        // The content id and channel go in through the three-argument constructor, while
        // PhotoBrowPresenter sets them with setters.
        ForwardParam forwardParam = new ForwardParam(mApplication, contentId, channel);
        mModel.shareSuc(forwardParam).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))//遇到错误时重试,第一个参数为重试次数, 第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<DBaseResult>(mErrorHandler) {
                    @Override
                    public void onNext(DBaseResult baseResult) {
                    }

                    // Overriding onError without calling super keeps the failure away from the
                    // shared RxErrorHandler, so a failed share report shows nothing to the user.
                    @Override
                    public void onError(Throwable t) {
                        // 忽略错误，不交给错误处理器
                    }

                });
    }
}
