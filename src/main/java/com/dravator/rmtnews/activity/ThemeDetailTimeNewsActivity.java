/*
 * Wraps a time-news theme detail fragment in a titled activity. The SimpleNews under
 * "SimpleNewsData" supplies both the bar title and the id, which initData passes to
 * ThemeDetailTimeNewsFragment. ThemeInfoData received from the event bus is stored so a share
 * dialog can show its title, memo, share URL and image. When a share succeeds, the platform is
 * converted to a forward type and reported to the fragment with the id. Activity results are also
 * handed to UMShareAPI for the share SDK.
 */
package com.dravator.rmtnews.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.rmtnews.R;
import com.dravator.rmtnews.fragment.ThemeDetailTimeNewsFragment;
import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.rmtnews.model.entity.ThemeInfoData;
import com.dravator.rmtnews.util.BaseShareUtil;
import com.dravator.rmtnews.widget.ShareDialog;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class ThemeDetailTimeNewsActivity extends HBaseTitleActivity implements BaseShareUtil.IShareCallBack {
    private ShareDialog dialog;
    private SimpleNews mSimpleNews;
    private ThemeInfoData mThemeInfoData;
    /**
     * Set from the news item's id; left at 0 if the bundle carries no SimpleNews, and then 0 is
     * what the fragment and forwardNews receive.
     */
    private long mRelId;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_theme_time_news_detail;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // Returns false for a null bundle without consulting super; otherwise super decides, even
        // when the parcelable is absent.
        if (bundle != null) {
            mSimpleNews = bundle.getParcelable("SimpleNewsData");
            if (mSimpleNews != null) {
                mRelId = mSimpleNews.getId();
            }
            return super.initBundle(bundle);
        }
        return false;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setTitleBar();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Add and lookup share one class-name tag, so a fragment already present is reused, not
        // duplicated.
        mFragment = findFragment(ThemeDetailTimeNewsFragment.class.getName());
        if (mFragment == null) {
            addFragment(R.id.fragment_theme_list, ThemeDetailTimeNewsFragment.newInstance(mRelId), ThemeDetailTimeNewsFragment.class.getName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK gets the outcome of the apps it started only through this call.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void setTitleBar() {
        mTitleBar.setLeftBtnOnlyImage(R.drawable.ic_back);
        mTitleBar.setLeftBtnOnClickListen(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // An absent news item or an empty title falls back to the fixed literal.
        mTitleBar.setTitle(mSimpleNews != null && !TextUtils.isEmpty(mSimpleNews.getTitle()) ? mSimpleNews.getTitle() : "专题");
        mTitleBar.setTitleColor(getResources().getColor(R.color.black));
        // As an ARGB int, -1 is 0xFFFFFFFF: opaque white.
        mTitleBar.setTitleBarBackgroundColor(-1);

    }

    private void onShareBtnClick() {
        // Sharing waits until the event bus has supplied theme info.
        if (mThemeInfoData == null) {
            return;
        }
        // One dialog per activity, refilled from the current theme info each time it is opened.
        if (dialog == null) {
            dialog = new ShareDialog(this);
        }
        dialog.initData(this, mThemeInfoData.getTitle(), mThemeInfoData.getMeno(),
                mThemeInfoData.getShareUrl(),
                mThemeInfoData.getImgUrl());
        dialog.show();
    }

    @Override
    public void shareSuccess(SHARE_MEDIA platform) {
        // Requires mFragment to be the ThemeDetailTimeNewsFragment from initData, or the cast
        // fails.
        int forwardType = BaseShareUtil.changePlatform(platform);
        ((ThemeDetailTimeNewsFragment) mFragment).forwardNews(mRelId, forwardType);
    }

    /**
     * Main-thread delivery; a later event replaces the stored theme info.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onEvent(ThemeInfoData themeInfoData) {
        mThemeInfoData = themeInfoData;
    }
}
