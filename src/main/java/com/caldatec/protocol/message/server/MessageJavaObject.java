/*
 * Registers the Java-object message type with the base Protocol but implements none of its codec
 * steps: createBody returns null, and reading, writing and validation do nothing.
 */
package com.caldatec.protocol.message.server;

import com.caldatec.constant.Constant;
import com.caldatec.protocol.message.Protocol;

import io.netty.buffer.ByteBuf;

public class MessageJavaObject extends Protocol{

	private static final long serialVersionUID = 6677139940253876529L;
	public MessageJavaObject(){
		super(Constant.MessageType_JavaObject);
	}
	@Override
	public byte[] createBody(byte[] body) throws Exception {
		return null;
	}

	@Override
	public void createValidataNumber(byte[] allByte) throws Exception {
		
	}

	@Override
	public void readMessageBody(ByteBuf in) throws Exception {
		
	}

	@Override
	public void writeMessage(ByteBuf out) throws Exception {
		
	}

}
