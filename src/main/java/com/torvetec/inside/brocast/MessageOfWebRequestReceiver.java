/*
 * Takes a control request from the web side, delivered as JSON in a broadcast extra, and forwards
 * it to InsideServiceWuYi's handler as WHAT_WEB_CALL. The text is parsed only for checking: the
 * service receives the raw string, not the parsed bean.
 */
package com.torvetec.inside.brocast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.service.InsideServiceWuYi;
import com.tortanix.nettylibrary.entity.WebRequestBean;
import com.tortanix.nettylibrary.utils.InsideNettyUtils;

import org.apache.commons.lang.StringUtils;

/**
 * web端控制d端消息
 */
public class MessageOfWebRequestReceiver extends BroadcastReceiver {
    private Context mContext;

    @Override
    public void onReceive(Context context, Intent inh) {
        mContext = context;
        if (inh != null) {
            String msg = inh.getStringExtra("com.netty.system_message_context");
            Logger.d("onReceive: web端控制消息接收到了 " + msg);

            WebRequestBean webRequestBean = InsideNettyUtils.getInsideNettyUtils().getmGson().fromJson(msg, WebRequestBean.class);
            // Gson yields null for missing or empty input, which ends processing here.
            if (webRequestBean == null) return;
            Logger.d("onReceive: web端控制消息 " + webRequestBean.toString());

            setWebCall(webRequestBean, msg);
        }
    }

    //把web端的控制消息交给服务处理
    private void setWebCall(WebRequestBean webRequestBean, String body) {
        // If the service handler is not set or the content is blank, the request is dropped
        // without retry.
        if (InsideServiceWuYi.mHandler != null) {
            if (StringUtils.isNotBlank(webRequestBean.getContent())) {
                InsideServiceWuYi.mHandler.obtainMessage(InsideServiceWuYi.WHAT_WEB_CALL, body).sendToTarget();
            }
        }
    }
}
