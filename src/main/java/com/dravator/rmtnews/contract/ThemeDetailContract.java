/*
 * MVP contract for a theme detail screen. The Model loads the theme's info, loads further pages of
 * its news, and reports forwards. The View receives the info and each extra page, and the forward
 * result has no callback.
 */
package com.dravator.rmtnews.contract;

import com.dravator.rmtnews.model.entity.ThemeInfoData;
import com.dravator.rmtnews.model.entity.ThemeMoreInfoData;
import com.dravator.rmtnews.model.entity.base.DBaseResult;
import com.dravator.rmtnews.model.entity.param.ForwardParam;
import com.dravator.rmtnews.model.entity.param.ThemeInfoParam;
import com.dravator.rmtnews.model.entity.param.ThemeMoreParam;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface ThemeDetailContract {
    interface Model extends IModel {
        /**
         * Same signature as the single call in ThemeMoreListContract.Model, though this View's
         * callback also takes a position.
         */
        Observable<DBaseResult<ThemeMoreInfoData>> getMoreThemeInfo(ThemeMoreParam param);
        Observable<DBaseResult<ThemeInfoData>> getThemeTetailInfo(ThemeInfoParam param);
        Observable<DBaseResult> forwardNews(ForwardParam param);
    }

    interface View extends IView {
        /**
         * The list position is passed back separately from the page data.
         */
        void showThemeMoreNews(ThemeMoreInfoData themeNewsMoreInfo, int position);
        void showThemeInfo(ThemeInfoData result);
    }
}
