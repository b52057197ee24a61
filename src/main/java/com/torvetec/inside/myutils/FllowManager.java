package com.torvetec.inside.myutils;

import android.content.Intent;
import android.os.Handler;

import com.blankj.utilcode.util.FileUtils;
import com.torvetec.inside.data.ZdData1;
import com.torvetec.inside.entity.GuestUnFollowBean;
import com.torvetec.inside.entity.HouseUnFollowBean;
import com.torvetec.inside.entity.PhoneCallLogEntity;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.phonecall.UploadRecordService;
import com.torvetec.inside.utils.AsyncHttpClientUpLoadFileUtil;
import com.torvetec.inside.view.FllowWindow;
import com.tortanix.nettylibrary.entity.FllowNoticeBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class FllowManager {
    /**
     * Windows currently shown. An empty list means none are open, and only then do checkNewFllow
     * and showFllowFromNotice fetch new ones.
     */
    private List<FllowWindow> fllowWindowList = new ArrayList<>();
    private static FllowManager instance;
    /**
     * new Handler() binds to the Looper of the thread that first calls getInstance, so that thread
     * must have one. The delayed upload in reUploadRecord runs on that thread.
     */
    private Handler handler = new Handler();
    private Runnable runnable;

    public static FllowManager getInstance() {
        if (instance == null) {
            instance = new FllowManager();
        }
        return instance;
    }

    /*************************提交录音文件**********************************************/

    public interface CheckFllowLinstener {
        void onCheckComplete(boolean success);
    }

    /**
     * 检查添加回录音文件并更新
     */
    public void checkAddQaingZhiGenjin(PhoneCallLogEntity phoneCallLogEntity, final CheckFllowLinstener linstener) {
        // A missing recording file counts as done, not as a failure, so callers can move on to the
        // next log.
        if (!FileUtils.isFile(phoneCallLogEntity.getRecordAddress())) {
            Logger.writeErrLog("checkAddQaingZhiGenjin:录音文件没找到,跳过");
            linstener.onCheckComplete(true);
            return;
        }
        Logger.writeErrLog(phoneCallLogEntity.toString());

        //提交录音数据
        new AsyncHttpClientUpLoadFileUtil(DemoApplication.getContext()).addPhoneDaRuDaChu(phoneCallLogEntity, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //失败以后不重试
                linstener.onCheckComplete(false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String resultStr = response.body().string();
                    Logger.writeErrLog("checkAddQaingZhiGenjin:" + resultStr);
                    JSONObject result = JSONObject.fromObject(resultStr);
                    if (result.containsKey("status")) {
                        if ("1".equals(result.getString("status"))) {
                            //成功
                            linstener.onCheckComplete(true);
                        } else {
                            // "repeat" means the server already holds this record, so it is
                            // treated the same as success.
                            if ("repeat".equals(result.getString("message"))) {
                                //已存在
                                linstener.onCheckComplete(true);
                            } else {
                                linstener.onCheckComplete(false);
                            }
                        }
                    } else {
                        // A response without a status counts as a failure, even with HTTP success.
                        linstener.onCheckComplete(false);
                    }
                } else {
                    linstener.onCheckComplete(false);
                }

            }
        });
    }


    /*****************************获取待跟进房源/客源，生成跟进窗口******************************/

    /**
     * 获取新的跟进 并显示跟进窗口
     */
    public void checkNewFllow() {
        //当前没有显示跟进，则请求新的跟进
        if (fllowWindowList.size() == 0) {
            checkNewFllowHouse();
            checkNewFllowGuest();
        }
    }

    public void showFllowFromNotice(FllowNoticeBean fllowNoticeBean) {
        //当前没有显示跟进，则显示对应跟进
        if (fllowWindowList.size() == 0) {
            // Any other followType, including null, is handled as a guest follow-up.
            if ("house".equals(
                    fllowNoticeBean.getFollowType())) {
                //房源跟进
                checkNewFllowHouse();
            } else {
                checkNewFllowGuest();
            }
        }
    }

    /**
     * 获取待跟进房源
     */
    public void checkNewFllowHouse() {
        ZdData1.getInstance().checkNewFllowHouse(new WebCallback<List<HouseUnFollowBean>>() {
            @Override
            public void onSuccess(List<HouseUnFollowBean> data) {
                if (data != null) {
                    Logger.writeErrLog("获取房源未跟进:" + data.size());
                    // One window per returned item. Each is added to fllowWindowList so that later
                    // calls see a non-empty list and skip fetching.
                    for (int i = 0; i < data.size(); i++) {
                        FllowWindow fllowWindow = FllowWindow.newInstance().showHouseFllow(data.get(i));
                        // The window reports its own id when cleared, so it is removed from the
                        // list and the next fetch is unblocked.
                        fllowWindow.seOnClearListener(new FllowWindow.OnClearListener() {
                            @Override
                            public void onClear(String windowId) {
                                clearWindow(windowId);
                            }
                        });
                        fllowWindowList.add(fllowWindow);
                    }
                } else {
                    Logger.writeErrLog("获取房源未跟进:data=null");
                }
            }

            @Override
            public void onFail(String msg) {
                Logger.writeErrLog("获取房源未跟进:" + msg);
            }
        });
    }

    /**
     * 获取待跟进客源
     */
    public void checkNewFllowGuest() {
        ZdData1.getInstance().checkNewFllowGuest(new WebCallback<List<GuestUnFollowBean>>() {
            @Override
            public void onSuccess(List<GuestUnFollowBean> data) {
                if (data != null) {
                    Logger.writeErrLog("获取客源未跟进:" + data.size());
                    for (int i = 0; i < data.size(); i++) {
                        FllowWindow fllowWindow = FllowWindow.newInstance().showGuestFllow(data.get(i));
                        fllowWindow.seOnClearListener(new FllowWindow.OnClearListener() {
                            @Override
                            public void onClear(String windowId) {
                                clearWindow(windowId);
                            }
                        });
                        fllowWindowList.add(fllowWindow);
                    }
                } else {
                    Logger.writeErrLog("获取客源未跟进:data=null");
                }
            }

            @Override
            public void onFail(String msg) {
                Logger.writeErrLog("获取客源未跟进:" + msg);
            }
        });
    }

    /**
     * 清理跟进
     */
    public void clearWindow(String windowId) {
        // A null or empty id is ignored. Only the first window with a matching id is cleared and
        // removed.
        if (StringUtils.isNotEmpty(windowId)) {
            for (int i = 0; i < fllowWindowList.size(); i++) {
                if (windowId.equals(fllowWindowList.get(i).windowId)) {
                    fllowWindowList.get(i).clear();
                    fllowWindowList.remove(i);
                    return;
                }
            }
        }
    }

    /**
     * 清理所有跟进窗口
     */
    public void clearAllWindow() {
        // Every window is cleared before the list is emptied, so none stays shown without a list
        // entry.
        for (int i = 0; i < fllowWindowList.size(); i++) {
            fllowWindowList.get(i).clear();
        }
        fllowWindowList.clear();
    }


    /**
     * 重新上传录音文件
     */
    public void reUploadRecord() {
        // Each call cancels the pending run and starts the wait again, so the service starts once,
        // 10 minutes after the last call.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        runnable = new Runnable() {
            @Override
            public void run() {
                Logger.writeErrLog("reUploadRecord");
                DemoApplication.getContext().startService(new Intent(DemoApplication.getContext(), UploadRecordService.class));
            }
        };
        // 10 * 60 * 1000 = 600000 ms, ten minutes.
        handler.postDelayed(runnable, 10 * 60 * 1000);
    }
}
