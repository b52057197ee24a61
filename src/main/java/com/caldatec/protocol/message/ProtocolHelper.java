/*
 * Maps a message type code to a new message object for the three known formats: AMF, Java object
 * and JSON. The client variant is used by IMClientDecoder, the server variant by IMDecoder, and
 * both return null for any other code.
 */
package com.caldatec.protocol.message;

import com.caldatec.constant.Constant;
import com.caldatec.protocol.message.client.MessageAMF;
import com.caldatec.protocol.message.client.MessageJSON;
import com.caldatec.protocol.message.client.MessageJavaObject;

public class ProtocolHelper {
  public static Protocol createClientMessageObj(int messageType) {
    if (Constant.MessageType_AMF.getValue() == messageType) {
      return new MessageAMF();
    } else if (Constant.MessageType_JavaObject.getValue() == messageType) {
      return new MessageJavaObject();
    } else if (Constant.MessageType_Json.getValue() == messageType) {
      return new MessageJSON();
    }
    return null;
  }
  /**
   * Same type codes, but builds the server-package classes.
   */
  public static Protocol createServerMessageObj(int messageType) {
    if (Constant.MessageType_AMF.getValue() == messageType) {
      return new com.caldatec.protocol.message.server.MessageAMF();
    } else if (Constant.MessageType_JavaObject.getValue() == messageType) {
      return new com.caldatec.protocol.message.server.MessageJavaObject();
    } else if (Constant.MessageType_Json.getValue() == messageType) {
      return new com.caldatec.protocol.message.server.MessageJSON();
    }
    return null;
  }
}
