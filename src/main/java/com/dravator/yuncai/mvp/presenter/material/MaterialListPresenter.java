/*
 * Loads material lists and topic news lists for a fragment-scoped view. Each public method builds
 * a request parameter from the Application and asks the model for an observable. It runs that on
 * an IO thread with up to two retries one second apart, then delivers on the main thread, where
 * the view gets either the list or a no-data message. Every request hides the view's loading
 * indicator when it ends, whether it worked or failed. The error handler and Application set in
 * the constructor are read by each request and cleared in onDestroy, so requests belong between
 * those two points.
 */
package com.dravator.yuncai.mvp.presenter.material;

import android.app.Application;

import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.utils.RxUtils;
import com.dravator.yuncai.mvp.contract.material.MaterialListContract;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.material.MaterialDetailEntity;
import com.dravator.yuncai.mvp.model.entity.material.params.MaterialListParam;
import com.dravator.yuncai.mvp.model.entity.news.param.NewsInTopicParam;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Presenter between MaterialListContract's model and view. Each instance lives in the fragment
 * scope, and the view reference it uses comes from BasePresenter.
 */
@FragmentScope
public class MaterialListPresenter extends BasePresenter<MaterialListContract.Model, MaterialListContract.View> {

    /**
     * Passed to every ErrorHandleSubscriber this presenter creates. It is null after onDestroy.
     */
    private RxErrorHandler mErrorHandler;
    /**
     * Used to build request parameters and to look up the net_error string. Both need it non-null,
     * so it must not be read after onDestroy.
     */
    private Application mApplication;
    private AppManager mAppManager;

    /**
     * Injection constructor: the model and view go to BasePresenter, and the other three arguments
     * are kept in fields.
     */
    @Inject
    public MaterialListPresenter(MaterialListContract.Model model, MaterialListContract.View rootView
                                 , RxErrorHandler handler
                                 , Application application
                                 , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * Lets BasePresenter tear down first, then drops the references it holds. After this, neither
     * request method should be called, since both read mApplication and mErrorHandler.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * type is sent as the list type. States is always 4 here, so callers cannot
     * vary it.
     */
    public void getMaterialList(int type, int pageNo){
        // The parameter is built from the Application before the page and type are set, so the
        // Application must still be present.
        MaterialListParam param = new MaterialListParam(mApplication);
        param.setPageNo(pageNo);
        param.setType(type);
        param.setStates(4);
        // The request runs on Schedulers.io and is retried up to two more times, one second apart.
        // A request that keeps failing therefore makes three attempts before reaching onError.
        // Results are observed on the main thread so the view can be touched. doFinally hides
        // loading on success, error or disposal alike.
        mModel.getMaterialList(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult<List<MaterialDetailEntity>>>(mErrorHandler) {
                    // Any failure that outlasts the retries is shown as the net_error text through
                    // showNoData, not as a toast or a dialog.
                    @Override
                    public void onError(Throwable e) {
                        mRootView.showNoData(mApplication.getString(R.string.net_error));
                    }

                    @Override
                    public void onNext(BaseResult<List<MaterialDetailEntity>> result) {
                        // Both checks must pass for the list to be shown. A successful result
                        // whose data is null still goes to showNoData with the server message, so
                        // handleMaterialList never gets null.
                        if (result.isSuccess() && result.getData() != null) {
                            mRootView.handleMaterialList(result.getData());
                        } else {
                            mRootView.showNoData(result.getMessage());
                        }
                    }
                });
    }

    /**
     * pageNo is sent as the page number.
     */
    public void getNewsListData(long topicId, int pageNo, int type){
        // The parameter is built with chained setters: topic id, page and harvest type. It then
        // follows the same thread, retry and loading-hide pipeline as getMaterialList.
        mModel.getNewsListData(new NewsInTopicParam(mApplication)
                .setTopicId(topicId)
                .setPageNo(pageNo)
                .setHarvestType(type)
        )
                   .subscribeOn(Schedulers.io())
                   .retryWhen(new RetryWithDelay(2, 1))
                   .doOnSubscribe(new Consumer<Disposable>() {
                       @Override
                       public void accept(Disposable disposable) throws Exception {
                       }
                   }).subscribeOn(AndroidSchedulers.mainThread())
                   .observeOn(AndroidSchedulers.mainThread())
                   .doFinally(() -> mRootView.hideLoading())
                   .compose(RxUtils.bindToLifecycle(mRootView))
                   .subscribe(new ErrorHandleSubscriber<BaseResult<List<SimpleNews>>>(mErrorHandler) {
                       @Override
                       public void onError(Throwable e) {
                           mRootView.showNoData(mApplication.getString(R.string.net_error));
                       }

                       @Override
                       public void onNext(BaseResult<List<SimpleNews>> result) {
                           // Only the success flag is checked here, unlike getMaterialList, so
                           // handleNewsListData can receive null data when the server reports
                           // success with an empty body.
                           if(result.isSuccess()) {
                               mRootView.handleNewsListData(result.getData());
                           }else {
                               mRootView.showNoData(result.getMessage());
                           }

                       }
                   });
    }
}
