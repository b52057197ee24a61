/*
 * Holds the app's server endpoints, keys and environment flags in mutable static fields that the
 * rest of the app reads directly. getApplicationInfo resets the login status, derives the
 * environment flags from baseServerKey and, for three environments, switches the push, MQTT and
 * share endpoints. configServer then replaces the HTTP endpoints and IM host and port with values
 * from a ServiceBean before calling ServerConfig.initServer. The remaining methods test the
 * logged-in user's role IDs and username.
 */
package com.torvetec.inside.utils;

import android.Manifest;
import android.content.Context;

import com.torvetec.inside.login.LoginUtils;
import com.torvetec.inside.login.constant.LoginStatus;
import com.torvetec.inside.login.entity.ServiceBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.net.webservice.ServerConfig;

public class ConnectUrl {

    public static final String licenseID = "FACE_LICENSE_ID_PLACEHOLDER";
    public static final String licenseFileName = "idl-license.face-android";
    public static final String ROLE_ID1 = "b0f8936d36034bb3917e7e64c5e83933";
    public static final String ROLE_ID2 = "D4FA6CC4478F43F7832F470012315BD8";
    public static final String ROLE_ID3 = "58d6b9fdd37947a798d2832176d89a25";
    public static final String ROLE_ID4 = "08e5901675c3426cb1cd98b66d93a7cc";
    public static final String SP = "wyj";
    /**
     * The full list of eight permissions; storePermissions repeats only its two storage entries.
     */
    public static final String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] storePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    public static String classServer = "http://192.168.1.234:8080";
    public static boolean isLoginOk = false;
    public static boolean isStoreMode = true;//检查是否为内购测试版本，用于走特殊逻辑
    public static boolean isGetServer = false;
    public static boolean isKfServer = false;
    public static boolean isTestServer = false;
    public static boolean isYsServer = false;

    public static String baseServerKey = "20210622"; // 客户编号
    public static String baseServerUrl = "http://config-server.example:9182/cl/gsc/guest/";

    public static String host = "192.168.1.99";
    /**
     * Copied from host once when the class initialises; afterwards only configServer changes it.
     */
    public static String nettyHost = host;
    public static int nettyPort = 6081;
    public static String mtppHost = "tcp://mqtt.example:1883";
    public static String mtppUserName = "admin";
    public static String mtppPassword = "YOUR_MQTT_PASSWORD";
    public static String pushService = "https://push.example/";
    public static String twShareHouseUrl = "http://share.example/h6/";
    public static String taowuWebUrl = "https://m.web.example/";
    public static long yyServiceId = 228738L;
    public static boolean isVip = false;
    public static boolean isManager = false;
    public static String bdFaceGroupName = "group_kf";
    public static String xflyId = "XFLY_APP_ID_PLACEHOLDER";
    public static String taowuWeiXinAppId = "WEIXIN_APP_ID_PLACEHOLDER";

    public static void getApplicationInfo(Context mContext) {
        // Resets the login status to INIT before any environment flag is worked out.
        LoginUtils.loginStatusEntity.setStatus(LoginStatus.INIT);

        Logger.writeErrLog("客户编号:" + baseServerKey);

        // Each flag is true only on an exact match of baseServerKey with its fixed code, and
        // isGetServer simply mirrors isKfServer.
        isKfServer = "00000099".equals(baseServerKey);
        isTestServer = "nwbscs02".equals(baseServerKey);
        isYsServer = "000000ys".equals(baseServerKey);
        isGetServer = isKfServer;
        // 开发、演示、测试环境使用演示服务
        if(isKfServer || isYsServer ||isTestServer){
            ConnectUrl.mtppHost = "tcp://mqtt-demo.example:1883";
            ConnectUrl.pushService = "https://push-demo.example/";
            ConnectUrl.twShareHouseUrl = "http://share-demo.example/h6/";
            ConnectUrl.taowuWeiXinAppId = "WEIXIN_DEMO_APP_ID_PLACEHOLDER";
        }

    }

    /**
     * These defaults are built from host when the class initialises and stay in place until
     * configServer replaces them.
     */
    public static String orgServer = "http://" + host + ":6082";
    public static String lpjgServer = "http://" + host + ":6089";
    public static String newHouseServer = "http://" + host + ":60030";
    public static String fileServer = "http://" + host + ":60020";
    public static String ueditServer = "http://192.168.1.99:60028";
    public static String chatFileServer = "http://" + host + ":60065";
    public static String mainServer = "http://" + host + ":60010";
    public static String fileUploadServer = "http://192.168.1.160:60066";
    public static String videoServer = "http://192.168.1.167:60033";
    public static String videoUploadServer = "http://192.168.1.167:60034";
    public static String vrServer = "http://" + host + ":60018";
    public static String jbpmServer = "http://" + host + ":60090";
    public static String groupServer = "http://192.168.1.85:6060";
    public static final String USERID = "6708470394E24F31A4B50BAF97C5F88D";

    public static void configServer(ServiceBean serviceBean) {
        // decode runs before any getter is read, so every value below comes from the decoded bean.
        serviceBean.decode();
        Logger.d("configServer:" + serviceBean.toString());
        String IM = serviceBean.getIM();
        // IM 地址格式为 host:port
        if(StringUtils.isNotEmpty(IM)&&IM.contains(":")){
            nettyHost = IM.split(":")[0];
            nettyPort = Integer.parseInt(IM.split(":")[1]);
        }
        mainServer = "http://" + serviceBean.getErp_tomcat();
        orgServer = "http://" + serviceBean.getSyncData();
        videoServer = "http://" + serviceBean.getVideoFileServer();
        videoUploadServer = "http://" + serviceBean.getVideoUpload();
        lpjgServer = "http://" + serviceBean.getLpjg();
        newHouseServer = "http://" + serviceBean.getNewHouse();
        vrServer = "http://" + serviceBean.getVR360Manager();
        fileServer = "http://" + serviceBean.getNginxFile();
        fileUploadServer = "http://" + serviceBean.getFileservice();
        chatFileServer = "http://" + serviceBean.getChatFile();
        jbpmServer = "http://" + serviceBean.getJbpm();
        groupServer = "http://" + serviceBean.getNewhttp();
        ueditServer = "http://" + serviceBean.getUedit();
        // Called only after every endpoint field has been reassigned.
        ServerConfig.initServer();
    }

    /*
    是否正在申请权益
    * */
    public static boolean isVipApplying() {
        // True only when the role set exists, contains ROLE_ID1 and incumbency is "1"; a null role
        // set gives false.
        return DemoApplication.getUserLogin().getRoleIdSet() != null
                && DemoApplication.getUserLogin().getRoleIdSet().contains(ConnectUrl.ROLE_ID1)
                && "1".equals(DemoApplication.getUserLogin().getIncumbency());
    }
    /*
    是否已认证通过权益
    * */
    public static boolean isVipApplyPassed() {
        // True when the role set is present and contains ROLE_ID2, whatever the incumbency value.
        return DemoApplication.getUserLogin().getRoleIdSet() != null
                && DemoApplication.getUserLogin().getRoleIdSet().contains(ConnectUrl.ROLE_ID2);
    }
    /*
    专供内购测试用户登录使用,判断是否为特定用户登录
     */
    public static boolean isStoreTestUser() {
        // isStoreMode is checked first, so the username is not read at all when store mode is off.
        return isStoreMode && "13800000000".equals(DemoApplication.getUserLogin().getUsername());
    }
}
