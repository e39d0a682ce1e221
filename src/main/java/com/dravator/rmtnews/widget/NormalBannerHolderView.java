/*
 * Builds and binds one carousel page for the ConvenientBanner library. createView inflates the
 * page and keeps its image and title views, and UpdateUI then fills them from a CarouselNews item,
 * so createView must run first.
 */
package com.dravator.rmtnews.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dravator.rmtnews.R;
import com.dravator.rmtnews.RPageSkip;
import com.dravator.rmtnews.model.entity.CarouselNews;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

public class NormalBannerHolderView implements Holder<CarouselNews> {
    private View mItemView;
    private TextView mTitle;
    private ImageView mImage;
    private IOnItemClick click;

    @Override
    public View createView(Context context) {
        mItemView = LayoutInflater.from(context).inflate(R.layout.imageindicator_item_layout, null);
        mImage = mItemView.findViewById(R.id.ivHeadImg);
        mTitle = mItemView.findViewById(R.id.tvTitle);
        return mItemView;
    }

    @Override
    public void UpdateUI(Context context, final int position, final CarouselNews data) {
        mTitle.setText(data.getTitle());
        ImageLoader.with(context).scale(1).load(data.getImgUrl()).into(mImage);
        // A click goes to the registered IOnItemClick with the page position when one is set;
        // otherwise it opens the news detail page for this item directly.
        mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.itemClick(position);
                } else {
                    RPageSkip.skipNewsDetailPage(context, data);
                }

            }
        });
    }

    public void setOnItemClick(IOnItemClick click) {
        this.click = click;
    }

    public interface IOnItemClick {
        void itemClick(int position);
    }

}
