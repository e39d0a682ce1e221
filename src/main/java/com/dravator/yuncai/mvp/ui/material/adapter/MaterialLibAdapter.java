/*
 * Shows a four-column grid of square thumbnails for one media type and, when selection is turned
 * on, tracks which MaterialDetailEntity rows the user has checked. convert sends each row to a
 * bind method by its runtime class. MaterialDetailEntity rows get a thumbnail, a play icon and a
 * check badge, while SimpleNews rows get only a thumbnail with the badge hidden. The selection
 * lives in selectList, which all rows share and which survives rebinding. Each badge tap toggles
 * that row's membership, rebinds the row, then passes the same list to the OnSelectListener and,
 * when the context is MaterialLibActivity, to that activity.
 */
package com.dravator.yuncai.mvp.ui.material.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.utils.UiUtils;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.YCApp;
import com.dravator.yuncai.mvp.model.entity.material.MaterialDetailEntity;
import com.dravator.yuncai.mvp.ui.material.activity.MaterialLibActivity;

import java.util.ArrayList;

public class MaterialLibAdapter extends BaseQuickAdapter<MultiItemEntity , BaseViewHolder> {
    /**
     * Side length in pixels of every square thumbnail, computed once in the constructor; both bind
     * methods apply it to width and height alike.
     */
    private int imgWidth = 0;
    /**
     * While false, the badge wrapper on material rows is hidden, so no row can be selected.
     */
    boolean changeStatusEnable = false;
    /**
     * Membership is tested with contains, so it follows MaterialDetailEntity.equals; entries stay
     * in the order they were tapped.
     */
    private ArrayList<MaterialDetailEntity> selectList = new ArrayList<>();
    /**
     * Fixed by the constructor. In bindSimpleNews, 1 picks the image placeholder and hides the
     * play icon, and 2 picks the video placeholder and shows it. The value is also handed to both
     * selection callbacks.
     */
    private int mType;
    private OnSelectListener onSelectListener;

    public int getType() {
        return mType;
    }

    /**
     * Example: with a screen width of 1080 and 12dp converting to 36 pixels, (1080 - 36 * 5) / 4 =
     * 225 pixels per cell; integer division drops any remainder.
     */
    public MaterialLibAdapter(int type) {
        super(R.layout.material_lib_item);
        this.mType = type;
        // four square cells per row, separated by five 12dp gaps
        imgWidth = (DeviceUtils.getScreenWidth(YCApp.getInstance()) - UiUtils.dip2px(YCApp.getInstance() , 12f) * 5) / 4;
    }

    /**
     * Redraws every row because the flag decides each material row's badge visibility and click
     * handler.
     */
    public void setChangeStatusEnable(boolean changeStatusEnable) {
        this.changeStatusEnable = changeStatusEnable;
        notifyDataSetChanged();
    }

    /**
     * Clears the selection and redraws only when something was selected; neither the listener nor
     * the activity is told about the emptied list here.
     */
    public void cancelAll() {
        if (selectList != null && !selectList.isEmpty()) {
            selectList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper , MultiItemEntity item) {
        // Rows of any other class are left exactly as the recycled view had them.
        if (item instanceof MaterialDetailEntity) {
            bindMaterial(helper , (MaterialDetailEntity) item);
        } else if (item instanceof SimpleNews) {
            bindSimpleNews(helper , (SimpleNews) item);
        }
    }

    private void bindSimpleNews(BaseViewHolder viewHolder , SimpleNews item) {
        ImageView ivStatus = viewHolder.getView(R.id.ivStatus);
        View flStatusWraper = viewHolder.getView(R.id.flStatusWraper);
        // Drops any listener and hides any badge left over from a recycled material row, so a news
        // row can never show or toggle a selection.
        flStatusWraper.setOnClickListener(null);
        flStatusWraper.setVisibility(View.GONE);
        ImageView ivVideoPlayIcon = viewHolder.getView(R.id.ivVideoPlayIcon);
        ImageView ivImgBg = viewHolder.getView(R.id.ivImgBg);
        // Forces the square size and requests a layout pass so a recycled view picks up imgWidth
        // before the image loads.
        ivImgBg.getLayoutParams().width = imgWidth;
        ivImgBg.getLayoutParams().height = imgWidth;
        ivImgBg.requestLayout();

        // For a type other than 1 or 2, holder stays 0 and the play icon keeps whatever visibility
        // the recycled view had.
        int holder = 0;
        if (1 == mType) {
            holder = R.drawable.ic_material_img_bg;
            ivVideoPlayIcon.setVisibility(View.GONE);
        } else if (2 == mType) {
            ivVideoPlayIcon.setVisibility(View.VISIBLE);
            holder = R.drawable.ic_material_video_bg;
        }

        ImageLoader.with(mContext).placeHolder(holder).load(item.getImgUrl()).into(ivImgBg);

    }

    private void bindMaterial(final BaseViewHolder viewHolder , final MaterialDetailEntity data) {
        ImageView ivStatus = viewHolder.getView(R.id.ivStatus);
        final View flStatusWraper = viewHolder.getView(R.id.flStatusWraper);
        ImageView ivVideoPlayIcon = viewHolder.getView(R.id.ivVideoPlayIcon);
        ImageView ivImgBg = viewHolder.getView(R.id.ivImgBg);
        ivImgBg.getLayoutParams().width = imgWidth;
        ivImgBg.getLayoutParams().height = imgWidth;
        ivImgBg.requestLayout();


        // Here the row's own item type chooses, not mType: type 2 loads getVideoFirstImgUrl
        // instead of getImgUrl and uses the video placeholder.
        if (1 == data.getItemType()) {
            ivVideoPlayIcon.setVisibility(View.GONE);
            ImageLoader.with(mContext).placeHolder(R.drawable.ic_material_img_bg).load(data.getImgUrl()).into(ivImgBg);
        } else if (2 == data.getItemType()) {
            ivVideoPlayIcon.setVisibility(View.VISIBLE);
            ImageLoader.with(mContext).placeHolder(R.drawable.ic_material_video_bg).load(data.getVideoFirstImgUrl()).into(ivImgBg);
        }

        // The badge is recomputed from selectList on every bind, which is what lets
        // notifyItemChanged show the toggled state.
        if (selectList.contains(data)) {
            ivStatus.setImageResource(R.drawable.material_chosed);
        } else {
            ivStatus.setImageResource(R.drawable.shape_material_check_normal);
        }


        if (changeStatusEnable) {
            // A fresh listener is set on each bind, capturing this row's entity and holder.
            // Example: tapping an unselected row adds it, so selectList grows by one, and both
            // callbacks then receive the list that includes it.
            flStatusWraper.setOnClickListener(v -> {
                if (selectList.contains(data)) {
                    selectList.remove(data);
                } else {
                    selectList.add(data);
                }
                // getLayoutPosition is read at tap time, so it targets the row's current position
                // even if items moved after binding.
                notifyItemChanged(viewHolder.getLayoutPosition());

                if (onSelectListener != null) {
                    // The adapter's own list object is passed, so later taps change what receivers
                    // are holding.
                    onSelectListener.onSelect(selectList , mType);
                }

                if (mContext instanceof MaterialLibActivity) {
                    ((MaterialLibActivity) mContext).setMaterialSelectedData(selectList , mType);
                }
            });
            flStatusWraper.setVisibility(View.VISIBLE);
        } else {
            flStatusWraper.setVisibility(View.GONE);
        }


    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Receives the whole current selection after each toggle, together with the adapter's mType.
     */
    public interface OnSelectListener {
        public void onSelect(ArrayList<MaterialDetailEntity> selectedList , int type);
    }
}
