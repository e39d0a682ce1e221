/*
 * Declares loading the column list: the model takes a plain BaseParam and returns a BaseResult
 * wrapping a List of ColumnData. The view gets either the unwrapped list or a no-data message
 * string.
 */
package com.dravator.yuncai.mvp.contract.work;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;
import com.dravator.yuncai.mvp.model.entity.BaseParam;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.news.ColumnData;

import io.reactivex.Observable;

import java.util.List;

public interface ColumnListContract {
    interface View extends IView {
        void handleColumnListData(List<ColumnData> data);

        void showNoData(String msg);
    }

    interface Model extends IModel {
        Observable<BaseResult<List<ColumnData>>> getColumnListData(BaseParam param);
    }
}
