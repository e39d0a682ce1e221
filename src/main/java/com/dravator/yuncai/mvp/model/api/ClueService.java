package com.dravator.yuncai.mvp.model.api;

import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.clue.ClueEntity;
import com.dravator.yuncai.mvp.model.entity.clue.param.ImportantNewsParam;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @description 线索相关接口
 */

public interface ClueService {
    //获取线索列表
    @POST("/Service/ClueSvr.svc/GetClueList")
    Observable<BaseResult<List<ClueEntity>>> getImportantClueData(@Body ImportantNewsParam params);
}
