/*
 * Paged list of task, news and topic messages, grouped by day. handlerMessageListData inserts type
 * -1 header items wherever the first ten characters of the push time change. It marks the row
 * after each header with setFirst so MessageWorkAdapter hides that row's divider. It also keeps
 * the page's last push time in lastTime, so the next page starts with a header only when its first
 * day differs. onRefresh clears lastTime so a refreshed first page always opens with a header. A
 * tap marks the message read, rebinds the row, and routes through MessageSkip.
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
import com.dravator.yuncai.mvp.ui.message.MessageSkip;
import com.dravator.yuncai.mvp.ui.message.adapter.MessageWorkAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务,选题,选稿
 */
public class MessageWorkFragment extends HBaseRecyclerViewFragment<MessagePresenter> implements MessageContract.View {

    private int messageType;
    /**
     * Push time of the last real item of the previous page, null after a refresh. It decides
     * whether a new page needs a leading header.
     */
    private String lastTime;
    /**
     * Prefix passed to MessageWorkAdapter in getRecyclerAdapter; it is set in initBundle.
     */
    private String workTitle;


    public static MessageWorkFragment newInstance(int messageType) {
        MessageWorkFragment fragment = new MessageWorkFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_MESSAGE_TYPE", messageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    public MessageWorkFragment() {
        messageType = 0;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerMessageComponent.builder().appComponent(appComponent).messageModule(new MessageModule(this)).build().inject(this);
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new MessageWorkAdapter(workTitle);
    }

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        if (savedInstanceState != null) {
            messageType = savedInstanceState.getInt("KEY_MESSAGE_TYPE", 0);
            // Only types 8 and 16 get a prefix. Type 4 and every other value get an empty string,
            // so task rows show just the content title.
            switch (messageType) {
                case 8:
                    workTitle = getString(R.string.message_news_title);
                    break;
                case 16:
                    workTitle = getString(R.string.message_choose_title);
                    break;
                default:
                    workTitle = "";
                    break;
            }
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mEmptyLayout.setErrorType(2);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mPresenter.getMessageListData(mContext, messageType, mPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Cleared before the request so the incoming first page is treated as a fresh start and
        // gets a leading header.
        lastTime = null;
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
            YUtils.setReadedMessage(mContext, messageData.getPushId());
            // Adapter positions count header views, which getItem's index does not. The offset is
            // added so the right row rebinds and drops its unread dot.
            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
            // Navigation comes after the read mark, so the row already shows as read when the user
            // returns.
            MessageSkip.skip(mContext, messageData);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showMessage(@NonNull String message) {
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
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // No decoration: rows draw their own divider view, which the adapter hides on the first
        // row of each day.
        return null;
    }

    @Override
    public void showNoData(String message) {
        // Same handling as the public list: empty layout with the server text when nothing is
        // shown, otherwise a toast over the existing rows.
        if (mAdapter.getItemCount() == 0) {
            mEmptyLayout.setErrorType(1);
            if (!TextUtils.isEmpty(message)) {
                mEmptyLayout.setErrorMessage(message);
            }
        } else {
            mEmptyLayout.setErrorType(4);
            HToast.showShort(message == null ? mContext.getString(R.string.net_error) : message);
        }
    }

    @Override
    public void handlerMessageListData(List<MessageData> messageDataList) {
        mEmptyLayout.setErrorType(4);
        if (messageDataList != null && messageDataList.size() != 0) {
            // Unmodified copy of the page. Headers are inserted into messageDataList itself, so
            // tempList indexes keep the original positions, and time tracks how far each item has
            // shifted.
            List<MessageData> tempList = new ArrayList<>(messageDataList);
            MessageData messageData = new MessageData();
            messageData.setMessageType(-1);
            String nextPushTime = tempList.get(0).getPushTime();
            // Number of headers inserted so far; tempList index i sits at messageDataList index i
            // plus time.
            int time = 0;
            // First page or after a refresh: a header always opens the list.
            if (TextUtils.isEmpty(lastTime)) {
                // A 16-character time gives its first ten characters as the header day. Other
                // non-empty values are used whole, and null or empty gives "".
                if (!TextUtils.isEmpty(nextPushTime) && nextPushTime.length() == 16) {
                    messageData.setPushTime(nextPushTime.substring(0, 10));
                } else {
                    messageData.setPushTime(TextUtils.isEmpty(nextPushTime) ? "" : nextPushTime);
                }
                messageDataList.add(0, messageData);
                // The original first item is now at index 1, under the header, so it loses its
                // divider.
                messageDataList.get(1).setFirst(true);
                time++;
            } else {
                // Day prefixes are compared; values shorter than ten characters are compared
                // whole. If the page's first day equals the previous page's last day, no header is
                // added and the first row keeps its divider, so it reads as part of the previous
                // day's group.
                String time1 = nextPushTime != null && nextPushTime.length() >= 10 ? nextPushTime.substring(0, 10) : nextPushTime;
                String time2 = lastTime.length() >= 10 ? lastTime.substring(0, 10) : lastTime;
                if (!TextUtils.equals(time1, time2)) {
                    if (!TextUtils.isEmpty(nextPushTime) && nextPushTime.length() == 16) {
                        messageData.setPushTime(nextPushTime.substring(0, 10));
                    } else {
                        messageData.setPushTime(TextUtils.isEmpty(nextPushTime) ? "" : nextPushTime);
                    }
                    messageDataList.add(0, messageData);
                    messageDataList.get(1).setFirst(true);
                    time = time + 1;
                }
            }
            int size = tempList.size();
            boolean isAddItem = false;
            // Example: items A and B share a day and C is on the next day, with lastTime null. The
            // list becomes H,A,B,C with time 1. At i=2, C differs from B, so a header goes to
            // index 3, giving H,A,B,H2,C with time 2. After the loop, index 2-1+2=4, which is C,
            // is marked first.
            for (int i = 1; i < size; i++) {
                if (isAddItem) {
                    //向下移动了一位
                    //下标为i,就需要messageDataList[i-1+time]
                    messageDataList.get(i - 1 + time).setFirst(true);
                    isAddItem = false;
                }
                String time1 = tempList.get(i).getPushTime();
                String time2 = tempList.get(i - 1).getPushTime();
                // Null times and times shorter than ten characters are not compared, so no header is
                // inserted between them.
                if (time1 == null || time2 == null || time1.length() < 10 || time2.length() < 10) {
                    continue;
                }
                String newTime = time1.substring(0, 10);
                if (!TextUtils.equals(time2.substring(0, 10), newTime)) {
                    messageData = new MessageData();
                    messageData.setMessageType(-1);
                    // Only a 16-character time is cut to its day; any other length of ten or more
                    // is used as header text unchanged.
                    if (time1.length() == 16) {
                        messageData.setPushTime(newTime);
                    } else {
                        time1 = TextUtils.isEmpty(time1) ? "" : time1;
                        messageData.setPushTime(time1);
                    }
                    //向messageDataList的下标i-1+time再添加一个item，
                    //也就是在下标为i+time下插入一个item,原下标i+time的item被从下标为i+time+1开始的item被向下移动一位
                    messageDataList.add(i + time, messageData);
                    time = time + 1;
                    isAddItem = true;
                }
            }
            // The deferred marking for a header inserted on the last iteration has no later pass
            // to run in, so it is done here.
            if (isAddItem) {
                messageDataList.get(size - 1 + time).setFirst(true);
            }
            // Taken from tempList so it is a real item's time, never a header's.
            lastTime = tempList.get(size - 1).getPushTime();
            // Headers are already in messageDataList, so the whole grouped list is replaced on
            // refresh and appended otherwise.
            if (isRefresh) {
                mAdapter.replaceData(messageDataList);
            } else {
                mAdapter.addData(messageDataList);
            }
        } else {
            if (isRefresh) {
                // An empty refresh with nothing on screen shows state 5; an empty load-more only
                // toasts that there is no more data.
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
