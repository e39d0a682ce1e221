/*
 * MVP contract for a comment bar. The Model exposes one Observable per action: reporting a share,
 * posting a comment, collecting, and liking or undoing a like. Each returns an untyped
 * DBaseResult, and the View hears back only about share results and successful comments.
 */
package com.dravator.rmtnews.contract;

import com.dravator.rmtnews.model.entity.base.DBaseResult;
import com.dravator.rmtnews.model.entity.param.AddCommentParam;
import com.dravator.rmtnews.model.entity.param.CollectionParam;
import com.dravator.rmtnews.model.entity.param.ForwardParam;
import com.dravator.rmtnews.model.entity.param.PraiseParam;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface CommentBarContract {
    interface Model extends IModel {
        Observable<DBaseResult> shareSuc(ForwardParam param);
        Observable<DBaseResult> addComment(AddCommentParam param);
        Observable<DBaseResult> collection(CollectionParam param);
        /**
         * Undo and like take the same PraiseParam type, so one parameter object can feed either
         * call.
         */
        Observable<DBaseResult> cancelLikeHateNews(PraiseParam param);
        Observable<DBaseResult> likeHateNews(PraiseParam param);
    }

    interface View extends IView {
        void handleShareStatics(DBaseResult result);
        void commentSuccess();
    }
}
