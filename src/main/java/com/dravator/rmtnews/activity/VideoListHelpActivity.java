/*
 * Base for list pages whose rows hold inline players; subclasses supply the presenter and the
 * adapter, and the adapter's simple class name serves as play tag. A scroll listener releases the
 * playing video once its row leaves the visible range. The lifecycle methods pause, resume and
 * release playback only when the shared manager's tag matches that name.
 */
package com.dravator.rmtnews.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.dravator.xinhuasdk.base.activity.HBaseRecyclerViewActivity;
import com.dravator.xinhuasdk.mvp.IPresenter;

/**
 * 描述：这个是多功能的视频列表，可以继承重写不同的列表的ui 和适配器
 */

public abstract class VideoListHelpActivity<P extends IPresenter> extends HBaseRecyclerViewActivity<P> {
    /**
     * Records at onPause whether playback was running, so that onResume resumes only what the
     * pause stopped.
     */
    private boolean isPlaying = false;

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast requires the list to use a LinearLayoutManager; any other manager type
                // throws ClassCastException here.
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // A negative play position means no row is playing. Example: rows 3 to 7 are
                // visible and row 9 plays with this adapter's tag; 9 is greater than 7, so outside
                // full screen the video is released.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals(mAdapter.getClass().getSimpleName())
                            && (position < firstVisibleItem || position > lastVisibleItem)) {

                        //播放项已滑出上方或下方
                        //是否全屏
                        if (!GSYVideoManager.isFullState(VideoListHelpActivity.this)) {
                            GSYVideoManager.releaseAllVideos();
                            // Binds all rows again after the release.
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager instance = GSYVideoManager.instance();
        isPlaying = instance.isPlaying();
        if (isPlaying
                && instance.getPlayTag().equals(getPlayTag())) {
            GSYVideoManager.onPause();
        }

    }

    private String getPlayTag() {
        return mAdapter.getClass().getSimpleName();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPlaying
                && GSYVideoManager.instance().getPlayTag().equals(getPlayTag())) {
            GSYVideoManager.onResume();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (GSYVideoManager.instance().getPlayTag().equals(getPlayTag()))
            GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }
}
