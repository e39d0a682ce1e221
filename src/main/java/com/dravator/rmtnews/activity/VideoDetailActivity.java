/*
 * Shows one news video: its main clip plays in the top player, and below it come a title and
 * description header, a bar of sub-videos, related items and a bottom comment bar. The page opens
 * with a SimpleNews parcel, and initBundle takes the news id from it. initData and pull-to-refresh
 * both pass that id to the presenter, whose result comes back through handleVideoDetailRet and
 * fills the list headers. Playback runs through the GSYVideoManager singleton, so pause, resume
 * and release act only when the manager's play tag equals this page's TAG.
 */
package com.dravator.rmtnews.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.dravator.gsyplayer.LiveGSYVideoPlayer;
import com.dravator.rmtnews.R;
import com.dravator.rmtnews.RPageSkip;
import com.dravator.rmtnews.adapter.NewsListAdapter;
import com.dravator.rmtnews.contract.VideoDetailContract;
import com.dravator.rmtnews.di.component.DaggerVideoDetailComponent;
import com.dravator.rmtnews.di.module.VideoDetailModule;
import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.rmtnews.model.entity.SubVideoEntity;
import com.dravator.rmtnews.model.entity.VideoDetailEntity;
import com.dravator.rmtnews.presenter.VideoDetailPresenter;
import com.dravator.rmtnews.widget.DetailCommentBar;
import com.dravator.rmtnews.widget.VideoDetailListMainDescribeHeadView;
import com.dravator.rmtnews.widget.VideoListBarHeadView;
import com.dravator.rmtnews.widget.VideoListGuessYouLikeHeadView;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：视频详情页
 */
public class VideoDetailActivity extends HBaseActivity<VideoDetailPresenter> implements VideoDetailContract.View,  OnRefreshListener,BaseQuickAdapter.OnItemClickListener,VideoListBarHeadView.OnVideoBarClickListener{
    /**
     * Holds only the base name until initBundle appends the news id; id 42, for example, gives
     * "VideoDetailActivity42". That result is the player's play tag and is checked in onPause,
     * onResume and onDestroy.
     */
    private String TAG = "VideoDetailActivity";
    private LiveGSYVideoPlayer videoPlayer;
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private DetailCommentBar mDetailCommentBar;
    private SimpleNews mSimpleNews;
    private long mSimpleNewsId;
    private VideoDetailListMainDescribeHeadView mMainDescribeHeadView;
    private VideoListGuessYouLikeHeadView mGuessYouLikeHeadView;
    private VideoListBarHeadView mVideoListBarHeadView;
    private NewsListAdapter adapter;

    /**
     * Stores the news under the key "SimpleNewsData", which is the same key initBundle reads back.
     */
    public static void openVideoDetailPage(Context context, SimpleNews simpleNews) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("SimpleNewsData", simpleNews);
        RPageSkip.startActivity(context, VideoDetailActivity.class, bundle);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerVideoDetailComponent
                .builder()
                .appComponent(appComponent)
                .videoDetailModule(new VideoDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            mSimpleNews = bundle.getParcelable("SimpleNewsData");
            if(mSimpleNews!=null){
                mSimpleNewsId = mSimpleNews.getId();
            }
            // When the parcel holds no news, the id stays 0, the tag ends in 0, and 0 is the id
            // later passed to the presenter.
            TAG = TAG+mSimpleNewsId;
            return super.initBundle(bundle);
        }
        // A null bundle returns false without calling the base method.
        return false;
    }


    @Override
    protected void initWidget(Bundle savedInstanceState) {
        videoPlayer = findViewById(R.id.videoDetailPlayer);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        mDetailCommentBar = findViewById(R.id.videoDetailBottomBar);
        // Sets up the player, the adapter with its headers and the bottom bar;
        // handleVideoDetailRet later updates each of them.
        configPlayerSetting();
        configCoreListSetting();
        configBottomBarSetting();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter.getVideoDetail(mSimpleNewsId);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh animation that onRefresh started.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    /**
     * Cleared after the first detail response, so later refreshes update the list without
     * restarting playback.
     */
    boolean onceEnter = true;
    @Override
    public void handleVideoDetailRet(VideoDetailEntity entity){
        // The fetched detail replaces the news from the parcel, so the bottom bar, the video bar
        // clicks and autoPlay's null check use this copy from now on.
        mSimpleNews = entity.getDetail();
        List<SimpleNews> relateds = entity.getRelateds();
        List<SubVideoEntity> videos = entity.getVideos();
        if(onceEnter) {
            // The main video URL wins; if it is empty, the first sub-video's file plays instead.
            // If neither exists nothing starts, yet onceEnter is still cleared.
            if (null!=mSimpleNews&&!TextUtils.isEmpty(mSimpleNews.getVodUrl())) {
                autoPlay(mSimpleNews.getVodUrl());
            } else {
                if(videos!=null&&videos.size()>0){
                    autoPlay(videos.get(0).getVideoFile());
                }
            }
            onceEnter = false;
        }
        if(mSimpleNews!=null){
            configBottomBarSetting();
            mMainDescribeHeadView.setVisibility(View.VISIBLE);
            mMainDescribeHeadView.setDateNotifiedUi(mSimpleNews.getTitle(),mSimpleNews.getMeno());
        }else {
            mMainDescribeHeadView.setVisibility(View.GONE);
        }
        if(videos!=null&&!videos.isEmpty()){
            // A view that has a parent is already in the header layout, so this check keeps the
            // bar from being added twice. Index 1 puts it right after the description header, the
            // order set in configCoreListSetting.
            if(mVideoListBarHeadView.getParent()==null){
                adapter.addHeaderView(mVideoListBarHeadView,1);
            }
            mVideoListBarHeadView.replaceData(mSimpleNews,videos);
        }else {
            // With no sub-videos the bar header is taken out; a later response that has videos
            // puts it back through the branch above.
            adapter.removeHeaderView(mVideoListBarHeadView);
        }
        if(relateds!=null&&relateds.size()>0){
            mGuessYouLikeHeadView.setVisibility(View.VISIBLE);
            List<SimpleNews> guessYouLikeList = new ArrayList<>();
            // Keeps only related items whose content type is 2 and drops the rest. Each kept item
            // is given display mode "DNWS006" in place before it becomes the adapter's data.
            for (SimpleNews simpleNews:relateds){
                if(simpleNews.getContentType()==2){
                    simpleNews.setDisplayMode("DNWS006");
                    guessYouLikeList.add(simpleNews);
                }
            }
            adapter.replaceData(guessYouLikeList);
        }else {
            mGuessYouLikeHeadView.setVisibility(View.GONE);
        }
    }



    /**
     * Prepares url lazily on the player, then starts it in one of two ways: by clicking the start
     * button, which goes through the player's own click handling, or by calling startPlayLogic
     * directly. It returns early when there is no player, no loaded news or an empty url, so a
     * sub-video with an empty file plays nothing.
     */
    private void autoPlay(String url, boolean isClick){
        if(videoPlayer == null ){
            return;
        }
        if(mSimpleNews == null ){
            return;
        }
        if(TextUtils.isEmpty(url)){
            return;
        }
        videoPlayer.setUpLazy(url,true,null,null,"");
        if(isClick){//主动播放
            videoPlayer.getStartButton().performClick();
        }else{
            videoPlayer.startPlayLogic();
        }
    }

    private void autoPlay(String url){
       autoPlay(url,false);
    }


    private void configPlayerSetting() {
        // Sizes the player to the full screen width with a height of 0.5625 of it; a width of 1080
        // px gives 607 px, because the int cast truncates 607.5.
        ViewGroup.LayoutParams lp = videoPlayer.getLayoutParams();
        lp.width = DeviceUtils.getScreenWidth(this);
        lp.height = (int) (lp.width * 0.5625);
        videoPlayer.requestLayout();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent and then handed to the option builder as the thumbnail view.
        // Its own start button is wired to the start path that checks for Wi-Fi.
        View coverView = inflater.inflate(R.layout.video_player_cover_layout, null);
        ImageView videoCover = coverView.findViewById(R.id.video_player_cover_image);
        ImageView videoStart = coverView.findViewById(R.id.video_player_cover_start);
        videoStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoPlayer.startPlayLogicJudgeWifi();
            }
        });
        // Falls back to "" when the news or its image URL is missing.
        ImageLoader.with(this).scale(1).load(mSimpleNews == null || TextUtils.isEmpty(mSimpleNews.getImgUrl()) ? "" : mSimpleNews.getImgUrl()).into(videoCover);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Sets lazy set-up, caching while playing, automatic rotation and full-screen locking. TAG
        // becomes the play tag, which lets the lifecycle checks recognise this player.
        gsyVideoOption.setIsTouchWiget(false)
                .setUrl(mSimpleNews == null || TextUtils.isEmpty(mSimpleNews.getVodUrl()) ? "" : mSimpleNews.getVodUrl())
                .setThumbImageView(coverView)
                .setSetUpLazy(true)
                .setCacheWithPlay(true)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setPlayTag(TAG)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // On completion and on error alike, the player first leaves full screen
                        // and then every video in the manager is released.
                        if (videoPlayer.isIfCurrentIsFullscreen()) {
                            videoPlayer.onBackFullscreen();
                        }
                        GSYVideoManager.releaseAllVideos();
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        if (videoPlayer.isIfCurrentIsFullscreen()) {
                            videoPlayer.onBackFullscreen();
                        }
                        GSYVideoManager.releaseAllVideos();

                    }
                })
                .build(videoPlayer);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setImageResource(R.drawable.ic_back);
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoPlayer.startWindowFullscreen(VideoDetailActivity.this, true, true);
            }
        });
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back first leaves full screen; the page closes only when back is pressed from
                // the normal window.
                if (videoPlayer.isIfCurrentIsFullscreen()) {
                    videoPlayer.onBackFullscreen();
                } else {
                    finish();
                }
            }
        });
    }

    private void configCoreListSetting() {
        mMainDescribeHeadView = new VideoDetailListMainDescribeHeadView(this);
        mVideoListBarHeadView = new VideoListBarHeadView(this);
        mGuessYouLikeHeadView = new VideoListGuessYouLikeHeadView(this);
        mVideoListBarHeadView.setOnVideoBarClickListener(this);
        adapter = new NewsListAdapter(this);
        // Header order is description, video bar, guess-you-like. handleVideoDetailRet may remove
        // the video bar and re-add it at index 1, which keeps this order.
        adapter.addHeaderView(mMainDescribeHeadView);
        adapter.addHeaderView(mVideoListBarHeadView);
        adapter.addHeaderView(mGuessYouLikeHeadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        // Pull-to-refresh reloads the detail through onRefresh, while load-more stays off, even
        // when the content does not fill the screen.
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
            mRefreshLayout.setOnRefreshListener(this);
            mRefreshLayout.setEnableRefresh(true);
            mRefreshLayout.setEnableLoadMore(false);
        }
        adapter.setOnItemClickListener(this);
    }

    private void configBottomBarSetting() {
        // Skips when no news is known. It runs once at set-up with the news from the parcel and
        // again after each detail response with the fetched news.
        if(mSimpleNews!=null){
            mDetailCommentBar.setSimpleNews(mSimpleNews);
            mDetailCommentBar.show(DetailCommentBar.PAGER_TYPE_VIDEODETAIL);
        }
    }

    /**
     * Records whether the player was playing at the last onPause, so that onResume resumes only
     * playback the pause interrupted.
     */
    private boolean isPlaying = false;

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager instance = GSYVideoManager.instance();
        isPlaying = instance.isPlaying();
        // Pauses only when the playing video carries this page's tag, which leaves playback from
        // other pages alone.
        if (isPlaying
                && instance.getPlayTag().equals(TAG)) {
            GSYVideoManager.onPause();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPlaying
                && GSYVideoManager.instance().getPlayTag().equals(TAG)) {
            GSYVideoManager.onResume();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases only when this page still owns the playback tag.
        if (GSYVideoManager.instance().getPlayTag().equals(TAG))
            GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // backFromWindowFull returns true when it handled back by leaving full screen; in that
        // case the page stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.getVideoDetail(mSimpleNewsId);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Casts the clicked item in the adapter's data to SimpleNews and opens it as a news detail
        // page.
        RPageSkip.skipNewsDetailPage(VideoDetailActivity.this, (SimpleNews) adapter.getData().get(position));
    }

    @Override
    public void onVideoBarClick(SubVideoEntity curVideoEntity, int position) {
        // Position -1 stands for the main video (主图视频), and any other position plays that
        // sub-video's file. Both pass isClick true, so playback starts through the start button.
        if(position==-1){//主图视频
            if(mSimpleNews!=null){
                autoPlay(TextUtils.isEmpty(mSimpleNews.getVodUrl())?"":mSimpleNews.getVodUrl(),true);
            }
        }else {
            autoPlay(TextUtils.isEmpty(curVideoEntity.getVideoFile())?"":curVideoEntity.getVideoFile(),true);
        }
    }
}
