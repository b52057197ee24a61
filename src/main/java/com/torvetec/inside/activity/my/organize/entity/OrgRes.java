package com.torvetec.inside.activity.my.organize.entity;

import com.torvetec.inside.net.http.BaseResponse;

import java.util.List;

/**
 * 组织相关接口的应答类型。
 */
public class OrgRes {

    /**
     * groupServer /7/4 组织树搜索
     */
    public class OrgSearchRes extends BaseResponse<List<OrgSearchEntity>> {
    }

    /**
     * groupServer /13/13 门店详情
     */
    public class StoreEntityRes extends BaseResponse<StoreEntity> {
    }

    /**
     * groupServer /13/19 名片信息
     */
    public class UserCardEntityRes extends BaseResponse<UserEntity> {
    }

    public static class StoreEntity {
        private String coordinate;//门店坐标 "经度,纬度"

        public String getCoordinate() {
            return coordinate;
        }

        public void setCoordinate(String coordinate) {
            this.coordinate = coordinate;
        }
    }
}
