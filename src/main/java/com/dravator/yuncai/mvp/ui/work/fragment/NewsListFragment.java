/*
 * Lists news items on top of RNewsListFragment, which does the loading. This subclass supplies the
 * request parameter, divider styling and click routing for three templates. newInstance stores
 * type, state and tab id in the arguments, and initBundle copies type and state into a
 * NewsListParam. getRequestParam sets the current mPage on that param and returns it. After
 * initData, every time the fragment becomes visible it reloads. For the user's own list (isMine
 * 1), each response's content counts are posted on the EventBus.
 */
package com.dravator.yuncai.mvp.ui.work.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.rmtnews.RNewsListFragment;
import com.dravator.rmtnews.model.db.DBDataManager;
import com.dravator.rmtnews.model.entity.ContentNumData;
import com.dravator.rmtnews.model.entity.NewsListData;
import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.utils.PageSkip;
import com.dravator.yuncai.mvp.model.entity.news.param.NewsListParam;

import org.simple.eventbus.EventBus;

public class NewsListFragment extends RNewsListFragment {

    public static final String KEY_NEWS_STATE = "KEY_NEWS_STATE";
    public static final String KEY_NEWS_TYPE = "KEY_NEWS_TYPE";
    /**
     * Filled with -1 by the two-argument newInstance.
     */
    public static final String KEY_TAB_ID = "key_tab_id";
    private NewsListParam param;
    /**
     * Set in initData; it keeps setUserVisibleHint, which a ViewPager can call before the view
     * exists, from loading too early.
     */
    private boolean isCreated = false;
    private long lastClick = 0l;

    public static NewsListFragment newInstance(int type, int states) {
        return newInstance(type, states, -1);
    }

    public static NewsListFragment newInstance(int type, int states, int tabId) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_NEWS_TYPE, type);
        args.putInt(KEY_NEWS_STATE, states);
        args.putInt(KEY_TAB_ID, tabId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initBundle(@Nullable Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            int type = bundle.getInt(KEY_NEWS_TYPE, 0);
            int states = bundle.getInt(KEY_NEWS_STATE, 0);
            // The param is created once and reused, so a later initBundle only overwrites isMine
            // and states; getInt defaults both to 0.
            if (param == null) {
                param = new NewsListParam(mContext);
            }
            param.setIsMine(type);
            param.setStates(states);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        isCreated = true;
    }

    /**
     * The 500 ms tap limit applies to every item. Unlike NewsInTopicFragment, the base handler
     * runs only for templates outside the three listed, so those three are handled here alone.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (System.currentTimeMillis() - lastClick <= 500) {
            return;
        }
        lastClick = System.currentTimeMillis();
        SimpleNews simpleNews = (SimpleNews) adapter.getItem(position);
        if (simpleNews != null) {
            if (TextUtils.equals(simpleNews.getTemplate(), "TNWS001") ||
                    TextUtils.equals(simpleNews.getTemplate(), "TUPL003") ||
                    TextUtils.equals(simpleNews.getTemplate(), "TUPL101")) {
                if (!TextUtils.isEmpty(simpleNews.getDisplayMode()) && TextUtils.equals(simpleNews.getDisplayMode(), "DNWS011")) {
                    return;
                }
                DBDataManager.getInstance(mContext).readNews(simpleNews.getId());
                Bundle bundle = new Bundle();
                bundle.putLong("KEY_NEWS_ID", simpleNews.getId());
                bundle.putString("KEY_NEWS_TEMPLATE", simpleNews.getTemplate());
                // The bottom-bar flag is not passed here; 23 is the request code returned to the
                // hosting activity.
                PageSkip.startActivityForResult(getActivity(), "/work/ApproveNewsActivity", bundle, 23);
            } else {
                super.onItemClick(adapter, view, position);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // For example, swiping to this tab after initData triggers getNewsListData, while a
        // visibility hint arriving before initData is ignored.
        if (isCreated && isVisibleToUser) {
            getNewsListData();
        }
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(mContext).sizeResId(R.dimen.size_10).colorResId(R.color.main_bg_color).showLastDivider().showFirstDivider().build();
    }

    @Override
    public Object getRequestParam() {
        // param exists only if initBundle received a non-null bundle, so the fragment must be
        // created with arguments, as newInstance does.
        param.setPageNo(mPage);
        return param;
    }

    @Override
    public void handleNewsListData(NewsListData newsListData) {
        super.handleNewsListData(newsListData);
        if (newsListData != null) {
            ContentNumData contentNumData = newsListData.getMyContentNumData();
            // Counts are broadcast only for the user's own list (isMine 1) and only when the
            // response carries them.
            if (contentNumData != null && param.getIsMine() == 1) {
                EventBus.getDefault().post(contentNumData);
            }
        }
    }
}
