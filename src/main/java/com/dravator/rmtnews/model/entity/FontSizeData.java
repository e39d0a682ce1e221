/*
 * Pairs a display label with an int font level. The six level constants run from 0 to 5, and each
 * has a label constant with a matching name.
 */
package com.dravator.rmtnews.model.entity;

public class FontSizeData {

    /**
     * The levels are consecutive from 0, so SIZE_FONT_LARGEST, at 5, is the highest and there are
     * six levels in all.
     */
    public static final int SIZE_FONT_SMALLER = 0;

    public static final int SIZE_FONT_SMALL = 1;

    public static final int SIZE_FONT_NORMAL = 2;

    public static final int SIZE_FONT_LARGE = 3;

    public static final int SIZE_FONT_LARGER = 4;
    
    public static final int SIZE_FONT_LARGEST = 5;
    
    public static final String SIZE_FONT_SMALLER_KEY = "小";
    
    public static final String SIZE_FONT_SMALL_KEY = "中";
    
    public static final String SIZE_FONT_NORMAL_KEY = "大";
    
    public static final String SIZE_FONT_LARGE_KEY = "超大";
    
    public static final String SIZE_FONT_LARGER_KEY = "巨大";
    
    public static final String SIZE_FONT_LARGEST_KEY = "极大";
    
    private String fontSizeKey;
    private int fontSizeValue;
    /**
     * Stores both values unchecked, so a label and a level need not belong together; for example,
     * ("小", 5) is accepted.
     */
    public FontSizeData(String fontSizeKey, int fontSizeValue) {
        this.fontSizeKey = fontSizeKey;
        this.fontSizeValue = fontSizeValue;
    }
    public String getFontSizeKey() {
        return fontSizeKey;
    }
    public void setFontSizeKey(String fontSizeKey) {
        this.fontSizeKey = fontSizeKey;
    }
    public int getFontSizeValue() {
        return fontSizeValue;
    }
    public void setFontSizeValue(int fontSizeValue) {
        this.fontSizeValue = fontSizeValue;
    }
    
}
