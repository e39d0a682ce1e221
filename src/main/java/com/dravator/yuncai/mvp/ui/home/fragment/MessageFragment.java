/*
 * Shows a list of messages under a collapsing app bar. An injected MessagePresenter fetches each
 * page and hands the result back through handlerMessageListData or showNoData. The adapter, empty
 * layout, refresh layout, mPage and isRefresh come from the HBaseRecyclerViewFragment base and are
 * shared by the load callbacks. setupFragmentComponent must set mPresenter before initData or
 * onRefresh run, because both call it without a null check. Item taps open detail screens with
 * request code 25; a result of 1 redraws the list, and a RefreshMessageEvent on the event bus
 * reloads it.
 */
package com.dravator.yuncai.mvp.ui.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.RecyclerMode;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.Preconditions;
import com.dravator.xinhuasdk.utils.UiUtils;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.YUtils;
import com.dravator.yuncai.app.utils.PageSkip;
import com.dravator.yuncai.di.component.home.DaggerMessageComponent;
import com.dravator.yuncai.di.module.home.MessageModule;
import com.dravator.yuncai.event.RefreshMessageEvent;
import com.dravator.yuncai.mvp.contract.home.MessageContract;
import com.dravator.yuncai.mvp.model.entity.message.MessageData;
import com.dravator.yuncai.mvp.presenter.home.MessagePresenter;
import com.dravator.yuncai.mvp.ui.home.adapter.HomeMessageAdapter;

import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MessageFragment extends HBaseRecyclerViewFragment<MessagePresenter> implements MessageContract.View {
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_big)
    TextView mTitleBig;
    @BindView(R.id.title_small)
    TextView mTitleSmall;

    public static MessageFragment newInstance() {
        MessageFragment fragment = new MessageFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerMessageComponent
                .builder()
                .appComponent(appComponent)
                .messageModule(new MessageModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void setRecylerMode(RecyclerMode mode) {
        // Whatever mode is passed in is discarded, so the base is always configured with
        // RecyclerMode.NONE.
        super.setRecylerMode(RecyclerMode.NONE);
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new HomeMessageAdapter();
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Passing the adapter as visibility provider lets HomeMessageAdapter decide which rows get
        // a divider. The cast relies on mAdapter being the HomeMessageAdapter built by
        // getRecyclerAdapter.
        return new HorizontalDividerItemDecoration.Builder(mContext)
                .visibilityProvider((HomeMessageAdapter) mAdapter)
                .colorResId(R.color.list_item_line)
                .sizeResId(R.dimen.size_0_5)
                .build();

    }


    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The cast assumes the empty layout sits inside a RelativeLayout. The 50dp top margin is
        // converted to pixels for the device density.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mEmptyLayout.getLayoutParams();
        layoutParams.topMargin = (int) DeviceUtils.dpToPixel(mContext, 50);
        mEmptyLayout.setLayoutParams(layoutParams);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Caches the app bar's total scroll range the first time it is read as non-zero, so
            // later offsets are divided by the same value.
            int total = 0;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Skips the update while the base's recycler view is not bound.
                if (mRecyclerView == null)
                    return;
                if (total == 0)
                    total = appBarLayout.getTotalScrollRange();
                // Gives 0 when the bar is fully expanded and 1 when it is fully collapsed. With a
                // total of 300 and an offset of -150, alpha is 0.5 and the background alpha is
                // (int)(0.5 * 255) = 127 on white.
                float alpha = Math.abs(verticalOffset * 1.0f) / total;
                mToolbar.setAlpha(alpha);
                mToolbar.setBackgroundColor(Color.argb((int) (alpha * 255), 255, 255, 255));
            }
        });
        // Turns off over-scroll dragging on the refresh layout; the collapsing bar above handles
        // the scroll instead.
        mRefreshLayout.setEnableOverScrollDrag(false);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Loads the first page as soon as data setup runs. mPage is taken from the base.
        mPresenter.getMessageListData(mContext, 0, mPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Called after super.onRefresh, so the request uses mPage as the base leaves it.
        mPresenter.getMessageListData(mContext, 0, mPage);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // getItem can return null for a position outside the data, and the tap is then ignored.
        MessageData messageData = (MessageData) adapter.getItem(position);
        if (null == messageData) {
            return;
        }
        Bundle bundle = new Bundle();
        // The message type travels in the bundle, so the opened screen receives the same value
        // this switch branches on.
        bundle.putInt("KEY_MESSAGE_TYPE", messageData.getMessageType());
        switch (messageData.getMessageType()) {
            case 1:
            case 2:
                // Types 1 and 2 are marked read by push id before their screen opens. The position
                // is shifted by the header count because adapter positions include the header:
                // data row 0 under one header becomes position 1.
                YUtils.setReadedMessage(mContext, messageData.getPushId());
                position += adapter.getHeaderLayoutCount();
                mAdapter.notifyItemChanged(position, position);
                PageSkip.startActivityForResult(getActivity(), "/message/MessagePublicActivity", bundle, 25);
                break;
            // Types 4, 8 and 16 open the work screen without marking anything read. Any other type
            // does nothing.
            case 4:
            case 8:
            case 16:
                PageSkip.startActivityForResult(getActivity(), "/message/MessageWorkActivity", bundle, 25);
                break;
            default:
                break;
        }
    }

    @Override
    public void showNoData(String content) {
        // With no rows, the full-screen error state is shown, with the message text replaced only
        // when content is non-empty. With rows already shown, the list stays visible and the error
        // arrives as a toast, falling back to net_error when content is null.
        if (mAdapter.getItemCount() == 0) {
            mEmptyLayout.setErrorType(1);
            if (!TextUtils.isEmpty(content)) {
                mEmptyLayout.setErrorMessage(content);
            }
        } else {
            mEmptyLayout.setErrorType(4);
            content = content == null ? mContext.getString(R.string.net_error) : content;
            HToast.showShort(content);
        }
    }

    @Override
    public void handlerMessageListData(List<MessageData> messageDataList) {
        // Clears any error state first, so a successful load always hides an earlier error.
        mEmptyLayout.setErrorType(4);
        if (null == messageDataList || messageDataList.size() == 0) {
            // An empty result on refresh shows state 5 only if the list is still empty. An empty
            // result while loading more means the last page was reached, so only a toast is shown.
            if (isRefresh) {
                if (mAdapter.getItemCount() == 0) {
                    mEmptyLayout.setErrorType(5);
                }
            } else {
                HToast.showShort(R.string.no_more_data);
            }
            return;
        }
        // The section header is added once, when the first non-empty data arrives. The count check
        // prevents a second header on later loads.
        if (mAdapter.getHeaderLayoutCount() == 0) {
            View headView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_home_message_section, null);
            ((TextView) headView.findViewById(R.id.section)).setText(R.string.message);
            mAdapter.addHeaderView(headView);
        }
        // A refresh replaces the rows; any other load appends them after the existing ones.
        if (isRefresh) {
            mAdapter.replaceData(messageDataList);
        } else {
            mAdapter.addData(messageDataList);
        }
    }


    @Subscriber(mode = ThreadMode.MAIN)
    public void onEvent(RefreshMessageEvent event) {
        // The null check covers events that arrive before injection has set the presenter.
        // Delivery is on the main thread, so the UI can be updated from the callbacks.
        if (mPresenter != null)
            mPresenter.getMessageListData(mContext, 0, mPage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 25 matches the request code used in onItemClick. A result of 1 redraws every row so
        // changes made on the detail screen show up.
        if (requestCode == 25 && resultCode == 1 && mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // @NonNull is not enforced at runtime, so null still falls back to the net_error string.
        message = message == null ? getString(R.string.net_error) : message;
        HToast.showShort(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Fails fast on a null intent before handing it to UiUtils.
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
