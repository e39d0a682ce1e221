/*
 * Lays out WorkMenuEntity cards in two columns, with one item type, title, memo and a circular
 * icon. Margins are converted from dp once in the constructor and reused on every bind.
 */
package com.dravator.yuncai.mvp.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.UiUtils;
import com.dravator.yuncai.R;
import com.dravator.yuncai.mvp.model.entity.home.WorkMenuEntity;

public class WorkAdapter extends BaseMultiItemQuickAdapter<WorkMenuEntity, BaseViewHolder> {
    int margin12 = 0;
    int margin6 = 0;

    public WorkAdapter(Context context) {
        super(null);
        addItemType(0, R.layout.layout_item_work);
        // Converted once here, not on each bind: 12dp for outer edges, 6dp elsewhere.
        margin12 = UiUtils.dip2px(context, 12);
        margin6 = UiUtils.dip2px(context, 6);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkMenuEntity item) {
        // Subtracting the header count makes parity count data items only; e.g. with one header,
        // the first item at layout position 1 becomes 0, even, so it takes the left column.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        LinearLayout itemmain = helper.getView(R.id.llItemMain);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemmain.getLayoutParams();

        // Two-column grid: wider outer margin on the left or right edge
        if (position % 2 == 0) {
            // Even items get 12dp on the left and odd ones 12dp on the right; two neighbouring 6dp
            // margins make a 12dp gap between columns, equal to the outer edges.
            layoutParams.setMargins(margin12, margin6, margin6, margin6);
        } else {
            layoutParams.setMargins(margin6, margin6, margin12, margin6);
        }
        itemmain.setLayoutParams(layoutParams);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvMeno = helper.getView(R.id.tvMeno);
        ImageView ivIcon = helper.getView(R.id.ivIcon);
        tvTitle.setText(item.getTitle());
        tvMeno.setText(item.getMeno());
        ImageLoader.with(mContext).asCircle().load(item.getImgUrl()).into(ivIcon);
    }
}
