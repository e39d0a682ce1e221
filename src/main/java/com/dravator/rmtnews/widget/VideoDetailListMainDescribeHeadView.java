/*
 * Builds a padded white column with two texts in code and sets its own layout params, so it can be
 * added as a list header without any. setDateNotifiedUi fills both texts and decides whether the
 * description line shows.
 */
package com.dravator.rmtnews.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * First header of the video detail list: the video's title and, below it, its description.
 */
public class VideoDetailListMainDescribeHeadView extends LinearLayout {

    private final TextView tvTitle;
    private final TextView tvMeno;

    public VideoDetailListMainDescribeHeadView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);
        // Full width and wrapped height apply whenever a parent adds this view without giving
        // params of its own.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setTextColor(Color.parseColor("#222222"));
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        addView(tvTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        tvMeno = new TextView(context);
        tvMeno.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvMeno.setTextColor(Color.parseColor("#666666"));
        // Adds 3dp between description lines on top of the normal line height.
        tvMeno.setLineSpacing(dp(3), 1f);
        LayoutParams menoParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        menoParams.topMargin = dp(8);
        addView(tvMeno, menoParams);
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    /**
     * Shows the title and description; an empty description hides its line.
     */
    public void setDateNotifiedUi(String title, String meno) {
        tvTitle.setText(title);
        // isEmpty treats null and "" alike, so both hide the line. A description of only spaces
        // still shows as a blank line. A null title simply clears the title text.
        if (TextUtils.isEmpty(meno)) {
            tvMeno.setVisibility(View.GONE);
        } else {
            tvMeno.setVisibility(View.VISIBLE);
            tvMeno.setText(meno);
        }
    }
}
