package com.caldatec.protocol.message;

import io.netty.buffer.ByteBuf;

import java.io.Serializable;

public interface Parseable extends Serializable {
  /**
   * 读取消息体内容处理完消息头后的内容
   * @param in
   */
  void readMessageBody(ByteBuf in) throws Exception;

  /**
   * 回写消息
   * @param out
   */
  void writeMessage(ByteBuf out)throws Exception;

  /**
   * 创建消息体
   * @throws Exception
   */
  public byte[] createBody(byte[] content) throws Exception;

  /**
   * 生成validateNumber 值
   *
   * @throws Exception
   */
  void createValidataNumber(byte[] content) throws Exception;
}
