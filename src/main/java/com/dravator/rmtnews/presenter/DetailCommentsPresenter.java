/*
 * Drives the comment list under a content item: loading pages of comments, posting comments and
 * replies, and handling likes on individual comments. Like state flows through three calls, each
 * handing its result back to the view: getLoveList fetches CommentLoveDB records for a content id,
 * sendLove reports a like or its withdrawal to the server, and saveLove passes a record to the
 * model's save call. Each request runs on an I/O thread with up to two retries and reports on the
 * main thread. All of them except addComment are bound to the view's lifecycle. Guards skip
 * requests whose id is zero or whose record is null.
 */
package com.dravator.rmtnews.presenter;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.dravator.rmtnews.R;
import com.dravator.rmtnews.contract.DetailCommentsContract;
import com.dravator.rmtnews.model.db.table.CommentLoveDB;
import com.dravator.rmtnews.model.entity.CommentItemData;
import com.dravator.rmtnews.model.entity.base.DBaseResult;
import com.dravator.rmtnews.model.entity.param.AddCommentParam;
import com.dravator.rmtnews.model.entity.param.CommentListParam;
import com.dravator.rmtnews.model.entity.param.PraiseParam;
import com.dravator.rmtnews.util.RxUtils;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class DetailCommentsPresenter extends BasePresenter<DetailCommentsContract.Model, DetailCommentsContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public DetailCommentsPresenter(DetailCommentsContract.Model model, DetailCommentsContract.View rootView,
            RxErrorHandler mErrorHandler, Application mApplication, AppManager mAppManager) {
        super(model, rootView);
        this.mErrorHandler = mErrorHandler;
        this.mApplication = mApplication;
        this.mAppManager = mAppManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the references after base teardown; requests that build their parameters from
        // mApplication must be issued before this point.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }


    public void getDetailComments(long contentId, long pageNo) {
        // Both ids are sent as decimal strings; for example, contentId 1024 and pageNo 2 become
        // "1024" and "2".
        CommentListParam commentListParam = new CommentListParam(mApplication).contentId(String.valueOf(contentId))
                .pageNo(String.valueOf(pageNo));
        mModel.getDetailComments(commentListParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    }
                )
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))//使用 Rxlifecycle,使 RxLifecycle 和 Activity 或 Fragment 的生命周期同步
                .subscribe(new ErrorHandleSubscriber<DBaseResult<ArrayList<CommentItemData>>>(mErrorHandler) {
                    @Override
                    public void onNext(DBaseResult<ArrayList<CommentItemData>> result) {
                        // A failed result shows the server message instead of a list. On success,
                        // the list is passed on exactly as returned, whatever its size.
                        if (result.isSuccess()) {
                            mRootView.showCommentList(result.getData());
                        } else {
                            mRootView.showMessage(result.getMessage());
                        }
                    }
                });
    }

    // 评论
    public void addComment(long contentId, String contentText, long replyid, long replyUserId, String replyUserName, long type) {
        // Builds the same parameter object as the comment bar's addComment; every argument is
        // copied as given.
        AddCommentParam addCommentParam = new AddCommentParam(mApplication).contentId(contentId)
                .contentText(contentText).replyId(replyid).replyUserId(replyUserId)
                .replyUserName(replyUserName).type(type);
        mModel.addComment(addCommentParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                        }
                )
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                        }
                )
                .subscribe(new ErrorHandleSubscriber<DBaseResult>(mErrorHandler) {

                    @Override
                    public void onNext(DBaseResult dBaseResult) {
                        // On success the view is notified before the message, which falls back to
                        // the fixed success text when the server sent none. The failure branch
                        // falls back to the fixed failure text when the result or its message is
                        // missing.
                        if (null != dBaseResult && dBaseResult.isSuccess()) {
                            mRootView.commentSuccess();
                            mRootView.showMessage(TextUtils.isEmpty(dBaseResult.getMessage()) ? "评论成功" : dBaseResult.getMessage());
                        } else {
                            mRootView.showMessage(null != dBaseResult && !TextUtils.isEmpty(dBaseResult.getMessage()) ? dBaseResult.getMessage() : "评论失败");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // An error that remains after the retries bypasses the shared handler and
                        // shows the same fixed failure text as a failed result.
                        mRootView.showMessage("评论失败");
                    }
                });
    }

    public void getLoveList(Context context, long contentId) {
        // Zero is treated as no content: the method returns without a request, and the view
        // receives no callback.
        if (contentId == 0) {
            return;
        }
        mModel.getLoveList(contentId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                        }
                )
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                        }
                )
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<List<CommentLoveDB>>(mErrorHandler) {

                    @Override
                    public void onNext(List<CommentLoveDB> newsDBList) {
                        // Errors are left to the shared handler, so handleLoveList is only called
                        // when the model emits a list.
                        mRootView.handleLoveList(newsDBList);
                    }
                });
    }


    public void saveLove(Context context, CommentLoveDB db) {
        // A null record returns early, without calling the model or the view.
        if (db == null) {
            return;
        }
        mModel.saveLove(db)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                        }
                )
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                        }
                )
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Integer>(mErrorHandler) {
                    @Override
                    public void onNext(Integer result) {
                        // Passes the Integer emitted by the model's save call straight to the
                        // view.
                        mRootView.handleSaveLove(result);
                    }
                });
    }

    public void sendLove(Context context, boolean isLove, long commentId) {
        // A zero comment id returns early, without a request.
        if (commentId == 0) {
            return;
        }
        // Built with the caller's context rather than mApplication, and always with TYPE_COMMENT
        // and ACTION_UP. Whether this is a like or its withdrawal reaches the model separately, as
        // isLove.
        PraiseParam praiseParam = new PraiseParam(context).contentId(commentId).objType(PraiseParam.TYPE_COMMENT).operType(PraiseParam.ACTION_UP);
        mModel.sendLove(praiseParam, isLove)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                        }
                )
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                        }
                )
                .compose(RxUtils.bindToLifecycle(mRootView))//使用 Rxlifecycle,使 RxLifecycle 和 Activity 或 Fragment 的生命周期同步
                .subscribe(new ErrorHandleSubscriber<DBaseResult>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        // Errors bypass the shared handler and show the net_error string, read
                        // through the caller's context.
                        mRootView.showMessage(context.getResources().getString(R.string.net_error));
                    }

                    @Override
                    public void onNext(DBaseResult result) {
                        if (result.isSuccess()) {
                            // The view gets isLove and commentId back together with the result,
                            // which identify the comment and the direction of the change.
                            mRootView.handleSendLove(result, isLove, commentId);
                        } else {
                            // Only a null message falls back to net_error; an empty message string
                            // is shown as it is.
                            mRootView.showMessage(result.getMessage() != null ? result.getMessage() : context.getResources().getString(R.string.net_error));
                        }
                    }
                });
    }

}
