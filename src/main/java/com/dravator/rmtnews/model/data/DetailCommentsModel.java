/*
 * Serves a detail page's comment area by mixing network calls with a local store. Comments are
 * fetched and posted over HTTP, and sendLove picks the praise or cancel endpoint from a flag. The
 * comments the user has liked are read from and written to the database through DBDataManager,
 * which needs mApplication, a field that onDestroy clears.
 */
package com.dravator.rmtnews.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.rmtnews.RMTNewsConfigure;
import com.dravator.rmtnews.contract.DetailCommentsContract;
import com.dravator.rmtnews.model.api.CommentService;
import com.dravator.rmtnews.model.api.NewsService;
import com.dravator.rmtnews.model.db.DBDataManager;
import com.dravator.rmtnews.model.db.table.CommentLoveDB;
import com.dravator.rmtnews.model.entity.CommentItemData;
import com.dravator.rmtnews.model.entity.base.DBaseResult;
import com.dravator.rmtnews.model.entity.param.AddCommentParam;
import com.dravator.rmtnews.model.entity.param.CommentListParam;
import com.dravator.rmtnews.model.entity.param.PraiseParam;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class DetailCommentsModel extends BaseModel implements DetailCommentsContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public DetailCommentsModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<DBaseResult<ArrayList<CommentItemData>>> getDetailComments(CommentListParam commentListParam) {
        String url = RMTNewsConfigure.getmBaseUrl() + "/Service/ContentSvr.svc/GetContentComment";
        return mRepositoryManager.obtainRetrofitService(NewsService.class).getDetailComments(url, commentListParam);
    }

    @Override
    public Observable<DBaseResult> addComment(AddCommentParam commentParam) {
        String url = RMTNewsConfigure.getmBaseUrl() + "/Service/UserSvr.svc/Comment";
        return mRepositoryManager.obtainRetrofitService(CommentService.class).addComment(url, commentParam);
    }

    @Override
    public Observable<List<CommentLoveDB>> getLoveList(long newsId) {
        // A CommentLoveDB with only newsId set, for example 42, is the query object handed to
        // getCommentLoveDbList.
        CommentLoveDB loveDB = new CommentLoveDB();
        loveDB.setNewsId(newsId);
        // The query runs now, on the calling thread, not when the Observable is subscribed.
        List<CommentLoveDB> dbList = DBDataManager.getInstance(mApplication).getCommentLoveDbList(loveDB);
        // A null result becomes an empty list, because RxJava rejects a null item in fromArray.
        if (dbList == null) {
            dbList = new ArrayList<>();
        }
        // fromArray gets the list as a single vararg, so the Observable emits the whole list as
        // one item and then completes.
        return Observable.fromArray(dbList);
    }

    @Override
    public Observable<Integer> saveLove(CommentLoveDB loveDB) {
        // just takes an already computed value, so the save happens when saveLove is called and
        // subscribers only receive its result.
        return Observable.just(DBDataManager.getInstance(mApplication).saveCommentLiveDb(loveDB));
    }

    @Override
    public Observable<DBaseResult> sendLove(PraiseParam priseNewsParam, boolean liked) {
        // liked true sends a praise; false sends a cancel to the PraiseCancal path. The body is
        // the same in both cases.
        if (liked) {
            String url = RMTNewsConfigure.getmBaseUrl() + "/Service/UserSvr.svc/Praise";
            return mRepositoryManager.obtainRetrofitService(NewsService.class).likeHateNews(url, priseNewsParam);
        }
        String url = RMTNewsConfigure.getmBaseUrl() + "/Service/UserSvr.svc/PraiseCancal";
        return mRepositoryManager.obtainRetrofitService(NewsService.class).cancelLikeHateNews(url, priseNewsParam);

    }
}
