package com.dravator.rmtnews.model.api;

import com.dravator.rmtnews.model.entity.base.DBaseResult;
import com.dravator.rmtnews.model.entity.param.CollectionParam;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 用户相关
 */

public interface UserService {

    /*收藏接口*/
    @POST()
    Observable<DBaseResult> collection(@Url String url, @Body CollectionParam collectionParam);
}
