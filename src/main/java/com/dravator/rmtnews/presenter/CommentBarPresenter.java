/*
 * Sends a content item's comment-bar actions to the server: posting a comment or reply, reporting
 * a share, adding or cancelling a like or dislike, and saving to favourites. Each public action
 * builds a parameter object from mApplication and the given ids. It then runs the model's request
 * through the same pipeline: request on an I/O thread, up to two retries, results on the main
 * thread. Only addComment and shareSuc report results to the view. The vote and collection calls
 * ignore success results and leave errors to the shared RxErrorHandler. The constructor has no
 * injection annotation, so whoever creates the presenter must pass all four collaborators.
 */
package com.dravator.rmtnews.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.dravator.rmtnews.contract.CommentBarContract;
import com.dravator.rmtnews.model.entity.base.DBaseResult;
import com.dravator.rmtnews.model.entity.param.AddCommentParam;
import com.dravator.rmtnews.model.entity.param.CollectionParam;
import com.dravator.rmtnews.model.entity.param.ForwardParam;
import com.dravator.rmtnews.model.entity.param.PraiseParam;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class CommentBarPresenter extends BasePresenter<CommentBarContract.Model, CommentBarContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;

    public CommentBarPresenter(CommentBarContract.Model model, CommentBarContract.View rootView, RxErrorHandler mErrorHandler, Application mApplication) {
        super(model, rootView);
        this.mErrorHandler = mErrorHandler;
        this.mApplication = mApplication;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the references after base teardown; every action reads mApplication to build its
        // parameters, so actions are to be called before onDestroy.
        this.mErrorHandler = null;
        this.mApplication = null;
    }

    public void addComment(long contentId, String contentText, long replyid, long replyUserId, String replyUserName, long type) {
        // All six arguments are copied into the parameter object as given. Nothing here checks for
        // empty text or zero ids.
        AddCommentParam addCommentParam = new AddCommentParam(mApplication).contentId(contentId)
                .contentText(contentText).replyId(replyid).replyUserId(replyUserId)
                .replyUserName(replyUserName).type(type);
        // The first subscribeOn runs the request and its retries on an I/O thread. observeOn
        // delivers onNext and onError on the main thread so they can update the view.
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
                        // A null result, or one whose isSuccess is false, goes to the failure
                        // branch. On success the view is told first, then shown the server
                        // message, or the fixed success text when that message is empty.
                        if (null != dBaseResult && dBaseResult.isSuccess()) {
                            mRootView.commentSuccess();
                            mRootView.showMessage(TextUtils.isEmpty(dBaseResult.getMessage()) ? "评论成功" : dBaseResult.getMessage());
                        } else {
                            // Example: a failed result whose message is null or "" shows the fixed
                            // failure text; a failed result with a message shows that message.
                            mRootView.showMessage(null != dBaseResult && !TextUtils.isEmpty(dBaseResult.getMessage()) ? dBaseResult.getMessage() : "评论失败");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Hands the error to the RxErrorHandler given to the constructor; the view
                        // gets no message of its own here.
                        super.onError(t);
                    }
                });
    }

    /**
     * Reports a share of contentId, on the given share channel, to the server.
     */
    public void shareSuc(long contentId, int channel) {
        // contentId and channel go into the share report exactly as passed.
        ForwardParam param = new ForwardParam(mApplication, contentId,channel);

        mModel.shareSuc(param).subscribeOn(Schedulers.io())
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
                    public void onNext(DBaseResult result) {
                        // Every result, whether isSuccess is true or not, is handed to the view to
                        // interpret.
                        mRootView.handleShareStatics(result);
                    }

                    @Override
                    public void onError(Throwable t) {
                    }
                });
    }


    /**
     * @param objType   操作目标类型
     */
    private void likeHateNews(long contentId, int objType, int operType) {
        // objType says what is being voted on and operType which vote, as the public wrappers
        // below supply them.
        PraiseParam praiseParam = new PraiseParam(mApplication).contentId(contentId).objType(objType).operType(operType);
        mModel.likeHateNews(praiseParam)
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
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    // A successful result is ignored and the view is not notified, so any
                    // on-screen change is left to the caller.
                    @Override
                    public void onNext(DBaseResult result) {
                    }
                });
    }

    /**
     * Mirror of likeHateNews that calls the model's cancel request; operType names which vote is
     * withdrawn.
     */
    private void cancelLikeHateNews(long contentId, int objType, int operType) {
        PraiseParam praiseParam = new PraiseParam(mApplication).contentId(contentId).objType(objType).operType(operType);
        mModel.cancelLikeHateNews(praiseParam)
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
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onNext(DBaseResult result) {
                    }
                });
    }

    /**
     * Like and dislike map to ACTION_UP and ACTION_DOWN on TYPE_CONTENT. Each cancel wrapper
     * passes the same action as the vote it withdraws; for example, cancelLikeNews(7) sends
     * content 7 with ACTION_UP to the cancel request.
     */
    public void likeNews(long contentId) {
        likeHateNews(contentId, PraiseParam.TYPE_CONTENT, PraiseParam.ACTION_UP);
    }

    public void hateNews(long contentId) {
        likeHateNews(contentId, PraiseParam.TYPE_CONTENT, PraiseParam.ACTION_DOWN);
    }

    public void cancelLikeNews(long contentId) {
        cancelLikeHateNews(contentId, PraiseParam.TYPE_CONTENT, PraiseParam.ACTION_UP);
    }

    public void cancleHateNews(long contentId) {
        cancelLikeHateNews(contentId, PraiseParam.TYPE_CONTENT, PraiseParam.ACTION_DOWN);
    }


    public void collection(long contentId) {
        // Builds the favourites request from the content id alone. A success result is ignored and
        // errors go to the shared handler.
        mModel.collection(new CollectionParam(mApplication, contentId))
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
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }
}
