/*
 * Lists VIP recharge types in a pull-to-refresh list and lets the user edit a row or add a new one
 * through a centered popup form. initData fetches the list through LoginApi, and each network
 * callback posts a message to mHandler, which applies the result: INIT_DATA replaces the adapter
 * rows, INIT_FAIL shows the error text, and INIT_SUCC, sent after a successful save, reloads the
 * list. Tapping a row or btnAdd opens showVipEditPopup with that entity or with null, and the
 * popup's OK button checks the price and submits the form.
 */
package com.torvetec.inside.activity.my.system.paysetting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseFragment;
import com.torvetec.inside.login.entity.LoginRes;
import com.torvetec.inside.login.entity.VipTypeEntity;
import com.torvetec.inside.myutils.CustomPopWindow;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.net.LoginApi;
import com.torvetec.inside.net.http.BaseResponse;
import com.torvetec.inside.net.http.CallBack;

import java.util.List;

public class VipSettingFragment extends BaseFragment implements OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private VipSettingAdapter vipSettingAdapter;

    private CustomPopWindow customPopWindow;

    /**
     * Message codes for mHandler: INIT_SUCC follows a successful save, INIT_DATA carries a loaded
     * list in obj and INIT_FAIL carries a server message string in obj.
     */
    private static final int INIT_SUCC = 1;
    private static final int INIT_FAIL = 0;
    private static final int INIT_DATA = 2;

    /**
     * Kept across view recreation so the layout is inflated only once per fragment instance, while
     * ButterKnife is rebound to it on every onCreateView because onDestroyView unbinds.
     */
    private View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_vip_manager, container, false);
        }
        unbinder = ButterKnife.bind(this, contentView);
        initView();
        initData();
        return contentView;
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(this);
        // Marks the layout as having no more data, so only pull-to-refresh through onRefresh
        // triggers a reload.
        refreshLayout.finishLoadMoreWithNoMoreData();
        // Starts with null data; rows arrive later through setNewData in the INIT_DATA case.
        vipSettingAdapter = new VipSettingAdapter(R.layout.item_vip_setting, null);
        vipSettingAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
        recyclerView.setAdapter(vipSettingAdapter);
    }

    private void initData() {
        // The callback casts a successful response to VipTypeListRes and hands its data list to
        // mHandler rather than touching the views directly.
        LoginApi.getInstance().getVipTypeList("", new CallBack() {
            @Override
            public void onComplete(BaseResponse response) {
                if (response.isSuccess()) {
                    LoginRes.VipTypeListRes vipTypeListRes = (LoginRes.VipTypeListRes) response;
                    mHandler.obtainMessage(INIT_DATA, vipTypeListRes.data).sendToTarget();
                } else {
                    mHandler.obtainMessage(INIT_FAIL, response.getMsg()).sendToTarget();
                }
            }
        });
    }

    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * constructs the fragment, which is where the view updates below are applied.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // unbind in onDestroyView sets refreshLayout to null, so messages arriving after the
            // view is gone are dropped instead of touching cleared views.
            if (refreshLayout == null) {
                return;
            }
            switch (msg.what) {
                case INIT_SUCC:
                    // A save does not change any rows locally; the list is fetched again so it
                    // reflects the server, and that fetch ends in an INIT_DATA or INIT_FAIL
                    // message.
                    initData();
                    HintUtils.showToast(mContext, "设置成功");
                    break;
                case INIT_FAIL:
                    refreshLayout.finishRefresh();
                    // obj is the response's message string, as posted by initData or by the save
                    // callback.
                    HintUtils.showToast(mContext, (String) msg.obj);
                    break;
                case INIT_DATA:
                    refreshLayout.finishRefresh();
                    List<VipTypeEntity> vipTypeListRes = (List<VipTypeEntity>) msg.obj;
                    // The data is replaced as a whole, so each reload replaces the rows instead
                    // of appending to them.
                    vipSettingAdapter.setNewData(vipTypeListRes);
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, which is what makes the refreshLayout null check in mHandler
        // take effect.
        unbinder.unbind();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        initData();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data list, so it refers to the rows shown at the
        // moment of the tap.
        VipTypeEntity vipTypeEntity = vipSettingAdapter.getData().get(position);
        showVipEditPopup(vipTypeEntity);
    }

    /**
     * Set each time a popup opens and read by that popup's OK listener; opening another popup
     * replaces them.
     */
    private EditText etTitle, etTime, etMoney, etCallMoney, etReMark;
    private CheckBox checkBox;

    /**
     * With a null entity the fields stay empty and the save is sent with an empty rechargeId; with
     * an entity the form is prefilled from it and its rechargeId is sent.
     */
    private void showVipEditPopup(final VipTypeEntity vipTypeEntity) {
        // Width is nine tenths of the screen, e.g. 1080 * 9 / 10 = 972 px, and the popup is
        // centered over the activity's decor view.
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(R.layout.view_edit_vip)
                .size(ScreenUtils.getScreenWidth() * 9 / 10, WindowManager.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        etTitle = (EditText) customPopWindow.find(R.id.etTitle);
        etTime = (EditText) customPopWindow.find(R.id.etTime);
        etMoney = (EditText) customPopWindow.find(R.id.etMoney);
        etCallMoney = (EditText) customPopWindow.find(R.id.etCallMoney);
        etReMark = (EditText) customPopWindow.find(R.id.etReMark);
        checkBox = (CheckBox) customPopWindow.find(R.id.checkBox);
        if (vipTypeEntity != null) {
            etTitle.setText(vipTypeEntity.getRechargeType());
            etTime.setText(vipTypeEntity.getRechargeDay());
            etMoney.setText(vipTypeEntity.getRechargeMoney());
            etCallMoney.setText(vipTypeEntity.getGivePhonefee());
            etReMark.setText(vipTypeEntity.getRemark());
            // State "1" means checked; any other value, including null, leaves the box unchecked.
            checkBox.setChecked("1".equals(vipTypeEntity.getState()));
        }
        customPopWindow.find(R.id.btnClose)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customPopWindow.dismiss();
                    }
                });
        customPopWindow.find(R.id.btnOk)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String vipName = etTitle.getText().toString();
                        String price = etMoney.getText().toString();
                        String phoneFee = etCallMoney.getText().toString();
                        String days = etTime.getText().toString();
                        String remark = etReMark.getText().toString();
                        String state = checkBox.isChecked() ? "1" : "0";

                        //小数位校验
                        if (price.contains(".")) {
                            int i = price.indexOf(".");
                            int j = price.length() - i - 1;
                            if (StringUtils.isNotEmpty(price) && j > 2) {
                                HintUtils.showToast(mContext, "最多支持2位小数");
                                return;
                            }
                        }
                        // Dismissed before the empty-price check, so a form with no price closes
                        // without sending anything.
                        customPopWindow.dismiss();

                        if (StringUtils.isNotEmpty(price)) {
                            String rechargeId = "";
                            if (vipTypeEntity != null) {
                                rechargeId = vipTypeEntity.getRechargeId();
                            }
                            // The current row count is passed as the id argument, e.g. 4 while the
                            // list shows four types.
                            int id = vipSettingAdapter.getData().size();
                            LoginApi.getInstance().changeVipAmount(rechargeId, vipName, days, price, phoneFee, remark, state, id, new CallBack() {
                                @Override
                                public void onComplete(BaseResponse response) {
                                    if (response.isSuccess()) {
                                        // A successful save carries no data back; INIT_SUCC makes
                                        // the handler reload the list instead.
                                        mHandler.sendEmptyMessage(INIT_SUCC);
                                    } else {
                                        mHandler.obtainMessage(INIT_FAIL, response.getMsg()).sendToTarget();
                                    }
                                }
                            });
                        }
                    }
                });
    }

    @OnClick(R.id.btnAdd)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAdd:
                // null opens an empty form for a new type.
                showVipEditPopup(null);
                break;
        }
    }

    /**
     * Binds each VipTypeEntity to item_vip_setting, showing the title, the amount with a yuan
     * suffix, the days with a day suffix and the remark.
     */
    public class VipSettingAdapter extends BaseQuickAdapter<VipTypeEntity, BaseViewHolder> {

        public VipSettingAdapter(int layoutResId, @Nullable List<VipTypeEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VipTypeEntity item) {
            helper.setText(R.id.tvTitle, item.getRechargeType());

            helper.setText(R.id.tvMoney, item.getRechargeMoney() + "元");
            helper.setText(R.id.tvTime, item.getRechargeDay() + "天");
            helper.setText(R.id.tvMark, item.getRemark());

            // Both the checkbox label and its checked state come from state "1"; the label
            // switches between the enabled and the disabled text.
            helper.setText(R.id.checkBox, "1".equals(item.getState()) ? "已启用" : "未启用");
            helper.setChecked(R.id.checkBox, "1".equals(item.getState()));
        }
    }
}
