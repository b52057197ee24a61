package com.torvetec.inside.entity;

/**
 * 部门日清的一条计划项（今日总结 / 明日计划）
 * planState: "0" 未完成，"1" 完成，"2" 不再完成；planType: "1" 今日，其他为明日
 */
public class ZnRqInfoBean {
    private String planId; //计划项id，新增时为空
    private String planItem; //事项
    private String planContent; //内容
    private String remark; //备注
    private String planState; //结果
    private String planType; //类型

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getPlanItem() {
        return planItem;
    }

    public void setPlanItem(String planItem) {
        this.planItem = planItem;
    }

    public String getPlanContent() {
        return planContent;
    }

    public void setPlanContent(String planContent) {
        this.planContent = planContent;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPlanState() {
        return planState;
    }

    public void setPlanState(String planState) {
        this.planState = planState;
    }

    public String getPlanType() {
        return planType;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }
}
