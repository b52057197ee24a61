/*
 * Client-format message whose body is one AMF3 object. Writing turns the body map into AMF3 bytes,
 * puts the 28-byte client header in front of them (serial number, type, module, function, 8-byte
 * time, state), then writes head, payload length and payload, in the order IMClientDecoder reads
 * them. Reading parses the body slice back into a map.
 */
package com.caldatec.protocol.message.client;

import com.caldatec.constant.Constant;
import com.caldatec.protocol.message.Protocol;

import flex.messaging.io.SerializationContext;
import flex.messaging.io.amf.ASObject;
import flex.messaging.io.amf.Amf3Input;
import flex.messaging.io.amf.Amf3Output;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.CompositeByteBuf;
import io.netty.buffer.Unpooled;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 通讯消息对象 AMF3格式
 *
 */
public class MessageAMF extends Protocol {

	private static final long serialVersionUID = -3355627355914309448L;
	public MessageAMF(){
		super (Constant.MessageType_AMF);
	}

	// 将信息写到buffer中
	@Override
	public void writeMessage(ByteBuf buf) throws Exception {
		ByteBuf bodyByteBuf = Unpooled.wrappedBuffer(createBody(createamf3Byte()));
		buf.writeInt(getHead());
		// 数据包长度
		buf.writeInt(bodyByteBuf.readableBytes());
		buf.writeBytes(bodyByteBuf);
	}

	@Override
	public void readMessageBody(ByteBuf buf) throws ClassNotFoundException, IOException {
		// Takes every remaining byte of the slice, which the decoder has limited to this frame's
		// body.
		byte[] bytes = new byte[buf.readableBytes()];
		buf.readBytes(bytes);
		int length = buf.readableBytes();
		SerializationContext context = new SerializationContext();
		// With type instantiation off, typed objects come back as generic ASObject maps, which the
		// HashMap cast relies on.
		context.instantiateTypes = false;
		Amf3Input amf3Input = new Amf3Input(context);
		amf3Input.setInputStream(new ByteArrayInputStream(bytes));
		setBody((HashMap) amf3Input.readObject());
	}

	private byte[] createamf3Byte() throws IOException {

		SerializationContext context = new SerializationContext();
		// Copying the entries into an ASObject makes the body serialize as an anonymous AMF
		// object; a null body gives an empty one.
		ASObject obj = new ASObject();
		Map map = getBody() == null ? new HashMap() : getBody();

		map.keySet();
		for (Object key : map.keySet()) {
			obj.put(key, map.get(key));
		}
		Amf3Output amf3Output = new Amf3Output(context);
		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		DataOutputStream das = new DataOutputStream(bas);
		amf3Output.setOutputStream(das);
		amf3Output.writeObject(obj);
		das.flush();
		return bas.toByteArray();
	}

	@Override
	public byte[] createBody(byte[] content) throws Exception {
		CompositeByteBuf data = Unpooled.compositeBuffer();
		data.writeInt(getSn());
		data.writeInt(getMessageType());
		data.writeInt(getModelId());
		data.writeInt(getFunId());
		// A message with no time set is stamped with the current time as it is written.
		long time = getMessageTime() == null ? new Date().getTime() : getMessageTime().getTime();
		data.writeLong(time);
		data.writeInt(getState());
		data.writeBytes(Unpooled.wrappedBuffer(content));
		byte[] body = new byte[data.readableBytes()];
		data.readBytes(body);
		return body;
	}

	@Override
	public void createValidataNumber(byte[] content) throws Exception {
	}

	
	
}
