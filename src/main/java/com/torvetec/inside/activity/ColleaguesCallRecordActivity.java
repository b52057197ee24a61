/*
 * Shows the call records for the id passed as the "houguestid" extra, loading them through
 * RecordData.getPhoneRecordDetail into a pull-to-refresh list. Loads start from onCreate, onResume
 * and, through onRefresh, onRestart, and each successful callback replaces callDetail and builds a
 * new adapter in setData. Tapping a row opens a centered popup and dims the window. The popup's
 * close, chat and SMS buttons are routed to this activity's onClick, while its phone button gets a
 * CallPhoneListener bound to the tapped row. The handlers read callDetail, currentId and
 * phoneNumber, so a tapped row must come from a finished load.
 */
package com.torvetec.inside.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.message.MessageChatActivity;
import com.torvetec.inside.activity.message.SMSChatActivity;
import com.torvetec.inside.adapter.CallRecodAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.RecordData;
import com.torvetec.inside.entity.RecordEntity;
import com.torvetec.inside.entity.SellDetail;
import com.torvetec.inside.myutils.DeviceApi;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.phonecall.CallUtils;
import com.torvetec.inside.widget.RefreshLayout;
import com.torvetec.inside.widget.SupportPopupWindow;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 文 件 名: ColleaguesCallRecordActivity
 * 类名描述: 经纪人电话记录
 */
public class ColleaguesCallRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,AdapterView.OnItemClickListener,View.OnClickListener{

    private RelativeLayout mBack;
    private TextView mName;
    private RefreshLayout refreshLayout;
    private ListView mColleagCallList;//电话记录列表
    /**
     * Last list delivered by a successful load; showHouseStyle and CallPhoneListener index into it
     * by list position, so it has to match what the current adapter shows.
     */
    private List<RecordEntity> callDetail;
    private Context mContext;
    /**
     * Serves both as the id for loading records and as the user id handed to the chat screen.
     */
    private String currentId;//用户id
    private String houseOwerName;
    private CallRecodAdapter adapter;
    /**
     * Holds the most recently shown popup; onClick and CallPhoneListener dismiss it through this
     * field.
     */
    private PopupWindow popupWindow;
    /**
     * Taken from the launching intent rather than from a record, so SMS uses this one number
     * whichever row was tapped.
     */
    private String phoneNumber; //电话号码

    /**
     * The spinner is stopped on both paths, including failure, which passes null. On null the list
     * and title are left untouched, so after onRefresh has cleared the adapter a failed load
     * leaves the list empty.
     */
    private void setData(List<RecordEntity> callDetail) {
        //关闭刷新
        refreshLayout.setRefreshing(false);

        if (callDetail != null) {
            adapter = new CallRecodAdapter(mContext,callDetail);
            mName.setText(houseOwerName);
            mColleagCallList.setAdapter(adapter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_colleagues_call_record);
        initView();
        initData();
    }

    private void initView() {
        mContext = this;
        currentId = getIntent().getStringExtra("houguestid");
        houseOwerName = getIntent().getStringExtra("houseOwerName");
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        mBack = (RelativeLayout) findViewById(R.id.ui_colleagues_call_record_back);
        mName = (TextView) findViewById(R.id.ui_colleagues_call_record_title);
        refreshLayout = findViewById(R.id.ui_colleagues_call_record_swipe_refresh);
        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light,android.R.color.holo_green_light,
                android.R.color.holo_blue_bright,android.R.color.holo_orange_light);
        mColleagCallList = findViewById(R.id.ui_colleagues_call_record_listview);

        refreshLayout.setOnRefreshListener(this);
        mColleagCallList.setOnItemClickListener(this);

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        // The callback arrives later. Success overwrites callDetail before setData, and failure
        // stops the spinner and toasts the error text.
        RecordData.getPhoneRecordDetail(currentId,new WebCallback<List<RecordEntity>>() {

            @Override
            public void onFail(String error) {
                setData(null);
                showToast(error);
            }

            @Override
            public void onSuccess(List<RecordEntity> data) {
                callDetail = data;
                setData(callDetail);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
       // This runs on every return to the foreground, including right after onCreate's own
       // initData, so the first launch sends two requests.
       initData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs before onResume, so returning from another screen starts one load here
        // through onRefresh and another in onResume.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        onRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        showHouseStyle(view,position);
    }

    private void showHouseStyle(View view, int position) {
        View popup = LayoutInflater.from(this).inflate(R.layout.consulting_clients, null);
        RelativeLayout closePop = (RelativeLayout) popup.findViewById(R.id.user_img_close);
        RelativeLayout userImgChat = (RelativeLayout) popup.findViewById(R.id.user_img_chat);
        TextView userName = (TextView) popup.findViewById(R.id.tv_name);
        TextView tvLookNum = (TextView) popup.findViewById(R.id.tv_look_num);
        RelativeLayout feipinkeMsg = (RelativeLayout) popup.findViewById(R.id.user_img_message);
        LinearLayout feipinkePhone = (LinearLayout) popup.findViewById(R.id.user_img_phone);
        // INVISIBLE keeps the SMS button's space in the layout, so the other buttons stay in place
        // when it is hidden on devices other than the isDzDevice kind.
        if (!DeviceApi.isDzDevice){
            feipinkeMsg.setVisibility(View.INVISIBLE);
        }
        tvLookNum.setVisibility(View.GONE);
        popup.findViewById(R.id.tv_look).setVisibility(View.GONE);
        // The position is used directly as an index into callDetail, relying on the adapter having
        // been built from that same list.
        userName.setText(callDetail.get(position).getCallusername());

        closePop.setOnClickListener(this);
        // 聊天
        userImgChat.setOnClickListener(this);
        // 短信
        feipinkeMsg.setOnClickListener(this);
        // 拨打电话
        feipinkePhone.setOnClickListener( new CallPhoneListener(position));
        // A new popup is created for every tap and replaces the field, so later dismiss calls
        // reach only this one.
        popupWindow = new SupportPopupWindow(popup, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // Restores full opacity however the popup goes away, including the back key, which works
        // because the popup is focusable and has a background.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0F);
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(com.torvetec.inside.R.drawable.pouple_zx_bj));
        // With outside touches off, the popup stays until a button or the back key closes it.
        popupWindow.setOutsideTouchable(false);
        backgroundAlpha(0.7F);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }
    /**
     * 设置添加屏幕的背景透明度
     *
     */
    public void backgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window: 0.7 from showHouseStyle dims it, and 1.0
        // restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        // Clearing the adapter empties the list until setData installs a new adapter from the
        // callback.
        mColleagCallList.setAdapter(null);
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_img_close:// 关闭弹出窗口
                popupWindow.setOutsideTouchable(true);
                backgroundAlpha(1.0F);
                popupWindow.dismiss();
                break;
            case R.id.user_img_chat:
                // A blank id returns before dismissing, so the popup stays open behind the toast.
                if (StringUtils.isBlank(currentId)) {
                    showToast("用户id为空！");
                    return;
                }
                Intent intent = new Intent(mContext, MessageChatActivity.class);
                intent.putExtra("userid", currentId);
                intent.putExtra("message_type", "single");
                mContext.startActivity(intent);
                backgroundAlpha(1.0F);
                popupWindow.dismiss();
                break;
            case R.id.user_img_message:
                // Unlike chat, SMS dismisses first, so a blank number is reported with the popup
                // already closed.
                backgroundAlpha(1.0F);
                popupWindow.dismiss();
                if (StringUtils.isBlank(phoneNumber)) {
                    showToast("号码为空！");
                    return;
                }
                Intent sms = new Intent(this,SMSChatActivity.class);
                sms.putExtra("address", phoneNumber  );
                startActivity(sms);
                break;
        }
    }

    /**
     * Captures the tapped row's position when the popup is built, so the click reads that row from
     * callDetail.
     */
    private class CallPhoneListener implements View.OnClickListener {
        private int position;
        public CallPhoneListener(int possition) {
            this.position = possition;
        }

        @Override
        public void onClick(View v) {
            // A row with a blank phone number does nothing and leaves the popup open.
            if (StringUtils.isNotBlank(callDetail.get(position).getCalluserphone())) {
                SellDetail sellDetail = new SellDetail();
                sellDetail.setHousedetails(callDetail.get(position).getHousedetails());//房客信息
                sellDetail.setHouseId(currentId);
                sellDetail.setPhoneNumber(callDetail.get(position).getCalluserphone());//顾客的手机号
                sellDetail.setHomeownersName(callDetail.get(position).getCallusername());//顾客的名字
                sellDetail.setListingid(callDetail.get(position).getRecordno());
                sellDetail.setSysCallOut(false);
                // The record is copied into sellDetail with system call-out off, and
                // CallUtils.call receives only the number read back from it.
                CallUtils.call(mContext,sellDetail.getPhoneNumber());

                backgroundAlpha(1.0F);
                popupWindow.dismiss();
            }
        }
    }
}
