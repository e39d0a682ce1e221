/*
 * Hosts one theme detail fragment under a plain title bar. initBundle reads the SimpleNews passed
 * under "SimpleNewsData" and keeps its id, initWidget titles the bar from that item, and initData
 * attaches ThemeDetailFragment built with the same id. ThemeInfoData arriving on the event bus is
 * cached so the share dialog can be filled from it. After a successful share, the platform is
 * turned into a forward type and reported to the fragment along with the id. Activity results go
 * on to UMShareAPI so the share SDK can finish its flow.
 */
package com.dravator.rmtnews.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.rmtnews.R;
import com.dravator.rmtnews.fragment.ThemeDetailFragment;
import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.rmtnews.model.entity.ThemeInfoData;
import com.dravator.rmtnews.util.BaseShareUtil;
import com.dravator.rmtnews.widget.ShareDialog;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class ThemeDetailActivity extends HBaseTitleActivity implements BaseShareUtil.IShareCallBack {
    private ShareDialog dialog;
    private SimpleNews mSimpleNews;
    private ThemeInfoData mThemeInfoData;
    /**
     * Id of the passed news item; it stays 0 when the bundle holds no SimpleNews, and that 0 still
     * reaches the fragment and forwardNews.
     */
    private long mRelId;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_theme_detail;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // A null bundle returns false without calling super; a bundle without the parcelable still
        // defers to super, with mRelId left at 0.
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
        // The fragment is looked up by the same class-name tag it is added under, so an instance
        // already in the manager is reused instead of a second one being added.
        mFragment = findFragment(ThemeDetailFragment.class.getName());
        if (mFragment == null) {
            addFragment(R.id.fragment_theme_list, ThemeDetailFragment.newInstance(mRelId), ThemeDetailFragment.class.getName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK receives the results of the platform apps it launched only through this
        // forward, so its share callbacks depend on it.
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
        // Falls back to the fixed literal title when no news item was passed or its title is
        // empty.
        mTitleBar.setTitle(mSimpleNews != null && !TextUtils.isEmpty(mSimpleNews.getTitle()) ? mSimpleNews.getTitle() : "专题");
        mTitleBar.setTitleColor(getResources().getColor(R.color.black));
        // -1 is the ARGB int 0xFFFFFFFF, an opaque white background.
        mTitleBar.setTitleBarBackgroundColor(-1);

    }

    private void onShareBtnClick() {
        // There is nothing to share until the event bus has delivered theme info.
        if (mThemeInfoData == null) {
            return;
        }
        // The dialog is built once and reused; each call refills it from the latest cached theme
        // info before showing it.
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
        // The cast relies on mFragment being the ThemeDetailFragment found or added in initData.
        int forwardType = BaseShareUtil.changePlatform(platform);
        ((ThemeDetailFragment) mFragment).forwardNews(mRelId, forwardType);
    }

    /**
     * Delivered on the main thread, so the field is written only there; each new event replaces
     * the cached info.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onEvent(ThemeInfoData themeInfoData) {
        mThemeInfoData = themeInfoData;
    }
}
