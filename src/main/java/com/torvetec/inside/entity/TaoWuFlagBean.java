/*
 * Plain holder for one listing tag: its id, parent name, name, sort position and business type,
 * each behind a getter/setter pair with no other logic.
 */
package com.torvetec.inside.entity;

/**
 * 房源标签bean
 */
public class TaoWuFlagBean {
    private String fybqId;
    private String fybqType;//父标签名称
    private String fybqName;//标签名称
    /**
     * A primitive int, so a tag without an order reads as 0 and sorts with any tag whose order
     * really is 0.
     */
    private int fybqOrder;//标签顺序排列
    /**
     * Also defaults to 0 when unset. This class defines no meaning for the values.
     */
    private int fybqBusinessType;//标签所属业务类型

    public String getFybqId() {
        return fybqId;
    }

    public void setFybqId(String fybqId) {
        this.fybqId = fybqId;
    }

    public String getFybqType() {
        return fybqType;
    }

    public void setFybqType(String fybqType) {
        this.fybqType = fybqType;
    }

    public String getFybqName() {
        return fybqName;
    }

    public void setFybqName(String fybqName) {
        this.fybqName = fybqName;
    }

    public int getFybqOrder() {
        return fybqOrder;
    }

    public void setFybqOrder(int fybqOrder) {
        this.fybqOrder = fybqOrder;
    }

    public int getFybqBusinessType() {
        return fybqBusinessType;
    }

    public void setFybqBusinessType(int fybqBusinessType) {
        this.fybqBusinessType = fybqBusinessType;
    }
}
