/*
 * Holds one string per named service; the values arrive encoded and decode() turns them into
 * usable values in place. Each field is read through its getter, passed with
 * ConnectUrl.baseServerKey to WhiteUtils.decode, and written back through its setter. The object
 * therefore holds encoded values before decode() runs and decoded values after it. The
 * @SerializedName import shows the fields are filled by Gson. One field is mapped to a JSON key
 * that differs from its field name.
 */
package com.torvetec.inside.entity;

import com.google.gson.annotations.SerializedName;
import com.torvetec.inside.myutils.WhiteUtils;
import com.torvetec.inside.utils.ConnectUrl;

/**
 * Plain mutable holder with no defaults: any field not filled by the parser or a setter stays
 * null, and decode() then passes that null to WhiteUtils.decode.
 */
public class AgentServer {
    private String fileservice;
    private String IM;
    private String chatFile;
    private String newHouse;
    private String syncData;
    private String uedit;//编辑器
    private String videoUpload;
    private String jbpm;
    private String maanshan_F;
    private String erp_tomcat;
    private String VR360andVideo;
    private String lpjg;
    private String nginxFile;
    private String erpmanage;
    /**
     * Gson reads this field from the JSON key "VR360 manager", which contains a space and so
     * cannot match any Java field name. Under Gson's default naming, every other field uses its
     * own name as its key.
     */
    @SerializedName("VR360 manager")
    private String VR360Manager;
    private String noti;
    private String videoFileServer;

    public String getFileservice() {
        return fileservice;
    }

    public void setFileservice(String fileservice) {
        this.fileservice = fileservice;
    }

    public String getIM() {
        return IM;
    }

    public void setIM(String IM) {
        this.IM = IM;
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

    @Override
    public String toString() {
        return "AgentServer{" +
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
                '}';
    }

    /**
     * Overwrites each of the seventeen fields with its decoded form, all with the same key. A
     * second call would pass the already replaced values through WhiteUtils.decode again. A field
     * added to the class needs its own line here, or it keeps its encoded value after this call.
     */
    public void decode() {
        setFileservice(WhiteUtils.decode(getFileservice(),ConnectUrl.baseServerKey));
        setIM(WhiteUtils.decode(getIM(),ConnectUrl.baseServerKey));
        setChatFile(WhiteUtils.decode(getChatFile(),ConnectUrl.baseServerKey));
        setNewHouse(WhiteUtils.decode(getNewHouse(),ConnectUrl.baseServerKey));
        setSyncData(WhiteUtils.decode(getSyncData(),ConnectUrl.baseServerKey));
        setUedit(WhiteUtils.decode(getUedit(),ConnectUrl.baseServerKey));
        setVideoUpload(WhiteUtils.decode(getVideoUpload(),ConnectUrl.baseServerKey));
        setJbpm(WhiteUtils.decode(getJbpm(),ConnectUrl.baseServerKey));
        setMaanshan_F(WhiteUtils.decode(getMaanshan_F(),ConnectUrl.baseServerKey));
        setErp_tomcat(WhiteUtils.decode(getErp_tomcat(),ConnectUrl.baseServerKey));
        setVR360andVideo(WhiteUtils.decode(getVR360andVideo(),ConnectUrl.baseServerKey));
        setLpjg(WhiteUtils.decode(getLpjg(),ConnectUrl.baseServerKey));
        setNginxFile(WhiteUtils.decode(getNginxFile(),ConnectUrl.baseServerKey));
        setErpmanage(WhiteUtils.decode(getErpmanage(),ConnectUrl.baseServerKey));
        setVR360Manager(WhiteUtils.decode(getVR360Manager(),ConnectUrl.baseServerKey));
        setNoti(WhiteUtils.decode(getNoti(),ConnectUrl.baseServerKey));
        // Last field in the sequence; the order of these calls does not matter because each line
        // reads and writes only its own field.
        setVideoFileServer(WhiteUtils.decode(getVideoFileServer(),ConnectUrl.baseServerKey));
    }
}
