/*
 * Turns a failed channel operation into a connectClose call, with the failure cause, on the
 * connect listener registered with InsideNettyManager; a successful one is only logged.
 */
package com.tortanix.kfnettylibrary.listener.base;

import com.torvetec.inside.myutils.Logger;
import com.tortanix.nettylibrary.InsideNettyManager;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

/**
 * 长连接通道监听
 */

public class KFChannelFutureListener implements ChannelFutureListener {

    @Override
    public void operationComplete(ChannelFuture channelFuture) throws Exception {
        Logger.d("operationComplete: ");
        if(!channelFuture.isSuccess()){
            // The listener may be unset, so it is checked before use.
            if(InsideNettyManager.getInsideNettyConnectListenerBase() != null){
                InsideNettyManager.getInsideNettyConnectListenerBase().connectClose(channelFuture.cause());
            }
        }
    }
}
