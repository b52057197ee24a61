/*
 * Builds the pipeline for each new client socket channel, adding handlers in order. Inbound bytes
 * are split into frames, decoded into MessageJSON and handed to InsideClientHandler. Outbound
 * messages go through IMEncoder. Idle timers fire events that the handler sees. The remaining
 * overrides only log and delegate.
 */
package com.tortanix.nettylibrary.base;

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

/**
 * 信道初始化器
 *  初始化 decoder  encoder
 *
 */

public class InsideClientInitializer extends ChannelInitializer<SocketChannel> {

    private Context mContext;


    public InsideClientInitializer(Context context){
        mContext = context;
    }

    @Override
    protected void initChannel(SocketChannel ch) throws Exception {
        // The frame decoder reads a 4-byte length at offset 4 with no adjustment or stripping. A
        // length value of 20 therefore yields a 28-byte frame, header included, for
        // IMClientDecoder.
        ChannelPipeline pipeline = ch.pipeline();

        //按长度字段拆分数据帧
        pipeline.addLast(new LengthFieldBasedFrameDecoder(Integer.MAX_VALUE, 4, 4));

        //解码
        pipeline.addLast("decoder", new IMClientDecoder());
        //编码
        pipeline.addLast("encoder", new IMEncoder());
        //空闲检查：读空闲60秒，写空闲和读写空闲时间取自常量
        pipeline.addLast("idleStateHandler", new IdleStateHandler(60, Constant.HeartBeatTime_Write.getValue(), Constant.HeartBeatTime_All.getValue()));

        // The handler is added last, so it receives both decoded messages and idle events.
        pipeline.addLast("handler", new InsideClientHandler());
    }

    /**
     * Each override only logs, then calls super so the event keeps moving.
     */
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
