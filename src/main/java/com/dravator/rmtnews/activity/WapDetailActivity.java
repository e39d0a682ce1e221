/*
 * Shows a web page in a WapDetailFragment, inside a screen with a top bar and an optional bottom
 * bar. The static openWapLink helpers write Bundle extras under keys that initBundle reads back.
 * Dagger injects the presenter in setupActivityComponent. initData then attaches or re-finds the
 * fragment, and for H5 launches asks the presenter for the news detail; handleNewsDetail loads
 * that detail's link into the fragment. Taps on back and reload go to the fragment, share opens a
 * ShareDialog, and shareSuccess reports the share through the presenter, whose reply reaches
 * handleShareStatics.
 */
package com.dravator.rmtnews.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.rmtnews.R;
import com.dravator.rmtnews.RPageSkip;
import com.dravator.rmtnews.contract.WapDetailContract;
import com.dravator.rmtnews.di.component.DaggerWapDetailComponent;
import com.dravator.rmtnews.di.module.WapDetailModule;
import com.dravator.rmtnews.fragment.WapDetailFragment;
import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.rmtnews.model.entity.base.DBaseResult;
import com.dravator.rmtnews.presenter.WapDetailPresenter;
import com.dravator.rmtnews.util.BaseShareUtil;
import com.dravator.rmtnews.widget.ShareDialog;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

import timber.log.Timber;

/**
 * @describe Wap链接
 */
public class WapDetailActivity extends HBaseActivity<WapDetailPresenter> implements WapDetailContract.View, View.OnClickListener
        , WapDetailFragment.WapEventCallback, BaseShareUtil.IShareCallBack {

    /**
     * Stays 0 unless the launcher wrote "newsId". It is sent both with the H5 detail request and
     * with share reporting.
     */
    private long mNewsId = 0;
    private String wapUrl;
    private String wapTitle;
    private String shareImage;
    private boolean isShare = false;

    private ShareDialog mShareDialog;

    private RelativeLayout rlWapTopBar, bottomView;
    private ImageView ibtnBack, ibtnExit, ibtnReload, ibtnShareTop;
    private ImageButton wapBack, wapRefresh;
    private TextView tvTitle;
    private String template;
    private boolean isNeedBottomView = false;

    /**
     * Defaults to true, the same default initBundle uses when the key is absent.
     */
    private boolean mShowTopRefresh = true;

    /**
     * 是否来自于h5的跳转
     */
    private boolean isFromH5 = false;

    /**
     * Same as the full overload, but the top refresh flag is always true.
     */
    public static void openWapLink(Context mContext, String wapUrl, String wapTitle, String shareImage
            , boolean share, boolean isNeedBottomView) {
        openWapLink(mContext, wapUrl, wapTitle, shareImage, share, isNeedBottomView, true);
    }

    /**
     * These keys must match the ones initBundle reads. "newsId", "template" and
     * "KEY_TO_WAP_FROM_H5" are not written here, so those fields fall back to 0, null and false.
     */
    public static void openWapLink(Context mContext, String wapUrl, String wapTitle, String shareImage
            , boolean share, boolean isNeedBottomView, boolean showRefresh) {
        Bundle bundle = new Bundle();
        bundle.putString("wapUrl", wapUrl);
        bundle.putString("wapTitle", wapTitle);
        bundle.putString("shareImage", shareImage);
        bundle.putBoolean("isShare", share);
        bundle.putBoolean("isNeedBottomView", isNeedBottomView);
        bundle.putBoolean("mShowTopRefresh", showRefresh);
        RPageSkip.startActivity(mContext, WapDetailActivity.class, bundle);
    }

    /**
     * isShare is true only when getIsShare() returns exactly 1; a value of 2, for example, gives
     * false. The bottom bar is always off here.
     */
    public static void openWapLink(Context mContext, SimpleNews simpleNews) {
        Bundle bundle = new Bundle();
        bundle.putLong("newsId", simpleNews.getId());
        bundle.putString("template", simpleNews.getTemplate());
        bundle.putString("wapUrl", simpleNews.getLinkUrl());
        bundle.putString("wapTitle", simpleNews.getTitle());
        bundle.putString("shareImage", simpleNews.getImgUrl());
        bundle.putBoolean("isShare", simpleNews.getIsShare() == 1);
        bundle.putBoolean("isNeedBottomView", false);
        bundle.putBoolean("mShowTopRefresh", true);
        RPageSkip.startActivity(mContext, WapDetailActivity.class, bundle);

    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // A null bundle returns false without calling super, so every field keeps its default.
        if (bundle != null) {
            mNewsId = bundle.getLong("newsId", 0);
            template = bundle.getString("template");

            wapTitle = bundle.getString("wapTitle");
            wapUrl = bundle.getString("wapUrl");
            shareImage = bundle.getString("shareImage");
            isShare = bundle.getBoolean("isShare", false);
            isNeedBottomView = bundle.getBoolean("isNeedBottomView", false);
            mShowTopRefresh = bundle.getBoolean("mShowTopRefresh", true);
            // openWapLink never writes this key, so it is true only for launchers that set it
            // themselves.
            isFromH5 = bundle.getBoolean("KEY_TO_WAP_FROM_H5", false);
            return super.initBundle(bundle);
        }
        return false;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The module receives this activity as the contract view. inject() fills mPresenter
        // through WapDetailActivity_MembersInjector.
        DaggerWapDetailComponent
                .builder()
                .appComponent(appComponent)
                .wapDetailModule(new WapDetailModule(this))
                .build()
                .inject(this);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_wap_layout;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Looks up an existing fragment by its class-name tag, for example after the activity is
        // recreated, so a second copy is not added. The add below uses the same tag.
        mFragment = findFragment(WapDetailFragment.class.getName());
        if (mFragment == null) {
            addFragment(R.id.wap_fragment_contain,
                    mFragment = WapDetailFragment.newInstance(wapUrl, wapTitle, this), WapDetailFragment.class.getName());
        }

        // Only H5 launches fetch the detail. mNewsId may still be 0 here if the launcher did not
        // supply it.
        if (isFromH5) {
            mPresenter.getNewsDetail(mNewsId, template);
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        rlWapTopBar = (RelativeLayout) findViewById(R.id.rlTopBar);
        ibtnBack = (ImageView) findViewById(R.id.ibtnBack);
        ibtnExit = (ImageView) findViewById(R.id.ibtnExit);
        tvTitle = (TextView) findViewById(R.id.title);
        ibtnReload = (ImageView) findViewById(R.id.ibtnReload);
        ibtnShareTop = (ImageView) findViewById(R.id.ibtnShare_top);
        bottomView = (RelativeLayout) findViewById(R.id.bottomView);
        wapBack = (ImageButton) findViewById(R.id.wapBack);
        wapRefresh = (ImageButton) findViewById(R.id.wapRefresh);

        ibtnBack.setOnClickListener(this);
        ibtnExit.setOnClickListener(this);
        ibtnReload.setOnClickListener(this);
        ibtnShareTop.setOnClickListener(this);
        wapBack.setOnClickListener(this);
        wapRefresh.setOnClickListener(this);

        // The initial title comes from the extra; setTitleContent may replace it later.
        tvTitle.setText(wapTitle);
        // The exit button starts hidden and appears only through setExitVisiable.
        ibtnExit.setVisibility(View.GONE);
        if (isShare) {
            ibtnShareTop.setVisibility(View.VISIBLE);
        } else {
            ibtnShareTop.setVisibility(View.GONE);
        }
        ibtnShareTop.setVisibility(View.GONE);
        if (isNeedBottomView) {
            bottomView.setVisibility(View.VISIBLE);
        } else {
            bottomView.setVisibility(View.GONE);
        }

        ibtnReload.setVisibility(mShowTopRefresh ? View.VISIBLE : View.GONE);
        ibtnReload.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The top back button steps back in the web history when the fragment can go back, and
        // otherwise closes the screen.
        if (id == R.id.ibtnBack) {
            if (mFragment != null && ((WapDetailFragment) mFragment).canGoBack()) {
                ((WapDetailFragment) mFragment).goBack();
                return;
            }
            finish();
        } else if (id == R.id.ibtnExit) {
            finish();
        } else if (id == R.id.ibtnReload) {
            if (mFragment != null) {
                ((WapDetailFragment) mFragment).reload();
            }
        } else if (id == R.id.ibtnShare_top) {
            doWapShare();
        } else if (id == R.id.wapBack) {
            if (mFragment != null) {
                ((WapDetailFragment) mFragment).goBack();
            }
        } else if (id == R.id.wapRefresh) {
            if (mFragment != null) {
                ((WapDetailFragment) mFragment).reload();
            }
        }
    }

    private void doWapShare() {
        // The dialog is created once and reused. initData runs before every show, so it always
        // carries the current title, URL and image, with an empty description.
        if (mShareDialog == null) {
            mShareDialog = new ShareDialog(this);
        }
        mShareDialog.initData(this, wapTitle, "", wapUrl, shareImage);
        mShareDialog.show();
    }

    /**
     * The contract's view callbacks below have empty bodies, so loading, message and kill requests
     * from the presenter have no visible effect.
     */
    @Override
    public void showLoading() {

    }


    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void killMyself() {

    }


    @Override
    public void setExitVisiable(int visiable) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE.
        ibtnExit.setVisibility(visiable);
    }

    @Override
    public void setTitleContent(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void shareSuccess(SHARE_MEDIA platform) {
        // A null platform is ignored. Otherwise the platform is mapped to a channel and reported
        // with mNewsId, which is 0 for links opened without a news item.
        if (platform == null) {
            return;
        }
        int channel = BaseShareUtil.changePlatform(platform);
        mPresenter.shareSuc(mNewsId, channel);
    }

    @Override
    public void handleShareStatics(DBaseResult bean) {
        // Only logs; a null result is silently dropped.
        if (bean != null) {
            Timber.i("新闻分享统计succ");
        }
    }

    @Override
    public void handleNewsDetail(SimpleNews mDetail) {
        // Does nothing when the detail is null or has an empty link. Otherwise it relies on
        // mFragment having been set in initData.
        if (mDetail == null) {
            return;
        }
        if (TextUtils.isEmpty(mDetail.getLinkUrl())) {
            return;
        }
        ((WapDetailFragment) mFragment).loadNetUrl(mDetail.getLinkUrl());
    }
}
