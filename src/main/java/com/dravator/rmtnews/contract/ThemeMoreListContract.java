/*
 * MVP contract with a single Model call that loads more theme news from a ThemeMoreParam. Its View
 * gets the page without the list position that ThemeDetailContract passes along.
 */
package com.dravator.rmtnews.contract;

import com.dravator.rmtnews.model.entity.ThemeMoreInfoData;
import com.dravator.rmtnews.model.entity.base.DBaseResult;
import com.dravator.rmtnews.model.entity.param.ThemeMoreParam;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface ThemeMoreListContract {
    interface Model extends IModel {
        Observable<DBaseResult<ThemeMoreInfoData>> getMoreThemeInfo(ThemeMoreParam param);
    }

    interface View extends IView {
        void showThemeMoreNews(ThemeMoreInfoData themeMoreInfo);
    }
}
