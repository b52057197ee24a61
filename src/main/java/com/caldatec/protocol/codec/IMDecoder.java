/*
 * Splits inbound bytes into server-format frames and checks each one before building a message.
 * After head and length come serial number, type, client type and validation number (16 bytes);
 * the rest of the payload (module, function and body) is hashed with FNVEncoder and must equal the
 * validation number, or an exception is thrown. Only then is the server message class chosen by
 * type, and the header and body are filled in.
 */
package com.caldatec.protocol.codec;

import com.caldatec.constant.Constant;
import com.caldatec.protocol.message.Protocol;
import com.caldatec.protocol.message.ProtocolHelper;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.util.HashMap;
import java.util.List;

/**
 * 字节解码器
 *
 */
public class IMDecoder extends ByteToMessageDecoder {

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {
        if (in.readableBytes() < 8) {
            return;
        }
        in.markReaderIndex();
        int head = in.readInt();// 消息头
        for (Object o : out) {
        }
        System.out.println("-----------head:" + head);
        int value =Constant.MessageHead.getValue();
        int length = in.readInt();// 消息长度
        // Start of the payload; the payload ends at start plus length.
        int start = in.readerIndex();
        if (in.readableBytes() < length) {
            System.out.println("消息长度不匹配,黏包处理!");
            in.resetReaderIndex();
            return;
        }
        int sn = in.readInt();// 流水号
        int messageType = in.readInt();// 消息类型
        int clientType = in.readInt();
        int validataNumber = in.readInt();// 验证码
        // 用于验证包的完整性
        in.markReaderIndex();
        // Covers everything after the 16 header bytes just read; for length 30 that is 14 bytes: 8
        // for module and function IDs and 6 for the body, the same bytes MessageJSON hashes when
        // it writes.
        byte[] bytes = new byte[length - (in.readerIndex() - start)];
        in.readBytes(bytes);
        int verification = FNVEncoder.fnvencoder(bytes);
        if (verification != validataNumber) {
            System.out.println("消息对象解析失败");
            throw new Exception("消息验证失败");
        }
        // Rewinds over the hashed bytes so the module ID, function ID and body can be read again.
        in.resetReaderIndex();
        Protocol message = ProtocolHelper.createServerMessageObj(messageType);
        if (message == null) {
            System.out.println("消息对象解析失败");
            throw new NullPointerException("消息对象解析失败,缺少消息类型数据");
        }
        int modelId = in.readInt();// 模块ID
        int functionId = in.readInt();// 方法ID
        message.setHead(head);
        message.setLength(length);
        message.setSn(sn);
        message.setClientType(clientType);
        message.setValidataNumber(validataNumber);
        message.setFunId(functionId);
        message.setModelId(modelId);
        if (start + length > in.readerIndex()) {
            message.readMessageBody(in.readSlice(start + length - in.readerIndex()));
        } else {
            // A payload that ends right after the function ID gets an empty body map rather than
            // none.
            message.setBody(new HashMap());
        }
        System.out.println(message);
        System.out.println(message.getMessageType());
        System.out.println("***Decoder Success");
        out.add(message);
    }


}
