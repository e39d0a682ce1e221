package com.dravator.rmtnews.model.api;

import com.dravator.rmtnews.model.entity.base.DBaseResult;
import com.dravator.rmtnews.model.entity.param.AddCommentParam;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 评论接口方法
 */

public interface CommentService {

    /*发表评论接口*/
    @POST()
    Observable<DBaseResult> addComment(@Url String url, @Body AddCommentParam commentEntity);
}
