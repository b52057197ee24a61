/*
 * Holds one contact record as a mutable data object: each private field has a getter and setter
 * that store and return the value as given, with no checks or derived values. The reporting
 * details sit in a nested ReportingChannelBean, so reading the inner text takes two calls. No
 * method depends on another having been called first.
 */
package com.torvetec.inside.entity.newproperty;

public class NewContactsBean {

    private String updater;
    private String createTime;
    private String contactId;
    private String updateTime;
    private String contantNumber;
    /**
     * state is an int, so a record whose state was never set reads 0, the same as an explicit 0,
     * while the String fields start as null.
     */
    private int state;
    private String contantRemark;
    private int businessType;
    /**
     * The setter stores the given object by reference without copying, so later changes through
     * either reference show in both places; the field stays null until set.
     */
    private ReportingChannelBean reportingChannel;
    private boolean publish;
    private String businessId;
    private String contantName;
    private String creator;

    public String getUpdater() {
        return updater;
    }

    public void setUpdater(String updater) {
        this.updater = updater;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getContantNumber() {
        return contantNumber;
    }

    public void setContantNumber(String contantNumber) {
        this.contantNumber = contantNumber;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getContantRemark() {
        return contantRemark;
    }

    public void setContantRemark(String contantRemark) {
        this.contantRemark = contantRemark;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    /**
     * The boolean getter uses the is prefix, so under JavaBean naming the property is called
     * publish; it reads false until setPublish is called.
     */
    public boolean isPublish() {
        return publish;
    }

    public void setPublish(boolean publish) {
        this.publish = publish;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getContantName() {
        return contantName;
    }

    public void setContantName(String contantName) {
        this.contantName = contantName;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    /**
     * Returns the nested object, not text: getReportingChannel().getReportingChannel() reaches the
     * inner string and throws NullPointerException while this field is still null.
     */
    public ReportingChannelBean getReportingChannel() {
        return reportingChannel;
    }

    public void setReportingChannel(ReportingChannelBean reportingChannel) {
        this.reportingChannel = reportingChannel;
    }

    /**
     * Declared static, so it can be created with new NewContactsBean.ReportingChannelBean()
     * without an outer instance; both of its fields start as null.
     */
    public static class ReportingChannelBean {

        private String reportingChannel;
        private String reportingRequire;

        public String getReportingChannel() {
            return reportingChannel;
        }

        public void setReportingChannel(String reportingChannel) {
            this.reportingChannel = reportingChannel;
        }

        public String getReportingRequire() {
            return reportingRequire;
        }

        public void setReportingRequire(String reportingRequire) {
            this.reportingRequire = reportingRequire;
        }
    }
}
