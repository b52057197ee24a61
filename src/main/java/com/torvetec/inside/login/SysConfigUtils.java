/*
 * Loads system configuration from the login server over SOAP on a background thread and keeps it
 * in a static SysConfigEntity and in Hawk. From it, it derives an app ConfigEntity plus two
 * ConnectUrl values. A non-success status, a null reply or a JSONException schedules another
 * attempt 5 seconds later on the main looper, which starts a new thread again. getSysConfig falls
 * back to the Hawk copy while nothing is loaded and runs the same derivation, so callers get
 * values before the first network load finishes. getAppConfig returns an empty ConfigEntity until
 * setAppConfig has parsed one.
 */
package com.torvetec.inside.login;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.GsonUtils;
import com.orhanobut.hawk.Hawk;
import com.torvetec.inside.entity.ConfigEntity;
import com.torvetec.inside.entity.SysConfigEntity;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.net.webservice.ServerConfig;
import com.torvetec.inside.net.webservice.WebService;
import com.torvetec.inside.utils.ConnectUrl;

import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONException;
import net.sf.json.JSONObject;

import org.ksoap2.serialization.SoapObject;

public class SysConfigUtils {
    private static SysConfigEntity sysConfigEntity;
    private static ConfigEntity configEntity = new ConfigEntity();

    public static void getCnfpropertys() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                Map<String, Object> map = new HashMap<>();
                // A comma-separated list of configuration keys, sent as the single argument of the
                // SOAP call.
                String ProducePara = "isforcegj.guest.private,isforcegj.guest.public,dk.fz.require.call,dk.ky.require.call,zk.fz.require.call,dk.require.any.call,fenyong.invalid.luyin,fenyong.yijia.luyin,fenyong.weihu.luyin,video.upload.istencent,taowu.publish.ishavedaikan,video.max.size,video.min.size,phone.length,is.allow.blackphone,kq.logic,qrdd,sccl,qrlk,yhpj,search.fhdh.two,cut.pic.bool,store.zone.bool,com.zhang.bool,house.floor.unshow,house.uncheck.call,cdn.domain,android.appconfig,faceGroup,admin.phone";
                map.put("msg", ProducePara);
                try {
                    SoapObject soapObject = WebService.getSoapObject(ServerConfig.LoginServer, "getCnfproperty", ProducePara);
                    if (soapObject != null) {
                        // The first SOAP property is a JSON string. Only status "1" counts as
                        // success, and only then is its "data" member parsed into SysConfigEntity.
                        JSONObject jsonObject = JSONObject.fromObject(soapObject.getProperty(0).toString());
                        if (jsonObject.containsKey("status") && "1".equals(jsonObject.getString("status"))) {
                            sysConfigEntity = GsonUtils.fromJson(jsonObject.getString("data"), SysConfigEntity.class);
                            Hawk.put("sysConfigEntity", sysConfigEntity);
                            setAppConfig();

                        } else {
                            regetSysConfig();
                        }
                    } else {
                        regetSysConfig();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    regetSysConfig();
                }

            }
        }.start();
    }

    /**
     * description:5秒后重新获取系统配置信息
     */
    private static void regetSysConfig() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.writeErrLog("5秒重新获取系统配置");
                getCnfpropertys();
            }
        }, 5000);
    }

    private static void setAppConfig() {
        if (sysConfigEntity != null) {
            String appconfig = sysConfigEntity.getAppconfig();
            if (StringUtils.isNotEmpty(appconfig)) {
                // When the value starts with a quote, the first and last characters are both
                // removed. For example, "{...}" wrapped in quotes becomes {...}. This assumes the
                // last character is the closing quote.
                if (appconfig.startsWith("\"")) {
                    appconfig=appconfig.substring(1, appconfig.length() - 1);
                }
                configEntity = GsonUtils.fromJson(appconfig, ConfigEntity.class);
                // The face group name from the nested app config overwrites the global ConnectUrl
                // value.
                ConnectUrl.bdFaceGroupName = configEntity.getFaceGroup();
            }
        }
        if (sysConfigEntity != null && StringUtils.isNotEmpty(sysConfigEntity.getCdnDomain())) {
            ConnectUrl.fileServer = "http://" + sysConfigEntity.getCdnDomain();
        }
    }

    public static ConfigEntity getAppConfig() {
        return configEntity;
    }

    public static SysConfigEntity getSysConfig() {
        if (sysConfigEntity == null) {
            // Returns an empty SysConfigEntity when nothing was saved, so the result here is never
            // null.
            sysConfigEntity = Hawk.get("sysConfigEntity", new SysConfigEntity());
            setAppConfig();
        }
        return sysConfigEntity;
    }
}
