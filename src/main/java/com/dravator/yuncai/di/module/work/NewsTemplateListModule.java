/*
 * Dagger module for the news template list. It returns the View that was passed to its
 * constructor, and binds the injected NewsTemplateListModel to the NewsTemplateListContract.Model
 * interface. Both provider methods are FragmentScope.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.mvp.contract.work.NewsTemplateListContract;
import com.dravator.yuncai.mvp.model.data.work.NewsTemplateListModel;

import dagger.Provides;

@dagger.Module
public class NewsTemplateListModule {
    /**
     * Only the constructor assigns this. A null here is reported by the view factory's null check,
     * not by this module.
     */
    private NewsTemplateListContract.View view;

    /**
     * 构建NewsTemplateListModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public NewsTemplateListModule(NewsTemplateListContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    NewsTemplateListContract.View provideNewsTemplateListView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    NewsTemplateListContract.Model provideNewsTemplateListModel(NewsTemplateListModel model) {
        return model;
    }

}
