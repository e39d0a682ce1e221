/*
 * Lists sub-videos. The selected title is colored with the app color and all others with a fixed
 * dark gray. reSetSelect leaves at most one item selected and redraws the list.
 */
package com.dravator.rmtnews.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravator.rmtnews.R;
import com.dravator.rmtnews.RMTNewsConfigure;
import com.dravator.rmtnews.model.entity.SubVideoEntity;

import java.util.List;

public class VideoSubListAdapter extends BaseQuickAdapter<SubVideoEntity, BaseViewHolder> {
    private Context context;
    private int appColor;

    public VideoSubListAdapter(Context context) {
        super(R.layout.video_detail_looked_item_layout);
        this.context = context;
        // Read once at construction, so a later change to the app color does not reach this
        // adapter.
        appColor = RMTNewsConfigure.getAppColor();
    }

    @Override
    protected void convert(BaseViewHolder helper, SubVideoEntity item) {
        TextView textView = helper.getView(R.id.tvLookTitle);
        textView.setText(item.getTitle());
        if (item.isSelect()) {
            textView.setTextColor(appColor);
        } else {
            textView.setTextColor(Color.parseColor("#363636"));
        }
    }


    public void reSetSelect(int postion) {
        List<SubVideoEntity> data = getData();
        // A position at or past the end returns early and keeps the current selection.
        if(postion >= data.size()) return;
        for (SubVideoEntity item : data) {
            item.setSelect(false);
        }
        // Passing -1 leaves every item unselected.
        if(postion != -1)
            getData().get(postion).setSelect(true);
        notifyDataSetChanged();
    }


}
