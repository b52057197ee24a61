/*
 * A Serializable record of a verification or check on a house listing, carried between screens and
 * layers. Almost every field is a String with a plain getter and setter, and no setter validates,
 * trims or copies its argument. Four getters store nothing and instead look a person up through
 * OrgUtil each time they are called. getCheckUserName reads checkUserId, getCompanyId reads
 * userId, and getUserName and getDeptName prefer userId but fall back to submitUserId. Those
 * results therefore follow whatever ids are set at the moment of the call.
 */
package com.torvetec.inside.entity;

import com.torvetec.inside.activity.my.organize.OrgUtil;
import com.torvetec.inside.myutils.StringUtils;

import java.io.Serializable;

/**
 * Every field is a String except shareStep, which is an int, so default Java serialization carries
 * the whole state. The looked-up names are not fields, so after deserialization they come from
 * OrgUtil again.
 */
public class VerifyBean implements Serializable{
    private String dyid;
    private String houseId;
    private String userId;
	private String submitUserName;
	private String recordaddress;
	private String submitTime;
	private String checkResult;
	private String checkTime;
	private String checkState;
	private String checkId;
	private String checkUserId;
	private String followupcomments;
	private String newPhone;
	private String invalid;
	private String invalidPhone;
	private String submitDeptName;
	private String submitUserId;
    private String lpname;
	private String id;
    /**
     * lpId and lpid are separate fields with separate accessor pairs. Setting one leaves the other
     * untouched, so callers must pick the one their data source fills.
     */
    private String lpId;
    private String lpid;
    private String bgId;
    private String createtime;
	private String housetypeId;
    private String floornum;
    private String floortypeId;
	private String zlpZoneName;
	private String zlpZoneId;
	private String shType;
	/**
	 * As a primitive, shareStep reads 0 when never set, while the String fields read null.
	 */
	private int shareStep;
	private String houseNo;
	private String unitno;
	private String roomno;
	private String estateHouseId;
	private String houseType;
	private String shareWfId;
	private String homeownersId;
	private String houseStatus;
	private String sourceHouseTypeId;
	private String allocateRatio;
	private String sourceHouseStatus;

	public String getSourceHouseStatus() {
		return sourceHouseStatus;
	}

	public void setSourceHouseStatus(String sourceHouseStatus) {
		this.sourceHouseStatus = sourceHouseStatus;
	}

	public String getAllocateRatio() {
		return allocateRatio;
	}

	public void setAllocateRatio(String allocateRatio) {
		this.allocateRatio = allocateRatio;
	}

	public String getSourceHouseTypeId() {
		return sourceHouseTypeId;
	}

	public void setSourceHouseTypeId(String sourceHouseTypeId) {
		this.sourceHouseTypeId = sourceHouseTypeId;
	}

	public String getHouseStatus() {
		return houseStatus;
	}

	public void setHouseStatus(String houseStatus) {
		this.houseStatus = houseStatus;
	}

	public String getShareWfId() {
		return shareWfId;
	}

	public void setShareWfId(String shareWfId) {
		this.shareWfId = shareWfId;
	}

	public String getHomeownersId() {
		return homeownersId;
	}

	public void setHomeownersId(String homeownersId) {
		this.homeownersId = homeownersId;
	}

	public String getCheckTime() {
		return checkTime;
	}

	public void setCheckTime(String checkTime) {
		this.checkTime = checkTime;
	}

	public String getFloornum() {
		return floornum;
	}

	public void setFloornum(String floornum) {
		this.floornum = floornum;
	}

	public String getLpname() {
		return lpname;
	}

	public void setLpname(String lpname) {
		this.lpname = lpname;
	}

	public String getLpid() {
		return lpid;
	}

	public void setLpid(String lpid) {
		this.lpid = lpid;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}


	public String getFloortypeId() {
		return floortypeId;
	}

	public void setFloortypeId(String floortypeId) {
		this.floortypeId = floortypeId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getHousetypeId() {
		return housetypeId;
	}

	public void setHousetypeId(String housetypeId) {
		this.housetypeId = housetypeId;
	}

	public String getCheckState() {
		return checkState;
	}

	public void setCheckState(String checkState) {
		this.checkState = checkState;
	}

	public String getZlpZoneName() {
		return zlpZoneName;
	}

	public void setZlpZoneName(String zlpZoneName) {
		this.zlpZoneName = zlpZoneName;
	}

	public String getShType() {
		return shType;
	}

	public void setShType(String shType) {
		this.shType = shType;
	}

	public String getZlpZoneId() {
		return zlpZoneId;
	}

	public void setZlpZoneId(String zlpZoneId) {
		this.zlpZoneId = zlpZoneId;
	}

	public int getShareStep() {
		return shareStep;
	}

	public void setShareStep(int shareStep) {
		this.shareStep = shareStep;
	}

	/**
	 * Nothing is cached, so each call asks OrgUtil again using the current checkUserId. Changing
	 * checkUserId through its setter changes what this returns.
	 */
	public String getCheckUserName(){
		return OrgUtil.getUserName(checkUserId);
	}

	public String getHouseNo() {
		return houseNo;
	}

	public void setHouseNo(String houseNo) {
		this.houseNo = houseNo;
	}

	public String getUnitno() {
		return unitno;
	}

	public void setUnitno(String unitno) {
		this.unitno = unitno;
	}

	public String getEstateHouseId() {
		return estateHouseId;
	}

	public void setEstateHouseId(String estateHouseId) {
		this.estateHouseId = estateHouseId;
	}

	public String getRoomno() {
		return roomno;
	}

	public void setRoomno(String roomno) {
		this.roomno = roomno;
	}

	public String getHouseType() {
		return houseType;
	}

	public void setHouseType(String houseType) {
		this.houseType = houseType;
	}

	/**
	 * Uses only userId and, unlike getUserName and getDeptName, never falls back to submitUserId.
	 * It calls getCompanyId directly on the entity that OrgUtil returns for that id.
	 */
	public String getCompanyId(){
		return OrgUtil.getUserEntity(userId).getCompanyId();
	}

    public String getDyid() {
        return dyid;
    }

    public void setDyid(String dyid) {
        this.dyid = dyid;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getSubmitUserName() {
		return submitUserName;
	}

	public void setSubmitUserName(String submitUserName) {
		this.submitUserName = submitUserName;
	}

	public String getRecordaddress() {
		return recordaddress;
	}

	public void setRecordaddress(String recordaddress) {
		this.recordaddress = recordaddress;
	}

	public String getSubmitTime() {
		return submitTime;
	}

	public void setSubmitTime(String submitTime) {
		this.submitTime = submitTime;
	}

	public String getCheckResult() {
		return checkResult;
	}

	public void setCheckResult(String checkResult) {
		this.checkResult = checkResult;
	}

	public String getCheckUserId() {
		return checkUserId;
	}

	public void setCheckUserId(String checkUserId) {
		this.checkUserId = checkUserId;
	}

	public String getNewPhone() {
		return newPhone;
	}

	public void setNewPhone(String newPhone) {
		this.newPhone = newPhone;
	}

	public String getInvalid() {
		return invalid;
	}

	public void setInvalid(String invalid) {
		this.invalid = invalid;
	}

	public String getInvalidPhone() {
		return invalidPhone;
	}

	public void setInvalidPhone(String invalidPhone) {
		this.invalidPhone = invalidPhone;
	}

	public String getSubmitDeptName() {
		return submitDeptName;
	}

	public void setSubmitDeptName(String submitDeptName) {
		this.submitDeptName = submitDeptName;
	}

	public String getSubmitUserId() {
		return submitUserId;
	}

	public void setSubmitUserId(String submitUserId) {
		this.submitUserId = submitUserId;
	}

    public String getBgId() {
        return bgId;
    }

    public void setBgId(String bgId) {
        this.bgId = bgId;
    }

	public String getCheckId() {
		return checkId;
	}

	public void setCheckId(String checkId) {
		this.checkId = checkId;
	}

	public String getFollowupcomments() {
		return followupcomments;
	}

	public void setFollowupcomments(String followupcomments) {
		this.followupcomments = followupcomments;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

    public String getLpId() {
        return lpId;
    }

    public void setLpId(String lpId) {
        this.lpId = lpId;
    }

	/**
	 * Picks the id to look up by checking userId first. For example, with userId "u1" and
	 * submitUserId "u7" the name for "u1" is returned. If StringUtils.isNotEmpty rejects userId,
	 * the name for "u7" is returned instead.
	 */
	public String getUserName(){
		if (StringUtils.isNotEmpty(userId))
		return OrgUtil.getUserName(userId);
		else
		return OrgUtil.getUserName(submitUserId);
	}

	/**
	 * Uses the same userId-then-submitUserId choice as getUserName, so the name and the department
	 * describe the same person. Keep the two conditions in step when editing either one.
	 */
	public String getDeptName(){
		if (StringUtils.isNotEmpty(userId))
			return OrgUtil.getUserEntity(userId).getDeptName();
		else
			return OrgUtil.getUserEntity(submitUserId).getDeptName();
	}
}
