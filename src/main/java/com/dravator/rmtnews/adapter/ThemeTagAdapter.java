/*
 * Shows section titles as tag chips. A selected chip has white text on a background filled with
 * the app color. An unselected chip has text in the app color on a transparent background.
 * selectItem clears every flag, marks one item and redraws the list.
 */
package com.dravator.rmtnews.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravator.rmtnews.R;
import com.dravator.rmtnews.RMTNewsConfigure;
import com.dravator.rmtnews.model.entity.ThemeSectionEntity;
import com.dravator.rmtnews.util.AppColorUtils;

public class ThemeTagAdapter extends BaseQuickAdapter<ThemeSectionEntity, BaseViewHolder> {
    private Context context;

    public ThemeTagAdapter(Context context) {
        super(R.layout.list_item_theme_section);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ThemeSectionEntity data) {
        TextView viewById = holder.getView(R.id.tv_theme_section_name);
        String title = data.getTitle();
        // Titles longer than four characters keep their first character, an ellipsis and their
        // last two characters, so "ABCDEF" becomes "A…EF". Shorter or empty titles pass through
        // unchanged.
        if (!TextUtils.isEmpty(title) && title.length() > 4) {
            title = title.substring(0, 1) + "…" + title.substring(title.length() - 2);
        }
        viewById.setText(title);
        if (data.isSelect()) {
            viewById.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            // Both branches build the background with the same helper and the same last argument
            // 5, so only the fill color differs between the states.
            viewById.setBackground(AppColorUtils.newSelectorByGradient(mContext, RMTNewsConfigure.getAppColor(), 5));
        } else {
            viewById.setTextColor(RMTNewsConfigure.getAppColor());
            viewById.setBackground(AppColorUtils.newSelectorByGradient(mContext, ContextCompat.getColor(mContext, R.color.all_transparent), 5));
        }
    }

    public void selectItem(int postion){
        for(ThemeSectionEntity themeSectionEntity : getData()){
            themeSectionEntity.setSelect(false);
        }
        // An out-of-range position still leaves every item unselected in the data, but no refresh
        // is requested on this path.
        if(getData().size() > 0 && postion >= 0 && postion < getData().size()){
            getData().get(postion).setSelect(true);
            notifyDataSetChanged();
        }
    }
}
