/*
 * Keeps one ServerBean per backend service as public static fields. Each is built from a service
 * name and a second string, and the new-house entries also get a third string formed from
 * ConnectUrl.newHouseServer plus "/NewHouse/". The fields receive values when the class loads.
 * initServer rebuilds every one of them with the same arguments, which reads
 * ConnectUrl.newHouseServer again. BaseRequest.setServerBean takes one of these objects.
 */
package com.torvetec.inside.net.webservice;

import com.torvetec.inside.utils.ConnectUrl;

public class ServerConfig {

    /**
     * Call this after ConnectUrl.newHouseServer changes so the new-house entries use the current
     * value. It assigns new objects, so a BaseRequest that already holds an old ServerBean keeps
     * the old one.
     */
    public static void initServer() {
        // These entries use the two-argument constructor, which takes no value from ConnectUrl.
        ZlpServer = new ServerBean("ZlpServer", "http://service.zlp.com/");
        // Zd2Server, Zd1Server, WaichuServer, UserServer, PhoneServer, LoginServer and
        // GongwenServer share one second argument and differ only in their first.
        Zd2Server = new ServerBean("Zd2Server", "http://service.zz.com/");
        Zd1Server = new ServerBean("Zd1Server", "http://service.zz.com/");
        WarnServer = new ServerBean("WarnService", "http://service.warn.com/");
        WaichuServer = new ServerBean("WaichuServer", "http://service.zz.com/");//外出
        UserServer = new ServerBean("UserServer", "http://service.zz.com/");
        RlServer = new ServerBean("rlService", "http://service.rl.com/");//日历
        RqServer = new ServerBean("rqService", "http://service.rq.com/");//热区
        ReportServer = new ServerBean("reportServer", "http://service.report.com/");
        PhoneServer = new ServerBean("PhoneServer", "http://service.zz.com/");
        MessageServer = new ServerBean("MessageServer", "http://service.msg.com/");
        LoginServer = new ServerBean("LoginServer", "http://service.zz.com/");
        GongwenServer = new ServerBean("GongwenServer", "http://service.zz.com/");
        NewsServer = new ServerBean("newsServer", "http://service.news.com/");//消息中心
        HtServer = new ServerBean("htServer", "http://service.ht.com/");
        ContractServer = new ServerBean("contractServer", "http://service.contract.com/");
        FinanceServer = new ServerBean("financeServer", "http://service.finance.com/");//集体财务
        FyJuJiaoServer = new ServerBean("FyJuJiaoServer", "http://service.juJiao.com/");
        DividServer = new ServerBean("divideServer", "http://service.fyDiv.com/");
        KyServer = new ServerBean("KyService", "http://service.ky.com/");
        LpServer = new ServerBean("LpServer", "http://service.lp.com/");
        FyServer = new ServerBean("FyServer", "http://service.fy.com/");
        FyZbServer = new ServerBean("FyZbServer", "http://service.arfy.com/");
        FyCzServer = new ServerBean("FyCzServer", "http://service.czfy.com/");
        CwServer = new ServerBean("CwServer", "http://service.cw.com/");
        BannerServer = new ServerBean("bannerServer", "http://service.banner.com/");//banner
        ApplyServer = new ServerBean("ApplyServer", "http://service.lc.com/");//流程申请
        FybqServer = new ServerBean("fyBqService", "http://service.fybq.com/");
        // The first argument does not always match the field name: YjfbServer passes "wxsxjServer"
        // and DividServer passes "divideServer". Anything matched by service name sees the first
        // argument.
        YjfbServer = new ServerBean("wxsxjServer", "http://service.wxsxj.com/");
        FyLpServer = new ServerBean("FyLpServer", "http://service.lpfy.com/");

        //楼盘服务
        NewAroundServer = new ServerBean("aroundWebService", "http://lp.webservice.ERP.vendor.example/", ConnectUrl.newHouseServer + "/NewHouse/");//附近房源
        // This entry, the one above and those below use the three-argument constructor. The third
        // value is concatenated here, at call time, from ConnectUrl.newHouseServer.
        NewAlbumServer = new ServerBean("albumWebService", "http://album.webservice.ERP.vendor.example/", ConnectUrl.newHouseServer + "/NewHouse/");
        NewLpServer = new ServerBean("lpWebService", "http://lp.webservice.ERP.vendor.example/", ConnectUrl.newHouseServer + "/NewHouse/");//楼盘信息
        NewGuestServer = new ServerBean("guestWebService", "http://guest.webservice.ERP.vendor.example/", ConnectUrl.newHouseServer + "/NewHouse/");//客源
        // NewOutServer passes the same second argument as NewGuestServer but a different first
        // one.
        NewOutServer = new ServerBean("outWebService", "http://guest.webservice.ERP.vendor.example/", ConnectUrl.newHouseServer + "/NewHouse/");//外出
        NewReportServer = new ServerBean("reportWebService", "http://report.webservice.ERP.vendor.example/", ConnectUrl.newHouseServer + "/NewHouse/");
        EQianBaoWebService = new ServerBean("eQianBaoWebService", "http://eQianBao.webservice.ERP.vendor.example/", ConnectUrl.newHouseServer + "/NewHouse/");//易签保
        NewLpStructureServer = new ServerBean("loupanStructureWebService", "-------------", ConnectUrl.newHouseServer + "/NewHouse/");//楼盘

    }

    /**
     * These initializers run once when ServerConfig is first used, before any initServer call, and
     * they repeat the arguments initServer uses. Any change to one entry has to be made in both
     * places to stay consistent.
     */
    public static ServerBean ZlpServer = new ServerBean("ZlpServer", "http://service.zlp.com/");
    public static ServerBean Zd2Server = new ServerBean("Zd2Server", "http://service.zz.com/");
    public static ServerBean Zd1Server = new ServerBean("Zd1Server", "http://service.zz.com/");
    public static ServerBean WarnServer = new ServerBean("WarnService", "http://service.warn.com/");
    public static ServerBean WaichuServer = new ServerBean("WaichuServer", "http://service.zz.com/");//外出
    public static ServerBean UserServer = new ServerBean("UserServer", "http://service.zz.com/");//获取员工信息
    public static ServerBean RlServer = new ServerBean("rlService", "http://service.rl.com/");//日历
    public static ServerBean RqServer = new ServerBean("rqService", "http://service.rq.com/");//热区
    public static ServerBean ReportServer = new ServerBean("reportServer", "http://service.report.com/");
    public static ServerBean PhoneServer = new ServerBean("PhoneServer", "http://service.zz.com/");
    public static ServerBean MessageServer = new ServerBean("MessageServer", "http://service.msg.com/");
    public static ServerBean LoginServer = new ServerBean("LoginServer", "http://service.zz.com/");
    public static ServerBean GongwenServer = new ServerBean("GongwenServer", "http://service.zz.com/");//公文管理
    public static ServerBean NewsServer = new ServerBean("newsServer", "http://service.news.com/");//消息中心
    public static ServerBean HtServer = new ServerBean("htServer", "http://service.ht.com/");//合同
    public static ServerBean ContractServer = new ServerBean("contractServer", "http://service.contract.com/");//合同
    public static ServerBean FinanceServer = new ServerBean("financeServer", "http://service.finance.com/");//集体财务
    public static ServerBean FyJuJiaoServer = new ServerBean("FyJuJiaoServer", "http://service.juJiao.com/");
    public static ServerBean DividServer = new ServerBean("divideServer", "http://service.fyDiv.com/");
    public static ServerBean KyServer = new ServerBean("KyService", "http://service.ky.com/");
    public static ServerBean LpServer = new ServerBean("LpServer", "http://service.lp.com/");
    public static ServerBean FyServer = new ServerBean("FyServer", "http://service.fy.com/");
    public static ServerBean FyZbServer = new ServerBean("FyZbServer", "http://service.arfy.com/");
    public static ServerBean FyCzServer = new ServerBean("FyCzServer", "http://service.czfy.com/");
    public static ServerBean CwServer = new ServerBean("CwServer", "http://service.cw.com/");
    public static ServerBean BannerServer = new ServerBean("bannerServer", "http://service.banner.com/");//banner
    public static ServerBean ApplyServer = new ServerBean("ApplyServer", "http://service.lc.com/");//流程申请
    public static ServerBean FybqServer = new ServerBean("fyBqService", "http://service.fybq.com/");
    public static ServerBean YjfbServer = new ServerBean("wxsxjServer", "http://service.wxsxj.com/");
    public static ServerBean FyLpServer = new ServerBean("FyLpServer", "http://service.lpfy.com/");

    /**
     * ConnectUrl.newHouseServer is read at class load for these fields, so they keep the value it
     * had then until initServer runs.
     */
    public static ServerBean NewAroundServer = new ServerBean("aroundWebService", "http://lp.webservice.ERP.vendor.example/", ConnectUrl.newHouseServer + "/NewHouse/");//附近房源
    public static ServerBean NewAlbumServer = new ServerBean("albumWebService", "http://album.webservice.ERP.vendor.example/", ConnectUrl.newHouseServer + "/NewHouse/");
    public static ServerBean NewLpServer = new ServerBean("lpWebService", "http://lp.webservice.ERP.vendor.example/", ConnectUrl.newHouseServer + "/NewHouse/");//楼盘信息
    public static ServerBean NewGuestServer = new ServerBean("guestWebService", "http://guest.webservice.ERP.vendor.example/", ConnectUrl.newHouseServer + "/NewHouse/");//客源
    public static ServerBean NewOutServer = new ServerBean("outWebService", "http://guest.webservice.ERP.vendor.example/", ConnectUrl.newHouseServer + "/NewHouse/");//外出
    public static ServerBean NewReportServer = new ServerBean("reportWebService", "http://report.webservice.ERP.vendor.example/", ConnectUrl.newHouseServer + "/NewHouse/");
    public static ServerBean EQianBaoWebService = new ServerBean("eQianBaoWebService", "http://eQianBao.webservice.ERP.vendor.example/", ConnectUrl.newHouseServer + "/NewHouse/");//易签保
    public static ServerBean NewLpStructureServer = new ServerBean("loupanStructureWebService", "-------------", ConnectUrl.newHouseServer + "/NewHouse/");//楼盘

}
