/*
 * Sends HTTP requests with OkHttp in two styles. The do* helpers build a new client for each call
 * and enqueue the request, so the raw OkHttp Callback gets the reply on an OkHttp worker thread;
 * they all read the shared static timeout, which each sendRequest call overwrites. sendRequest
 * needs init to have stored a Context first. It wraps a BaseRequest and CallBack in a NetBean and
 * runs NetTask: doInBackground posts the DES-encrypted JSON params synchronously and turns the
 * reply, an HTTP error or an IOException into a BaseResponse. onPostExecute then, on the main
 * thread, either shows a dialog that calls LoginUtils.exitApp(true) or calls onComplete.
 */
package com.torvetec.inside.net.http;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.downloader.Progress;
import com.torvetec.inside.login.LoginUtils;
import com.torvetec.inside.myutils.DESUtils;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.NetworkUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtil {
    /**
     * Value is in seconds. It is shared by every do* helper and replaced by each sendRequest call,
     * so a helper uses whatever value the last sendRequest passed.
     */
    private static long timeout = 10;//默认10s

    /**
     * get请求
     *
     * @param url      地址
     * @param callback call
     */
    public static void doGet(String url, Callback callback) {
        Request request = new Request.Builder().url(url).build();
        // A new OkHttpClient per call means no connection pool or settings are shared between
        // requests.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .build();
        // enqueue returns at once, and the callback runs later on an OkHttp worker thread, not the
        // main thread.
        client.newCall(request).enqueue(callback);
    }

    /**
     * Post请求
     *
     * @param url      地址
     * @param params   参数
     * @param callback call
     */
    public static void doPost(String url, Map<String, ?> params, Callback callback) {
        // Delegates with isHave false, so no token header is sent.
        doPost(url, false, params, callback);
    }

    public static void doPost(String url, boolean isHave, Map<String, ?> params, Callback callback) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // Null values are sent as empty strings and anything else goes through
                // String.valueOf, so the Integer 5 becomes "5".
                builder.add(entry.getKey(), (entry.getValue() == null) ? "" : String.valueOf(entry.getValue()));
            }
        }
        RequestBody requestBody = builder.build();
        Request.Builder request = new Request.Builder().url(url)
                .addHeader("Content-Type", "application/json;charset=UTF-8")
                .post(requestBody);
        // isHave alone decides whether the token from LoginUtils.getDesToken is attached.
        if (isHave) {
            request.addHeader("token", LoginUtils.getDesToken());
        }
        Request request1 = request.build();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .build();
        client.newCall(request1).enqueue(callback);
    }

    /**
     * Post请求
     *
     * @param url      地址
     * @param json     参数（json串）
     * @param callback call
     */
    public static void doCallPostJson(String url, String json, Callback callback) {
        // Unlike doPostJson, this variant always sends the token header.
        String token = LoginUtils.getDesToken();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        Request request = new Request.Builder().url(url).addHeader("token", token)
                .addHeader("Content-Type", "application/json;charset=UTF-8")
                .post(body)
                .build();

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * Post请求
     *
     * @param url      地址
     * @param json     参数（json串）
     * @param callback call
     */
    public static void doPostJson(String url, String json, Callback callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Content-Type", "application/json;charset=UTF-8")
                .post(body)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * Post请求
     *
     * @param url      地址
     * @param params   参数
     * @param callback call
     */
    public static void doPostUpload(String url, boolean isHave, HashMap<String, String> params, Callback callback) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Every value must be non-null, because calling toString on a null value throws
                // NullPointerException before any request is built.
                builder.add(entry.getKey(), entry.getValue().toString());
            }
        }
        RequestBody requestBody = builder.build();
        Request.Builder requestB = new Request.Builder().url(url).addHeader("Content-Type", "application/x-www-form-urlencoded")
                .post(requestBody);
        if (isHave) {
            requestB.addHeader("token", LoginUtils.getDesToken());
        }
        Request request = requestB.build();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .build();
        client.newCall(request).enqueue(callback);
    }

    // 网络请求部分-----------------------------------------------------------------------------------

    public static void init(Context context) {
        // Must run before sendRequest, since mContext is used for the connectivity check and the
        // offline toast.
        mContext = context;
    }

    private static Context mContext;

    public static void sendRequest(BaseRequest request, CallBack back) {
        // Uses a default of 10 seconds.
        sendRequest(request, back, 10);
    }

    public static void sendRequest(BaseRequest request, CallBack back, long time) {
        // Also overwrites the shared timeout, so later do* helper calls inherit this value.
        timeout = time;
        request.setTimeout(time);
        if (NetworkUtil.isNetworkConnected(mContext)) {
            new NetTask().execute(new NetBean(request, back));
        } else {
            // When offline only a toast appears and back is never invoked, so a caller waiting for
            // onComplete gets no call.
            HintUtils.showToast(mContext, "请检查网络状态");
        }
    }

    /**
     * Started through execute(), so tasks run one after another on AsyncTask's serial executor.
     * onPostExecute runs on the main thread.
     */
    private static class NetTask extends AsyncTask<NetBean, Progress, NetBean> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected NetBean doInBackground(NetBean... params) {
            NetBean bb = params[0];
            BaseRequest request = bb.request;
            try {
                // This blocking call is acceptable here because doInBackground runs off the main
                // thread.
                Response response = getPostResponse(request);
                if (response.isSuccessful()) {
                    // string() reads the whole body into memory and closes it, so no explicit
                    // close is needed on this path.
                    String json = response.body().string();
                    Logger.d(request.getUrl() + json);
                    BaseResponse back;
                    try {
                        back = GsonUtils.fromJson(json, request.getResponseClass());
                    } catch (RuntimeException e) {
                        // A body that Gson cannot map to the response class becomes a CODE_FAIL
                        // error response instead of reaching the caller as an exception.
                        e.printStackTrace();
                        bb.response = getErrorResponse(request, BaseResponse.CODE_FAIL, "服务异常");
                        return bb;
                    }
                    // A parsed reply that reports failure keeps its code, but its msg is rewritten
                    // by getErrorMsg to include the request path.
                    if (back != null && !back.isSuccess()) {
                        back.setMsg(getErrorMsg(request.getUrl(), back.getCode(), back.getMsg()));
                    }
                    bb.response = back;
                } else {
                    // A non-2xx status is passed through as the error code. The response is closed
                    // because its body is never read.
                    bb.response = getErrorResponse(request, response.code(), "服务异常");
                    response.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                // 404 here is a fixed code for any IOException, such as a timeout or refused
                // connection, not a real HTTP status.
                bb.response = getErrorResponse(request, 404, "服务连接失败");
            }
            return bb;
        }

        @Override
        protected void onPostExecute(NetBean back) {
            // If no response was produced, for example when Gson returned null, the callback is
            // silently skipped.
            if (back != null && back.response != null) {
                // For a forbidden response the callback is never called, and only the dialog is
                // shown on the current top activity.
                if (back.response.isForbidden()) {
                    Activity activity = ActivityUtils.getTopActivity();
                    //被踢下线处理
                    if (activity != null) {
                        HintUtils.showDialog(activity, back.response.getMsg(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The clicked view's tag is cast to AlertDialog, so
                                // HintUtils.showDialog must store the dialog there.
                                AlertDialog diog = (AlertDialog) v.getTag();
                                diog.dismiss();
                                LoginUtils.exitApp(true);
                            }
                        });
                    }
                } else {
                    back.callback.onComplete(back.response);
                }
            }
        }
    }

    /**
     * Serializes the request params to JSON with fastjson, encrypts that string, and sends it as
     * the single form field "params" with the token header. The call blocks and throws IOException
     * on network failure.
     */
    private static Response getPostResponse(BaseRequest request) throws IOException {
        String strentity;
        String json = JSON.toJSONString(request.getParams());
        Logger.d(request.getUrl() + "-request:" + json);

        strentity = DESUtils.encryptParams(json);

        String token = LoginUtils.getDesToken();
        HashMap<String, String> params = new HashMap<>();
        params.put("params", strentity);
        FormBody.Builder builder = new FormBody.Builder();
        if (params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        RequestBody requestBody = builder.build();
        Request request1 = new Request.Builder().url(request.getUrl())
                .addHeader("token", token)
                .addHeader("Content-Type", "application/json;charset=UTF-8")
                .post(requestBody)
                .build();
        // Uses the request's own timeout, which sendRequest set just before, rather than the
        // shared static value.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(request.getTimeout(), TimeUnit.SECONDS)
                .readTimeout(request.getTimeout(), TimeUnit.SECONDS)
                .build();
        return client.newCall(request1).execute();
    }

    /**
     * Builds a JSON object with code and msg and parses it into the request's response class, so
     * callers receive errors in the same type as real replies.
     */
    private static BaseResponse getErrorResponse(BaseRequest request, int code, String msg) {
        msg = getErrorMsg(request.getUrl(), code, msg);
        JSONObject object = new JSONObject();
        object.put("code", code);
        object.put("msg", msg);
        return GsonUtils.fromJson(object.toString(), request.getResponseClass());
    }

    /**
     * Produces "[path]:msg(code)", e.g. path "/a/b", message M and code 500 give "[/a/b]:M(500)".
     */
    private static String getErrorMsg(String url, int code, String msg) {
        return "[" + filterIpPort(url) + "]:" + msg + "(" + code + ")";
    }

    private static String filterIpPort(String url) {
        String urlTmp = url.replace("http://", "");
        String ip = urlTmp.split(":")[0];
        urlTmp = urlTmp.replace(ip, "");
        return urlTmp.replace(urlTmp.split("/")[0], "");
    }

    /**
     * Carries the request and callback into the background task. The response field is filled
     * there and read in onPostExecute.
     */
    private static class NetBean {
        public NetBean(BaseRequest request, CallBack callback) {
            this.request = request;
            this.callback = callback;
        }

        BaseRequest request;
        BaseResponse response;
        CallBack callback;
    }
}
