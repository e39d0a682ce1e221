/*
 * Renders a row of section tabs from ThemeSectionEntity items. The selected tab draws its title
 * and indicator in the configured selected color; every other tab gets a black title and a white
 * indicator. selectTab moves the selection by clearing the flag at the remembered position,
 * setting it at the new one, and notifying only those two rows.
 */
package com.dravator.rmtnews.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravator.rmtnews.R;
import com.dravator.rmtnews.model.entity.ThemeSectionEntity;

import java.util.List;

public class ThemeRecycleTabAdapter extends BaseQuickAdapter<ThemeSectionEntity, BaseViewHolder> {
    private int selectedColor;
    /**
     * Position last marked selected. It starts at 0 even though no item has been flagged, so the
     * first selectTab clears item 0 whenever the list has one.
     */
    private int lastSelectedTabPostion = 0;

    public ThemeRecycleTabAdapter(Context context) {
        super(R.layout.theme_recycle_tab_item_layout);
        selectedColor = ContextCompat.getColor(context, R.color.theme_tab_selected_text_color);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThemeSectionEntity item) {
        View indicatorView = helper.getView(R.id.theme_indicator);
        TextView tvTitle = helper.getView(R.id.theme_title);
        tvTitle.setText(item.getTitle());
        if (item.isSelect()) {
            tvTitle.setTextColor(selectedColor);
            indicatorView.setBackgroundColor(selectedColor);
        } else {
            tvTitle.setTextColor(Color.BLACK);
            indicatorView.setBackgroundColor(Color.WHITE);
        }
    }

    public void selectTab(int postion) {
        List<ThemeSectionEntity> data = getData();
        // An empty list or an out-of-range position leaves both the flags and the remembered
        // position unchanged.
        if (data.size() > 0 && postion >= 0 && postion < data.size()) {
            // The remembered position can outlive a list that has since shrunk. For example, if it
            // is 5 and only 3 items remain, clearing is skipped instead of indexing past the end.
            if (lastSelectedTabPostion < data.size()) {
                data.get(lastSelectedTabPostion).setSelect(false);
                // Passes a payload so that only this row is rebound, not the whole list.
                notifyItemChanged(lastSelectedTabPostion, 0);
            }
            data.get(postion).setSelect(true);
            notifyItemChanged(postion, 0);
            lastSelectedTabPostion = postion;
        }
    }

    public int getLastSelectedTabPostion(){
        return lastSelectedTabPostion;
    }


}
