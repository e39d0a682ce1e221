/*
 * Shows one material's video together with its technical details. initBundle takes the list entity
 * and a harvest flag from the launch bundle. initWidget relies on both: it sizes the player and
 * asks the injected presenter for either harvest detail or material detail by the entity's id. The
 * presenter answers through handleMaterialDetail, which sets up the player with the returned cover
 * and video URLs and fills the text fields. The player is released in onStop.
 */
package com.dravator.yuncai.mvp.ui.material.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.dravator.gsyplayer.LiveGSYVideoPlayer;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.yuncai.R;
import com.dravator.yuncai.di.component.material.DaggerMaterialDetailComponent;
import com.dravator.yuncai.di.module.material.MaterialDetailModule;
import com.dravator.yuncai.mvp.contract.material.MaterialDetailContract;
import com.dravator.yuncai.mvp.model.entity.material.MaterialDetailEntity;
import com.dravator.yuncai.mvp.presenter.material.MaterialDetailPresenter;

/**
 * Registered under this ARouter path so the page can be opened by path; initBundle reads the
 * "itemEntity" and "isHarvest" extras from the bundle.
 */
@Route(path = "/material/videoInfoActivity")
public class VideoInfoActivity extends HBaseTitleActivity<MaterialDetailPresenter> implements MaterialDetailContract.View {

    @BindView(R.id.gsyVideo)
    LiveGSYVideoPlayer videoPlayer;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCreator)
    TextView tvCreator;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvRatio)
    TextView tvRatio;
    @BindView(R.id.tvSize)
    TextView tvSize;
    @BindView(R.id.tvVideoType)
    TextView tvVideoType;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvEncoding)
    TextView tvEncoding;
    @BindView(R.id.tvKbps)
    TextView tvKbps;
    @BindView(R.id.tvAudioEncoding)
    TextView tvAudioEncoding;
    @BindView(R.id.tvAudioSample)
    TextView tvAudioSample;
    /**
     * Only its id is used, to request the full detail; while it is null no request is made and the
     * page keeps its layout defaults.
     */
    MaterialDetailEntity itemEntity;
    /**
     * Chooses between the two presenter requests; it stays false when the bundle lacks the key,
     * because getBoolean defaults to false.
     */
    private boolean isHarvest=false;
    /**
     * Hold the URLs from the latest detail response and are handed straight to bindVideo.
     */
    String imgUrl = "";
    String videoUrl = "";
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerMaterialDetailComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .materialDetailModule(new MaterialDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showNoData(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // With a null bundle both fields keep their defaults, so initWidget sends no request; the
        // base class's result is returned unchanged.
        if (bundle != null) {
            itemEntity = bundle.getParcelable("itemEntity");
            isHarvest = bundle.getBoolean("isHarvest");
        }
        return super.initBundle(bundle);
    }
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_video_info;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setTitle(getResources().getString(R.string.video_info));
        mTitleBar.setTitleBarBackgroundRes(R.color.white);
        // INVISIBLE hides the divider but keeps its space, so the views below do not shift.
        findViewById(R.id.view_gradient_divider).setVisibility(View.INVISIBLE);
        mTitleBar.setLeftBtnOnlyImage(R.drawable.ic_back);
        mTitleBar.setLeftBtnOnClickListen(v -> finish());
        // Gives the player a 4:3 box from the screen width, e.g. 1080 px wide gives (int)(1080 *
        // 0.75) = 810 px tall; requestLayout is needed for the changed height to take effect.
        videoPlayer.getLayoutParams().height = (int) (DeviceUtils.getScreenWidth(this) * .75f);
        videoPlayer.requestLayout();
        // The two branches call different presenter methods, but both deliver their answer through
        // handleMaterialDetail.
        if (itemEntity!=null){
            if (isHarvest){
                mPresenter.getHarvestDetail(itemEntity.getId());
            }else {
                mPresenter.getMaterialDetail(itemEntity.getId());
            }
        }
    }
    private void bindVideo(String imgUrl, String videoUrl) {
        // Inflated without a parent because the player takes it as its thumbnail view.
        View coverView = LayoutInflater.from(this).inflate(R.layout.video_player_cover_layout, null);
        ImageView coverImage = coverView.findViewById(R.id.video_player_cover_image);
        ImageView coverPlay = coverView.findViewById(R.id.video_player_cover_start);
        coverPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts playback through the player's Wi-Fi check rather than starting it
                // directly.
                videoPlayer.startPlayLogicJudgeWifi();
            }
        });
        ImageLoader.with(this)
                .load(imgUrl)
                .placeHolder(R.color.black)
                .into(coverImage);
        // Lazy setup defers loading the URL until play is pressed, and with touch gestures off the
        // cover's own button is the way to start.
        GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setUrl(videoUrl)
                .setThumbImageView(coverView)
                .setSetUpLazy(true)
                .setCacheWithPlay(true)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // Each end, whether normal or an error, leaves fullscreen first and then
                        // releases all videos, so the page returns to its cover state.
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
                }).build(videoPlayer);

        // Back is handled by the title bar, so the player's own back button is hidden.
        videoPlayer.getBackButton().setVisibility(View.GONE);
    }
    @Override
    public void handleMaterialDetail(MaterialDetailEntity data) {
        // A null response changes nothing; each text view is set only when its value is non-empty,
        // so blank fields keep the text from the layout.
        if (data!=null){
            imgUrl = data.getVideoFirstImgUrl();
            videoUrl = data.getVideoUrl();
            bindVideo(imgUrl,videoUrl);
            if(!TextUtils.isEmpty(data.getTitle())){
                String title = data.getTitle();
                // Breaks long titles after 12 characters, e.g. a 20-character title becomes 12
                // characters, a newline, then the last 8; a title of exactly 12 stays on one line.
                if (title.length() > 12) {
                    title = title.substring(0, 12) + "\n" + title.substring(12, title.length());
                }
                tvTitle.setText(title);
            }
            if(!TextUtils.isEmpty(data.getEditors())){
                tvCreator.setText(data.getEditors());
            }
            if(!TextUtils.isEmpty(data.getIssueTime())){
                tvCreateTime.setText(data.getIssueTime());
            }
            if(!TextUtils.isEmpty(data.getResolution())){
                tvRatio.setText(data.getResolution());
            }
            if(!TextUtils.isEmpty(data.getMaterialsSize())){
                tvSize.setText(data.getMaterialsSize());
            }
            if(!TextUtils.isEmpty(data.getFormat())){
                tvVideoType.setText(data.getFormat());
            }
            if(!TextUtils.isEmpty(data.getVideoLength())){
                tvTime.setText(data.getVideoLength());
            }
            if(!TextUtils.isEmpty(data.getVideoEncoding())){
                tvEncoding.setText(data.getVideoEncoding());
            }
            if(!TextUtils.isEmpty(data.getKBps())){
                tvKbps.setText(data.getKBps());
            }
            if(!TextUtils.isEmpty(data.getAudioEncoding())){
                tvAudioEncoding.setText(data.getAudioEncoding());
            }
            if(!TextUtils.isEmpty(data.getAudioSample())){
                tvAudioSample.setText(data.getAudioSample());
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Frees the player every time the activity stops, not only when it finishes.
        videoPlayer.release();
    }
}
