/*
 * Keeps a colour and a fixed stroke width, and builds a new background drawable only when update()
 * is called.
 */
package com.dravator.rmtnews.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

/**
 * LinearLayout framed by a thin border. strokeColor(...) sets the border colour and update()
 * draws it, in the fluent style of TagTextView.
 */
public class TagLinearView extends LinearLayout {

    private int strokeColor = Color.TRANSPARENT;
    private final int strokeWidth;

    public TagLinearView(Context context) {
        this(context, null);
    }

    public TagLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 0.5dp rounded to pixels, but at least 1px: at density 0.75 it rounds to 0 and becomes 1,
        // at density 3 it gives 2.
        strokeWidth = Math.max(1, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f,
                context.getResources().getDisplayMetrics())));
    }

    public TagLinearView strokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    /**
     * strokeColor(...) has no visible effect until this runs. Each call replaces the whole
     * background with a transparent-filled frame.
     */
    public void update() {
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.TRANSPARENT);
        frame.setStroke(strokeWidth, strokeColor);
        setBackground(frame);
    }
}
