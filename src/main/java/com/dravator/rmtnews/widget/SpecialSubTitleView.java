package com.dravator.rmtnews.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.rmtnews.RMTNewsConfigure;
import com.dravator.rmtnews.activity.ThemeMoreListActivity;
import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.rmtnews.model.entity.ThemeSectionEntity;

/**
 * Floating section title over a topic list: a bar in the app colour, the section name and a
 * "more" link that opens the section's full list. SpecialSubTopDecoration shows it, moves it and
 * reports which section is at the top through the DataCallback; the owner then sets the title and
 * the "more" target. Starts invisible.
 */
public class SpecialSubTitleView extends LinearLayout {

    private TextView tvSubTitle;
    private TextView tvMore;
    private SimpleNews moreClickData;
    private DataCallback dataCallback;

    public SpecialSubTitleView(Context context) {
        this(context, null);
    }

    public SpecialSubTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        setVisibility(View.INVISIBLE);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        int appColor = RMTNewsConfigure.getAppColor();
        int padding = dp(10);
        setPadding(padding, padding, padding, padding);

        View bar = new View(context);
        bar.setBackgroundColor(appColor);
        LayoutParams barParams = new LayoutParams(dp(3), dp(16));
        barParams.rightMargin = dp(8);
        addView(bar, barParams);

        tvSubTitle = new TextView(context);
        tvSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvSubTitle.setTextColor(appColor);
        tvSubTitle.setSingleLine(true);
        tvSubTitle.setEllipsize(TextUtils.TruncateAt.END);
        addView(tvSubTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        tvMore = new TextView(context);
        tvMore.setText("更多");
        tvMore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvMore.setTextColor(appColor);
        tvMore.setOnClickListener(v -> openMore());
        addView(tvMore, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    /**
     * A section row carries its own id and title; a news row carries the id and name of its
     * section.
     */
    private void openMore() {
        if (moreClickData == null) {
            return;
        }
        long themeId;
        String themeName;
        if (moreClickData instanceof ThemeSectionEntity) {
            themeId = moreClickData.getId();
            themeName = moreClickData.getTitle();
        } else {
            themeId = moreClickData.getThemeId();
            themeName = moreClickData.getGroupName();
        }
        ThemeMoreListActivity.openMoreThemeNews(getContext(), themeId, themeName);
    }

    public void setDataCallback(DataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    public void setSubTitle(String subTitle) {
        tvSubTitle.setText(subTitle);
    }

    public void setMoreClickData(SimpleNews moreClickData) {
        this.moreClickData = moreClickData;
    }

    /**
     * Hides the "more" link for good (topics whose sections have no full list).
     */
    public void disableShowMore() {
        tvMore.setVisibility(View.GONE);
    }

    /**
     * Called by SpecialSubTopDecoration with the adapter position of the section now at the top.
     */
    void notifyDataChange(int adapterPosition) {
        if (dataCallback != null) {
            dataCallback.onDataChange(adapterPosition);
        }
    }

    public interface DataCallback {
        void onDataChange(int adapterPosition);
    }
}
