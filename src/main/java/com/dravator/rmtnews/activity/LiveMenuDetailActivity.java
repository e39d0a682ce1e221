/*
 * Live programme detail screen with a video player on top and two tabs below: a programme list and
 * a comment fragment. initBundle reads a SimpleNews parcelable and appends its id to TAG, which
 * becomes the player's play tag. The lifecycle callbacks pause, resume and release playback in the
 * global GSYVideoManager only when its current play tag equals TAG. The programme list fragment
 * can start playback through the adapter's ActvityBridge callback, which calls autoPlay.
 */
package com.dravator.rmtnews.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.flyco.tablayout.SlidingTabLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.dravator.gsyplayer.LiveGSYVideoPlayer;
import com.dravator.rmtnews.R;
import com.dravator.rmtnews.RMTNewsConfigure;
import com.dravator.rmtnews.fragment.ProgramCommentFragment;
import com.dravator.rmtnews.fragment.ProgramMenuFragment;
import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.rmtnews.widget.NoScrollViewPager;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DeviceUtils;

public class LiveMenuDetailActivity extends HBaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Becomes the per-item play tag once initBundle appends the id; for example, id 42 gives
     * "LiveMenuDetailActivity42".
     */
    private String                        TAG               = "LiveMenuDetailActivity";
    private NoScrollViewPager             mViewPager;
    private TabPagerAdapter               mViewPageAdapter;
    private SlidingTabLayout              mTagLayout;
    private SimpleNews                    mSimpleNews;
    private long                          mSimpleNewsId;
    private LiveGSYVideoPlayer            livePlayer;
    /**
     * The order matters: getItem maps index 0 to the programme list and every other index to the
     * comment fragment.
     */
    private String[]                      tabs              = {"节目单", "边看边聊"};
    /**
     * Set in onPause and read in onResume, so playback resumes only if it was running when the
     * screen paused.
     */
    private boolean 					  isPlaying = false;

    @Override
    public int getContentView() {
        return R.layout.activity_live_detail;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // A null bundle returns false. A bundle without the parcelable leaves the id at 0 and TAG
        // without a suffix.
        if (null != bundle) {
            mSimpleNews = bundle.getParcelable("SimpleNewsData");
            if (null != mSimpleNews) {
                mSimpleNewsId = mSimpleNews.getId();
                TAG = TAG + mSimpleNewsId;
            }
            return super.initBundle(bundle);
        }
        return false;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        livePlayer = (LiveGSYVideoPlayer)findViewById(R.id.liveDetailPlayer);
        mTagLayout = (SlidingTabLayout) findViewById(R.id.tab_home_news_sliding);
        mViewPager = (NoScrollViewPager) findViewById(R.id.viewpager_content_view);
        initPlayer();
        initTabPage();
    }


    private void initPlayer() {
        // The player fills the screen width and gets 0.5625 of it as height. For example, 1080 px
        // wide gives 607.5, which the int cast truncates to 607.
        ViewGroup.LayoutParams lp = livePlayer.getLayoutParams();
        lp.width = DeviceUtils.getScreenWidth(LiveMenuDetailActivity.this);
        lp.height = (int) (lp.width * 0.5625); // 16:9
        livePlayer.requestLayout();
        LayoutInflater inflater = LayoutInflater.from(this);
        // The cover is inflated with no parent and handed to the player as its thumbnail view. Its
        // start image calls startPlayLogicJudgeWifi.
        View coverView = inflater.inflate(R.layout.video_player_cover_layout, null);
        ImageView mCover = (ImageView) coverView.findViewById(R.id.video_player_cover_image);
        ImageView mCoverStart = (ImageView) coverView.findViewById(R.id.video_player_cover_start);
        mCoverStart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                livePlayer.startPlayLogicJudgeWifi();
            }
        });
        // An empty string is loaded when there is no item or no image URL.
        ImageLoader.with(this)
                .scale(1)
                .load(mSimpleNews == null || TextUtils.isEmpty(mSimpleNews.getImgUrl()) ? "" : mSimpleNews.getImgUrl())
                .into(mCover);
        // The play tag set here is what the lifecycle methods compare with TAG before touching the
        // shared GSYVideoManager.
        new GSYVideoOptionBuilder()
                .setIsTouchWiget(false)
                .setUrl(mSimpleNews == null || TextUtils.isEmpty(mSimpleNews.getVodUrl()) ? "" : mSimpleNews.getVodUrl())
                .setThumbImageView(coverView)
                .setSetUpLazy(true)//lazy一定要加
                .setCacheWithPlay(true)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setPlayTag(TAG)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        // On completion, and likewise on error, the player leaves fullscreen first
                        // and then all videos are released.
                        super.onAutoComplete(url, objects);
                        if (livePlayer.isIfCurrentIsFullscreen()) {
                            livePlayer.onBackFullscreen();
                        }
                        GSYVideoManager.releaseAllVideos();
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        if (livePlayer.isIfCurrentIsFullscreen()) {
                            livePlayer.onBackFullscreen();
                        }
                        GSYVideoManager.releaseAllVideos();
                    }
                })
                .build(livePlayer);

        livePlayer.getBackButton().setVisibility(View.VISIBLE);

        //设置全屏按键功能
        livePlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                livePlayer.startWindowFullscreen(LiveMenuDetailActivity.this, true, true);
            }
        });

        // The back button leaves fullscreen if the player is in it, and otherwise closes the page.
        livePlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (livePlayer.isIfCurrentIsFullscreen()) {
                    livePlayer.onBackFullscreen();
                } else {
                    finish();
                }
            }
        });
    }

    private void initTabPage() {
        mViewPageAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabs);
        mViewPager.setNoScroll(true);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setAdapter(mViewPageAdapter);
        mTagLayout.setSmoothScrollingEnabled(false);

        mTagLayout.setTextSelectColor(RMTNewsConfigure.getAppColor());
        mTagLayout.setTextUnselectColor(getResources().getColor(R.color.black));

        mTagLayout.setIndicatorColor(RMTNewsConfigure.getAppColor());
        // This runs after setAdapter so the tab strip can read its titles from getPageTitle.
        mTagLayout.setViewPager(mViewPager);
    }


    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager instance = GSYVideoManager.instance();
        // The playing state is captured before pausing, because onResume relies on it.
        isPlaying = instance.isPlaying();
        // The tag check keeps this screen from pausing a video that another screen started.
        if (isPlaying && instance.getPlayTag().equals(TAG)) {
            GSYVideoManager.onPause();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPlaying && GSYVideoManager.instance().getPlayTag().equals(TAG)) {
            GSYVideoManager.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Videos are released only when this screen's tag is the current one, so another screen's
        // player is left alone.
        if (GSYVideoManager.instance().getPlayTag().equals(TAG)) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void onBackPressed() {
        // backFromWindowFull returns true when it handled the press by leaving fullscreen, and
        // then the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Creates the tab fragments and acts as the bridge that the programme list uses to ask the
     * activity to play an item.
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter implements ProgramMenuFragment.ActvityBridge {

        private String[] mTabs;

        public TabPagerAdapter(FragmentManager fm, String[] tabs) {
            super(fm);
            this.mTabs = LiveMenuDetailActivity.this.tabs;
        }

        @Override
        public int getCount() {
            return mTabs != null ? mTabs.length : 0;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) { // 节目单
                ProgramMenuFragment programMenuFragment = ProgramMenuFragment.newInstance(mSimpleNews);
                programMenuFragment.setActvityBridge(this);
                return programMenuFragment;
            } else {
                return ProgramCommentFragment.newInstance(mSimpleNewsId, 0);
            }

        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes FragmentStatePagerAdapter treat every page as changed, so pages
            // are recreated whenever the data set changes.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.mTabs[position];
        }

        @Override
        public void autoPalyVideo(SimpleNews data) {
            autoPlay(data, true);
        }
    }


    @SuppressWarnings("ResultOfMethodCallIgnored")
    private void autoPlay(SimpleNews data, boolean performClick) {
        // Nothing happens without a player, an item or a video URL.
        if (livePlayer == null || data == null || TextUtils.isEmpty(data.getVodUrl())) {
            return;
        }
        // The new URL is set up lazily with caching on, and an empty title is used when the item
        // has none.
        livePlayer.setUpLazy(data.getVodUrl(),
                true, null, null,
                TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle());
        // performClick runs the start button's own click handling, while the other branch calls
        // startPlayLogic directly.
        if (performClick) {
            livePlayer.getStartButton().performClick();
        } else {
            livePlayer.startPlayLogic();
        }
    }

    private void autoPlay(SimpleNews data) {
        autoPlay(data, false);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


}
