/*
 * Shows the video version of the material grid: a paged four-column list whose MaterialLibAdapter
 * is built with type 2. Requests pass 2 to getMaterialList and 4 to getNewsListData, and taps open
 * the video detail page. A nonzero KEY_TOPIC_ID argument switches loading to that topic's news,
 * answered through handleNewsListData; otherwise the material list arrives in handleMaterialList.
 * Every load sends the current mPage, and the handlers replace or append depending on isRefresh.
 * The isTaskAdd argument enables the adapter's selection badges.
 */
package com.dravator.yuncai.mvp.ui.material.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.UiUtils;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.utils.PageSkip;
import com.dravator.yuncai.di.component.material.DaggerMaterialListComponent;
import com.dravator.yuncai.di.module.material.MaterialListModule;
import com.dravator.yuncai.mvp.contract.material.MaterialListContract;
import com.dravator.yuncai.mvp.model.entity.material.MaterialDetailEntity;
import com.dravator.yuncai.mvp.presenter.material.MaterialListPresenter;
import com.dravator.yuncai.mvp.ui.material.adapter.MaterialLibAdapter;

import java.util.ArrayList;
import java.util.List;

public class MaterialVideoFragment extends HBaseRecyclerViewFragment<MaterialListPresenter> implements MaterialListContract.View {
    @BindView(R.id.content)
    LinearLayout mContent;

    /**
     * Assigned only in getRecyclerAdapter; initWidget, the handlers and showNoData all use it
     * afterwards.
     */
    private MaterialLibAdapter mAdapter;
    /**
     * Stays 0 without the argument because Bundle.getLong defaults to 0, which sends every request
     * to the material list.
     */
    private long topicId;
    private boolean isTaskAdd = false;

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerMaterialListComponent
                .builder()
                .appComponent(appComponent)
                .materialListModule(new MaterialListModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mEmptyLayout.setErrorType(2);
        // Unlike the image grid, the padding here is 6dp on all four sides.
        mRecyclerView.setPadding(UiUtils.dip2px(mContext, 6f), UiUtils.dip2px(mContext, 6f), UiUtils.dip2px(mContext, 6f), UiUtils.dip2px(mContext, 6f));
        // Selection is set from isTaskAdd only when arguments exist; fragments created by
        // MaterialLibPagerAdapter always have them.
        if (getArguments() != null) {
            topicId = getArguments().getLong("KEY_TOPIC_ID");
            isTaskAdd = getArguments().getBoolean("isTaskAdd", false);
            mAdapter.setChangeStatusEnable(isTaskAdd);
        }

        if (0 != topicId) {
            // Only in topic mode does the content background change to main_bg_color.
            mContent.setBackgroundResource(R.color.main_bg_color);
            mPresenter.getNewsListData(topicId, mPage, 4);
        } else {
            mPresenter.getMaterialList(2, mPage);
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The base refresh handling runs before mPage is read, so the request sees whatever page
        // state it set.
        super.onRefresh(refreshLayout);
        if (0 != topicId) {
            mPresenter.getNewsListData(topicId, mPage, 4);
        } else {
            mPresenter.getMaterialList(2, mPage);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        if (0 != topicId) {
            mPresenter.getNewsListData(topicId, mPage, 4);
        } else {
            mPresenter.getMaterialList(2, mPage);
        }
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Four columns, matching the adapter's cell width of a quarter of the screen width after
        // gaps.
        return new GridLayoutManager(mContext, 4);
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        // Type 2 makes news rows show the play icon and the video placeholder.
        this.mAdapter = new MaterialLibAdapter(2);
        return mAdapter;
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // No divider is added, so cells are separated only by their fixed size and the padding.
        return null;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);

        // In topic mode the clicked SimpleNews becomes a MaterialDetailEntity holding just its id;
        // otherwise the adapter's entity is sent unchanged. isHarvest tells the detail page which
        // case applied.
        MaterialDetailEntity itemEntity = null;
        if (0 != topicId) {
            SimpleNews item = (SimpleNews) adapter.getItem(position);
            if (null != item) {
                itemEntity = getMaterialDetailData(item);
            }
        } else {
            itemEntity = (MaterialDetailEntity) adapter.getItem(position);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("itemEntity", itemEntity);
        bundle.putBoolean("isHarvest", 0 != topicId);
        PageSkip.startActivity(mContext, "/material/videoInfoActivity", bundle);
    }

    /**
     * Carries only the news id; all other fields of the new entity keep their defaults.
     */
    private MaterialDetailEntity getMaterialDetailData(SimpleNews item) {
        MaterialDetailEntity materialDetailEntity = new MaterialDetailEntity();
        materialDetailEntity.setId(item.getId());
        return materialDetailEntity;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_recycler_view_white_bg;
    }

    /**
     * Empty bodies: only hideLoading and the empty-layout calls in the handlers give visible
     * feedback.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void handleMaterialList(List<MaterialDetailEntity> data) {
        // Example: a load-more that returns an empty page keeps the loaded rows and shows the
        // no-more-data toast, while an empty refresh clears the grid and sets type 5 if nothing
        // remains. Any non-empty page replaces the rows on refresh and is appended otherwise.
        mEmptyLayout.setErrorType(4);
        if (null == data || data.size() == 0) {
            if (isRefresh) {
                mAdapter.replaceData(new ArrayList<>());
                if (mAdapter.getItemCount() == 0) {
                    mEmptyLayout.setErrorType(5);
                }
            } else {
                HToast.showShort(R.string.no_more_data);
            }
        } else {
            if (isRefresh) {
                mAdapter.replaceData(data);
            } else {
                mAdapter.addData(data);
            }
        }
    }

    @Override
    public void handleNewsListData(List<SimpleNews> data) {
        // Topic-mode results follow the same replace-or-append rules as handleMaterialList.
        mEmptyLayout.setErrorType(4);
        if (null == data || data.size() == 0) {
            if (isRefresh) {
                mAdapter.replaceData(new ArrayList<>());
                if (mAdapter.getItemCount() == 0) {
                    mEmptyLayout.setErrorType(5);
                }
            } else {
                HToast.showShort(R.string.no_more_data);
            }
        } else {
            if (isRefresh) {
                mAdapter.replaceData(data);
            } else {
                mAdapter.addData(data);
            }
        }
    }

    @Override
    public void showNoData(String message) {
        // The error state takes over only when the grid is empty; otherwise the rows stay, and the
        // message appears as a toast, with net_error used when it is null.
        if (mAdapter.getItemCount() == 0) {
            mEmptyLayout.setErrorType(1);
            if (!TextUtils.isEmpty(message)) {
                mEmptyLayout.setErrorMessage(message);
            }
        } else {
            mEmptyLayout.setErrorType(4);
            if (message == null) {
                message = mContext.getString(R.string.net_error);
            }
            HToast.showShort(message);
        }
    }

    @Override
    public void hideLoading() {
        // Stops the refresh or load-more indicator according to isRefresh, matching whichever
        // request just finished.
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }
}
