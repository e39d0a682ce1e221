/*
 * Declares the Retrofit endpoints for task and topic lists and details, approvals, hot reasons,
 * materials, news templates, closing, urging and receiving work, and one coordinate-conversion
 * GET. Most methods POST a parameter object as the request body through the configured converter.
 * Their paths start with a slash, so they resolve against the host of the base URL, even when they
 * point at a different service such as the content service used by closeNews. Most methods wrap
 * their result in BaseResult, and convertGeo maps straight to GeoConvertData. Each returned
 * Observable sends its request only when it is subscribed.
 */
package com.dravator.yuncai.mvp.model.api;

import com.dravator.yuncai.mvp.model.entity.BaseListParam;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.material.MaterialDetailEntity;
import com.dravator.yuncai.mvp.model.entity.material.params.AddRemarkParams;
import com.dravator.yuncai.mvp.model.entity.news.NewsTemplateData;
import com.dravator.yuncai.mvp.model.entity.news.param.NewsTemplateParam;
import com.dravator.yuncai.mvp.model.entity.work.ApproveMainEntity;
import com.dravator.yuncai.mvp.model.entity.work.GeoConvertData;
import com.dravator.yuncai.mvp.model.entity.work.HotReasonData;
import com.dravator.yuncai.mvp.model.entity.work.TaskDetailData;
import com.dravator.yuncai.mvp.model.entity.work.TaskListData;
import com.dravator.yuncai.mvp.model.entity.work.TaskListItem;
import com.dravator.yuncai.mvp.model.entity.work.TopicDetailEntity;
import com.dravator.yuncai.mvp.model.entity.work.TopicListData;
import com.dravator.yuncai.mvp.model.entity.work.TopicListNumEntity;
import com.dravator.yuncai.mvp.model.entity.work.param.ApprovalParams;
import com.dravator.yuncai.mvp.model.entity.work.param.ApprovalTopicParams;
import com.dravator.yuncai.mvp.model.entity.work.param.CloseNewsParam;
import com.dravator.yuncai.mvp.model.entity.work.param.CloseTaskParam;
import com.dravator.yuncai.mvp.model.entity.work.param.CloseTopicParam;
import com.dravator.yuncai.mvp.model.entity.work.param.DeleteHarvestParam;
import com.dravator.yuncai.mvp.model.entity.work.param.HotReasonAddPvParam;
import com.dravator.yuncai.mvp.model.entity.work.param.HotReasonParam;
import com.dravator.yuncai.mvp.model.entity.work.param.ReceiveTopicParams;
import com.dravator.yuncai.mvp.model.entity.work.param.SaveTopicParams;
import com.dravator.yuncai.mvp.model.entity.work.param.SubWorkListParam;
import com.dravator.yuncai.mvp.model.entity.work.param.TaskCreateParam;
import com.dravator.yuncai.mvp.model.entity.work.param.TaskDetailParam;
import com.dravator.yuncai.mvp.model.entity.work.param.TaskInTopicParam;
import com.dravator.yuncai.mvp.model.entity.work.param.TopicDetailParams;
import com.dravator.yuncai.mvp.model.entity.work.param.UpdateWorkParam;
import com.dravator.yuncai.mvp.model.entity.work.param.UrgeWorkParam;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * @description 作品相关接口
 */

public interface WorkService {



    //获取任务列表
    @POST("/Service/CloudWorkSvr.svc/GetWorkTasksByPageNo")
    Observable<BaseResult<TaskListData>> getWorkTaskList(@Body SubWorkListParam params);

    //获取选题列表
    @POST("/Service/CloudWorkSvr.svc/GetWorkSelectedTopicByPageNo")
    Observable<BaseResult<TopicListNumEntity>> getWorkSelectedTopicByPageNo(@Body SubWorkListParam params);

    //获取选题列表
    @POST("/Service/CloudWorkSvr.svc/GetWorkSelectedTopicByTeamLead")
    Observable<BaseResult<List<TopicListData>>> getWorkSelectedTopicByTeamLead(@Body SubWorkListParam params);

    //获取审核列表
    @POST("/Service/ApprovalSvr.svc/GetApprovalList")
    Observable<BaseResult<ApproveMainEntity>> getApprovalList(@Body ApprovalParams params);

    //获取热点原因
    @POST("/Service/CloudWorkSvr.svc/GetWorkInputList")
    Observable<BaseResult<List<HotReasonData>>> getHotReasons(@Body HotReasonParam params);

    //热点原因  投稿量 + 1
    @POST("/Service/CloudWorkSvr.svc/UpdateWorkInputNum")
    Observable<BaseResult> addHotReasonsPv(@Body HotReasonAddPvParam params);

    //获取选题详情
    @POST("/Service/CloudWorkSvr.svc/GetWorkSelectedTopicDetail")
    Observable<BaseResult<TopicDetailEntity>> getWorkSelectedTopicDetail(@Body TopicDetailParams params);

    //获取任务详情
    @POST("/Service/CloudWorkSvr.svc/GetWorkTaskDetail")
    Observable<BaseResult<TaskDetailData>> getWorkTaskDetail(@Body TaskDetailParam params);

    //保存选题
    @POST("/Service/CloudWorkSvr.svc/SaveWorkTopic")
    Observable<BaseResult> saveWorkTopic(@Body SaveTopicParams params);

    /**
     * The raw BaseResult gives no typed payload. By contrast, saveMaterialDetail returns
     * BaseResult<Long>, so callers that need a value back from a save must use that one.
     */
    @POST("/Service/CloudWorkSvr.svc/SaveWorkTask")
    Observable<BaseResult> saveWorkTask(@Body TaskCreateParam params);

    //保存素材详情
    @POST("/Service/CloudWorkSvr.svc/SaveMaterialDetail")
    Observable<BaseResult<Long>> saveMaterialDetail(@Body MaterialDetailEntity materialDetail);

    //获取所有模板数据
    @POST("/Service/CloudWorkSvr.svc/GetDisplayByContentType")
    Observable<BaseResult<List<NewsTemplateData>>> getNewsTemplateList(@Body NewsTemplateParam params);

    //获取新闻相关的任务列表
    @POST("/Service/CloudWorkSvr.svc/GetWorkTaskList")
    Observable<BaseResult<List<TaskListItem>>> getNewsRelevanceTaskList(@Body BaseListParam params);


    @GET
    Observable<GeoConvertData> convertGeo(@Url String url, @Query("ak") String ak,
                                          @Query("coords") String coords, @Query("from") int from,
                                          @Query("to") int to, @Query("output") String output,
                                          @Query("sn") String sn);

    //获取选题下的任务列表
    @POST("/Service/CloudWorkSvr.svc/GetWorkTaskListBySelectedTopicId")
    Observable<BaseResult<List<TaskListItem>>> getWorkTaskListBySelectedTopicId(@Body TaskInTopicParam param);

    /**
     * closeTask below posts to this same path with a CloseTaskParam body. A change to this server
     * path therefore affects both methods.
     */
    @POST("/Service/CloudWorkSvr.svc/UpdateWorkTask")
    Observable<BaseResult> updateWorkTask(@Body UpdateWorkParam params);

    /**
     * Takes the same UpdateWorkParam as updateWorkTask but posts to the assignment endpoint. The
     * caller picks the endpoint by choosing the method, not by any field in the parameter.
     */
    @POST("/Service/CloudWorkSvr.svc/UpdateWorkTaskAssign")
    Observable<BaseResult> updateWorkTaskAssign(@Body UpdateWorkParam params);

    //添加日志备注
    @POST("/Service/CloudWorkSvr.svc/AddLogsRemarks")
    Observable<BaseResult> addLogsRemark(@Body AddRemarkParams params);

    //申报审核
    @POST("/Service/CloudWorkSvr.svc/AuditSelectedTopicByApproval")
    Observable<BaseResult> auditTopic(@Body ApprovalTopicParams params);

    //采访删除
    @POST("/Service/CloudWorkSvr.svc/DeleteHarvestById")
    Observable<BaseResult> deleteHarvestById(@Body DeleteHarvestParam params);

    //审核接口
    @POST("/Service/ContentSvr.svc/AuditContentById")
    Observable<BaseResult> closeNews(@Body CloseNewsParam params);

    //关闭任务
    @POST("/Service/CloudWorkSvr.svc/UpdateWorkTask")
    Observable<BaseResult> closeTask(@Body CloseTaskParam params);

    //关闭选题
    @POST("/Service/CloudWorkSvr.svc/UpdateSelectedTopic")
    Observable<BaseResult> closeTopic(@Body CloseTopicParam params);

    //催办接口
    @POST("/Service/CloudWorkSvr.svc/UrgeWork")
    Observable<BaseResult> urgeWork(@Body UrgeWorkParam params);

    //选题接收
    @POST("/Service/CloudWorkSvr.svc/ReceiveSelectedTopic")
    Observable<BaseResult> receiveTopic(@Body ReceiveTopicParams params);
}
