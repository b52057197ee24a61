/*
 * Message whose body is JSON but whose frame uses the server layout that IMDecoder reads: serial
 * number, type, client type, validation number, module, function, then the JSON bytes. Writing
 * fills a null body with an empty map, serializes it with Gson, builds the payload through
 * createBody and writes head, length and payload. Reading turns the body slice back into a map.
 */
package com.caldatec.protocol.message.client;

import com.caldatec.constant.Constant;
import com.caldatec.protocol.codec.FNVEncoder;
import com.caldatec.protocol.message.Protocol;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.CompositeByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

/**
 * 通讯消息对象 JSON形式对象
 *
 */
public class MessageJSON extends Protocol {
	private static final long serialVersionUID = -3526079309173890955L;

	public MessageJSON() {
		super(Constant.MessageType_Json);
	}

	@Override
	public void writeMessage(ByteBuf out) throws Exception {
		Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
		out.writeInt(getHead());
		if (null == getBody()) {
			setBody(new HashMap<>());
		}
		// Body bytes come from the platform default charset; an empty map gives "{}", 2 bytes, so
		// the length written is 24 + 2 = 26.
		ByteBuf bodyByteBuf = Unpooled.wrappedBuffer(createBody(gson.toJson(getBody()).getBytes()));
		out.writeInt(bodyByteBuf.readableBytes());
		out.writeBytes(bodyByteBuf);
	}

	@Override
	public void readMessageBody(ByteBuf in) throws Exception {
		byte[] bytes = new byte[in.readableBytes()];
		in.readBytes(bytes);
		String json = new String(bytes);
		// An empty body slice gives an empty map rather than a Gson parse of an empty string.
		if (json.length() == 0) {
			setBody(new HashMap());
			return;
		}
		Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
		
		// Into a plain HashMap, Gson reads JSON numbers as Double, so integer values come back as,
		// for example, 5.0.
		Map map = gson.fromJson(json, HashMap.class );
		int length = in.readableBytes();
		setBody(map);
	}

	@Override
	public void createValidataNumber(byte[] content) throws Exception {
		ByteBuf buffer = Unpooled.buffer();
		// Hashes the module ID, function ID and body in the same order IMDecoder hashes them; a
		// different order would fail its check.
		buffer.writeInt(getModelId());
		buffer.writeInt(getFunId());
		buffer.writeBytes(Unpooled.wrappedBuffer(content));
		byte[] validataMessage = new byte[buffer.readableBytes()];
		buffer.readBytes(validataMessage);
		setValidataNumber(FNVEncoder.fnvencoder(validataMessage));
	}

	@Override
	public byte[] createBody(byte[] content) throws Exception {
		// Must run before the header is written, so the payload carries the hash of this content
		// rather than a stale value.
		createValidataNumber(content);
		CompositeByteBuf data =Unpooled.compositeBuffer();
		data.writeInt(getSn());
		data.writeInt(getMessageType());
		data.writeInt(getClientType());
		data.writeInt(getValidataNumber());
		data.writeInt(getModelId());
		data.writeInt(getFunId());
		data.writeBytes(Unpooled.wrappedBuffer(content));
		byte[] body = new byte[data.readableBytes()];
		data.readBytes(body);
		return body;
	}

}
