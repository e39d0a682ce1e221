/*
 * Shows one news article in an X5 web view and links the page's scripts to native features.
 * Arguments give the link, id and template; initData loads the link and asks the presenter for the
 * article, whose reply is stored for sharing and used as a fallback link. The page calls back
 * through a JavaScript bridge to place a native video player over itself or to share. Pinch
 * gestures step a stored font size that is pushed to the page. A long press on an image decodes a
 * QR code and opens a dialog through a Handler. Lifecycle methods pause, resume or release the
 * shared video manager only while its play tag is this fragment's.
 */
package com.dravator.rmtnews.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.URLUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.gsyplayer.LiveGSYVideoPlayer;
import com.dravator.rmtnews.R;
import com.dravator.rmtnews.RUtils;
import com.dravator.rmtnews.contract.NewsDetailContract;
import com.dravator.rmtnews.di.component.DaggerNewsDetailComponent;
import com.dravator.rmtnews.di.module.NewsDetailModule;
import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.rmtnews.model.entity.WebVideoEntity;
import com.dravator.rmtnews.model.entity.base.DBaseCommParam;
import com.dravator.rmtnews.presenter.NewsDetailPresenter;
import com.dravator.rmtnews.util.BaseShareUtil;
import com.dravator.rmtnews.util.DecodeQrUtil;
import com.dravator.rmtnews.util.JavaScriptInterface;
import com.dravator.rmtnews.widget.ReadQrDialog;
import com.dravator.rmtnews.widget.ScaleGestureWebView;
import com.dravator.xinhuasdk.base.fragment.HBaseX5WebViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.webview.X5AdvancedWebView;

import java.lang.ref.WeakReference;

import org.simple.eventbus.EventBus;

public class NewsDetailFragment extends HBaseX5WebViewFragment<NewsDetailPresenter> implements NewsDetailContract.View, JavaScriptInterface.WebWidgetDelegator
        , JavaScriptInterface.IShareDelegator {

    public static final String TAG = "NewsDetailFragment";
    private SimpleNews mSimpleNews;
    private String mLink;
    private long newsId;
    private String template;
    private LiveGSYVideoPlayer videoPlayer;
    /**
     * Index into items, kept in 0..5 by upFontSize and downFontSize, and passed to the page's
     * fontSize script function.
     */
    private int fontSize;
    /**
     * Toast labels; position n is the label for fontSize n.
     */
    String[] items = new String[]{"小字体T", "中字体T", "大字体T", "超大字体T", "巨大字体T", "极大字体T",};
    /**
     * Set in onPause and read in onResume, so only playback that was running when paused is
     * resumed.
     */
    private boolean isPlaying = false;
    private ReadQrDialog readQrDialog;
    /**
     * A Handler made with no looper argument binds to the thread that builds the fragment; decode
     * results go through it to open the dialog.
     */
    private MyHandler myHandler = new MyHandler(this);

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerNewsDetailComponent
                .builder()
                .appComponent(appComponent)
                .newsDetailModule(new NewsDetailModule(this))
                .build()
                .inject(this);
    }

    /**
     * The bundle keys must match the ones read in initBundle.
     */
    public static Fragment newInstance(long id, String url, String template) {
        NewsDetailFragment fragment = new NewsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("SimpleNewsID", id);
        bundle.putString("SimpleNewsLinkUrl", url);
        bundle.putString("SimpleNewsTemplate", template);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_scale_webview;
    }

    @Override
    protected void initBundle(Bundle arguments) {
        if (arguments != null) {
            // If the key is missing the id is -1, and that value still goes to the presenter and
            // to getComment.
            newsId = arguments.getLong("SimpleNewsID", -1L);
            mLink = arguments.getString("SimpleNewsLinkUrl");
            template = arguments.getString("SimpleNewsTemplate");
        }
    }

    @Override
    @SuppressLint("AddJavascriptInterface")
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The empty layout covers the page until onPageFinished switches it with error type 4.
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setBackgroundColor(Color.WHITE);
        fontSize = RUtils.getFontSize(getContext());
        // Appends " xyApp" to the engine's default agent so the server and page scripts see the
        // app's marker.
        mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString() + " xyApp");
        JavaScriptInterface javaScriptInterface = new JavaScriptInterface(getContext());
        javaScriptInterface.setWebWidgetDelegator(this);
        javaScriptInterface.setShareCallback(this);
        // The page reaches this object as window.jsInterface; this fragment handles its
        // video-placement and share callbacks.
        mWebView.addJavascriptInterface(javaScriptInterface, "jsInterface");
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                // Progress can report 99 or more more than once, so the stored size is reread and
                // reapplied each time, not cached.
                if (newProgress >= 99) {
                    fontSize = RUtils.getFontSize(getContext());
                    mWebView.loadUrl("javascript:fontSize(" + fontSize + ")");
                }
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, android.os.Message resultMsg) {
                // Requests for a new window are sent back into this same web view, and returning
                // true marks the request as handled.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(view);
                resultMsg.sendToTarget();
                return true;
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
                return super.shouldInterceptRequest(webView, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Any URL ending in "apk" goes to an external ACTION_VIEW intent instead of the
                // web view; all other URLs keep the default handling.
                if (url.endsWith("apk")) {
                    if (url.startsWith("www")) {
                        url = "http://" + url;
                    }
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(webView, url);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                mEmptyLayout.setErrorType(4);
                DBaseCommParam param = new DBaseCommParam();
                String appId = param.getAppId();
                String appKey = param.getAppKey();
                // App id and project id are written as bare script literals and the app key as a
                // quoted string, e.g. getComment(id, project, 'key', 42) for newsId 42.
                mWebView.loadUrl("javascript:" + "getComment(" + appId + ", " + param.getProjectId() + ", '" + appKey + "', " + newsId + ")");
            }
        });
        // Only a hit on an image whose URL starts with "http" is decoded; returning false leaves
        // the web view's own long-press handling in place.
        mWebView.setOnLongClickListener(v -> {
            if (DecodeQrUtil.isClickImg(mWebView)) {
                String url = mWebView.getHitTestResult().getExtra();
                if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                    DecodeQrUtil.DecodeQRCode(url, new DecodeQrUtil.CallBack() {
                        @Override
                        public void decodeSuc(String url) {
                            // The decoded text goes out as message what 0, which MyHandler turns
                            // into a call to openDialog.
                            Message message = new Message();
                            message.what = 0;
                            message.obj = url;
                            myHandler.sendMessage(message);
                        }

                        @Override
                        public void decodeFail() {

                        }

                        @Override
                        public void downSuc() {

                        }

                        @Override
                        public void downFail() {

                        }
                    });
                }
            }
            return false;
        });
        ((ScaleGestureWebView) mWebView).setOnTouchScaleListener(new ScaleGestureWebView.OnTouchScaleListener() {
            @Override
            public void onTouchScaleBegin() {
                // Reloads the saved size at gesture start, so a step always starts from the value
                // last stored.
                fontSize = RUtils.getFontSize(getContext());
            }

            @Override
            public void onTouchScale() {

            }

            @Override
            public void onTouchScaleEnd(ScaleGestureDetector event) {
                // A factor above 1.2 raises the size by one step and one below 0.8 lowers it. For
                // example 1.5 goes up, 0.7 goes down and 1.0 leaves it unchanged, so each gesture
                // moves at most one step.
                final double SCALE_THRESHOLD = 1.2;
                double scaleFactor = event.getScaleFactor();
                if (scaleFactor > SCALE_THRESHOLD) {
                    upFontSize();
                } else if (scaleFactor < 1 - (SCALE_THRESHOLD - 1)) {
                    downFontSize();
                }
                // Saved after every gesture, even when the size did not change.
                RUtils.setFontSize(mContext, fontSize);
            }
        });
    }

    /**
     * From 0 the decrement gives -1, which is reset to 0 with a minimum message and no script
     * call. From 3 it gives 2, which is applied and shown as items[2].
     */
    public void downFontSize() {
        fontSize--;
        if (fontSize == -1) {
            fontSize = 0;
            showMessage("已调至最小字体");
        } else {
            changeFontSize(fontSize);
            showMessage(items[fontSize]);
        }
    }

    /**
     * Mirrors downFontSize: reaching 6 resets to 5 with a maximum message and no script call.
     */
    public void upFontSize() {
        fontSize++;
        if (fontSize == 6) {
            fontSize = 5;
            showMessage("已调至最大字体");
        } else {
            changeFontSize(fontSize);
            showMessage(items[fontSize]);
        }
    }

    /**
     * The parameter hides the field, so callers must pass the value they want applied.
     */
    public void changeFontSize(int fontSize) {
        if (mWebView != null)
            mWebView.loadUrl("javascript:fontSize(" + fontSize + ")");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Loads the argument link at once; when it is empty, handleNewsDetail loads the article's
        // own link later.
        mWebView.loadUrl(mLink);
        mPresenter.getNewsDetail(newsId, template);
    }

    @Override
    public void handleNewsDetail(SimpleNews t) {
        // Other subscribers receive the article before it is stored here for sharing.
        EventBus.getDefault().post(t);
        mSimpleNews = t;
        if (TextUtils.isEmpty(mLink)) {
            mWebView.loadUrl(t.getLinkUrl());
        }
    }

    public X5AdvancedWebView getDetailWebView() {
        return mWebView;
    }

    /**
     * The page bridge calls this with the video's frame in web view coordinates; one player is
     * kept and moved between calls.
     */
    @Override
    public void configWebVideoLocationAndPlay(WebVideoEntity webVideoEntity) {
//界面需在UI线程中更新
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
                    // Checked inside the posted task because the view or the entity may be gone by
                    // the time it runs.
                    if (mWebView == null || webVideoEntity == null) {
                        return;
                    }
                    AbsoluteLayout.LayoutParams lp;
                    if (videoPlayer == null) {
                        videoPlayer = new LiveGSYVideoPlayer(mContext);
                    }
                    lp = (AbsoluteLayout.LayoutParams) videoPlayer.getLayoutParams();
                    // A player with no params gets new ones; otherwise the existing object is
                    // updated in place.
                    if (lp == null) {
                        lp = new AbsoluteLayout.LayoutParams(webVideoEntity.getW(),
                                webVideoEntity.getH(),
                                webVideoEntity.getX(), webVideoEntity.getY());
                    } else {
                        lp.width = webVideoEntity.getW();
                        lp.height = webVideoEntity.getH();
                        lp.x = webVideoEntity.getX();
                        lp.y = webVideoEntity.getY();
                    }
                    videoPlayer.setLayoutParams(lp);

                    // Stops a second add while the player is attached; once a callback removes it,
                    // it has no parent and is added again.
                    if (!(videoPlayer.getParent() instanceof ViewGroup)) {
                        mWebView.addView(videoPlayer);
                    }
                    initVideoPlayer(webVideoEntity);
                }
        );
    }

    /**
     * Sets up a cover with the stub image and a play icon, applies the options to the shared
     * player, then starts playback at once.
     */
    private void initVideoPlayer(WebVideoEntity webVideoEntity) {
        View coverLayout = LayoutInflater.from(mContext).inflate(R.layout.video_player_cover_layout, null);
        ImageView coverImg = (ImageView) coverLayout.findViewById(R.id.video_player_cover_image);
        ImageView coverPlayIcon = (ImageView) coverLayout.findViewById(R.id.video_player_cover_start);
        // Tapping the cover restarts playback through the player's Wi-Fi check.
        coverPlayIcon.setOnClickListener(v -> {
            videoPlayer.startPlayLogicJudgeWifi();
        });

        // The play tag set below is the value that onPause, onResume and onDestroy compare
        // against.
        ImageLoader.with(mContext)
                .scale(1)
                .load(webVideoEntity.getStubImgUrl())
                .into(coverImg);
        //增加封面
        new GSYVideoOptionBuilder()
                .setIsTouchWiget(false)
                .setUrl(webVideoEntity.getVideoUrl())
                .setThumbImageView(coverLayout)
                .setSetUpLazy(true)
                .setCacheWithPlay(true)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setPlayTag("NewsDetailFragment")
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    // When playback ends or fails, fullscreen is left first and then every video
                    // is released and the player is taken off the page.
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        if (videoPlayer.isIfCurrentIsFullscreen()) {
                            videoPlayer.onBackFullscreen();
                        }
                        GSYVideoManager.releaseAllVideos();
                        mWebView.removeView(videoPlayer);
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        if (videoPlayer.isIfCurrentIsFullscreen()) {
                            videoPlayer.onBackFullscreen();
                        }
                        GSYVideoManager.releaseAllVideos();
                        mWebView.removeView(videoPlayer);
                    }

                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        // Silences any audio the page itself is playing before the native video
                        // starts.
                        mWebView.loadUrl("javascript:stopAudio()");
                    }
                })
                .build(videoPlayer);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        //开始播放
        videoPlayer.startPlayLogic();
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager instance = GSYVideoManager.instance();
        // Read before pausing, so the flag reflects the state the fragment is leaving.
        isPlaying = instance.isPlaying();
        if (isPlaying && instance.getPlayTag().equals("NewsDetailFragment")) {
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mWebView != null) {
            // Tells the page script to close its own media player when the fragment stops.
            mWebView.loadUrl("javascript:closeMediaPlayer()");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPlaying && GSYVideoManager.instance().getPlayTag().equals("NewsDetailFragment")) {
            GSYVideoManager.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases only when the shared manager's current tag is this fragment's, so another
        // screen's video is not released.
        if (GSYVideoManager.instance().getPlayTag().equals("NewsDetailFragment")) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public boolean onBackPressed() {
        // A fullscreen player takes the back press; otherwise the base class decides.
        return GSYVideoManager.backFromWindowFull(mContext) || super.onBackPressed();
    }

    @Override
    public void doShare(SHARE_MEDIA share_media) {
        // Sharing does nothing until the presenter has delivered the article.
        if (mSimpleNews == null) {
            return;
        }
        // On a reported share the platform is mapped to a code and sent to the presenter with the
        // article id.
        BaseShareUtil baseShareUtil = BaseShareUtil.getInstance(mContext, shareMedia -> {
            if (shareMedia != null && mSimpleNews != null) {
                int platform = BaseShareUtil.changePlatform(shareMedia);
                mPresenter.shareSuc(mSimpleNews.getId(), platform);
            }
        });
        baseShareUtil.shareCustom(mSimpleNews.getTitle(),
                mSimpleNews.getMeno(), mSimpleNews.getShareUrl(),
                mSimpleNews.getImgUrl(), share_media);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        HToast.showShort(message);
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void setData(Object data) {

    }

    /**
     * Non-network URLs are ignored, as are all calls after the web view is gone.
     */
    public void loadNetUrl(String url) {
        if (URLUtil.isNetworkUrl(url) && mWebView != null) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * A single dialog is reused, with its URL replaced for each new decode.
     */
    private void openDialog(String url) {
        if (readQrDialog == null) {
            readQrDialog = new ReadQrDialog(mContext, url);
        } else {
            readQrDialog.setUrl(url);
        }
        readQrDialog.show();
    }

    /**
     * Holds the fragment weakly, so queued messages do not keep a destroyed fragment in memory.
     */
    private static class MyHandler extends Handler {

        WeakReference<NewsDetailFragment> weakReference;

        MyHandler(NewsDetailFragment newsDetailFragment) {
            weakReference = new WeakReference<NewsDetailFragment>(newsDetailFragment);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                String url = (String) msg.obj;
                NewsDetailFragment fragment = weakReference.get();
                // A message that arrives after the fragment has been collected, or that has empty
                // text, is dropped.
                if (!TextUtils.isEmpty(url) && fragment != null) {
                    fragment.openDialog(url);
                }
            }
        }
    }
}
