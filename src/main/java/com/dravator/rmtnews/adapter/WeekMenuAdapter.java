/*
 * Shows menu labels in which the item at currentIndex is drawn as an open tab. Its top, bottom and
 * left lines are visible, the left line takes the app color and the right line turns white. The
 * other items hide those lines and keep a line-colored right border. setCurrentIndex only stores
 * the index, so the caller must refresh the list for the change to show.
 */
package com.dravator.rmtnews.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravator.rmtnews.R;
import com.dravator.rmtnews.RMTNewsConfigure;

public class WeekMenuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public WeekMenuAdapter() {
        super(R.layout.list_item_live_week_menu);
    }

    /**
     * Data index of the highlighted item, not counting headers. It starts at 3, so the fourth item
     * is highlighted until this is changed.
     */
    private int currentIndex = 3;

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Subtracting headers puts index in the same data terms as currentIndex.
        int index = helper.getLayoutPosition() - getHeaderLayoutCount();
        TextView tvMenuTitle = helper.getView(R.id.tvMenuTitle);
        tvMenuTitle.setText(item);
        View vTopLine = helper.getView(R.id.vTopLine);
        View vBottomLine = helper.getView(R.id.vBottomLine);
        View vRightLine = helper.getView(R.id.vRightLine);
        View vLeftLine = helper.getView(R.id.vLeftLine);
        if (currentIndex != index) {
            vTopLine.setVisibility(View.GONE);
            vBottomLine.setVisibility(View.GONE);
            vLeftLine.setVisibility(View.GONE);
            // The white right line on the current item versus the line-colored one here is what
            // separates the current item from the rest.
            vRightLine.setBackgroundColor(mContext.getResources().getColor(R.color.listitem_line));
        } else {
            vTopLine.setVisibility(View.VISIBLE);
            vBottomLine.setVisibility(View.VISIBLE);
            vLeftLine.setVisibility(View.VISIBLE);
            vRightLine.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            vLeftLine.setBackgroundColor(RMTNewsConfigure.getAppColor());
        }

    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Does not notify the adapter, so already-bound rows keep their old look until they are
     * rebound.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
