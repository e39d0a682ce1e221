/*
 * Plain bean for one entry with a long Id, a string key, an int value, a type string, a display
 * flag and a product version code. It has only accessors, so ints read 0 and strings null until
 * set.
 */
package com.dravator.yuncai.mvp.model.entity.work;

public class DataTypeData {

    private long Id;
    private String DataKey;
    private int DataValue;
    private String DataType;
    /**
     * IsDisplay is an int rather than a boolean, and this class gives no meaning to particular
     * values.
     */
    private int IsDisplay;
    private int ProductVerCode;

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getDataKey() {
        return DataKey;
    }

    public void setDataKey(String dataKey) {
        DataKey = dataKey;
    }

    public int getDataValue() {
        return DataValue;
    }

    public void setDataValue(int dataValue) {
        DataValue = dataValue;
    }

    public String getDataType() {
        return DataType;
    }

    public void setDataType(String dataType) {
        DataType = dataType;
    }

    public int getIsDisplay() {
        return IsDisplay;
    }

    public void setIsDisplay(int isDisplay) {
        IsDisplay = isDisplay;
    }

    public int getProductVerCode() {
        return ProductVerCode;
    }

    public void setProductVerCode(int productVerCode) {
        ProductVerCode = productVerCode;
    }
}
