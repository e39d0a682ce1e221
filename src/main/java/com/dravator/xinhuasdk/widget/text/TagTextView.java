/*
 * Stores style values through chained setters and applies them only in update(), which sets the
 * text color and builds a new GradientDrawable background. Changes made after that stay invisible
 * until update() runs again. The constructor's defaults are the current text color, a stroke of
 * about 1dp but at least 1px, a 2dp radius, and transparent fill and stroke.
 */
package com.dravator.xinhuasdk.widget.text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 标签样式的 TextView: 文字颜色, 描边, 填充色, 圆角
 * <p>
 * 链式设置后调用 {@link #update()} 生效, 如
 * {@code tag.textColor(c).strokeColor(c).radius(r).strokeWidth(w).update()}.
 * 未设置的描边宽度为 1dp, 圆角为 2dp, 填充和描边颜色为透明.
 */
public class TagTextView extends TextView {
    private int mTextColor;
    private int mStrokeColor = Color.TRANSPARENT;
    private int mSolidColor = Color.TRANSPARENT;
    private int mRadius;
    private int mStrokeWidth;

    public TagTextView(Context context) {
        this(context, null);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        // Passes textViewStyle as the default style, so the theme's TextView styling still
        // applies; 0 would drop it.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mTextColor = getCurrentTextColor();
        // 1dp rounded to the nearest pixel with a floor of 1px, e.g. density 3 gives 3px and
        // density 0.4 gives 1px.
        mStrokeWidth = Math.max(1, (int) (density + 0.5f));
        // 2dp rounded, e.g. density 1.5 gives 3.5, which becomes 3.
        mRadius = (int) (2 * density + 0.5f);
    }

    public TagTextView textColor(@ColorInt int color) {
        mTextColor = color;
        return this;
    }

    public TagTextView strokeColor(@ColorInt int color) {
        mStrokeColor = color;
        return this;
    }

    public TagTextView solidColor(@ColorInt int color) {
        mSolidColor = color;
        return this;
    }

    /**
     * 圆角半径, px
     */
    public TagTextView radius(int radius) {
        mRadius = radius;
        return this;
    }

    /**
     * 描边宽度, px
     */
    public TagTextView strokeWidth(int strokeWidth) {
        mStrokeWidth = strokeWidth;
        return this;
    }

    /**
     * 应用上面设置的样式
     */
    public void update() {
        // The text color is set here too, so textColor() has no effect until update().
        setTextColor(mTextColor);
        // A new drawable on each call, so nothing is shared with earlier backgrounds or other
        // views.
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(mSolidColor);
        background.setCornerRadius(mRadius);
        // A stroke width of 0 draws no visible border.
        background.setStroke(mStrokeWidth, mStrokeColor);
        setBackground(background);
    }
}
