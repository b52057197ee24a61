/*
 * Shows one admin approval request of the situation kind and lets a reviewer pass or reject it
 * with a required note. onCreate reads the request bean and a JSON description from the intent.
 * When both are present, a worker thread loads a dictionary and posts GET_ZD, and the handler then
 * fills the views on the main thread, so initView and getZdValueById depend on that load finishing
 * first. Pass and reject both go through verifyLc, whose request answers the same handler with
 * VERIFY_RESULT; the screen then closes.
 */
package com.torvetec.inside.activity.adminserver.details;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.JbpmData;
import com.torvetec.inside.data.ZdData;
import com.torvetec.inside.entity.AdminApplyBean;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.ZiDianEntity;
import com.torvetec.inside.myutils.DateUtils;
import com.torvetec.inside.myutils.StringUtils;

public class SituationDetailActivity extends BaseActivity {

    @BindView(R.id.etReason)
    EditText etReason;

    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvLcType)
    TextView tvLcType;
    @BindView(R.id.tvDateTime)
    TextView tvDateTime;
    @BindView(R.id.tvHtType)
    TextView tvHtType;
    @BindView(R.id.tvHtNo)
    TextView tvHtNo;
    @BindView(R.id.tvQkType)
    TextView tvQkType;
    @BindView(R.id.tvJiaZk)
    TextView tvJiaZk;
    @BindView(R.id.tvYiZk)
    TextView tvYiZk;
    @BindView(R.id.tvSituation)
    TextView tvSituation;
    @BindView(R.id.llZk)
    LinearLayout llZk;

    private AdminApplyBean adminApplyBean;
    private JSONObject jsonObject;
    /**
     * Contract-type dictionary loaded on a worker thread in initData; it stays null until GET_ZD
     * is handled.
     */
    private ZiDianEntity ziDianEntity;

    /**
     * Message codes shared by the background work and the handler; each must stay distinct.
     */
    private static final int VERIFY_RESULT = 1;
    private static final int GET_ZD = 2;

    /**
     * Labels for the numeric situtype from the JSON, which is 1-based: the value 1 maps to the
     * first entry.
     */
    private String[] situTypes = {"待办", "中介费减免", "公关费用", "其他"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lc_info_situation);
        ButterKnife.bind(this);

        adminApplyBean = (AdminApplyBean) getIntent().getSerializableExtra("adminApplyBean");
        // The reason extra is a JSON string, and only its JoinInStoreDescription object is kept;
        // initView reads every detail field from it.
        jsonObject = JSONObject.parseObject(getIntent().getStringExtra("reason")).getJSONObject("JoinInStoreDescription");
        if (adminApplyBean != null && jsonObject != null){
            initData();
        } else if (adminApplyBean == null || !adminApplyBean.isReview()) {
            findViewById(R.id.llVerify).setVisibility(View.GONE);
        }
    }

    private void initData(){
        new Thread(){
            @Override
            public void run() {
                super.run();
                // The lookup runs off the main thread, and the message hands control back to the
                // UI thread before any view is touched.
                ziDianEntity = ZdData.getInstance().getZiDian("22A80072F289487BE0530100007FE094");
                handler.obtainMessage(GET_ZD).sendToTarget();
            }
        }.start();
    }

    private void initView(){
        tvUserName.setText(adminApplyBean.getUserName()+" - "+adminApplyBean.getDeptname());
        tvLcType.setText(adminApplyBean.getApplicationcategoryId()+" - "+adminApplyBean.getTitle());
        // Prefers the preformatted time string and falls back to formatting the raw apply time.
        if (StringUtils.isNotEmpty(adminApplyBean.getApplyTimeStr())){
            tvDateTime.setText(adminApplyBean.getApplyTimeStr());
        }else {
            tvDateTime.setText(DateUtils.transferLcDate(adminApplyBean.getApplyTime()));
        }

        String htType = jsonObject.getString("contracttype");
        String htNo = jsonObject.getString("contractno");
        String situType = jsonObject.getString("situtype");
        String jzk = jsonObject.getString("partyDiscComm");
        String yzk = jsonObject.getString("yDiscComm");
        String qkms = jsonObject.getString("situdesc");

        // The contract type arrives as a dictionary id and is shown as its looked-up label.
        tvHtType.setText(getZdValueById(htType));
        tvHtNo.setText(htNo);
        // Both party amounts are shown with a currency suffix only when the first amount is
        // present; otherwise the whole amount row is hidden.
        if (StringUtils.isNotEmpty(jzk)){
            tvJiaZk.setText(jzk+"元");
            tvYiZk.setText(yzk+"元");
            llZk.setVisibility(View.VISIBLE);
        }else {
            llZk.setVisibility(View.GONE);
        }
        // For example, "3" gives index 2, the third label. A non-numeric situtype throws
        // NumberFormatException, which is caught, so the type label keeps its layout text.
        try {
            int index = Integer.parseInt(situType);
            String situTitle = situTypes[index-1];
            tvQkType.setText(situTitle);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        tvSituation.setText(qkms);

        // Reviewers keep the pass and reject controls, while everyone else sees the details
        // read-only.
        if (!adminApplyBean.isReview()){
            findViewById(R.id.llVerify).setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btnBack, R.id.btnPass, R.id.btnNoPass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnPass:
                verifyLc(true);
                break;
            case R.id.btnNoPass:
                verifyLc(false);
                break;
        }
    }

    private void verifyLc(boolean isPass){
        // An empty note shows a toast and returns before the loading indicator or any request
        // starts.
        if (StringUtils.isEmpty(etReason.getText().toString())){
            showToast("请填写批注");
            return;
        }
        showLoading();
        // The outcome arrives later as a VERIFY_RESULT message carrying a ResultBean in msg.obj.
        JbpmData.getInstance().verifyLc(adminApplyBean, isPass, etReason.getText().toString(), handler, VERIFY_RESULT);
    }

    /**
     * Matches the id by position across two parallel lists. With ids ["a","b"] and values
     * ["X","Y"], id "b" returns "Y"; an unknown id returns an empty string.
     */
    private String getZdValueById(String id){
        for (int i=0;i<ziDianEntity.getIdList().size();i++){
            if (ziDianEntity.getIdList().get(i).equals(id)){
                return ziDianEntity.getValueList().get(i);
            }
        }
        return "";
    }

    /**
     * Created on the main thread while the activity is constructed, so messages from the worker
     * thread and the data layer are handled there. hideLoading runs for every message before the
     * switch.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            hideLoading();
            switch (msg.what) {
                case VERIFY_RESULT:
                    hideLoading();
                    ResultBean verifyResult = (ResultBean)msg.obj;
                    showToast(verifyResult.getMessage());
                    finish();
                    break;
                case GET_ZD:
                    initView();
                    break;
            }
        }

    };

}
