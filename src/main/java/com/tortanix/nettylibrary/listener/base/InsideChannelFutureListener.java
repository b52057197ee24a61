/*
 * Reports a failed Netty channel operation to the connection listener that InsideNettyManager
 * currently holds, as connectClose with the failure cause. Successful completions are only logged.
 */
package com.tortanix.nettylibrary.listener.base;

import com.torvetec.inside.myutils.Logger;
import com.tortanix.nettylibrary.InsideNettyManager;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

public class InsideChannelFutureListener implements ChannelFutureListener {

    @Override
    public void operationComplete(ChannelFuture future) throws Exception {
        Logger.d("InsideChannelFutureListener:" + future.isSuccess());
        if (!future.isSuccess()) {
            // Without a registered listener, a failure is logged and nothing else happens.
            if (InsideNettyManager.getInsideNettyConnectListenerBase() != null) {
                InsideNettyManager.getInsideNettyConnectListenerBase().connectClose(future.cause());
            }
        }
    }
}
