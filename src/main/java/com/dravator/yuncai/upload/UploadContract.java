/*
 * MVP contract for saving an uploaded result: the Model's saveHarvest emits the server's
 * BaseResult carrying a Long, and the View receives that result together with the entity and the
 * local path.
 */
package com.dravator.yuncai.upload;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.material.MaterialDetailEntity;

import io.reactivex.Observable;

/**
 * 上传成功后保存任务成果: View 收到保存结果(失败时为 null), Model 把成果交给服务器并得到新 id
 */
public interface UploadContract {
    interface View extends IView {
        void handleSaveHarvestData(BaseResult<Long> result, MaterialDetailEntity detailEntity, String localPath);
    }

    interface Model extends IModel {
        Observable<BaseResult<Long>> saveHarvest(MaterialDetailEntity entity);
    }
}
