/*
 * Gets the number to dial for a customer call and reports it through a CallBack. getPrivateNumber
 * first asks TourData for permission when the type is guest, then getPrivateNumber2 reads the
 * notRecord config: '1' returns the dialled number directly, '2' only shows a toast, and anything
 * else posts the call details as JSON to the bindCustomerYwtPhone service. Results reach the
 * caller through mHandler, which runs the stored callback on the thread that created this
 * singleton.
 */
package com.torvetec.inside.net;

import android.os.Handler;
import android.os.Message;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvetec.inside.data.TourData;
import com.torvetec.inside.login.SysConfigUtils;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.net.http.BaseResponse;
import com.torvetec.inside.net.http.CallBack;
import com.torvetec.inside.net.http.HttpUtil;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.utils.ConnectUrl;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CallPhoneApi {

    private CallPhoneApi(){

    }

    private static class Holder{
        /**
         * Built when Holder is first loaded, on the first getInstance call, and that call's thread
         * is the one mHandler delivers on.
         */
        private static CallPhoneApi INSTANCE = new CallPhoneApi();
    }

    public static CallPhoneApi getInstance(){
        return Holder.INSTANCE;
    }

    /**
     * Set by each getPrivateNumber2 call and read by mHandler, so each result goes to the callback
     * of the most recent request.
     */
    private CallBack callback;


    public void getPrivateNumber(final String dstPhone, final String businessId, final String customerType, final String contractId, CallBack callBack){
        if(CustomerType.guest.getKey().equals(customerType)){
            TourData.instanceTourData().getGuestsCall(businessId, new WebCallback<Object>() {
                @Override
                public void onSuccess(Object o) {
                    Logger.d("可以打电话");
                    getPrivateNumber2(dstPhone,businessId,customerType,contractId,callBack);
                }

                @Override
                public void onFail(String msg) {
                    // Permission refused: only a toast is shown, and callBack is never called on
                    // this path.
                    HintUtils.showToast(DemoApplication.getContext(),msg);
                }
            });
        }else {
            getPrivateNumber2(dstPhone,businessId,customerType,contractId,callBack);
        }
    }

    private void getPrivateNumber2(String dstPhone, String businessId, String customerType, String contractId, CallBack callBack) {
        this.callback = callBack;
        Map<String, String> args = new HashMap<>();
        args.put("workPhone", DemoApplication.getUserLogin().getUsername());   // 外呼手机号
        args.put("customerType", customerType);           // e:资料盘 s:出售 r:出租 g:客源
        args.put("businessId",businessId);
        args.put("dstPhone",dstPhone);
        args.put("contractId", contractId);
        String notRecord = SysConfigUtils.getAppConfig().getNotRecord();
        //判断是否打开拨号开关
        if("1".equals(notRecord)){
            // With recording off, the dialled number itself is returned as a successful result
            // without any server call.
            Message msg = mHandler.obtainMessage();
            msg.what = 1;
            msg.obj = dstPhone;
            mHandler.sendMessage(msg);
        }else if("2".equals(notRecord)){
            // Dialling disabled: callBack is not invoked.
            HintUtils.showToast(DemoApplication.getContext(), "未开通拨号功能！");
        }else {
            String json = GsonUtils.toJson(args);
            HttpUtil.doCallPostJson(ConnectUrl.fileUploadServer + "/bindCustomerYwtPhone", json, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Network failures and non-successful responses also end without calling
                    // callBack.
                    ToastUtils.showShort("拨号失败！");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Logger.writeErrLog("隐号返回参数:"+response.toString());
                    if (response.isSuccessful()) {
                        try {
                            // The body is read here on the OkHttp thread and handed to mHandler,
                            // so the callback runs on the handler's thread.
                            String returnStr = response.body().string();
                            Message msg = mHandler.obtainMessage();
                            msg.what = 0;
                            msg.obj = returnStr;
                            mHandler.sendMessage(msg);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        response.close();
                    }
                }
            });
        }
    }

    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0: {
                    String returnStr = (String)msg.obj;
                    Logger.writeErrLog("隐号返回参数:"+returnStr);
                    // Parsed against the raw BaseResponse class, so its data field comes back in
                    // Gson's untyped default form, not a specific type.
                    BaseResponse<?> base = GsonUtils.fromJson(returnStr, BaseResponse.class);
                    callback.onComplete(base);
                    break;
                }
                case 1: {
                    String phone = (String)msg.obj;
                    BaseResponse<String> base = new BaseResponse<>();
                    base.code = BaseResponse.CODE_SUCCESS;
                    base.setData(phone);
                    callback.onComplete(base);
                    break;
                }
            }
        }
    };
}
