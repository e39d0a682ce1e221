/*
 * Declares the Retrofit endpoints for user data: content counts, push messages, departments,
 * administrator info, feedback and a video-call flow. Paths starting with a slash resolve against
 * the host of the Retrofit base URL. The three call-status methods give full URLs to another host,
 * which Retrofit uses instead of the base URL. Each method returns an RxJava Observable whose
 * request runs when it is subscribed.
 */
package com.dravator.yuncai.mvp.model.api;

import com.dravator.yuncai.mvp.model.entity.BaseParam;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.home.AdminEntity;
import com.dravator.yuncai.mvp.model.entity.home.CommunicateEntity;
import com.dravator.yuncai.mvp.model.entity.home.MineEntity;
import com.dravator.yuncai.mvp.model.entity.home.params.CommunicateParams;
import com.dravator.yuncai.mvp.model.entity.message.MessageData;
import com.dravator.yuncai.mvp.model.entity.message.param.MessageParam;
import com.dravator.yuncai.mvp.model.entity.user.AuthenticateResult;
import com.dravator.yuncai.mvp.model.entity.user.StatusResult;
import com.dravator.yuncai.mvp.model.entity.user.UserCallStatusResult;
import com.dravator.yuncai.mvp.model.entity.user.params.AdminInfoParam;
import com.dravator.yuncai.mvp.model.entity.user.params.CallPushParam;
import com.dravator.yuncai.mvp.model.entity.user.params.FeedBackParams;
import com.dravator.yuncai.mvp.model.entity.user.params.UpdateCallStatusParam;
import com.dravator.yuncai.mvp.model.entity.user.params.VideoCallParams;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * @description 用户相关接口
 */

public interface UserService {

    //获取我发布的内容数量信息
    @POST("/Service/UserSvr.svc/GetMyContentNum")
    Observable<BaseResult<MineEntity>> getMineNums(@Body BaseParam param);

    //获取消息列表
    @POST("/Service/UserSvr.svc/GetPushList")
    Observable<BaseResult<List<MessageData>>> getPushList(@Body MessageParam param);

    //获取部门列表
    @POST("/Service/UserSvr.svc/GetDepartmentList")
    Observable<BaseResult<CommunicateEntity>> getCommunicateData(@Body CommunicateParams param);

    //获取获取管理员信息
    @POST("/Service/UserSvr.svc/GetAdminModel")
    Observable<BaseResult<AdminEntity>> getAdminInfo(@Body AdminInfoParam param);

    /**
     * This absolute URL replaces the base URL. The response maps straight to AuthenticateResult,
     * with no BaseResult wrapper, so any BaseResult unwrapping a caller does will not fit here.
     * The text after # is a URL fragment, which is not sent in the HTTP request.
     */
    @POST("https://webrtc.newsapp.example/live/client/token#url_ignore")
    Observable<AuthenticateResult> doAuthenticate(@Body VideoCallParams params);

    /**
     * Retrofit puts uid into the {uid} segment, so uid 42 requests .../live/user/42.
     */
    @GET("https://webrtc.newsapp.example/live/user/{uid}#url_ignore")
    Observable<UserCallStatusResult> getUserCallStatus(@Path("uid") long uid);

    /**
     * Like the two calls above, this returns a bare StatusResult instead of a BaseResult.
     */
    @POST("https://webrtc.newsapp.example/live/user/updateStatus#url_ignore")
    Observable<StatusResult> updateCallStatus(@Body UpdateCallStatusParam param);

    /**
     * Uses the raw BaseResult type, so no typed payload reaches the caller.
     */
    @POST("/Service/UserSvr.svc/SendVideoCall")
    Observable<BaseResult> videoCallPush(@Body CallPushParam param);

    @POST("/Service/UserSvr.svc/UserFeedback")
    Observable<BaseResult> submitFeedBack(@Body FeedBackParams params);
}
