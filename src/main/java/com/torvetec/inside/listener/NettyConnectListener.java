/*
 * Process-wide singleton that reacts to the Netty link's lifecycle events. A connection marks the
 * state connected, resets the timeout and sends a login with the current user id. A completed
 * login asks for pushes, the group list and offline messages, resends stored unsent messages on a
 * background thread, and starts the heartbeat. A disconnect stops the heartbeat and goes down the
 * same retry path as a lost network. That path checks again after 10 seconds and reconnects only
 * inside configured work hours and only if the device has a network. setConnect keeps the three
 * connection flags in step.
 */
package com.torvetec.inside.listener;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.caldatec.protocol.message.client.MessageJSON;
import com.torvetec.inside.brocast.XMPPPingSendReceiver;
import com.torvetec.inside.greendao.InsideNettyMessageBeanDao;
import com.torvetec.inside.listener.builder.NetStateChangeListenerBuilder;
import com.torvetec.inside.login.SysConfigUtils;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.NetworkUtil;
import com.tortanix.nettylibrary.InsideNettyManager;
import com.tortanix.nettylibrary.entity.InsideNettyMessageBean;
import com.tortanix.nettylibrary.listener.base.InsideNettyConnectListenerBase;
import com.tortanix.nettylibrary.utils.InsideNettyDataBaseUtils;
import com.tortanix.nettylibrary.utils.InsideNettyUtils;

import java.util.Calendar;
import java.util.List;

public class NettyConnectListener implements InsideNettyConnectListenerBase {

    /**
     * Created on the first getInstance call; the context passed then is the one kept for later
     * reconnects and database access.
     */
    private static NettyConnectListener instance;
    private Context mContext;

    /**
     * Empty listener that is added to the shared network-change registry while the link is down
     * and removed once it connects.
     */
    private NetStateChangeListenerBuilder.OnNetStateChangeListener mInsideNetStateChangeListener;
    private boolean isConnect = false;

    private NettyConnectListener(Context context) {
        mContext = context;
        if (mInsideNetStateChangeListener == null) {
            mInsideNetStateChangeListener = new NetStateChangeListenerBuilder.OnNetStateChangeListener() {
                @Override
                public void onNetStateChang(String netType, boolean isConnect) {
                }
            };
        }
    }

    public static NettyConnectListener getInstance(Context context) {
        if (instance == null) {
            instance = new NettyConnectListener(context);
        }
        return instance;
    }

    @Override
    public void connected() {
        setConnect(true);
        // Removing a listener that is absent only logs, so repeated connects are harmless.
        NetStateChangeListenerBuilder.getNetStateChangeListenerBuilder().removeOnNetStateChangeListener(mInsideNetStateChangeListener);
        InsideNettyManager.resetTimeout();
        // Login is sent right after every connection, including reconnects, using the stored
        // user's id.
        InsideNettyManager.sendLoginMessage(DemoApplication.getUserLogin().getUserId());
    }

    @Override
    public void disConnect(Throwable cause, String info) {
        setConnect(false);
        //关闭心跳
        InsideNettyUtils.getInsideNettyUtils().stopNextPing();
        //尝试重连
        noNetWork(new NetworkErrorException());
    }

    @Override
    public void connectClose(Throwable cause) {
        // Unlike disConnect, a close only records the state and registers the listener; it does
        // not schedule a reconnect itself.
        Logger.writeErrLog("Netty连接关闭: " + cause.toString());
        setConnect(false);
        NetStateChangeListenerBuilder.getNetStateChangeListenerBuilder().addOnNetStateChangeListener(mInsideNetStateChangeListener);
    }

    @Override
    public void noNetWork(Throwable cause) {
        setConnect(false);
        Logger.d("10秒之后会重连");
        // The main-looper Handler lets this run from any calling thread. isConnect is read when
        // the 10 s delay ends, so a connection made in between cancels the reconnect. Each call
        // schedules its own check.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.d("10秒重连" + isConnect);
                if (!isConnect) {
                    reConnect();
                }
            }
        }, 10 * 1000);
        NetStateChangeListenerBuilder.getNetStateChangeListenerBuilder().addOnNetStateChangeListener(mInsideNetStateChangeListener);
    }

    @Override
    public void loginComplete(MessageJSON msg) {
        Logger.writeErrLog("Netty登录成功: " + msg.toString());
        // The database query and the sleeps between resends run off the calling thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                InsideNettyManager.sendPushMessage();
                InsideNettyManager.sendGetGroupList();
                InsideNettyManager.getOfflineMsgFromPc();
                //补发未发送成功的消息
                List<InsideNettyMessageBean> list = InsideNettyDataBaseUtils.getInstance(mContext).getInsideNettyMessageBeanDao().queryBuilder().where(InsideNettyMessageBeanDao.Properties.IsSend.eq(false)).list();
                for (InsideNettyMessageBean bean : list) {
                    try {
                        // Resends are spaced 200 ms apart; for example, 5 pending messages take
                        // about one second.
                        sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    InsideNettyManager.sendDisLineMessage(bean);
                }
            }
        }.start();
        //登录成功即开始心跳
        InsideNettyUtils.getInsideNettyUtils().setNextPing(3000);
    }

    @Override
    public void loginFail(MessageJSON msg) {
        Logger.writeErrLog("Netty登录失败: " + msg.toString());
    }

    @Override
    public void startGetPushMessage(MessageJSON msg) {
        Logger.d("startGetPushMessage: " + msg.toString());
    }

    /**
     * 尝试重连
     */
    private void reConnect() {
        Calendar mCalender = Calendar.getInstance();
        //仅在上班时间内重连
        mCalender.setTimeInMillis(System.currentTimeMillis());
        // Reconnects only when the current hour is in the range from start up to but not including
        // end. With start "8" and end "20", 8:00 to 19:59 qualifies, and 20:05 does not. Config
        // values that are not integer text make parseInt throw. Outside the window nothing
        // schedules a new check.
        if (mCalender.get(Calendar.HOUR_OF_DAY) >= Integer.parseInt(SysConfigUtils.getAppConfig().getStartWorkTime()) && mCalender.get(Calendar.HOUR_OF_DAY) < Integer.parseInt(SysConfigUtils.getAppConfig().getEndWorkTime())) {
            boolean isNetWork = NetworkUtil.isNetworkConnected(mContext);
            Logger.writeErrLog("reConnect-isNetWork: " + isNetWork);
            // Without a network no retry is scheduled here; the listener registered in noNetWork
            // stays in the registry.
            if (isNetWork) {
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            // Waits one second before tearing down; an interrupt only shortens the
                            // wait.
                            sleep(1000);
                        } catch (InterruptedException e) {
                        }
                        try {
                            // The old channel is closed before a new one is opened for the same
                            // user. Failures are only printed and do not schedule another attempt.
                            InsideNettyManager.closeNetty();
                            InsideNettyManager.getChannelAndConnect(mContext, DemoApplication.getUserLogin().getUserId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();

            }
        }
    }

    /**
     * The XMPP ping flag, the local flag and the Netty manager's flag always get the same value.
     */
    public void setConnect(boolean connect) {
        XMPPPingSendReceiver.setIsNeedSendPing(connect);
        isConnect = connect;
        InsideNettyManager.setIsConnect(connect);
    }

    public boolean isConnect() {
        return isConnect;
    }
}
