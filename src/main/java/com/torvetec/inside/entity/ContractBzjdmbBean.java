/*
 * Plain serializable data holder: each private field is read and written only through its own
 * getter and setter, with no checks, derived values or links between fields, so whatever a caller
 * sets comes back unchanged. Callers fill it field by field after the implicit no-argument
 * constructor, and no call order is needed.
 */
package com.torvetec.inside.entity;

import java.io.Serializable;

public class ContractBzjdmbBean implements Serializable{
	private String moduleCompanyId;
	private String companyId;
	/**
	 * Stored as a double, so a value such as 1.1 is kept in binary floating point and is compared
	 * or printed as a double; it reads 0.0 until set.
	 */
	private double version;
	private String scheModuleId;
	private String parentSche;
	/**
	 * Primitive fields such as warnDays, value and stepMoney read 0 when never set, so a zero
	 * cannot be told apart from a missing value.
	 */
	private int warnDays;
	private String createUser;
	
	private int value;
	private String name;
	private String nextName;
	private String isspecshe;
	private String viewName;
	private String status;
	private String updateUser;
	private String isFrontOprator;
	private String isNoneed;
	

	/**
	 * Flag-like values such as isDone, isNoneed and isFrontOprator are Strings, so they can also
	 * be null or any text; nothing in this class parses them to a boolean.
	 */
	private String isDone;
	private int stepMoney;
	
	private boolean isManagerConfig;
	
	private String handleName;
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * The getter keeps the is prefix of the field, so JavaBeans introspection sees one property
	 * named isManagerConfig that matches setIsManagerConfig; renaming one without the other would
	 * split it into two properties.
	 */
	public boolean isIsManagerConfig() {
		return isManagerConfig;
	}
	public void setIsManagerConfig(boolean isManagerConfig) {
		this.isManagerConfig = isManagerConfig;
	}
	public String getHandleName() {
		return handleName;
	}
	public void setHandleName(String handleName) {
		this.handleName = handleName;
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
	public int getStepMoney() {
		return stepMoney;
	}
	public void setStepMoney(int stepMoney) {
		this.stepMoney = stepMoney;
	}
	public String getIsDone() {
		return isDone;
	}
	public void setIsDone(String isDone) {
		this.isDone = isDone;
	}
	public String getCreateUser() {
		return createUser;
	}
	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}
	public String getViewName() {
		return viewName;
	}
	public void setViewName(String viewName) {
		this.viewName = viewName;
	}
	public String getIsspecshe() {
		return isspecshe;
	}
	public void setIsspecshe(String isspecshe) {
		this.isspecshe = isspecshe;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getIsFrontOprator() {
		return isFrontOprator;
	}
	public void setIsFrontOprator(String isFrontOprator) {
		this.isFrontOprator = isFrontOprator;
	}
	public String getParentSche() {
		return parentSche;
	}
	public void setParentSche(String parentSche) {
		this.parentSche = parentSche;
	}
	public int getValue() {
		return value;
	}
	public void setValue(int value) {
		this.value = value;
	}
	public int getWarnDays() {
		return warnDays;
	}
	public void setWarnDays(int warnDays) {
		this.warnDays = warnDays;
	}
	public String getCompanyId() {
		return companyId;
	}
	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}
	public String getNextName() {
		return nextName;
	}
	public void setNextName(String nextName) {
		this.nextName = nextName;
	}
	public String getIsNoneed() {
		return isNoneed;
	}
	public void setIsNoneed(String isNoneed) {
		this.isNoneed = isNoneed;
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
