package com.dravator.yuncai.mvp.model.entity.material;

/**
 * Holds a Url string with High and Wide integers. Url starts empty, which
 * MaterialDetailEntity.getVideoFirstImgUrl treats as unset and replaces with the video URL.
 */
public class VideoImgUrl {

    /**
     * Url :
     * High : 0
     * Wide : 0
     */

    private String Url = "";
    private int High;
    private int Wide;

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public int getHigh() {
        return High;
    }

    public void setHigh(int high) {
        High = high;
    }

    public int getWide() {
        return Wide;
    }

    public void setWide(int wide) {
        Wide = wide;
    }
}
