/*
 * Holds the values of one framed message as a Serializable bean: header numbers, a time, a state
 * and a raw Map body. The codecs and message classes fill and read these through its getters and
 * setters.
 */
package com.caldatec.protocol.message;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

public class MessageBase implements Serializable {
  private static final long serialVersionUID = -3642571045926371594L;
  private int head;// 消息头
  /**
   * Byte count of the payload after the length field; the decoders wait until this many bytes are
   * readable.
   */
  private int length;// 消息长度
  private int sn;// 流水号
  /**
   * Carried only in the server frame layout written by MessageJSON and read by IMDecoder.
   */
  private int clientType;
  /**
   * FNV hash of the module ID, function ID and body bytes, checked by IMDecoder.
   */
  private int validataNumber;// 验证码
  private int modelId;// 模块ID
  private int funId;// 方法ID
  /**
   * Used only in the client frame layout; when null, MessageAMF writes the current time instead.
   */
  private Date messageTime;// 消息时间
  /**
   * Written and read only in the client frame layout.
   */
  private int state;
  /**
   * Null until set; the JSON and AMF writers treat null as an empty map.
   */
  private Map body;// 消息体

  public int getHead() {
    return head;
  }

  public void setHead(int head) {
    this.head = head;
  }

  public int getLength() {
    return length;
  }

  public void setLength(int length) {
    this.length = length;
  }

  public int getSn() {
    return sn;
  }

  public void setSn(int sn) {
    this.sn = sn;
  }

  public int getValidataNumber() {
    return validataNumber;
  }

  public void setValidataNumber(int validataNumber) {
    this.validataNumber = validataNumber;
  }

  public int getModelId() {
    return modelId;
  }

  public void setModelId(int modelId) {
    this.modelId = modelId;
  }

  public int getFunId() {
    return funId;
  }

  public void setFunId(int funId) {
    this.funId = funId;
  }

  public Date getMessageTime() {
    return messageTime;
  }

  public void setMessageTime(Date messageTime) {
    this.messageTime = messageTime;
  }

  public Map getBody() {
    return body;
  }

  public void setBody(Map body) {
    this.body = body;
  }

  /**
   * @return the state
   */
  public int getState() {
    return state;
  }

  /**
   * @param state the state to set
   */
  public void setState(int state) {
    this.state = state;
  }
  @Override
  public String toString() {
    // The text lists every field except clientType.
    return new StringBuffer().append("MessageBase{")
        .append("head:" + head)
        .append(",length:" + length)
        .append(",sn:" + sn)
        .append(",validataNumber:" + validataNumber)
        .append(",modelId:" + modelId)
        .append(",funId:" + funId)
        .append(",messageTime:" + messageTime)
        .append(",state:" + state)
        .append(",body:" + body)
        .append("}")
        .toString();
  }

  /**
   * @return the clientType
   */
  public int getClientType() {
    return clientType;
  }

  /**
   * @param clientType the clientType to set
   */
  public void setClientType(int clientType) {
    this.clientType = clientType;
  }
  


}
