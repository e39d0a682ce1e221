/*
 * Fetches two lists as RxJava Observables: material entries from MaterialService and simple news
 * items for a topic from ContentService. Each method asks the repository manager for its Retrofit
 * service interface on the call and passes the caller's parameter object through unchanged. Gson
 * and Application arrive only through the injected constructor and are cleared in onDestroy.
 */
package com.dravator.yuncai.mvp.model.data.material;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.yuncai.mvp.contract.material.MaterialListContract;
import com.dravator.yuncai.mvp.model.api.ContentService;
import com.dravator.yuncai.mvp.model.api.MaterialService;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.material.MaterialDetailEntity;
import com.dravator.yuncai.mvp.model.entity.material.params.MaterialListParam;
import com.dravator.yuncai.mvp.model.entity.news.param.NewsInTopicParam;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class MaterialListModel extends BaseModel implements MaterialListContract.Model {

    /**
     * Set only by the injecting constructor; stays null after the one-argument constructor and is
     * nulled by onDestroy.
     */
    private Gson mGson;
    private Application mApplication;

    @Inject
    public MaterialListModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        mGson = gson;
        mApplication = application;
    }
    /**
     * Leaves mGson and mApplication null; neither list method reads them, so both still work after
     * this constructor.
     */
    public MaterialListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs before the two references are cleared.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResult<List<MaterialDetailEntity>>> getMaterialList(MaterialListParam param) {
        // The list items share the MaterialDetailEntity type used by the detail requests, wrapped
        // as a whole in one BaseResult.
        return mRepositoryManager.obtainRetrofitService(MaterialService.class).getMaterialList(param);
    }

    @Override
    public Observable<BaseResult<List<SimpleNews>>> getNewsListData(NewsInTopicParam param) {
        // Unlike the material list, this goes through ContentService and its getNewsListByTopicId
        // call, so the NewsInTopicParam drives a topic-based query.
        return mRepositoryManager.obtainRetrofitService(ContentService.class).getNewsListByTopicId(param);

    }
}
