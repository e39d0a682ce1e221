package com.dravator.yuncai.mvp.model.api;

import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.material.MaterialDetailEntity;
import com.dravator.yuncai.mvp.model.entity.material.params.MaterialDetailParam;
import com.dravator.yuncai.mvp.model.entity.material.params.MaterialListParam;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @description 素材相关接口
 */

public interface MaterialService {

    //新闻线索的采编——详情接口
    @POST("/Service/MaterialsSvr.svc/GetMaterialDetail")
    Observable<BaseResult<MaterialDetailEntity>> getMaterialDetail(@Body MaterialDetailParam param);

    //素材采编列表页接口
    @POST("/Service/MaterialsSvr.svc/GetMaterialList")
    Observable<BaseResult<List<MaterialDetailEntity>>> getMaterialList(@Body MaterialListParam param);

    //新闻线索的采访——详情接口
    @POST("/Service/MaterialsSvr.svc/GetHarvestsDetail")
    Observable<BaseResult<MaterialDetailEntity>> getHarvestDetail(@Body MaterialDetailParam param);
}
