/*
 * Declares loading news templates: NewsTemplateParam goes to the model, which returns a BaseResult
 * wrapping a List of NewsTemplateData. The view receives that list through handleNewsTemplateData,
 * or a message string through showNoData.
 */
package com.dravator.yuncai.mvp.contract.work;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.news.NewsTemplateData;
import com.dravator.yuncai.mvp.model.entity.news.param.NewsTemplateParam;

import io.reactivex.Observable;

import java.util.List;

public interface NewsTemplateListContract {
    interface View extends IView {
        void handleNewsTemplateData(List<NewsTemplateData> data);

        void showNoData(String msg);
    }

    interface Model extends IModel {
        Observable<BaseResult<List<NewsTemplateData>>> getNewsTemplateData(NewsTemplateParam param);
    }
}
