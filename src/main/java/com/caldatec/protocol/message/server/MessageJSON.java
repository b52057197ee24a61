/*
 * Carries the body map as JSON text in the same binary frame the AMF message uses: head, length,
 * then the createBody header and payload. writeMessage serializes getBody() with Gson after
 * replacing a null body with an empty map. readMessageBody parses all remaining bytes back into a
 * HashMap.
 */
package com.caldatec.protocol.message.server;

import com.caldatec.constant.Constant;
import com.caldatec.protocol.message.Protocol;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.CompositeByteBuf;
import io.netty.buffer.Unpooled;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MessageJSON extends Protocol {

	private static final long serialVersionUID = -3526079309173890955L;
	
	public MessageJSON(){
		super(Constant.MessageType_Json);
	}

	@Override
	public void writeMessage(ByteBuf message) throws Exception {
		Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
		message.writeInt(getHead());
		if(getBody()==null){
			setBody(new HashMap<Object, Object>());
		}
		// getBytes() here and new String in readMessageBody both use the platform default charset,
		// so both ends need the same charset for non-ASCII text.
		ByteBuf body = Unpooled.wrappedBuffer(createBody(gson.toJson(getBody()).getBytes()));
		message.writeInt(body.readableBytes());
		message.writeBytes(body);
	}

	@Override
	public void readMessageBody(ByteBuf message) throws Exception {
		byte[] body = new byte[message.readableBytes()];
		message.readBytes(body);
		String bodymessage = new String(body);
		if(bodymessage.length()==0){
			setBody(new HashMap<Object, Object>());
			return;
		}
		Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
		// Parsing into a raw HashMap lets Gson choose the value types, so JSON numbers arrive as
		// Double; for example, 5 becomes 5.0.
		Map<?, ?> requestBody = gson.fromJson(bodymessage,HashMap.class);
		message.readableBytes();
		setBody(requestBody);
	}

	@Override
	public byte[] createBody(byte[] body) throws Exception {
		CompositeByteBuf compositeByteBuf = Unpooled.compositeBuffer();
		compositeByteBuf.writeInt(getSn());
		compositeByteBuf.writeInt(getMessageType());
		compositeByteBuf.writeInt(getModelId());
		compositeByteBuf.writeInt(getFunId());
		// A null message time is replaced by the current epoch milliseconds when the header is
		// built.
		compositeByteBuf.writeLong(getMessageTime()==null?new Date().getTime():getMessageTime().getTime());
		compositeByteBuf.writeInt(getState());
		ByteBuf bodybuf = Unpooled.wrappedBuffer(body);
		compositeByteBuf.writeBytes(bodybuf);
		byte[] message = new byte[compositeByteBuf.readableBytes()];  
		compositeByteBuf.readBytes(message);  
		return message;
	}

	@Override
	public void createValidataNumber(byte[] allByte) throws Exception {
		
	}

}
