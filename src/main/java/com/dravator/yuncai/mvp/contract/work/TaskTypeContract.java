/*
 * Declares loading task types: DataTypeParam goes to the model, which returns a BaseResult
 * wrapping a List of DataTypeData. The view's single callback receives that unwrapped list, and
 * this interface declares no no-data or error callback.
 */
package com.dravator.yuncai.mvp.contract.work;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.work.DataTypeData;
import com.dravator.yuncai.mvp.model.entity.work.param.DataTypeParam;

import io.reactivex.Observable;

import java.util.List;

public interface TaskTypeContract {
    interface View extends IView {
        void handleTaskTypeData(List<DataTypeData> data);
    }

    interface Model extends IModel {
        Observable<BaseResult<List<DataTypeData>>> getTaskType(DataTypeParam dataTypeParam);
    }
}
