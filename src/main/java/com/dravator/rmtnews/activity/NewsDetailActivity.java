/*
 * Shows one news item's detail page. initBundle reads a SimpleNews parcelable stored under
 * "SimpleNewsData" and keeps its id, link and template. initWidget hides the base title bar and
 * uses the layout's own back button, title and comment-count text, then hands the news to the
 * comment bar. initData runs onClickEmptyLayout, which adds a NewsDetailFragment once the device
 * is online and an id is present. A SimpleNews posted on the event bus later refreshes the comment
 * bar, links it to the fragment's web view and shows the comment count, which opens the comments
 * page when tapped.
 */
package com.dravator.rmtnews.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.socialize.UMShareAPI;
import com.dravator.rmtnews.R;
import com.dravator.rmtnews.contract.NewsDetailContract;
import com.dravator.rmtnews.di.component.DaggerNewsDetailComponent;
import com.dravator.rmtnews.di.module.NewsDetailModule;
import com.dravator.rmtnews.fragment.NewsDetailFragment;
import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.rmtnews.presenter.NewsDetailPresenter;
import com.dravator.rmtnews.util.CommentCountUtil;
import com.dravator.rmtnews.widget.DetailCommentBar;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.DeviceUtils;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class NewsDetailActivity extends HBaseTitleActivity<NewsDetailPresenter> implements NewsDetailContract.View, View.OnClickListener {

    /**
     * Stays 0 when the bundle has no SimpleNews; onClickEmptyLayout then loads no fragment.
     */
    private long mNewsId;
    private String mLink, mTemplate;
    private SimpleNews mSimpleNews;

    ImageView ivBack;
    TextView tvRight;
    TextView tvTitle;

    DetailCommentBar detailCommentBar;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

        // Builds the Dagger component from the app-wide component and a module bound to this view,
        // then injects this activity's members.
        DaggerNewsDetailComponent
                .builder()
                .appComponent(appComponent)
                .newsDetailModule(new NewsDetailModule(this))
                .build()
                .inject(this);

    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // A null bundle returns false; a bundle without the parcelable still goes to the base
        // class, with the id left at 0.
        if (bundle != null) {
            mSimpleNews = bundle.getParcelable("SimpleNewsData");
            if (mSimpleNews != null) {
                mNewsId = mSimpleNews.getId();
                mLink = mSimpleNews.getLinkUrl();
                mTemplate = mSimpleNews.getTemplate();
            }
            return super.initBundle(bundle);
        }
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        detailCommentBar = findViewById(R.id.detailCommentBar);
        ivBack = findViewById(R.id.ivBack);
        tvRight = findViewById(R.id.tvRight);
        tvTitle = findViewById(R.id.tvTitle);

        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);

        // Stays hidden until onEvent has a comment count to show.
        tvRight.setVisibility(View.GONE);

        setNewsDetailTitleBar();
        detailCommentBar.setSimpleNews(mSimpleNews);
        detailCommentBar.show();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The first load uses the same path as a retry, so both go through the same internet and
        // id checks.
        onClickEmptyLayout();
    }

    @Override
    protected void onClickEmptyLayout() {
        super.onClickEmptyLayout();
        if(DeviceUtils.hasInternet(this)){
            if(mNewsId!=0){
                mEmptyLayout.setVisibility(View.GONE);
                // Looking the fragment up by its class-name tag first means a repeated call reuses
                // the existing fragment instead of adding a second one into llNewsDetailfragment.
                mFragment = findFragment(NewsDetailFragment.class.getName());
                if (mFragment == null) {
                    mFragment = NewsDetailFragment.newInstance(mNewsId, mLink, mTemplate);
                    addFragment(R.id.llNewsDetailfragment, mFragment, NewsDetailFragment.class.getName());
                }
            }


        }else {
            mEmptyLayout.setErrorType(1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void handleNewsDetail(SimpleNews result) {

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
    public void showMessage(String message) {
        // Any message switches the empty layout to error type 1; a null or empty message keeps the
        // layout's current error text.
        mEmptyLayout.setErrorType(1);
        if (!TextUtils.isEmpty(message)) {
            mEmptyLayout.setErrorMessage(message);
        }
    }

    private void setNewsDetailTitleBar() {
        // The base title bar and divider are hidden because this layout supplies its own back
        // button, title and comment count.
        mTitleBar.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.GONE);
        tvTitle.setText("详情");
    }


    /**
     * Runs on the main thread because it changes views. If the fragment has not been added yet,
     * the comment bar gets the news but no web view.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onEvent(SimpleNews simpleNews) {
        NewsDetailFragment newsDetailFragment = (NewsDetailFragment) mFragment;
        if (simpleNews != null) {
            this.mSimpleNews = simpleNews;
            detailCommentBar.setSimpleNews(simpleNews);
            detailCommentBar.show();
            if (newsDetailFragment != null) {
                detailCommentBar.setWebView(newsDetailFragment.getDetailWebView());
            }
            tvRight.setText(CommentCountUtil.formatCount(simpleNews.getComments()));
            tvRight.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivBack) {
            scrollToFinishActivity();
        } else if (id == R.id.tvRight) {
            // Uses the id from the bundle and the type from the most recent SimpleNews.
            DetailCommentsActivity.openDetailCommentPage(this, mNewsId, mSimpleNews.getType());
        }
    }

}
