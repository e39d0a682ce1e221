/*
 * Declares saving and deleting task harvests: saveHarvest sends a MaterialDetailEntity and returns
 * a BaseResult holding a Long, and deleteHarvest sends DeleteHarvestParam. Each view callback
 * takes the raw result together with a second argument, a MaterialDetailEntity or a List of
 * HarvestData, instead of unwrapped data from the result.
 */
package com.dravator.yuncai.mvp.contract.work;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.material.MaterialDetailEntity;
import com.dravator.yuncai.mvp.model.entity.work.HarvestData;
import com.dravator.yuncai.mvp.model.entity.work.param.DeleteHarvestParam;

import io.reactivex.Observable;

import java.util.List;

public interface TaskHarvestContract {
    interface View extends IView {
        void handleSaveHarvestData(BaseResult result, MaterialDetailEntity data);

        void handleDeleteHarvestData(BaseResult result, List<HarvestData> data);
    }

    interface Model extends IModel {
        Observable<BaseResult<Long>> saveHarvest(MaterialDetailEntity param);

        Observable<BaseResult> deleteHarvest(DeleteHarvestParam deleteHarvestParam);
    }
}
