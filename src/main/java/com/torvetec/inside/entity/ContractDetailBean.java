/*
 * Holds the full detail of one contract as a tree of String-valued holders: owner-side and
 * customer-side mission records, lists of house owners and customers, sale terms, rent terms and a
 * house record. The outer bean only aggregates, and every nested type is a non-static inner class,
 * so each instance is created through an existing bean (bean.new Customer()) and carries a hidden
 * reference to it. Nothing here parses, validates or cross-checks a value, so numbers, dates and
 * flags stay as whatever text was set, and every field is null until its setter runs. A contractId
 * field recurs in the nested types, and no code keeps those copies equal to one another.
 */
package com.torvetec.inside.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the serialization runtime derives one from the class
 * structure; adding, removing or retyping a field changes it and stops streams written by the
 * earlier shape from being read. Each nested type derives its own in the same way. Serializing
 * also fails with NotSerializableException if a List implementation that is not Serializable is
 * set on either list field.
 */
public class ContractDetailBean implements Serializable{
	/**
	 * The two mission records are independent fields, so either may be null while the other is
	 * set; callers must check each one.
	 */
	private OwnnerMission ownnerMission;
	private CustomerMission customerMission;
	/**
	 * Kept exactly as handed to the setter and returned as the same object, so edits through the
	 * getter or through the caller's original list change this bean; null is not replaced by an
	 * empty list, so readers must check for both.
	 */
	private List<HomeOwnner> ownner;
	private List<Customer> customer;
	/**
	 * Sale terms and rent terms sit side by side, and nothing in this class stops both being set
	 * or both being null, so consumers must decide which one applies.
	 */
	private SellHtInfo sellHtInfo;
	private RentHtInfo rentHtInfo;
	/**
	 * Its accessors are getHtM and setHtM, so under JavaBeans naming the property is htM, not a
	 * name derived from the HouseInfo type.
	 */
	private HouseInfo htM;



	public OwnnerMission getOwnnerMission() {
		return ownnerMission;
	}
	public void setOwnnerMission(OwnnerMission ownnerMission) {
		this.ownnerMission = ownnerMission;
	}
	public CustomerMission getCustomerMission() {
		return customerMission;
	}
	public void setCustomerMission(CustomerMission customerMission) {
		this.customerMission = customerMission;
	}
	public List<HomeOwnner> getOwnner() {
		return ownner;
	}
	/**
	 * Stores the caller's list reference without copying; a later add or remove on that list shows
	 * up here too.
	 */
	public void setOwnner(List<HomeOwnner> ownner) {
		this.ownner = ownner;
	}
	public List<Customer> getCustomer() {
		return customer;
	}
	public void setCustomer(List<Customer> customer) {
		this.customer = customer;
	}
	public SellHtInfo getSellHtInfo() {
		return sellHtInfo;
	}
	public void setSellHtInfo(SellHtInfo sellHtInfo) {
		this.sellHtInfo = sellHtInfo;
	}
	public RentHtInfo getRentHtInfo() {
		return rentHtInfo;
	}
	public void setRentHtInfo(RentHtInfo rentHtInfo) {
		this.rentHtInfo = rentHtInfo;
	}
	public HouseInfo getHtM() {
		return htM;
	}
	public void setHtM(HouseInfo htM) {
		this.htM = htM;
	}
	/**
	 * Being a non-static inner class, an instance needs an enclosing ContractDetailBean, and
	 * serializing one also writes that enclosing bean with all its parts, because the hidden outer
	 * reference is an ordinary serialized field.
	 */
	public class OwnnerMission implements Serializable{
		/**
		 * missiontypeId and missiontype are stored separately; setting one never updates the
		 * other, so callers must keep the id and its text in step.
		 */
		private String missiontypeId;
		private String createuserId;
		private String contractId;
		/**
		 * A String rather than a boolean, so it may be null or any text; this class gives no
		 * meaning to particular values and callers must compare the content.
		 */
		private String isDivide;
		private String contracttype;
		/**
		 * shouldMission and shouldMissionId form another pair set independently, like missiontype
		 * and missiontypeId.
		 */
		private String shouldMission;
		private String shouldMissionId;
		private String missiontype;
		/**
		 * Stored as one String with no structure imposed here, so any inner format is defined
		 * entirely by whoever writes it.
		 */
		private String subMission;
		private String remark;

		public String getContracttype() {
			return contracttype;
		}
		public void setContracttype(String contracttype) {
			this.contracttype = contracttype;
		}
		public String getCreateuserId() {
			return createuserId;
		}
		public void setCreateuserId(String createuserId) {
			this.createuserId = createuserId;
		}
		public String getRemark() {
			return remark;
		}
		public void setRemark(String remark) {
			this.remark = remark;
		}
		public String getMissiontypeId() {
			return missiontypeId;
		}
		public void setMissiontypeId(String missiontypeId) {
			this.missiontypeId = missiontypeId;
		}
		public String getShouldMission() {
			return shouldMission;
		}
		public void setShouldMission(String shouldMission) {
			this.shouldMission = shouldMission;
		}
		public String getMissiontype() {
			return missiontype;
		}
		public void setMissiontype(String missiontype) {
			this.missiontype = missiontype;
		}
		public String getIsDivide() {
			return isDivide;
		}
		public void setIsDivide(String isDivide) {
			this.isDivide = isDivide;
		}
		public String getContractId() {
			return contractId;
		}
		public void setContractId(String contractId) {
			this.contractId = contractId;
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
	/**
	 * Field for field the same as OwnnerMission, but a separate type: neither can be assigned to
	 * the other, and a field added to one is not picked up by the other.
	 */
	public class CustomerMission implements Serializable{
		private String missiontypeId;
		private String createuserId;
		private String contractId;
		/**
		 * Same String flag as on the owner side; the two records keep their own values, so they
		 * can disagree.
		 */
		private String isDivide;
		private String contracttype;
		private String shouldMission;
		private String shouldMissionId;
		private String missiontype;
		private String subMission;
		private String remark;
		public String getContracttype() {
			return contracttype;
		}
		public void setContracttype(String contracttype) {
			this.contracttype = contracttype;
		}
		public String getCreateuserId() {
			return createuserId;
		}
		public void setCreateuserId(String createuserId) {
			this.createuserId = createuserId;
		}
		public String getRemark() {
			return remark;
		}
		public void setRemark(String remark) {
			this.remark = remark;
		}
		public String getMissiontypeId() {
			return missiontypeId;
		}
		public void setMissiontypeId(String missiontypeId) {
			this.missiontypeId = missiontypeId;
		}
		public String getShouldMission() {
			return shouldMission;
		}
		public void setShouldMission(String shouldMission) {
			this.shouldMission = shouldMission;
		}
		public String getMissiontype() {
			return missiontype;
		}
		public void setMissiontype(String missiontype) {
			this.missiontype = missiontype;
		}
		public String getIsDivide() {
			return isDivide;
		}
		public void setIsDivide(String isDivide) {
			this.isDivide = isDivide;
		}
		public String getContractId() {
			return contractId;
		}
		public void setContractId(String contractId) {
			this.contractId = contractId;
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
	/**
	 * One element of the owner list; its contractId and createuserId repeat values held on the
	 * other records and are never synchronised with them.
	 */
	public class HomeOwnner implements Serializable{
		/**
		 * The two image fields hold plain strings; this class never loads, resolves or checks what
		 * they refer to.
		 */
		private String invCardImg;
		private String posCardImg;
		private String remark;
		private String createuserId;
		private String  contractId;
		private String houseOwnnerName;
		private String houseOwnnerMarriageType;
		/**
		 * houseOwnnerId is the only identifier on this record, and nothing here makes it unique
		 * within the list; duplicates are kept as given.
		 */
		private String houseOwnnerId;
		private String houseOwnnerPhone;
		private String houseOwnnerSex;
		/**
		 * Age is kept as text, so any comparison or arithmetic means parsing it first and handling
		 * null or non-numeric values.
		 */
		private String houseOwnnerAge;
		private String houseOwnnerCard;
		public String getHouseOwnnerId() {
			return houseOwnnerId;
		}
		public void setHouseOwnnerId(String houseOwnnerId) {
			this.houseOwnnerId = houseOwnnerId;
		}
		public String getInvCardImg() {
			return invCardImg;
		}
		public void setInvCardImg(String invCardImg) {
			this.invCardImg = invCardImg;
		}
		public String getPosCardImg() {
			return posCardImg;
		}
		public void setPosCardImg(String posCardImg) {
			this.posCardImg = posCardImg;
		}
		public String getRemark() {
			return remark;
		}
		public void setRemark(String remark) {
			this.remark = remark;
		}
		public String getHouseOwnnerName() {
			return houseOwnnerName;
		}
		public void setHouseOwnnerName(String houseOwnnerName) {
			this.houseOwnnerName = houseOwnnerName;
		}
		public String getHouseOwnnerMarriageType() {
			return houseOwnnerMarriageType;
		}
		public void setHouseOwnnerMarriageType(String houseOwnnerMarriageType) {
			this.houseOwnnerMarriageType = houseOwnnerMarriageType;
		}
		public String getCreateuserId() {
			return createuserId;
		}
		public void setCreateuserId(String createuserId) {
			this.createuserId = createuserId;
		}
		public String getHouseOwnnerPhone() {
			return houseOwnnerPhone;
		}
		public void setHouseOwnnerPhone(String houseOwnnerPhone) {
			this.houseOwnnerPhone = houseOwnnerPhone;
		}
		public String getHouseOwnnerCard() {
			return houseOwnnerCard;
		}
		public void setHouseOwnnerCard(String houseOwnnerCard) {
			this.houseOwnnerCard = houseOwnnerCard;
		}
		public String getContractId() {
			return contractId;
		}
		public void setContractId(String contractId) {
			this.contractId = contractId;
		}
		public String getHouseOwnnerAge() {
			return houseOwnnerAge;
		}
		public void setHouseOwnnerAge(String houseOwnnerAge) {
			this.houseOwnnerAge = houseOwnnerAge;
		}
		public String getHouseOwnnerSex() {
			return houseOwnnerSex;
		}
		public void setHouseOwnnerSex(String houseOwnnerSex) {
			this.houseOwnnerSex = houseOwnnerSex;
		}
	}

	/**
	 * One element of the customer list; customerId, customerNo and guestId are three separate
	 * identifiers, and none is derived from another here.
	 */
	public class Customer implements Serializable{
		private String customerName;
		private String createuserId;
		private String customerPhone;
		private String customerNo;
		private String contractId;
		/**
		 * Text like the owner's age; "9" sorts after "10" as a string, so age ordering needs
		 * parsing.
		 */
		private String customerAge;
		private String guestId;
		/**
		 * customerSource is free text set by the caller; this class maps it to nothing.
		 */
		private String customerSource;
		/**
		 * Image references kept as strings, matching HomeOwnner but in a different class, so they
		 * are not shared between the two.
		 */
		private String invCardImg;
		private String customerCard;
		private String posCardImg;
		private String customerId;
		private String customerSex;
		private String customerMarriageType;

		public String getCustomerName() {
			return customerName;
		}
		public void setCustomerName(String customerName) {
			this.customerName = customerName;
		}
		public String getInvCardImg() {
			return invCardImg;
		}
		public void setInvCardImg(String invCardImg) {
			this.invCardImg = invCardImg;
		}
		public String getPosCardImg() {
			return posCardImg;
		}
		public void setPosCardImg(String posCardImg) {
			this.posCardImg = posCardImg;
		}
		public String getCustomerSex() {
			return customerSex;
		}
		public void setCustomerSex(String customerSex) {
			this.customerSex = customerSex;
		}
		public String getCustomerNo() {
			return customerNo;
		}
		public void setCustomerNo(String customerNo) {
			this.customerNo = customerNo;
		}
		public String getCustomerPhone() {
			return customerPhone;
		}
		public void setCustomerPhone(String customerPhone) {
			this.customerPhone = customerPhone;
		}
		public String getCustomerSource() {
			return customerSource;
		}
		public void setCustomerSource(String customerSource) {
			this.customerSource = customerSource;
		}
		public String getCustomerAge() {
			return customerAge;
		}
		public void setCustomerAge(String customerAge) {
			this.customerAge = customerAge;
		}
		public String getCustomerId() {
			return customerId;
		}
		public void setCustomerId(String customerId) {
			this.customerId = customerId;
		}
		public String getCreateuserId() {
			return createuserId;
		}
		public void setCreateuserId(String createuserId) {
			this.createuserId = createuserId;
		}
		public String getCustomerCard() {
			return customerCard;
		}
		public void setCustomerCard(String customerCard) {
			this.customerCard = customerCard;
		}
		public String getGuestId() {
			return guestId;
		}
		public void setGuestId(String guestId) {
			this.guestId = guestId;
		}
		public String getCustomerMarriageType() {
			return customerMarriageType;
		}
		public void setCustomerMarriageType(String customerMarriageType) {
			this.customerMarriageType = customerMarriageType;
		}
		public String getContractId() {
			return contractId;
		}
		public void setContractId(String contractId) {
			this.contractId = contractId;
		}
	}


	/**
	 * Sale-contract terms. Amounts are Strings, so a firstPrice of "300000" and a loanPrice of
	 * "700000" are never added here; a total of 1000000 needs both parsed by the caller, which
	 * must also cope with null or non-numeric text.
	 */
	public class SellHtInfo implements Serializable{
		private String contractId;
		/**
		 * A separate identifier from contractId; nothing here links or checks the two.
		 */
		private String sellHouseContractId;
		private String remark;
		private String paymentType;
		private String firstPrice;
		private String loanPrice;
		private String handsPrice;
		/**
		 * The bank text and branchBankId are stored independently, so one can be set without the
		 * other.
		 */
		private String loanBank;
		private String branchBankId;
		/**
		 * The loan term is text too; any repayment arithmetic parses it outside this class.
		 */
		private String loanYear;
		private String bankRemark;
		/**
		 * Each company id has a free-text companion remark, and either half may be null on its
		 * own.
		 */
		private String assessCompanyId;
		private String assessCompanyRemark;
		private String assureCompanyId;
		private String assureCompanyRemark;
		/**
		 * All attachments share one String; any list format inside it is chosen by the writer, not
		 * by this class.
		 */
		private String annexes;
		private String managerAgreementPic;
		/**
		 * These display names are stored next to the codes they describe, not computed from them,
		 * so paymentTypeName can disagree with paymentType.
		 */
		private String paymentTypeName;
		private String taxFeeTypeName;
		private String createuserId;
		/**
		 * Both dates arrive as preformatted text with no format enforced; sorting or comparing
		 * them as strings only works if every writer uses one zero-padded layout, since an
		 * unpadded day 9 sorts after day 10.
		 */
		private String giveLoanDateStr;
		private String endRepaymentDateStr;


		public String getEndRepaymentDateStr() {
			return endRepaymentDateStr;
		}
		public void setEndRepaymentDateStr(String endRepaymentDateStr) {
			this.endRepaymentDateStr = endRepaymentDateStr;
		}
		public String getRemark() {
			return remark;
		}
		public void setRemark(String remark) {
			this.remark = remark;
		}
		public String getPaymentTypeName() {
			return paymentTypeName;
		}
		public void setPaymentTypeName(String paymentTypeName) {
			this.paymentTypeName = paymentTypeName;
		}
		public String getLoanBank() {
			return loanBank;
		}
		public void setLoanBank(String loanBank) {
			this.loanBank = loanBank;
		}
		public String getLoanYear() {
			return loanYear;
		}
		public void setLoanYear(String loanYear) {
			this.loanYear = loanYear;
		}

		public String getAssessCompanyRemark() {
			return assessCompanyRemark;
		}
		public void setAssessCompanyRemark(String assessCompanyRemark) {
			this.assessCompanyRemark = assessCompanyRemark;
		}
		public String getHandsPrice() {
			return handsPrice;
		}
		public void setHandsPrice(String handsPrice) {
			this.handsPrice = handsPrice;
		}
		public String getCreateuserId() {
			return createuserId;
		}
		public void setCreateuserId(String createuserId) {
			this.createuserId = createuserId;
		}
		public String getGiveLoanDateStr() {
			return giveLoanDateStr;
		}
		public void setGiveLoanDateStr(String giveLoanDateStr) {
			this.giveLoanDateStr = giveLoanDateStr;
		}
		public String getTaxFeeTypeName() {
			return taxFeeTypeName;
		}
		public void setTaxFeeTypeName(String taxFeeTypeName) {
			this.taxFeeTypeName = taxFeeTypeName;
		}
		public String getBankRemark() {
			return bankRemark;
		}
		public void setBankRemark(String bankRemark) {
			this.bankRemark = bankRemark;
		}
		public String getContractId() {
			return contractId;
		}
		public void setContractId(String contractId) {
			this.contractId = contractId;
		}
		public String getPaymentType() {
			return paymentType;
		}
		public void setPaymentType(String paymentType) {
			this.paymentType = paymentType;
		}
		public String getAssessCompanyId() {
			return assessCompanyId;
		}
		public void setAssessCompanyId(String assessCompanyId) {
			this.assessCompanyId = assessCompanyId;
		}
		public String getAssureCompanyRemark() {
			return assureCompanyRemark;
		}
		public void setAssureCompanyRemark(String assureCompanyRemark) {
			this.assureCompanyRemark = assureCompanyRemark;
		}
		public String getAnnexes() {
			return annexes;
		}
		public void setAnnexes(String annexes) {
			this.annexes = annexes;
		}
		public String getFirstPrice() {
			return firstPrice;
		}
		public void setFirstPrice(String firstPrice) {
			this.firstPrice = firstPrice;
		}
		public String getLoanPrice() {
			return loanPrice;
		}
		public void setLoanPrice(String loanPrice) {
			this.loanPrice = loanPrice;
		}
		public String getManagerAgreementPic() {
			return managerAgreementPic;
		}
		public void setManagerAgreementPic(String managerAgreementPic) {
			this.managerAgreementPic = managerAgreementPic;
		}
		public String getBranchBankId() {
			return branchBankId;
		}
		public void setBranchBankId(String branchBankId) {
			this.branchBankId = branchBankId;
		}
		public String getSellHouseContractId() {
			return sellHouseContractId;
		}
		public void setSellHouseContractId(String sellHouseContractId) {
			this.sellHouseContractId = sellHouseContractId;
		}
		public String getAssureCompanyId() {
			return assureCompanyId;
		}
		public void setAssureCompanyId(String assureCompanyId) {
			this.assureCompanyId = assureCompanyId;
		}
	}

	/**
	 * Rent-contract terms, laid out like SellHtInfo with fewer fields; the payment field here is
	 * paymentsType, not paymentType, so code handling both kinds must call each class's own
	 * accessor.
	 */
	public class RentHtInfo implements Serializable{
		private String paymentsType;
		private String remark;
		/**
		 * Like sellHouseContractId, a separate identifier from contractId with no link enforced.
		 */
		private String rentHouseContractId;
		private String rentType;
		private String contractId;
		private String annexes;
		/**
		 * The deposit amount is text; arithmetic on it needs parsing and null handling by the
		 * caller.
		 */
		private String depositamountNum;
		/**
		 * The end date is a preformatted string with the same string-ordering pitfall as the sale
		 * dates.
		 */
		private String endDateStr;
		/**
		 * rentTypeName is stored next to rentType, not derived from it, so the two can drift
		 * apart.
		 */
		private String rentTypeName;
		private String createuserId;
		private String taxFeeTypeName;
		public String getRemark() {
			return remark;
		}
		public void setRemark(String remark) {
			this.remark = remark;
		}
		public String getPaymentsType() {
			return paymentsType;
		}
		public void setPaymentsType(String paymentsType) {
			this.paymentsType = paymentsType;
		}
		public String getRentType() {
			return rentType;
		}
		public void setRentType(String rentType) {
			this.rentType = rentType;
		}
		public String getAnnexes() {
			return annexes;
		}
		public void setAnnexes(String annexes) {
			this.annexes = annexes;
		}
		public String getDepositamountNum() {
			return depositamountNum;
		}
		public void setDepositamountNum(String depositamountNum) {
			this.depositamountNum = depositamountNum;
		}
		public String getEndDateStr() {
			return endDateStr;
		}
		public void setEndDateStr(String endDateStr) {
			this.endDateStr = endDateStr;
		}
		public String getRentTypeName() {
			return rentTypeName;
		}
		public void setRentTypeName(String rentTypeName) {
			this.rentTypeName = rentTypeName;
		}
		public String getCreateuserId() {
			return createuserId;
		}
		public void setCreateuserId(String createuserId) {
			this.createuserId = createuserId;
		}
		public String getTaxFeeTypeName() {
			return taxFeeTypeName;
		}
		public void setTaxFeeTypeName(String taxFeeTypeName) {
			this.taxFeeTypeName = taxFeeTypeName;
		}
		public String getContractId() {
			return contractId;
		}
		public void setContractId(String contractId) {
			this.contractId = contractId;
		}
		public String getRentHouseContractId() {
			return rentHouseContractId;
		}
		public void setRentHouseContractId(String rentHouseContractId) {
			this.rentHouseContractId = rentHouseContractId;
		}

	}


	/**
	 * Fields are declared in several places through the body, not only at the top; Java allows
	 * this because none has an initializer that depends on declaration order, so look anywhere in
	 * the class for a field.
	 */
	public class HouseInfo implements Serializable{
		private String contractId;
		private String houseId;
		/**
		 * contractType here and contracttype on the mission records are distinct values, with
		 * accessors cased differently (getContractType versus getContracttype).
		 */
		private String contractType;
		private String createuserId;

		/**
		 * handleStatus and contractState are two independent status fields; setting one never
		 * changes the other.
		 */
		private String handleStatus;
		/**
		 * Area is text; a total price of 179000 from a unit price of 2000 and an area of 89.5
		 * needs both strings parsed by the caller.
		 */
		private String houseArea;
		private String houseCartificateDate;

		/**
		 * contractNoId and contractNo are kept separately, and nothing here derives one from the
		 * other.
		 */
		private String contractNoId;
		private String shouldMissionNum;

		public String getHouseId() {
			return houseId;
		}
		public void setHouseId(String houseId) {
			this.houseId = houseId;
		}

		public String getShouldMissionNum() {
			return shouldMissionNum;
		}

		public void setShouldMissionNum(String shouldMissionNum) {
			this.shouldMissionNum = shouldMissionNum;
		}

		public String getHouseArea() {
			return houseArea;
		}

		public void setHouseArea(String houseArea) {
			this.houseArea = houseArea;
		}

		public String getHouseCartificateDate() {
			return houseCartificateDate;
		}

		public void setHouseCartificateDate(String houseCartificateDate) {
			this.houseCartificateDate = houseCartificateDate;
		}

		public String getContractNoId() {
			return contractNoId;
		}

		public void setContractNoId(String contractNoId) {
			this.contractNoId = contractNoId;
		}

		public String getHandleStatus() {
			return handleStatus;
		}

		public void setHandleStatus(String handleStatus) {
			this.handleStatus = handleStatus;
		}

		/**
		 * Declared between accessors; it behaves like any other field of this class.
		 */
		private String signOrgId;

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

		/**
		 * Declared after its own accessors, which is legal Java since fields are visible
		 * throughout the class body.
		 */
		private String toiletNum;

		public String getContractType() {
			return contractType;
		}
		public void setContractType(String contractType) {
			this.contractType = contractType;
		}
		public String getAreaManagerId() {
			return areaManagerId;
		}
		public void setAreaManagerId(String areaManagerId) {
			this.areaManagerId = areaManagerId;
		}

		public String getRoomNum() {
			return roomNum;
		}
		public void setRoomNum(String roomNum) {
			this.roomNum = roomNum;
		}
		/**
		 * These three fields are declared after the accessors that already use two of them.
		 */
		private String lpName;
		private String areaManagerId;
		private String roomNum;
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
		public String getIsEleApplication() {
			return isEleApplication;
		}
		public void setIsEleApplication(String isEleApplication) {
			this.isEleApplication = isEleApplication;
		}
		public String getContractNo() {
			return contractNo;
		}
		public void setContractNo(String contractNo) {
			this.contractNo = contractNo;
		}
		public String getPaymentType() {
			return paymentType;
		}
		public void setPaymentType(String paymentType) {
			this.paymentType = paymentType;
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
		private String unitNo;//单元
		private String signDateStr;//签约时间
		private String isEleApplication;//是否申请门牌
		private String contractNo;//合同编号
		/**
		 * Shares its name with SellHtInfo's paymentType but is a different field in a different
		 * class; setting one leaves the other untouched.
		 */
		private String paymentType;//款项是否收齐
		private String contractState;//审核状态
		private String roomNo;//户号
		/**
		 * Room counts such as this one and hallNum and balconyNum are text, so "2" must be parsed
		 * before any count is summed.
		 */
		private String kitchenNum;//厨房
		private String houseNo;//房号
		private String hallNum;//客厅
		private String floorNo;//楼层
		private String price;//房屋单价
		/**
		 * A separate identifier from houseId; no code here links the two.
		 */
		private String estateHouseId;//楼盘字典房屋id
		private String houseType;//房屋现状
		private String balconyNum;//阳台
		/**
		 * Distinct from createuserId on every record; the signer and the creator can differ.
		 */
		private String signUserId;//签约人

	}


}
