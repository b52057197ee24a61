package com.torvetec.inside.net.webservice;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSONObject;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.DESUtils;
import com.torvetec.inside.myutils.Logger;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

@SuppressLint("NewApi")
public class WebService {

    /**
     * Unpacks a BaseRequest into the full overload, so its timeout is used as given.
     */
    public static SoapObject getSoapObject(BaseRequest baseRequest) {
        return getSoapObject(baseRequest.serverBean, baseRequest.method,
                baseRequest.param, baseRequest.timeout);
    }

    public static SoapObject getSoapObject(ServerBean serverBean, String method, String msg) {
        // Default timeout is 1000 * 10 = 10000 ms.
        return getSoapObject(serverBean, method, msg, 1000 * 10);
    }


    /**
     * 使用ksoap2  获取SoapObject
     *
     */
    public static SoapObject getSoapObject(ServerBean serverBean, String method, String msg,
                                           int timeout) {

        // 记录用户使用记录
        try {
            // If msg is not a JSON object, the exception is swallowed here and msg is sent
            // unchanged, without loginUserId or client.
            JSONObject jsonObject = JSONObject.parseObject(msg);
            // loginUserId is always overwritten with the current user's id. client is set only
            // when the caller left it out.
            jsonObject.put("loginUserId", DemoApplication.getUserLogin().getUserId());
            if (!jsonObject.containsKey("client")) {
                jsonObject.put("client", "Android");
            }
            msg = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Logged before encryption, so the log holds the plain JSON text.
        WebNetUtil.printLog(method, true, msg);

        String URL = serverBean.getServerPath() + serverBean.getServerName() + "?wsdl";
        //命名空间
        final String nameSpace = serverBean.getNameSpace();
        String SoapAction = serverBean.getSoapAction();

        SoapObject resultData;
        try {
            SoapObject request = new SoapObject(nameSpace, method);
            if (msg != null) {
                //前面的msg参数表示调用服务的参数名字，和服务端要一致
                request.addProperty("msg", DESUtils.encryptWebService(msg));
            }
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER10);

            //绑定请求参数
            envelope.bodyOut = request;
            //是否是.net开发的服务
            envelope.dotNet = false;
            envelope.setOutputSoapObject(request);

            HttpTransportSE transport = new HttpTransportSE(URL, timeout);
            transport.debug = true;
            transport.call(SoapAction, envelope);
            // If reading the response fails, the raw bodyIn is used instead.
            try {
                resultData = (SoapObject) envelope.getResponse();
            } catch (Exception e) {
                resultData = (SoapObject) envelope.bodyIn;
            }

            if (resultData != null) {
                // Only the first property of the result is logged.
                WebNetUtil.printLog(method, false, resultData.getProperty(0).toString());
            }

        } catch (Exception e) {
            // Any failure in building, sending or reading ends with a null result, so callers must
            // handle null.
            Logger.writeErrLog(method + "-error-" + e.toString());
            e.printStackTrace();
            resultData = null;
        }

        return resultData;
    }

}
