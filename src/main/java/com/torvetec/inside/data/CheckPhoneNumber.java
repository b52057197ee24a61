/*
 * Decides on a background thread whether a phone number belongs to this system by looking it up
 * through PhoneData, then reports the result to an ICheckPhoneListener as isOurPhone,
 * isNotOurPhone or netNotWork. The constructors keep the raw number for reporting and a normalized
 * copy from CallUtils.getTruePhoneNumber for the lookup. Set the listener before calling
 * startCheckPhone, because the early rejection path calls it directly. Callbacks arrive on the
 * worker thread, not the caller's.
 */
package com.torvetec.inside.data;

import android.content.Context;

import com.torvetec.inside.listener.ICheckPhoneListener;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.myutils.WhiteUtils;
import com.torvetec.inside.phonecall.CallUtils;
import com.torvetec.inside.phonecall.CustomerInfo;

/**
 * 判断号码是否是本系统号码
 *
 */
public class CheckPhoneNumber {
    private Thread checkThread;
    private String memPhone;
    private String phoneNumber;
    private Context mContext;

    /**
     * Passed unchanged as the timeout argument of PhoneData.getTelPhoneDetail.
     */
    private int timeout = 3000;

    private ICheckPhoneListener checkPhoneListener;

    public CheckPhoneNumber(Context ctx, String memPhone) {
        mContext = ctx;
        this.memPhone = memPhone;
        phoneNumber = CallUtils.getTruePhoneNumber(memPhone);
        timeout = 3000;
    }

    public CheckPhoneNumber(Context ctx, String memPhone, int timeout) {
        mContext = ctx;
        this.memPhone = memPhone;
        phoneNumber = CallUtils.getTruePhoneNumber(memPhone);

        this.timeout = timeout;
    }

    public void setCheckPhoneListener(ICheckPhoneListener checkPhoneListener) {
        this.checkPhoneListener = checkPhoneListener;
    }

    public synchronized void startCheckPhone() {
        String queryType = "";
        // Virtual numbers are looked up with query type "guest"; every other number uses an empty
        // query type.
        if (CallUtils.isVirtualNumber(memPhone)) {
            queryType = "guest";
        }

        // A new check replaces any earlier one: the old thread is interrupted and its reference
        // dropped before the new thread is created.
        if (checkThread != null) {
            checkThread.interrupt();
            checkThread = null;
        }

        // Copied into a final local so the anonymous thread class can read it.
        final String finalQueryType = queryType;
        checkThread = new Thread() {
            @Override
            public void run() {
                super.run();
                String tempPhoneNumber = phoneNumber;
                // strip the country code prefix
                if (phoneNumber.contains("+")) {
                    // Any "+" makes the code drop the first three characters, so for example "+86
                    // 12345678" becomes " 12345678" and then "12345678" after trim.
                    tempPhoneNumber = phoneNumber.substring(3).trim();
                }
                try {
                    // Numbers containing "*" or "#", or shorter than 4 characters after stripping,
                    // are reported as not ours without any network call.
                    if (tempPhoneNumber.contains("*") || tempPhoneNumber.contains("#") || tempPhoneNumber.length() < 4) {
                        checkPhoneListener.isNotOurPhone(memPhone);
                        return;
                    }

                    CustomerInfo customerInfo = PhoneData.getTelPhoneDetail(tempPhoneNumber, finalQueryType, timeout);
                    // When the record has a house id, the room, floor and unit fields are decoded
                    // with WhiteUtils.decode, keyed by that house id, before being reported.
                    if (customerInfo != null && StringUtils.isNotEmpty(customerInfo.getHouseId())) {
                        customerInfo.setRoomno(WhiteUtils.decode(customerInfo.getRoomno(), customerInfo.getHouseId()));
                        customerInfo.setFloornum(WhiteUtils.decode(customerInfo.getFloornum(), customerInfo.getHouseId()));
                        customerInfo.setUnitno(WhiteUtils.decode(customerInfo.getUnitno(), customerInfo.getHouseId()));
                    }

                    if (null != checkPhoneListener) {
                        if (customerInfo != null) {
                            checkPhoneListener.isOurPhone(memPhone, customerInfo);
                        } else {
                            checkPhoneListener.isNotOurPhone(memPhone);
                        }
                    }
                } catch (Exception e) {
                    if (null != checkPhoneListener) {
                        checkPhoneListener.netNotWork(memPhone, e.getMessage());
                    }
                }
            }
        };
        checkThread.start();

    }

}
