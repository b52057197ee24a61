/*
 * Builds the pipeline of each new SocketChannel in a fixed order: length-based framing, message
 * decoding, encoding, idle detection, then KFClientHandler. Framing must come before
 * IMClientDecoder so that the decoder sees whole frames. The idle handler sits before
 * KFClientHandler so that its events reach userEventTriggered.
 */
package com.tortanix.kfnettylibrary.base;

import android.content.Context;

import com.caldatec.constant.Constant;
import com.caldatec.protocol.codec.IMClientDecoder;
import com.caldatec.protocol.codec.IMEncoder;
import com.torvetec.inside.myutils.Logger;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.timeout.IdleStateHandler;

public class KFClientInitializer extends ChannelInitializer<SocketChannel> {


    private Context mContext;

    public KFClientInitializer(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected void initChannel(SocketChannel socketChannel) throws Exception {
        ChannelPipeline pipeline = socketChannel.pipeline();
        //解决断包问题
        pipeline.addLast(new LengthFieldBasedFrameDecoder(Integer.MAX_VALUE, 4, 4));

        //数据解码
        pipeline.addLast("decoder", new IMClientDecoder());

        //数据编码
        pipeline.addLast("encoder", new IMEncoder());

        //  IdleState.READER_IDLE本次读操作到下次读操作的时间间隔

        pipeline.addLast("idleStateHandler", new IdleStateHandler(60, Constant.HeartBeatTime_Write.getValue(), Constant.HeartBeatTime_All.getValue()));

        //自定义逻辑处理器
        pipeline.addLast("handler", new KFClientHandler());


    }

    @Override
    public void channelReadComplete(ChannelHandlerContext ctx) throws Exception {
        Logger.d("channelReadComplete: ");
        super.channelReadComplete(ctx);
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        Logger.d("channelActive: ");
        super.channelActive(ctx);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        Logger.d("channelInactive: ");
        super.channelInactive(ctx);
    }

}
