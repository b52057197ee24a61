package com.torvetec.inside.data;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.SMSSendEntity;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.NetworkUtil;
import com.torvetec.inside.net.webservice.ServerConfig;
import com.torvetec.inside.net.webservice.WebService;

import org.ksoap2.serialization.SoapObject;

/**
 * 短信备份：把发出的短信记录上传到服务器（PhoneServer.addSmsBackUp）
 */
public class SMSBackUp {

    /**
     * 上传一条短信记录。同步调用，须在子线程执行；无网络时不上传，结果只记日志。
     *
     * @param context   用于判断网络
     * @param smsbackup 短信记录，字段名即提交的 JSON 键
     */
    public static void addBackUp(Context context, SMSSendEntity smsbackup) {
        if (!NetworkUtil.isNetworkConnected(context)) {
            Logger.writeErrLog("短信备份未上传：无网络");
            return;
        }
        String param = JSON.toJSONString(smsbackup);
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.PhoneServer, "addSmsBackUp", param);
        ResultBean resultBean = new ResultBean(soapObject);
        if (!resultBean.isSuccess()) {
            Logger.writeErrLog("短信备份失败:" + resultBean.getMessage());
        }
    }
}
