/*
 * Base for recycler-list fragments whose rows play inline video through the shared GSYVideoManager
 * singleton. A scroll listener releases playback once the playing row leaves the visible range.
 * The pause, resume and destroy callbacks act on the player only when its current tag equals this
 * list's tag, and the back key first tries to leave full-screen video. The tag comes from the
 * subclass through getListVideoPlayTag, with the adapter's simple class name as the fallback.
 * initData hands that tag to a NewsListAdapter, so the rows and this fragment use the same tag.
 */
package com.dravator.rmtnews.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.dravator.rmtnews.adapter.NewsListAdapter;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.mvp.IPresenter;

public abstract class VideoListHelpFragment<P extends IPresenter> extends HBaseRecyclerViewFragment<P> {

    /**
     * Set in onPause from the player state before any tag check, so onResume only resumes a video
     * that was running when the fragment paused.
     */
    private boolean isPlaying = false;

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Example: the player is at position 12 and rows 3 to 9 are visible, so 12 is out of range
        // and the video is released unless the activity is in full screen.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                firstVisibleItem = manager.findFirstVisibleItemPosition();
                lastVisibleItem = manager.findLastVisibleItemPosition();

                //大于等于0说明有播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals(getPlayTag())) {
                        //不可视的是时候
                        if ((position < firstVisibleItem || position > lastVisibleItem)) {
                            //是否全屏
                            if (!GSYVideoManager.isFullState((Activity) mContext)) {
                                GSYVideoManager.releaseAllVideos();
                                // Rebinds every row so the row that was playing is redrawn after
                                // the release.
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Only a NewsListAdapter receives the tag, and other adapters depend on the class-name
        // fallback in getPlayTag.
        if (mAdapter instanceof NewsListAdapter) {
            ((NewsListAdapter) mAdapter).setListPalyTag(getListVideoPlayTag());
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager videoManager = GSYVideoManager.instance();
        isPlaying = videoManager.isPlaying();
        // The tag check keeps this fragment from pausing a video that belongs to another list.
        if (isPlaying && videoManager.getPlayTag().equals(getPlayTag())) {
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPlaying && GSYVideoManager.instance().getPlayTag().equals(getPlayTag())) {
            GSYVideoManager.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (GSYVideoManager.instance().getPlayTag().equals(getPlayTag())) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public boolean onBackPressed() {
        // backFromWindowFull returns true when it handled leaving full screen, and otherwise the
        // base fragment handles the key.
        return GSYVideoManager.backFromWindowFull(mContext) || super.onBackPressed();
    }

    private String getPlayTag() {
        // Example: an empty subclass tag with a NewsListAdapter yields "NewsListAdapter", and a
        // null tag takes the same fallback.
        return TextUtils.isEmpty(getListVideoPlayTag()) ? mAdapter.getClass().getSimpleName() : getListVideoPlayTag();
    }

    /**
     * Subclasses return the tag for their list, and null or empty selects the adapter-name
     * fallback.
     */
    protected abstract String getListVideoPlayTag();

}
