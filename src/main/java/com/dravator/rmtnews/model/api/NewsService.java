package com.dravator.rmtnews.model.api;

import com.dravator.rmtnews.model.entity.CommentItemData;
import com.dravator.rmtnews.model.entity.LiveDetailEntity;
import com.dravator.rmtnews.model.entity.NewsListData;
import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.rmtnews.model.entity.ThemeInfoData;
import com.dravator.rmtnews.model.entity.ThemeMoreInfoData;
import com.dravator.rmtnews.model.entity.VideoDetailEntity;
import com.dravator.rmtnews.model.entity.base.DBaseResult;
import com.dravator.rmtnews.model.entity.param.CommentListParam;
import com.dravator.rmtnews.model.entity.param.ForwardParam;
import com.dravator.rmtnews.model.entity.param.LiveDetailParam;
import com.dravator.rmtnews.model.entity.param.NewDetailParam;
import com.dravator.rmtnews.model.entity.param.PraiseParam;
import com.dravator.rmtnews.model.entity.param.ThemeInfoParam;
import com.dravator.rmtnews.model.entity.param.ThemeMoreParam;
import com.dravator.rmtnews.model.entity.param.VideoDetailParam;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 新闻接口方法
 */

public interface NewsService {

    /*新闻列表接口*/
    @POST()
    Observable<DBaseResult<NewsListData>> getNewsList(@Url String url, @Body Object newsParam);

    /*新闻转发接口*/
    @POST()
    Observable<DBaseResult> forwardNews(@Url String url, @Body ForwardParam forwardParam);

    /*获取评论列表*/
    @POST()
    Observable<DBaseResult<ArrayList<CommentItemData>>> getDetailComments(@Url String url, @Body CommentListParam commentParam);

    /*新闻点赞接口*/
    @POST()
    Observable<DBaseResult> likeHateNews(@Url String url, @Body PraiseParam priseNewsParam);

    /*取消新闻点赞接口*/
    @POST()
    Observable<DBaseResult> cancelLikeHateNews(@Url String url, @Body PraiseParam cancelPriseNewsParam);

    /*获取新闻详情接口*/
    @POST()
    Observable<DBaseResult<SimpleNews>> getNewsDetail(@Url String url, @Body NewDetailParam detailParam);

    /*新闻列表解析接口*/
    @GET()
    Observable<DBaseResult<NewsListData>> getContentNewsListBase(@Url String url, @QueryMap Map<String, String> newListParam);

    /*新闻直播详情接口*/
    @POST()
    Observable<DBaseResult<LiveDetailEntity>> getLiveDetail(@Url String url, @Body LiveDetailParam liveDetailParam);

    /*专题详情接口*/
    @POST()
    Observable<DBaseResult<ThemeInfoData>> getThemeTetailInfo(@Url String url, @Body ThemeInfoParam themeParam);

    /*更多专题详情接口*/
    @POST()
    Observable<DBaseResult<ThemeMoreInfoData>> getMoreThemeInfo(@Url String url, @Body ThemeMoreParam themeParam);

    /*获取视频详情接口*/
    @POST()
    Observable<DBaseResult<VideoDetailEntity>> getVideoDetail(@Url String url, @Body VideoDetailParam videoDetailParam);
}
