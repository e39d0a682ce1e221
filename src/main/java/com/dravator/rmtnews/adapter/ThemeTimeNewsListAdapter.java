/*
 * Shows news items on a timeline. Each item layout from the superclass is nested inside a parent
 * layout that carries a time label and a top marker, and the marker is visible only on the first
 * data row. The constructor recomputes the inherited width fields from a screen width narrowed by
 * 30dp. The adapter also tells FlexibleDividerDecoration to use one fixed, thin divider size.
 */
package com.dravator.rmtnews.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.dravator.rmtnews.R;
import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.utils.UiUtils;

public class ThemeTimeNewsListAdapter extends NewsListAdapter implements FlexibleDividerDecoration.SizeProvider {


    public ThemeTimeNewsListAdapter(Context context) {
        super(context);
        // Every width below is derived from this narrowed value, so these inherited fields follow
        // the timeline's narrower content area.
        screenWidth = UiUtils.getScreenWidth(context) - DensityUtil.dp2px(30);
        // Removes two item paddings and two 5dp gaps, then splits the rest three ways. For
        // example, with 1050px, 30px padding and 15px gaps: (1050 - 60 - 30) / 3 = 320px per
        // image.
        atlasWidth = (screenWidth - 2 * context.getResources().getDimension(R.dimen.listitem_padding) - 2 * UiUtils.dip2px(context, 5)) / 3f;
        videoWidth = screenWidth - 2 * context.getResources().getDimension(R.dimen.listitem_padding);
        // Subtracts a single padding only, unlike the video width above.
        thirdWidth = screenWidth - context.getResources().getDimension(R.dimen.listitem_padding);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleNews item) {
        super.convert(helper, item);
        TextView tvParentTime = helper.getView(R.id.tvParentTime);
        tvParentTime.setText(item.getTimeaxis());
        // Layout position minus the header count gives the data index, and only index 0 shows the
        // marker. Both branches set visibility because rows are recycled.
        if (helper.getLayoutPosition() - getHeaderLayoutCount() == 0)
            helper.getView(R.id.ivTopicLiftTop).setVisibility(View.VISIBLE);
        else
            helper.getView(R.id.ivTopicLiftTop).setVisibility(View.GONE);
    }

    @Override
    public int dividerSize(int position, RecyclerView parent) {
        // The same width is used at every position: 0.5dp converted to pixels and truncated by the
        // cast, so 1.5px becomes 1.
        return (int) DeviceUtils.dpToPixel(mContext, 0.5f);
    }

    @Override
    protected View getItemView(@LayoutRes int layoutResId, ViewGroup parent) {
        // Both layouts are inflated with parent supplying layout params but are not attached to
        // it. The child goes into the RelativeLayout, and the outer view is returned so that
        // helper.getView finds tvParentTime and the child's views alike.
        View view = mLayoutInflater.inflate(R.layout.list_topic_time_news_parent, parent, false);
        View child = mLayoutInflater.inflate(layoutResId, parent, false);
        RelativeLayout parentView = view.findViewById(R.id.parent);
        parentView.addView(child);
        return view;
    }
}
