/*
 * Holds three task counts (waiting, working and complete) and the list of work menu entries. The
 * counts are ints, so a missing value reads as 0. The getter and setter store and return the menus
 * list object itself, and it can be null.
 */
package com.dravator.yuncai.mvp.model.entity.home;

import java.util.List;

public class WorkEntity {

    /**
     * WaitingNum : 30
     * WorkingNum : 10
     * CompleteNum : 40
     * menus : [{"Id":1,"Title":"桥梁上报","ImgUrl":"","Meno":"a,b","PageCode":"27","Permissions":[{"Id":18,"UserInfoId":126,"AppID":1,"PageCode":"27","Permission1":"a","Permission2":"b","Permission3":"c","Permission4":"d","Permission5":"e"}]}]
     */

    private int WaitingNum;
    private int WorkingNum;
    private int CompleteNum;
    /**
     * Unlike the capitalised fields, this one is lower case, matching the lower-case menus key in
     * the sample above.
     */
    private List<WorkMenuEntity> menus;

    public int getWaitingNum() {
        return WaitingNum;
    }

    public void setWaitingNum(int waitingNum) {
        WaitingNum = waitingNum;
    }

    public int getWorkingNum() {
        return WorkingNum;
    }

    public void setWorkingNum(int workingNum) {
        WorkingNum = workingNum;
    }

    public int getCompleteNum() {
        return CompleteNum;
    }

    public void setCompleteNum(int completeNum) {
        CompleteNum = completeNum;
    }

    public List<WorkMenuEntity> getMenus() {
        return menus;
    }

    public void setMenus(List<WorkMenuEntity> menus) {
        this.menus = menus;
    }
}
