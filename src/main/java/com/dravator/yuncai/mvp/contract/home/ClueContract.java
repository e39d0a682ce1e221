/*
 * Pairs a view and model interface that add nothing to IView and IModel.
 */
package com.dravator.yuncai.mvp.contract.home;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

public interface ClueContract {
    interface View extends IView {

    }

    interface Model extends IModel {

    }
}
