/*
 * Holds one data-type string. The setter returns this, so new DataTypeParam().setDataType(t)
 * builds and fills it in one expression.
 */
package com.dravator.yuncai.mvp.model.entity.work.param;

public class DataTypeParam {
    private String dataType;

    public String getDataType() {
        return dataType;
    }

    public DataTypeParam setDataType(String dataType) {
        this.dataType = dataType;
        return this;
    }
}
