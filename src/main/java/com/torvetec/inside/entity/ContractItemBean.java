/*
 * Holds one contract's summary as plain mutable text: who created and signed it, which property
 * and unit it concerns, its type, state, workflow step and reminder data. Every field is a String
 * and only the implicit no-argument constructor exists, so a new instance starts with every field
 * null and is filled through setters. Nothing here parses, checks or links fields. Counts, areas,
 * prices and dates arrive as text, and any conversion is left to whoever reads the getters.
 */
package com.torvetec.inside.entity;

/**
 * No equals, hashCode or toString is declared, so two instances with identical values compare
 * unequal and print in the default Object form. Unlike ContractStepBean, it is not Serializable.
 */
public class ContractItemBean {
    /**
     * Room-count fields such as this one, hallNum, kitchenNum, roomNum and toiletNum are text. A
     * value like "2" must be parsed before any arithmetic, and a null or empty string has to be
     * handled by the caller.
     */
    private String balconyNum;// 阳台数量（个）
    private String checkState;
    private String contractId;// 合同ID
    private String contractNo;// 合同编号
    private String contractState;// 合同状态
    private String contractType;// 合同类型
    private String contractTypeName;// 合同类型名称
    private String createtimeStr;// 录入时间
    private String createuserId; // 创建人ID
    /**
     * estateHouseId and houseId are separate fields with separate setters. Setting one never
     * changes the other, so code that needs both must fill both.
     */
    private String estateHouseId;// 房源ID
    private String floorNo;// 楼层号
    private String hallNum;// 客厅数量（个）
    private String handleStatus;// 业务处理状态
    /**
     * Area is kept exactly as supplied, so a value such as "89.5" needs parsing before use, and
     * its unit is not enforced here.
     */
    private String houseArea;// 面积（平方米）
    private String houseId;// 房源ID
    private String houseNo;// 户型编号
    private String houseType;// 户型名称
    private String isEleApplication;// 电子合同是否申请
    private String kitchenNum;// 厨房数量（个）
    private String lpName;// 楼盘名称
    /**
     * Price likewise stays a String, and no rounding or currency formatting happens in this class.
     */
    private String price;// 房源价格（元）
    private String roomNo;// 房间号
    private String roomNum;// 房间数量（个）
    /**
     * signDateStr, createtimeStr and warnningDateStr hold dates as preformatted text. No parsing
     * or time zone handling takes place here, so sorting them sorts strings.
     */
    private String signDateStr;// 签约时间
    private String signOrgId;// 公司ID
    private String signUserId;// 签约经纪人ID
    /**
     * stateColor, stateId and stateName are independent. Nothing derives the color or name from
     * the id, so they can disagree if they are set separately.
     */
    private String stateColor;// 状态颜色
    private String stateId;// 状态ID
    private String stateName;// 状态名称
    private String stepName;// 合同步骤名称
    private String toiletNum;// 厕所数量（个）
    private String unitNo;// 单元号
    /**
     * warnDay counts days but is text, so comparing "10" with "9" by compareTo puts "10" first
     * unless the caller parses both.
     */
    private String warnDay;// 提醒天数
    private String warnningDateStr;// 签约提醒备注时间

    /**
     * Like every other field, annexePicNum is null until setAnnexePicNum is called.
     */
    private String annexePicNum;

    /**
     * The accessors below follow no field order. Each getter returns the stored reference, and
     * each setter stores its argument unchanged, including null or an empty string, with no
     * trimming.
     */
    public String getHouseArea() {
        return houseArea;
    }

    public void setHouseArea(String houseArea) {
        this.houseArea = houseArea;
    }

    public String getCreatetimeStr() {
        return createtimeStr;
    }

    public void setCreatetimeStr(String createtimeStr) {
        this.createtimeStr = createtimeStr;
    }

    public String getContractTypeName() {
        return contractTypeName;
    }

    public void setContractTypeName(String contractTypeName) {
        this.contractTypeName = contractTypeName;
    }

    public String getWarnDay() {
        return warnDay;
    }

    public void setWarnDay(String warnDay) {
        this.warnDay = warnDay;
    }

    public String getHandleStatus() {
        return handleStatus;
    }

    public void setHandleStatus(String handleStatus) {
        this.handleStatus = handleStatus;
    }

    public String getWarnningDateStr() {
        return warnningDateStr;
    }

    public void setWarnningDateStr(String warnningDateStr) {
        this.warnningDateStr = warnningDateStr;
    }

    public String getSignOrgId() {
        return signOrgId;
    }

    public void setSignOrgId(String signOrgId) {
        this.signOrgId = signOrgId;
    }

    public String getCreateuserId() {
        return createuserId;
    }

    public void setCreateuserId(String createuserId) {
        this.createuserId = createuserId;
    }

    public String getToiletNum() {
        return toiletNum;
    }

    public void setToiletNum(String toiletNum) {
        this.toiletNum = toiletNum;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public String getContractType() {
        return contractType;
    }

    public void setContractType(String contractType) {
        this.contractType = contractType;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getLpName() {
        return lpName;
    }

    public void setLpName(String lpName) {
        this.lpName = lpName;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }

    public String getSignDateStr() {
        return signDateStr;
    }

    public void setSignDateStr(String signDateStr) {
        this.signDateStr = signDateStr;
    }

    /**
     * isEleApplication is a text flag whose allowed values are not checked, so callers must agree
     * on the encoding themselves.
     */
    public String getIsEleApplication() {
        return isEleApplication;
    }

    public void setIsEleApplication(String isEleApplication) {
        this.isEleApplication = isEleApplication;
    }

    public String getContractState() {
        return contractState;
    }

    public void setContractState(String contractState) {
        this.contractState = contractState;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getStateColor() {
        return stateColor;
    }

    public void setStateColor(String stateColor) {
        this.stateColor = stateColor;
    }

    public String getKitchenNum() {
        return kitchenNum;
    }

    public void setKitchenNum(String kitchenNum) {
        this.kitchenNum = kitchenNum;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public String getHallNum() {
        return hallNum;
    }

    public void setHallNum(String hallNum) {
        this.hallNum = hallNum;
    }

    public String getFloorNo() {
        return floorNo;
    }

    public void setFloorNo(String floorNo) {
        this.floorNo = floorNo;
    }

    public String getAnnexePicNum() {
        return annexePicNum;
    }

    public void setAnnexePicNum(String annexePicNum) {
        this.annexePicNum = annexePicNum;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getEstateHouseId() {
        return estateHouseId;
    }

    public void setEstateHouseId(String estateHouseId) {
        this.estateHouseId = estateHouseId;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getBalconyNum() {
        return balconyNum;
    }

    public void setBalconyNum(String balconyNum) {
        this.balconyNum = balconyNum;
    }

    public String getSignUserId() {
        return signUserId;
    }

    public void setSignUserId(String signUserId) {
        this.signUserId = signUserId;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getStepName() {
        return stepName;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public String getCheckState() {
        return checkState;
    }

    public void setCheckState(String checkState) {
        this.checkState = checkState;
    }
}
