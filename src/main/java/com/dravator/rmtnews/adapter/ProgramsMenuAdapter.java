/*
 * Binds a programme schedule. Each row shows a time, a title and a state tag (live, replay or not
 * started) worked out from its date and times through SimpleDate. The row at playIndex is drawn in
 * the app colour. Tapping the tag calls the OnItemClick listener with the row's data index, unless
 * that row is already playing or has not started. setPlayIndex does not redraw rows, so callers
 * must notify the adapter.
 */
package com.dravator.rmtnews.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravator.rmtnews.R;
import com.dravator.rmtnews.RMTNewsConfigure;
import com.dravator.rmtnews.model.entity.LiveBean;
import com.dravator.rmtnews.util.SimpleDate;
import com.dravator.xinhuasdk.widget.text.TagTextView;

public class ProgramsMenuAdapter extends BaseQuickAdapter<LiveBean, BaseViewHolder> {
    /**
     * -1 means no row is highlighted. Otherwise it is a data index, with header rows not counted.
     */
    private int playIndex = -1;
    private OnItemClick listener;

    public ProgramsMenuAdapter() {
        super(R.layout.list_item_jiemu);

    }

    @Override
    protected void convert(BaseViewHolder helper, final LiveBean item) {
        // Header rows are subtracted so the index matches the data list. For example, with one
        // header, layout position 3 gives index 2.
        final int currentIndex = helper.getLayoutPosition() - getHeaderLayoutCount();
        TextView time = helper.getView(R.id.list_item_jiemu_time);
        time.setText(item.getTime());
        final TagTextView rd_state = helper.getView(R.id.list_item_jiemu_state);
        //判断是否为现在之前的，是否为正在直播
        if (SimpleDate.isToday(item.getDate())) {
            // A program from today is live only when getIsNow() is 1 and the current time lies
            // between its start and end. Otherwise it is replay or not started, depending on how
            // now compares with the end time; one that ends after midnight has not ended today.
            // Programs on other days are decided by date alone.
            if (item.getIsNow() == 1 && SimpleDate.isCurrentTimeInBetween(item.getTime(), item.getEndTime())) {
                rd_state.setText("直播中");
            } else if (SimpleDate.timeCompare(SimpleDate.getHMTime(), item.getEndTime())
                    && !SimpleDate.timeCompare(item.getTime(), item.getEndTime())) {
                rd_state.setText("回看");
            } else {
                rd_state.setText("未开始");
            }
        } else {
            // For other days the date alone decides: dayCompare of today against the item's date
            // chooses replay or not started.
            if (SimpleDate.dayCompare(SimpleDate.getYMDTime_(), item.getDate())) {
                rd_state.setText("回看");
            } else {
                rd_state.setText("未开始");
            }
        }

        TextView title = helper.getView(R.id.list_item_jiemu_title);
        title.setText(item.getTitle());
        // Rows without a video URL hide the tag. The tag is the only click target, so those rows
        // cannot be selected.
        if (TextUtils.isEmpty(item.getVideoUrl())) {
            rd_state.setVisibility(View.GONE);
        } else {
            rd_state.setVisibility(View.VISIBLE);
        }

        // Only the row whose index equals playIndex gets the app colour; all others are reset to
        // the default dark grey, which matters because views are recycled.
        if (playIndex != -1 && playIndex == currentIndex) {
            int appColor = RMTNewsConfigure.getAppColor();
            time.setTextColor(appColor);
            title.setTextColor(appColor);
            // update() applies the chained text and stroke colours to the tag.
            rd_state.textColor(appColor).strokeColor(appColor).update();
        } else {
            rd_state.textColor(Color.parseColor("#363434")).strokeColor(Color.parseColor("#363434")).update();
            time.setTextColor(Color.parseColor("#363434"));
            title.setTextColor(Color.parseColor("#363434"));
        }
        rd_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the displayed label, so the "未开始" text must match the one set above. Taps
                // on the playing row are ignored.
                if (listener != null && playIndex != currentIndex && !TextUtils.equals("未开始", rd_state.getText())) {
                    listener.ItemClick(currentIndex, item);
                }
            }
        });
    }

    public int getPlayIndex() {
        return playIndex;
    }

    /**
     * Does not refresh the list; the new highlight shows only after rows are rebound.
     */
    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }

    public void setOnItemClick(OnItemClick listener) {
        this.listener = listener;
    }

    public interface OnItemClick {
        void ItemClick(int currentIndex, LiveBean newsProgramBean);
    }
}
