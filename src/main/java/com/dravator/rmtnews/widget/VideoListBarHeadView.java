/*
 * Builds a title row and a horizontal strip backed by VideoSubListAdapter. replaceData puts a
 * synthetic entry for the news item's own video first, fills the adapter and restores the
 * selection. A click moves the selection and converts the adapter position into the listener's
 * position by subtracting one when that main entry is present. selectedIndex and hasMainVideo are
 * shared between clicks and refreshes, so a click uses the layout from the latest replaceData.
 */
package com.dravator.rmtnews.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.rmtnews.RMTNewsConfigure;
import com.dravator.rmtnews.adapter.VideoSubListAdapter;
import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.rmtnews.model.entity.SubVideoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Header of the video detail list with a horizontal strip of the item's videos. When the item has
 * its own video, it comes first; tapping it reports position -1, tapping a sub-video reports its
 * index in the list given to replaceData. The tapped entry is drawn in the app colour. The first
 * entry starts selected (it is the one the page plays first).
 */
public class VideoListBarHeadView extends LinearLayout {

    private final VideoSubListAdapter subListAdapter;
    private OnVideoBarClickListener onVideoBarClickListener;
    private boolean hasMainVideo;
    /**
     * Holds an adapter position (main entry included), not a listener position. It is -1 until the
     * first replaceData.
     */
    private int selectedIndex = -1;

    public VideoListBarHeadView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        setPadding(0, dp(6), 0, dp(6));
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setOrientation(HORIZONTAL);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        titleRow.setPadding(dp(12), dp(6), dp(12), dp(6));
        View bar = new View(context);
        bar.setBackgroundColor(RMTNewsConfigure.getAppColor());
        LayoutParams barParams = new LayoutParams(dp(3), dp(16));
        barParams.rightMargin = dp(8);
        titleRow.addView(bar, barParams);
        TextView title = new TextView(context);
        title.setText("视频列表");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(Color.parseColor("#222222"));
        titleRow.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(titleRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setPadding(dp(6), 0, dp(6), 0);
        // With clipping off, items can scroll through the side padding, so the padding shows only
        // at the two ends of the strip.
        recyclerView.setClipToPadding(false);
        subListAdapter = new VideoSubListAdapter(context);
        subListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The highlight moves even when no listener is set.
                select(position);
                if (onVideoBarClickListener != null) {
                    SubVideoEntity entity = subListAdapter.getData().get(position);
                    // With a main entry, tapping adapter position 0 reports -1 and position 2
                    // reports 1, its index in the videos list. Without one, positions pass through
                    // unchanged. For -1 the entity is the synthetic main entry.
                    onVideoBarClickListener.onVideoBarClick(entity, hasMainVideo ? position - 1 : position);
                }
            }
        });
        recyclerView.setAdapter(subListAdapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    public void setOnVideoBarClickListener(OnVideoBarClickListener onVideoBarClickListener) {
        this.onVideoBarClickListener = onVideoBarClickListener;
    }

    /**
     * Shows mainNews's own video (when it has a vod url) followed by videos. The selection is kept
     * across refreshes while it is still in range.
     */
    public void replaceData(SimpleNews mainNews, List<SubVideoEntity> videos) {
        List<SubVideoEntity> entries = new ArrayList<>();
        // An item without a vod url gets no main entry, so its first sub-video sits at adapter
        // position 0 and reports 0.
        hasMainVideo = mainNews != null && !TextUtils.isEmpty(mainNews.getVodUrl());
        if (hasMainVideo) {
            SubVideoEntity main = new SubVideoEntity();
            main.setId((int) mainNews.getId());
            // A null title becomes "" for the synthetic entry.
            main.setTitle(mainNews.getTitle() == null ? "" : mainNews.getTitle());
            main.setVideoFile(mainNews.getVodUrl());
            entries.add(main);
        }
        if (videos != null) {
            entries.addAll(videos);
        }
        subListAdapter.replaceData(entries);
        // Only the index is kept: if the previous selection was 3 and there are now 2 entries, it
        // resets to 0, while 1 stays 1 even if another video now sits there. If the main entry
        // appears or disappears, the kept index points to a neighbouring video.
        if (selectedIndex < 0 || selectedIndex >= entries.size()) {
            selectedIndex = 0;
        }
        // On an empty list this still selects 0.
        select(selectedIndex);
    }

    /**
     * Keeps the field and the adapter's highlight in step. Every selection change goes through
     * here.
     */
    private void select(int index) {
        selectedIndex = index;
        subListAdapter.reSetSelect(index);
    }

    /**
     * A position of -1 means the news item's own video. Any other value indexes the videos list
     * given to replaceData.
     */
    public interface OnVideoBarClickListener {
        void onVideoBarClick(SubVideoEntity curVideoEntity, int position);
    }
}
