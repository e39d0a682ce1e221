/*
 * Provides the bottom action bar of a news or video detail page, with a comment box, share,
 * favourite, font size, like/dislike and a jump to the comment list. The bar starts invisible. The
 * caller sets a SimpleNews, which loads the share switch and the stored like, dislike and
 * favourite state, and may set a web view; show(pagerType) then picks which controls are visible.
 * Taps update the icons and the local records through RUtils and send requests through the
 * presenter. Presenter callbacks such as commentSuccess push results back into the web page
 * through JavaScript. The font bar and the comment input are added lazily to the host Activity's
 * content view.
 */
package com.dravator.rmtnews.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.rmtnews.R;
import com.dravator.rmtnews.RMTNewsConfigure;
import com.dravator.rmtnews.RUtils;
import com.dravator.rmtnews.activity.DetailCommentsActivity;
import com.dravator.rmtnews.contract.CommentBarContract;
import com.dravator.rmtnews.model.data.CommentBarModel;
import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.rmtnews.model.entity.base.DBaseCommParam;
import com.dravator.rmtnews.model.entity.base.DBaseResult;
import com.dravator.rmtnews.presenter.CommentBarPresenter;
import com.dravator.rmtnews.util.AppColorUtils;
import com.dravator.rmtnews.util.BaseShareUtil;
import com.dravator.rmtnews.util.ColorUtil;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.webview.X5AdvancedWebView;

public class DetailCommentBar extends RelativeLayout implements CommentBarContract.View, View.OnClickListener, BaseShareUtil.IShareCallBack, HorizontalFontBar.IFontSizeCallBack {
    private Context mContext;
    private HBaseApplication mApplication;
    private CommentBarPresenter mPresenter;
    private ShareDialog mShareDialog;

    /**
     * Page types accepted by show(int). For any other value the bar only becomes visible and sets
     * the count text, and no control visibility changes.
     */
    public static int PAGER_TYPE_NEWSDETAIL = 0;
    public static int PAGER_TYPE_VIDEODETAIL = 1;

    private ImageButton ibtnShare;
    private ImageButton ibtnFontSize;
    private ImageButton ibtnCollection;
    private ImageButton ibtnSkipCommentPage;
    private ImageView ibtnDown;
    private ImageView ibtnUp;
    /**
     * Mirrors the locally stored favourite state of the current news item: loadCollection sets it
     * and each favourite tap flips it.
     */
    private boolean isCollection;

    private X5AdvancedWebView mWebView;
    private SimpleNews simpleNews;
    private HorizontalFontBar horizontalFontBar;
    private UICommentInputView uiCommentInputView;
    /**
     * Full-screen layout params for the overlays (font bar and comment input) that are added to
     * the Activity content view.
     */
    private ViewGroup.LayoutParams params;
    private TextView tvCommentNum;
    private TextView tvCommentEditor;

    /**
     * Six labels handed to the font bar each time it is shown.
     */
    String[] items = new String[]{"小", "中", "大", "超大", "巨大", "极大"};
    /**
     * Each tap on like clears isHate and each tap on dislike clears isLike, so a tap never leaves
     * both set. Both can still be true together if both were stored locally.
     */
    private boolean isLike;
    private boolean isHate;


    public DetailCommentBar(Context context) {
        this(context, null);
    }

    public DetailCommentBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailCommentBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        mApplication = HBaseApplication.getInstance();
        // The presenter is wired with this bar as its view, so its results come back through
        // showMessage, commentSuccess and the other contract methods below.
        mPresenter = new CommentBarPresenter(new CommentBarModel(mApplication.getAppComponent().repositoryManager(), mApplication), this, mApplication.getAppComponent().rxErrorHandler(), mApplication);
        params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_barview, this, true);
        tvCommentEditor = (TextView) view.findViewById(R.id.comment_editor);
        ibtnShare = (ImageButton) view.findViewById(R.id.ibtnShare);
        ibtnCollection = (ImageButton) view.findViewById(R.id.ibtnCollection);
        ibtnFontSize = (ImageButton) view.findViewById(R.id.ibtnFont);
        ibtnUp = (ImageView) view.findViewById(R.id.ibtnUp);
        ibtnDown = (ImageView) view.findViewById(R.id.ibtnDown);
        ibtnSkipCommentPage = (ImageButton) view.findViewById(R.id.ibtnSkipCommentPage);
        tvCommentNum = (TextView) view.findViewById(R.id.tvCommentNum);

        tvCommentEditor.setOnClickListener(this);
        ibtnShare.setOnClickListener(this);
        ibtnCollection.setOnClickListener(this);
        ibtnFontSize.setOnClickListener(this);
        ibtnUp.setOnClickListener(this);
        ibtnDown.setOnClickListener(this);
        ibtnSkipCommentPage.setOnClickListener(this);
        // The bar stays hidden until show() is called.
        setVisibility(INVISIBLE);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.comment_editor) {
            showCommentView();
        } else if (id == R.id.ibtnShare) {
            showShareDiaog();
        } else if (id == R.id.ibtnSkipCommentPage) {
            // The actions that need a news id ignore taps until setSimpleNews has provided a
            // non-null item.
            if (simpleNews == null) {
                return;
            }
            DetailCommentsActivity.openDetailCommentPage(mContext, simpleNews.getId(), 0);
        } else if (id == R.id.ibtnCollection) {
            if (simpleNews == null) {
                return;
            }
            // When the item is already a favourite, the entry is only removed locally. When it is
            // added, it is stored locally and also sent to the presenter.
            if (isCollection) {
                ibtnCollection.setImageResource(R.drawable.collection_normal);
                RUtils.cancelCollectNews(mContext, simpleNews.getId());
                HToast.showShort("取消收藏");
            } else {
                ibtnCollection.setImageResource(R.drawable.collection_selected);
                RUtils.doCollectNews(mContext, simpleNews);
                HToast.showShort("收藏成功");
                mPresenter.collection(simpleNews.getId());

            }
            // Flipped after either branch, so the next tap takes the other path.
            isCollection = !isCollection;
        } else if (id == R.id.ibtnFont) {
            showFontSizeBar();
        } else if (id == R.id.ibtnUp) {
            if (simpleNews == null) {
                return;
            }
            // Tapping like first clears the dislike flag and icon, then toggles like.
            isHate = false;
            ibtnDown.setImageResource(R.drawable.detail_down_normal);
            if (isLike) {
                ibtnUp.setImageResource(R.drawable.detail_up_normal);
                mPresenter.cancelLikeNews(simpleNews.getId());
            } else {
                ibtnUp.setImageResource(R.drawable.detail_up_focus);
                mPresenter.likeNews(simpleNews.getId());
            }
            // The flag flips after the request, so RUtils stores the new state. For example, with
            // isLike false, likeNews is sent and true is stored. The same toast appears whether
            // the like was added or removed.
            isLike = !isLike;
            RUtils.doNewsLiked(mContext, simpleNews.getId(), isLike);
            HToast.showShort(R.string.like_succ);
        } else if (id == R.id.ibtnDown) {
            if (simpleNews == null) {
                return;
            }
            // Mirrors the like branch: the like flag and icon are cleared, then dislike is toggled
            // and stored.
            isLike = false;
            ibtnUp.setImageResource(R.drawable.detail_up_normal);
            if (isHate) {
                ibtnDown.setImageResource(R.drawable.detail_down_normal);
                mPresenter.cancleHateNews(simpleNews.getId());
            } else {
                ibtnDown.setImageResource(R.drawable.detail_down_focus);
                mPresenter.hateNews(simpleNews.getId());
            }
            isHate = !isHate;
            RUtils.doNewsHate(mContext, simpleNews.getId(), isHate);
            HToast.showShort(R.string.hate_succ);
        }
    }

    /**
     * The bar is created and attached to the Activity once; this needs mContext to be an Activity.
     * Later calls reuse it, and the labels are set again on every show.
     */
    private void showFontSizeBar() {
        if (horizontalFontBar == null) {
            horizontalFontBar = new HorizontalFontBar(mContext);
            ((Activity) mContext).addContentView(horizontalFontBar, params);
            // The configured app color is turned into a string and used both for the selector and
            // for the progress color.
            String stringColorByInt = ColorUtil.getStringColorByInt(RMTNewsConfigure.getAppColor());
            horizontalFontBar.setProgressBg(AppColorUtils.newSelector(mContext, stringColorByInt), stringColorByInt);
            horizontalFontBar.setIFontSizeCallBack(this);
        }
        horizontalFontBar.setItems(items);
        horizontalFontBar.show();
    }

    private void showShareDiaog() {
        // A new dialog is built on every tap. With no news item set it is shown without share
        // data.
        mShareDialog = new ShareDialog(mContext);
        if (simpleNews != null) {
            mShareDialog.initData(this, simpleNews.getTitle(), simpleNews.getMeno(), simpleNews.getShareUrl(), simpleNews.getImgUrl());
        }
        mShareDialog.show();
    }

    private void showCommentView() {
        if (simpleNews == null) {
            return;
        }
        // The input view is added to the Activity once. The listener is replaced on every call, so
        // submit always uses the current simpleNews.
        if (uiCommentInputView == null) {
            uiCommentInputView = new UICommentInputView(mContext);
            ((Activity) mContext).addContentView(uiCommentInputView, params);
        }
        uiCommentInputView.setTitle("写评论");
        uiCommentInputView.setCommentViewVisiableListener(new UICommentInputView.IcommentViewVisiableListener() {
            @Override
            public void submit(String content) {
                // Posts the text as a comment on the current item, using the item's type, then
                // clears the input.
                mPresenter.addComment(simpleNews.getId(), content, 0, 0, "", simpleNews.getType());
                uiCommentInputView.clearComments();
            }

            @Override
            public void showState(boolean state) {

            }
        });
        uiCommentInputView.show();
    }

    public void hideCommentView() {
        if (uiCommentInputView != null) {
            uiCommentInputView.hiden();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // Empty or null messages from the presenter produce no toast.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        HToast.showShort(message);
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    public SimpleNews getSimpleNews() {
        return simpleNews;
    }

    /**
     * Setting an item refreshes the share button, the like/dislike icons and the favourite icon
     * from it. With null, each loader returns early and the previous UI state stays.
     */
    public void setSimpleNews(SimpleNews simpleNews) {
        this.simpleNews = simpleNews;
        handleShareSwitch();
        loadLikeHate();
        loadCollection();
    }

    private void handleShareSwitch() {
        if (simpleNews == null) {
            return;
        }
        // Only the value 1 shows the share button; any other value hides it.
        boolean bool = simpleNews.getIsShare() == 1;
        if (bool) {
            this.ibtnShare.setVisibility(VISIBLE);
        } else {
            this.ibtnShare.setVisibility(GONE);
        }
    }

    /**
     * Overrides the font button's visibility. A later show(...) sets it again from the page type.
     */
    public void showUpFontSize(boolean b) {
        if (b) {
            this.ibtnFontSize.setVisibility(VISIBLE);
        } else {
            this.ibtnFontSize.setVisibility(GONE);
        }
    }

    private void loadCollection() {
        if (simpleNews != null) {
            // The favourite state is read from the local store by news id, so the icon matches
            // what earlier taps saved.
            isCollection = RUtils.checkCollection(mContext, simpleNews.getId());
            if (isCollection) {
                ibtnCollection.setImageResource(R.drawable.collection_selected);
            } else {
                ibtnCollection.setImageResource(R.drawable.collection_normal);
            }
        }
    }

    private void loadLikeHate() {
        if (simpleNews != null) {
            // Both flags are read independently, so each icon reflects its own stored state.
            isLike = RUtils.checkLiked(mContext, simpleNews.getId());
            isHate = RUtils.checkHated(mContext, simpleNews.getId());
            if (isLike) {
                ibtnUp.setImageResource(R.drawable.detail_up_focus);
            } else {
                ibtnUp.setImageResource(R.drawable.detail_up_normal);
            }
            if (isHate) {
                ibtnDown.setImageResource(R.drawable.detail_down_focus);
            } else {
                ibtnDown.setImageResource(R.drawable.detail_down_normal);
            }
        }
    }


    @Override
    public void handleShareStatics(DBaseResult dBaseResult) {

    }

    @Override
    public void commentSuccess() {
        // Needs both a web view (set via setWebView) and an item. It calls the page's getComment
        // function with app id, project id, the app key quoted as a string, and the news id, so
        // the page reloads its comments.
        if (mWebView != null && simpleNews != null) {
            DBaseCommParam param = new DBaseCommParam();
            String appId = param.getAppId();
            String appKey = param.getAppKey();
            String url = "javascript:getComment(" + appId + ", " + param.getProjectId() + ", '" + appKey + "', " + simpleNews.getId() + ")";
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void shareSuccess(SHARE_MEDIA platform) {
        if (platform == null || simpleNews == null) {
            return;
        }
        // The share platform is converted to the channel code the presenter reports.
        int channel = BaseShareUtil.changePlatform(platform);
        mPresenter.shareSuc(simpleNews.getId(), channel);
    }

    @Override
    public void upFontSize(int fontSize) {
        if (mWebView != null) {
            // Passes the size chosen in the font bar to the page's fontSize JavaScript function.
            // Nothing happens until a web view is set.
            mWebView.loadUrl("javascript:fontSize(" + fontSize + ")");
        }
    }


    public X5AdvancedWebView getWebView() {
        return mWebView;
    }

    public void setWebView(X5AdvancedWebView mWebView) {
        this.mWebView = mWebView;
    }

    public void show() {
        show(PAGER_TYPE_NEWSDETAIL);
    }

    public void show(int pagerType) {
        setVisibility(View.VISIBLE);
        if (simpleNews != null) {
            // The count text is filled in for both page types but is shown only in video mode, and
            // only when it is non-zero.
            tvCommentNum.setText("" + simpleNews.getComments());
        }
        // In news mode the font button is shown and the count and comment-list button are hidden.
        // The comment box is hidden only when the item disallows comments, so with no item it
        // stays visible.
        if (pagerType == PAGER_TYPE_NEWSDETAIL) {
            ibtnFontSize.setVisibility(View.VISIBLE);
            tvCommentNum.setVisibility(View.GONE);
            ibtnSkipCommentPage.setVisibility(View.GONE);
            if (simpleNews != null && simpleNews.getCanComment() != 1) {
                tvCommentEditor.setVisibility(View.GONE);
            } else {
                tvCommentEditor.setVisibility(View.VISIBLE);
            }
            // For these two template values the like and dislike buttons are hidden; any other or
            // empty template shows them.
            if (simpleNews != null && !TextUtils.isEmpty(simpleNews.getTemplate()) && (simpleNews.getTemplate().equals("TUPL003") || simpleNews.getTemplate().equals("TUPL101"))) {
                ibtnUp.setVisibility(View.GONE);
                ibtnDown.setVisibility(View.GONE);
            } else {
                ibtnUp.setVisibility(View.VISIBLE);
                ibtnDown.setVisibility(View.VISIBLE);
            }
        } else if (pagerType == PAGER_TYPE_VIDEODETAIL) {
            ibtnFontSize.setVisibility(View.GONE);
            // In video mode, an item that disallows comments hides the comment box, the list
            // button and the count. Otherwise the count is shown only when the item has at least
            // one comment.
            if (simpleNews != null && simpleNews.getCanComment() != 1) {
                tvCommentEditor.setVisibility(View.GONE);
                ibtnSkipCommentPage.setVisibility(View.GONE);
                tvCommentNum.setVisibility(View.GONE);
            } else {
                tvCommentEditor.setVisibility(View.VISIBLE);
                ibtnSkipCommentPage.setVisibility(View.VISIBLE);
                if (simpleNews == null || simpleNews.getComments() == 0) {
                    tvCommentNum.setVisibility(View.GONE);
                } else {
                    tvCommentNum.setVisibility(View.VISIBLE);
                }
            }

        }
    }
}
