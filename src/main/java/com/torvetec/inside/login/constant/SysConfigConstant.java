/*
 * Holds the String keys of system settings, mostly lower-case dotted names, together with three
 * int input limits whose values are fixed in the class itself. Nothing here reads or stores the
 * settings' values. A changed key string no longer equals the old one in any lookup that uses it.
 */
package com.torvetec.inside.login.constant;

public class SysConfigConstant {
    /**
     * Field names mix styles: the keys use lowerCamel names, while the int limits further down use
     * UPPER_CASE.
     */
    public static final String cutPicBool ="cut.pic.bool" ;
    /**
     * 账号类型开关
     */
    public static final String isZhangBool = "com.zhang.bool";

    public static final String isStoreZone = "store.zone.bool"; //是否门店查重

    public static final String searchFhdhTwo = "search.fhdh.two";

    public static final String  uncheckUnCall  = "house.uncheck.call";

    public static final String floorUnShow = "house.floor.unshow";

    /**
     * 随机看房电话重复次数
     */
    public static final String lookRoomNoTimes = "look.roomno.times";


    /**
     * Minimum and maximum are separate keys, and this class does not relate them; the same holds
     * for the rent and sale unit price pairs below.
     */
    public static final String videoMinSize = "video.min.size"; // 视频最小的录制时间
    public static final String videoMaxSize = "video.max.size"; // 视频最大的录制时间

    /**
     * app 配置
     */
    public static final String appconfig = "android.appconfig";

    /**
     * faceGroup 照片分组
     */
    public static final String faceGroup = "faceGroup";

    /**
     * cdn 域名
     */
    public static final String cdnDomain = "cdn.domain";

    /**
     * 是否通过腾讯视频上传
     */
    public static final String videoUploadTencent = "video.upload.istencent";

    /**
     * 分佣未确认成交接收的通话录音时长
     */
    public static final String fenyongWeihuRecord = "fenyong.weihu.luyin";

    /**
     * 分佣房源已售接收的通话录音时长
     */
    public static final String fenyongYiJiaRecord = "fenyong.yijia.luyin";

    /**
     * 分佣在售接收的通话录音时长
     */
    public static final String fenyongInvalidRecord = "fenyong.invalid.luyin";

    /**
     * 外出签入开关
     */
    public static final String waiChuQrdd = "qrdd";
    /**
     * 验房评价签入开关
     */
    public static final String waiChuYhpj = "yhpj";
    /**
     * 上传测量签入开关
     */
    public static final String waiChuSccl = "sccl";

    /**
     * 外出签入 签离
     */

    public static final String waiChuQrlk = "qrlk";


    /**
     * These are the only int members and the only ones holding a value rather than a setting name.
     * As constant ints they are copied into the classes that read them, so a change needs those
     * classes rebuilt.
     */
    public static final int INPUT_TOTAL_PRICE_MAX = 9;
    public static final int INPUT_RENT_PRICE_MAX = 9;
    public static final int INPUT_AREA_MAX = 7;
    /**
     * 租金单价需要配置
     */
    public static final String rentMaxUnitprice = "rent.max.unitprice";
    /**
     * Each bound has its own key, so the rent pair and the sale pair are four independent
     * settings.
     */
    public static final String rentMinUnitprice="rent.min.unitprice";
    public static final String saleMaxUnitprice="sale.max.unitprice";
    public static final String saleMinUnitprice="sale.min.unitprice";

    /**
     * 滴口带看随单出行必拨打电话配置
     */
    public static final String dkFzRequireCall = "dk.fz.require.call"; // fz带看档案必拨
    public static final String dkKyRequireCall = "dk.ky.require.call"; // 香港开关
    /**
     * 资客必拨
     */
    public static final String zkFzRequireCall = "zk.fz.require.call";
    /**
     *带看必拨顾客电话配置信息 （二手房带看）
     */
    public static final String dkFzRequireAnyCall = "dk.require.any.call";


    /**
     * 手机号长度配置
     */
    public static final String phoneLength = "phone.length";

    /**
     * 每天的管家端看房电话推送提醒
     */
    public static final String guestGjPrivate="isforcegj.guest.private";
    /**
     * The private and public variants are separate keys that differ only in their last segment.
     */
    public static final String guestGjPublic="isforcegj.guest.public";

    /**
     * 陶屋发布是否需要带看
     */
    public static final String taowuPublishIsHaveDaikan = "taowu.publish.ishavedaikan";
    /**
     * 管家端是否允许拨打黑名单电话
     */
    public final static String isAllowBlackPhone = "is.allow.blackphone";

    /**
     * 是否开启考勤逻辑
     */
    public static final String isKqLogic = "kq.logic";
    /**
     * 我的页面管理员电话
     */
    public static final String adminPhone = "admin.phone";
}
