/*
 * One permission entry, made of an int id, a page code, a key string, an int value and a position,
 * that can cross Android component boundaries as a Parcel and can also use Java serialization.
 * writeToParcel and the Parcel constructor must handle the same five fields in the same order, and
 * CREATOR is how the platform calls that constructor when unparcelling.
 */
package com.dravator.yuncai.mvp.model.entity.work.param;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Permission implements Serializable, Parcelable {

    private int Id;
    private String PageCode;
    private String PermisKey;
    private int PermisValue;
    private int Position;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getPageCode() {
        return PageCode;
    }

    public void setPageCode(String PageCode) {
        this.PageCode = PageCode;
    }

    public String getPermisKey() {
        return PermisKey;
    }

    public void setPermisKey(String PermisKey) {
        this.PermisKey = PermisKey;
    }

    public int getPermisValue() {
        return PermisValue;
    }

    public void setPermisValue(int PermisValue) {
        this.PermisValue = PermisValue;
    }

    public int getPosition() {
        return Position;
    }

    public void setPosition(int Position) {
        this.Position = Position;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is Id, PageCode, PermisKey, PermisValue, Position. Reordering or adding a field
        // here without the same change in Permission(Parcel) shifts every later read onto the
        // wrong value.
        dest.writeInt(this.Id);
        dest.writeString(this.PageCode);
        dest.writeString(this.PermisKey);
        dest.writeInt(this.PermisValue);
        dest.writeInt(this.Position);
    }

    /**
     * Needed alongside the Parcel constructor so callers and serializers can build an empty
     * instance.
     */
    public Permission() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Strings come back null if null was written.
     */
    protected Permission(Parcel in) {
        this.Id = in.readInt();
        this.PageCode = in.readString();
        this.PermisKey = in.readString();
        this.PermisValue = in.readInt();
        this.Position = in.readInt();
    }

    /**
     * Parcelable requires this public static field. newArray only allocates an array of nulls of
     * the given size.
     */
    public static final Creator<Permission> CREATOR = new Creator<Permission>() {
        @Override
        public Permission createFromParcel(Parcel source) {
            return new Permission(source);
        }

        @Override
        public Permission[] newArray(int size) {
            return new Permission[size];
        }
    };
}
