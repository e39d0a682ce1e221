/*
 * Pages through image URLs, each in a zoomable PhotoView loaded by ImageLoader. A tap on any page
 * calls the single OnPhotoViewClickListener. instantiateItem creates each page and adds it to the
 * container, and destroyItem removes it. The page view itself is the key object, which
 * isViewFromObject matches by identity.
 */
package com.dravator.rmtnews.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class SimpleViewPagerAdapter extends PagerAdapter {
    private ArrayList<String> mData;
    private Context mContext;
    private OnPhotoViewClickListener onPhotoViewClickListener;

    public SimpleViewPagerAdapter(Context mContext, ArrayList<String> mData) {
        this.mData = new ArrayList<>();
        this.mContext = mContext;
        // Keeps the caller's list itself instead of the empty one made above. A later setData
        // therefore clears and refills the caller's list.
        this.mData = mData;
    }

    public SimpleViewPagerAdapter(Context mContext) {
        this.mData = new ArrayList<>();
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        // Each page start triggers a new image load for that position's URL.
        ImageLoader.with(mContext).load(mData.get(position)).into(photoView);
        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                if (onPhotoViewClickListener != null) {
                    onPhotoViewClickListener.onPhotoClick();
                }
            }
        });
        // Each page fills the whole pager.
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setData(ArrayList<String> list) {
        if (list == null) {
            return;
        }
        // When the same list object is passed in, clearing it first would empty it before the
        // copy, so only the notification runs.
        if (list != mData) {
            mData.clear();
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnPhotoViewClickListener(OnPhotoViewClickListener onPhotoViewClickListener) {
        this.onPhotoViewClickListener = onPhotoViewClickListener;
    }

    public interface OnPhotoViewClickListener {
        void onPhotoClick();
    }
}
