package com.torvetec.inside.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 未接来电：每个号码一行，再次未接时更新时间和标题，回拨或删除后移除。
 */
@Entity
public class MissCallEntity {
    @Id(autoincrement = true)
    private Long id;
    private String title;//来电人及房源描述
    private String phoneNumber;
    private String houguestId;//房客源id
    private long dateTime;//最近一次来电时间（毫秒）

    @Generated
    public MissCallEntity(Long id, String title, String phoneNumber, String houguestId, long dateTime) {
        this.id = id;
        this.title = title;
        this.phoneNumber = phoneNumber;
        this.houguestId = houguestId;
        this.dateTime = dateTime;
    }

    @Generated
    public MissCallEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getHouguestId() {
        return this.houguestId;
    }

    public void setHouguestId(String houguestId) {
        this.houguestId = houguestId;
    }

    public long getDateTime() {
        return this.dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }
}
