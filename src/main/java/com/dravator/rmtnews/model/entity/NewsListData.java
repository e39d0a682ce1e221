/*
 * Bundles the sections of one news list: carousel items, plain SimpleNews contents, module groups,
 * an advert box and a content-count record. Every field starts null and has only a bare getter and
 * setter. A section that was never set therefore reads as null, not as an empty list.
 */
package com.dravator.rmtnews.model.entity;

import java.util.List;

public class NewsListData {
    /**
     * 轮播图
     */
    private List<CarouselNews> Focus;
    /**
     * 新闻
     */
    private List<SimpleNews> Contents;
    /**
     * Recommend uses CarouselNews like Focus, not SimpleNews like Contents, so items from these
     * lists are not interchangeable without conversion.
     */
    private List<CarouselNews> Recommend;
    /**
     * 模块数据
     */
    private List<ModilarItemData> ModilarData;
    private AdvertBoxParam AdvertBoxData;

    private ContentNumData MyContentNumData;

    public ContentNumData getMyContentNumData() {
        return MyContentNumData;
    }

    public void setMyContentNumData(ContentNumData myContentNumData) {
        MyContentNumData = myContentNumData;
    }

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

    public List<CarouselNews> getRecommend() {
        return Recommend;
    }

    public void setRecommend(List<CarouselNews> recommend) {
        Recommend = recommend;
    }

    public List<ModilarItemData> getModilarData() {
        return ModilarData;
    }

    public void setModilarData(List<ModilarItemData> modilarData) {
        ModilarData = modilarData;
    }

    public AdvertBoxParam getAdvertBoxData() {
        return AdvertBoxData;
    }

    public void setAdvertBoxData(AdvertBoxParam advertBoxData) {
        AdvertBoxData = advertBoxData;
    }
}
