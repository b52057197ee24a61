/*
 * Routes push messages that arrive as JSON text to handlers chosen by their cmdCode field.
 * parseMsg reads the code with fastjson. For most codes it then re-reads the whole message text
 * with Gson into a typed bean, so those beans are filled from top-level keys. Handlers change
 * shared application state: the local greenDAO organization and user tables, static flags in
 * LoginUtils and InsideServiceWuYi, the static call entity on DemoApplication, system
 * notifications and one broadcast. Every branch runs inside a single try block, so a failure in
 * any handler is printed and dropped.
 */
package com.tortanix.nettylibrary.warns;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.garnovik.utils.UpLoadFile;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.torvetec.inside.activity.my.organize.OrgUtil;
import com.torvetec.inside.activity.my.organize.entity.OrgEntity;
import com.torvetec.inside.activity.my.organize.entity.UserEntity;
import com.torvetec.inside.entity.CallMessageEntity;
import com.torvetec.inside.greendao.OrgEntityDao;
import com.torvetec.inside.greendao.UserEntityDao;
import com.torvetec.inside.login.LoginUtils;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.DaoHelper;
import com.torvetec.inside.myutils.FllowManager;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.UpdateUtil;
import com.torvetec.inside.service.InsideServiceWuYi;
import com.torvetec.inside.utils.PhoneUtils;
import com.torvetec.inside.view.ForceNoticeWindow;
import com.tortanix.nettylibrary.entity.FllowNoticeBean;
import com.tortanix.nettylibrary.entity.ForceNoticeBean;
import com.tortanix.nettylibrary.entity.NoticeBean;
import com.tortanix.nettylibrary.warns.constant.CmdCode;

import org.apache.commons.lang.StringUtils;

/**
 * Static-only helper that holds no state of its own; every effect lands in the classes it calls.
 */
public class NettyWarnUtils {

    //解析推送的消息
    public static void parseMsg(String msg) {
        // The raw text is logged before any check, so blank and malformed messages still show up
        // in the log.
        Logger.d("接收推送消息:" + msg);
        // isBlank stops null, empty and whitespace-only text before parsing.
        if (StringUtils.isBlank(msg)) return;
        try {
            JSONObject jsonObject = JSONObject.parseObject(msg);
            // A message without a cmdCode key is ignored silently, and the null check covers a
            // parse that yields no object.
            if (jsonObject == null || !jsonObject.containsKey("cmdCode"))
                return;
            // Codes are compared as exact strings, so "0101" does not match PUSH_ORG's "101". A
            // cmdCode key whose value is null makes the string switch throw, and the catch below
            // absorbs it. Unknown codes match no case and do nothing.
            switch (jsonObject.getString("cmdCode")) {
                case CmdCode.APP_DIY:
                    // content is only forwarded when the key exists. If its value is null, the
                    // string switch in parseDiyMessage throws and the catch here absorbs it.
                    if (jsonObject.containsKey("content")) {
                        parseDiyMessage(jsonObject.getString("content"));
                    }
                    break;
                case CmdCode.VIP_NEW_APPLY:
                    // Apply notices use notification id 1002, while both VIP result cases below
                    // use 1003.
                    PhoneUtils.showNotification(DemoApplication.getContext(), "VIP申请", "有人申请了VIP，请尽快去审核！", null, 1002);
                    break;
                case CmdCode.VIP_CHECK_RESULT:
                    // login() runs before the notice is built, so it happens whatever checkState
                    // holds.
                    LoginUtils.login();
                    // Only "1" counts as passed; any other value, including a missing key read as
                    // null, gives the failure text.
                    String checkState = jsonObject.getString("checkState");
                    PhoneUtils.showNotification(DemoApplication.getContext(), "VIP审核结果", "1".equals(checkState) ? "您的VIP申请，审核通过！" : "您的VIP申请，审核未通过！", null, 1003);
                    break;
                case CmdCode.VIP_BUY_RESULT:
                    LoginUtils.login();
                    // This reuses the checkState variable declared in the VIP_CHECK_RESULT case,
                    // because all cases share one switch scope; removing or moving that
                    // declaration breaks this line.
                    checkState = jsonObject.getString("checkState");
                    PhoneUtils.showNotification(DemoApplication.getContext(), "VIP购买成功", "1".equals(checkState) ? "恭喜您成为尊贵的VIP会员！" : "请联系管理员！", null, 1003);
                    break;
                // Matches the value of CmdCode.NEW_WARN, written here as a literal rather than the
                // constant.
                case "200":
                    //收到警情信息，不处理
                    break;
                case CmdCode.NEW_FLLOW:
                    FllowNoticeBean fllowNoticeBean = GsonUtils.fromJson(msg, com.tortanix.nettylibrary.entity.FllowNoticeBean.class);
                    //显示跟随通知
                    FllowManager.getInstance().showFllowFromNotice(fllowNoticeBean);
                    break;
                case CmdCode.FORCE_NEW_NOTICE:
                    ForceNoticeBean forceNoticeBean = GsonUtils.fromJson(msg, ForceNoticeBean.class);
                    // Only the message id from the bean reaches the window; the rest of the bean
                    // is not used.
                    ForceNoticeWindow.newInstance().showNotice(forceNoticeBean.getMsgId());
                    break;
                case CmdCode.NEW_NOTICE:
                    NoticeBean noticeBean = GsonUtils.fromJson(msg, NoticeBean.class);
                    // Receivers registered for the action "com.netty.notice" get the bean under
                    // the extra key "noticeBean"; this putExtra overload requires the bean to be
                    // Serializable or Parcelable.
                    DemoApplication.getContext().sendBroadcast(new Intent("com.netty.notice").putExtra("noticeBean", noticeBean));
                    break;
                case CmdCode.PUSH_USER:
                    userChange(GsonUtils.fromJson(msg, UserEntity.class));
                    break;
                case CmdCode.PUSH_ORG:
                    orgChange(GsonUtils.fromJson(msg, OrgEntity.class));
                    break;
                case CmdCode.PUSH_YY:
                    // Without the yyState key the tracking state is left as it is; with the key,
                    // any value other than "1" turns tracking off.
                    if (jsonObject.containsKey("yyState")) {
                        changeYYAble(jsonObject.getString("yyState"));
                    }
                    break;
                case CmdCode.PUSH_SUSPEND:
                    // No field of the message is read; the code alone triggers the exit.
                    LoginUtils.exitApp(true);
                    break;
                case CmdCode.PHONE_CALL_IN:
                    //接收到来电信息
                    DemoApplication.callEntity = new Gson().fromJson(msg, CallMessageEntity.class);
                    break;
            }
        } catch (Exception e) {
            // Errors are only printed and never rethrown, so the caller cannot tell a failed
            // message from a handled one.
            e.printStackTrace();
        }
    }

    /**
     * Applies an organization push first to the local table and then to OrgUtil. Status "0"
     * deletes every row with that orgId, status "1" inserts or overwrites by key, and any other
     * status, including null, does nothing.
     */
    private static void orgChange(OrgEntity orgInfo) {
        if (orgInfo == null) return;
        // executeDeleteWithoutDetachingEntities removes rows in SQL but leaves any cached copies
        // in the greenDAO session, so a later load by key can still return the deleted entity.
        if ("0".equals(orgInfo.getStatus())) {
            //删除
            DaoHelper.daoSession.getOrgEntityDao().queryBuilder().where(OrgEntityDao.Properties.OrgId.eq(orgInfo.getOrgId()))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            OrgUtil.updateOrg(orgInfo, true);
        } else if ("1".equals(orgInfo.getStatus())) {
            //新增或修改
            DaoHelper.daoSession.getOrgEntityDao().insertOrReplace(orgInfo);
            // Passes false on this upsert path and true on the delete path above.
            OrgUtil.updateOrg(orgInfo, false);
        }
    }

    /**
     * Mirrors orgChange for users, keyed by userId, with the same three outcomes by status and the
     * same database-then-OrgUtil order.
     */
    private static void userChange(UserEntity userInfo) {
        if ("0".equals(userInfo.getStatus())) {
            //删除
            DaoHelper.daoSession.getUserEntityDao().queryBuilder().where(UserEntityDao.Properties.UserId.eq(userInfo.getUserId()))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            OrgUtil.updateUser(userInfo, true);
        } else if ("1".equals(userInfo.getStatus())) {
            //新增或修改
            DaoHelper.daoSession.getUserEntityDao().insertOrReplace(userInfo);
            OrgUtil.updateUser(userInfo, false);
        }
    }

    /**
     * Keeps three pieces of state in step: the LoginUtils flag, the service's trace flag and the
     * running trace. Both branches set the flags before calling open or close.
     */
    private static void changeYYAble(String yyState) {
        Logger.writeErrLog("changeYYAble:" + yyState);
        if ("1".equals(yyState)) {
            LoginUtils.isUseYY = true;
            InsideServiceWuYi.setIsOpenTrace(true);
            InsideServiceWuYi.openTrace();
        } else {
            LoginUtils.isUseYY = false;
            InsideServiceWuYi.setIsOpenTrace(false);
            InsideServiceWuYi.closeTrace();
        }
    }

    /**
     * Runs one maintenance action named by the content text. Matching is exact and case-sensitive,
     * and any other text is only logged.
     */
    private static void parseDiyMessage(String content) {
        Logger.writeErrLog("parseDiyMessage-" + content);
        switch (content) {
            case "uploadLog"://上传日志
                new UpLoadFile(DemoApplication.getContext()).uploadErrorLog(true);
                break;
            case "delRecord"://删除录制文件
                UpdateUtil.deleteRecordFile();
                break;
            case "updateApk":
                LoginUtils.checkUpdate(true, true);
                break;
        }
    }
}
