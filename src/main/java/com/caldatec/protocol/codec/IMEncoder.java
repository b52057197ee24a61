/*
 * Writes each outbound Protocol message by handing it the buffer through its own writeMessage,
 * first giving a message whose head is still 0 the value of Constant.MessageHead.
 */
package com.caldatec.protocol.codec;

import com.caldatec.constant.Constant;
import com.caldatec.protocol.message.Protocol;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

/**
 * 字节编码器
 *
 */
public class IMEncoder extends MessageToByteEncoder<Protocol> {

    @Override
    protected void encode(ChannelHandlerContext ctx, Protocol msg, ByteBuf out) throws Exception {
        if (msg.getHead() == 0) {
            msg.setHead(Constant.MessageHead.getValue());
        }
        msg.writeMessage(out);
    }


}
