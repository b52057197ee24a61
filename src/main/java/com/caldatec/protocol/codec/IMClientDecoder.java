/*
 * Splits inbound bytes into client-format frames: a 4-byte head and a 4-byte length, then a
 * payload of serial number, type, module, function, 8-byte time and state (28 bytes) followed by
 * the body. The type picks the message class through ProtocolHelper's client factory, which then
 * parses the body slice.
 */
package com.caldatec.protocol.codec;

import com.caldatec.protocol.message.Protocol;
import com.caldatec.protocol.message.ProtocolHelper;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.util.Date;
import java.util.List;

public class IMClientDecoder extends ByteToMessageDecoder {

	@Override
	protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {
		// With fewer than 8 bytes, the head and length can't be read yet, so it waits for more
		// data.
		if (in.readableBytes() < 8) {
			return;
		}
		in.markReaderIndex();
		int head = in.readInt();// 消息头
		System.out.println("head:" + head);
		int length = in.readInt();// 消息长度
		System.out.println("length:" + length);
		System.out.println("in.readableBytes():" + in.readableBytes());
		if (in.readableBytes() < length) {
			System.out.println("消息长度不匹配,黏包处理!");
			// Rewinds to the head so the next call re-reads this frame once its whole payload has
			// arrived.
			in.resetReaderIndex();
			return;
		}
		// Frame end is fixed before the header fields are read, so any bytes of a following frame
		// stay in the buffer; for length 40 the body slice is 40 - 28 = 12 bytes.
		int frameEnd = in.readerIndex() + length;
		int sn = in.readInt();// 流水号
		int messageType = in.readInt();// 消息类型
		int modelId = in.readInt();// 模块ID
		int functionId = in.readInt();// 方法ID
		long messageCreateTime = in.readLong();
		int state = in.readInt();// 响应状态

		Protocol message = ProtocolHelper.createClientMessageObj(messageType);
		message.setHead(head);
		message.setLength(length);
		message.setSn(sn);
		message.setModelId(modelId);
		message.setFunId(functionId);
		message.setMessageTime(new Date(messageCreateTime));
		message.setState(state);
		if (frameEnd > in.readerIndex()) {
			message.readMessageBody(in.readSlice(frameEnd - in.readerIndex()));
		}
		out.add(message);
	}

}
