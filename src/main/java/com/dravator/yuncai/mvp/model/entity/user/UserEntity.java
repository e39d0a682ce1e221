/*
 * Holds a user's account and work profile and can cross component boundaries either as a
 * Parcelable or as a Serializable. The IUser methods are thin views onto the same fields, so a
 * change to Id, Avatar, Name or WorkAddress shows through both the getters and the interface. A
 * nested WorkingMenu travels inside the same Parcel.
 */
package com.dravator.yuncai.mvp.model.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class UserEntity implements IUser, Serializable {

    private long Id;
    private String AdminAccount;
    private String AdmMobile;
    private String Name;
    private String Avatar;
    private int AppId;
    private int ProjectId;
    private int LoginNum;
    private String WorkAddress;
    private String WorkPost;
    private WorkingMenu WorkingMeuns;

    public String getAdmMobile() {
        return AdmMobile;
    }

    public void setAdmMobile(String admMobile) {
        AdmMobile = admMobile;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getAdminAccount() {
        return AdminAccount;
    }

    public void setAdminAccount(String adminAccount) {
        AdminAccount = adminAccount;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public int getAppId() {
        return AppId;
    }

    public void setAppId(int appId) {
        AppId = appId;
    }

    public int getProjectId() {
        return ProjectId;
    }

    public void setProjectId(int projectId) {
        ProjectId = projectId;
    }

    public int getLoginNum() {
        return LoginNum;
    }

    public void setLoginNum(int loginNum) {
        LoginNum = loginNum;
    }

    public String getWorkAddress() {
        return WorkAddress;
    }

    public void setWorkAddress(String workAddress) {
        WorkAddress = workAddress;
    }

    public String getWorkPost() {
        return WorkPost;
    }

    public void setWorkPost(String workPost) {
        WorkPost = workPost;
    }

    public WorkingMenu getWorkingMeuns() {
        return WorkingMeuns;
    }

    public void setWorkingMeuns(WorkingMenu workingMeuns) {
        WorkingMeuns = workingMeuns;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back one for one. Changing
     * the order on one side only shifts every later read; for example, swapping AppId and
     * ProjectId here would silently swap their values after unparceling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.Id);
        dest.writeString(this.AdminAccount);
        dest.writeString(this.AdmMobile);
        dest.writeString(this.Name);
        dest.writeString(this.Avatar);
        dest.writeInt(this.AppId);
        dest.writeInt(this.ProjectId);
        dest.writeInt(this.LoginNum);
        dest.writeString(this.WorkAddress);
        dest.writeString(this.WorkPost);
        // writeParcelable records the class name so the nested object can be rebuilt through
        // WorkingMenu's own CREATOR, and it also accepts null.
        dest.writeParcelable(this.WorkingMeuns, flags);
    }

    public UserEntity() {
    }

    /**
     * Must read in exactly the order writeToParcel wrote. CREATOR calls it to rebuild instances.
     */
    protected UserEntity(Parcel in) {
        this.Id = in.readLong();
        this.AdminAccount = in.readString();
        this.AdmMobile = in.readString();
        this.Name = in.readString();
        this.Avatar = in.readString();
        this.AppId = in.readInt();
        this.ProjectId = in.readInt();
        this.LoginNum = in.readInt();
        this.WorkAddress = in.readString();
        this.WorkPost = in.readString();
        // WorkingMenu's class loader lets the nested Parcelable class be resolved while reading.
        this.WorkingMeuns = in.readParcelable(WorkingMenu.class.getClassLoader());
    }

    @Override
    public long userId() {
        return Id;
    }

    @Override
    public String userAvatar() {
        return Avatar;
    }

    @Override
    public String userNickName() {
        return Name;
    }

    /**
     * The institution is taken from WorkAddress, because no separate field holds it.
     */
    @Override
    public String userAffiliatedInstitutions() {
        return WorkAddress;
    }

    /**
     * Required by Parcelable: createFromParcel delegates to the Parcel constructor, and newArray
     * sizes typed arrays.
     */
    public static final Creator<UserEntity> CREATOR = new Creator<UserEntity>() {
        @Override
        public UserEntity createFromParcel(Parcel source) {
            return new UserEntity(source);
        }

        @Override
        public UserEntity[] newArray(int size) {
            return new UserEntity[size];
        }
    };

    /**
     * 0 declares no special contents, such as file descriptors, in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
