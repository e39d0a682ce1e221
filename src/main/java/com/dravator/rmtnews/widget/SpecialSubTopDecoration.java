package com.dravator.rmtnews.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.rmtnews.model.entity.ThemeSectionEntity;

import java.util.List;

/**
 * Drives a SpecialSubTitleView laid over the top of a topic list. After every draw it finds the
 * section (ThemeSectionEntity row) that the top visible row belongs to: the view is shown for it
 * and the section's adapter position (headers included) is reported through the view's
 * DataCallback whenever it changes. When the next section's row reaches the floating title, the
 * title is pushed up with it. Above the first section (list headers, or rows with no section) the
 * view is hidden.
 */
public class SpecialSubTopDecoration extends RecyclerView.ItemDecoration {

    private final SpecialSubTitleView subTitleView;
    private Object reportedSection;
    private int reportedPosition = RecyclerView.NO_POSITION;

    public SpecialSubTopDecoration(Context context, SpecialSubTitleView subTitleView) {
        this.subTitleView = subTitleView;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (subTitleView == null) {
            return;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (!(adapter instanceof BaseQuickAdapter) || !(layoutManager instanceof LinearLayoutManager)
                || parent.getChildCount() == 0) {
            update(null, null, RecyclerView.NO_POSITION);
            return;
        }
        BaseQuickAdapter quickAdapter = (BaseQuickAdapter) adapter;
        List data = quickAdapter.getData();
        int headerCount = quickAdapter.getHeaderLayoutCount();
        int firstPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        int dataIndex = firstPosition - headerCount;
        if (firstPosition == RecyclerView.NO_POSITION || dataIndex < 0 || dataIndex >= data.size()) {
            update(null, null, RecyclerView.NO_POSITION);
            return;
        }
        int sectionIndex = -1;
        for (int i = dataIndex; i >= 0; i--) {
            if (data.get(i) instanceof ThemeSectionEntity) {
                sectionIndex = i;
                break;
            }
        }
        if (sectionIndex < 0) {
            update(null, null, RecyclerView.NO_POSITION);
            return;
        }
        update(quickAdapter, data.get(sectionIndex), sectionIndex + headerCount);
        subTitleView.setTranslationY(pushOffset(parent, data, headerCount, firstPosition));
    }

    /**
     * Negative offset by which the next section row, while it overlaps the title, pushes it up.
     */
    private float pushOffset(RecyclerView parent, List data, int headerCount, int firstPosition) {
        int titleHeight = subTitleView.getHeight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            int index = position - headerCount;
            if (position <= firstPosition || index < 0 || index >= data.size()) {
                continue;
            }
            if (child.getTop() >= titleHeight) {
                break;
            }
            if (data.get(index) instanceof ThemeSectionEntity) {
                return child.getTop() - titleHeight;
            }
        }
        return 0;
    }

    private void update(BaseQuickAdapter adapter, Object section, int position) {
        if (section == reportedSection && position == reportedPosition) {
            return;
        }
        reportedSection = section;
        reportedPosition = position;
        // Views are changed after this draw pass, not in the middle of it.
        subTitleView.post(() -> {
            if (section == null) {
                subTitleView.setTranslationY(0);
                subTitleView.setVisibility(View.INVISIBLE);
            } else if (isStill(adapter, section, position)) {
                subTitleView.setVisibility(View.VISIBLE);
                subTitleView.notifyDataChange(position);
            }
        });
    }

    /**
     * Whether the section still sits at that position (the data may have been replaced since).
     */
    private static boolean isStill(BaseQuickAdapter adapter, Object section, int position) {
        List data = adapter.getData();
        int index = position - adapter.getHeaderLayoutCount();
        return index >= 0 && index < data.size() && data.get(index) == section;
    }
}
