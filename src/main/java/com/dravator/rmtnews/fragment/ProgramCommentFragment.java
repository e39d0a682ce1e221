/*
 * Shows a paged list of comments for one news item, lets the user post a top-level comment or
 * reply to a tapped comment, and tracks which comments the user has liked. initData asks the
 * presenter for the stored like records and the first page. The presenter answers through
 * showCommentList, handleLoveList, handleSaveLove, handleSendLove, showMessage and hideLoading.
 * Refresh, load-more, retry and reload all call getDetailComments with the inherited mPage, and
 * the inherited isRefresh decides whether results replace or extend the list. Likes arrive as
 * CommentLoveEvent on the event bus and are both saved locally and sent to the server. The like
 * set is shared with the adapter, so changing it and notifying redraws the like state.
 */
package com.dravator.rmtnews.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dravator.rmtnews.R;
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
import com.dravator.rmtnews.widget.UICommentInputView;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class ProgramCommentFragment extends HBaseRecyclerViewFragment<DetailCommentsPresenter> implements DetailCommentsContract.View {

    private EmptyLayout emptyLayout;
    private long newsId;
    private boolean isLogin = false;

    private CommentOpratePopWindwo pop;
    private RelativeLayout rlBottomComment;
    private UICommentInputView uiCommentInputView;
    /**
     * Passed as the user-name argument for top-level comments; no code in this class assigns it.
     */
    private String replyUserName = "";
    private boolean isRelay = false;//是否回复某人
    /**
     * Reply target captured by showCommentView and read when a reply is submitted.
     */
    private CommentItemData mcommentItemData;
    private long commentType = 0;
    private View commentClickView;//点击item的控件
    /**
     * Row last tapped in the list; the popup's comment action replies to it.
     */
    private CommentItemData mItem = null;

    /**
     * Ids of comments currently liked. The same set object is handed to the adapter in initData,
     * so adding or removing ids and then calling notifyDataSetChanged is enough to update the
     * rows.
     */
    private Set<Long> mLovedDataSet;
    /**
     * Like records loaded from storage, kept so getRecId can find the stored row id for a comment.
     */
    private List<CommentLoveDB> commentLoveDBList;
    /**
     * Record built from the latest like event, waiting for handleSaveLove to apply it and clear
     * it.
     */
    private CommentLoveDB mCommentLoveDB;


    /**
     * Argument keys must match the ones initBundle reads back.
     */
    public static Fragment newInstance(long simpleNewsId, long commentType) {
        Bundle bundle = new Bundle();
        bundle.putLong("SimpleNewsID", simpleNewsId);
        bundle.putLong("commentType", commentType);
        ProgramCommentFragment fragment = new ProgramCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Injection fills mPresenter, which every later request in this fragment goes through, so
        // it has to run before initData.
        DaggerDetailCommentsComponent.builder()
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
    public int getContentLayoutId() {
        return R.layout.fragment_program_comment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        newsId = bundle.getLong("SimpleNewsID");
        commentType = bundle.getLong("commentType");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The set must exist before it is handed to the adapter and before handleLoveList can run.
        // The cast relies on getRecyclerAdapter returning a DetailCommentsAdapter.
        mLovedDataSet = new HashSet<>();
        commentLoveDBList = new ArrayList<>();
        ((DetailCommentsAdapter)mAdapter).setLovedSet(mLovedDataSet);
        // Like records and the first comment page are requested together; their callbacks may
        // arrive in either order, because the adapter reads the shared set whenever it redraws.
        mPresenter.getLoveList(mContext, newsId);
        mPresenter.getDetailComments(newsId, mPage);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        emptyLayout = findViewById(R.id.emptyLayout);
        // Shown at start and hidden once comments or an error with a non-empty list arrive.
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayout.setDrawableNoData(R.drawable.comment_nodata);
        emptyLayout.setNoDataContent("暂时无评论内容");
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the empty or error state retries the current page.
                mPresenter.getDetailComments(newsId, mPage);
            }
        });
        pop = new CommentOpratePopWindwo(getContext());
        pop.setClickLisener(new CommentOpratePopWindwo.CommentOpratePopClick() {
            @Override
            public void comment(Object item) {
                // Uses mItem rather than the popup's argument, so onItemClick must have set it
                // first.
                showCommentView(mItem);
            }
        });


        rlBottomComment = findViewById(R.id.rlBottomComment);
        uiCommentInputView = findViewById(R.id.uiCommentView);
        uiCommentInputView.setTitle("写评论");
        uiCommentInputView.setCommentViewVisiableListener(new UICommentInputView.IcommentViewVisiableListener() {
            @Override
            public void showState(boolean state) {

            }

            @Override
            public void submit(String content) {
                // The flag is reset first so the next submit defaults to a top-level comment. If
                // no reply target is set, nothing is sent, but the input is still cleared.
                if (isRelay) {
                    isRelay = false;
                    if (mcommentItemData != null) {
                        mPresenter.addComment(newsId, content, mcommentItemData.getId(),
                                mcommentItemData.getUserId(), mcommentItemData.getUserName(), commentType);
                    }
                } else {
                    // A top-level comment carries 0 as both the parent comment id and the
                    // replied-to user id.
                    mPresenter.addComment(newsId, content, 0, 0, replyUserName, commentType);
                }
                uiCommentInputView.clearComments();
            }
        });

        rlBottomComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bottom bar always opens a top-level comment and cancels any pending reply.
                isRelay = false;
                if (uiCommentInputView != null) {
                    uiCommentInputView.show();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (uiCommentInputView != null) {
            // Closes the input so it is not left open when the fragment goes to the background.
            uiCommentInputView.hiden();
        }
    }


    public void showCommentView(CommentItemData pCommentItemData) {
        // Marks the next submit as a reply to the given item; the submit callback reads both
        // fields.
        isRelay = true;
        mcommentItemData = pCommentItemData;
        if (uiCommentInputView != null) {
            uiCommentInputView.show();
        }
    }

    @Override
    public void hideLoading() {
        // Stops whichever indicator the current request started: pull-to-refresh or load-more.
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showMessage(String message) {
        // With no rows, the error goes into the empty layout as type 1 and keeps that layout's own
        // text when the message is empty. With rows, the empty layout is hidden and a toast shows
        // the message, falling back to the network-error string when it is null.
        if (mAdapter.getItemCount() == 0) {
            emptyLayout.setErrorType(1);
            if(!TextUtils.isEmpty(message)){
                emptyLayout.setErrorMessage(message);
            }
        } else {
            emptyLayout.setVisibility(View.GONE);
            if (message == null) message = mContext.getString(R.string.net_error);
            HToast.showShort(message);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        mPresenter.getDetailComments(newsId, mPage);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        mPresenter.getDetailComments(newsId, mPage);
    }

    @Override
    public void showCommentList(ArrayList<CommentItemData> data) {
        // Hidden first. An empty refresh on an empty adapter then sets error type 5 on it again.
        emptyLayout.setVisibility(View.GONE);
        if (data == null || data.size() == 0) {
            // An empty page on refresh means there are no comments; an empty page on load-more
            // means the end was reached and only a toast is shown.
            if (isRefresh) {
                if (mAdapter.getItemCount() == 0)
                    emptyLayout.setErrorType(5);
            } else {
                HToast.showShort(R.string.no_more_data);
            }
        } else {
            // Refresh replaces the rows and load-more appends them.
            if (isRefresh) {
                mAdapter.replaceData(data);
            } else {
                mAdapter.addData(data);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The popup is anchored to the row's tvComent view. If the row lacks it, no popup appears,
        // although mItem is still updated.
        commentClickView = view.findViewById(R.id.tvComent);
        mItem = (CommentItemData) adapter.getData().get(position);

        if(commentClickView != null){
            pop.show(commentClickView);
        }
    }

    public void reLoadDatas() {
        // Goes through onRefresh so the base class's refresh handling runs before the request.
        onRefresh(mRefreshLayout);
    }

    @Override
    public void commentSuccess() {
        // Reloads after a successful post so the new comment shows up.
        reLoadDatas();
    }

    @Override
    public void handleLoveList(List<CommentLoveDB> list) {
        // All records are kept for getRecId, but only those with isLike 1 put their comment id
        // into the set; duplicate ids collapse in the set.
        if (list != null && list.size() > 0){
            commentLoveDBList.addAll(list);
            for (CommentLoveDB c : list){
                if (c != null && c.getIsLike() == 1){
                    mLovedDataSet.add(c.getCommentId());
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void handleSaveLove(Integer integer) {
        // A positive result counts as a successful save. The pending record's like state is then
        // applied to the set, the adapter is notified only when the set actually changed, and the
        // record is cleared. Example: isLike 1 for comment 42, which is not in the set, adds 42
        // and redraws. A non-positive result leaves the record pending.
        if (integer > 0 && mCommentLoveDB != null){
            if (mCommentLoveDB.getIsLike() == 1){
                if (!mLovedDataSet.contains(mCommentLoveDB.getCommentId())){
                    mLovedDataSet.add(mCommentLoveDB.getCommentId());
                    mAdapter.notifyDataSetChanged();
                }
            }else{
                if (mLovedDataSet.contains(mCommentLoveDB.getCommentId())){
                    mLovedDataSet.remove(mCommentLoveDB.getCommentId());
                    mAdapter.notifyDataSetChanged();
                }
            }
            mCommentLoveDB = null;
        }
    }

    @Override
    public void handleSendLove(DBaseResult tBaseResult, boolean isLove, long commentId) {
        // The adapter adjusts the shown like count only when the server reports success.
        if (tBaseResult.isSuccess()){
            DetailCommentsAdapter adapter = (DetailCommentsAdapter) mAdapter;
            adapter.updateLoveCount(isLove, commentId);
        }
    }

    @Subscriber
    public void onEventBus(CommentLoveEvent event){
        // Builds the record to save. When a stored row for this comment exists, its id is reused
        // so the save carries that row's id. The local save and the server request then go out
        // together. A second event arriving before the save result replaces mCommentLoveDB, so
        // handleSaveLove applies the newer record.
        if (event != null){
            mCommentLoveDB = new CommentLoveDB();
            long recId = getRecId(event.getCommentId());
            if (recId > 0){
                mCommentLoveDB.set_id(recId);
            }
            mCommentLoveDB.setNewsId(event.getNewsId());
            mCommentLoveDB.setCommentId(event.getCommentId());
            mCommentLoveDB.setIsLike(event.getIsLike());
            mPresenter.saveLove(mContext, mCommentLoveDB);
            mPresenter.sendLove(mContext, event.getIsLike() == 1, event.getCommentId());
        }
    }

    /**
     * Linear search that returns the stored id of the first record whose comment id matches, and 0
     * when there is none or the list is empty. The caller treats only values above 0 as found.
     */
    private long getRecId(long commentId){
        if (commentLoveDBList != null && commentLoveDBList.size() != 0){
            for (CommentLoveDB c : commentLoveDBList){
                if (commentId == c.getCommentId()){
                    return c.get_id();
                }
            }
            return 0;
        }
        return 0;
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoading() {

    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onEvent(String coment) {

    }

}
