/*
 * A SimpleNews list entry for a theme section, with its own id and title, a selected flag and its
 * 0-based position within its group.
 */
package com.dravator.rmtnews.model.entity;

public class ThemeSectionEntity extends SimpleNews {

    private long Id ;

    private String Title ;

    private boolean mSelect ;

    /**
     * 在组里面的位置  从0开始
     */
    private int position;


    /**
     * These id and title overrides read and write this class's own fields and never call the
     * superclass versions.
     */
    @Override
    public long getId() {
        return Id;
    }

    @Override
    public void setId(long id) {
        Id = id;
    }

    @Override
    public String getTitle() {
        return Title;
    }

    @Override
    public void setTitle(String title) {
        Title = title;
    }


    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * True only at position 0; a new entity starts at 0, so it counts as first until setPosition
     * stores, say, 2.
     */
    public boolean isFirstViewInGroup() {
        return position == 0;
    }


    public boolean isSelect() {
        return mSelect;
    }

    public void setSelect(boolean select) {
        mSelect = select;
    }

    public ThemeSectionEntity() {
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override
    public int getItemType() {
        return LISTITEM_THEME_SECTION;
    }

}
