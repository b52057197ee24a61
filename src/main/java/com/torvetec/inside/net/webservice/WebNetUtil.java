/*
 * Runs SOAP web-service calls off the main thread and reports results through WebCallback.
 * sendRequest checks connectivity using the Context stored by init. NetTask then gets a SoapObject
 * from WebService, parses its first property as JSON into the caller's BaseResponse subclass, and
 * on the main thread passes the callback either the payload or a failure message. printLog
 * separately writes the bodies of selected methods to the error log, shortening long ones and
 * re-encoding one field.
 */
package com.torvetec.inside.net.webservice;

import android.content.Context;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.downloader.Progress;
import com.google.gson.JsonParseException;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.NetworkUtil;
import com.torvetec.inside.utils.JiaMiUtils;

import org.ksoap2.serialization.SoapObject;

public class WebNetUtil {

    /**
     * Only the listed methods are logged, and any other name falls to default and writes nothing.
     * isEncode true marks a request body and false a response body. json must be non-null because
     * its length is read.
     */
    public static void printLog(String method, boolean isEncode, String json) {
        switch (method) {
            case "login":
            case "lcga":
            case "updatePhone":
            case "updFixTeleRegister"://电话注册
            case "addShoujiPosition"://位置上传
            case "addUserLocation"://打卡-位置跟踪
            case "addAttendance"://打卡-考勤打卡
            case "addKqRecord"://打卡-考勤打卡
            case "getTeleRegStatus"://判断电话注册
                // Bodies over 200 characters are cut to 200 plus "...". A getTeleRegStatus
                // response is kept whole here so that it can be parsed below.
                if (json.length() > 200 && (isEncode || !"getTeleRegStatus".equals(method))) {
                    json = json.substring(0, 200) + "...";
                }
                if (isEncode) {
                    Logger.writeErrLog("[request-" + method + "]:" + json);
                } else {
                    if ("getTeleRegStatus".equals(method)) {
                        try {
                            JSONObject result = JSONObject.parseObject(json);
                            JSONObject data = result.getJSONObject("data");
                            // Replaces telepincode with its JiaMiUtils.encode form before writing,
                            // and stores data back into the result as a string.
                            data.put("telepincode", JiaMiUtils.encode(data.getString("telepincode")));
                            result.put("data", data.toString());
                            Logger.writeErrLog("[response-" + method + "]:" + result.toString());
                        } catch (Exception e) {
                            // Any parse failure, such as non-JSON text or a missing data object,
                            // falls back to the raw body cut to 200 characters.
                            Logger.writeErrLog("[response-" + method + "]:" + (json.length() > 200 ? json.substring(0, 200) + "..." : json));
                        }
                    } else {
                        Logger.writeErrLog("[response-" + method + "]:" + json);
                    }
                }
                break;
            default:

                break;
        }
    }

    /**
     * 初始化
     *
     * @param context
     */
    public static void init(Context context) {
        mContext = context;
    }

    private static Context mContext;

    /**
     * 发送请求
     *
     * @param request
     * @param back
     */
    public static <T extends BaseResponse> void sendRequest(BaseRequest request, Class<T> responseClass, WebCallback back) {
        // When offline, onFail is called first (if a callback exists) and then the toast is shown.
        // No task is started.
        if (NetworkUtil.isNetworkConnected(mContext)) {//网络是否可用
            new NetTask().execute(new NetBean(request, responseClass, back));
        } else {
            if (back != null) {
                back.onFail("请检查网络状态");
            }
            HintUtils.showToast(mContext, "请检查网络状态");
        }
    }

    private static class NetTask extends AsyncTask<NetBean, Progress, NetBean> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected NetBean doInBackground(NetBean... params) {
            NetBean bb = params[0];
            Logger.d(bb.request.method + "-request:" + bb.request.param);
            BaseRequest request = bb.request;
            try {
                SoapObject object = WebService.getSoapObject(request);
                if (object != null) {
                    // Only property 0 of the SOAP result is read, and it must be the JSON
                    // envelope.
                    String json = object.getProperty(0).toString();
                    Logger.d("soapStr:" + json);
                    BaseResponse back = GsonUtils.fromJson(json, bb.responseClass);
                    // Prefixes the server message with the method, e.g. "[login]:" plus the
                    // message. If fromJson returned null, this access throws, and the generic
                    // catch records it as the exception.
                    back.message = "[" + bb.request.method + "]:" + back.message;
                    bb.response = back;
                } else {
                    // A null SoapObject becomes status 0, so isSuccess is false and onFail
                    // receives this message.
                    BaseResponse back = new BaseResponse();
                    back.status = 0;
                    back.message = "[" + bb.request.method + "]:web服务连接失败";
                    bb.response = back;
                }
            } catch (JsonParseException ex) {
                // Both catch blocks behave the same way. They store the exception and leave
                // response null, so onPostExecute reports the exception text.
                ex.printStackTrace();
                bb.exception = ex;
            } catch (Exception e) {
                e.printStackTrace();
                bb.exception = e;
            }
            return bb;
        }

        @Override
        protected void onPostExecute(NetBean back) {
            // Without a callback the result is dropped.
            if (back.webCallback == null) {
                return;
            }
            if (back.exception != null) {
                // A stored exception takes priority over any response. toString gives the
                // exception class name followed by its message.
                back.webCallback.onFail(back.exception.toString());
            } else if (back != null && back.response != null) {
                if (back.response.isSuccess()) {
                    // Only the data field reaches the caller. total and message are not passed on
                    // for a successful call.
                    back.webCallback.onSuccess(back.response.data);
                } else {
                    back.webCallback.onFail(back.response.message);
                }
            }
        }
    }

    /**
     * Carries the request and expected response class into the background task, and carries the
     * response or exception back to onPostExecute.
     */
    private static class NetBean {

        public Exception exception;
        Class<? extends BaseResponse> responseClass;
        BaseRequest request;
        BaseResponse response;
        WebCallback webCallback;

        public NetBean(BaseRequest request, Class<? extends BaseResponse> responseClass, WebCallback webCallback) {
            this.request = request;
            this.webCallback = webCallback;
            this.responseClass = responseClass;
        }
    }

}
