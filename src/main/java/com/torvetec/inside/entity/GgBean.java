/*
 * Holds one announcement's title, content, publish, update and sign-off details and read state. It
 * derives the publisher's name and department from publisherid through OrgUtil. The stored fields
 * are plain accessors with no checks. The two derived getters have no field or setter, so each
 * call does a fresh lookup and depends on publisherid having been set.
 */
package com.torvetec.inside.entity;

import com.torvetec.inside.activity.my.organize.OrgUtil;

public class GgBean {
    private String createuser;
    /**
     * strAnnocontent and annocontent are independent fields; setting one does not update the
     * other.
     */
    private String strAnnocontent;
    private String ifcheck;
    /**
     * signername is stored as given and is not derived from signerid, unlike the publisher name
     * below, so the two can disagree if only one is set.
     */
    private String signername;
    private String status;
    private String updatetime;
    private String iftop;
    private String publisherid;
    private String signerid;
    private String createtime;
    private String announceid;
    private String annotitle;
    private String annocontent;
    private String updateuser;
    private String publishtime;
    /**
     * read is a String, while readPercent is an int that starts at 0; nothing here computes one
     * from the other.
     */
    private String read;
    private int readPercent;

    public String getIftop() {
        return iftop;
    }

    public void setIftop(String iftop) {
        this.iftop = iftop;
    }

    public String getAnnocontent() {
        return annocontent;
    }

    public void setAnnocontent(String annocontent) {
        this.annocontent = annocontent;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getReadPercent() {
        return readPercent;
    }

    public void setReadPercent(int readPercent) {
        this.readPercent = readPercent;
    }

    /**
     * Looks up the name for publisherid on each call, so a publisherid that was never set is
     * passed to OrgUtil.getUserName as null.
     */
    public String getPublishername() {
        return OrgUtil.getUserName(publisherid);
    }

    public String getIfcheck() {
        return ifcheck;
    }

    public void setIfcheck(String ifcheck) {
        this.ifcheck = ifcheck;
    }

    public String getAnnounceid() {
        return announceid;
    }

    public void setAnnounceid(String announceid) {
        this.announceid = announceid;
    }

    public String getUpdateuser() {
        return updateuser;
    }

    public void setUpdateuser(String updateuser) {
        this.updateuser = updateuser;
    }

    public String getAnnotitle() {
        return annotitle;
    }

    public void setAnnotitle(String annotitle) {
        this.annotitle = annotitle;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getSignerid() {
        return signerid;
    }

    public void setSignerid(String signerid) {
        this.signerid = signerid;
    }

    public String getCreateuser() {
        return createuser;
    }

    public void setCreateuser(String createuser) {
        this.createuser = createuser;
    }

    public String getStrAnnocontent() {
        return strAnnocontent;
    }

    public void setStrAnnocontent(String strAnnocontent) {
        this.strAnnocontent = strAnnocontent;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public String getPublisherid() {
        return publisherid;
    }

    public void setPublisherid(String publisherid) {
        this.publisherid = publisherid;
    }

    /**
     * Calls getDeptName on the entity that OrgUtil.getUserEntity returns for publisherid, so
     * publisherid must be set before this getter is used.
     */
    public String getDeptname() {
        return OrgUtil.getUserEntity(publisherid).getDeptName();
    }

    public String getSignername() {
        return signername;
    }

    public void setSignername(String signername) {
        this.signername = signername;
    }

}
