/*
 * Static startup and session flow for the app. getServer fetches the server configuration once,
 * then checks for an update. The update result, and later the login result, are sent to
 * loginHandler. The handler writes a status code and message into one shared LoginStatusEntity and
 * posts it on EventBus. After a successful login, initLoginData sets the role flags, stores the
 * user and starts the follow-up lookups. The class also builds the encrypted request token and
 * handles exiting and logging out.
 */
package com.torvetec.inside.login;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.orhanobut.hawk.Hawk;
import com.torvetec.inside.activity.my.organize.OrgUtil;
import com.torvetec.inside.brocast.XMPPPingSendReceiver;
import com.torvetec.inside.data.LoginData;
import com.torvetec.inside.entity.UpdateBean;
import com.torvetec.inside.login.activity.LoginActivity;
import com.torvetec.inside.login.constant.LoginStatus;
import com.torvetec.inside.login.entity.CompanyInfo;
import com.torvetec.inside.login.entity.LoginRes;
import com.torvetec.inside.login.entity.LoginStatusEntity;
import com.torvetec.inside.login.entity.ServiceBean;
import com.torvetec.inside.login.entity.UserLogin;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.AppUtils;
import com.torvetec.inside.myutils.BizHouseUtil;
import com.torvetec.inside.myutils.DESUtils;
import com.torvetec.inside.myutils.FyGsManager;
import com.torvetec.inside.myutils.HistoryUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.UpdateUtil;
import com.torvetec.inside.myutils.WhiteUtils;
import com.torvetec.inside.net.LoginApi;
import com.torvetec.inside.net.http.BaseResponse;
import com.torvetec.inside.net.http.CallBack;
import com.torvetec.inside.net.http.HttpUtil;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.service.InsideServiceWuYi;
import com.torvetec.inside.utils.ConnectUrl;
import com.torvetec.inside.utils.floatball.FloatBallManager;
import com.torvetec.inside.view.BirthdayWindow;
import com.tortanix.taowulibrary.MqttManager;

import java.io.IOException;

import net.sf.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class LoginUtils {

    /**
     * Assigned only in getServer, and read by isNeedUpdate and initLoginData, so getServer has to
     * run first.
     */
    private static Context mContext;
    /**
     * The same instance is reused and posted for every event, so fields such as updateInfo keep
     * values from earlier events.
     */
    public static LoginStatusEntity loginStatusEntity = new LoginStatusEntity();

    /**
     * Set in initLoginData; true when the new login's user id differs from the one stored before
     * it.
     */
    public static boolean changePerson = false;

    /*********************************************** 获取服务 ***********************************/

    public static void getServer(Context context) {
        mContext = context;
        // Once the configuration has been fetched, later calls go straight to the update check.
        if (ConnectUrl.isGetServer) {
            checkUpdate(false, false);
        } else {
            HttpUtil.doGet(ConnectUrl.baseServerUrl + ConnectUrl.baseServerKey, new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A request failure posts NEED_REQUEST directly, bypassing the handler, so the
                    // message text is left unchanged.
                    loginStatusEntity.setStatus(LoginStatus.NEED_REQUEST);
                    EventBus.getDefault().post(loginStatusEntity);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read before the try block, so a read failure is not turned into
                    // NEED_REQUEST.
                    String s1 = response.body().string();
                    try {
                        // Bad JSON or a failed configuration step leads to NEED_REQUEST.
                        ServiceBean bean = GsonUtils.fromJson(s1, ServiceBean.class);
                        //配置服务
                        ConnectUrl.configServer(bean);
                        // The flag is set only after configServer returns, so a failed
                        // configuration is fetched again on the next call.
                        ConnectUrl.isGetServer = true;

                        Logger.writeErrLog("获取服务成功");

                        checkUpdate(false, false);
                    } catch (Exception e) {
                        loginStatusEntity.setStatus(LoginStatus.NEED_REQUEST);
                        EventBus.getDefault().post(loginStatusEntity);
                    }
                }
            });
        }
    }
    /********************************************* 检查更新 ********************************************/

    public static void checkUpdate(boolean updateOnly, boolean reinstall) {
        // When updateOnly is false, the result feeds the login flow as NEED_UPDATE or
        // NEED_NOT_UPDATE. When it is true, only a needed update is reported; otherwise, if
        // reinstall is set, the update dialog is shown anyway.
        LoginData.getInstance().getClientUpdate(new WebCallback<UpdateBean>() {
            @Override
            public void onSuccess(UpdateBean updateBean) {
                // Stored even when null, replacing any earlier info.
                UpdateUtil.updateInfo = updateBean;
                if (isNeedUpdate(updateBean)) {
                    loginHandler.obtainMessage(LoginStatus.NEED_UPDATE, updateBean).sendToTarget();
                } else {
                    if (!updateOnly) {
                        loginHandler.obtainMessage(LoginStatus.NEED_NOT_UPDATE).sendToTarget();
                    } else {
                        // The dialog needs a top activity and is shown on that activity's UI
                        // thread.
                        if (reinstall && ActivityUtils.getTopActivity() != null && updateBean != null) {
                            ActivityUtils.getTopActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    UpdateUtil.showUpdateDialog(ActivityUtils.getTopActivity(), updateBean);
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onFail(String s) {
                // A failed check lets the login flow carry on as if no update were needed.
                if (!updateOnly) {
                    loginHandler.obtainMessage(LoginStatus.NEED_NOT_UPDATE).sendToTarget();
                }
            }
        });
    }

    private static boolean isNeedUpdate(UpdateBean updateBean) {
        // A debug build pointed at the kf server never asks for an update.
        if (AppUtils.isDebug()&&ConnectUrl.isKfServer) return false;

        String versionName = AppUtils.getVersionName(mContext);
        if (updateBean != null && updateBean.getVersion() != null) {
            // The check is a substring match. A local "2.3.1-debug" against a server "2.3.1" needs
            // no update; against "2.3.2" it does. A missing server version means no update.
            return !versionName.contains(updateBean.getVersion());
        } else {
            return false;
        }
    }

    /********************************************* 登录 ************************************************/

    public static void login() {
        Logger.d("登录login");

        String username = DemoApplication.getUserLogin().getUsername();
        String password = DemoApplication.getUserLogin().getPassword();
        // Success gives LOGIN_OK with the user data. A failure clears the stored user and gives
        // LOGIN_FAIL. Code 601 gives REG_NONE, and anything else gives NO_NET.
        LoginApi.getInstance().loginVip(username, password, new CallBack() {
            @Override
            public void onComplete(BaseResponse response) {
                if (response.isSuccess()) {
                    LoginRes.UserLoginRes res = (LoginRes.UserLoginRes) response;
                    loginHandler.obtainMessage(LoginStatus.LOGIN_OK, res.data).sendToTarget();
                } else if (response.isFail()) {
                    DemoApplication.setUserLogin(new UserLogin());
                    loginHandler.obtainMessage(LoginStatus.LOGIN_FAIL, response.getMsg()).sendToTarget();
                } else if (response.getCode() == 601) {
                    loginHandler.obtainMessage(LoginStatus.REG_NONE, response.getMsg()).sendToTarget();
                } else {
                    loginHandler.obtainMessage(LoginStatus.NO_NET, response.getMsg()).sendToTarget();
                }
            }
        });
        // Runs as soon as the request is issued, without waiting for the response.
        HistoryUtils.deleteData();
    }

    private static void getCompanyInfo() {
        LoginApi.getInstance().getCompanyInfo(new CallBack() {
            @Override
            public void onComplete(BaseResponse response) {
                // The response is cast to CompanyInfoRes before its success is checked.
                LoginRes.CompanyInfoRes res = (LoginRes.CompanyInfoRes) response;
                if (res.isSuccess()) {
                    CompanyInfo companyInfo = res.getData();
                    if (companyInfo != null) {
                        // Company fields are copied onto the current user, which is then stored
                        // again.
                        UserLogin userInfo = DemoApplication.getUserLogin();

                        userInfo.setCompanyId(companyInfo.getCompanyId());
                        userInfo.setCompanyName(companyInfo.getCompany());
                        userInfo.setCompanyPhone(companyInfo.getPhone());
                        userInfo.setCompanyAddress(companyInfo.getAddress());

                        DemoApplication.setUserLogin(userInfo);
                    }

                }
            }
        });
    }

    /**
     * Records whether the trace is open, so open and close are called only when the server's flag
     * changes.
     */
    public static boolean isUseYY=false;
    private static void getYYAble() {
        LoginApi.getInstance().getYYAble(new CallBack() {
            @Override
            public void onComplete(BaseResponse response) {
                if (response.isSuccess()) {
                    JSONObject jsonObject = JSONObject.fromObject(response.getData());
                    if(jsonObject!=null){
                        if(jsonObject.containsKey("yyState")){
                            Logger.writeErrLog("鹰眼是否需要开启："+jsonObject.getString("yyState"));
                            // A yyState of "1" opens the trace and any other value closes it; a
                            // missing key changes nothing.
                            if("1".equals(jsonObject.getString("yyState"))){
                                //开启鹰眼轨迹
                                if(!isUseYY){
                                    isUseYY=true;
                                    InsideServiceWuYi.setIsOpenTrace(true);
                                    InsideServiceWuYi.openTrace();
                                }
                            }else {
                                //关闭鹰眼轨迹
                                if(isUseYY){
                                    isUseYY=false;
                                    InsideServiceWuYi.setIsOpenTrace(false);
                                    InsideServiceWuYi.closeTrace();
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Only resets the fields; nothing is posted.
     */
    public static void resetLoginStatus() {
        loginStatusEntity.setStatus(LoginStatus.NEED_REQUEST);
        loginStatusEntity.setMsg("需要重新请求.");
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that first loads this class, so
     * that thread must have one, such as the main thread.
     */
    private static Handler loginHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LoginStatus.LOGIN_OK:
                    //登录成功
                    UserLogin userInfo = (UserLogin) msg.obj;
                    // The returned user takes the password from the currently stored login, and
                    // initLoginData then saves it.
                    userInfo.setPassword(DemoApplication.getUserLogin().getPassword());
                    initLoginData(userInfo);
                    loginStatusEntity.setMsg("登录成功");
                    break;
                case LoginStatus.NEED_UPDATE:
                    //需要更新
                    loginStatusEntity.setMsg("需要更新");
                    loginStatusEntity.setUpdateInfo((UpdateBean) msg.obj);
                    break;
                case LoginStatus.NEED_NOT_UPDATE:
                    //不需要更新
                    loginStatusEntity.setMsg("不需要更新");
                    break;
                case LoginStatus.NO_NET:
                    //服务器无法连接
                    loginStatusEntity.setMsg("服务器连接失败:" + (String) msg.obj);
                    break;
                case LoginStatus.LOGIN_FAIL:
                    //登录失败
                    loginStatusEntity.setMsg("登录失败:" + (String) msg.obj);
                    break;
                case LoginStatus.REG_NONE:
                    loginStatusEntity.setMsg("此设备未注册");
                    break;
                default:
                    break;
            }
            // The status is always set to the message code after the switch, even for codes that
            // have no case.
            loginStatusEntity.setStatus(msg.what);
            EventBus.getDefault().post(loginStatusEntity);
            Logger.writeErrLog(loginStatusEntity.getMsg());

        }
    };

    /**
     * 初始化登录数据
     */
    public static void initLoginData(UserLogin userInfo) {
        FloatBallManager.getInstance().initFloatBall(mContext);
        //是否是店长
        if (userInfo.getRoleIdSet() != null) {
            // A role set containing the first id makes the user both manager and vip, the second
            // id makes vip only, and anything else makes neither.
            if (userInfo.getRoleIdSet().contains("08e5901675c3426cb1cd98b66d93a7cc")) {
                ConnectUrl.isManager = true;
                //店长也是vip
                ConnectUrl.isVip = true;
            } else if (userInfo.getRoleIdSet().contains("58d6b9fdd37947a798d2832176d89a25")) {
                ConnectUrl.isVip = true;
                ConnectUrl.isManager = false;
            } else {
                ConnectUrl.isVip = false;
                ConnectUrl.isManager = false;
            }
        } else {
            ConnectUrl.isVip = false;
            ConnectUrl.isManager = false;
        }

        userInfo.setLoginTime(System.currentTimeMillis());
        // This must come before setUserLogin below, because it compares against the previously
        // stored user.
        changePerson = !userInfo.getUserId().equals(DemoApplication.getUserLogin().getUserId());

        //是否是白名单中的人员,登陆的时候获取一次
        WhiteUtils.isWhite = "1".equals(userInfo.getLookRoomFlag());
        if (StringUtils.isNotBlank(userInfo.getConfig().getLookRoomnoTimes())) {
            // A blank value keeps the previous count; non-numeric text makes parseInt throw.
            WhiteUtils.lookRoomnoTimes = Integer.parseInt(userInfo.getConfig().getLookRoomnoTimes());
        }

        DemoApplication.setUserLogin(userInfo);
        // Once set, the flag is never cleared in this class.
        if (!ConnectUrl.isLoginOk) {
            ConnectUrl.isLoginOk = true;
        }

        Logger.writeErrLog("yyId:" + ConnectUrl.yyServiceId);
        SysConfigUtils.getCnfpropertys();
        //获取部门
        OrgUtil.getAllGroup(mContext);
        PermitUtils.getPermission();
        getCompanyInfo();

        //获取鹰眼服务开启标志
        getYYAble();

        //获取通知
        NoticeUtils.getNoticeList();

        NoticeUtils.getUnReadForceMsg();

        //获取所有商圈
        BizHouseUtil.getBusinessHouse();

        //获取客源分佣公式
        FyGsManager.getInstance().initFenyongGs();

        //生日祝福
        if (userInfo.getBirthdayWish() != null) {
            BirthdayWindow.getInstance().show(userInfo.getBirthdayWish());
        }

        // The service is started through the application context, with mContext used to build the
        // intent.
        DemoApplication.getContext().startService(new Intent(mContext, InsideServiceWuYi.class));
    }

    public static String getDesToken() {
        // The plain token is the current millis plus ",1.1.0", with ",<signature>" added when a
        // signature exists, for example "123456,1.1.0,sig", before DES encryption.
        String token = System.currentTimeMillis() + ",1.1.0";
        if (com.torvetec.inside.myutils.StringUtils.isNotEmpty(DemoApplication.getUserLogin().getSignature())) {
            token += "," + DemoApplication.getUserLogin().getSignature();
        }
        token = DESUtils.encryptToken(token);
        return token;
    }

    public static void exitApp(boolean isMustLoginAgain) {
        // Deleting the saved registration check and login means the next start requires a full
        // login; either way the process is killed.
        if (isMustLoginAgain) {
            //是否已检查注册
            Hawk.delete("checkReg");
            Hawk.delete("userLogin");
        }
        ActivityUtils.finishAllActivities();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static void logOut(Context mContext) {
        // Stops the service first, then drops MQTT if connected, closes the trace if open and
        // stops the ping. It then clears the saved login and finishes all activities before
        // opening the login screen.
        mContext.stopService(new Intent(mContext, InsideServiceWuYi.class));
        if (MqttManager.getInstance(mContext).isConnected()) {
            MqttManager.getInstance(mContext).disconnect();
        }
        //关闭鹰眼轨迹
        if(isUseYY){
            InsideServiceWuYi.setIsOpenTrace(false);
            InsideServiceWuYi.closeTrace();
        }
        XMPPPingSendReceiver.setIsNeedSendPing(false);
        Logger.writeErrLog("手动点了退出登录");
        //是否已检查注册
        Hawk.delete("checkReg");
        Hawk.delete("userLogin");
        ActivityUtils.finishAllActivities();
        mContext.startActivity(new Intent(mContext, LoginActivity.class));
    }
}
