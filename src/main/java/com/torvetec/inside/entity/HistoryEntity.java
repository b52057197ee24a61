package com.torvetec.inside.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 房源浏览记录：每套房源一行，再次查看时覆盖 lastTime；登录时删掉 45 小时前的记录。
 */
@Entity
public class HistoryEntity {
    @Id
    private String houseId;
    private String houseType;//s=二手房
    private long lastTime;//最后查看时间（毫秒）

    @Generated
    public HistoryEntity(String houseId, String houseType, long lastTime) {
        this.houseId = houseId;
        this.houseType = houseType;
        this.lastTime = lastTime;
    }

    @Generated
    public HistoryEntity() {
    }

    public String getHouseId() {
        return this.houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getHouseType() {
        return this.houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public long getLastTime() {
        return this.lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }
}
