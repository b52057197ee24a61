/*
 * Runs the VIP purchase flow. It loads the purchasable VIP types and the agreement text, lets the
 * user pick one type, creates an order on the server once the agreement box is ticked, and then
 * launches a payment request for that order. The network callbacks do not touch views; they post a
 * message code to mHandler, which updates the screen. The selected type and the created order are
 * shared state: the order's presence switches the page to payment mode, guards leaving and
 * supplies the payment fields. The payment outcome arrives as an EventBus OrderResult event, which
 * closes the page.
 */
package com.torvetec.inside.activity.my.vip;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.torvetec.inside.adapter.VipBuyAdapter;
import com.torvetec.inside.base.BaseFragmentActivity;
import com.torvetec.inside.login.entity.LoginRes;
import com.torvetec.inside.login.entity.VipTypeEntity;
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

public class VipBuyActivity extends BaseFragmentActivity {
    /**
     * Message codes for mHandler. INIT_FAIL carries the server message to toast, INIT_DATA
     * rebuilds the list, and INIT_SUCC switches to the payment view.
     */
    private static final int INIT_FAIL = 0;
    private static final int INIT_DATA = 1;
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

    /**
     * Agreement text from the server. It stays null until that request succeeds, and until then
     * the popup keeps its layout text.
     */
    private String protocol;
    private List<VipTypeEntity> vipTypeEntityList = new ArrayList<>();
    private VipBuyAdapter vipBuyAdapter;
    /**
     * The currently chosen type. It defaults to the first entry of a non-empty list and must be
     * non-null before an order can be requested.
     */
    private VipTypeEntity vipTypeEntity;
    /**
     * Set once an order has been created. From then on the page is in payment mode, leaving
     * requires confirmation, and btnPay becomes active.
     */
    private OrderEntity orderEntity;
    private CustomPopWindow customPopWindow;

    /**
     * Receives the payment result. The page closes whatever the outcome, and only error code 0
     * marks the user as VIP in ConnectUrl.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onRevOrderPay(OrderResult baseResp) {
        finish();

        if (baseResp.getErrCode() == 0) {
            ConnectUrl.isVip = true;
        }
    }

    /**
     * Built with the default constructor while the activity is constructed, so it handles messages
     * on the main thread's looper, where views may be changed.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Hides the loading indicator for every message, including INIT_DATA after initData,
            // which never showed it.
            hideLoading();

            switch (msg.what) {
                case INIT_FAIL:
                    HintUtils.showToast(mContext, (String) msg.obj);
                    break;
                case INIT_DATA:
                    listView.stopRefresh();
                    initView();
                    break;

                case INIT_SUCC:
                    viewOrder.setVisibility(View.GONE);
                    viewPay.setVisibility(View.VISIBLE);
                    tvTitle.setText("支付页面");
                    tvOrderInfo.setText(vipTypeEntity.getRechargeType());
                    // Shows the chosen type's amount with a currency suffix, so a recharge money
                    // of 30 becomes "30元".
                    tvOrderAmount.setText(vipTypeEntity.getRechargeMoney() + "元");
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_buy);
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);

        initData();
    }

    private void initData() {
        // The type-list and agreement requests run side by side, and each posts INIT_DATA on
        // success. initView can therefore run twice and rebuild the adapter over the same list.
        LoginApi.getInstance().getVipTypeList("1", new CallBack() {
            @Override
            public void onComplete(BaseResponse response) {
                if (response.isSuccess())

                {
                    LoginRes.VipTypeListRes typeListRes = (LoginRes.VipTypeListRes) response;
                    // The list is cleared and refilled in place because the adapter is constructed
                    // from this same list instance.
                    vipTypeEntityList.clear();
                    vipTypeEntityList.addAll(typeListRes.data);
                    // The first entry starts selected, so btnOk works without a tap. An empty list
                    // leaves vipTypeEntity null.
                    if (vipTypeEntityList.size() > 0) {
                        vipTypeEntity = vipTypeEntityList.get(0);
                        vipTypeEntity.setChecked(true);
                    }
                    mHandler.sendEmptyMessage(INIT_DATA);
                } else {
                    mHandler.obtainMessage(INIT_FAIL, response.getMsg()).sendToTarget();
                }

            }
        });

        LoginApi.getInstance()

                .getVipProtocol(new CallBack() {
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

    private void initView() {
        vipBuyAdapter = new VipBuyAdapter(mContext, vipTypeEntityList);
        listView.setAdapter(vipBuyAdapter);
        // Both pull gestures are switched off, so the list serves only as a chooser.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions run one above data indices, so position 1 selects entry 0. Every
                // entry's checked flag is then rewritten, leaving exactly the chosen one checked.
                vipTypeEntity = vipTypeEntityList.get(position - 1);
                for (int i = 0; i < vipTypeEntityList.size(); i++) {
                    VipTypeEntity entity = vipTypeEntityList.get(i);
                    entity.setChecked(i == position - 1);
                }
                vipBuyAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * First ordering step: fetch a new order number, then pass it to orderPayVip. The loading
     * indicator stays up across both requests and is hidden by the INIT_SUCC or INIT_FAIL message.
     */
    private void getVipOrderNo() {
        if (vipTypeEntity != null) {
            showLoading();
            LoginApi.getInstance().getVipOrderNo(new CallBack() {
                @Override
                public void onComplete(BaseResponse response) {
                    if (response.isSuccess())

                    {
                        LoginRes.OrderNoRes res = (LoginRes.OrderNoRes) response;
                        String orderNo = res.data.getOrderNo();
                        orderPayVip(orderNo);
                    } else {
                        mHandler.obtainMessage(INIT_FAIL, response.getMsg()).sendToTarget();
                    }

                }
            });
        } else {
            HintUtils.showToast(mContext, "请先选择充值类型");
        }

    }

    private void orderPayVip(String orderNo) {
        // Creates the order for the selected type's recharge id. Its result holds the fields that
        // btnPay copies into the payment request.
        LoginApi.getInstance().orderPayVip(orderNo, vipTypeEntity.getRechargeId(), new CallBack() {
            @Override
            public void onComplete(BaseResponse response) {
                if (response.isSuccess())

                {
                    LoginRes.OrderRes orderRes = (LoginRes.OrderRes) response;
                    orderEntity = orderRes.getData();
                    mHandler.sendEmptyMessage(INIT_SUCC);
                } else {
                    mHandler.obtainMessage(INIT_FAIL, response.getMsg()).sendToTarget();
                }

            }
        });
    }

    @OnClick({R.id.btnBack, R.id.btnOk, R.id.btnPay, R.id.tv_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                // Once an order exists, leaving needs confirmation through the dialog. Before
                // that, back closes the page at once.
                if (orderEntity != null) {
                    HintUtils.showDialog(this, "确定", "取消", "温馨提示", "订单尚未支付，是否确认离开此页面？", "", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    AlertDialog alert = (AlertDialog) view.getTag();
                                    alert.dismiss();
                                    finish();
                                }
                            }, null,
                            false, null);
                } else {
                    finish();
                }

                break;

            case R.id.btnOk:
                // The agreement checkbox must be ticked before any order request is sent.
                if (checkbox.isChecked()) {
                    getVipOrderNo();
                } else {
                    HintUtils.showToast(mContext, "请先阅读充值协议并勾选“同意”");
                }
                break;

            case R.id.btnPay:
                if (orderEntity != null) {
                    // Each payment field, including the signature, is copied unchanged from the
                    // server's order. The request goes out through the shared api object in
                    // DemoApplication, and the result comes back later as an OrderResult event.
                    PayReq payRequest = new PayReq();
                    payRequest.appId = orderEntity.getAppId();
                    payRequest.partnerId = orderEntity.getPartnerId();
                    payRequest.prepayId = orderEntity.getPrepayId();
                    payRequest.packageValue = orderEntity.getPackageValue();
                    payRequest.nonceStr = orderEntity.getNonceStr();
                    payRequest.timeStamp = orderEntity.getTimeStamp();
                    payRequest.sign = orderEntity.getSign();

                    DemoApplication.api.sendReq(payRequest);
                }

                break;

            case R.id.tv_protocol:
                showProtocol();
                break;

            default:
                break;
        }
    }

    private void showProtocol() {
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(R.layout.view_vip_protocol)
                .size(ScreenUtils.getScreenWidth() * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        TextView tvTitle = (TextView) customPopWindow.find(R.id.tvTitle);
        if (StringUtils.isNotEmpty(protocol)) {
            tvTitle.setText(protocol);
        }

        // Each call builds a new popup and replaces customPopWindow, so the close button dismisses
        // that latest one.
        customPopWindow.find(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dismiss();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With an order pending, the back key is not passed to super, so the default back handling
        // does not close the page. The on-screen back button and its dialog remain the way out.
        if (keyCode == KeyEvent.KEYCODE_BACK && orderEntity != null) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate, so the bus stops delivering OrderResult
        // events to a destroyed page.
        EventBus.getDefault().unregister(this);
    }
}
