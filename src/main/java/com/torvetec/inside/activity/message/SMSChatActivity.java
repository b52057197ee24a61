/*
 * Shows an SMS conversation with one phone number. It loads the stored messages for that address
 * from SMSSQLliteManeger, marks them read, and lists them through SMSChatAdapter. New text is sent
 * as a multipart SMS and recorded as a backup entry for the logged-in user. The counterpart
 * records and the address live in static fields that initData and change read as they stand, and
 * onDestroy clears them. The checkAddress and change methods run on background threads;
 * checkAddress returns its result to the screen only by posting to the static mHandler, which runs
 * on the main thread.
 */
package com.torvetec.inside.activity.message;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.adapter.SMSChatAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.PhoneData;
import com.torvetec.inside.data.SMSBackUp;
import com.torvetec.inside.database.SMSSQLliteManeger;
import com.torvetec.inside.entity.RentalDetail;
import com.torvetec.inside.entity.SMSSendEntity;
import com.torvetec.inside.entity.SellDetail;
import com.torvetec.inside.entity.TourDetailData;
import com.torvetec.inside.login.entity.UserLogin;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.myutils.WhiteUtils;
import com.torvetec.inside.phonecall.CustomerInfo;
import com.torvetec.inside.sms.entity.SMSInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SMSChatActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Phone number of the open conversation. checkAddress compares its own argument against this
     * field to drop lookup results that arrive after the conversation has changed or closed.
     */
    public static String address;

    /**
     * Created by the no-argument Handler constructor in onCreate, so it is bound to the main
     * looper and handleMessage can touch views. Because onDestroy sets it to null, background code
     * must check it before posting.
     */
    public static Handler mHandler;

    public static SellDetail selldetail;

    public static TourDetailData tourDetail;

    public static com.torvetec.inside.phonecall.CustomerInfo customerInfo;

    public static RentalDetail rentalDeatil;

    /**
     * Static database helper, assigned through SMSSQLliteManeger.getInstance in initData before
     * any query or update runs.
     */
    private static SMSSQLliteManeger maneger;

    private TextView tv_name_chat_sms;

    private ImageView img_chat_back;

    private ImageView img_user_chat_sms;

    private ListView sms_chat_content;

    private EditText et_sms;

    private Button img_send_sms;

    /**
     * The same list object the adapter wraps. Message code 1 refills it in place, so the adapter
     * keeps a valid reference instead of needing a new list.
     */
    private static List<SMSInfo> smsInfos;

    private static SMSChatAdapter smsChatAdapter;

    /**
     * Message code for a finished number lookup; msg.obj carries the title text to show.
     */
    private static final int CHECK_ADDRESS_COMPLETE = 3;

    private String TAG = SMSChatActivity.class.getSimpleName();

    private List<SMSInfo> smsList;

    /**
     * Three independent checks handle the codes. Code 0 only redraws. Code 1 reloads the rows for
     * address from the database and redraws. CHECK_ADDRESS_COMPLETE replaces the title.
     */
    private void initHandler() {
        mHandler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                if (msg.what == 0)
                    smsChatAdapter.notifyDataSetChanged();
                if (msg.what == 1) {
                    smsInfos.clear();
                    smsInfos.addAll(maneger.query(address));
                    smsChatAdapter.notifyDataSetChanged();
                }

                if (msg.what == CHECK_ADDRESS_COMPLETE) {
                    tv_name_chat_sms.setText((CharSequence) msg.obj);
                }
            }
        };
    }

    protected void onDestroy() {
        address = null;
        // Pending posts are removed before the handler is set to null, so a queued lookup result
        // cannot reach views that are being destroyed.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        smsChatAdapter = null;
        selldetail = null;
        tourDetail = null;
        customerInfo = null;
        rentalDeatil = null;
        super.onDestroy();
    }

    /**
     * initHandler runs first because initData starts checkAddress, which posts through mHandler.
     * initData must also run before changeView, since it fills smsInfos, the list the adapter
     * wraps.
     */
    protected void onCreate(Bundle bundle) {
        setContentView(R.layout.sms_chat_activity);
        super.onCreate(bundle);
        initHandler();
        initView();
        initListener();
        initData();


        changeView();


    }

    private void initView() {
        tv_name_chat_sms = (TextView) findViewById(R.id.tv_name_chat_sms);
        img_chat_back = (ImageView) findViewById(R.id.img_chat_back);
        img_user_chat_sms = (ImageView) findViewById(R.id.img_user_chat_sms);
        // The avatar is hidden, and its click branch in onClick does nothing.
        img_user_chat_sms.setVisibility(View.GONE);
        sms_chat_content = (ListView) findViewById(R.id.sms_chat_content);
        sms_chat_content.setDivider(null);
        et_sms = (EditText) findViewById(R.id.et_sms);
        img_send_sms = (Button) findViewById(R.id.img_send_sms);
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onPause() {
        super.onPause();
    }

    private void initListener() {
        img_chat_back.setOnClickListener(this);
        img_user_chat_sms.setOnClickListener(this);
        img_send_sms.setOnClickListener(this);
        img_send_sms.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // When the send button gains focus, the list jumps to its last row at index
                    // count minus one.
                    sms_chat_content.setSelection(sms_chat_content.getAdapter().getCount() - 1);
                }
            }
        });

    }

    private void initData() {
        Intent intent = getIntent();
        maneger = SMSSQLliteManeger.getInstance(this);
        if (intent != null) {
            // Long values are cut to their first comma-separated part. For example,
            // "12345678901,12345678902" has 23 characters and becomes "12345678901". A value over
            // 20 characters with no comma splits into one part and stays whole.
            address = intent.getStringExtra("address");
            if (address.length() > 20) {

                String[] sss = address.split(",");
                if (sss.length > 1)
                    address = sss[0];
            }
            // Both branches call checkAddress, so the lookup runs whether or not any stored
            // messages exist.
            smsInfos = maneger.query(address);
            if (smsInfos.size() > 0) {
                checkAddress(address);
            } else {
                checkAddress(address);
            }
        }

        // Only unread rows are changed and written back one at a time through update, so a fully
        // read conversation causes no writes.
        for (int i = 0; i < smsInfos.size(); i++) {
            if (smsInfos.get(i).getRead() != 1) {
                smsInfos.get(i).setRead(1);
                maneger.update(smsInfos.get(i));
            }


        }

        // The initial title comes from the first non-null record, checked in the order selldetail,
        // tourDetail, customerInfo, rentalDeatil. A later CHECK_ADDRESS_COMPLETE message from
        // checkAddress overwrites it.
        if (selldetail != null) {
            String name = selldetail.getHomeownersName();
            tv_name_chat_sms.setText(name);
        } else if (tourDetail != null) {
            if (tourDetail != null) {
                String name = tourDetail.getUsername();
                tv_name_chat_sms.setText(name);
            }
        } else if (customerInfo != null) {
            if (customerInfo != null) {
                String name = customerInfo.getUsername();
                tv_name_chat_sms.setText(name);
            }
        } else if (rentalDeatil != null) {
            if (rentalDeatil != null) {
                String name = rentalDeatil.getHomeownersname();
                tv_name_chat_sms.setText(name);
            }
        }


    }

    private void changeView() {


        // The adapter is built over smsInfos, which initData has just filled, and the list is then
        // positioned at its end.
        smsChatAdapter = new SMSChatAdapter(this, smsInfos);
        sms_chat_content.setAdapter(smsChatAdapter);
        sms_chat_content.setSelection(sms_chat_content.getAdapter().getCount());

    }

    @Override
    public void onClick(View v) {
        if (v == img_chat_back) {
            // The keyboard is hidden with the token of the clicked back view, after finish has
            // been requested.
            finish();

            // 隐藏软键盘
            InputMethodManager imm =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

        } else if (v == img_user_chat_sms) {


        } else if (v == img_send_sms) {
            // Only empty input is ignored; text made of spaces is still sent.
            if (et_sms.getText().toString().length() == 0)
                return;

            send2(address, et_sms.getText().toString());
            et_sms.setText("");
        }
    }

    /**
     * SmsManager.divideMessage breaks the text into parts that each fit one SMS.
     */
    private ArrayList<String> splitSMS(String sms) {
        SmsManager smsManager = SmsManager.getDefault();
        return smsManager.divideMessage(sms);
    }

    /**
     * 触发回调的
     */
    String SENT = "sms_sent", DELIVERED = "sms_delivered";

    /**
     * A local entry with type 2 and read flag 1 is added and shown before sending, so it appears
     * at once. The parts are then sent, and the backup record is built on a worker thread. The SMS
     * goes to phoneNumber, while the entry and the sent intent use the static address; onClick
     * passes address for both.
     */
    private void send2(String phoneNumber, String message) {
        final SMSInfo smsInfo = new SMSInfo(address, "正在发送", message, 2);
        smsInfo.setDate(System.currentTimeMillis());
        smsInfo.setRead(1);
        smsInfos.add(smsInfo);
        smsChatAdapter.notifyDataSetChanged();


        Intent sent = new Intent(SENT);
        sent.putExtra("address", address);
        sent.putExtra("body", message);

        SmsManager manager = SmsManager.getDefault();

        ArrayList<String> smsList = splitSMS(message);

        ArrayList<PendingIntent> sentPISentList = new ArrayList<PendingIntent>();
        ArrayList<PendingIntent> deliveryPIDeliveryList = new ArrayList<PendingIntent>();

        // The request code comes from the current time cast to int. FLAG_UPDATE_CURRENT makes a
        // matching pending intent take this intent's address and body extras.
        PendingIntent sentPI = PendingIntent.getBroadcast(getApplicationContext(), (int) System.currentTimeMillis(),
                sent, PendingIntent.FLAG_UPDATE_CURRENT);

        PendingIntent deliveryPI = PendingIntent.getBroadcast(getApplicationContext(), (int) System.currentTimeMillis(),
                new Intent(DELIVERED), PendingIntent.FLAG_UPDATE_CURRENT);


        // One shared PendingIntent goes in per part, so each list has exactly as many entries as
        // smsList, as sendMultipartTextMessage matches them by position.
        for (int i = 0; i < smsList.size(); i++) {
            sentPISentList.add(sentPI);
            deliveryPIDeliveryList.add(deliveryPI);
        }

        manager.sendMultipartTextMessage(phoneNumber, null, smsList, sentPISentList, deliveryPIDeliveryList);


        new Thread() {
            @Override
            public void run() {
                // change reads the static recipient fields when it runs on this thread, not when
                // send2 was called.
                change(SMSChatActivity.this, message);
            }
        }.start();
    }

    /**
     * Fills an SMSSendEntity with the sender's user and department data, the send time as
     * "yyyy-MM-dd HH:mm:ss", the recipient number and the text, then passes it to
     * SMSBackUp.addBackUp. Recipient data comes from the first non-null record in the order
     * tourDetail, selldetail, customerInfo, rentalDeatil, which differs from the title order in
     * initData. If none is set, the recipient fields stay unset.
     */
    public void change(Context context, String text) {
        SMSSendEntity smsbackup = new SMSSendEntity();
        UserLogin loginUser = DemoApplication.getUserLogin();

        //发件人信息
        smsbackup.setUserid(loginUser.getUserId());//用户id
        smsbackup.setUsername(loginUser.getName());//用户名
        smsbackup.setUserdetails(loginUser.getDeptName() + loginUser.getJobName());//用户描述
        smsbackup.setDeptid(loginUser.getDeptId());//部门id
        smsbackup.setDeptname(loginUser.getDeptName());//部门名称
        smsbackup.setUserphone(loginUser.getUsername());//手机号
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        smsbackup.setSmssendtime(sf.format(date));//发送时间

        smsbackup.setSmsrecvphone(address);//收件人电话号码
        smsbackup.setSmscontent(text);//短信内容
        smsbackup.setCreateuser(loginUser.getUserId());//创建人


        //收件人信息
        if (tourDetail != null) {
            smsbackup.setSmsrecvtype("2");//收件人类型
            smsbackup.setGuestlevel(tourDetail.getCustomerlevelName());//客源等级名称
            smsbackup.setLookmount(tourDetail.getCountdk());//带看次数
            smsbackup.setHouguestid(tourDetail.getGuestId());//客源id
        } else if (selldetail != null) {
            smsbackup.setSmsrecvtype("1");//收件人类型
            smsbackup.setSmsrecvuserid(selldetail.getHomeownersId());//收件人id
            smsbackup.setSmsrecvuser(selldetail.getHomeownersName());//收件人姓名
            smsbackup.setHouguestid(selldetail.getHouseId());//房源id
            smsbackup.setHousedetails(WhiteUtils.getHouseDetail(0, selldetail));//房源描述
        } else if (customerInfo != null) {
            // The flag sets the record type and decides which id goes into houguestid: 1 uses the
            // house id with a house description, 2 the guest id, and 3 the user id.
            smsbackup.setSmsrecvtype(customerInfo.getFlag());//收件人类型
            if ("1".equals(customerInfo.getFlag())) {
                smsbackup.setHouguestid(customerInfo.getHouseId());//房源id
                smsbackup.setHousedetails(WhiteUtils.getHouseDetail(0, customerInfo));//房源描述
            } else if ("2".equals(customerInfo.getFlag())) {
                smsbackup.setHouguestid(customerInfo.getGuestId());//客源id
            } else if ("3".equals(customerInfo.getFlag())) {
                smsbackup.setHouguestid(customerInfo.getUserId());//同事id
            }

        } else if (rentalDeatil != null) {
            smsbackup.setSmsrecvtype("1");//收件人类型
            smsbackup.setSmsrecvuserid("");//收件人id
            smsbackup.setSmsrecvuser(rentalDeatil.getHomeownersname());//收件人姓名
            smsbackup.setHouguestid(rentalDeatil.getHouseId());//房源id
        }
        SMSBackUp.addBackUp(context, smsbackup);
    }

    /**
     * Looks up the number on a worker thread and posts a title through mHandler.
     */
    private void checkAddress(final String address) {
        new Thread() {
            @Override
            public void run() {

                String ad = address;
                // Any number containing "+" loses its first three characters. For example,
                // "+8612345678901" becomes "12345678901".
                if (ad.contains("+")) {
                    ad = ad.substring(3).trim();
                }

                try {
                    CustomerInfo info = PhoneData.getTelPhoneDetail(ad);
                    // If the conversation changed, or onDestroy set the static address to null,
                    // equals returns false and the result is discarded before it can touch
                    // customerInfo or the title.
                    if (!address.equals(SMSChatActivity.address)) {
                        return;
                    }
                    customerInfo = info;
                    if (customerInfo != null && StringUtils.isNotEmpty(customerInfo.getHouseId())) {
                        //房源解密
                        customerInfo.setRoomno(WhiteUtils.decode(customerInfo.getRoomno(), customerInfo.getHouseId()));
                        customerInfo.setFloornum(WhiteUtils.decode(customerInfo.getFloornum(), customerInfo.getHouseId()));
                        customerInfo.setUnitno(WhiteUtils.decode(customerInfo.getUnitno(), customerInfo.getHouseId()));
                    }
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    if (customerInfo != null) {
                        Logger.d("list.getUsername()=========>" + customerInfo.getUsername());
                        map.put(address, customerInfo);
                    } else {
                        // When no match is found, a placeholder with a fixed name and no flag is
                        // used, so the final else branch shows that name.
                        customerInfo = new com.torvetec.inside.phonecall.CustomerInfo();
                        customerInfo.setUsername("无法确定号码");
                    }

                    // mHandler is null once the activity is destroyed, and in that case nothing is
                    // posted.
                    if (mHandler != null) {

                        // Flag 1 builds a house label from the estate name and adds floor, room
                        // and name only when WhiteUtils.isShowRoomNoByCall allows it. Flag 2
                        // labels a guest, flag 3 a colleague with their organization, and any
                        // other value shows just the username.
                        if ("1".equals(customerInfo.getFlag())) {
                            String re = "房源: " + customerInfo.getLpname();
                            boolean isShowRoomNoByCall = WhiteUtils.isShowRoomNoByCall();
                            if (isShowRoomNoByCall) {
                                re = re + " " + customerInfo.getFloornum() + " " + customerInfo.getRoomno() + " " + customerInfo.getUsername();
                            }
                            mHandler.obtainMessage(CHECK_ADDRESS_COMPLETE, re).sendToTarget();
                        } else if ("2".equals(customerInfo.getFlag())) {
                            mHandler.obtainMessage(CHECK_ADDRESS_COMPLETE, "客源: " + customerInfo.getUsername()).sendToTarget();
                        } else if ("3".equals(customerInfo.getFlag())) {
                            mHandler.obtainMessage(CHECK_ADDRESS_COMPLETE, "同事: " + customerInfo.getOrgName() + " " + customerInfo.getUsername()).sendToTarget();
                        } else {
                            mHandler.obtainMessage(CHECK_ADDRESS_COMPLETE, customerInfo.getUsername()).sendToTarget();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }
}
