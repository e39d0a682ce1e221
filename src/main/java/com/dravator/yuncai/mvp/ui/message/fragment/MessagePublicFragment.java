/*
 * Paged list of announcements backed by an injected MessagePresenter. setupFragmentComponent
 * builds the Dagger component with this fragment as the View. initData, onRefresh and onLoadMore
 * all request the same messageType at the base class's mPage. Results come back through
 * handlerMessageListData, which replaces the list on refresh and appends otherwise. showNoData and
 * hideLoading handle failures and stop the spinners. Tapping a row only records it as read and
 * does not navigate.
 */
package com.dravator.yuncai.mvp.ui.message.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.Preconditions;
import com.dravator.xinhuasdk.utils.UiUtils;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.YUtils;
import com.dravator.yuncai.di.component.home.DaggerMessageComponent;
import com.dravator.yuncai.di.module.home.MessageModule;
import com.dravator.yuncai.mvp.contract.home.MessageContract;
import com.dravator.yuncai.mvp.model.entity.message.MessageData;
import com.dravator.yuncai.mvp.presenter.home.MessagePresenter;
import com.dravator.yuncai.mvp.ui.message.adapter.MessagePublicAdapter;

import java.util.List;

/**
 * 公告列表
 */
public class MessagePublicFragment extends HBaseRecyclerViewFragment<MessagePresenter> implements MessageContract.View {

    private int messageType;

    public static MessagePublicFragment newInstance(int messageType) {
        MessagePublicFragment fragment = new MessagePublicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_MESSAGE_TYPE", messageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    public MessagePublicFragment() {
        // 0 holds until initBundle reads the value stored by newInstance.
        messageType = 0;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // MessageModule receives this fragment, which is how the presenter gets its View for the
        // callbacks below.
        DaggerMessageComponent.builder().appComponent(appComponent).messageModule(new MessageModule(this)).build().inject(this);
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new MessagePublicAdapter();
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Transparent 10-size gaps separate the cards, with one before the first and one after the
        // last.
        return new HorizontalDividerItemDecoration.Builder(mContext)
                .colorResId(R.color.all_transparent)
                .sizeResId(R.dimen.size_10)
                .showFirstDivider()
                .showLastDivider()
                .build();
    }

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        // Reads KEY_MESSAGE_TYPE, the key newInstance stores; when the bundle is null the type
        // stays 0.
        if (savedInstanceState != null) {
            messageType = savedInstanceState.getInt("KEY_MESSAGE_TYPE", 0);
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Sets the empty layout's initial state before the first request returns;
        // handlerMessageListData moves it to state 4 once a response arrives.
        mEmptyLayout.setErrorType(2);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mPresenter.getMessageListData(mContext, messageType, mPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // super runs first, so whatever page or refresh state it changes is in place before mPage
        // is read.
        super.onRefresh(refreshLayout);
        mPresenter.getMessageListData(mContext, messageType, mPage);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        mPresenter.getMessageListData(mContext, messageType, mPage);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        MessageData messageData = (MessageData) adapter.getItem(position);
        if (messageData != null) {
            // Only records the push id as read. MessagePublicAdapter draws no read marker, so
            // nothing needs rebinding.
            YUtils.setReadedMessage(mContext, messageData.getPushId());
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Both calls are made because the same callback ends either a refresh or a load-more.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message is replaced by the network-error string, so the toast always has text.
        HToast.showShort(message == null ? getString(R.string.net_error) : message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showNoData(String noticeData) {
        // An empty list shows the empty layout with the server's text when there is some. A
        // non-empty list keeps its rows and reports the message as a toast instead.
        if (mAdapter.getItemCount() == 0) {
            mEmptyLayout.setErrorType(1);
            if (!TextUtils.isEmpty(noticeData)) {
                mEmptyLayout.setErrorMessage(noticeData);
            }
        } else {
            mEmptyLayout.setErrorType(4);
            HToast.showShort(noticeData == null ? mContext.getString(R.string.net_error) : noticeData);
        }
    }

    @Override
    public void handlerMessageListData(List<MessageData> messageDataList) {
        // Reset first, so a previous empty or error state does not stay over newly loaded rows.
        mEmptyLayout.setErrorType(4);
        if (messageDataList != null && messageDataList.size() != 0) {
            if (isRefresh) {
                mAdapter.replaceData(messageDataList);
            } else {
                mAdapter.addData(messageDataList);
            }
        } else {
            // An empty refresh with nothing on screen shows state 5. An empty load-more leaves the
            // rows and only toasts that there is no more data.
            if (isRefresh) {
                if (mAdapter.getItemCount() == 0) {
                    mEmptyLayout.setErrorType(5);
                }
            } else {
                HToast.showShort(R.string.no_more_data);
            }
        }
    }

    @Override
    public void setData(Object data) {

    }
}
