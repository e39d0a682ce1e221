/*
 * Presents a theme detail list with no load-more, in the unload style, beneath a title bar. The
 * bundle's "SimpleNewsData" item gives the title and an id, and initData hands that id to
 * ThemeDetailUnLoadFragment. Theme info posted to the event bus is kept so the share dialog can be
 * filled from it. A successful share is mapped to a forward type and reported to the fragment with
 * the id. UMShareAPI also receives every activity result so the share SDK can complete.
 */
package com.dravator.rmtnews.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.rmtnews.R;
import com.dravator.rmtnews.fragment.ThemeDetailUnLoadFragment;
import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.rmtnews.model.entity.ThemeInfoData;
import com.dravator.rmtnews.util.BaseShareUtil;
import com.dravator.rmtnews.widget.ShareDialog;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class ThemeDetailUnLoadActivity extends HBaseTitleActivity implements BaseShareUtil.IShareCallBack {

    private ShareDialog dialog;
    private SimpleNews mSimpleNews;
    private ThemeInfoData mThemeInfoData;
    /**
     * Id from the passed news item, defaulting to 0 when none was passed; this value goes to the
     * fragment and to the forward report.
     */
    private long mRelId;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_theme_unload_detail;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // A null bundle yields false without super; a non-null one goes to super whether or not
        // the parcelable is present.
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
        // The fragment is added and looked up under the same tag, so an existing one is kept.
        mFragment = findFragment(ThemeDetailUnLoadFragment.class.getName());
        if (mFragment == null) {
            addFragment(R.id.fragment_theme_list, ThemeDetailUnLoadFragment.newInstance(mRelId), ThemeDetailUnLoadFragment.class.getName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gives the share SDK the results of the share apps it launched, which it needs to report
        // success or failure.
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
        // If there is no news item or its title is empty, the fixed literal is shown.
        mTitleBar.setTitle(mSimpleNews != null && !TextUtils.isEmpty(mSimpleNews.getTitle()) ? mSimpleNews.getTitle() : "专题");
        mTitleBar.setTitleColor(getResources().getColor(R.color.black));
        // -1 is 0xFFFFFFFF as ARGB, an opaque white bar.
        mTitleBar.setTitleBarBackgroundColor(-1);

    }

    private void onShareBtnClick() {
        // Nothing happens until onEvent has stored theme info.
        if (mThemeInfoData == null) {
            return;
        }
        // Built on first use and kept; the latest theme info is loaded into it before every show.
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
        // Assumes mFragment holds the ThemeDetailUnLoadFragment from initData.
        int forwardType = BaseShareUtil.changePlatform(platform);
        ((ThemeDetailUnLoadFragment) mFragment).forwardNews(mRelId, forwardType);
    }

    /**
     * Called on the main thread; each event overwrites the previous theme info.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onEvent(ThemeInfoData themeInfoData) {
        mThemeInfoData = themeInfoData;
    }
}
