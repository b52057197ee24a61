/*
 * Wraps the contract, e-contract approval, finance and publishing calls of several remote web
 * services. Each method puts its arguments into a JSON object, serializes it as the single
 * parameter string, and names a ServerConfig service and a method. Methods taking a WebCallback
 * send through WebNetUtil and give a response class that decides how the reply is parsed. Methods
 * that return a value call WebService.getSoapObject and return its result directly, so callers
 * wait for the reply; they read property 0 of the SOAP reply as JSON and accept it only when its
 * status is "1". getInstance lazily creates one shared instance.
 */
package com.torvetec.inside.data;

import com.blankj.utilcode.util.GsonUtils;
import com.torvetec.inside.activity.onekeypublish.entity.PublishStatusBean;
import com.torvetec.inside.data.res.ContractRes;
import com.torvetec.inside.entity.ContractAnnexBean;
import com.torvetec.inside.entity.ContractDetailBean;
import com.torvetec.inside.entity.ContractItemBean;
import com.torvetec.inside.entity.ContractStepBean;
import com.torvetec.inside.entity.ContractTypeBean;
import com.torvetec.inside.entity.EContractBean;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.net.webservice.BaseRequest;
import com.torvetec.inside.net.webservice.BaseResponse;
import com.torvetec.inside.net.webservice.ServerConfig;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.net.webservice.WebNetUtil;
import com.torvetec.inside.net.webservice.WebService;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONException;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.ksoap2.serialization.SoapObject;

public class ContractData {

    private static ContractData contractData;

    /**
     * Created on the first call and reused afterwards; the class keeps no other state, so every
     * method depends only on its arguments and the logged-in user.
     */
    public static ContractData getInstance() {
        if (contractData == null) {
            contractData = new ContractData();
        }
        return contractData;
    }

    /**
     * 电子合同一审/二审列表
     *
     * @param pageNo         页码
     * @param contractNo     合同编号
     * @param houseNo        房源编号
     * @param businessDif    操作流程
     * @param approveStatus  审批状态
     * @param submitOrgId    提交部门
     * @param submitUserId   提交人
     * @param webCallback
     */
    public void getEleConshenheList(String pageNo, String contractNo, String houseNo,String businessDif,
                                    String approveStatus,String submitOrgId,String submitUserId,
                                    WebCallback<ContractRes.EContractItemData> webCallback) {
        // Requests one page of the e-contract review list from the EQianBao service. Every filter
        // argument is sent as given, including null or empty ones, and the reply is parsed as
        // ContractRes.EContractResp.
        JSONObject obj = new JSONObject();
        try {
            obj.put("submitOrgId", submitOrgId);
            obj.put("submitUserId", submitUserId);
            obj.put("pageNo", pageNo);
            // The page size is fixed at "10" and sent as a string, not a number.
            obj.put("pageSize", "10");
            obj.put("houseNo", houseNo);
            // The contract number is sent under the lowercase key "contractno", which differs from
            // the parameter name.
            obj.put("contractno", contractNo);
            obj.put("businessDif", businessDif);
            obj.put("approveStatus", approveStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();
        BaseRequest request = BaseRequest.newInstance() ;
        request.setServerBean(ServerConfig.EQianBaoWebService);
        request.setMethod("getEleConshenheList");
        request.setParam(param);
        WebNetUtil.sendRequest(request, ContractRes.EContractResp.class, webCallback);
    }

    /**
     * 电子合同审核信息详情
     *
     * @param checkId      审批ID
     * @param webCallback
     */
    public void getEleConShenheInfo(String checkId, WebCallback<EContractBean> webCallback) {
        // Sends only the review id; the reply is parsed as ContractRes.EContractInfoResp into an
        // EContractBean.
        JSONObject obj = new JSONObject();
        try {
            obj.put("checkId", checkId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();
        BaseRequest request = BaseRequest.newInstance() ;
        request.setServerBean(ServerConfig.EQianBaoWebService);
        request.setMethod("getEleConShenheInfo");
        request.setParam(param);
        WebNetUtil.sendRequest(request, ContractRes.EContractInfoResp.class, webCallback);
    }

    /**
     * 电子合同审核/驳回
     *
     * @param checkId
     * @param approveStatus
     * @param opinion
     * @param webCallback
     */
    public void examineEleContractshenhe(String checkId,String approveStatus, String opinion, WebCallback<String> webCallback) {
        // The approval status goes out under the key "status" and the opinion under
        // "approveResult". The reply is parsed as a plain BaseResponse, so the callback receives a
        // String.
        JSONObject obj = new JSONObject();
        try {
            obj.put("checkId", checkId);
            obj.put("status", approveStatus);
            obj.put("approveResult", opinion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();
        BaseRequest request = BaseRequest.newInstance() ;
        request.setServerBean(ServerConfig.EQianBaoWebService);
        request.setMethod("examineEleContractshenhe");
        request.setParam(param);
        WebNetUtil.sendRequest(request, BaseResponse.class, webCallback);
    }
    /**
     * 合同类型查询
     *
     * @param callback
     */
    public void getMapConfigList(WebCallback<List<ContractTypeBean>> callback) {
        // The valueType code is fixed, so this always asks for the same configuration list; the
        // reply is parsed as ContractTypeResp into ContractTypeBean items.
        JSONObject obj = new JSONObject();
        try {
            obj.put("valueType", "zd100001");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();
        BaseRequest request = BaseRequest.newInstance() ;
        request.setServerBean(ServerConfig.ContractServer);
        request.setMethod("getMapConfigList");
        request.setParam(param);
        WebNetUtil.sendRequest(request, ContractRes.ContractTypeResp.class, callback);
    }
    /**
     * 合同流整个流程步骤信息查询
     *
     * @param contractType 合同类型
     * @param callback
     */
    public void getStepInfoList(String contractType, WebCallback<List<ContractStepBean>> callback) {
        // Asks the contract service for every step of the given contract type; the reply is parsed
        // as ContractStepResp.
        JSONObject obj = new JSONObject();
        try {
            obj.put("contractType", contractType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();
        BaseRequest request = BaseRequest.newInstance() ;
        request.setServerBean(ServerConfig.ContractServer);
        request.setMethod("getStepInfoList");
        request.setParam(param);
        WebNetUtil.sendRequest(request, ContractRes.ContractStepResp.class, callback);
    }

    /**
     * 我的合同流程节点处理
     *
     * @param stepHandleId   合同步骤处理Id
     * @param checkState     审核状态
     * @param messageContent 审核内容
     * @param callback
     */
    public void updStepHandleById(String stepHandleId, String checkState, String messageContent, WebCallback<String> callback) {
        // Updates a single step-handling record with a check state and message; the reply is
        // parsed as a plain BaseResponse.
        JSONObject obj = new JSONObject();
        try {
            obj.put("stepHandleId", stepHandleId);
            obj.put("checkState", checkState);
            obj.put("messageContent", messageContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();
        BaseRequest request = BaseRequest.newInstance() ;
        request.setServerBean(ServerConfig.ContractServer);
        request.setMethod("updStepHandleById");
        request.setParam(param);
        WebNetUtil.sendRequest(request, BaseResponse.class, callback);
    }

    /**
     * 合同流程节点批量处理
     *
     * @param list 合同步骤处理Id
     * @param callback
     */
    public void updDueStepHandleList(JSONArray list, WebCallback<String> callback) {
        // The caller's JSONArray is nested whole under "list", so each element must already have
        // the shape the server expects for a single step update.
        JSONObject obj = new JSONObject();
        try {
            obj.put("list", list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();
        BaseRequest request = BaseRequest.newInstance() ;
        request.setServerBean(ServerConfig.ContractServer);
        request.setMethod("updDueStepHandleList");
        request.setParam(param);
        WebNetUtil.sendRequest(request, BaseResponse.class, callback);
    }

    /**
     * 合同管理列表
     *
     * @param currentpage         页码
     * @param houseNo             房源编号
     * @param contractNo          合同编号
     * @param contractType        合同类型
     * @param stepHandleId        流程Id
     * @param stepHandleDeptId
     * @param stepHandleUserId
     * @param signOrgId
     * @param signUserId
     * @param handleType
     */
    public List<ContractItemBean> getContractList(String currentpage, String houseNo, String contractNo, String contractType,
                                                  String stepHandleId, String stepHandleDeptId, String stepHandleUserId,
                                                  String signOrgId, String signUserId, String handleType) {
        // Synchronous contract list query. The date type is fixed to "sign" and the page size to
        // "15", and the contract type is sent under both contractType and contractTypeId. The
        // result is never null: a null SOAP reply, a status other than "1" or a missing "list" key
        // all yield an empty list.
        List<ContractItemBean> list = new ArrayList<>();
        JSONObject obj = new JSONObject();
        try {
            obj.put("dateType", "sign");
            obj.put("handleType", handleType);
            obj.put("pagesize", "15");
            obj.put("currentpage", currentpage);
            obj.put("houseNo", houseNo);
            obj.put("contractNo", contractNo);
            obj.put("contractType", contractType);
            obj.put("contractTypeId", contractType);
            obj.put("stepHandleDeptId", stepHandleDeptId);
            obj.put("stepHandleUserId", stepHandleUserId);
            obj.put("signOrgId", signOrgId);
            obj.put("signUserId", signUserId);
            // A null or empty step id leaves stepHandleIdList out entirely. Otherwise it is
            // wrapped in a one-element array and sent as that array's string form, so "A1" becomes
            // the text ["A1"].
            if (StringUtils.isNotEmpty(stepHandleId)) {
                JSONArray stepList = new JSONArray();
                stepList.add(stepHandleId);
                obj.put("stepHandleIdList", stepList.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.ContractServer, "getContractList", param);
        if (null != soapObject) {
            // Only the first property of the SOAP reply is read, and it must be a JSON object text
            // containing a status key.
            JSONObject json = JSONObject.fromObject(soapObject.getProperty(0).toString());
            String status = json.getString("status");
            if ("1".equals(status)) {
                JSONObject dataJson = json.getJSONObject("data");
                if (dataJson.containsKey("list")) {
                    JSONArray dataList = dataJson.getJSONArray("list");
                    // Each list element is turned back into JSON text and mapped to a
                    // ContractItemBean with Gson, so the list keeps the server's order.
                    for (int i = 0; i < dataList.size(); i++) {
                        list.add(GsonUtils.fromJson(dataList.get(i).toString(), ContractItemBean.class));
                    }
                }
            }
        }
        return list;
    }

    /**
     * 我的合同列表
     *
     * @param currentpage         页码
     * @param houseNo             房源编号
     * @param contractNo          合同编号
     * @param contractType        合同类型
     * @param stepHandleId        流程Id
     * @param stepHandleDeptId
     * @param stepHandleUserId
     * @param signOrgId
     * @param signUserId
     */
    public List<ContractItemBean> getMyContractList(String currentpage, String houseNo, String contractNo, String contractType,
                                                    String stepHandleId, String stepHandleDeptId, String stepHandleUserId,
                                                    String signOrgId, String signUserId) {
        // Builds the same request as getContractList, minus the handleType key, and calls
        // getMyContractList; failures likewise give an empty list rather than null.
        List<ContractItemBean> list = new ArrayList<>();
        JSONObject obj = new JSONObject();
        try {
            obj.put("dateType", "sign");
            obj.put("pagesize", "15");
            obj.put("currentpage", currentpage);
            obj.put("houseNo", houseNo);
            obj.put("contractNo", contractNo);
            obj.put("contractType", contractType);
            obj.put("contractTypeId", contractType);
            obj.put("stepHandleDeptId", stepHandleDeptId);
            obj.put("stepHandleUserId", stepHandleUserId);
            obj.put("signOrgId", signOrgId);
            obj.put("signUserId", signUserId);
            // As in getContractList, a non-empty step id is sent as the string form of a
            // one-element array.
            if (StringUtils.isNotEmpty(stepHandleId)) {
                JSONArray stepList = new JSONArray();
                stepList.add(stepHandleId);
                obj.put("stepHandleIdList", stepList.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.ContractServer, "getMyContractList", param);
        if (null != soapObject) {
            JSONObject json = JSONObject.fromObject(soapObject.getProperty(0).toString());
            String status = json.getString("status");
            if ("1".equals(status)) {
                JSONObject dataJson = json.getJSONObject("data");
                if (dataJson.containsKey("list")) {
                    JSONArray dataList = dataJson.getJSONArray("list");
                    for (int i = 0; i < dataList.size(); i++) {
                        list.add(GsonUtils.fromJson(dataList.get(i).toString(), ContractItemBean.class));
                    }
                }
            }
        }
        return list;
    }

    /**
     * 我的合同详情
     *
     * @param contractId 合同ID
     * @param contractType 合同类型
     * @param callBack 回调
     */
    public void getContractDetailById(String contractId,String contractType, WebCallback<ContractDetailBean> callBack) {
        // Only the contract id is sent. The contract type just chooses the remote method, so it
        // must be non-null.
        JSONObject obj = new JSONObject();
        try {
            obj.put("contractId", contractId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();
        BaseRequest request = BaseRequest.newInstance() ;
        request.setServerBean(ServerConfig.ContractServer);
        request.setMethod("getSellContractById");
        // A type string containing "租" switches the method to getRentContractById; any other type
        // keeps getSellContractById.
        if (contractType.contains("租")) {
            request.setMethod("getRentContractById");
        }
        request.setParam(param);
        WebNetUtil.sendRequest(request, ContractRes.ContractDetailResp.class, callBack);
    }
    /**
     * 合同附件
     *
     * @param contractId 合同ID
     * @param callBack 回调
     */
    public void getAnnexesPicList(String contractId, WebCallback<List<ContractAnnexBean>> callBack) {
        // Fetches the attachment list of one contract; the reply is parsed as ContractAnnexResp
        // into ContractAnnexBean items.
        JSONObject obj = new JSONObject();
        try {
            obj.put("contractId", contractId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();
        BaseRequest request = BaseRequest.newInstance() ;
        request.setServerBean(ServerConfig.ContractServer);
        request.setMethod("getAnnexesPicList");
        request.setParam(param);
        WebNetUtil.sendRequest(request, ContractRes.ContractAnnexResp.class, callBack);
    }


    /**
     * 合同流程
     *
     * @param contractId 合同ID
     * @param callBack 回调
     */
    public void getStepHandleList(String contractId, WebCallback<List<ContractStepBean>> callBack) {
        // Uses the same ContractStepResp parser as getStepInfoList, but sends a contract id
        // instead of a contract type.
        JSONObject obj = new JSONObject();
        try {
            obj.put("contractId", contractId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();
        BaseRequest request = BaseRequest.newInstance() ;
        request.setServerBean(ServerConfig.ContractServer);
        request.setMethod("getStepHandleList");
        request.setParam(param);
        WebNetUtil.sendRequest(request, ContractRes.ContractStepResp.class, callBack);
    }
    /**
     * 财务进度
     * method:getFinanceList
     * parameter:contractId
     * @param contractId 合同ID
     * @param callBack 回调
     */
    public void getFinanceList(String contractId, WebCallback<ContractRes.CwjdData> callBack) {
        // Sent to the finance service rather than the contract service; the reply is parsed as
        // ContractCwjdResp.
        JSONObject obj = new JSONObject();
        try {
            obj.put("contractId", contractId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();
        BaseRequest request = BaseRequest.newInstance() ;
        request.setServerBean(ServerConfig.FinanceServer);
        request.setMethod("getFinanceList");
        request.setParam(param);
        WebNetUtil.sendRequest(request, ContractRes.ContractCwjdResp.class, callBack);
    }
    /**
     * 查看我的出售方房源是否有房源合同
     * method:checkContract
     *
     * @param houseId 房源ID
     * @return 合同ID-合同编号，没有时为null
     */
    public String checkContract(String houseId) {
        // Synchronous lookup on the HT service. It returns the id and number joined by a hyphen
        // only when the status is "1" and both values are present; for example, id "12" and number
        // "HT7" give "12-HT7". Every other outcome returns null.
        JSONObject obj = new JSONObject();
        try {
            obj.put("houseId", houseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.HtServer, "checkContract", param);
        if (null != soapObject) {
            JSONObject json = JSONObject.fromObject(soapObject.getProperty(0).toString());
            String status = json.getString("status");
            if ("1".equals(status)) {
                JSONObject dataJson = json.getJSONObject("data");
                String contractId = dataJson.getString("contractId");
                String contractNo = dataJson.getString("contractNo");
                // isNotBlank rejects null, empty and whitespace-only values, so a half-filled
                // record counts as no contract.
                if(StringUtils.isNotBlank(contractId) && StringUtils.isNotBlank(contractNo)){
                    return contractId +"-"+contractNo;
                }
            }
        }
        return null;
    }
    /**
     * 合同添加跟进
     * method:addHtFollowMsg
     *
     * @param contractId 合同ID
     */
    public String addHtFollowMsg(String contractId, String comments, String callNo) {
        // The operator name and creator id come from the logged-in user, so a user must be logged
        // in before this call.
        JSONObject obj = new JSONObject();
        try {
            obj.put("contractId", contractId);
            obj.put("OperateUser", DemoApplication.getUserLogin().getUsername());
            obj.put("followupcomments", comments);
            obj.put("createuserId", DemoApplication.getUserLogin().getUserId());
            // The call number is wrapped by string concatenation into the text of a one-element
            // array, so "5" becomes ["5"]; quotes inside it are not escaped.
            obj.put("callList", "[\"" + callNo + "\"]");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.HtServer, "addHtFollowMsg", param);
        if (null != soapObject) {
            JSONObject json = JSONObject.fromObject(soapObject.getProperty(0).toString());
            json.getJSONObject("data");
            // Returns "1" only for status "1"; a null reply or any other status returns null.
            String status = json.getString("status");
            if ("1".equals(status)) {
                return "1";
            }
        }
        return null;
    }

    /**
     * 合同发布状态展示
     * method:getOneKeyPublic
     *
     * @param houseNo 房源编号
     * @param houseType 房源类型
     */
    public List<PublishStatusBean> getOneKeyPublic(String houseNo, String houseType) {
        // Asks for the publishing status of one house for the current user. The result is an empty
        // list, never null, when there is no reply or the status is not "1".
        List<PublishStatusBean> list = new ArrayList<>();
        JSONObject obj = new JSONObject();
        try {
            obj.put("houseNo", houseNo);
            obj.put("houseType", houseType);
            obj.put("userId", DemoApplication.getUserLogin().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.HtServer, "getOneKeyPublic", param);
        if (null != soapObject) {
            JSONObject json = JSONObject.fromObject(soapObject.getProperty(0).toString());
            String status = json.getString("status");
            if ("1".equals(status)) {
                // Here "data" must be a JSON array, not an object. Each element's text is mapped
                // to a PublishStatusBean, in order.
                JSONArray dataJson = json.getJSONArray("data");
                for(int i=0;i<dataJson.size();i++){
                    PublishStatusBean bean = GsonUtils.fromJson(dataJson.getString(i),PublishStatusBean.class);
                    list.add(bean);
                }
            }
        }
        return list;
    }
    /**
     * 合同发布状态展示
     * method:getJinRiTouTiaoPublic
     *
     * @param houseNo 房源编号
     * @param houseType 房源类型
     */
    public ResultBean getJinRiTouTiaoPublic(String houseNo, String houseType) {
        // Sends the same house number, house type and user id as getOneKeyPublic, but to a
        // different remote method.
        JSONObject obj = new JSONObject();
        try {
            obj.put("houseNo", houseNo);
            obj.put("houseType", houseType);
            obj.put("userId", DemoApplication.getUserLogin().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.HtServer, "getJinRiTouTiaoPublic", param);
        // Unlike the other synchronous methods, this one does no status check here: the raw
        // SoapObject, which may be null, goes straight to the ResultBean constructor.
        return new ResultBean(soapObject);
    }
}
