/*
 * One image entry of a picture detail list: an Id, an ImgUrl that starts null, and a Meno that
 * starts as an empty string rather than null.
 */
package com.dravator.rmtnews.model.entity;

public class PictureDetailItem {

    private long Id;
    private String ImgUrl;
    private String Meno="";

    public long getId() {
        return Id;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }

    public String getMeno() {
        return Meno;
    }

    public void setMeno(String Meno) {
        this.Meno = Meno;
    }


}
