package com.torvetec.inside.data.res;

import com.torvetec.inside.entity.ContractAnnexBean;
import com.torvetec.inside.entity.ContractCwjdBean;
import com.torvetec.inside.entity.ContractDetailBean;
import com.torvetec.inside.entity.ContractStepBean;
import com.torvetec.inside.entity.ContractTypeBean;
import com.torvetec.inside.entity.EContractBean;
import com.torvetec.inside.net.webservice.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 合同相关接口的响应类型
 */
public class ContractRes {

    /**
     * 电子合同审核列表（一页）
     */
    public static class EContractResp extends BaseResponse<EContractItemData> {
    }

    /**
     * 电子合同审核详情
     */
    public static class EContractInfoResp extends BaseResponse<EContractBean> {
    }

    /**
     * 合同类型
     */
    public static class ContractTypeResp extends BaseResponse<List<ContractTypeBean>> {
    }

    /**
     * 合同流程步骤
     */
    public static class ContractStepResp extends BaseResponse<List<ContractStepBean>> {
    }

    /**
     * 合同详情
     */
    public static class ContractDetailResp extends BaseResponse<ContractDetailBean> {
    }

    /**
     * 合同附件
     */
    public static class ContractAnnexResp extends BaseResponse<List<ContractAnnexBean>> {
    }

    /**
     * 财务进度
     */
    public static class ContractCwjdResp extends BaseResponse<CwjdData> {
    }

    /**
     * 电子合同审核列表的一页，list 为本页的记录（响应中没有时为空列表）
     */
    public static class EContractItemData {
        private List<EContractBean> list = new ArrayList<>();

        public List<EContractBean> getList() {
            return list;
        }

        public void setList(List<EContractBean> list) {
            this.list = list;
        }
    }

    /**
     * 财务进度，mission 为各款项的应收/实收情况
     */
    public static class CwjdData {
        private List<ContractCwjdBean> mission;

        public List<ContractCwjdBean> getMission() {
            return mission;
        }

        public void setMission(List<ContractCwjdBean> mission) {
            this.mission = mission;
        }
    }
}
