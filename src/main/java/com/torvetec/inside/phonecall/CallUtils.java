package com.torvetec.inside.phonecall;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.telephony.SmsManager;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.torvetec.inside.R;
import com.torvetec.inside.data.TourData;
import com.torvetec.inside.entity.PhoneBean;
import com.torvetec.inside.entity.PhoneCallLogEntity;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.utils.JiaMiUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CallUtils {
    /**
     * Maps "s" to [售] and "r" to [租]. Any other value, including null, gives "".
     */
    public static String getHouseType(CustomerInfo customerInfo) {
        String houseTypeStr = "";
        if ("s".equals(customerInfo.getHouseType())) {
            houseTypeStr = "[售]";
        } else if ("r".equals(customerInfo.getHouseType())) {
            houseTypeStr = "[租]";
        }
        return houseTypeStr;
    }

    /**
     * Same mapping as the CustomerInfo overload, read from a call log entry.
     */
    public static String getHouseType(PhoneCallLogEntity phoneCallLogEntity) {
        String houseTypeStr = "";
        if ("s".equals(phoneCallLogEntity.getHouseType())) {
            houseTypeStr = "[售]";
        } else if ("r".equals(phoneCallLogEntity.getHouseType())) {
            houseTypeStr = "[租]";
        }
        return houseTypeStr;
    }

    /**
     * A null number throws here. The first 6 characters are cut off: the 5-digit prefix and the
     * one character after it.
     */
    public static String getTruePhoneNumber(String phoneNumber) {
        //12583开头的是虚拟号码
        if (phoneNumber.length() > 11 && "12583".equals(phoneNumber.substring(0, 5))) {
            // For example, "125830" followed by "12345678901" (17 chars) becomes "12345678901".
            phoneNumber = phoneNumber.substring(6);
        }
        return phoneNumber;
    }

    /**
     * Null or blank gives false. Unlike getTruePhoneNumber, there is no length check, so "12583"
     * alone counts as virtual.
     */
    public static boolean isVirtualNumber(String phoneNumber) {
        return StringUtils.isNotBlank(phoneNumber) ? phoneNumber.startsWith("12583") : false;
    }

    /**
     * Blank input gives "". With isJiaMi the value is decoded first. Only the last 4 characters
     * stay visible, e.g. "12345678901" becomes "****8901". Values of 4 characters or fewer are
     * shown whole.
     */
    public static String getHideNumber(String phoneNumber, boolean isJiaMi) {
        String phoneNumberForShow = "";
        if (StringUtils.isNotBlank(phoneNumber)) {
            if (isJiaMi) {
                phoneNumberForShow = JiaMiUtils.decode(phoneNumber);
            } else {
                phoneNumberForShow = phoneNumber;
            }
            if (phoneNumberForShow.length() > 4) {
                phoneNumberForShow = "****" + phoneNumberForShow.substring(phoneNumberForShow
                        .length() - 4);
            }
        }
        return phoneNumberForShow;
    }

    /**
     * 有客户id时先经服务端校验，通过后再打电话
     */
    @SuppressLint("MissingPermission")
    public static void call(Context context, String telNum, String guestId) {
        // With a guest id, dialing waits for the server check. On failure only the message is
        // shown and no call is made. A null or empty id dials at once.
        if (StringUtils.isNotEmpty(guestId)) {
            TourData.instanceTourData().getGuestsCall(guestId, new WebCallback<Object>() {
                @Override
                public void onSuccess(Object data) {
                    Logger.d("可以打电话");
                    CallUtils.call(context, telNum);
                }

                @Override
                public void onFail(String message) {
                    HintUtils.showToast(context, message);
                }
            });
        } else {
            call(context, telNum);
        }
    }

    /**
     * 打电话
     */
    @SuppressLint("MissingPermission")
    public static void call(Context context, String telNum) {
        // ACTION_CALL dials without user confirmation. NEW_TASK is required because the activity
        // is started from the application context, not from an activity.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telNum));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("num", telNum);
        context.getApplicationContext().startActivity(intent);
    }

    /**
     * 发送短信
     */
    public static void sendMsg(String calledUserPhone, String msgAddress) {
        String sms_sent = "sms_sent";
        String sms_delivered = "sms_delivered";

        // If either the number or the text is blank, nothing is sent.
        if (StringUtils.isNotBlank(calledUserPhone) && StringUtils.isNotBlank(msgAddress)) {

            Intent sentIntent = new Intent(sms_sent);
            sentIntent.putExtra("address", calledUserPhone);
            sentIntent.putExtra("body", msgAddress);

            //获取短信管理器
            android.telephony.SmsManager smsManager = SmsManager.getDefault();
            //拆分短信内容（手机短信长度限制）
            ArrayList<String> divideContents = SmsManager.getDefault().divideMessage(msgAddress);
            ArrayList<PendingIntent> sentIntents = new ArrayList<>();
            ArrayList<PendingIntent> deliveredIntents = new ArrayList<>();
            // One sent and one delivered intent are given for all parts, so each list holds one
            // entry whatever the part count. The request code is the current time in ms truncated
            // to int.
            PendingIntent hi = PendingIntent.getBroadcast(DemoApplication.getContext(), (int)
                    System.currentTimeMillis(), sentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent deliveredI = PendingIntent.getBroadcast(DemoApplication.getContext(),
                    (int) System.currentTimeMillis(), new Intent(sms_delivered), PendingIntent
                            .FLAG_UPDATE_CURRENT);
            sentIntents.add(hi);
            deliveredIntents.add(deliveredI);
            smsManager.sendMultipartTextMessage(calledUserPhone, null, divideContents,
                    sentIntents, deliveredIntents);
        }
    }

    public interface SelectCallListener {
        void onSelectCall(String phoneNumber, String remark);
    }

    public static void showSelectPhoneNumber(Context context, final List<PhoneBean> phoneBeans,
                                             final SelectCallListener selectCallListener) {
        // A null list shows a toast. An empty list still opens a dialog, with no items.
        if (phoneBeans == null) {
            HintUtils.showToast(context, "没有找到相关号码");
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, 4);// 创建对话框构建器
        builder.setIcon(R.drawable.ic_launcher);// 设置对话框图标
        builder.setTitle("请选择号码");// 设置对话框标题
        String[] items = new String[phoneBeans.size()];
        for (int i = 0; i < phoneBeans.size(); i++) {
            String remark = "";
            if (StringUtils.isNotBlank(phoneBeans.get(i).getRemark())) {
                remark = phoneBeans.get(i).getRemark();
            }
            // Each item shows only the last 4 digits plus the remark, e.g. "(8901)remark". A null
            // phone number throws here.
            if (phoneBeans.get(i).getPhoneNumber().length() > 4) {
                items[i] = "(" + phoneBeans.get(i).getPhoneNumber().substring(phoneBeans.get(i)
                        .getPhoneNumber().length() - 4) + ")" + remark;
            } else {
                items[i] = "(" + phoneBeans.get(i).getPhoneNumber() + ")" + remark;
            }
        }
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //获取点击项的值
                String phoneNumber = phoneBeans.get(which).getPhoneNumber();
                // The raw remark is passed on and may be null or blank, unlike the "" used for the
                // label.
                String remark = phoneBeans.get(which).getRemark();
                if (selectCallListener != null) {
                    selectCallListener.onSelectCall(phoneNumber, remark);
                }
            }
        });
        //  创建对话框并显示出来
        builder.show();// 显示该对话框
    }

    private static void setSpinnerData(Context context, Spinner spinner, List<String> dataList) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.textview_item,
                dataList);
        spinner.setAdapter(adapter);
    }

    /**
     * 打开拨号盘，输入修改SIM卡PIN码的指令
     */
    private void setPin(Context context, String pin) {
        // The new pin appears twice, as the entry and as its confirmation.
        String intentData = "**04*1234*" + pin + "*" + pin + "#";
        // Uri.encode keeps "#" from being read as a URI fragment. ACTION_DIAL only fills the
        // dialer, and the user must still press call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(intentData)));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 给句柄内容加 【】标记
     */
    public static String getWithTag(String phoneCalled, String whichPager, String houseType) {
        // Null or empty is returned as is.
        if (StringUtils.isEmpty(phoneCalled)) {
            return phoneCalled;
        }

        // Text already starting with "[" is treated as tagged, so calling this again does not
        // stack tags.
        if (phoneCalled.startsWith("[")) {
            return phoneCalled;
        }

        // A null whichPager throws here. Codes not listed, such as "4", leave the text untagged.
        switch (whichPager) {
            case "1":
                // For code "1" the tag depends on houseType, and anything other than "s" or "r" is
                // tagged [资料盘].
                if ("s".equals(houseType)) {
                    phoneCalled = "[出售]" + phoneCalled;
                } else if ("r".equals(houseType)) {
                    phoneCalled = "[出租]" + phoneCalled;
                } else {
                    phoneCalled = "[资料盘]" + phoneCalled;
                }
                break;
            case "2":
                phoneCalled = "[私客]" + phoneCalled;
                break;
            case "3":
                phoneCalled = "[同事]" + phoneCalled;
                break;
            case "7":
                phoneCalled = "[新客]" + phoneCalled;
                break;
            case "8":
                phoneCalled = "[公客]" + phoneCalled;
                break;
            case "6":
                phoneCalled = "[其他]" + phoneCalled;
                break;
            case "5":
                phoneCalled = "[抵押]" + phoneCalled;
                break;
            default:
                break;
        }
        return phoneCalled;
    }

}
