/*
 * The ratio is kept in two float fields, filled from XML text or from the setters. onMeasure lets
 * the ImageView measure first, then replaces only the height.
 */
package com.dravator.rmtnews.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView whose height follows its measured width by widthRatio:heightRatio (e.g. 3:1 gives a
 * height of a third of the width). The ratio comes from setWidthRatio/setHeightRatio or from the
 * XML attributes widthRatio/heightRatio; while either is 0 the view measures like an ImageView.
 */
public class AspectRatioImageView extends AppCompatImageView {

    private float widthRatio;
    private float heightRatio;

    /**
     * Built from code, so both ratios stay 0 until the setters are called.
     */
    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readRatio(attrs);
    }

    /**
     * Attributes are matched by name and their values parsed as plain numbers. A resource
     * reference or any other non-numeric value becomes 0, which leaves measuring to the ImageView.
     */
    private void readRatio(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("widthRatio".equals(name)) {
                widthRatio = parse(attrs.getAttributeValue(i));
            } else if ("heightRatio".equals(name)) {
                heightRatio = parse(attrs.getAttributeValue(i));
            }
        }
    }

    private static float parse(String value) {
        try {
            return value == null ? 0 : Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setWidthRatio(float widthRatio) {
        // Equal values return early, so no needless layout pass is requested.
        if (this.widthRatio != widthRatio) {
            this.widthRatio = widthRatio;
            requestLayout();
        }
    }

    public void setHeightRatio(float heightRatio) {
        if (this.heightRatio != heightRatio) {
            this.heightRatio = heightRatio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (widthRatio > 0 && heightRatio > 0) {
            int width = getMeasuredWidth();
            // For example, a width of 300 with 3:1 gives round(300 * 1 / 3) = 100. The height spec
            // is ignored here, so the view can be taller than its parent offered.
            int height = Math.round(width * heightRatio / widthRatio);
            setMeasuredDimension(width, height);
        }
    }
}
