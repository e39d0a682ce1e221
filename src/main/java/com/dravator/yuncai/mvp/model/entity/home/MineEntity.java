/*
 * Holds two content counts, each stored as a String rather than a number. Callers must parse them
 * before doing arithmetic and get null when a count was never set.
 */
package com.dravator.yuncai.mvp.model.entity.home;

public class MineEntity {

    /**
     * MyContentNum : 56
     * ProductContentNum : 56
     */

    private String MyContentNum;
    private String ProductContentNum;

    public String getMyContentNum() {
        return MyContentNum;
    }

    public void setMyContentNum(String myContentNum) {
        MyContentNum = myContentNum;
    }

    public String getProductContentNum() {
        return ProductContentNum;
    }

    public void setProductContentNum(String productContentNum) {
        ProductContentNum = productContentNum;
    }
}
