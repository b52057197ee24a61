/*
 * Fetches the notice list on a worker thread and passes the result to a handler, which stores the
 * unread count in Hawk under "unreadNotice" and asks MainActivity to show its red point.
 * Separately, it asks for unread forced notices and shows each one in a ForceNoticeWindow. The
 * only state the two paths use is the shared static handler.
 */
package com.torvetec.inside.login;

import android.os.Handler;
import android.os.Message;

import com.orhanobut.hawk.Hawk;
import com.torvetec.inside.activity.MainActivity;
import com.torvetec.inside.data.GongWenData;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.view.ForceNoticeWindow;
import com.tortanix.nettylibrary.entity.ForceNoticeBean;
import com.tortanix.nettylibrary.entity.NoticeBeanRes;

import java.util.List;

/**
 * description: 公文相关的工具类
 */
public class NoticeUtils {
    private static final int GET_NOTIFY_RESULT = 1002;

    public static void getNoticeList() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // This call blocks, which is why it runs on its own thread. A null result is still
                // sent to the handler, which ignores it.
                NoticeBeanRes noticeBeanRes = GongWenData.getInstance().getNoticeList();
                mHandler.obtainMessage(GET_NOTIFY_RESULT, noticeBeanRes).sendToTarget();

            }
        }.start();
    }

    public static void getUnReadForceMsg(){
        // A null or empty list shows nothing, and onFail is empty, so a failed request leaves no
        // trace.
        GongWenData.getInstance().getUnReadForceMsg(new WebCallback<List<ForceNoticeBean>>() {
            @Override
            public void onSuccess(List<ForceNoticeBean> data) {
                if (data!=null && data.size()>0){
                    for (int i=0;i<data.size();i++){
                        ForceNoticeWindow.newInstance().showNotice(data.get(i));
                    }
                }

            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == GET_NOTIFY_RESULT) {
                NoticeBeanRes noticeBeanRes = (NoticeBeanRes) msg.obj;
                // A null response leaves the stored unread count and the red point unchanged.
                if (noticeBeanRes != null) {
                    Hawk.put("unreadNotice", noticeBeanRes.getCount());
                    MainActivity.showRedPoint();
                }
            }

        }
    };
}
