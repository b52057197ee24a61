/*
 * Carries one review record as plain data: top-level identity and audit fields plus a group of
 * nested beans, each holding one section of the record, some as an earlier and a newer copy side
 * by side. Apart from constructors and accessors, the code does three kinds of work. It resolves
 * user ids to names or organisation entities through OrgUtil. It builds a video URL with
 * ConnectUrl.videoServer. It formats room counts into one label. Objects are filled only through
 * setters or constructors, and nothing checks or links the sections to each other, so any field or
 * section may still be null when read.
 */
package com.torvetec.inside.entity;

import com.torvetec.inside.activity.my.organize.OrgUtil;
import com.torvetec.inside.utils.ConnectUrl;

import java.util.List;

/**
 * Top-level record; most fields are nested bean objects or lists of them, not flat values, so
 * readers must null-check each section before reaching into it.
 */
public class VerifyInfoBean {

    /**
     * Leaves every field null; the record is then filled through setters.
     */
    public VerifyInfoBean() {
    }

    /**
     * Sets only applyReason; every other field, including all nested sections and lists, stays
     * null.
     */
    public VerifyInfoBean(String applyReason) {
        this.applyReason = applyReason;
    }

    private String id;
    private String createtime;
    private String estateHouseId;
    private String status;
    private String applyReason;
    private String reasonOfRefusal;
    private String auditorid;
    private String auditTime;
    private String userId;
    private String periodTime;
    private SubmitBean submit;
    private DhBean dh;
    private ShBean sh;
    private WhBean wh;
    /**
     * Same type as wh, so the earlier and the newer copy resolve createuser to a name in the same
     * way through WhBean.getUserName.
     */
    private WhBean oldwh;
    private FkBean fk;
    private YjBean yj;
    /**
     * oldHXT and newHXT use the same PicBean type as the entries of newPic and oldPic, so one
     * renderer can handle single pictures and list entries alike.
     */
    private PicBean oldHXT;
    private PicBean newHXT;
    private PicInfoBean tpInfo;
    /**
     * Starts with an upper-case letter, unlike its sibling tpInfo; its accessors are still named
     * getOldTpInfo and setOldTpInfo, so callers reach it by that name.
     */
    private PicInfoBean OldTpInfo;
    private VideoInfoBean oldVideo;
    private VideoInfoBean newVideo;
    /**
     * vr and sd share the VRBean type, so both carry the same three fields: applyCode,
     * applyDescribe and applyPath.
     */
    private VRBean vr;
    private VRBean sd;
    private ExclusiveBean oldExclusive;
    private ExclusiveBean newExclusive;
    /**
     * Kept as a plain String, while the current remark is a whole Remarkbean with a user id and a
     * description.
     */
    private String oldRemark;
    /**
     * The list getters and setters hand over the stored reference, so changes a caller makes to a
     * returned list show up in this bean.
     */
    private List<PicBean> newPic;
    private List<PicBean> oldPic;
    private List<HedanBean> hedan;
    private Remarkbean remark;

    /**
     * Five text fields; totalprice and ratio are kept as String, so any arithmetic on them needs
     * parsing by the caller.
     */
    public static class YjBean {
        private String bargain;
        private String ratio;
        private String feeMethodName;
        private String bargainReason;
        private String totalprice;

        public String getTotalprice() {
            return totalprice;
        }

        public void setTotalprice(String totalprice) {
            this.totalprice = totalprice;
        }

        public String getBargain() {
            return bargain;
        }

        public void setBargain(String bargain) {
            this.bargain = bargain;
        }

        public String getRatio() {
            return ratio;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        public String getFeeMethodName() {
            return feeMethodName;
        }

        public void setFeeMethodName(String feeMethodName) {
            this.feeMethodName = feeMethodName;
        }

        public String getBargainReason() {
            return bargainReason;
        }

        public void setBargainReason(String bargainReason) {
            this.bargainReason = bargainReason;
        }
    }


    /**
     * Two text fields, a title and a content, with no derived values.
     */
    public static class FkBean {
        private String feedbackContent;
        private String feedbackTitle;

        public String getFeedbackTitle() {
            return feedbackTitle;
        }

        public void setFeedbackTitle(String feedbackTitle) {
            this.feedbackTitle = feedbackTitle;
        }

        public String getFeedbackContent() {
            return feedbackContent;
        }

        public void setFeedbackContent(String feedbackContent) {
            this.feedbackContent = feedbackContent;
        }
    }

    /**
     * Holds a creator id and a house description; the only computed value is the creator's display
     * name.
     */
    public static class WhBean {
        private String createuser;
        private String houseDesc;

        public String getHouseDesc() {
            return houseDesc;
        }

        public void setHouseDesc(String houseDesc) {
            this.houseDesc = houseDesc;
        }

        public String getCreateuser() {
            return createuser;
        }

        public void setCreateuser(String createuser) {
            this.createuser = createuser;
        }

        /**
         * Looks the name up through OrgUtil on every call instead of storing it, so the result
         * follows whatever OrgUtil returns for createuser at that moment.
         */
        public String getUserName() {
            return OrgUtil.getUserName(createuser);
        }
    }

    /**
     * The largest flat section: check state, reason, house and organisation ids, call record ids
     * and share workflow ids, nearly all as String.
     */
    public static class ShBean {
        private String checkState;
        private String createuser;
        private String checkReason;
        private String deptId;
        private String houseId;
        private String companyId;
        private String houseTypeId;
        private String callrecordid;
        private String checkCallRecordId;
        private String status;
        /**
         * Unlike the other fields, typed as Object, so whatever value is stored is returned
         * unchanged and callers must check its runtime type before formatting it.
         */
        private Object checkTime;
        private String checkUserId;
        private String shareStep;
        private String shareWfId;
        private String shareWfCheckId;

        public String getShareWfId() {
            return shareWfId;
        }

        public void setShareWfId(String shareWfId) {
            this.shareWfId = shareWfId;
        }

        public String getShareWfCheckId() {
            return shareWfCheckId;
        }

        public void setShareWfCheckId(String shareWfCheckId) {
            this.shareWfCheckId = shareWfCheckId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCheckCallRecordId() {
            return checkCallRecordId;
        }

        public void setCheckCallRecordId(String checkCallRecordId) {
            this.checkCallRecordId = checkCallRecordId;
        }

        public String getCallrecordid() {
            return callrecordid;
        }

        public void setCallrecordid(String callrecordid) {
            this.callrecordid = callrecordid;
        }

        public Object getCheckTime() {
            return checkTime;
        }

        public void setCheckTime(Object checkTime) {
            this.checkTime = checkTime;
        }

        public String getCheckUserId() {
            return checkUserId;
        }

        public void setCheckUserId(String checkUserId) {
            this.checkUserId = checkUserId;
        }

        public String getShareStep() {
            return shareStep;
        }

        public void setShareStep(String shareStep) {
            this.shareStep = shareStep;
        }

        public String getCreateuser() {
            return createuser;
        }

        public void setCreateuser(String createuser) {
            this.createuser = createuser;
        }

        public String getCheckReason() {
            return checkReason;
        }

        public void setCheckReason(String checkReason) {
            this.checkReason = checkReason;
        }

        public String getHouseTypeId() {
            return houseTypeId;
        }

        public void setHouseTypeId(String houseTypeId) {
            this.houseTypeId = houseTypeId;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getDeptId() {
            return deptId;
        }

        public void setDeptId(String deptId) {
            this.deptId = deptId;
        }

        public String getHouseId() {
            return houseId;
        }

        public void setHouseId(String houseId) {
            this.houseId = houseId;
        }

        public String getCheckState() {
            return checkState;
        }

        public void setCheckState(String checkState) {
            this.checkState = checkState;
        }
    }

    /**
     * Describes one call through its record address, caller phone and name, date and talk time.
     */
    public static class DhBean {
        private String recordaddress;
        private String calluserphone;
        /**
         * A primitive, so it reads 0 rather than null when never set.
         */
        private int talktime;
        private String callDate;
        private String callusername;

        public DhBean() {
        }

        /**
         * Sets four of the five fields; calluserphone is not a parameter and stays null until
         * setCalluserphone is called.
         */
        public DhBean(String recordaddress, String callDate, String callusername, int talktime) {
            this.recordaddress = recordaddress;
            this.talktime = talktime;
            this.callDate = callDate;
            this.callusername = callusername;
        }

        public String getRecordaddress() {
            return recordaddress;
        }

        public void setRecordaddress(String recordaddress) {
            this.recordaddress = recordaddress;
        }

        public String getCalluserphone() {
            return calluserphone;
        }

        public void setCalluserphone(String calluserphone) {
            this.calluserphone = calluserphone;
        }

        public int getTalktime() {
            return talktime;
        }

        public void setTalktime(int talktime) {
            this.talktime = talktime;
        }

        public String getCallDate() {
            return callDate;
        }

        public void setCallDate(String callDate) {
            this.callDate = callDate;
        }

        public String getCallusername() {
            return callusername;
        }

        public void setCallusername(String callusername) {
            this.callusername = callusername;
        }
    }

    /**
     * All nineteen fields are String, including area, totalprice, unitprice and rent, so numeric
     * checks and conversions happen outside this class.
     */
    public static class SubmitBean {
        private String checkState;
        private String userId;
        private String deptId;
        private String houseId;
        private String companyId;
        private String houseTypeId;
        private String newContact;
        private String estateHouseId;
        private String houseShareId;
        private String createuser;
        private String homeOwnersName;
        private String houseStatus;
        private String phoneStatus;
        private String area;
        private String totalprice;
        private String unitprice;
        private String rent;
        private String status;
        private String shareWfId;

        public String getShareWfId() {
            return shareWfId;
        }

        public void setShareWfId(String shareWfId) {
            this.shareWfId = shareWfId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getHomeOwnersName() {
            return homeOwnersName;
        }

        public void setHomeOwnersName(String homeOwnersName) {
            this.homeOwnersName = homeOwnersName;
        }

        public String getPhoneStatus() {
            return phoneStatus;
        }

        public void setPhoneStatus(String phoneStatus) {
            this.phoneStatus = phoneStatus;
        }

        public String getCreateuser() {
            return createuser;
        }

        public void setCreateuser(String createuser) {
            this.createuser = createuser;
        }

        public String getEstateHouseId() {
            return estateHouseId;
        }

        public void setEstateHouseId(String estateHouseId) {
            this.estateHouseId = estateHouseId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getHouseTypeId() {
            return houseTypeId;
        }

        public void setHouseTypeId(String houseTypeId) {
            this.houseTypeId = houseTypeId;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getHouseShareId() {
            return houseShareId;
        }

        public void setHouseShareId(String houseShareId) {
            this.houseShareId = houseShareId;
        }

        public String getNewContact() {
            return newContact;
        }

        public void setNewContact(String newContact) {
            this.newContact = newContact;
        }

        public String getDeptId() {
            return deptId;
        }

        public void setDeptId(String deptId) {
            this.deptId = deptId;
        }

        public String getHouseId() {
            return houseId;
        }

        public void setHouseId(String houseId) {
            this.houseId = houseId;
        }

        public String getCheckState() {
            return checkState;
        }

        public void setCheckState(String checkState) {
            this.checkState = checkState;
        }

        public String getHouseStatus() {
            return houseStatus;
        }

        public void setHouseStatus(String houseStatus) {
            this.houseStatus = houseStatus;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getTotalprice() {
            return totalprice;
        }

        public void setTotalprice(String totalprice) {
            this.totalprice = totalprice;
        }

        public String getUnitprice() {
            return unitprice;
        }

        public void setUnitprice(String unitprice) {
            this.unitprice = unitprice;
        }

        public String getRent() {
            return rent;
        }

        public void setRent(String rent) {
            this.rent = rent;
        }
    }

    /**
     * Each top-level getter returns its field as stored and each setter replaces it, with no
     * copying or validation; unset fields read as null.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getEstateHouseId() {
        return estateHouseId;
    }

    public void setEstateHouseId(String estateHouseId) {
        this.estateHouseId = estateHouseId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getApplyReason() {
        return applyReason;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    public String getReasonOfRefusal() {
        return reasonOfRefusal;
    }

    public void setReasonOfRefusal(String reasonOfRefusal) {
        this.reasonOfRefusal = reasonOfRefusal;
    }

    public String getAuditorid() {
        return auditorid;
    }

    public void setAuditorid(String auditorid) {
        this.auditorid = auditorid;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPeriodTime() {
        return periodTime;
    }

    public void setPeriodTime(String periodTime) {
        this.periodTime = periodTime;
    }

    /**
     * Returns the nested SubmitBean itself, so setting values on it changes this record directly.
     */
    public SubmitBean getSubmit() {
        return submit;
    }

    public void setSubmit(SubmitBean submit) {
        this.submit = submit;
    }

    public DhBean getDh() {
        return dh;
    }

    public void setDh(DhBean dh) {
        this.dh = dh;
    }

    public ShBean getSh() {
        return sh;
    }

    public void setSh(ShBean sh) {
        this.sh = sh;
    }

    public WhBean getWh() {
        return wh;
    }

    public void setWh(WhBean wh) {
        this.wh = wh;
    }

    public WhBean getOldwh() {
        return oldwh;
    }

    public void setOldwh(WhBean oldwh) {
        this.oldwh = oldwh;
    }

    public FkBean getFk() {
        return fk;
    }

    public void setFk(FkBean fk) {
        this.fk = fk;
    }

    public YjBean getYj() {
        return yj;
    }

    public void setYj(YjBean yj) {
        this.yj = yj;
    }

    public PicBean getOldHXT() {
        return oldHXT;
    }

    public void setOldHXT(PicBean oldHXT) {
        this.oldHXT = oldHXT;
    }

    public PicBean getNewHXT() {
        return newHXT;
    }

    public void setNewHXT(PicBean newHXT) {
        this.newHXT = newHXT;
    }

    public List<PicBean> getNewPic() {
        return newPic;
    }

    public void setNewPic(List<PicBean> newPic) {
        this.newPic = newPic;
    }

    public List<PicBean> getOldPic() {
        return oldPic;
    }

    public void setOldPic(List<PicBean> oldPic) {
        this.oldPic = oldPic;
    }

    public PicInfoBean getTpInfo() {
        return tpInfo;
    }

    public void setTpInfo(PicInfoBean tpInfo) {
        this.tpInfo = tpInfo;
    }

    public PicInfoBean getOldTpInfo() {
        return OldTpInfo;
    }

    /**
     * Assigns without this. because the field name differs from the parameter only in the case of
     * its first letter.
     */
    public void setOldTpInfo(PicInfoBean oldTpInfo) {
        OldTpInfo = oldTpInfo;
    }

    public VideoInfoBean getOldVideo() {
        return oldVideo;
    }

    public void setOldVideo(VideoInfoBean oldVideo) {
        this.oldVideo = oldVideo;
    }

    public VideoInfoBean getNewVideo() {
        return newVideo;
    }

    public void setNewVideo(VideoInfoBean newVideo) {
        this.newVideo = newVideo;
    }

    public VRBean getVr() {
        return vr;
    }

    public void setVr(VRBean vr) {
        this.vr = vr;
    }

    public VRBean getSd() {
        return sd;
    }

    public void setSd(VRBean sd) {
        this.sd = sd;
    }

    public ExclusiveBean getOldExclusive() {
        return oldExclusive;
    }

    public void setOldExclusive(ExclusiveBean oldExclusive) {
        this.oldExclusive = oldExclusive;
    }

    public ExclusiveBean getNewExclusive() {
        return newExclusive;
    }

    public void setNewExclusive(ExclusiveBean newExclusive) {
        this.newExclusive = newExclusive;
    }

    /**
     * Null until set; when present, each HedanBean entry pairs a user id with a ratio string.
     */
    public List<HedanBean> getHedan() {
        return hedan;
    }

    public void setHedan(List<HedanBean> hedan) {
        this.hedan = hedan;
    }

    /**
     * Returns the Remarkbean object; the older remark text is held separately as the String
     * oldRemark.
     */
    public Remarkbean getRemark() {
        return remark;
    }

    public void setRemark(Remarkbean remark) {
        this.remark = remark;
    }

    public String getOldRemark() {
        return oldRemark;
    }

    public void setOldRemark(String oldRemark) {
        this.oldRemark = oldRemark;
    }

    /**
     * Holds a user id and a description, with no name lookup, unlike HedanBean and WhBean.
     */
    public static class Remarkbean {
        private String userId;
        private String applyDescribe;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getApplyDescribe() {
            return applyDescribe;
        }

        public void setApplyDescribe(String applyDescribe) {
            this.applyDescribe = applyDescribe;
        }
    }

    /**
     * One entry of the hedan list; ratio is kept as text, so summing the ratios across the list
     * needs parsing.
     */
    public static class HedanBean {
        private String userId;
        private String ratio;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getRatio() {
            return ratio;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        /**
         * Resolves userId through OrgUtil on each call; nothing is cached in the bean.
         */
        public String getUserName() {
            return OrgUtil.getUserName(userId);
        }
    }

    /**
     * Used for both oldExclusive and newExclusive, so the two copies can be compared field by
     * field.
     */
    public static class ExclusiveBean {
        private String exclusiveUserId;
        private String exclusivepic;
        private String applyDescribe;
        private String fzxm;

        public String getExclusiveUserId() {
            return exclusiveUserId;
        }

        public void setExclusiveUserId(String exclusiveUserId) {
            this.exclusiveUserId = exclusiveUserId;
        }

        public String getExclusivepic() {
            return exclusivepic;
        }

        public void setExclusivepic(String exclusivepic) {
            this.exclusivepic = exclusivepic;
        }

        public String getApplyDescribe() {
            return applyDescribe;
        }

        public void setApplyDescribe(String applyDescribe) {
            this.applyDescribe = applyDescribe;
        }

        public String getFzxm() {
            return fzxm;
        }

        public void setFzxm(String fzxm) {
            this.fzxm = fzxm;
        }

    }

    /**
     * Its fields are declared after the accessors, which Java allows; all three are plain strings
     * with no derived values.
     */
    public static class VRBean {
        private String applyCode;
        public String getApplyCode() {
            return applyCode;
        }

        public void setApplyCode(String applyCode) {
            this.applyCode = applyCode;
        }

        public String getApplyDescribe() {
            return applyDescribe;
        }

        public void setApplyDescribe(String applyDescribe) {
            this.applyDescribe = applyDescribe;
        }

        public String getApplyPath() {
            return applyPath;
        }

        public void setApplyPath(String applyPath) {
            this.applyPath = applyPath;
        }

        private String applyDescribe;
        private String applyPath;
    }

    /**
     * Shared by oldVideo and newVideo; only the path gets special handling on read.
     */
    public static class VideoInfoBean {
        private String videoType;
        private String videoPath;
        private String applyDescribe;

        public String getVideoType() {
            return videoType;
        }

        public void setVideoType(String videoType) {
            this.videoType = videoType;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public void setVideoPath(String videoPath) {
            this.videoPath = videoPath;
        }

        public String getApplyDescribe() {
            return applyDescribe;
        }

        public void setApplyDescribe(String applyDescribe) {
            this.applyDescribe = applyDescribe;
        }

        /**
         * Type "1" paths are used as they are; all others are relative to the video server.
         */
        public String getFormatVideoPath() {
            // Reads through the getter, so any override of getVideoPath would also affect the
            // formatted result.
            String path = getVideoPath();
            // Calling "1".equals keeps a null videoType from throwing and sends it to the prefixed
            // branch. For example, type "1" with path "a.mp4" returns "a.mp4", while type "2" with
            // the same path returns ConnectUrl.videoServer followed by "a.mp4". A null path in
            // that branch is joined as the text "null".
            return "1".equals(videoType) ? path : (ConnectUrl.videoServer + path);

        }
    }

    /**
     * The four room counts are ints and default to 0, so an unset bean still formats a full label
     * in getHouseInfo.
     */
    public static class PicInfoBean {
        private int chamberNum;
        private int hallNum;
        private int bathroomNum;
        private int kitchenNum;
        private String decorateId;
        private String decorateName;
        private String remarks;
        private String commUserId;

        public int getChamberNum() {
            return chamberNum;
        }

        public void setChamberNum(int chamberNum) {
            this.chamberNum = chamberNum;
        }

        public int getHallNum() {
            return hallNum;
        }

        public void setHallNum(int hallNum) {
            this.hallNum = hallNum;
        }

        public int getBathroomNum() {
            return bathroomNum;
        }

        public void setBathroomNum(int bathroomNum) {
            this.bathroomNum = bathroomNum;
        }

        public int getKitchenNum() {
            return kitchenNum;
        }

        public void setKitchenNum(int kitchenNum) {
            this.kitchenNum = kitchenNum;
        }

        public String getDecorateId() {
            return decorateId;
        }

        public void setDecorateId(String decorateId) {
            this.decorateId = decorateId;
        }

        public String getDecorateName() {
            return decorateName;
        }

        public void setDecorateName(String decorateName) {
            this.decorateName = decorateName;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getCommUserId() {
            return commUserId;
        }

        public void setCommUserId(String commUserId) {
            this.commUserId = commUserId;
        }

        /**
         * Resolves commUserId to a display name through OrgUtil on each call.
         */
        public String getCommUserName() {
            return OrgUtil.getUserName(commUserId);
        }

        public String getDeptName() {
            // Looks up the organisation entity for commUserId and returns its org name; the
            // entity's getOrgName is called directly on the result, with no check in between.
            return OrgUtil.getOrgEntity(commUserId).getOrgName();
        }

        public String getHouseInfo() {
            // Joins the counts in a fixed order: rooms, halls, baths, kitchens. Counts of 3, 2, 1,
            // 1 give "3室2厅1卫1厨", and a bean with no counts set gives "0室0厅0卫0厨".
            return getChamberNum() + "室" + getHallNum() + "厅" + getBathroomNum() + "卫" + getKitchenNum() + "厨";
        }
    }

    /**
     * Used for single pictures and for list entries alike; pic and waterPicAddress are returned as
     * stored, with no server prefix added, unlike VideoInfoBean.getFormatVideoPath.
     */
    public static class PicBean {
        private String pic;
        private String waterPicAddress;
        private String description;
        private String shareIndoorImageId;
        private String apartmentpicId;
        private String apartdesc;
        private String apartmentnum;
        /**
         * A free-text string like the others, set and read only through its accessors.
         */
        private String reason;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getWaterPicAddress() {
            return waterPicAddress;
        }

        public void setWaterPicAddress(String waterPicAddress) {
            this.waterPicAddress = waterPicAddress;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getShareIndoorImageId() {
            return shareIndoorImageId;
        }

        public void setShareIndoorImageId(String shareIndoorImageId) {
            this.shareIndoorImageId = shareIndoorImageId;
        }

        public String getApartmentpicId() {
            return apartmentpicId;
        }

        public void setApartmentpicId(String apartmentpicId) {
            this.apartmentpicId = apartmentpicId;
        }

        public String getApartdesc() {
            return apartdesc;
        }

        public void setApartdesc(String apartdesc) {
            this.apartdesc = apartdesc;
        }

        public String getApartmentnum() {
            return apartmentnum;
        }

        public void setApartmentnum(String apartmentnum) {
            this.apartmentnum = apartmentnum;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }
}
