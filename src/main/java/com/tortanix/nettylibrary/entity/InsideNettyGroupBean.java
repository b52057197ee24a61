package com.tortanix.nettylibrary.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;

/**
 * 内部IM的群组（IM 4/x 应答里的 data），本地按 gid 查询群名和通知id。
 */
@Entity
public class InsideNettyGroupBean {
    @Id(autoincrement = true)
    private Long id;
    private String gid;//群id
    private String gname;//群名
    private String createDate;//创建时间（毫秒数的文本）
    private long notificationId;//通知栏id，新建时取当前毫秒数，每个群各用一个
    private long lastSendTime;//最后一条消息时间（毫秒），0=没有
    private String lastMessageDesc;//最后一条消息摘要

    @Generated
    public InsideNettyGroupBean(Long id, String gid, String gname, String createDate,
                                long notificationId, long lastSendTime, String lastMessageDesc) {
        this.id = id;
        this.gid = gid;
        this.gname = gname;
        this.createDate = createDate;
        this.notificationId = notificationId;
        this.lastSendTime = lastSendTime;
        this.lastMessageDesc = lastMessageDesc;
    }

    @Keep
    public InsideNettyGroupBean() {
        this.notificationId = System.currentTimeMillis();
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGid() {
        return this.gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getGname() {
        return this.gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public String getCreateDate() {
        return this.createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public long getNotificationId() {
        return this.notificationId;
    }

    public void setNotificationId(long notificationId) {
        this.notificationId = notificationId;
    }

    public long getLastSendTime() {
        return this.lastSendTime;
    }

    public void setLastSendTime(long lastSendTime) {
        this.lastSendTime = lastSendTime;
    }

    public String getLastMessageDesc() {
        return this.lastMessageDesc;
    }

    public void setLastMessageDesc(String lastMessageDesc) {
        this.lastMessageDesc = lastMessageDesc;
    }

    @Override
    public String toString() {
        return "InsideNettyGroupBean{" +
                "id=" + id +
                ", gid='" + gid + '\'' +
                ", gname='" + gname + '\'' +
                ", createDate='" + createDate + '\'' +
                ", notificationId=" + notificationId +
                ", lastSendTime=" + lastSendTime +
                ", lastMessageDesc='" + lastMessageDesc + '\'' +
                '}';
    }
}
