package com.dravator.yuncai.mvp.model.api;

import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.yuncai.mvp.model.entity.BaseParam;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.news.ColumnData;
import com.dravator.yuncai.mvp.model.entity.news.NewsDetailData;
import com.dravator.yuncai.mvp.model.entity.news.param.NewsCreateParam;
import com.dravator.yuncai.mvp.model.entity.news.param.NewsDetailParam;
import com.dravator.yuncai.mvp.model.entity.news.param.NewsInTopicParam;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @description 内容相关接口
 */

public interface ContentService {

    //获取栏目列表
    @POST("/Service/ContentSvr.svc/GetModilarRelationByTree")
    Observable<BaseResult<List<ColumnData>>> getColumnListData(@Body BaseParam params);

    //提交新闻稿件
    @POST("/Service/ContentSvr.svc/SaveContentByCloud")
    Observable<BaseResult> saveContent(@Body NewsCreateParam params);

    //获取新闻详情
    @POST("/Service/ContentSvr.svc/GetContentDetailById")
    Observable<BaseResult<NewsDetailData>> getContentDetailById(@Body NewsDetailParam params);

    //获取选题下的新闻列表
    @POST("/Service/ContentSvr.svc/GetContentByTopicId")
    Observable<BaseResult<List<SimpleNews>>> getNewsListByTopicId(@Body NewsInTopicParam params);
}
