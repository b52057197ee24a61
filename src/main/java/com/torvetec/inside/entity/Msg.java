/*
 * Serializable message record holding sender and receiver account ids, the sender's display name,
 * a photo id, a publication time already as text, the content, an unread-message count and a type.
 * All are strings, filled either through the no-argument constructor plus setters or through the
 * seven-argument constructor.
 */
package com.torvetec.inside.entity;

import java.io.Serializable;

public class Msg implements Serializable{
    /** 发送者的账户Id */
    private String sendAccountId;
    /** 接收者的账户Id */
    private String acceptAccountId;
    
    /**
     * pubdateStr holds the time already formatted as text; this class does no date formatting or
     * parsing.
     */
    private String sendAccountName;
    private String photoid;
    private String pubdateStr;
    private String content;
    /** 未读消息总条数 */
    private String noReadMsgCount;  
    /**
     * type is not a parameter of the seven-argument constructor, so a message built that way has a
     * null type until setType runs.
     */
    private String type;//0 普通消息 ，1图片链接消息
	

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Msg() {
		super();
	}
	
	/**
	 * Assigns each argument to the same-named field with no checks, so nulls are stored as given.
	 * Argument order matters: all seven are Strings, and swapping two still compiles.
	 */
	public Msg(String sendAccountId, String acceptAccountId,
			String sendAccountName, String photoid, String pubdateStr,
			String content, String noReadMsgCount) {
		super();
		this.sendAccountId = sendAccountId;
		this.acceptAccountId = acceptAccountId;
		this.sendAccountName = sendAccountName;
		this.photoid = photoid;
		this.pubdateStr = pubdateStr;
		this.content = content;
		this.noReadMsgCount = noReadMsgCount;
	}

	/**
	 * noReadMsgCount is kept as text. A reader doing arithmetic on it has to parse it first and
	 * handle the null it holds when never set.
	 */
	public String getNoReadMsgCount() {
		return noReadMsgCount;
	}

	public void setNoReadMsgCount(String noReadMsgCount) {
		this.noReadMsgCount = noReadMsgCount;
	}

	public String getSendAccountId() {
		return sendAccountId;
	}

	public void setSendAccountId(String sendAccountId) {
		this.sendAccountId = sendAccountId;
	}

	public String getAcceptAccountId() {
		return acceptAccountId;
	}

	public void setAcceptAccountId(String acceptAccountId) {
		this.acceptAccountId = acceptAccountId;
	}

	public String getSendAccountName() {
		return sendAccountName;
	}

	public void setSendAccountName(String sendAccountName) {
		this.sendAccountName = sendAccountName;
	}

	public String getPhotoid() {
		return photoid;
	}

	public void setPhotoid(String photoid) {
		this.photoid = photoid;
	}

	public String getPubdateStr() {
		return pubdateStr;
	}

	public void setPubdateStr(String pubdateStr) {
		this.pubdateStr = pubdateStr;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
	
}
