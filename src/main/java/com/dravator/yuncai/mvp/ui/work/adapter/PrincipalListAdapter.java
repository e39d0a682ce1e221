/*
 * Lists admins as single-choice rows, checking only the row whose id equals the id given to
 * setSelectId; every row shows the app launcher icon as its picture.
 */
package com.dravator.yuncai.mvp.ui.work.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.yuncai.R;
import com.dravator.yuncai.mvp.model.entity.home.AdminEntity;

public class PrincipalListAdapter extends BaseQuickAdapter<AdminEntity, BaseViewHolder> {
    /**
     * -1 matches no row unless an item has id -1; the setter does not refresh, so the caller must
     * notify the adapter for the checks to update.
     */
    private long selectid = -1;
    public PrincipalListAdapter() {
        super(R.layout.principal_list_item_layout);
    }
    public void setSelectId(long id){
        selectid = id;
    }
    @Override
    protected void convert(BaseViewHolder helper, AdminEntity item) {
        CheckBox cbStatus = helper.getView(R.id.cbStatus);
        TextView tvName = helper.getView(R.id.tvName);
        ImageView ivHeaderImg = helper.getView(R.id.ivHeaderImg);

        ImageLoader.with(mContext).load(R.mipmap.ic_launcher).into(ivHeaderImg);
        tvName.setText(item.getAdminName());

        if (selectid == item.getId()) {
            cbStatus.setChecked(true);
        } else {
            cbStatus.setChecked(false);
        }
    }
}
