/*
 * Carries one outgoing text message with the sending user, their department, the recipient, the
 * related house and customer details, and a call-record id. It has only the implicit no-argument
 * constructor, so callers fill it through setters. Every field is a String kept as given. All
 * start as empty strings except createuser, which starts as null.
 */
package com.torvetec.inside.entity;

/**
 * 发送的短信java类
 */
public class SMSSendEntity {
	/**
	 * This call-record id has no counterpart in SMSReceiveEntity and links the message to a record
	 * by id alone.
	 */
	private String brokercallid = "";      //brokercallid	房源通话记录id
	private String userid = "";            //userid	用户id
	private String username = "";          //username	用户姓名
	private String userdetails = "";       //userdetails	用户信息
	private String deptid = "";            //deptid	部门id
	private String deptname = "";          //deptname	部门名称
	private String userphone = "";         //userphone	用户手机号码
	private String smssendtime = "";       //  smssendtime	短信发送时间
	private String smsrecvtime = "";       //smsrecvtime	短信接收时间
	/**
	 * The four smsrecv fields describe the recipient, where SMSReceiveEntity holds send fields for
	 * the other party.
	 */
	private String smsrecvuserid = "";     //smsrecvuserid	接收人id
	private String smsrecvuser = "";       //smsrecvuser	接收人姓名
	private String smsrecvphone = "";      //smsrecvphone	接受人电话
	private String smsrecvtype = "";       //smsrecvtype	接受人类型
	private String housedetails = "";      //housedetails	房源信息
	/**
	 * Kept as text, like its counterpart in SMSReceiveEntity, so it must be converted before it is
	 * counted or compared.
	 */
	private String lookmount = "";         //lookmount	带看次数
	private String guestlevel = "";        //guestlevel	客源等级
	private String houguestid = "";        //houguestid	房客关系id
	private String smscontent = "";        //smscontent	短信内容
	/**
	 * No initialiser here, so getCreateuser returns null rather than an empty string until
	 * setCreateuser is called.
	 */
	private String createuser;   //createuser	创建人

	public String getCreateuser() {
		return createuser;
	}

	public void setCreateuser(String createuser) {
		this.createuser = createuser;
	}

	public String getSmssendtime() {
		return smssendtime;
	}

	public String getSmsrecvtime() {
		return smsrecvtime;
	}

	public String getLookmount() {
		return lookmount;
	}

	/**
	 * The time is stored as the given text. No parsing and no check against smsrecvtime takes
	 * place.
	 */
	public void setSmssendtime(String smssendtime) {
		this.smssendtime = smssendtime;
	}

	public void setSmsrecvtime(String smsrecvtime) {
		this.smsrecvtime = smsrecvtime;
	}

	public void setLookmount(String lookmount) {
		this.lookmount = lookmount;
	}

	public String getBrokercallid() {
		return brokercallid;
	}

	public void setBrokercallid(String brokercallid) {
		this.brokercallid = brokercallid;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUserdetails() {
		return userdetails;
	}

	public void setUserdetails(String userdetails) {
		this.userdetails = userdetails;
	}

	public String getDeptid() {
		return deptid;
	}

	public void setDeptid(String deptid) {
		this.deptid = deptid;
	}

	public String getDeptname() {
		return deptname;
	}

	public void setDeptname(String deptname) {
		this.deptname = deptname;
	}

	public String getUserphone() {
		return userphone;
	}

	public void setUserphone(String userphone) {
		this.userphone = userphone;
	}

	public String getSmsrecvuserid() {
		return smsrecvuserid;
	}

	public void setSmsrecvuserid(String smsrecvuserid) {
		this.smsrecvuserid = smsrecvuserid;
	}

	public String getSmsrecvuser() {
		return smsrecvuser;
	}

	public void setSmsrecvuser(String smsrecvuser) {
		this.smsrecvuser = smsrecvuser;
	}

	public String getSmsrecvphone() {
		return smsrecvphone;
	}

	public void setSmsrecvphone(String smsrecvphone) {
		this.smsrecvphone = smsrecvphone;
	}

	public String getSmsrecvtype() {
		return smsrecvtype;
	}

	public void setSmsrecvtype(String smsrecvtype) {
		this.smsrecvtype = smsrecvtype;
	}

	public String getHousedetails() {
		return housedetails;
	}

	public void setHousedetails(String housedetails) {
		this.housedetails = housedetails;
	}

	public String getGuestlevel() {
		return guestlevel;
	}

	public void setGuestlevel(String guestlevel) {
		this.guestlevel = guestlevel;
	}

	public String getHouguestid() {
		return houguestid;
	}

	public void setHouguestid(String houguestid) {
		this.houguestid = houguestid;
	}

	public String getSmscontent() {
		return smscontent;
	}

	public void setSmscontent(String smscontent) {
		this.smscontent = smscontent;
	}
}
