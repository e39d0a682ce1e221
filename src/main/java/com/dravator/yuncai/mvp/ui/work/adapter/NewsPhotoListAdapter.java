/*
 * Shows a list of local media in which each NewsPhotoListEntity's item type picks the binding: 1
 * is an add button, 2 an image, 3 a video with a play icon, and 4 a separate "more" layout. Types
 * 1 to 3 share one layout. The visible count is capped by maxPicNum. Delete taps are reported
 * through OnDeleteListener with the row's position at the moment of the tap.
 */
package com.dravator.yuncai.mvp.ui.work.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.yuncai.R;
import com.dravator.yuncai.mvp.model.entity.news.NewsPhotoListEntity;

import java.util.List;

public class NewsPhotoListAdapter extends BaseMultiItemQuickAdapter<NewsPhotoListEntity, BaseViewHolder> {

    private OnDeleteListener onDeleteListener;
    private boolean isWatch = false; //预览状态下不能删除
    private int maxPicNum = -1;

    public NewsPhotoListAdapter(Context context, @Nullable List<NewsPhotoListEntity> data, boolean isWatch, int maxPicNum) {
        super(data);
        addItemType(1, R.layout.layout_item_news_photo_list);
        addItemType(2, R.layout.layout_item_news_photo_list);
        addItemType(3, R.layout.layout_item_news_photo_list);
        addItemType(4, R.layout.layout_item_news_photo_more);
        this.isWatch = isWatch;
        this.maxPicNum = maxPicNum;
    }

    /**
     * Read when rows bind, so the delete buttons change only for rows bound after a call.
     */
    public void setWatch(boolean watch) {
        isWatch = watch;
    }

    public boolean isWatch() {
        return isWatch;
    }
    //控制总数，不能超过总数maxPicNum

    @Override
    public int getItemCount() {
        // A negative cap shows every item; otherwise the smaller of cap and data size is used. A
        // cap of 9 shows 9 of 12 items and all 5 of 5, and a cap of 0 shows no rows.
        if (maxPicNum < 0) return getData().size();
        if (maxPicNum > getData().size()) {
            return getData().size();
        } else {
            return maxPicNum;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsPhotoListEntity item) {

        switch (item.getItemType()) {
            case 1://添加按钮
                bindAdd(helper, item);
                break;
            case 2://图片
                bindImg(helper, item);
                break;
            case 3://视频
                bindVideo(helper, item);
                break;
            case 4://更多图片和视频
                bindMore(helper, item);
                break;
            default:
                break;
        }
    }

    private void bindAdd(BaseViewHolder helper, NewsPhotoListEntity item) {
        ImageView ivImg = helper.getView(R.id.ivImg);
        ImageView ivImgDelete = helper.getView(R.id.ivImgDelete);

        ImageLoader.with(mContext).load(R.drawable.ic_news_photo_list_add).into(ivImg);
        // The add button never shows a delete icon, whatever isWatch is.
        ivImgDelete.setVisibility(View.GONE);
    }

    private void bindImg(BaseViewHolder helper, NewsPhotoListEntity item) {

        bindContent(helper, item);
        ImageView ivVideoPlayIcon = helper.getView(R.id.ivVideoPlayIcon);
        ivVideoPlayIcon.setVisibility(View.GONE);

    }

    private void bindVideo(BaseViewHolder helper, NewsPhotoListEntity item) {

        bindContent(helper, item);

        ImageView ivVideoPlayIcon = helper.getView(R.id.ivVideoPlayIcon);

        ivVideoPlayIcon.setVisibility(View.VISIBLE);

    }

    private void bindMore(BaseViewHolder helper, NewsPhotoListEntity item) {

    }

    private void bindContent(BaseViewHolder helper, NewsPhotoListEntity item) {
        ImageView ivImg = helper.getView(R.id.ivImg);
        ImageView ivImgDelete = helper.getView(R.id.ivImgDelete);

        if (item != null) {
            // Image and video items need a non-null getLocalMedia.
            String path = item.getLocalMedia().getPath();
            ImageLoader.with(mContext).load(path).into(ivImg);
        }

        ivImgDelete.setVisibility(isWatch ? View.GONE : View.VISIBLE);

        ivImgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteListener != null) {
                    // The position is read when tapped, not when bound, so it stays right after
                    // items are added or removed above. RecyclerView can return NO_POSITION (-1)
                    // if the row is already being removed.
                    int pos = helper.getAdapterPosition();
                    onDeleteListener.onDelete(pos);
                }
            }
        });
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public interface OnDeleteListener {
        void onDelete(int adapterPosition);
    }
}
