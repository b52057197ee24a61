package com.torvetec.inside.utils;

/**
 * 按客户版本（渠道）区分的功能开关。
 * <p>
 * 本工程只构建一个版本（客户编号见 ConnectUrl.baseServerKey），所以这里的开关是该版本的固定取值：
 * 功能类开关（导出、跳转房源、片区限定）都打开，隐藏类开关关闭；给别的客户出版本时改这里的常量。
 */
public class FlavorUtils {

    /** 查询楼盘/房源时是否限定在用户所属片区（zoneId） */
    private static final boolean LIMIT_ZONE = true;
    /** 未设置过时悬浮球默认是否显示 */
    private static final boolean SHOW_FLOAT_BALL = true;
    /** 是否允许（经理级用户）把房主号码导出到手机通讯录 */
    private static final boolean HOME_OWNER_EXPORT = true;
    /** 写跟进时是否显示“跳转房源”选项 */
    private static final boolean FLLOW_TO_FY = true;
    /** 写跟进时是否隐藏“无效”选项 */
    private static final boolean HIDE_FLLOW_WUXIAO = false;

    public static boolean isLimitZone() {
        return LIMIT_ZONE;
    }

    public static boolean isShowFloatBall() {
        return SHOW_FLOAT_BALL;
    }

    public static boolean isHomeOwerExport() {
        return HOME_OWNER_EXPORT;
    }

    public static boolean isFllowToFy() {
        return FLLOW_TO_FY;
    }

    public static boolean isHideFllowWuxiao() {
        return HIDE_FLLOW_WUXIAO;
    }
}
