/*
 * Loads a MaterialDetailEntity from the model and shows it in the view through two requests,
 * getMaterialDetail and getHarvestDetail. Both requests build a MaterialDetailParam from the
 * injected application and the given id. Each runs on the io scheduler with retries and is handled
 * on the main thread. Both send a non-null payload to the same handleMaterialDetail and otherwise
 * call showNoData. Failures are reported through the injected RxErrorHandler, and onDestroy clears
 * the injected fields, so neither request should run after it.
 */
package com.dravator.yuncai.mvp.presenter.material;

import android.app.Application;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.yuncai.app.utils.RxUtils;
import com.dravator.yuncai.mvp.contract.material.MaterialDetailContract;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.material.MaterialDetailEntity;
import com.dravator.yuncai.mvp.model.entity.material.params.MaterialDetailParam;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class MaterialDetailPresenter extends BasePresenter<MaterialDetailContract.Model, MaterialDetailContract.View> {
    /**
     * Shared by both requests; since neither subscriber overrides onError, every network failure
     * that survives the retries is reported through this handler.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public MaterialDetailPresenter(MaterialDetailContract.Model model, MaterialDetailContract.View rootView
            , RxErrorHandler handler
            , Application application
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mApplication is null after this, so a later request would construct its
        // MaterialDetailParam from null.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * 获取素材详情
     *
     * @param id
     */
    public void getMaterialDetail(long id) {
        // Fresh params are built on each call; for example, id 42 sends a MaterialDetailParam
        // whose id is 42.
        MaterialDetailParam params = new MaterialDetailParam(mApplication);
        params.setId(id);
        // The first subscribeOn places the request on io, and RetryWithDelay(2, 1) allows two more
        // attempts, one second apart. The later subscribeOn only moves doOnSubscribe to the main
        // thread, and observeOn delivers results on the main thread for the view.
        mModel.getMaterialDetail(params).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult<MaterialDetailEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResult<MaterialDetailEntity> result) {
                        // Both conditions are required: a successful reply with null data still
                        // falls to showNoData with whatever message it carries, so
                        // handleMaterialDetail never receives null.
                        if (result.isSuccess() && result.getData() != null) {
                            mRootView.handleMaterialDetail(result.getData());
                        } else {
                            mRootView.showNoData(result.getMessage());
                        }
                    }
                });
    }

    /**
     * 采写进度 - 进度信息
     *
     * @param id 素材ID
     */
    public void getHarvestDetail(long id) {
        // Builds the same parameter type with the same id as getMaterialDetail; only the model
        // call differs.
        MaterialDetailParam params = new MaterialDetailParam(mApplication);
        params.setId(id);
        // Runs through the same scheduling, retry and lifecycle steps as getMaterialDetail, so
        // both requests behave alike on failure.
        mModel.getHarvestDetail(params).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult<MaterialDetailEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResult<MaterialDetailEntity> result) {
                        // The result goes to the same handleMaterialDetail as getMaterialDetail,
                        // so the callback itself does not show which of the two requests answered.
                        if (result.isSuccess() && result.getData() != null) {
                            mRootView.handleMaterialDetail(result.getData());
                        } else {
                            mRootView.showNoData(result.getMessage());
                        }
                    }
                });
    }

}
