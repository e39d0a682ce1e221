package com.dravator.rmtnews.model.api;

import com.dravator.rmtnews.model.entity.PictureDetailData;
import com.dravator.rmtnews.model.entity.base.DBaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 核心接口方法
 */

public interface CoreService {

    /*图片详情接口*/
    @GET()
    Observable<DBaseResult<PictureDetailData>> getPictureDetail(@Url String url, @QueryMap Map<String, String> detailParam);
}
