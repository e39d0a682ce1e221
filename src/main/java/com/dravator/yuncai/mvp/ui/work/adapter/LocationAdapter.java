/*
 * Lists AMap PoiItem results, each with its title and an address joined from province, city,
 * getAdName and snippet, and puts a marker on the one selected row. The selection is a data index
 * held here, and convert compares it with the row position minus header rows. setSelectPosition
 * does not refresh, so the caller has to notify the adapter for the marker to move.
 */
package com.dravator.yuncai.mvp.ui.work.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravator.yuncai.R;

public class LocationAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    /**
     * Defaults to 0, so the first item is marked until this is changed.
     */
    private int selectPosition = 0;

    StringBuilder sb = new StringBuilder(10);
    public LocationAdapter() {
        super(R.layout.list_item_location);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        int layoutPosition = helper.getLayoutPosition() - getHeaderLayoutCount();
        TextView tvLocationName = helper.getView(R.id.tv_locationName);
        TextView tvLocationAddress = helper.getView(R.id.tv_locationAddress);
        ImageView ivLocationSelect = helper.getView(R.id.iv_locationSelect);
        tvLocationName.setText(item.getTitle());
        // The builder is shared across binds, so it is emptied first; empty parts are skipped and
        // the rest are joined with no separator.
        sb.delete(0,sb.length());
        sb.append(TextUtils.isEmpty(item.getProvinceName()) ? "" : item.getProvinceName());
        sb.append(TextUtils.isEmpty(item.getCityName()) ? "" : item.getCityName());
        sb.append(TextUtils.isEmpty(item.getAdName()) ? "" : item.getAdName());
        sb.append(TextUtils.isEmpty(item.getSnippet()) ? "" : item.getSnippet());
        tvLocationAddress.setText(sb.toString());
        if (selectPosition == layoutPosition) {
            ivLocationSelect.setVisibility(View.VISIBLE);
        } else {
            ivLocationSelect.setVisibility(View.GONE);
        }
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
