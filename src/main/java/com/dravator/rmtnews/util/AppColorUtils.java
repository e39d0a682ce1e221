/*
 * Builds background drawables in code: state-list selectors whose pressed look comes from a base
 * color, plain or bordered rounded rectangles, and top-to-bottom gradients. It also tints vector
 * icons on an ImageView at runtime. The three selector builders share one state table. A view that
 * is pressed, or both enabled and focused, shows the pressed drawable, while a view that is only
 * enabled shows the normal one. The string-color builders swallow every exception, so a color
 * string that cannot be parsed gives back a selector with no states.
 */
package com.dravator.rmtnews.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.widget.ImageView;

import com.dravator.rmtnews.RMTNewsConfigure;
import com.dravator.xinhuasdk.utils.DeviceUtils;

public class AppColorUtils {

    /**
     * Expects a "#RRGGBB" string, and characters 1 to 6 are read as the red, green and blue pairs.
     * For "#3366CC" the channels 51, 102 and 204 become 40, 81 and 163, because the 0.8 scale is
     * truncated (51 × 0.8 = 40.8 → 40).
     */
    public static StateListDrawable newSelector(Context context, String color) {
        StateListDrawable bg = new StateListDrawable();
        Drawable normal;
        Drawable pressed;

        try {
            normal = new ColorDrawable(Color.parseColor(color));
            String r = color.substring(1, 3);
            String g = color.substring(3, 5);
            String b = color.substring(5, 7);

            // Each scaled channel is at most 204 (255 × 0.8), so the values passed to Color.rgb
            // stay within 0–255.
            int darkRed = (int) (Integer.parseInt(r, 16) * 0.8);
            int darkGreen = (int) (Integer.parseInt(g, 16) * 0.8);
            int darkBlue = (int) (Integer.parseInt(b, 16) * 0.8);
            // Pressed state uses a darker (80%) version of the color.
            pressed = new ColorDrawable(Color.rgb(darkRed % 256, darkGreen % 256, darkBlue % 256));

            // StateListDrawable uses the first entry whose states all match. The pressed and
            // focused entries must therefore come before the plain enabled entry, or they would
            // never be reached. The empty set at the end matches any state and acts as the
            // fallback.
            bg.addState(new int[]{android.R.attr.state_pressed,
                    android.R.attr.state_enabled}, pressed);
            bg.addState(new int[]{android.R.attr.state_enabled,
                    android.R.attr.state_focused}, pressed);
            bg.addState(new int[]{android.R.attr.state_enabled}, normal);
            bg.addState(new int[]{android.R.attr.state_focused}, pressed);
            bg.addState(new int[]{android.R.attr.state_window_focused}, normal);
            bg.addState(new int[]{}, normal);
        } catch (Exception e) {
        }

        return bg;
    }

    /**
     * Uses the same color parsing and state table as newSelector, but both states are
     * GradientDrawables with the given corner radius. The radius is given in dp and converted to
     * pixels once, then used for both states.
     */
    public static StateListDrawable newSelectorByGradient(Context context, String color, float radiu) {
        StateListDrawable bg = new StateListDrawable();
        Drawable normal;
        Drawable pressed;
        float radius = DeviceUtils.dpToPixel(context, radiu);


        try {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(radius);
            drawable.setColor(Color.parseColor(color));
            normal = drawable;
            String r = color.substring(1, 3);
            String g = color.substring(3, 5);
            String b = color.substring(5, 7);

            int darkRed = (int) (Integer.parseInt(r, 16) * 0.8);
            int darkGreen = (int) (Integer.parseInt(g, 16) * 0.8);
            int darkBlue = (int) (Integer.parseInt(b, 16) * 0.8);
            // Pressed state uses a darker (80%) version of the color.

            GradientDrawable drawable1 = new GradientDrawable();
            drawable1.setCornerRadius(radius);
            drawable1.setColor(Color.rgb(darkRed % 256, darkGreen % 256, darkBlue % 256));
            pressed = drawable1;

            bg.addState(new int[]{android.R.attr.state_pressed,
                    android.R.attr.state_enabled}, pressed);
            bg.addState(new int[]{android.R.attr.state_enabled,
                    android.R.attr.state_focused}, pressed);
            bg.addState(new int[]{android.R.attr.state_enabled}, normal);
            bg.addState(new int[]{android.R.attr.state_focused}, pressed);
            bg.addState(new int[]{android.R.attr.state_window_focused}, normal);
            bg.addState(new int[]{}, normal);

        } catch (Exception e) {
        }

        return bg;
    }

    /**
     * Unlike the string overload, this one does not darken the color. The normal state adds a 1 dp
     * stroke in RMTNewsConfigure's app color, and the pressed state has the same fill with no
     * stroke, so pressing only removes the border.
     */
    public static StateListDrawable newSelectorByGradient(Context context, int color, float radiu) {
        StateListDrawable bg = new StateListDrawable();
        Drawable normal;
        Drawable pressed;
        float radius = DeviceUtils.dpToPixel(context, radiu);


        try {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setStroke((int) DeviceUtils.dpToPixel(context, 1), RMTNewsConfigure.getAppColor());
            drawable.setCornerRadius(radius);
            drawable.setColor(color);
            normal = drawable;

            GradientDrawable drawable1 = new GradientDrawable();
            drawable1.setCornerRadius(radius);
            drawable1.setColor(color);
            pressed = drawable1;

            bg.addState(new int[]{android.R.attr.state_pressed,
                    android.R.attr.state_enabled}, pressed);
            bg.addState(new int[]{android.R.attr.state_enabled,
                    android.R.attr.state_focused}, pressed);
            bg.addState(new int[]{android.R.attr.state_enabled}, normal);
            bg.addState(new int[]{android.R.attr.state_focused}, pressed);
            bg.addState(new int[]{android.R.attr.state_window_focused}, normal);
            bg.addState(new int[]{}, normal);

        } catch (Exception e) {
        }

        return bg;
    }


    /**
     * 动态设置矢量图颜色
     */

    public static void setVectorColor(ImageView imageView, @ColorInt int color) {
        // On API 21 and above, only a platform VectorDrawable or a VectorDrawableCompat is tinted,
        // and any other drawable is left unchanged. Below 21 the drawable is cast without a check,
        // so it must be a VectorDrawableCompat.
        if (Build.VERSION.SDK_INT >= 21) {
            if (imageView.getDrawable() instanceof VectorDrawable) {
                VectorDrawable vectorDrawable = (VectorDrawable) imageView.getDrawable();
                vectorDrawable.setTint(color);
            } else if (imageView.getDrawable() instanceof VectorDrawableCompat) {
                VectorDrawableCompat vectorDrawableCompat = (VectorDrawableCompat) imageView.getDrawable();
                vectorDrawableCompat.setTint(color);
            }
        } else {
            VectorDrawableCompat vectorDrawableCompat = (VectorDrawableCompat) imageView.getDrawable();
            vectorDrawableCompat.setTint(color);
        }
    }


    /**
     * 动态背景radius和颜色
     */

    public static GradientDrawable setGradientDrawable(int radius, int color) {
        // The radius is in pixels and goes straight to setCornerRadius, with no dp conversion as
        // in the selector builders.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }


    /**
     * 动态背景radius和颜色, 边框颜色
     *
     * @param enterColor
     * @param exitColor
     */

    public static GradientDrawable setGradientDrawable(int radius, int enterColor, int borderWidth, int exitColor) {
        // enterColor fills the shape, and exitColor draws a border that is borderWidth pixels
        // wide.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(enterColor);
        drawable.setStroke(borderWidth, exitColor);
        return drawable;
    }


    /**
     * 动态背景四个角的radius和渐变的颜色
     */

    public static GradientDrawable setGradientDrawable(float[] borderRadius, int[] color) {
        // The colors are spaced evenly from top to bottom. setCornerRadii takes eight values: an x
        // and a y radius for each corner, starting at top-left and going clockwise.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, color);
        drawable.setCornerRadii(borderRadius);
        return drawable;
    }
}
