/*
 * Model for saving an uploaded result: saveHarvest fetches the WorkService API from the repository
 * manager and returns its saveMaterialDetail Observable.
 */
package com.dravator.yuncai.upload;

import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.yuncai.mvp.model.api.WorkService;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.material.MaterialDetailEntity;

import io.reactivex.Observable;

/**
 * 保存上传好的任务成果, 与 TaskHarvestModel.saveHarvest 同一接口
 */
public class UploadModel extends BaseModel implements UploadContract.Model {

    public UploadModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResult<Long>> saveHarvest(MaterialDetailEntity entity) {
        // obtainRetrofitService is called anew on every save, and the Observable is returned
        // unsubscribed, so the caller chooses threads and subscribes.
        return mRepositoryManager.obtainRetrofitService(WorkService.class).saveMaterialDetail(entity);
    }
}
