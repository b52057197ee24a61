/*
 * Serializable data holder whose getters and setters pass each field through unchanged. Fields
 * declared after the methods that use them, such as status, updateUser and scheValueStr, are still
 * ordinary instance fields, because Java resolves members regardless of their order in the class.
 */
package com.torvetec.inside.entity;

import java.io.Serializable;

public class ContractBzqxBean implements Serializable{
    private String contCancelscheId;
	private String moduleCompanyId;
	private double version;
	private String scheModuleId;
	private String createUser;
	
	private String payWayId;
	/**
	 * scheValue and scheValueStr are separate fields, so setting one never updates the other and
	 * callers that need both must set both; scheValue reads 0 when never set.
	 */
	private int scheValue;
	private String payWayName;
	public String getContCancelscheId() {
		return contCancelscheId;
	}
	public void setContCancelscheId(String contCancelscheId) {
		this.contCancelscheId = contCancelscheId;
	}
	/**
	 * status is declared further down, and this getter returns null until setStatus is called.
	 */
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	private String updateUser;
	
	private String status;
	public String getPayWayId() {
		return payWayId;
	}
	public void setPayWayId(String payWayId) {
		this.payWayId = payWayId;
	}
	public int getScheValue() {
		return scheValue;
	}
	public void setScheValue(int scheValue) {
		this.scheValue = scheValue;
	}
	public String getModuleCompanyId() {
		return moduleCompanyId;
	}
	public void setModuleCompanyId(String moduleCompanyId) {
		this.moduleCompanyId = moduleCompanyId;
	}
	public double getVersion() {
		return version;
	}
	public void setVersion(double version) {
		this.version = version;
	}
	private String scheValueStr;
	public String getScheValueStr() {
		return scheValueStr;
	}
	public void setScheValueStr(String scheValueStr) {
		this.scheValueStr = scheValueStr;
	}
	public String getCreateUser() {
		return createUser;
	}
	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}
	public String getPayWayName() {
		return payWayName;
	}
	public void setPayWayName(String payWayName) {
		this.payWayName = payWayName;
	}
	public String getScheModuleId() {
		return scheModuleId;
	}
	public void setScheModuleId(String scheModuleId) {
		this.scheModuleId = scheModuleId;
	}
	public String getUpdateUser() {
		return updateUser;
	}
	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}
}
