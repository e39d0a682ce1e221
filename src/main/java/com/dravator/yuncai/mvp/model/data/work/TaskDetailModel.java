/*
 * Supplies the task-detail screen's data through TaskDetailContract.Model. Most methods forward a
 * param object to a WorkService endpoint via the repository manager and return its Observable
 * directly. The exception is convertAmapGeo2Baidu, which builds an ordered query map, signs it
 * with BaiduMapSnUtil and then calls a coordinate-conversion endpoint with the same values plus
 * the signature. The injected Gson and Application are cleared in onDestroy.
 */
package com.dravator.yuncai.mvp.model.data.work;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.yuncai.app.utils.BaiduMapSnUtil;
import com.dravator.yuncai.mvp.contract.work.TaskDetailContract;
import com.dravator.yuncai.mvp.model.api.WorkService;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.material.params.AddRemarkParams;
import com.dravator.yuncai.mvp.model.entity.work.GeoConvertData;
import com.dravator.yuncai.mvp.model.entity.work.TaskDetailData;
import com.dravator.yuncai.mvp.model.entity.work.param.TaskDetailParam;
import com.dravator.yuncai.mvp.model.entity.work.param.UpdateWorkParam;
import com.dravator.yuncai.mvp.model.entity.work.param.UrgeWorkParam;

import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * @Description: 任务详情
 */
@FragmentScope
public class TaskDetailModel extends BaseModel implements TaskDetailContract.Model {

    private Gson mGson;
    private Application mApplication;

    @Inject
    public TaskDetailModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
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

    /**
     * Returns the task detail wrapped in BaseResult, read from getWorkTaskDetail.
     */
    @Override
    public Observable<BaseResult<TaskDetailData>> getTaskDetail(TaskDetailParam params) {
        return mRepositoryManager.obtainRetrofitService(WorkService.class).getWorkTaskDetail(params);
    }

    /**
     * Both state updates take an UpdateWorkParam. This one goes to updateWorkTask, while
     * updateMyReceiveTaskState goes to updateWorkTaskAssign, so the method chosen, not the param,
     * picks the endpoint.
     */
    @Override
    public Observable<BaseResult> updateMyStartTaskState(UpdateWorkParam taskDetailParam) {
        return mRepositoryManager.obtainRetrofitService(WorkService.class).updateWorkTask(taskDetailParam);
    }

    @Override
    public Observable<BaseResult> updateMyReceiveTaskState(UpdateWorkParam taskDetailParam) {
        return mRepositoryManager.obtainRetrofitService(WorkService.class).updateWorkTaskAssign(taskDetailParam);
    }

    @Override
    public Observable<BaseResult> urgeWork(UrgeWorkParam urgeWorkParam) {
        return mRepositoryManager.obtainRetrofitService(WorkService.class).urgeWork(urgeWorkParam);
    }

    /**
     * Despite its name, this forwards AddRemarkParams to the addLogsRemark endpoint.
     */
    @Override
    public Observable<BaseResult> calculateCount(AddRemarkParams addRemarkParams) {
        return mRepositoryManager.obtainRetrofitService(WorkService.class).addLogsRemark(addRemarkParams);
    }

    @Override
    public Observable<GeoConvertData> convertAmapGeo2Baidu(String ak, String coords, int from, int to) {
        // LinkedHashMap keeps insertion order, so getSn sees ak, coords, from, to, output in the
        // same order that convertGeo later receives them.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("ak", ak);
        map.put("coords", coords);
        // The int becomes its decimal text, for example from = 3 is stored as "3".
        map.put("from", from + "");
        map.put("to", to + "");
        map.put("output", "json");
        // If getSn throws either checked exception, the stack trace is printed and the request
        // below is still sent with sn as initialised here.
        String sn = "";
        try {
            sn = BaiduMapSnUtil.getSn("/geoconv/v1/", map, "YOUR_BAIDU_MAP_SK");
        } catch (UnsupportedEncodingException unsupportedEncodingException) {
            unsupportedEncodingException.printStackTrace();
        } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            noSuchAlgorithmException.printStackTrace();
        }
        // The same ak, coords, from, to and output values that were signed are passed again,
        // together with the signature sn.
        return mRepositoryManager.obtainRetrofitService(WorkService.class).convertGeo("http://api.map.baidu.com/geoconv/v1/#url_ignore", ak, coords, from, to, "json", sn);
    }
}
