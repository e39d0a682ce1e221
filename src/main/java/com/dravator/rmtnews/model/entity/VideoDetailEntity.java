/*
 * Holds a video page: the main Detail item, related SimpleNews items in Relateds and
 * SubVideoEntity parts in Videos; each is null until set, and the getters return the stored
 * reference.
 */
package com.dravator.rmtnews.model.entity;

import java.util.List;

public class VideoDetailEntity {



    private SimpleNews Detail ;
    private List<SimpleNews> Relateds ;
    private List<SubVideoEntity> Videos ;

    public SimpleNews getDetail() {
        return Detail;
    }

    public void setDetail(SimpleNews detail) {
        Detail = detail;
    }

    public List<SimpleNews> getRelateds() {
        return Relateds;
    }

    public void setRelateds(List<SimpleNews> relateds) {
        Relateds = relateds;
    }

    public List<SubVideoEntity> getVideos() {
        return Videos;
    }

    public void setVideos(List<SubVideoEntity> videos) {
        Videos = videos;
    }
}
