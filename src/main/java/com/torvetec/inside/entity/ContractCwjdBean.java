/*
 * Serializable data holder keyed by contractId in which every field is a String passed through its
 * getter and setter unchanged, including the fields stored as an id next to a display value.
 * Nothing here computes one of subMission, recMission or noRecMission from the others.
 */
package com.torvetec.inside.entity;

import java.io.Serializable;

public class ContractCwjdBean implements Serializable{
    private String contractId;
    /**
     * missionTypeId and missionType are stored separately, as are shouldMissionId and
     * shouldMission, so setting an id neither looks up nor changes its paired text.
     */
    private String missionTypeId;
    private String missionType;
    private String shouldMissionId;
    private String shouldMission;
    private String subMission;
    private String noRecMission;
    private String recMission;
    private String remark;
	
	
	public String getRecMission() {
		return recMission;
	}
	public void setRecMission(String recMission) {
		this.recMission = recMission;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getShouldMission() {
		return shouldMission;
	}
	public void setShouldMission(String shouldMission) {
		this.shouldMission = shouldMission;
	}
	public String getMissionTypeId() {
		return missionTypeId;
	}
	public void setMissionTypeId(String missionTypeId) {
		this.missionTypeId = missionTypeId;
	}
	public String getNoRecMission() {
		return noRecMission;
	}
	public void setNoRecMission(String noRecMission) {
		this.noRecMission = noRecMission;
	}
	public String getContractId() {
		return contractId;
	}
	public void setContractId(String contractId) {
		this.contractId = contractId;
	}
	public String getMissionType() {
		return missionType;
	}
	public void setMissionType(String missionType) {
		this.missionType = missionType;
	}
	public String getSubMission() {
		return subMission;
	}
	public void setSubMission(String subMission) {
		this.subMission = subMission;
	}
	public String getShouldMissionId() {
		return shouldMissionId;
	}
	public void setShouldMissionId(String shouldMissionId) {
		this.shouldMissionId = shouldMissionId;
	}
	
	
}
