/*
 * Shows a theme detail list in the bottom-load style inside a title-bar activity. initBundle takes
 * the SimpleNews from "SimpleNewsData" and its id, setTitleBar names the bar after it, and
 * initData attaches ThemeDetailStyleBottomLoadFragment created with that id. Theme info posted on
 * the event bus is cached to fill the share dialog. A successful share is mapped from platform to
 * forward type and passed back to the fragment with the same id. Activity results are relayed to
 * UMShareAPI so sharing can complete.
 */
package com.dravator.rmtnews.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.rmtnews.R;
import com.dravator.rmtnews.fragment.ThemeDetailStyleBottomLoadFragment;
import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.rmtnews.model.entity.ThemeInfoData;
import com.dravator.rmtnews.util.BaseShareUtil;
import com.dravator.rmtnews.widget.ShareDialog;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * @describe 专题详情列表交互样式底部加载类型
 */
public class ThemeDetailStyleBottomLoadActivity extends HBaseTitleActivity implements BaseShareUtil.IShareCallBack {

    private ShareDialog dialog;
    private SimpleNews mSimpleNews;
    private ThemeInfoData mThemeInfoData;
    /**
     * The news item's id, or 0 when no SimpleNews came in the bundle; the fragment and the forward
     * report both use this value.
     */
    private long mRelId;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_theme_style_bottom_load_detail;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // Without a bundle this returns false and skips super; a bundle lacking the parcelable
        // still goes to super with mRelId at 0.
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
        // Finding the fragment by the tag it is added under means an existing instance is kept
        // rather than stacked with a new one.
        mFragment = findFragment(ThemeDetailStyleBottomLoadFragment.class.getName());
        if (mFragment == null) {
            addFragment(R.id.fragment_theme_list, ThemeDetailStyleBottomLoadFragment.newInstance(mRelId), ThemeDetailStyleBottomLoadFragment.class.getName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relays results from launched share apps to the share SDK, which needs them to call back
        // with the share outcome.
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
        // Uses the fixed literal when the news item is missing or has an empty title.
        mTitleBar.setTitle(mSimpleNews != null && !TextUtils.isEmpty(mSimpleNews.getTitle()) ? mSimpleNews.getTitle() : "专题");
        mTitleBar.setTitleColor(getResources().getColor(R.color.black));
        // -1 equals 0xFFFFFFFF as an ARGB int, so the bar is opaque white.
        mTitleBar.setTitleBarBackgroundColor(-1);

    }

    private void onShareBtnClick() {
        // Returns quietly until theme info has arrived via onEvent.
        if (mThemeInfoData == null) {
            return;
        }
        // Created lazily once; every call reloads it with the title, memo, share URL and image URL
        // of the current theme info.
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
        // The fragment cast assumes mFragment is the ThemeDetailStyleBottomLoadFragment set in
        // initData.
        int forwardType = BaseShareUtil.changePlatform(platform);
        ((ThemeDetailStyleBottomLoadFragment) mFragment).forwardNews(mRelId, forwardType);
    }

    /**
     * Runs on the main thread; the newest event overwrites the cached theme info.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onEvent(ThemeInfoData themeInfoData) {
        mThemeInfoData = themeInfoData;
    }
}
