/*
 * Carries a further page of a theme: Focus carousel items and Contents news items, each null until
 * its setter is called.
 */
package com.dravator.rmtnews.model.entity;

import java.util.List;

public class ThemeMoreInfoData {

    public List<CarouselNews> getFocus() {
        return Focus;
    }

    public void setFocus(List<CarouselNews> focus) {
        Focus = focus;
    }

    public List<SimpleNews> getContents() {
        return Contents;
    }

    public void setContents(List<SimpleNews> contents) {
        Contents = contents;
    }

    private List<CarouselNews> Focus  ;
    private List<SimpleNews> Contents ;

}
