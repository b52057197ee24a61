/*
 * Carries one received text message together with the matched customer, the sender, the department
 * and follow-up details, all as Strings. It can be built empty, leaving every field an empty
 * string. It can also be built from eighteen positional arguments that are copied straight into
 * the fields. No field is parsed or checked, so times and counts stay in whatever text form the
 * source supplied.
 */
package com.torvetec.inside.entity;

/**
 * 接受到的短信实体
 */
public class SMSReceiveEntity {

	/**
	 * Field initialisers still run here, so every field of an object built this way is an empty
	 * string, never null.
	 */
	public SMSReceiveEntity() {}

	/**
	 * All eighteen parameters are Strings matched only by position, so passing smsrecvtime where
	 * smssendtime belongs compiles and stores the swapped values. A null argument replaces the
	 * empty-string default, because the initialisers run before this body and are then
	 * overwritten.
	 */
	public SMSReceiveEntity(String userid, String username, String userphone, String userdetails, String deptid, String deptname, String sendphone, String senduserid, String sendname, String sendtype, String housedetails, String lookmount, String guestlevel, String houguestid, String smssendtime, String smsrecvtime, String createuser, String smscontent) {
		this.userid = userid;
		this.username = username;
		this.userphone = userphone;
		this.userdetails = userdetails;
		this.deptid = deptid;
		this.deptname = deptname;
		this.sendphone = sendphone;
		this.senduserid = senduserid;
		this.sendname = sendname;
		this.sendtype = sendtype;
		this.housedetails = housedetails;
		this.lookmount = lookmount;
		this.guestlevel = guestlevel;
		this.houguestid = houguestid;
		this.smssendtime = smssendtime;
		this.smsrecvtime = smsrecvtime;
		this.createuser = createuser;
		this.smscontent = smscontent;
	}

	/**
	 * Although these declarations come after the constructors, Java runs their initialisers before
	 * any constructor body, so the defaults are already in place.
	 */
	private String userid = "";          //userid	符合短信规则的用户id
	private String username = "";        //username	用户姓名
	private String userphone = "";       //userphone	客户电话
	private String userdetails = "";     //userdetails	客户信息
	private String deptid = "";          //deptid	部门id
	private String deptname = "";        //deptname	部门名称
	private String sendphone = "";       //sendphone	发件人电话
	private String senduserid = "";      //senduserid	发件人id
	private String sendname = "";        //sendname	发件人
	private String sendtype = "";        //sendtype	发件人类型
	private String housedetails = "";    //housedetails	待回访房源信息
	/**
	 * The count is text, so incrementing it means parsing it first. An empty string here makes
	 * Integer.parseInt throw NumberFormatException.
	 */
	private String lookmount = "";       //lookmount	回访次数
	private String guestlevel = "";      //guestlevel	客户等级
	private String houguestid = "";      //houguestid	房客关系id
	/**
	 * Send and receive times are separate strings with no format enforced. Nothing here orders or
	 * compares them.
	 */
	private String smssendtime = "";     //smssendtime	短信发送时间
	private String smsrecvtime = "";     //smsrecvtime	短信接收时间
	private String createuser = "";      //createuser	操作人
	private String smscontent = "";      //smscontent	短信内容

	public String getLookmount() {
		return lookmount;
	}

	public void setLookmount(String lookmount) {
		this.lookmount = lookmount;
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

	public String getUserphone() {
		return userphone;
	}

	public void setUserphone(String userphone) {
		this.userphone = userphone;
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

	public String getSendphone() {
		return sendphone;
	}

	public void setSendphone(String sendphone) {
		this.sendphone = sendphone;
	}

	public String getSenduserid() {
		return senduserid;
	}

	public void setSenduserid(String senduserid) {
		this.senduserid = senduserid;
	}

	public String getSendname() {
		return sendname;
	}

	public void setSendname(String sendname) {
		this.sendname = sendname;
	}

	public String getSendtype() {
		return sendtype;
	}

	public void setSendtype(String sendtype) {
		this.sendtype = sendtype;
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

	public String getSmssendtime() {
		return smssendtime;
	}

	public void setSmssendtime(String smssendtime) {
		this.smssendtime = smssendtime;
	}

	public String getSmsrecvtime() {
		return smsrecvtime;
	}

	public void setSmsrecvtime(String smsrecvtime) {
		this.smsrecvtime = smsrecvtime;
	}

	public String getCreateuser() {
		return createuser;
	}

	public void setCreateuser(String createuser) {
		this.createuser = createuser;
	}

	public String getSmscontent() {
		return smscontent;
	}

	public void setSmscontent(String smscontent) {
		this.smscontent = smscontent;
	}
}
