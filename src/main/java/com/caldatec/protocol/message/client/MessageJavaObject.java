/*
 * Java-object message type whose methods do nothing: writing emits no bytes, reading leaves the
 * body slice unread and the body unchanged, and createBody returns null.
 */
package com.caldatec.protocol.message.client;

import com.caldatec.constant.Constant;
import com.caldatec.protocol.message.Protocol;

import io.netty.buffer.ByteBuf;

/**
 * 通讯消息对象 JAVA对象 格式
 *
 */
public class MessageJavaObject extends Protocol {
	private static final long serialVersionUID = 6677139940253876529L;
	
	public MessageJavaObject(){
		super(Constant.MessageType_JavaObject);
	}

	@Override
	public void writeMessage(ByteBuf out) throws Exception {

	}

	@Override
	public void readMessageBody(ByteBuf in) throws Exception {

	}

	@Override
	public void createValidataNumber(byte[] bytes) throws Exception {

	}

	@Override
	public byte[] createBody(byte[] bytes) throws Exception {
		return null;
	}

}
