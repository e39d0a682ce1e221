/*
 * Lists the comments of one news item with paging and handles liking them. initData shares
 * mLovedDataSet with the adapter, then asks the presenter for the stored like rows and the first
 * comment page. handleLoveList fills the set and commentLoveDBList, and showCommentList fills the
 * adapter. A CommentLoveEvent builds one pending CommentLoveDB, reusing a known _id, which the
 * presenter both saves and sends; handleSaveLove then updates the set from that record and
 * handleSendLove updates the count. Tapping a row opens a popup whose comment action passes the
 * row to the hosting DetailCommentsActivity.
 */
package com.dravator.rmtnews.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dravator.rmtnews.R;
import com.dravator.rmtnews.activity.DetailCommentsActivity;
import com.dravator.rmtnews.adapter.DetailCommentsAdapter;
import com.dravator.rmtnews.contract.DetailCommentsContract;
import com.dravator.rmtnews.di.component.DaggerDetailCommentsComponent;
import com.dravator.rmtnews.di.module.DetailCommentsModule;
import com.dravator.rmtnews.event.CommentLoveEvent;
import com.dravator.rmtnews.model.db.table.CommentLoveDB;
import com.dravator.rmtnews.model.entity.CommentItemData;
import com.dravator.rmtnews.model.entity.base.DBaseResult;
import com.dravator.rmtnews.presenter.DetailCommentsPresenter;
import com.dravator.rmtnews.widget.CommentOpratePopWindwo;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * =======================================================
 * 描           述：详情 - 评论 ;
 * =======================================================
 */
public class DetailCommentFragment extends HBaseRecyclerViewFragment<DetailCommentsPresenter>
        implements DetailCommentsContract.View {

    private long newsId;
    private CommentOpratePopWindwo pop;
    private View commentClickView;
    private boolean isLogin = false;
    /**
     * Comment ids currently shown as liked. The adapter holds this same set object, so any change
     * needs notifyDataSetChanged before it appears.
     */
    private Set<Long> mLovedDataSet;
    /**
     * The single like record waiting for its save result; each new event replaces it, and it is
     * cleared once a positive save result is handled.
     */
    private CommentLoveDB mCommentLoveDB;
    /**
     * Known like rows, searched by getRecId; loaded rows are appended and newly saved ones are
     * inserted at the front.
     */
    private List<CommentLoveDB> commentLoveDBList;
    /**
     * Row last tapped; the popup's comment action passes it to the activity.
     */
    private CommentItemData mItem = null;

    public static Fragment newInstance(long newsId) {
        Bundle args = new Bundle();
        args.putLong("SimpleNewsID", newsId);
        Fragment fragment = new DetailCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerDetailCommentsComponent
                .builder()
                .appComponent(appComponent)
                .detailCommentsModule(new DetailCommentsModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new DetailCommentsAdapter();
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_detail_comment;
    }

    @Override
    protected void initBundle(Bundle args) {
        super.initBundle(args);
        // Reads args without a null check, so the fragment must be created through newInstance.
        newsId = args.getLong("SimpleNewsID");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Both collections are created here, before the presenter calls below, because the
        // love-list and save callbacks write into them.
        mLovedDataSet = new HashSet<>();
        commentLoveDBList = new ArrayList<>();
        ((DetailCommentsAdapter) mAdapter).setLovedSet(mLovedDataSet);
        mPresenter.getLoveList(mContext, newsId);
        mPresenter.getDetailComments(newsId, mPage);
    }


    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The empty layout starts visible with the no-comment drawable and text until data
        // arrives.
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setDrawableNoData(R.drawable.comment_nodata);
        mEmptyLayout.setNoDataContent("暂时无评论内容");
        pop = new CommentOpratePopWindwo(getContext());
        final CommentOpratePopWindwo.CommentOpratePopClick clickImple = new CommentOpratePopWindwo.CommentOpratePopClick() {
            @Override
            public void comment(Object data) {

                // Works only when the host is DetailCommentsActivity, since the cast fails under
                // any other activity; a detached fragment gets null and does nothing.
                DetailCommentsActivity activity = (DetailCommentsActivity) getActivity();
                if (activity != null) {
                    activity.showCommentView(mItem);
                }
            }
        };
        pop.setClickLisener(clickImple);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showMessage(String message) {
        // With no rows, the empty layout takes error type 1 with the message. Otherwise the layout
        // is hidden and the message, or net_error for null, is toasted.
        if (mAdapter.getItemCount() == 0) {
            mEmptyLayout.setErrorType(1);
            if (!TextUtils.isEmpty(message))
                mEmptyLayout.setErrorMessage(message);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            HToast.showShort(message == null ? mContext.getString(R.string.net_error) : message);
        }
    }


    @Override
    public void launchActivity(Intent intent) {

    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        mPresenter.getDetailComments(newsId, mPage);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        mPresenter.getDetailComments(newsId, mPage);
    }


    @Override
    public void showCommentList(ArrayList<CommentItemData> commentItemDatas) {

        // The empty layout is hidden on every result. An empty refresh over an empty adapter then
        // sets error type 5, and an empty load-more only toasts no_more_data.
        mEmptyLayout.setVisibility(View.GONE);
        if (commentItemDatas != null && commentItemDatas.size() != 0) {
            if (isRefresh) {
                mAdapter.replaceData(commentItemDatas);
            } else {
                mAdapter.addData(commentItemDatas);
            }
        } else {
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
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // mItem is updated on every tap, even when the row has no tvComent view and no popup
        // appears.
        commentClickView = view.findViewById(R.id.tvComent);
        mItem = (CommentItemData) adapter.getData().get(position);
        if (commentClickView != null) {
            pop.show(commentClickView);
        }
    }

    public void reLoadDatas() {
        // Runs the same path as a pull-to-refresh; commentSuccess uses it to reload the list.
        onRefresh(mRefreshLayout);
    }

    @Override
    public void commentSuccess() {
        reLoadDatas();
    }

    //事件订阅者
    @Subscriber(mode = ThreadMode.MAIN)
    public void onEvent(String notice) {

    }

    @Override
    public void handleLoveList(List<CommentLoveDB> loveDBList) {

        // A null or empty list changes nothing. Otherwise every row is kept for getRecId, but only
        // rows with isLike 1 add their comment id to the set.
        if (loveDBList != null && loveDBList.size() > 0) {
            commentLoveDBList.addAll(loveDBList);
            for (CommentLoveDB db : loveDBList) {
                if (db != null && db.getIsLike() == 1) {
                    mLovedDataSet.add(db.getCommentId());
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void handleSaveLove(Integer integer) {

        // Only a positive save result applies the pending record; otherwise the record stays in
        // mCommentLoveDB until the next event replaces it.
        if (integer > 0) {
            if (mCommentLoveDB != null) {
                // Example: liking comment 42 adds 42 to the set and redraws, and unliking it
                // removes 42. When the set already agrees, no redraw is made.
                if (mCommentLoveDB.getIsLike() == 1) {
                    if (!mLovedDataSet.contains(mCommentLoveDB.getCommentId())) {
                        mLovedDataSet.add(mCommentLoveDB.getCommentId());
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (mLovedDataSet.contains(mCommentLoveDB.getCommentId())) {
                        mLovedDataSet.remove(mCommentLoveDB.getCommentId());
                        mAdapter.notifyDataSetChanged();
                    }
                }
                // The saved row now has its _id, so the next like of this comment updates it.
                commentLoveDBList.add(0, mCommentLoveDB);
                // Clearing the pending record means a later save result with no new event changes
                // nothing.
                mCommentLoveDB = null;
            }
        }
    }

    @Override
    public void handleSendLove(DBaseResult dBaseResult, boolean islove, long commentId) {

        // The shown like count changes only when the send result reports success, separately from
        // the local save.
        if (dBaseResult.isSuccess()) {
            ((DetailCommentsAdapter) mAdapter).updateLoveCount(islove, commentId);
        }
    }

    @Subscriber
    public void onEventBus(CommentLoveEvent commentLoveEvent) {
        if (commentLoveEvent != null) {
            // Example: a like of comment 42 whose row was loaded with _id 7 gets set_id(7), so the
            // save targets that row. With no match, getRecId returns 0 and no _id is set.
            mCommentLoveDB = new CommentLoveDB();
            long recId = getRecId(commentLoveEvent.getCommentId());
            if (recId > 0) {
                mCommentLoveDB.set_id(recId);
            }
            mCommentLoveDB.setNewsId(commentLoveEvent.getNewsId());
            mCommentLoveDB.setCommentId(commentLoveEvent.getCommentId());
            mCommentLoveDB.setIsLike(commentLoveEvent.getIsLike());
            // Save and send start together, and their results come back separately through
            // handleSaveLove and handleSendLove.
            mPresenter.saveLove(mContext, mCommentLoveDB);
            mPresenter.sendLove(mContext, commentLoveEvent.getIsLike() == 1, commentLoveEvent.getCommentId());
        }
    }

    /**
     * Returns the _id of the first entry in commentLoveDBList with this comment id, or 0 when none
     * matches. Entries from handleLoveList and the records saved since are searched, the newest
     * first.
     */
    private long getRecId(long commentId) {

        if (commentLoveDBList == null || commentLoveDBList.size() == 0) {
            return 0;
        } else {
            for (CommentLoveDB db : commentLoveDBList) {
                if (commentId == db.getCommentId()) {
                    return db.get_id();
                }
            }
        }
        return 0;
    }
}
