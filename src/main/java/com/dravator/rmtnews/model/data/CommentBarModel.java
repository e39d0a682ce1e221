/*
 * Backs a comment bar with five POST requests: posting a comment, reporting a share, praising,
 * cancelling a praise and collecting. Each method joins the configured base URL with a fixed path
 * under UserSvr.svc and passes it, with the caller's parameter object as the body, to the matching
 * Retrofit interface, which it takes from the repository manager on every call. Unlike the other
 * models here, the constructor has no @Inject, so it is built by hand.
 */
package com.dravator.rmtnews.model.data;

import android.app.Application;

import com.dravator.rmtnews.RMTNewsConfigure;
import com.dravator.rmtnews.contract.CommentBarContract;
import com.dravator.rmtnews.model.api.CommentService;
import com.dravator.rmtnews.model.api.NewsService;
import com.dravator.rmtnews.model.api.UserService;
import com.dravator.rmtnews.model.entity.base.DBaseResult;
import com.dravator.rmtnews.model.entity.param.AddCommentParam;
import com.dravator.rmtnews.model.entity.param.CollectionParam;
import com.dravator.rmtnews.model.entity.param.ForwardParam;
import com.dravator.rmtnews.model.entity.param.PraiseParam;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

public class CommentBarModel extends BaseModel implements CommentBarContract.Model {
    private Application mApplication;

    public CommentBarModel(IRepositoryManager repositoryManager, Application application) {
        super(repositoryManager);
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only cleared here; none of the request methods read mApplication.
        this.mApplication = null;
    }

    @Override
    public Observable<DBaseResult> addComment(AddCommentParam commentParam) {
        // The path is read together with the base URL on each call, so the address follows any
        // change to RMTNewsConfigure.
        String url = RMTNewsConfigure.getmBaseUrl() + "/Service/UserSvr.svc/Comment";
        return mRepositoryManager.obtainRetrofitService(CommentService.class).addComment(url, commentParam);
    }

    @Override
    public Observable<DBaseResult> shareSuc(ForwardParam forwardParam) {
        // A share report goes through NewsService.forwardNews even though it targets the Share
        // path under UserSvr.svc; the ForwardParam is sent as given.
        String url = RMTNewsConfigure.getmBaseUrl() + "/Service/UserSvr.svc/Share";
        return mRepositoryManager.obtainRetrofitService(NewsService.class).forwardNews(url, forwardParam);
    }

    @Override
    public Observable<DBaseResult> likeHateNews(PraiseParam priseNewsParam) {
        String url = RMTNewsConfigure.getmBaseUrl() + "/Service/UserSvr.svc/Praise";
        return mRepositoryManager.obtainRetrofitService(NewsService.class).likeHateNews(url, priseNewsParam);
    }

    @Override
    public Observable<DBaseResult> cancelLikeHateNews(PraiseParam priseNewsParam) {
        // Cancelling takes the same PraiseParam type as praising, so one parameter object can
        // drive both requests; only the path differs.
        String url = RMTNewsConfigure.getmBaseUrl() + "/Service/UserSvr.svc/PraiseCancal";
        return mRepositoryManager.obtainRetrofitService(NewsService.class).cancelLikeHateNews(url, priseNewsParam);
    }

    @Override
    public Observable<DBaseResult> collection(CollectionParam collectionParam) {
        String url = RMTNewsConfigure.getmBaseUrl() + "/Service/UserSvr.svc/Collection";
        return mRepositoryManager.obtainRetrofitService(UserService.class).collection(url, collectionParam);
    }
}
