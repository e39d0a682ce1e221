package com.dravator.rmtnews.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public class ColorUtil {

    public static  String getStringColorByRes(Context context, int resColor){
        return getStringColorByInt(ContextCompat.getColor(context,resColor));
    }

    /**
     * Drops the alpha byte, e.g. 0xFF3366CC becomes "#3366cc". The result always has six
     * hex digits, whatever the alpha.
     */
    public static String getStringColorByInt(int color) {
        return "#"+String.format("%06x", color & 0xFFFFFF);
    }
}
