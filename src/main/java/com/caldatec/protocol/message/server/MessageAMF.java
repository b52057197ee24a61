/*
 * Encodes a map body as an AMF3 object inside a fixed binary frame, and decodes incoming AMF3
 * bytes back into the body map. writeMessage calls createamf3Byte to serialize getBody(), wraps
 * the result with createBody's header fields, then prefixes the head and the total length.
 * readMessageBody works the other way and takes every readable byte as the AMF3 payload.
 */
package com.caldatec.protocol.message.server;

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
import java.util.Set;

public class MessageAMF extends Protocol{

	private static final long serialVersionUID = -3355627355914309448L;

	public MessageAMF(){
		super(Constant.MessageType_AMF);
	}
	
	/**
	 * Frame layout is head int, length int, then the createBody bytes. With a 10-byte AMF payload
	 * the length is 28 + 10 = 38, and 46 bytes are written in total.
	 */
	@Override
	public void writeMessage(ByteBuf out) throws Exception {
		ByteBuf message = Unpooled.wrappedBuffer(createBody(createamf3Byte()));
		out.writeInt(getHead());
		out.writeInt(message.readableBytes());
		out.writeBytes(message);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void readMessageBody(ByteBuf in) throws ClassNotFoundException, IOException {
		int lenght = in.readableBytes();
		System.out.println("readableBytes:"+lenght);
		// An empty remainder yields an empty map instead of reaching the AMF reader.
		if(lenght<=0){
			setBody(new HashMap<Object, Object>());
			return;
		}
		byte[] body = new byte[lenght];
		in.readBytes(body);
		in.readableBytes();
		SerializationContext sc = new SerializationContext();
		// With type instantiation off, typed AMF objects come back as ASObject maps rather than
		// Java class instances, so the HashMap cast below can succeed; a top-level value that is
		// not a map would throw ClassCastException.
		sc.instantiateTypes = false;
		Amf3Input amfInput = new Amf3Input(sc);
		amfInput.setInputStream(new ByteArrayInputStream(body));
		HashMap<String, Object> param = (HashMap<String, Object>) amfInput.readObject();
		setBody(param);
	}

	private byte[] createamf3Byte() throws IOException{  
        //创建put值
		SerializationContext sc = new SerializationContext();  
		ASObject asObject = new ASObject();  
		// getBody() must be non-null here, because this path does not substitute an empty map.
		Map<Object,Object> map= getBody();
		Set<Object> set = map.keySet();
		for (Object object : set) {
			asObject.put(object, map.get(object));
		}
        Amf3Output output=new Amf3Output(sc);  
        ByteArrayOutputStream  byutesout=new ByteArrayOutputStream();
        DataOutputStream dout = new DataOutputStream(byutesout);
        output.setOutputStream(dout);
        output.writeObject(asObject);
        dout.flush();

        return byutesout.toByteArray();  
    }  
	
	@Override
	public byte[] createBody(byte[] body) throws Exception {
		CompositeByteBuf compositeByteBuf = Unpooled.compositeBuffer();
		compositeByteBuf.writeInt(getSn());
		compositeByteBuf.writeInt(getMessageType());
		compositeByteBuf.writeInt(getModelId());
		compositeByteBuf.writeInt(getFunId());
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
