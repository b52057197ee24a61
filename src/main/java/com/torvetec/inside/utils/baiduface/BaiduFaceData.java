package com.torvetec.inside.utils.baiduface;

import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.net.webservice.ServerConfig;
import com.torvetec.inside.net.webservice.WebService;
import com.torvetec.inside.utils.ConnectUrl;

import net.sf.json.JSONException;
import net.sf.json.JSONObject;

import org.ksoap2.serialization.SoapObject;

/**
 * 人脸库操作，经 PhoneServer 转发到人脸库（与 PhoneData.delFace 同一服务）。
 * <p>
 * 都是同步调用，须在子线程执行。返回的 ResultBean：status 为 "1" 时 obj 为人脸库结果的 JSON 文本
 * （error_code、error_msg，搜索时另有 score、userId），"0" 时 message 为服务端错误信息，
 * 无响应时 status 为空串。人脸分组为 ConnectUrl.bdFaceGroupName（登录后由系统配置覆盖）。
 */
public class BaiduFaceData {

    /**
     * 查询用户是否已注册人脸
     */
    public static ResultBean checkFace(String userId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("userId", userId);
            obj.put("groupName", ConnectUrl.bdFaceGroupName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return call("checkFace", obj);
    }

    /**
     * 注册人脸
     *
     * @param image    人脸图片的 Base64
     * @param userId   用户 id
     * @param userName 用户姓名
     */
    public static ResultBean regFace(String image, String userId, String userName) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("image", image);
            obj.put("userId", userId);
            obj.put("userName", userName);
            obj.put("groupName", ConnectUrl.bdFaceGroupName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return call("regFace", obj);
    }

    /**
     * 在人脸库中搜索最相似的人脸
     *
     * @param image 人脸图片的 Base64
     */
    public static ResultBean searchFace(String image) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("image", image);
            obj.put("groupName", ConnectUrl.bdFaceGroupName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return call("searchFace", obj);
    }

    private static ResultBean call(String method, JSONObject param) {
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.PhoneServer, method, param.toString());
        return new ResultBean(soapObject);
    }
}
