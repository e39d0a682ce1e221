/*
 * Contract whose Model can only like a news item or undo that like, both taking a PraiseParam. The
 * View adds no callbacks beyond IView.
 */
package com.dravator.rmtnews.contract;

import com.dravator.rmtnews.model.entity.base.DBaseResult;
import com.dravator.rmtnews.model.entity.param.PraiseParam;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface LikeHateContract {
    interface Model extends IModel {
        Observable<DBaseResult> cancelLikeHateNews(PraiseParam param);
        Observable<DBaseResult> likeHateNews(PraiseParam param);
    }

    interface View extends IView {}
}
