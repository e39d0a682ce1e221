/*
 * Shows a news item's comment list in DetailCommentFragment and lets the user post a top-level
 * comment or a reply through a bottom input view. openDetailCommentPage packs the news id and
 * comment type into a bundle, and initBundle reads them back. setupActivityComponent has Dagger
 * inject the presenter. The reply flag and the stored target comment are shared between
 * showCommentView, the bottom bar and the submit listener, and decide which arguments addComment
 * receives. The commentSuccess view callback makes the fragment reload its list.
 */
package com.dravator.rmtnews.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.dravator.rmtnews.R;
import com.dravator.rmtnews.RMTNewsConfigure;
import com.dravator.rmtnews.RPageSkip;
import com.dravator.rmtnews.contract.DetailCommentsContract;
import com.dravator.rmtnews.di.component.DaggerDetailCommentsComponent;
import com.dravator.rmtnews.di.module.DetailCommentsModule;
import com.dravator.rmtnews.fragment.DetailCommentFragment;
import com.dravator.rmtnews.model.db.table.CommentLoveDB;
import com.dravator.rmtnews.model.entity.CommentItemData;
import com.dravator.rmtnews.model.entity.base.DBaseResult;
import com.dravator.rmtnews.presenter.DetailCommentsPresenter;
import com.dravator.rmtnews.widget.UICommentInputView;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * @Package: com.dravator.rmtnews.activity
 * @ClassName: DetailCommentsActivity
 * @Description: 评论列表
 */
public class DetailCommentsActivity extends HBaseTitleActivity<DetailCommentsPresenter> implements DetailCommentsContract.View {


    public static final long COMMENT_NORMAL_TYPE = 0;
    public static final long COMMENT_AERATION_TYPE = 4;
    public static final long COMMENT_POLITICS_TYPE = 32;
    /**
     * The same key is written by openDetailCommentPage and read by initBundle, so both must keep
     * using this constant.
     */
    public static final String COMMENT_TYPE_BUNDLE_KEY = "commentType";




    private long newsId;

    /**
     * initBundle overwrites this with Bundle.getLong, which returns 0 when the key is missing, and
     * 0 equals COMMENT_NORMAL_TYPE.
     */
    private long commentType = COMMENT_NORMAL_TYPE;

    /**
     * Nothing here changes this, so every top-level comment is sent with an empty user name.
     */
    private String replyUserName = "";

    private UICommentInputView uiCommentInputView;

    /**
     * The comment being replied to. Only showCommentView sets it, and it is not cleared after
     * sending.
     */
    private CommentItemData mcommentItemData;

    private RelativeLayout rlBottomComment;


    /**
     * When true, the next submit is sent as a reply to mcommentItemData instead of as a top-level
     * comment.
     */
    private boolean isRelay = false;
    private boolean isLogin = false;

    /**
     * The "SimpleNewsID" key must match the one initBundle reads.
     */
    public static void openDetailCommentPage(Context context, long newsId, long commentType) {
        Bundle bundle = new Bundle();
        bundle.putLong("SimpleNewsID", newsId);
        bundle.putLong(COMMENT_TYPE_BUNDLE_KEY, commentType);
        RPageSkip.startActivity(context, DetailCommentsActivity.class, bundle);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

        // Builds the component around a module given this activity as the view, then inject fills
        // mPresenter through DetailCommentsActivity_MembersInjector.
        DaggerDetailCommentsComponent
                .builder()
                .appComponent(appComponent)
                .detailCommentsModule(new DetailCommentsModule(this))
                .build()
                .inject(this);

    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_detail_comment;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // With no bundle it returns false without calling the base class, and newsId stays 0.
        if (null != bundle) {
            newsId = bundle.getLong("SimpleNewsID");
            commentType = bundle.getLong(COMMENT_TYPE_BUNDLE_KEY);
            return super.initBundle(bundle);
        }
        return false;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setTitleBar();
        rlBottomComment = (RelativeLayout) findViewById(R.id.rlBottomComment);
        uiCommentInputView = (UICommentInputView) findViewById(R.id.uiCommentView);
        uiCommentInputView.setTitle("写评论");
        uiCommentInputView.setCommentViewVisiableListener(new UICommentInputView.IcommentViewVisiableListener() {
            @Override
            public void showState(boolean showState) {

            }

            @Override
            public void submit(String content) {
                // Reply mode is set by showCommentView and cleared before sending and by the
                // bottom bar, which posts a top-level comment. If no comment was stored, nothing is
                // sent but the input is still cleared.
                if(isRelay){
                    isRelay = false;
                    if (null != mcommentItemData) {
                        mPresenter.addComment(newsId, content, mcommentItemData.getId(), mcommentItemData.getUserId(), mcommentItemData.getUserName(), commentType);
                    }
                } else {
                    // A top-level comment passes 0 as both the parent comment id and the parent
                    // user id.
                    mPresenter.addComment(newsId, content, 0, 0, replyUserName, commentType);
                }
                uiCommentInputView.clearComments();
            }
        });

        rlBottomComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the bottom bar clears reply mode, so a reply target chosen earlier is
                // not used for this comment.
                isRelay = false;
                if (null != uiCommentInputView) {
                    uiCommentInputView.show();
                }
            }
        });
    }

    private void setTitleBar() {
        mTitleBar.setVisibility(View.VISIBLE);
        mViewDivider.setVisibility(View.VISIBLE);
        //设置标题栏
        mTitleBar.setLeftBtnOnlyImage(R.drawable.ic_back);
        mTitleBar.setLeftBtnOnClickListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input view is hidden before the page finishes.
                if(null != uiCommentInputView){
                    uiCommentInputView.hiden();
                }
                finish();
            }
        });
        mTitleBar.setTitle(R.string.comment_title);
        mTitleBar.setTitleColor(getResources().getColor(R.color.white));
        mTitleBar.setTitleBarBackgroundColor(RMTNewsConfigure.getAppColor());
    }



    /**
     * Entry point for starting a reply. It stores the target comment and opens the input, and the
     * next submit sends a reply to that comment.
     */
    public void showCommentView(CommentItemData commentItemData) {
        isRelay = true;
        mcommentItemData = commentItemData;
        if (null != uiCommentInputView) {
            uiCommentInputView.show();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // mFragment is set on both paths, because commentSuccess casts it to
        // DetailCommentFragment.
        mFragment = findFragment(DetailCommentFragment.class.getName());
        if (mFragment == null) {
            mFragment = DetailCommentFragment.newInstance(newsId);
            addFragment(R.id.fragment_container, mFragment, DetailCommentFragment.class.getName());
        }
    }





    /**
     * Registered for String events on the main thread, but the handler does nothing with them.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onEvent(String event) {
    }


    @Override
    public void showMessage(String message) {
        // TextUtils.isEmpty also covers null, so null or empty messages show no toast.
        if (!TextUtils.isEmpty(message)) {
            HToast.showShort(message);
        }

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

    @Override
    public void hideLoading() {

    }

    @Override
    public void showCommentList(ArrayList<CommentItemData> data) {

    }

    @Override
    public void commentSuccess() {
        ((DetailCommentFragment) mFragment).reLoadDatas();
    }

    @Override
    public void handleSendLove(DBaseResult data, boolean offline, long commentId) {

    }

    @Override
    public void handleSaveLove(Integer os) {


    }

    @Override
    public void handleLoveList(List<CommentLoveDB> all) {

    }
}
