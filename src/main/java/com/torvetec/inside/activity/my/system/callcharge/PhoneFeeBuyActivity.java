/*
 * Drives a two-step phone-credit top-up screen: it loads the price list and the agreement text,
 * lets the user pick one amount, then creates an order and switches to a payment panel. Network
 * callbacks never touch views directly; each posts a message to mHandler, which updates the UI.
 * The order step is two chained calls: getVipOrderNo, then orderPayPhoneFee, which stores
 * orderEntity. btnPay turns orderEntity into a PayReq, and the OrderResult event posted through
 * EventBus closes the screen. phoneFeeEntity and orderEntity are shared between the click
 * handlers, the callbacks and the back guards.
 */
package com.torvetec.inside.activity.my.system.callcharge;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.my.vip.entity.OrderEntity;
import com.torvetec.inside.activity.my.vip.entity.OrderResult;
import com.torvetec.inside.adapter.PhoneFeeBuyAdapter;
import com.torvetec.inside.base.BaseFragmentActivity;
import com.torvetec.inside.login.entity.LoginRes;
import com.torvetec.inside.login.entity.PhoneFeeEntity;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.CustomPopWindow;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.net.LoginApi;
import com.torvetec.inside.net.http.BaseResponse;
import com.torvetec.inside.net.http.CallBack;
import com.torvetec.inside.utils.ConnectUrl;
import com.torvetec.inside.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description : 话费充值
 */
public class PhoneFeeBuyActivity extends BaseFragmentActivity {

    /**
     * Message codes for mHandler: INIT_DATA renders the list, INIT_FAIL shows message.obj as a
     * toast, and INIT_SUCC switches to the payment panel.
     */
    private static final int INIT_DATA = 1;
    private static final int INIT_FAIL = 0;
    private static final int INIT_SUCC = 2;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvOrderInfo)
    TextView tvOrderInfo;
    @BindView(R.id.tvOrderAmount)
    TextView tvOrderAmount;

    @BindView(R.id.listView)
    XListView listView;

    @BindView(R.id.viewOrder)
    ConstraintLayout viewOrder;
    @BindView(R.id.viewPay)
    ConstraintLayout viewPay;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    private List<PhoneFeeEntity> phoneFeeEntityList = new ArrayList<>();

    /**
     * The selected price entry, which is null until the list loads with at least one entry;
     * getPhoneFeeOrderNo refuses to proceed while it is null.
     */
    private PhoneFeeEntity phoneFeeEntity;//选择的话费

    /**
     * Agreement text from getVipProtocol; if it stays null or empty, the popup keeps its layout's
     * own title text.
     */
    private String protocol;

    private PhoneFeeBuyAdapter phoneFeeBuyAdapter;

    /**
     * Set only after orderPayPhoneFee succeeds, so non-null means an order exists; btnBack and
     * onKeyDown both check it.
     */
    private OrderEntity orderEntity;

    private CustomPopWindow customPopWindow;

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onRevOrderPay(OrderResult result) {
        finish();
        if (result.getErrCode() == 0) {
            ConnectUrl.isVip = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_fee_buy);
        ButterKnife.bind(this);
        // Registration is paired with the unregister call in onDestroy, so onRevOrderPay can
        // receive events only while the activity lives.
        EventBus.getDefault().register(this);
        initData();
    }

    private void initData() {
        // The two requests run independently, and each success sends its own INIT_DATA, so
        // initView can run twice and rebuild the adapter each time.
        LoginApi.getInstance().getPhoneFeeList("1", new CallBack() {
            @Override
            public void onComplete(BaseResponse response) {
                if (response.isSuccess()) {
                    LoginRes.PhoneFeeListRes listRes = (LoginRes.PhoneFeeListRes) response;
                    phoneFeeEntityList.clear();
                    phoneFeeEntityList.addAll(listRes.data);
                    // Preselects the first entry so an order can be placed without tapping; an
                    // empty list leaves phoneFeeEntity null.
                    if (phoneFeeEntityList.size() > 0) {
                        phoneFeeEntity = phoneFeeEntityList.get(0);
                        phoneFeeEntity.setChecked(true);
                    }
                    mHandler.sendEmptyMessage(INIT_DATA);
                } else {
                    mHandler.obtainMessage(INIT_FAIL, response.getMsg()).sendToTarget();
                }
            }
        });
        LoginApi.getInstance().getVipProtocol(new CallBack() {
            @Override
            public void onComplete(BaseResponse response) {
                if (response.isSuccess()) {
                    protocol = (String) response.getData();
                    mHandler.sendEmptyMessage(INIT_DATA);
                } else {
                    mHandler.obtainMessage(INIT_FAIL, response.getMsg()).sendToTarget();
                }
            }
        });
    }

    /**
     * A no-argument Handler binds to the looper of the thread creating the activity, so view
     * updates run there whatever thread the callbacks arrive on.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Runs for every message, which clears the loading indicator started by
            // getPhoneFeeOrderNo on both success and failure.
            hideLoading();
            switch (message.what) {
                case INIT_FAIL:
                    HintUtils.showToast(mContext, (String) message.obj);
                    break;
                case INIT_DATA:
                    listView.stopRefresh();
                    initView();
                    break;
                case INIT_SUCC:
                    viewOrder.setVisibility(View.GONE);
                    viewPay.setVisibility(View.VISIBLE);
                    tvTitle.setText("支付页面");
                    // Both labels read the currently selected entry; for example, a money value of
                    // 50 gives "50元话费" and "50元".
                    tvOrderInfo.setText(phoneFeeEntity.getPhonefeeMoney() + "元话费");
                    tvOrderAmount.setText(phoneFeeEntity.getPhonefeeMoney() + "元");
                    break;
            }
        }
    };

    private void initView() {

        phoneFeeBuyAdapter = new PhoneFeeBuyAdapter(mContext, phoneFeeEntityList);
        listView.setAdapter(phoneFeeBuyAdapter);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Adjusts position by one before indexing phoneFeeEntityList, so position 1
                // selects index 0.
                phoneFeeEntity = phoneFeeEntityList.get(position - 1);
                // Keeps exactly one entry checked, namely the clicked one, before the adapter
                // redraws.
                for (int i = 0; i < phoneFeeEntityList.size(); i++) {
                    phoneFeeEntityList.get(i).setChecked(i == (position - 1));
                }
                phoneFeeBuyAdapter.notifyDataSetChanged();
            }
        });

    }

    private void getPhoneFeeOrderNo() {
        // With nothing selected, no loading indicator starts and only a toast is shown.
        if (phoneFeeEntity != null) {
            showLoading();
            LoginApi.getInstance().getVipOrderNo(new CallBack() {
                @Override
                public void onComplete(BaseResponse response) {
                    if (response.isSuccess()) {
                        LoginRes.OrderNoRes orderNoRes = (LoginRes.OrderNoRes) response;
                        // The order number from the first call is passed straight into the second
                        // call; a failure in either step ends as an INIT_FAIL toast.
                        orderPayPhoneFee(orderNoRes.data.getOrderNo());
                    } else {
                        mHandler.obtainMessage(INIT_FAIL, response.getMsg()).sendToTarget();
                    }
                }
            });
        } else {
            HintUtils.showToast(mContext, "请先选择充值金额");
        }
    }

    private void orderPayPhoneFee(String orderNo) {
        // Sends the selected entry's id, which is read when this call starts, after the order
        // number has arrived.
        LoginApi.getInstance().orderPayPhoneFee(orderNo, phoneFeeEntity.getPhonefeeId(), new CallBack() {
            @Override
            public void onComplete(BaseResponse response) {
                if (response.isSuccess()) {
                    LoginRes.OrderRes OrderRes = (LoginRes.OrderRes) response;
                    orderEntity = OrderRes.getData();
                    mHandler.sendEmptyMessage(INIT_SUCC);
                } else {
                    mHandler.obtainMessage(INIT_FAIL, response.getMsg()).sendToTarget();
                }
            }
        });
    }

    @OnClick({R.id.btnBack, R.id.btnOk, R.id.btnPay,R.id.tv_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                if (orderEntity != null) {
                    // With an unpaid order, leaving needs confirmation: the confirm button
                    // dismisses the dialog it carries as its tag, then finishes the activity.
                    HintUtils.showDialog(this, "确定", "取消", "温馨提示", "订单尚未支付，是否确认离开此页面？", "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((android.app.AlertDialog) v.getTag()).dismiss();
                            finish();
                        }
                    }, null, false, null);
                } else {
                    finish();
                }
                break;
            case R.id.btnOk:
                // An order is requested only after the agreement checkbox is ticked.
                if (checkbox.isChecked()) {
                    getPhoneFeeOrderNo();
                } else {
                    HintUtils.showToast(mContext, "请先阅读充值协议并勾选“同意”");
                }
                break;
            case R.id.btnPay:
                // Does nothing until an order exists; otherwise it copies each signed field of the
                // order into a PayReq and sends it through the app-wide API, and the result
                // returns as an OrderResult event.
                if (orderEntity != null) {
                    PayReq req = new PayReq();
                    req.appId = orderEntity.getAppId();
                    req.partnerId = orderEntity.getPartnerId();
                    req.prepayId = orderEntity.getPrepayId();
                    req.packageValue = orderEntity.getPackageValue();
                    req.nonceStr = orderEntity.getNonceStr();
                    req.timeStamp = orderEntity.getTimeStamp();
                    req.sign = orderEntity.getSign();
                    DemoApplication.api.sendReq(req);
                }
                break;
            case R.id.tv_protocol:
                showProtocol();
                break;
        }
    }

    private void showProtocol() {
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(R.layout.view_vip_protocol)
                .size(ScreenUtils.getScreenWidth()*4/5, WindowManager.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        // This local variable shadows the tvTitle field, so the popup's own title view receives
        // the agreement text.
        TextView tvTitle = (TextView) customPopWindow.find(R.id.tvTitle);
        if (StringUtils.isNotEmpty(protocol)) {
            tvTitle.setText(protocol);
        }
        customPopWindow.find(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dismiss();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While an order exists, the back key skips super.onKeyDown, so the activity's default
            // back handling in this method does not run; btnBack stays the only way out, and it
            // asks for confirmation.
            if (orderEntity != null) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
