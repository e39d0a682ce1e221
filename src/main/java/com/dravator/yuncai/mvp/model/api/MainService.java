package com.dravator.yuncai.mvp.model.api;

import com.dravator.yuncai.mvp.model.entity.BaseParam;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.InitData;
import com.dravator.yuncai.mvp.model.entity.InitParam;
import com.dravator.yuncai.mvp.model.entity.home.CheckUpdateData;
import com.dravator.yuncai.mvp.model.entity.home.WorkEntity;
import com.dravator.yuncai.mvp.model.entity.message.PushMessageDetailData;
import com.dravator.yuncai.mvp.model.entity.message.param.PushMessageDetailParam;
import com.dravator.yuncai.mvp.model.entity.user.UserEntity;
import com.dravator.yuncai.mvp.model.entity.user.params.CaptchaParams;
import com.dravator.yuncai.mvp.model.entity.user.params.LoginParams;
import com.dravator.yuncai.mvp.model.entity.work.DataTypeData;
import com.dravator.yuncai.mvp.model.entity.work.param.DataTypeParam;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @description 服务相关接口
 */

public interface MainService {
    //初始化接口
    @POST("/Service/CloudMainSvr.svc/init")
    Observable<BaseResult<InitData>> init(@Body InitParam params);

    //登陆接口
    @POST("/Service/CloudMainSvr.svc/CloudLogin")
    Observable<BaseResult<UserEntity>> login(@Body LoginParams params);

    //登出接口
    @POST("/Service/CloudMainSvr.svc/CloudLoginOut")
    Observable<BaseResult> loginOut();

    //获取验证码
    @POST("/Service/CloudMainSvr.svc/RequireCaptcha")
    Observable<BaseResult> getCaptcha(@Body CaptchaParams params);

    //获取最新的登陆用户信息
    @POST("/Service/CloudMainSvr.svc/LoginUserData")
    Observable<BaseResult<UserEntity>> getLoginUserData();

    //获取我的应用列表
    @POST("/Service/CloudMainSvr.svc/GetMyWorkingMeuns")
    Observable<BaseResult<WorkEntity>> getMyWorkingMeuns(@Body BaseParam param);

    //获取版本信息
    @POST("/Service/CloudMainSvr.svc/GetVersion")
    Observable<BaseResult<CheckUpdateData>> hasNewVersion(@Body BaseParam param);

    //获取所有的数据类型的列表
    @POST("/Service/CloudMainSvr.svc/GetDictionarysByDatatype")
    Observable<BaseResult<List<DataTypeData>>> getDataType(@Body DataTypeParam param);

    //获取消息详情
    @POST("/Service/MessagePushSvr.svc/GetMessagePushDetail")
    Observable<BaseResult<PushMessageDetailData>> getMessagePushDetail(@Body PushMessageDetailParam param);
}
