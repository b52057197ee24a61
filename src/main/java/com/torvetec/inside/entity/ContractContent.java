/*
 * Mutable holder for one contract entry's values. All of its values are kept as Strings, so
 * numbers such as area, price and commissions stay in whatever text form the caller supplied and
 * are never parsed here. It is built either empty and then filled by setters, or through the long
 * constructor, which sets most fields at once. Two getters return names rather than stored values
 * by asking OrgUtil to resolve the stored signer id and operator on each call. toString prints a
 * selection of the fields for logging.
 */
package com.torvetec.inside.entity;

import com.torvetec.inside.activity.my.organize.OrgUtil;

/**
 * 合同录入条目内容
 */
public class ContractContent {

	/**
	 * mbname is set only through setMbname; the long constructor leaves it null.
	 */
	private String mbname;
	/**
	 * The house layout fields are also outside the long constructor and are left out of toString,
	 * so they appear in neither.
	 */
	private String housetypeId;	//户型样式的ID
	private String roomNum;	//房屋个数
	private String hallNum;	//客厅个数
	private String toiletNum;	//厕所个数
	private String kitchenNum;	//厨房个数
	private String balconyNum;	//阳台个数

	private String contractId;
	private String contractno;
	private String lpname;
	private String floornum;
	private String roomno;
	private String listofstoresuser;
	
	private String signinguserId;
	private String operator;
	private String partycommission;
	private String ycommission;
	private String area;
	private String price;
	private String signingdate;
	private String stepstate;

	private String listingid;
	private String evaluationfee;
	private String status;
	private String paycost;
	private String days;
	private String signingdate_Str;
	private String receivedacommission;
	private String receivedbcommission;
	private String collectionassessfee;
    /**
     * Lists fields in a fixed order ending with yname and mbname. A field never set prints as the
     * text null inside the quotes, for example contractno='null', because string concatenation
     * turns a null reference into null.
     */
    @Override
	public String toString() {
		return "ContractContent{" +
				"contractId='" + contractId + '\'' +
				", contractno='" + contractno + '\'' +
				", lpname='" + lpname + '\'' +
				", floornum='" + floornum + '\'' +
				", roomno='" + roomno + '\'' +
				", listofstoresuser='" + listofstoresuser + '\'' +
				", signinguserId='" + signinguserId + '\'' +
				", operator='" + operator + '\'' +
				", partycommission='" + partycommission + '\'' +
				", ycommission='" + ycommission + '\'' +
				", area='" + area + '\'' +
				", price='" + price + '\'' +
				", signingdate='" + signingdate + '\'' +
				", stepstate='" + stepstate + '\'' +
				", listingid='" + listingid + '\'' +
				", evaluationfee='" + evaluationfee + '\'' +
				", status='" + status + '\'' +
				", paycost='" + paycost + '\'' +
				", days='" + days + '\'' +
				", signingdate_Str='" + signingdate_Str + '\'' +
				", receivedacommission='" + receivedacommission + '\'' +
				", receivedbcommission='" + receivedbcommission + '\'' +
				", collectionassessfee='" + collectionassessfee + '\'' +
				", yname='" + yname + '\'' +
				", mbname='" + mbname + '\'' +
				'}';
	}

	public String getMbname() {
		return mbname;
	}

	public void setMbname(String mbname) {
		this.mbname = mbname;
	}

	/**
	 * Leaves every field null; a caller must set the fields it needs before reading them.
	 */
	public ContractContent() {
		super();
	}
	
	/**
	 * Assigns its 23 arguments one to one to the matching fields in declaration order. Because
	 * every argument is a String, swapping two neighbouring arguments still compiles and stores
	 * the values in the wrong fields.
	 */
	public ContractContent(String contractId, String contractno,
			String lpname, String floornum, String roomno,
			String listofstoresuser, String signinguserId, String operator,
			String partycommission, String ycommission, String area,
			String price, String signingdate, String stepstate,
			String listingid, String evaluationfee, String status,
			String paycost, String days, String signingdate_Str,
			String receivedacommission, String receivedbcommission,
			String collectionassessfee) {
		super();
		this.contractId = contractId;
		this.contractno = contractno;
		this.lpname = lpname;
		this.floornum = floornum;
		this.roomno = roomno;
		this.listofstoresuser = listofstoresuser;
		this.signinguserId = signinguserId;
		this.operator = operator;
		this.partycommission = partycommission;
		this.ycommission = ycommission;
		this.area = area;
		this.price = price;
		this.signingdate = signingdate;
		this.stepstate = stepstate;
		this.listingid = listingid;
		this.evaluationfee = evaluationfee;
		this.status = status;
		this.paycost = paycost;
		this.days = days;
		this.signingdate_Str = signingdate_Str;
		this.receivedacommission = receivedacommission;
		this.receivedbcommission = receivedbcommission;
		this.collectionassessfee = collectionassessfee;
	}

	/**
	 * Like mbname, yname is set only by its setter and stays null after either constructor.
	 */
	private String yname;

	public String getYname() {
		return yname;
	}
	public void setYname(String yname) {
		this.yname = yname;
	}
	public String getContractId() {
		return contractId;
	}

	public void setContractId(String contractId) {
		this.contractId = contractId;
	}

	public String getContractno() {
		return contractno;
	}

	public void setContractno(String contractno) {
		this.contractno = contractno;
	}

	public String getLpname() {
		return lpname;
	}

	public void setLpname(String lpname) {
		this.lpname = lpname;
	}

	public String getFloornum() {
		return floornum;
	}

	public void setFloornum(String floornum) {
		this.floornum = floornum;
	}

	public String getRoomno() {
		return roomno;
	}

	public void setRoomno(String roomno) {
		this.roomno = roomno;
	}

	public String getListofstoresuser() {
		return listofstoresuser;
	}

	public void setListofstoresuser(String listofstoresuser) {
		this.listofstoresuser = listofstoresuser;
	}

	public String getSigninguserId() {
		return signinguserId;
	}

	public void setSigninguserId(String signinguserId) {
		this.signinguserId = signinguserId;
	}
	
	public String getOperator() {
		return operator;
	}
	public void setOperator(String operator) {
		this.operator = operator;
	}
	public String getPartycommission() {
		return partycommission;
	}
	public void setPartycommission(String partycommission) {
		this.partycommission = partycommission;
	}
	public String getYcommission() {
		return ycommission;
	}
	public void setYcommission(String ycommission) {
		this.ycommission = ycommission;
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getSigningdate() {
		return signingdate;
	}
	public void setSigningdate(String signingdate) {
		this.signingdate = signingdate;
	}
	public String getStepstate() {
		return stepstate;
	}
	public void setStepstate(String stepstate) {
		this.stepstate = stepstate;
	}

	/**
	 * Holds no name of its own: each call passes the stored signinguserId to OrgUtil.getUserName
	 * and returns that result, so the name reflects the lookup at call time and is not kept in
	 * this object.
	 */
	public String getSigninguserName() {
		return OrgUtil.getUserName(signinguserId);
	}
	
	/**
	 * Same lookup as getSigninguserName but keyed by operator, so the operator field is handed to
	 * OrgUtil as a user id rather than shown directly.
	 */
	public String getOperatorName() {
		return OrgUtil.getUserName(operator);
	}

	public String getListingid() {
		return listingid;
	}

	public void setListingid(String listingid) {
		this.listingid = listingid;
	}

	public String getEvaluationfee() {
		return evaluationfee;
	}

	public void setEvaluationfee(String evaluationfee) {
		this.evaluationfee = evaluationfee;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPaycost() {
		return paycost;
	}

	public void setPaycost(String paycost) {
		this.paycost = paycost;
	}

	public String getDays() {
		return days;
	}

	public void setDays(String days) {
		this.days = days;
	}

	/**
	 * signingdate and signingdate_Str are independent fields, so setting one neither derives nor
	 * updates the other.
	 */
	public String getSigningdate_Str() {
		return signingdate_Str;
	}

	public void setSigningdate_Str(String signingdate_Str) {
		this.signingdate_Str = signingdate_Str;
	}


	public String getReceivedacommission() {
		return receivedacommission;
	}

	public void setReceivedacommission(String receivedacommission) {
		this.receivedacommission = receivedacommission;
	}

	public String getReceivedbcommission() {
		return receivedbcommission;
	}

	public void setReceivedbcommission(String receivedbcommission) {
		this.receivedbcommission = receivedbcommission;
	}

	public String getCollectionassessfee() {
		return collectionassessfee;
	}

	public void setCollectionassessfee(String collectionassessfee) {
		this.collectionassessfee = collectionassessfee;
	}

	/**
	 * Room, hall, toilet, kitchen and balcony counts are Strings, so a count like 3 is stored as
	 * the text 3 and may also be null or non-numeric; nothing here converts it.
	 */
	public String getHousetypeId() {
		return housetypeId;
	}

	public void setHousetypeId(String housetypeId) {
		this.housetypeId = housetypeId;
	}

	public String getRoomNum() {
		return roomNum;
	}

	public void setRoomNum(String roomNum) {
		this.roomNum = roomNum;
	}

	public String getHallNum() {
		return hallNum;
	}

	public void setHallNum(String hallNum) {
		this.hallNum = hallNum;
	}

	public String getToiletNum() {
		return toiletNum;
	}

	public void setToiletNum(String toiletNum) {
		this.toiletNum = toiletNum;
	}

	public String getKitchenNum() {
		return kitchenNum;
	}

	public void setKitchenNum(String kitchenNum) {
		this.kitchenNum = kitchenNum;
	}

	public String getBalconyNum() {
		return balconyNum;
	}

	public void setBalconyNum(String balconyNum) {
		this.balconyNum = balconyNum;
	}
}
