/*
 * Mutable data holder for one official document record and its attached images: the outer class
 * carries the document's text, people, levels, times and status, and the nested TpListBean holds
 * one image each, kept in the piclist list. Nearly every value is a String, including times,
 * percentages and status codes, so callers must parse them themselves; only importance and the
 * image sequence number are ints. Accessors only store and return values, with no validation,
 * defaulting or conversion, so the order of calls does not matter.
 */
package com.torvetec.inside.entity;

import java.util.List;

/**
 * 描述:公文数据实体<br>
 */
public class GwBean {


    /**
     * 发文人id
     */
    private String publisherid;
    /**
     * 发文人name
     */
    private String publishername;

    /**
     * 是否阅读标识
     */
    private String ifcheck;

    /**
     * 文档名称
     */
    private String title;

    /**
     * 公文上传的创建时间
     */
    private String createtime;


    /**
     * 发起者的userid
     */
    private String createuser;

    /**
     * 公文密级
     */
    private String privacylevel;

    /**
     * 阅读状态
     */
    private String read;

    /**
     * 阅读百分比
     */
    private String readPercent;

    /**
     * 内部等级
     */
    private String internallevels;

    /**
     * 签收批复信息
     */
    private String inscription;

    /**
     * 公文当前状态
     */
    private String status;

    /**
     * 保密期限
     */
    private String privacyperiod;

    /**
     * 更改者的userid
     */
    private String updateuser;

    /**
     * 公文内容描述
     */
    private String content;

    /**
     * 签收人的id
     */
    private String signerid;

    /**
     * 公文重要程度
     */
    private int importance;

    /**
     * 印刷及分发说明
     */
    private String printdistribute;

    /**
     * 公文ID
     */
    private String documentid;

    /**
     * 发文转发
     */
    private String sendcopy;

    /**
     * 编号
     */
    private String codeno;

    /**
     * 发布时间
     */
    private String releasetime;

    /**
     * 文档类型
     */
    private String documenttype;

    /**
     * 抄送单位
     */
    private String cc;

    /**
     * 签收人
     */
    private String signername;

    /**
     * 更新时间
     */
    private String updatetime;

    /**
     * 图片集合
     */
    private List<TpListBean> piclist;

    /**
     * Times such as this one are plain text; nothing here parses or compares them, so ordering by
     * time needs callers to agree on one format.
     */
    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    /**
     * Kept as a String, not a number, so "50" or "50%" is returned exactly as it was set and no
     * range of 0 to 100 is enforced.
     */
    public String getReadPercent() {
        return readPercent;
    }

    public void setReadPercent(String readPercent) {
        this.readPercent = readPercent;
    }

    public String getPublishername() {
        return publishername;
    }

    public void setPublishername(String publishername) {
        this.publishername = publishername;
    }

    /**
     * Separate from read and readPercent; the bean does not keep these three read-related fields
     * consistent, so each must be set on its own.
     */
    public String getIfcheck() {
        return ifcheck;
    }

    public void setIfcheck(String ifcheck) {
        this.ifcheck = ifcheck;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateuser() {
        return createuser;
    }

    public void setCreateuser(String createuser) {
        this.createuser = createuser;
    }

    public String getPrivacylevel() {
        return privacylevel;
    }

    public void setPrivacylevel(String privacylevel) {
        this.privacylevel = privacylevel;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public String getInternallevels() {
        return internallevels;
    }

    public void setInternallevels(String internallevels) {
        this.internallevels = internallevels;
    }

    public String getInscription() {
        return inscription;
    }

    public void setInscription(String inscription) {
        this.inscription = inscription;
    }

    public String getReleasetime() {
        return releasetime;
    }

    public void setReleasetime(String releasetime) {
        this.releasetime = releasetime;
    }

    /**
     * Free text to this class; setStatus checks no transition between states.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPrivacyperiod() {
        return privacyperiod;
    }

    public void setPrivacyperiod(String privacyperiod) {
        this.privacyperiod = privacyperiod;
    }

    public String getUpdateuser() {
        return updateuser;
    }

    public void setUpdateuser(String updateuser) {
        this.updateuser = updateuser;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSignerid() {
        return signerid;
    }

    public void setSignerid(String signerid) {
        this.signerid = signerid;
    }

    /**
     * A primitive int, unlike most fields, so an unset bean reports 0 rather than null and a
     * caller cannot tell "not given" from an importance of 0.
     */
    public int getImportance() {
        return importance;
    }

    public void setImportance(int importance) {
        this.importance = importance;
    }

    public String getPrintdistribute() {
        return printdistribute;
    }

    public void setPrintdistribute(String printdistribute) {
        this.printdistribute = printdistribute;
    }

    /**
     * Each TpListBean also has a documentid; nothing here ties the two, so a picture added to
     * piclist keeps whatever id it was given.
     */
    public String getDocumentid() {
        return documentid;
    }

    public void setDocumentid(String documentid) {
        this.documentid = documentid;
    }

    public String getSendcopy() {
        return sendcopy;
    }

    public void setSendcopy(String sendcopy) {
        this.sendcopy = sendcopy;
    }

    public String getCodeno() {
        return codeno;
    }

    public void setCodeno(String codeno) {
        this.codeno = codeno;
    }

    public String getPublisherid() {
        return publisherid;
    }

    public void setPublisherid(String publisherid) {
        this.publisherid = publisherid;
    }

    public String getDocumenttype() {
        return documenttype;
    }

    public void setDocumenttype(String documenttype) {
        this.documenttype = documenttype;
    }

    public String getCc() {
        return cc;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    public String getSignername() {
        return signername;
    }

    public void setSignername(String signername) {
        this.signername = signername;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this bean; it is null until setPiclist is called, so check before iterating.
     */
    public List<TpListBean> getPiclist() {
        return piclist;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getPiclist; passing null clears the images.
     */
    public void setPiclist(List<TpListBean> piclist) {
        this.piclist = piclist;
    }

    /**
     * Static nested class, so an image record can be created on its own with new
     * GwBean.TpListBean() without an outer GwBean instance.
     */
    public static class TpListBean {
        /**
         * 创建时间
         */
        private String createtime;
        /**
         * 公司ID
         */
        private String companyid;
        /**
         * 图片ID
         */
        private String docupicid;
        /**
         * 创建人
         */
        private String createuser;
        /**
         * 序号
         */
        private int sequnumber;
        /**
         * 位置
         */
        private String elecsignloca;
        /**
         * 状态
         */
        private String status;
        /**
         * 公文id
         */
        private String documentid;
        /**
         * 图片地址
         */
        private String picaddress;

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getCompanyid() {
            return companyid;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }

        public String getDocupicid() {
            return docupicid;
        }

        public void setDocupicid(String docupicid) {
            this.docupicid = docupicid;
        }

        public String getCreateuser() {
            return createuser;
        }

        public void setCreateuser(String createuser) {
            this.createuser = createuser;
        }

        /**
         * Defaults to 0, and nothing in this class sorts piclist by it, so numbers 2, 0, 1 stay in
         * list order until a caller sorts them.
         */
        public int getSequnumber() {
            return sequnumber;
        }

        public void setSequnumber(int sequnumber) {
            this.sequnumber = sequnumber;
        }

        public String getElecsignloca() {
            return elecsignloca;
        }

        public void setElecsignloca(String elecsignloca) {
            this.elecsignloca = elecsignloca;
        }

        /**
         * Independent of the outer GwBean status; setting one never changes the other.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDocumentid() {
            return documentid;
        }

        public void setDocumentid(String documentid) {
            this.documentid = documentid;
        }

        /**
         * Returned as stored, with no check that it is a reachable address or path.
         */
        public String getPicaddress() {
            return picaddress;
        }

        public void setPicaddress(String picaddress) {
            this.picaddress = picaddress;
        }
    }
}
