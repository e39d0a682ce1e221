/*
 * Holds counts of waiting, working and completed items plus a list of WorkMenuEntity menus, and
 * can be passed as a Parcelable or Serializable; UserEntity carries it. The three counts go out as
 * ints and the list through writeList, and the Parcel constructor reads them back in the same
 * order, so both sides must change together.
 */
package com.dravator.yuncai.mvp.model.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravator.yuncai.mvp.model.entity.home.WorkMenuEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorkingMenu implements Parcelable, Serializable {

    private int WaitingNum;
    private int WorkingNum;
    private int CompleteNum;

    private List<WorkMenuEntity> Menus;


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
        return Menus;
    }

    public void setMenus(List<WorkMenuEntity> menus) {
        Menus = menus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.WaitingNum);
        dest.writeInt(this.WorkingNum);
        dest.writeInt(this.CompleteNum);
        // writeList writes each element through writeValue, so every WorkMenuEntity must be a type
        // a Parcel can hold.
        dest.writeList(this.Menus);
    }

    public WorkingMenu() {
    }

    protected WorkingMenu(Parcel in) {
        this.WaitingNum = in.readInt();
        this.WorkingNum = in.readInt();
        this.CompleteNum = in.readInt();
        // A fresh ArrayList is created before readList fills it, so after unparceling Menus is an
        // empty list rather than null when nothing was written.
        this.Menus = new ArrayList<WorkMenuEntity>();
        // The class loader lets readList resolve WorkMenuEntity elements.
        in.readList(this.Menus, WorkMenuEntity.class.getClassLoader());
    }

    public static final Creator<WorkingMenu> CREATOR = new Creator<WorkingMenu>() {
        @Override
        public WorkingMenu createFromParcel(Parcel source) {
            return new WorkingMenu(source);
        }

        @Override
        public WorkingMenu[] newArray(int size) {
            return new WorkingMenu[size];
        }
    };
}
