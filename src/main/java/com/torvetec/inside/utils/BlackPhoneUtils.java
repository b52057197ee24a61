/*
 * Attaches a check to a phone-number field that asks the server, through PhoneData, whether the
 * number is blacklisted as soon as the field loses focus. Blacklisted numbers get a dialog that
 * clears the field, network failures get a retry dialog, and CheckCallBack reports the start of
 * each check and its result. The listener is installed only when the system config disallows
 * blacklisted registration; otherwise nothing is attached and the callback is never called.
 */
package com.torvetec.inside.utils;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ActivityUtils;
import com.torvetec.inside.data.PhoneData;
import com.torvetec.inside.login.SysConfigUtils;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.net.webservice.WebCallback;

import org.apache.commons.lang.StringUtils;

public class BlackPhoneUtils {

    /**
     * onStart fires before each server request and onComplete receives the outcome, so callers can
     * show and hide a loading state around the check.
     */
    public static interface CheckCallBack {
        void onStart();
        void onComplete(boolean isBlackPhone);
    }

    public static void checkBlackPhone(final EditText editText, CheckCallBack checkCallBack) {
        if(!SysConfigUtils.getSysConfig().isAllowBlackPhoneReg()) {
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    String phone = editText.getText().toString();
                    // Runs only when focus leaves the field and it holds non-blank text, so
                    // focusing the field or leaving it empty sends no request.
                    if(!hasFocus && StringUtils.isNotBlank(phone)) {
                        checkCallBack.onStart();
                        PhoneData.getInstance().checkIsBlackPhone(phone, new WebCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean isBlackPhone) {
                                if(isBlackPhone) {
                                    // Pressing the button clears the number and closes the dialog,
                                    // which is taken from the clicked view's tag.
                                    HintUtils.showDialog(ActivityUtils.getTopActivity(),"此号码("+editText.getText()+")为黑名单号码，禁止录入",new View.OnClickListener(){
                                        @Override
                                        public void onClick(View v) {
                                            editText.setText("");
                                            AlertDialog dialog = (AlertDialog) v.getTag();
                                            dialog.dismiss();
                                        }
                                    });
                                }
                                // Reported for both outcomes, after the dialog for a blacklisted
                                // number has been requested.
                                checkCallBack.onComplete(isBlackPhone);
                            }

                            @Override
                            public void onFail(String description) {
                                // The number is unchecked, so it is reported as blocked: the
                                // loading ends and a pending submit does not go through.
                                checkCallBack.onComplete(true);
                                HintUtils.showDialog(ActivityUtils.getTopActivity(),"网络异常，点击确定重试",new View.OnClickListener(){
                                    @Override
                                    public void onClick(View v) {
                                        AlertDialog dialog = (AlertDialog) v.getTag();
                                        dialog.dismiss();
                                        // Retries by calling the field's own focus listener as if
                                        // focus had just been lost, which repeats the whole check,
                                        // including onStart, provided the field is still
                                        // non-blank.
                                        editText.getOnFocusChangeListener().onFocusChange(editText, false);
                                    }});
                            }
                        });
                    }
                }
            });
        }
    }
}
