package com.torvetec.inside.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 淘屋网客户的来电线索（MQTT call 推送），弹窗处理；拒接的留在表里作为淘屋未接来电。
 */
@Entity
public class TaowuCallEntity {
    @Id(autoincrement = true)
    private Long id;
    private String title;//房源标题
    private String phone;//客户手机号
    private String agent;//淘屋推送内容 TwMsgContent 的 JSON，挂断时原样回发
    private String type;//s=二手房 r=出租 n=新房
    private String house;//房源或楼盘id
    private long time;//来电时间（毫秒）
    private String address;
    private String zoneName;
    private String area;
    private String price;
    private String houseType;
    private String houseNo;//房源编号，新房为物业类型
    private boolean isRejected;//是否被拒接（未处理）

    @Generated
    public TaowuCallEntity(Long id, String title, String phone, String agent, String type, String house,
                           long time, String address, String zoneName, String area, String price,
                           String houseType, String houseNo, boolean isRejected) {
        this.id = id;
        this.title = title;
        this.phone = phone;
        this.agent = agent;
        this.type = type;
        this.house = house;
        this.time = time;
        this.address = address;
        this.zoneName = zoneName;
        this.area = area;
        this.price = price;
        this.houseType = houseType;
        this.houseNo = houseNo;
        this.isRejected = isRejected;
    }

    @Generated
    public TaowuCallEntity() {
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

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAgent() {
        return this.agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHouse() {
        return this.house;
    }

    public void setHouse(String house) {
        this.house = house;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZoneName() {
        return this.zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getArea() {
        return this.area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getPrice() {
        return this.price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getHouseType() {
        return this.houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getHouseNo() {
        return this.houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public boolean getIsRejected() {
        return this.isRejected;
    }

    public void setIsRejected(boolean isRejected) {
        this.isRejected = isRejected;
    }
}
