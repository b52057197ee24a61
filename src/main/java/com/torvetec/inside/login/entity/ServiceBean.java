/*
 * Holds one address string per server endpoint, filled by field name from JSON, with one key that
 * contains a space mapped by annotation. The decode method rewrites every field in place by
 * passing its current value through WhiteUtils.decode with ConnectUrl.baseServerKey. Readers
 * therefore need decode to run once after the object is filled and before the getters are used.
 * toString prints whatever the fields hold at that moment, before or after conversion.
 */
package com.torvetec.inside.login.entity;

import com.google.gson.annotations.SerializedName;
import com.torvetec.inside.myutils.WhiteUtils;
import com.torvetec.inside.utils.ConnectUrl;

/**
 * 服务器接口地址数据类
 */

public class ServiceBean {
    /**
     * One declaration statement that creates fourteen separate private String fields, each null
     * until set.
     */
    private String fileservice, IM, chatFile, newHouse, syncData, uedit
            , videoUpload, jbpm, maanshan_F, erp_tomcat, VR360andVideo
            , lpjg, nginxFile, erpmanage;
    /**
     * The JSON key contains a space, so no Java field name can match it; this annotation maps that
     * key onto VR360Manager.
     */
    @SerializedName("VR360 manager")
    private String VR360Manager;
    private String noti;//消息通知
    private String videoFileServer;
    private String newhttp;

    public String getFileservice() {
        return fileservice;
    }

    public void setFileservice(String fileservice) {
        this.fileservice = fileservice;
    }

    public String getIM() {
        return IM;
    }

    /**
     * The parameter is lower-case im and the field is IM, so the assignment needs no this
     * qualifier.
     */
    public void setIM(String im) {
        IM = im;
    }

    public String getChatFile() {
        return chatFile;
    }

    public void setChatFile(String chatFile) {
        this.chatFile = chatFile;
    }

    public String getNewHouse() {
        return newHouse;
    }

    public void setNewHouse(String newHouse) {
        this.newHouse = newHouse;
    }

    public String getSyncData() {
        return syncData;
    }

    public void setSyncData(String syncData) {
        this.syncData = syncData;
    }

    public String getUedit() {
        return uedit;
    }

    public void setUedit(String uedit) {
        this.uedit = uedit;
    }

    public String getVideoUpload() {
        return videoUpload;
    }

    public void setVideoUpload(String videoUpload) {
        this.videoUpload = videoUpload;
    }

    public String getJbpm() {
        return jbpm;
    }

    public void setJbpm(String jbpm) {
        this.jbpm = jbpm;
    }

    public String getMaanshan_F() {
        return maanshan_F;
    }

    public void setMaanshan_F(String maanshan_F) {
        this.maanshan_F = maanshan_F;
    }

    public String getErp_tomcat() {
        return erp_tomcat;
    }

    public void setErp_tomcat(String erp_tomcat) {
        this.erp_tomcat = erp_tomcat;
    }

    public String getVR360andVideo() {
        return VR360andVideo;
    }

    public void setVR360andVideo(String VR360andVideo) {
        this.VR360andVideo = VR360andVideo;
    }

    public String getLpjg() {
        return lpjg;
    }

    public void setLpjg(String lpjg) {
        this.lpjg = lpjg;
    }

    public String getNginxFile() {
        return nginxFile;
    }

    public void setNginxFile(String nginxFile) {
        this.nginxFile = nginxFile;
    }

    public String getErpmanage() {
        return erpmanage;
    }

    public void setErpmanage(String erpmanage) {
        this.erpmanage = erpmanage;
    }

    public String getVR360Manager() {
        return VR360Manager;
    }

    public void setVR360Manager(String VR360Manager) {
        this.VR360Manager = VR360Manager;
    }

    public String getNoti() {
        return noti;
    }

    public void setNoti(String noti) {
        this.noti = noti;
    }

    public String getVideoFileServer() {
        return videoFileServer;
    }

    public void setVideoFileServer(String videoFileServer) {
        this.videoFileServer = videoFileServer;
    }

    public String getNewhttp() {
        return newhttp;
    }

    public void setNewhttp(String newhttp) {
        this.newhttp = newhttp;
    }

    @Override
    public String toString() {
        // Builds the text from the current field values, so it shows raw values before decode and
        // converted ones after it; unset fields print as null.
        return "ServiceBean{" +
                "fileservice='" + fileservice + '\'' +
                ", IM='" + IM + '\'' +
                ", chatFile='" + chatFile + '\'' +
                ", newHouse='" + newHouse + '\'' +
                ", syncData='" + syncData + '\'' +
                ", uedit='" + uedit + '\'' +
                ", videoUpload='" + videoUpload + '\'' +
                ", jbpm='" + jbpm + '\'' +
                ", maanshan_F='" + maanshan_F + '\'' +
                ", erp_tomcat='" + erp_tomcat + '\'' +
                ", VR360andVideo='" + VR360andVideo + '\'' +
                ", lpjg='" + lpjg + '\'' +
                ", nginxFile='" + nginxFile + '\'' +
                ", erpmanage='" + erpmanage + '\'' +
                ", VR360Manager='" + VR360Manager + '\'' +
                ", noti='" + noti + '\'' +
                ", videoFileServer='" + videoFileServer + '\'' +
                ", newhttp='" + newhttp + '\'' +
                '}';
    }

    /**
     * Each step reads a field through its getter, converts the value and writes the result back
     * through the setter. A second call therefore runs the conversion again on values that are
     * already converted. All 18 fields use the same key, and a field added to the class stays
     * unconverted unless it also gets a line here.
     */
    public void decode() {
        // Each line touches only its own field, so the order of these steps does not change the
        // result.
        setFileservice(WhiteUtils.decode(getFileservice(), ConnectUrl.baseServerKey));
        setIM(WhiteUtils.decode(getIM(), ConnectUrl.baseServerKey));
        setChatFile(WhiteUtils.decode(getChatFile(), ConnectUrl.baseServerKey));
        setNewHouse(WhiteUtils.decode(getNewHouse(), ConnectUrl.baseServerKey));
        setSyncData(WhiteUtils.decode(getSyncData(), ConnectUrl.baseServerKey));
        setUedit(WhiteUtils.decode(getUedit(), ConnectUrl.baseServerKey));
        setVideoUpload(WhiteUtils.decode(getVideoUpload(), ConnectUrl.baseServerKey));
        setJbpm(WhiteUtils.decode(getJbpm(), ConnectUrl.baseServerKey));
        setMaanshan_F(WhiteUtils.decode(getMaanshan_F(), ConnectUrl.baseServerKey));
        setErp_tomcat(WhiteUtils.decode(getErp_tomcat(), ConnectUrl.baseServerKey));
        setVR360andVideo(WhiteUtils.decode(getVR360andVideo(), ConnectUrl.baseServerKey));
        setLpjg(WhiteUtils.decode(getLpjg(), ConnectUrl.baseServerKey));
        setNginxFile(WhiteUtils.decode(getNginxFile(), ConnectUrl.baseServerKey));
        setErpmanage(WhiteUtils.decode(getErpmanage(), ConnectUrl.baseServerKey));
        // The field filled from the spaced JSON key is converted the same way as the others.
        setVR360Manager(WhiteUtils.decode(getVR360Manager(), ConnectUrl.baseServerKey));
        setNoti(WhiteUtils.decode(getNoti(), ConnectUrl.baseServerKey));
        setVideoFileServer(WhiteUtils.decode(getVideoFileServer(), ConnectUrl.baseServerKey));
        // The steps follow the fields' declaration order, which toString also uses, so newhttp is
        // the last field converted.
        setNewhttp(WhiteUtils.decode(getNewhttp(), ConnectUrl.baseServerKey));
    }
}
