/*
 * Loads each template image as a bitmap through Glide. Once it arrives, the ImageView is sized to
 * the full screen width, with a height that keeps the image's aspect ratio. The screen width is
 * read once in the constructor.
 */
package com.dravator.yuncai.mvp.ui.work.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.config.GlideApp;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.yuncai.mvp.model.entity.news.NewsTemplateData;

public class NewsTemplateListAdapter extends BaseQuickAdapter<NewsTemplateData, BaseViewHolder> {
    private int screenWidth;

    public NewsTemplateListAdapter(Context context) {
        super(com.dravator.yuncai.R.layout.layout_item_news_template);
        screenWidth = DeviceUtils.getScreenWidth(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsTemplateData item) {
        ImageView imageView = helper.getView(com.dravator.yuncai.R.id.iv_template);
        String url = item.getImageFile();
        GlideApp.with(mContext).asBitmap().listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                float w = resource.getWidth();
                float h = resource.getHeight();
                // For a 1080 px screen and a 500x250 image, scale is 0.5 and the height becomes
                // 540.
                float scale = h / w;
                // The cast requires the ImageView's parent in the item layout to be a FrameLayout.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.width = screenWidth;
                layoutParams.height = (int) (scale * screenWidth);
                imageView.setLayoutParams(layoutParams);

                // Returning false, here and on failure, leaves Glide to put the result into the
                // target as usual.
                return false;
            }
        })
                .load(url).into(imageView);
    }

}
