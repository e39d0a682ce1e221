/*
 * Sends like, dislike and cancel requests for a content item to the server and ignores the
 * answers. The constructor builds its own LikeHateModel from the App component's repository
 * manager and takes the error handler from the same component, so it can be created straight from
 * an Activity without injection. The four short methods fix the object type to
 * PraiseParam.TYPE_CONTENT and pick ACTION_UP or ACTION_DOWN. They then call likeHateNews or
 * cancelLikeHateNews, which build a PraiseParam and run the request off the main thread.
 */
package com.dravator.rmtnews.presenter;

import android.app.Activity;
import android.app.Application;

import com.dravator.rmtnews.contract.LikeHateContract;
import com.dravator.rmtnews.model.data.LikeHateModel;
import com.dravator.rmtnews.model.entity.base.DBaseResult;
import com.dravator.rmtnews.model.entity.param.PraiseParam;
import com.dravator.xinhuasdk.base.App;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class LikeHatePresenter extends BasePresenter<LikeHateContract.Model, LikeHateContract.View> {

    private RxErrorHandler mErrorHandler;
    private Application mApplication;

    /**
     * The activity's Application must be the App subclass, or the casts here throw
     * ClassCastException. No view is given to the base presenter, so code added to the callbacks
     * below must not use mRootView.
     */
    public LikeHatePresenter(Activity activity){
        super(new LikeHateModel(((App) activity.getApplication()).getAppComponent().repositoryManager()),null);
        this.mApplication = activity.getApplication();
        if (mErrorHandler == null) {
            mErrorHandler = ((App) (activity.getApplication())).getAppComponent().rxErrorHandler();
        }
    }

    @Override
    public void onDestroy() {
        // Clears the handler and Application after the base cleanup, so neither request method may
        // be called after onDestroy: each one builds its PraiseParam from mApplication.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mApplication = null;
    }

    public void likeHateNews(long contentId, int objType, int operType){
        // The request runs on the IO scheduler, and results come back on the main thread. A
        // failing call is sent up to three times in all (one attempt plus two retries, a second
        // apart) before onError is reached.
        mModel.likeHateNews(
                new PraiseParam(mApplication)
                .contentId(contentId)
                .objType(objType)
                .operType(operType)
        )
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))//遇到错误时重试,第一个参数为重试次数, 第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<DBaseResult>(mErrorHandler) {
                    @Override
                    public void onNext(DBaseResult dBaseResult) {
                    }
                    @Override
                    public void onError(Throwable t) {
                        // Passing the failure to super hands it to the shared RxErrorHandler.
                        // onNext drops the server's result, so a like the server rejects is not
                        // shown to the user.
                        super.onError(t);
                    }
                });

    }

    public void cancelLikeHateNews(long contentId, int objType, int operType){
        // Uses the same retry and thread setup as likeHateNews but calls the model's cancel
        // request; operType says which earlier action, up or down, is being withdrawn.
        mModel.cancelLikeHateNews(
                new PraiseParam(mApplication)
                        .contentId(contentId)
                        .objType(objType)
                        .operType(operType)
        )
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))//遇到错误时重试,第一个参数为重试次数, 第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<DBaseResult>(mErrorHandler) {
                    @Override
                    public void onNext(DBaseResult dBaseResult) {

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    public void likeNews(long contentId){
        // For example, likeNews(42) sends contentId 42 with TYPE_CONTENT and ACTION_UP.
        likeHateNews(contentId, PraiseParam.TYPE_CONTENT, PraiseParam.ACTION_UP);
    }

    public void hateNews(long contentId){
        likeHateNews(contentId, PraiseParam.TYPE_CONTENT, PraiseParam.ACTION_DOWN);
    }

    public void cancelLikeNews(long contentId){
        cancelLikeHateNews(contentId, PraiseParam.TYPE_CONTENT, PraiseParam.ACTION_UP);
    }

    /**
     * Withdraws a dislike by sending the same ACTION_DOWN value that hateNews sends, routed to the
     * cancel request instead.
     */
    public void cancleHateNews(long contentId){
        cancelLikeHateNews(contentId, PraiseParam.TYPE_CONTENT, PraiseParam.ACTION_DOWN);
    }
}
