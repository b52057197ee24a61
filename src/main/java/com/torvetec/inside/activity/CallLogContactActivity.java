/*
 * Finds the houses and guests linked to a phone number passed as "phoneNum" and lists them;
 * tapping a row opens the matching detail screen. The number is normalized first, then a server
 * query fills the list shared with the adapter. If the query returns no entries, a background
 * phone lookup routes to a guest or colleague screen by its flag. If entries exist but none has
 * type "k0" or "k1", btnChange appears; it loads call recordings for the first entry, shows a
 * single-choice popup, and opens visit registration with the chosen recording. Background work
 * reports back through message codes handled on the handler's thread, where all UI updates happen.
 */
package com.torvetec.inside.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.ruffian.library.RTextView;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.house.HouseDetailsActivity;
import com.torvetec.inside.activity.rent.RentalDetailActivity;
import com.torvetec.inside.activity.tourist.TourRegActivity;
import com.torvetec.inside.activity.tourist.TouristDetailActivity;
import com.torvetec.inside.adapter.CallLogContractAdapter;
import com.torvetec.inside.adapter.RecordAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.DividData;
import com.torvetec.inside.data.PhoneData;
import com.torvetec.inside.data.UserData;
import com.torvetec.inside.entity.CallLogEntity;
import com.torvetec.inside.entity.RecordBean;
import com.torvetec.inside.login.PermitUtils;
import com.torvetec.inside.myutils.CustomPopWindow;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.phonecall.CallUtils;
import com.torvetec.inside.phonecall.CustomerInfo;
import com.torvetec.inside.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

public class CallLogContactActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    /**
     * Message codes posted by the background steps. The handler switches on them to run the UI
     * step that follows each lookup.
     */
    private static final int INIT_DATA = 1;
    private static final int GET_RECORD = 2;
    private static final int GET_CUSTOMER_INFO = 3;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.btnChange)
    ImageView btnChange;
    private CallLogContractAdapter contractAdapter;
    /**
     * The adapter holds this same list instance, so onSuccess refills it in place and INIT_DATA
     * only needs notifyDataSetChanged.
     */
    private List<CallLogEntity> callLogEntityList=new ArrayList<>();
    private String phoneNum;
    /**
     * Written by the thread in getUserHouseRecord and read by showSelectRecord after GET_RECORD
     * arrives.
     */
    private List<RecordBean> recordBeanList;
    /**
     * Stays null until a row is picked in the popup; OK only proceeds when it is set.
     */
    private RecordBean selectRecordBean;
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case INIT_DATA:
                    contractAdapter.notifyDataSetChanged();
                    if (callLogEntityList.size() > 0) {
                        //加一个判断看看列表中有没有有效的数据，如果没有，那么就加一个再去查系统库的选项
                        boolean ifHave = false;
                        for (int i = 0; i < callLogEntityList.size(); i++) {
                            if ("k0".equals(callLogEntityList.get(i).getType()) || "k1".equals(callLogEntityList.get(i).getType())) {
                                ifHave = true;
                                break;
                            }
                        }
                        // The button is only made visible here. When some entry has a matching
                        // type, its visibility is left as it was.
                        if (!ifHave) {
                            btnChange.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // An empty result falls back to the direct phone lookup, whose outcome
                        // arrives as GET_CUSTOMER_INFO.
                        getTelPhoneDetail();
                    }
                    break;
                case GET_RECORD:
                    showSelectRecord();
                    break;
                case GET_CUSTOMER_INFO:
                    // obj is null when the lookup threw, and gotoCallDetail reports that the same
                    // way as a lookup that found nothing.
                    CustomerInfo info= (CustomerInfo) msg.obj;
                    gotoCallDetail(info);
                    break;
            }
        }
    };

    /**
     * Runs the lookup off the main thread. An empty phoneNum sends no message, so nothing is
     * shown. A thrown exception is reported like a lookup that found nothing.
     */
    private void getTelPhoneDetail() {
        new Thread(){
            @Override
            public void run() {
                if (!TextUtils.isEmpty(phoneNum)) {
                    try {
                        CustomerInfo info = PhoneData.getTelPhoneDetail(phoneNum);
                        handler.obtainMessage(GET_CUSTOMER_INFO, info).sendToTarget();
                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.obtainMessage(GET_CUSTOMER_INFO).sendToTarget();
                    }
                }
            }
        }.start();
    }

    /**
     * Flags "8", "3" and "7" each open a screen in a new task and close this one. Null info or any
     * other flag only shows a toast, and this screen stays open.
     */
    private void gotoCallDetail(CustomerInfo info) {
        if (info != null) {
            String flag = info.getFlag();
            if (flag.equals("8")) {
                // For this flag the guest category becomes tourStatus, and the isMySelf and
                // publicGuest flags are set.
                Intent intent = new Intent(mContext, TouristDetailActivity.class);
                intent.putExtra("houguestid", info.getGuestId());
                intent.putExtra("tourStatus", info.getGuestCategory());
                intent.putExtra("isMySelf", true);
                intent.putExtra("publicGuest", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                finish();
            } else if (flag.equals("3")) { //查到的是同事
                Intent intent = new Intent(mContext, ColleaguesCallRecordActivity.class);
                intent.putExtra("houguestid", info.getUserId());
                intent.putExtra("houseOwerName", info.getUsername());
                intent.putExtra("phoneNumber", phoneNum);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                finish();
            } else if (flag.equals("7")) {
                // For this flag tourStatus is always "2".
                Intent intent = new Intent(mContext, TouristDetailActivity.class);
                intent.putExtra("houguestid", info.getGuestId());
                intent.putExtra("tourStatus","2");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                finish();
            } else {
                showToast("没有查到该号码的相关信息");
            }
        } else {
            showToast("没有查到该号码的相关信息");
        }
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calllogcontract);
        ButterKnife.bind(this);
        // initView runs before initData so the adapter exists before INIT_DATA calls
        // notifyDataSetChanged.
        initView();
        phoneNum=getIntent().getStringExtra("phoneNum");
        // Without a number no query runs, and the list stays empty with no fallback lookup.
        if (StringUtils.isNotEmpty(phoneNum)){
            phoneNum= CallUtils.getTruePhoneNumber(phoneNum);
            initData();
        }
    }

    private void initData() {
        UserData.getInstance().getRelaHouseAndGuest(phoneNum, new WebCallback<List<CallLogEntity>>() {
            @Override
            public void onSuccess(List<CallLogEntity> data) {
                callLogEntityList.clear();
                for (int i = 0; i < data.size(); i++) {
                    // Each entry's floor type name is derived from its floor type id before the
                    // entry is shown.
                    data.get(i).setFloortypeName(MyUtils.getBuildTypeById(data.get(i).getFloortypeId()));
                    if ("1".equals(data.get(i).getIfSealed())) {
                        if (PermitUtils.checkPermit("20108")) {
                            //封盘的数据需有权限才添加
                            callLogEntityList.add(data.get(i));
                        }

                    } else {
                        callLogEntityList.add(data.get(i));
                    }
                }
                // The refresh is posted to the handler rather than done here, so the adapter and
                // views are updated on the handler's thread.
                handler.obtainMessage(INIT_DATA).sendToTarget();
            }

            @Override
            public void onFail(String message) {
                // The dialog's button carries its AlertDialog as the view tag. Pressing it
                // dismisses the dialog and closes this screen.
                HintUtils.showDialog(mContext, message, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog dialog1 = (AlertDialog) view.getTag();
                        dialog1.dismiss();
                        finish();
                    }
                });
            }
        });
    }
    private void initView() {
        contractAdapter=new CallLogContractAdapter(mContext,callLogEntityList);
        listView.setAdapter(contractAdapter);
        listView.setOnItemClickListener(this);
    }

    @OnClick({R.id.btnBack, R.id.btnChange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnChange:
                //获取录音记录供选择
                getUserHouseRecord();
                break;
        }
    }

    private void getUserHouseRecord() {
        new Thread(){
            @Override
            public void run() {
                super.run();
                // Recordings are fetched for the first entry's id with type "2"; the blocking call
                // runs on this new thread.
                recordBeanList = DividData.getInstance().getUserHouseCallRecode(callLogEntityList.get(0).getHouguestId(), "2");
                handler.obtainMessage(GET_RECORD).sendToTarget();
            }
        }.start();
    }

    private CustomPopWindow customPopWindow;
    private void showSelectRecord() {
        // The popup is 9/10 of the screen width, so 972 px on a 1080 px screen, centered over the
        // window.
        customPopWindow=new CustomPopWindow.PopupWindowBuilder(mContext).setView(R.layout.popup_select_record)
                .size(ScreenUtils.getScreenWidth()*9/10, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create().showAtLocation(getWindow().getDecorView(), Gravity.CENTER,0,0);
        ListView listView= (ListView) customPopWindow.find(R.id.listView);
        RTextView btnOk= (RTextView) customPopWindow.find(R.id.btnOk);
        RecordAdapter recordAdapter=new RecordAdapter(mContext,recordBeanList);
        listView.setAdapter(recordAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are offset by one from recordBeanList, so the row at position 1 is index 0.
                // Tapping a checked row does nothing. Otherwise every item is unchecked and only
                // the tapped one is checked, which keeps the choice single.
                if (!recordBeanList.get(position-1).isChecked()){
                    for (int i = 0; i <recordBeanList.size() ; i++) {
                        recordBeanList.get(i).setChecked(false);
                    }
                    recordBeanList.get(position-1).setChecked(true);
                    selectRecordBean=recordBeanList.get(position-1);
                    recordAdapter.notifyDataSetChanged();
                }
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the check, so pressing OK with nothing chosen shows the
                // toast and btnChange must be pressed again.
                customPopWindow.dismiss();
                if (selectRecordBean!=null){
                    jumpTourReg();
                }else {
                    showToast("请选择录音");
                }
            }
        });
    }

    /**
     * The house number and type come from the first list entry, the same entry whose recordings
     * were offered.
     */
    private void jumpTourReg() {
        Intent intent = new Intent(mContext, TourRegActivity.class);

        intent.putExtra("toReg",true);
        intent.putExtra("phoneNum",phoneNum);
        intent.putExtra("houseNo",callLogEntityList.get(0).getNo());
        intent.putExtra("houseType",callLogEntityList.get(0).getType());
        intent.putExtra("callRecordId",selectRecordBean.getCallId());
        intent.putExtra("callRecordAddress",selectRecordBean.getRecordaddress());
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions index callLogEntityList directly with no offset. Type "s" opens the house
        // screen and "r" the rental screen. Any other type opens the guest screen, with the type
        // passed as tourStatus.
        CallLogEntity info = callLogEntityList.get(position);
        Intent intent;
        if ("s".equals(info.getType())) {
            intent = new Intent(mContext, HouseDetailsActivity.class);
            intent.putExtra("HOUSEID", info.getHouguestId());
            intent.putExtra("listingid", info.getNo());
        } else if ("r".equals(info.getType())) {
            intent = new Intent(mContext, RentalDetailActivity.class);
            intent.putExtra("HOUSEID", info.getHouguestId());
            intent.putExtra("houseNo", info.getNo());
        } else {
            intent = new Intent(mContext, TouristDetailActivity.class);
            intent.putExtra("houguestid", info.getHouguestId());
            intent.putExtra("isMySelf", true);
            intent.putExtra("tourStatus", info.getType());
        }
        startActivity(intent);
    }
}
