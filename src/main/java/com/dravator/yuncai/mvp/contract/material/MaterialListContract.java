/*
 * Connects a material list view to a model with two list sources. MaterialDetailEntity items come
 * from a MaterialListParam and SimpleNews items from a NewsInTopicParam. Each source returns a
 * BaseResult-wrapped list as an RxJava Observable and has its own view callback.
 */
package com.dravator.yuncai.mvp.contract.material;

import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.material.MaterialDetailEntity;
import com.dravator.yuncai.mvp.model.entity.material.params.MaterialListParam;
import com.dravator.yuncai.mvp.model.entity.news.param.NewsInTopicParam;

import io.reactivex.Observable;

import java.util.List;

public interface MaterialListContract {
    interface View extends IView {


        void handleMaterialList(List<MaterialDetailEntity> data);

        void showNoData(String msg);

        /**
         * Kept apart from handleMaterialList because news items are SimpleNews from another
         * package, not material entities.
         */
        void handleNewsListData(List<SimpleNews> data);
    }

    interface Model extends IModel {
        Observable<BaseResult<List<MaterialDetailEntity>>> getMaterialList(MaterialListParam param);

        /**
         * Takes a NewsInTopicParam, not a MaterialListParam, so the two lists are requested
         * separately.
         */
        Observable<BaseResult<List<SimpleNews>>> getNewsListData(NewsInTopicParam param);
    }
}
