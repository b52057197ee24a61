/*
 * Holds a smaller call-recording record: id, recordId, the recording address, talk time, call type
 * and an uploadTimes counter. These are set through the six-argument constructor or through
 * individual setters. toString prints the address reduced to a file name by the same
 * prefix-stripping rule that PhoneCallLogEntity uses, and it omits id and uploadTimes.
 */
package com.torvetec.inside.entity;

import com.torvetec.inside.myutils.StringUtils;

public class PhoneCallRecordEntity {
    private Long id;
    private String recordId;
    private String recordAddress;
    /**
     * Stays 0 only when the empty constructor is used; the full constructor stores whatever it is
     * given.
     */
    private String talkTime = "0";
    private String callType;
    /**
     * Plain int that starts at zero and changes only through the constructor or setUploadTimes; no
     * increment happens in this class.
     */
    private int uploadTimes;
    public PhoneCallRecordEntity(Long id, String recordId, String recordAddress,
            String talkTime, String callType, int uploadTimes) {
        this.id = id;
        this.recordId = recordId;
        this.recordAddress = recordAddress;
        this.talkTime = talkTime;
        this.callType = callType;
        this.uploadTimes = uploadTimes;
    }
    public PhoneCallRecordEntity() {
    }
    @Override
    public String toString() {
        return "PhoneCallRecordEntity{" +
                "recordId='" + recordId + '\'' +
                ", recordAddress='" + getRecordFileName() + '\'' +
                ", talkTime='" + talkTime + '\'' +
                ", callType='" + callType + '\'' +
                '}';
    }
    /**
     * Removes every occurrence of the fixed recorder directory prefix; addresses without it, or
     * ones that StringUtils.isNotEmpty rejects, come back unchanged.
     */
    private String getRecordFileName() {
        if (StringUtils.isNotEmpty(recordAddress)) {
            return recordAddress.replace("/storage/emulated/0/inside/recorders/", "");
        }
        return recordAddress;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getRecordAddress() {
        return recordAddress;
    }

    public void setRecordAddress(String recordAddress) {
        this.recordAddress = recordAddress;
    }

    public String getTalkTime() {
        return talkTime;
    }

    public void setTalkTime(String talkTime) {
        this.talkTime = talkTime;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public int getUploadTimes() { return uploadTimes; }

    public void setUploadTimes(int uploadTimes) { this.uploadTimes = uploadTimes; }
}
