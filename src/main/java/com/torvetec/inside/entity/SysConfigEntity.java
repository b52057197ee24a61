/*
 * Receives server-side configuration switches, one field per configuration key. Gson fills the
 * fields from dotted JSON names through @SerializedName. Every value is stored as a raw String.
 * Callers either read that string through its getter or use a boolean helper that compares it with
 * a fixed code. Thirteen helpers treat only "1" as true. isFenyongYijiaLuyin is true only for "0",
 * and isAddKqRecord only for "2". For all of them, any other value, including null from a missing
 * key, gives false. The two video-length getters replace an empty value with a default and keep
 * it.
 */
package com.torvetec.inside.entity;

import com.google.gson.annotations.SerializedName;
import com.torvetec.inside.myutils.StringUtils;

/**
 * 业务无关----服务器端配置变量
 */

public class SysConfigEntity {
    /**
     * The annotation string, not the field name, must match the server key. If it is changed, Gson
     * no longer binds the value and the field stays null. The Java field name can be renamed
     * freely while the annotation stays.
     */
    @SerializedName("cdn.domain")
    private String cdnDomain;
    //聚客宝是否必须打电话的阈值（大于改阈值才算有效打电话）
    @SerializedName("dk.ky.require.call")
    private String dkKyRequireCall;
    //视频上传至腾讯云否 1 是 0 否
    @SerializedName("video.upload.istencent")
    private String videoUploadTencent;
    //是否启用店铺区域
    @SerializedName("store.zone.bool")
    private String isStoreZone;
    /**
     * Has no boolean helper, so callers receive the raw string and must interpret its code
     * themselves.
     */
    @SerializedName("com.zhang.bool")
    private String isZhangBool;
    //房源必须绑定楼栋，房号才能查询到 1 是 0 否
    @SerializedName("house.floor.unshow")
    private String floorUnShow;
    //未通过房源过期后是否不能打电话
    @SerializedName("house.uncheck.call")
    private String uncheckUnCall;
    //自动化接单：接单APP配置项
    @SerializedName("android.appconfig")
    private String appconfig;
    //录音无效配置 0 不分佣 1 分佣
    @SerializedName("fenyong.invalid.luyin")
    private String fenyongInvalidLuyin;
    //飞鸽未接通的打电话录音分佣配置
    @SerializedName("fenyong.yijia.luyin")
    private String fenyongYijiaLuyin;
    //imlog、kylog分佣
    @SerializedName("fenyong.weihu.luyin")
    private String fenyongWeihuRecord;
    //查询非在售楼栋：1是，0否
    @SerializedName("search.fhdh.two")
    private String searchFhdhTwo;
    //聚客宝跟进、装客跟进 必须是自己的慧云电话 1 是 0 否
    @SerializedName("dk.fz.require.call")
    private String dkFzRequireCall;
    /**
     * dkFzRequireAnyCall and zkFzRequireCall below are only exposed as raw strings. No method here
     * turns them into a boolean.
     */
    @SerializedName("dk.require.any.call")
    private String dkFzRequireAnyCall;
    @SerializedName("zk.fz.require.call")
    private String zkFzRequireCall;
    //是否记录聚客宝与普通在线客在客源未接通电话的情况
    @SerializedName("kq.logic")
    private String isKqLogic;
    // 是否允许注册黑名单 1 是 0 不是
    @SerializedName("is.allow.blackphone")
    private String isAllowBlackPhone;
    // 手机号长度
    @SerializedName("phone.length")
    private String phoneLength;
    /**
     * Stored as the raw string sent by the server, with no default when the key is absent.
     */
    @SerializedName("admin.phone")
    private String adminPhone;
    // 淘房问客::房源绑定是否关联带看配置 0 不是 1 是
    @SerializedName("taowu.publish.ishavedaikan")
    private String taowuPublishIsHaveDaikan;
    //是否需要填写客源联动--私盘
    @SerializedName("isforcegj.guest.private")
    private String isforcegjGuestPrivate;
    //是否需要填写客源联动--公盘
    @SerializedName("isforcegj.guest.public")
    private String isforcegjGuestPublic;
    // 视频最大 时长
    @SerializedName("video.max.size")
    private String videoMaxSize;
    // 视频最小 时长
    @SerializedName("video.min.size")
    private String videoMinSize;
    // 是否编辑头像裁剪上传服务器 1 是 0 否
    @SerializedName("cut.pic.bool")
    private String cutPicBool;
    // 是否外出登记 1 启用 0 不启用（签到登记、店铺切换、签到公里、照片拍摄、定位设置）
    @SerializedName("qrdd")
    private String waiChuQrdd;
    // 是否外出登记 1 启用 0 不启用（售楼处外出登记、指派外出登记）
    @SerializedName("sccl")
    private String waiChuSccl;
    // 是否外出登记 1 启用 0 不启用（摇一摇登记、淘房掌上登记）
    @SerializedName("qrlk")
    private String waiChuQrlk;
    // 是否外出登记 1 启用 0 不启用（拍客登记）
    @SerializedName("yhpj")
    private String waiChuYhpj;

    /**
     * Returns the raw code. isforcegjGuestPrivate further down gives the boolean reading of the
     * same field. Both coexist, so setting this to "0" makes that helper return false.
     */
    public String getIsforcegjGuestPrivate() {
        return isforcegjGuestPrivate;
    }

    public void setIsforcegjGuestPrivate(String isforcegjGuestPrivate) {
        this.isforcegjGuestPrivate = isforcegjGuestPrivate;
    }

    public String getIsforcegjGuestPublic() {
        return isforcegjGuestPublic;
    }

    public void setIsforcegjGuestPublic(String isforcegjGuestPublic) {
        this.isforcegjGuestPublic = isforcegjGuestPublic;
    }

    public String getDkFzRequireCall() {
        return dkFzRequireCall;
    }

    public void setDkFzRequireCall(String dkFzRequireCall) {
        this.dkFzRequireCall = dkFzRequireCall;
    }

    public String getDkKyRequireCall() {
        return dkKyRequireCall;
    }

    public void setDkKyRequireCall(String dkKyRequireCall) {
        this.dkKyRequireCall = dkKyRequireCall;
    }

    public String getZkFzRequireCall() {
        return zkFzRequireCall;
    }

    public void setZkFzRequireCall(String zkFzRequireCall) {
        this.zkFzRequireCall = zkFzRequireCall;
    }

    public String getDkFzRequireAnyCall() {
        return dkFzRequireAnyCall;
    }

    public void setDkFzRequireAnyCall(String dkFzRequireAnyCall) {
        this.dkFzRequireAnyCall = dkFzRequireAnyCall;
    }

    public String getFenyongYijiaLuyin() {
        return fenyongYijiaLuyin;
    }

    public void setFenyongYijiaLuyin(String fenyongYijiaLuyin) {
        this.fenyongYijiaLuyin = fenyongYijiaLuyin;
    }

    public String getFenyongInvalidLuyin() {
        return fenyongInvalidLuyin;
    }

    public void setFenyongInvalidLuyin(String fenyongInvalidLuyin) {
        this.fenyongInvalidLuyin = fenyongInvalidLuyin;
    }

    public String getFenyongWeihuRecord() {
        return fenyongWeihuRecord;
    }

    public void setFenyongWeihuRecord(String fenyongWeihuRecord) {
        this.fenyongWeihuRecord = fenyongWeihuRecord;
    }

    public String getVideoUploadTencent() {
        return videoUploadTencent;
    }

    public void setVideoUploadTencent(String videoUploadTencent) {
        this.videoUploadTencent = videoUploadTencent;
    }

    public String getTaowuPublishIsHaveDaikan() {
        return taowuPublishIsHaveDaikan;
    }

    public void setTaowuPublishIsHaveDaikan(String taowuPublishIsHaveDaikan) {
        this.taowuPublishIsHaveDaikan = taowuPublishIsHaveDaikan;
    }

    /**
     * The length comes back as text. A caller comparing it with a phone number must parse it and
     * handle null when the key was not sent.
     */
    public String getPhoneLength() {
        return phoneLength;
    }

    public void setPhoneLength(String phoneLength) {
        this.phoneLength = phoneLength;
    }

    public String getIsAllowBlackPhone() {
        return isAllowBlackPhone;
    }

    public void setIsAllowBlackPhone(String isAllowBlackPhone) {
        this.isAllowBlackPhone = isAllowBlackPhone;
    }

    public String getIsKqLogic() {
        return isKqLogic;
    }

    public void setIsKqLogic(String isKqLogic) {
        this.isKqLogic = isKqLogic;
    }

    public String getSearchFhdhTwo() {
        return searchFhdhTwo;
    }

    public void setSearchFhdhTwo(String searchFhdhTwo) {
        this.searchFhdhTwo = searchFhdhTwo;
    }

    public String getCutPicBool() {
        return cutPicBool;
    }

    public void setCutPicBool(String cutPicBool) {
        this.cutPicBool = cutPicBool;
    }

    public String getWaiChuQrdd() {
        return waiChuQrdd;
    }

    public void setWaiChuQrdd(String waiChuQrdd) {
        this.waiChuQrdd = waiChuQrdd;
    }

    public String getWaiChuSccl() {
        return waiChuSccl;
    }

    public void setWaiChuSccl(String waiChuSccl) {
        this.waiChuSccl = waiChuSccl;
    }

    public String getWaiChuQrlk() {
        return waiChuQrlk;
    }

    public void setWaiChuQrlk(String waiChuQrlk) {
        this.waiChuQrlk = waiChuQrlk;
    }

    public String getWaiChuYhpj() {
        return waiChuYhpj;
    }

    public void setWaiChuYhpj(String waiChuYhpj) {
        this.waiChuYhpj = waiChuYhpj;
    }

    public String getVideoMaxSize() {
        // When StringUtils.isEmpty reports the value empty, the field itself is overwritten with
        // "300" before returning. Later reads, and serialization of this same object, therefore
        // see "300" instead of the empty value.
        if (StringUtils.isEmpty(videoMaxSize)) {
            videoMaxSize = "300";
        }
        return videoMaxSize;
    }

    public void setVideoMaxSize(String videoMaxSize) {
        this.videoMaxSize = videoMaxSize;
    }

    public String getVideoMinSize() {
        // Same write-back pattern with default "0". For example, if the server omits
        // video.min.size, the field is null, this call stores and returns "0", and getVideoMaxSize
        // would independently give "300".
        if (StringUtils.isEmpty(videoMinSize)) {
            videoMinSize = "0";
        }
        return videoMinSize;
    }

    public void setVideoMinSize(String videoMinSize) {
        this.videoMinSize = videoMinSize;
    }

    public String getIsStoreZone() {
        return isStoreZone;
    }

    public void setIsStoreZone(String isStoreZone) {
        this.isStoreZone = isStoreZone;
    }

    public String getIsZhangBool() {
        return isZhangBool;
    }

    public void setIsZhangBool(String isZhangBool) {
        this.isZhangBool = isZhangBool;
    }

    public String getCdnDomain() {
        return cdnDomain;
    }

    public void setCdnDomain(String cdnDomain) {
        this.cdnDomain = cdnDomain;
    }

    public String getFloorUnShow() {
        return floorUnShow;
    }

    public void setFloorUnShow(String floorUnShow) {
        this.floorUnShow = floorUnShow;
    }

    public String getUncheckUnCall() {
        return uncheckUnCall;
    }

    public void setUncheckUnCall(String uncheckUnCall) {
        this.uncheckUnCall = uncheckUnCall;
    }

    public String getAdminPhone() {
        return adminPhone;
    }

    public void setAdminPhone(String adminPhone) {
        this.adminPhone = adminPhone;
    }

    public String getAppconfig() {
        return appconfig;
    }

    public void setAppconfig(String appconfig) {
        this.appconfig = appconfig;
    }

    /**
     * 私盘在跟进时 是否要一些必须的字段（比如下次跟进时间+内容）1是 0否
     * @return
     */
    public boolean isforcegjGuestPrivate() {
        // An exact match on "1": values such as "0", "true", " 1" or null all give false.
        return "1".equals(isforcegjGuestPrivate);
    }

    /**
     * 公盘在跟进时 是否要一些必须的字段（比如下次跟进时间+内容）1是 0否
     * @return
     */
    public boolean isforcegjGuestPublic() {
        return "1".equals(isforcegjGuestPublic);
    }
    /**
     * 库里无此号的录音是否分佣
     *
     * @return
     */
    public boolean isFenyongInvalidLuyin() {
        return "1".equals(fenyongInvalidLuyin);
    }

    /**
     * 飞鸽未通号码的录音是否分佣
     *
     * @return
     */
    public boolean isFenyongYijiaLuyin() {
        // Inverted relative to the other helpers: true only when the stored code is "0". "1" or a
        // missing key yields false.
        return "0".equals(fenyongYijiaLuyin);
    }

    /**
     * imlog kylog纬护录音是否分佣
     *
     * @return
     */
    public boolean isFenyongWeihuLuyin() {
        // Reads fenyongWeihuRecord, the field bound to fenyong.weihu.luyin, and is true only for
        // "1".
        return "1".equals(fenyongWeihuRecord);
    }

    /**
     * 视频上传至腾讯云否
     *
     * @return
     */
    public boolean isVideoUploadTencent() {
        return "1".equals(videoUploadTencent);
    }

    /**
     * 淘乌房源关联带看 1 是 、 0 否
     *
     * @return
     */
    public boolean isTaowuPublishIsHaveDaikan() {
        return "1".equals(taowuPublishIsHaveDaikan);
    }

    /**
     * 黑名单：客源是否允许注册
     *
     * @return
     */
    public boolean isAllowBlackPhoneReg() {
        // Reads isAllowBlackPhone. The getter named getIsAllowBlackPhone returns the raw string
        // behind this same check.
        return "1".equals(isAllowBlackPhone);
    }

    /**
     * 是否记录 聚客与在线客 未接打电话的kq记录
     *
     * @return
     */
    public boolean isAddKqRecord() {
        // True only for the code "2". A stored "1" counts as false here.
        return "2".equals(isKqLogic);
    }

    /**
     * 是否裁切服务器图片
     *
     * @return
     */
    public boolean isCutPicBool() {
        return "1".equals(cutPicBool);
    }

    /**
     * 是否启用 店铺区域
     *
     * @return
     */
    public boolean isStoreZoneBool() {
        return "1".equals(isStoreZone);
    }

    /**
     * 签到登记、店铺切换、签到公里、照片拍摄、定位设置) （ 1 启用、 0不启用）
     *
     * @return
     */
    public boolean isWaiChuQrdd() {
        // Each of the four waiChu helpers reads its own short key (qrdd, sccl, qrlk, yhpj) and is
        // evaluated independently. Enabling one does not affect the others.
        return "1".equals(waiChuQrdd);
    }

    /**
     * 售楼处外出登记、指派外出登记） （ 1启用、 0 不启用）
     *
     * @return
     */
    public boolean isWaiChuSccl() {
        return "1".equals(waiChuSccl);
    }

    /**
     * 是摇一摇登记、淘房掌上登记） （ 1 启用、0 不启用）
     *
     * @return
     */
    public boolean isWaiChuQrlk() {
        return "1".equals(waiChuQrlk);
    }

    /**
     * 拍客登记（ 1 启用、 0 不启用）
     *
     * @return
     */
    public boolean isWaiChuYhpj() {
        return "1".equals(waiChuYhpj);
    }
}
