/*
 * Client for a workflow web service reached over HTTP at ConnectUrl.jbpmServer. It lists process
 * types, the user's applications, and pending and approved tasks; it also fetches application
 * details, submits approvals and uploads files. Each call builds form parameters, posts them
 * asynchronously with a fresh AsyncHttpClient and returns at once. Results arrive later, either as
 * a Message carrying the caller's code posted to the given Handler, or through an
 * OnUpLoadListener. Most calls read the current user's id from DemoApplication.getUserLogin, so a
 * user must be logged in first.
 */
package com.torvetec.inside.data;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.torvetec.inside.entity.AdminApplyBean;
import com.torvetec.inside.entity.AdminLcInfoBean;
import com.torvetec.inside.entity.AdminServerBean;
import com.torvetec.inside.entity.AdminTaskBean;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.utils.ConnectUrl;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.http.Header;

public class JbpmData {

    private static JbpmData jbpmData;

    /**
     * Creates the instance lazily on the first call and reuses it afterwards; the class keeps no
     * per-request state, so each request is independent.
     */
    public static JbpmData getInstance() {
        if (jbpmData == null) {
            jbpmData = new JbpmData();
        }
        return jbpmData;
    }

    /**
     * Posts loginUserId and lcTypeId. Each element of data is converted with fastjson into an
     * AdminServerItemBean, and the whole list is sent to the handler as msg.obj with what set to
     * mhandlerCode.
     */
    public void findAll(String lcTypeId, Handler handler, int mhandlerCode) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(10000);
        RequestParams params = new RequestParams();
        params.put("loginUserId", DemoApplication.getUserLogin().getUserId());
        params.put("lcTypeId", lcTypeId);

        client.post(ConnectUrl.jbpmServer + "/myjbpmweb/findAll", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Decodes with the platform default charset, unlike upload, which names UTF-8.
                String res = new String(responseBody);
                JSONObject jsonObject = JSONObject.fromObject(res);
                List<AdminServerBean.AdminServerItemBean> list = new ArrayList<>();
                // If the reply has no data key, no message is sent and the caller hears nothing
                // for this request; an empty array still delivers an empty list.
                if (jsonObject.containsKey("data")) {
                    JSONArray array = jsonObject.getJSONArray("data");
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject jsonObject1 = JSONObject.fromObject(array.get(i));
                        AdminServerBean.AdminServerItemBean bean = JSON.parseObject(jsonObject1.toString(), AdminServerBean.AdminServerItemBean.class);
                        list.add(bean);
                    }
                    // sendToTarget queues the message on the Handler's own looper, so the list is
                    // consumed on that Handler's thread.
                    handler.obtainMessage(mhandlerCode, list).sendToTarget();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /**
     * Page size is fixed at 10, so callers only choose currentPage; page 3, for example, posts
     * pageSize 10 and currentPage 3.
     */
    public void lookAll( int currentPage, Handler handler, int mhandlerCode) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(10000);
        RequestParams params = new RequestParams();
        params.put("userId", DemoApplication.getUserLogin().getUserId());
        params.put("pageSize", 10);
        params.put("currentPage", currentPage);

        client.post(ConnectUrl.jbpmServer + "/myjbpmweb/MyApplication", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String res = new String(responseBody);
                JSONObject jsonObject = JSONObject.fromObject(res);
                // getString throws if status is absent, and any status other than "1" is dropped
                // without sending a message.
                String status = jsonObject.getString("status");
                if ("1".equals(status)) {
                    JSONArray array = jsonObject.getJSONArray("data");
                    List<AdminApplyBean> list = new ArrayList<>();
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject jsonObject1 = JSONObject.fromObject(array.get(i));
                        AdminApplyBean bean = JSON.parseObject(jsonObject1.toString(), AdminApplyBean.class);
                        list.add(bean);
                    }
                    handler.obtainMessage(mhandlerCode, list).sendToTarget();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });

    }

    /**
     * Same paging and status check as lookAll, but items become AdminTaskBean and are parsed with
     * Gson through GsonUtils instead of fastjson.
     */
    public void getMyTask(int currentPage, Handler handler, int mhandlerCode) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(10000);
        RequestParams params = new RequestParams();
        params.put("userId", DemoApplication.getUserLogin().getUserId());
        params.put("pageSize", 10);
        params.put("currentPage", currentPage);

        client.post(ConnectUrl.jbpmServer + "/myjbpmweb/MyTask", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String res = new String(responseBody);
                JSONObject jsonObject = JSONObject.fromObject(res);
                String status = jsonObject.getString("status");
                if ("1".equals(status)) {
                    JSONArray array = jsonObject.getJSONArray("data");
                    List<AdminTaskBean> list = new ArrayList<>();
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject jsonObject1 = JSONObject.fromObject(array.get(i));
                        AdminTaskBean bean = GsonUtils.fromJson(jsonObject1.toString(), AdminTaskBean.class);
                        list.add(bean);
                    }
                    handler.obtainMessage(mhandlerCode, list).sendToTarget();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });

    }

    /**
     * Returns already approved applications as AdminApplyBean, parsed with Gson; the list is
     * delivered only when status is "1".
     */
    public void getAlreadyapprove( int currentPage, Handler handler, int mhandlerCode) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(10000);
        RequestParams params = new RequestParams();
        params.put("userId", DemoApplication.getUserLogin().getUserId());
        params.put("pageSize", 10);
        params.put("currentPage", currentPage);

        client.post(ConnectUrl.jbpmServer + "/myjbpmweb/getAlreadyapprove", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String res = new String(responseBody);
                JSONObject jsonObject = JSONObject.fromObject(res);
                String status = jsonObject.getString("status");
                if ("1".equals(status)) {
                    JSONArray array = jsonObject.getJSONArray("data");
                    List<AdminApplyBean> list = new ArrayList<>();
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject jsonObject1 = JSONObject.fromObject(array.get(i));
                        AdminApplyBean bean = GsonUtils.fromJson(jsonObject1.toString(), AdminApplyBean.class);
                        list.add(bean);
                    }
                    handler.obtainMessage(mhandlerCode, list).sendToTarget();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /**
     * The whole response body, not a data field, is mapped onto AdminLcInfoBean and delivered
     * without a status check.
     */
    public void getAppDetails(String applicationId, Handler handler, int mhandlerCode) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(10000);
        RequestParams params = new RequestParams();
        params.put("applicationId", applicationId);

        client.post(ConnectUrl.jbpmServer + "/myjbpmweb/getAppDetails", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String res = new String(responseBody);
                AdminLcInfoBean bean = GsonUtils.fromJson(res,AdminLcInfoBean.class);
                handler.obtainMessage(mhandlerCode, bean).sendToTarget();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /**
     * Approval and rejection share one endpoint, with the common fields taken from applyBean.
     * isPass decides the extra field: executeId for approval or outcome "N" for rejection, and the
     * request differs only by which of these is present.
     */
    public void verifyLc(AdminApplyBean applyBean, boolean isPass,String comment, Handler handler, int mhandlerCode) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(10000);
        RequestParams params = new RequestParams();
        params.put("userId", DemoApplication.getUserLogin().getUserId());
        params.put("taskId", applyBean.getTaskId());
        params.put("deptId", applyBean.getDeptId());
        params.put("activityname", applyBean.getActivityname());
        params.put("applicationId", applyBean.getId());
        params.put("comment", comment);

        if (isPass) {
            params.put("executeId", applyBean.getExecuteId());
        } else {
            params.put("outcome", "N");
        }

        client.post(ConnectUrl.jbpmServer + "/myjbpmweb/approve", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String res = new String(responseBody);
                // The raw body is handed to ResultBean to parse, and the handler receives the bean
                // whatever its content.
                ResultBean bean = new ResultBean(res);
                handler.obtainMessage(mhandlerCode, bean).sendToTarget();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // On failure an otherwise empty ResultBean carrying a fixed message is still sent
                // with the same code, so the caller always gets a reply for this request.
                ResultBean bean = new ResultBean();
                bean.setMessage("网络异常");
                handler.obtainMessage(mhandlerCode, bean).sendToTarget();
            }
        });
    }

    /**
     * Multipart upload of file under the field name file, with fileName alongside. Its 60-second
     * timeout is longer than the 10 seconds used by the other calls. RequestParams.put declares
     * FileNotFoundException for a file it cannot open, which is why this method throws it.
     */
    public void upload(final File file, String fileName, final OnUpLoadListener onUpLoadListener) throws FileNotFoundException {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(60000);
        RequestParams params = new RequestParams();
        params.put("file", file);
        params.put("fileName", fileName);

        String url = ConnectUrl.jbpmServer + "/myjbpmweb/fileUpload";
        client.post(url, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // Decodes explicitly as UTF-8, and the decoded body is passed to
                    // uploadComplete as its url argument. If decoding threw, the listener would
                    // get no callback at all.
                    String res = new String(responseBody, 0, responseBody.length, "utf-8");
                    if (onUpLoadListener != null) {
                        onUpLoadListener.uploadComplete(file, res);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(int bytesWritten, int totalSize) {
                // Logs each progress tick, lets the base class run its own handling, then forwards
                // the byte counts to the listener.
                Logger.d("onProgress: " + bytesWritten + " " + totalSize);
                super.onProgress(bytesWritten, totalSize);
                if (onUpLoadListener != null) {
                    onUpLoadListener.uploadProgress(bytesWritten, totalSize);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (onUpLoadListener != null) {
                    onUpLoadListener.uploadFail(error, file);
                }
            }

        });

    }

    /**
     * Every callback is optional, since each call site checks the listener for null.
     * uploadComplete receives the server's reply text, and uploadFail receives the error together
     * with the file that failed.
     */
    public interface OnUpLoadListener {
        void uploadProgress(int bytesWritten, int totalSize);

        void uploadComplete(File file, String url);

        void uploadFail(Throwable error, File file);
    }

}
