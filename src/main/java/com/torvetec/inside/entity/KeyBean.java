/*
 * Stores a key record's ids, location text, state and remarks. Display values such as the store
 * names, department, phone and applicant name are not stored; they are looked up through OrgUtil
 * from revStoreId, keystoreId or applicantId on every call. getTzKeyNo combines storagesites with
 * the number after '*' in keyAspect to produce a single slot number.
 */
package com.torvetec.inside.entity;

import com.torvetec.inside.activity.my.organize.OrgUtil;

public class KeyBean {

    private String keyId;
    private String applicantId;


    /**
     *  "keyAspect":"5*10"
     */

    public String getKeyAspect() {
        return keyAspect;
    }

    public void setKeyAspect(String keyAspect) {
        this.keyAspect = keyAspect;
    }

    private String keyAspect;
    private String revStoreId;

    public String getRevStoreId() {
        return revStoreId;
    }

    public void setRevStoreId(String revStoreId) {
        this.revStoreId = revStoreId;
    }

    /**
     * Looked up on every call, so revStoreId must be set first.
     */
    public String getRevStoreName() {
        return OrgUtil.getOrgEntity(revStoreId).getOrgName();
    }

    private String remarks;

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getStoragesites() {
        return storagesites;
    }

    public void setStoragesites(String storagesites) {
        this.storagesites = storagesites;
    }

    private String storagesites;

    /**
     * The department, phone and applicant name all come from applicantId, so that id must be set
     * before any of these getters is used.
     */
    public String getDept() {
        return OrgUtil.getUserEntity(applicantId).getDeptName();
    }

    public String getKeystate() {
        return keystate;
    }

    public void setKeystate(String keystate) {
        this.keystate = keystate;
    }

    private String keystate;

    public String getApplicantId() {
        return applicantId;
    }

    public void setApplicantId(String applicantId) {
        this.applicantId = applicantId;
    }

    public String getKeystoreId() {
        return keystoreId;
    }

    public void setKeystoreId(String keystoreId) {
        this.keystoreId = keystoreId;
    }

    public String getPhone() {
        return OrgUtil.getUserEntity(applicantId).getWorkPhone();
    }

    public String getKeystore() {
        return OrgUtil.getOrgEntity(keystoreId).getOrgName();
    }

    public String getApplicant() {
        return OrgUtil.getUserName(applicantId);
    }

    private String keystoreId;

    /**
     * 由存放位置 "行,列" 和 keyAspect 的列数算出钥匙格子序号
     */
    public String getTzKeyNo() {
        // storagesites must be set before this call. A value without a comma splits into one part,
        // and the method then returns "".
        String[] ss = getStoragesites().split(",");
        if (ss.length > 1) {
            if (keyAspect != null && keyAspect.contains("*")) {
                // Only the part after '*' is used; for "5*10" this is 10. Both position parts must
                // parse as integers, or parseInt throws NumberFormatException.
                int tzNum = Integer.parseInt(keyAspect.split("\\*")[1]);
                // For storagesites "3,4" with 10 per row: (3-1)*10+4 = 24, so slots are counted
                // from 1 across each full row.
                int ct = (Integer.parseInt(ss[0]) - 1) * tzNum + Integer.parseInt(ss[1]);
                return ct + "";
            }
        }
        return "";
    }
}
