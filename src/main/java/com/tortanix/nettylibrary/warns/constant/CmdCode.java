/*
 * Command codes that parseMsg switches on. They must stay compile-time String constants to be
 * usable as case labels, and values used as labels in the same switch must stay distinct or it
 * will not compile.
 */
package com.tortanix.nettylibrary.warns.constant;

/**
 * 推送消息类型code
 */
public class CmdCode {

    public static final String NEW_NOTICE = "300";  //普通消息
    public static final String NEW_FLLOW = "201";  //跟随警情
    public static final String FORCE_NEW_NOTICE = "500";  //强制消息
    public static final String PUSH_USER = "102";       //推送用户信息
    public static final String PUSH_ORG = "101";   //推送组织信息
    public static final String PUSH_YY = "103";    //推送YY开关状态
    public static final String PUSH_SUSPEND = "104";   //停用账号，退出登陆
    public static final String APP_DIY = "9527";   //APP自定义消息，上传日志等
    /**
     * parseMsg matches this value with a literal rather than this constant.
     */
    public static final String NEW_WARN = "200";    //新警情告警
    public static final String PHONE_CALL_IN = "205"; //来电信息
    public static final String VIP_NEW_APPLY = "1001"; //有人发起Vip申请
    public static final String VIP_CHECK_RESULT = "1002"; //vip申请是否通过
    public static final String VIP_BUY_RESULT = "1003"; //vip购买是否成功
}
