/*
 * Describes one work menu entry: its id, title, image URL, Meno, page code and permission list. It
 * reports list item type 0 and can be passed around either as a Parcelable or as a Serializable.
 * Parcelling writes Id, Title, ImgUrl, Meno and PageCode, and the Parcel constructor reads them
 * back in the same order. Permissions is not part of the parcel, so an entry rebuilt from a Parcel
 * has a null Permissions list.
 */
package com.dravator.yuncai.mvp.model.entity.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dravator.yuncai.mvp.model.entity.work.param.Permission;

import java.io.Serializable;
import java.util.List;

public class WorkMenuEntity implements MultiItemEntity, Parcelable ,Serializable{

    /**
     * Id : 1
     * Title : 桥梁上报
     * ImgUrl :
     * Meno : a,b
     * PageCode : 27
     * Permissions : [{"Id":18,"UserInfoId":126,"AppID":1,"PageCode":"27","Permission1":"a","Permission2":"b","Permission3":"c","Permission4":"d","Permission5":"e"}]
     */

    private int Id;
    private String Title;
    private String ImgUrl;
    private String Meno;
    private String PageCode;
    private List<Permission> Permissions;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getMeno() {
        return Meno;
    }

    public void setMeno(String meno) {
        Meno = meno;
    }

    public String getPageCode() {
        return PageCode;
    }

    public void setPageCode(String pageCode) {
        PageCode = pageCode;
    }

    public List<Permission> getPermissions() {
        return Permissions;
    }

    public void setPermissions(List<Permission> permissions) {
        Permissions = permissions;
    }


    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in WorkMenuEntity(Parcel): the int Id comes first,
        // then the four strings. A new parcelled field has to go at the same position in both
        // places, or every later value is read into the wrong field.
        dest.writeInt(this.Id);
        dest.writeString(this.Title);
        dest.writeString(this.ImgUrl);
        dest.writeString(this.Meno);
        dest.writeString(this.PageCode);
    }

    /**
     * Declaring the Parcel constructor removes the implicit default constructor, so this restores
     * a no-argument one.
     */
    public WorkMenuEntity() {
    }

    protected WorkMenuEntity(Parcel in) {
        this.Id = in.readInt();
        this.Title = in.readString();
        this.ImgUrl = in.readString();
        this.Meno = in.readString();
        this.PageCode = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final  Parcelable.Creator<WorkMenuEntity> CREATOR = new  Parcelable.Creator<WorkMenuEntity>() {
        @Override
        public WorkMenuEntity createFromParcel(Parcel source) {
            return new WorkMenuEntity(source);
        }

        @Override
        public WorkMenuEntity[] newArray(int size) {
            return new WorkMenuEntity[size];
        }
    };
}
