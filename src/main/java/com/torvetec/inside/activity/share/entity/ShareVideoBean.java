package com.torvetec.inside.activity.share.entity;

/**
 * 分享视频
 */
public class ShareVideoBean {
    private String shareId; //分享视频id
    private String title; //标题
    private String videoPath; //视频路径（以 / 开头，接在文件服务器 /userfile 后）
    private String showType; //画面方向：v 竖，h 横
    private String checkStatus; //审核状态：0 未审核，1 通过，2 未通过
    private String useCount; //使用次数
    private String createName; //上传人
    private String createDeptName; //上传人部门
    private String createtime; //上传时间

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getUseCount() {
        return useCount;
    }

    public void setUseCount(String useCount) {
        this.useCount = useCount;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getCreateDeptName() {
        return createDeptName;
    }

    public void setCreateDeptName(String createDeptName) {
        this.createDeptName = createDeptName;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
