/*
 * Groups the int status codes into bands by value: 0 to 4, 10 and 11, 100 to 102, 200 and 201, 301
 * and 302, and 404, with no two codes sharing a value.
 */
package com.torvetec.inside.login.constant;

public class LoginStatus {
    public static final int INIT = 0; //初始化login状态
    public static final int REG_ALREADY = 1; //已注册
    public static final int REG_NONE = 2; //未注册
    public static final int REG_CHECK_ERROR = 3; //认证错误
    public static final int REG_CHECK_FAIL = 4; //多次认证错误
    public static final int PERMISSION_SUCC = 10; //权限认证成功
    public static final int PERMISSION_FAIL = 11; //权限认证失败
    public static final int NEED_UPDATE = 100; //需要更新
    public static final int NEED_NOT_UPDATE = 101; //不需要更新
    public static final int NEED_REQUEST = 102; //更新请求
    public static final int LOGIN_OK = 200; //登录成功
    public static final int LOGIN_FAIL = 201; //登录失败
    public static final int SIM_NONE = 301;  //SIM卡未插入
    public static final int SIM_ERROR = 302; //SIM卡错误

    /**
     * NO_NET is the only code without a comment. These are compile-time constants, so Java copies
     * them into each calling class.
     */
    public static final  int NO_NET = 404;
}
