package com.dravator.rmtnews.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public class ColorUtil {

    public static  String getStringColorByRes(Context context, int resColor){
        return getStringColorByInt(ContextCompat.getColor(context,resColor));
    }

    /**
     * Drops the alpha byte, e.g. 0xFF3366CC becomes "#3366cc". This assumes alpha is at least
     * 0x10, so the hex string has eight digits.
     */
    public static String getStringColorByInt(int tioColor) {
        return "#"+Integer.toHexString(tioColor).substring(2);
    }
}
