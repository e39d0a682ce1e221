/*
 * Tree node for a column that may hold child columns, with its display fields and a local open or
 * closed state used to expand the tree. It is passed between components as a Parcelable, writing
 * and reading fields in one fixed order and rebuilding the children through this same CREATOR. Two
 * instances are equal when their Id matches, whatever their other fields hold.
 */
package com.dravator.yuncai.mvp.model.entity.news;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 栏目实体类，可包含子栏目
 */
public class ColumnData implements Parcelable {

    public static final int TREE_STATUS_COLSE = 0;

    public static final int TREE_STATUS_OPEN = 1;

    private long Id;
    private String Title;
    private int ModilarType;
    private String Template;
    private String DisplayMode;
    private long ParentId;
    private String ImageFile;
    private List<ColumnData> SubModilar;

    /**
     * Local expand state that is not set from any data field; it starts as TREE_STATUS_OPEN and
     * survives parceling because it is written last.
     */
    public int openState = TREE_STATUS_OPEN;

    /**
     * Sets only the Id. Because equals compares Id alone, an instance built here matches a fully
     * loaded column with the same Id, for example in List.indexOf.
     */
    public ColumnData(long id) {
        Id = id;
    }

    public int getOpenState() {
        return openState;
    }

    public void setOpenState(int openState) {
        this.openState = openState;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getModilarType() {
        return ModilarType;
    }

    public void setModilarType(int modilarType) {
        ModilarType = modilarType;
    }

    public String getTemplate() {
        return Template;
    }

    public void setTemplate(String template) {
        Template = template;
    }

    public String getDisplayMode() {
        return DisplayMode;
    }

    public void setDisplayMode(String displayMode) {
        DisplayMode = displayMode;
    }

    public long getParentId() {
        return ParentId;
    }

    public void setParentId(long parentId) {
        ParentId = parentId;
    }

    public String getImageFile() {
        return ImageFile;
    }

    public void setImageFile(String imageFile) {
        ImageFile = imageFile;
    }

    public List<ColumnData> getSubModilar() {
        return SubModilar;
    }

    public void setSubModilar(List<ColumnData> subModilar) {
        SubModilar = subModilar;
    }

    /**
     * Returns false for both a null and an empty child list, so callers need not null-check
     * SubModilar first.
     */
    public boolean isHasSubColumns() {
        return SubModilar != null && SubModilar.size() > 0;
    }

    protected ColumnData(Parcel in) {
        Id = in.readLong();
        Title = in.readString();
        ModilarType = in.readInt();
        Template = in.readString();
        DisplayMode = in.readString();
        ParentId = in.readLong();
        ImageFile = in.readString();
        // Reads the children with this class's own CREATOR, so nesting of any depth is rebuilt the
        // same way; a null list written by writeTypedList comes back as null.
        SubModilar = in.createTypedArrayList(CREATOR);
        openState = in.readInt();
    }

    public static final Creator<ColumnData> CREATOR = new Creator<ColumnData>() {
        @Override
        public ColumnData createFromParcel(Parcel in) {
            return new ColumnData(in);
        }

        @Override
        public ColumnData[] newArray(int size) {
            return new ColumnData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the format the Parcel constructor reads; a new field must
        // go at the same position in both.
        dest.writeLong(Id);
        dest.writeString(Title);
        dest.writeInt(ModilarType);
        dest.writeString(Template);
        dest.writeString(DisplayMode);
        dest.writeLong(ParentId);
        dest.writeString(ImageFile);
        dest.writeTypedList(SubModilar);
        dest.writeInt(openState);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ColumnData) {
            ColumnData columnData = (ColumnData) obj;
            return this.getId() == columnData.getId();
        }

        return false;

    }

    @Override
    public int hashCode() {
        // Uses the low 32 bits of Id and matches equals; Id 5 hashes to 5.
        return (int) getId();
    }
}
