/*
 * MVP contract for a detail page's comments. Comments are fetched and posted through Observables.
 * The like flow both sends a PraiseParam to the server and stores CommentLoveDB rows. Each View
 * callback matches one Model call.
 */
package com.dravator.rmtnews.contract;

import com.dravator.rmtnews.model.db.table.CommentLoveDB;
import com.dravator.rmtnews.model.entity.CommentItemData;
import com.dravator.rmtnews.model.entity.base.DBaseResult;
import com.dravator.rmtnews.model.entity.param.AddCommentParam;
import com.dravator.rmtnews.model.entity.param.CommentListParam;
import com.dravator.rmtnews.model.entity.param.PraiseParam;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Comment list plus locally stored likes. The Model reads and writes CommentLoveDB rows by news
 * id.
 */
public interface DetailCommentsContract {
    interface Model extends IModel{
        Observable<DBaseResult<ArrayList<CommentItemData>>> getDetailComments(CommentListParam listParam);
        /**
         * The Integer this emits is what the view receives in handleSaveLove.
         */
        Observable<Integer> saveLove(CommentLoveDB commentLove);
        Observable<DBaseResult> addComment(AddCommentParam param);
        Observable<List<CommentLoveDB>> getLoveList(long newsId);
        /**
         * isAdd chooses between adding and removing a like. handleSendLove gets it back along with
         * an id, so the view can tell which change the result belongs to.
         */
        Observable<DBaseResult> sendLove(PraiseParam param, boolean isAdd);
    }

    interface View extends IView {
        void showCommentList(ArrayList<CommentItemData> list);
        void handleSaveLove(Integer ret);
        void handleLoveList(List<CommentLoveDB> ret);
        void handleSendLove(DBaseResult result, boolean isAdd, long id);
        void commentSuccess();
    }
}
