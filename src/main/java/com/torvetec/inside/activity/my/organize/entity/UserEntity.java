package com.torvetec.inside.activity.my.organize.entity;

import com.torvetec.inside.activity.my.organize.OrgUtil;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Index;

/**
 * 通讯录人员，由 groupServer /13/17 同步后存于本地表 USER_ENTITY，推送 102 时按 status 增删。
 * 部门名和公司id不单独存，按 orgId 从 OrgUtil 的组织缓存里取。
 */
@Entity(indexes = {@Index(value = "userId", unique = true)})
public class UserEntity {
    private String userId;
    private String name;
    private String orgId;//所属组织id
    private String workPhone;//工作电话
    private String headAddress;//头像相对路径，拼在 ConnectUrl.mainServer 后
    private String incumbency;//在职状态 0=离职 1=在职
    private String identify;//身份 1=普通 2=主管 3=管理员 4=公盘，见 OrgConstant
    private String status;//推送变更 0=删除 1=新增或修改

    @Generated
    public UserEntity(String userId, String name, String orgId, String workPhone, String headAddress,
                      String incumbency, String identify, String status) {
        this.userId = userId;
        this.name = name;
        this.orgId = orgId;
        this.workPhone = workPhone;
        this.headAddress = headAddress;
        this.incumbency = incumbency;
        this.identify = identify;
        this.status = status;
    }

    @Generated
    public UserEntity() {
    }

    /**
     * 所属组织的名称；组织不在缓存里时为 null。
     */
    public String getDeptName() {
        return OrgUtil.getOrgEntity(orgId).getOrgName();
    }

    /**
     * 沿上级组织找到的公司id；找不到时为 null。
     */
    public String getCompanyId() {
        return OrgUtil.getCompanyOrg(orgId).getOrgId();
    }

    public String getIncumbencyStr() {
        if ("0".equals(incumbency)) {
            return "离职";
        } else if ("1".equals(incumbency)) {
            return "在职";
        }
        return "";
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrgId() {
        return this.orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getWorkPhone() {
        return this.workPhone;
    }

    public void setWorkPhone(String workPhone) {
        this.workPhone = workPhone;
    }

    public String getHeadAddress() {
        return this.headAddress;
    }

    public void setHeadAddress(String headAddress) {
        this.headAddress = headAddress;
    }

    public String getIncumbency() {
        return this.incumbency;
    }

    public void setIncumbency(String incumbency) {
        this.incumbency = incumbency;
    }

    public String getIdentify() {
        return this.identify;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
