/*
 * Pairs one SimpleNews detail with an ArrayList of LiveBean playbill entries. Both start null, and
 * the getter hands back the stored list itself, so edits to it show here.
 */
package com.dravator.rmtnews.model.entity;

import java.util.ArrayList;

public class LiveDetailEntity {

    private SimpleNews Detail;
    private ArrayList<LiveBean> PlaybillList;

    public SimpleNews getDetail() {
        return Detail;
    }

    public void setDetail(SimpleNews detail) {
        Detail = detail;
    }

    public ArrayList<LiveBean> getPlaybillList() {
        return PlaybillList;
    }

    public void setPlaybillList(ArrayList<LiveBean> playbillList) {
        PlaybillList = playbillList;
    }
}
