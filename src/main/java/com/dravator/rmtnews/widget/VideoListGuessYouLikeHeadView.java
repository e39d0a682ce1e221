package com.dravator.rmtnews.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.rmtnews.RMTNewsConfigure;

/**
 * Header above the related videos of the video detail list: "猜你喜欢" after a bar in the app
 * colour.
 */
public class VideoListGuessYouLikeHeadView extends LinearLayout {

    public VideoListGuessYouLikeHeadView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padding = dp(12);
        setPadding(padding, padding, padding, dp(6));
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        View bar = new View(context);
        bar.setBackgroundColor(RMTNewsConfigure.getAppColor());
        LayoutParams barParams = new LayoutParams(dp(3), dp(16));
        barParams.rightMargin = dp(8);
        addView(bar, barParams);

        TextView title = new TextView(context);
        title.setText("猜你喜欢");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(Color.parseColor("#222222"));
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
