/*
 * Declares loading important items as ClueEntity records: the model maps ImportantNewsParam to a
 * BaseResult holding a List of ClueEntity. The view receives either that unwrapped list or a
 * no-data message string.
 */
package com.dravator.yuncai.mvp.contract.work;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.clue.ClueEntity;
import com.dravator.yuncai.mvp.model.entity.clue.param.ImportantNewsParam;

import io.reactivex.Observable;

import java.util.List;

public interface ImportantContract {
    interface View extends IView {
        void handleImportantData(List<ClueEntity> data);

        void showNoData(String msg);
    }

    interface Model extends IModel {
        Observable<BaseResult<List<ClueEntity>>> getImportantData(ImportantNewsParam param);
    }
}
