/*
 * Holds one operation log entry, with avatar, name, operation type, time, message and remarks, and
 * moves it through Android Parcels. The parcel constructor and writeToParcel must list the six
 * fields in the same order and with the same types. No public constructor is declared; within the
 * class, instances come from CREATOR through the protected parcel constructor.
 */
package com.dravator.yuncai.mvp.model.entity.work;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskHistoryListData implements Parcelable {

    private String Avatar;
    private String Name;
    private int OperateType;
    private String OperateTime;
    private String OperateMessage;
    private String OperateRemarks;

    /**
     * Reads in exactly the order writeToParcel writes: two strings, one int, then three strings;
     * any mismatch shifts every later field.
     */
    protected TaskHistoryListData(Parcel in) {
        Avatar = in.readString();
        Name = in.readString();
        OperateType = in.readInt();
        OperateTime = in.readString();
        OperateMessage = in.readString();
        OperateRemarks = in.readString();
    }


    public String getOperateRemarks() {
        return OperateRemarks;
    }

    public void setOperateRemarks(String operateRemarks) {
        OperateRemarks = operateRemarks;
    }

    public String getOperateMessage() {
        return OperateMessage;
    }

    public void setOperateMessage(String operateMessage) {
        OperateMessage = operateMessage;
    }

    public static final Creator<TaskHistoryListData> CREATOR = new Creator<TaskHistoryListData>() {
        @Override
        public TaskHistoryListData createFromParcel(Parcel in) {
            return new TaskHistoryListData(in);
        }

        @Override
        public TaskHistoryListData[] newArray(int size) {
            return new TaskHistoryListData[size];
        }
    };

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getOperateType() {
        return OperateType;
    }

    public void setOperateType(int operateType) {
        OperateType = operateType;
    }

    public String getOperateTime() {
        return OperateTime;
    }

    public void setOperateTime(String operateTime) {
        OperateTime = operateTime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings and an int are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be added here and in the parcel constructor at the same position, or
        // older entries will be read wrongly.
        dest.writeString(Avatar);
        dest.writeString(Name);
        dest.writeInt(OperateType);
        dest.writeString(OperateTime);
        dest.writeString(OperateMessage);
        dest.writeString(OperateRemarks);
    }

}
