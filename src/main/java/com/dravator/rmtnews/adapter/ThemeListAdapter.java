/*
 * Adds a theme section header row type to the news list adapter. Rows of that type bind a title
 * and an optional "more" link, and every other row uses NewsListAdapter's binding. As a
 * SizeProvider it gives the divider decoration the same 0.5 dp thickness at every position.
 */
package com.dravator.rmtnews.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dravator.rmtnews.R;
import com.dravator.rmtnews.RMTNewsConfigure;
import com.dravator.rmtnews.activity.ThemeMoreListActivity;
import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.rmtnews.model.entity.ThemeSectionEntity;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.utils.DeviceUtils;

public class ThemeListAdapter extends NewsListAdapter implements FlexibleDividerDecoration.SizeProvider {


    /**
     * Controls whether section headers show the "more" link; the default is true.
     */
    private boolean showMore = true;


    @Override
    public int dividerSize(int position, RecyclerView recyclerView) {
        // The pixel value is truncated by the int cast, so any result under 1 px becomes 0.
        return (int) DeviceUtils.dpToPixel(mContext, 0.5F);
    }

    public ThemeListAdapter(Context mContext) {
        this(mContext, true);
    }

    public ThemeListAdapter(Context mContext, boolean showMore) {
        super(mContext);
        this.showMore = showMore;
        // Registers the header layout for the section view type, so rows of that type inflate
        // stick_header_rat_layout.
        addItemType(SimpleNews.LISTITEM_THEME_SECTION, R.layout.stick_header_rat_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SimpleNews item) {
        // Section rows must hold a ThemeSectionEntity; any other item of that type would fail the
        // cast.
        if (helper.getItemViewType() != SimpleNews.LISTITEM_THEME_SECTION) {
            super.convert(helper, item);
        } else {
            bindThemeSection(helper, (ThemeSectionEntity) item);
        }
    }

    private void bindThemeSection(BaseViewHolder baseViewHolder, final ThemeSectionEntity themeSectionEntity) {
        final RelativeLayout mStickyLl = (RelativeLayout) baseViewHolder.getView(R.id.sticky_container);
        mStickyLl.setClickable(true);
        final TextView mStickyTv = (TextView) baseViewHolder.getView(R.id.tv_sticky_header_view);
        final TextView mStickyFooter = (TextView) baseViewHolder.getView(R.id.tv_sticky_header_more);
        mStickyFooter.setTextColor(RMTNewsConfigure.getAppColor());
        mStickyLl.setVisibility(View.VISIBLE);
        mStickyTv.setVisibility(View.VISIBLE);
        if (isShowMore()) {
            mStickyFooter.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the link's space, so the header layout does not
            // shift.
            mStickyFooter.setVisibility(View.INVISIBLE);
        }

        mStickyTv.setText(themeSectionEntity.getTitle());
        // The title uses the inherited appColor field, while the footer above reads
        // RMTNewsConfigure.getAppColor() directly.
        mStickyTv.setTextColor(appColor);

        mStickyFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full list for this section using its id and title.
                ThemeMoreListActivity.openMoreThemeNews(mContext, themeSectionEntity.getId(), themeSectionEntity.getTitle());
            }

        });
    }

    public boolean isShowMore() {
        return showMore;
    }

    /**
     * Takes effect only on headers bound afterwards; no refresh is triggered.
     */
    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }
}
