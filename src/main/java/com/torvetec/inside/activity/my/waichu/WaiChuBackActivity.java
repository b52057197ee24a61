/*
 * A dialog-style screen where the user reports the result of one outing, passed in the intent as
 * waiChuBean. The report holds typed or dictated feedback, optional label spinners, a result radio
 * group and, for some records, a focus rating. initViews picks which controls to show from the
 * outing type and house type, then starts background threads. These threads load the label lists,
 * the focus flag and the focus options, store each result in a field and send a message to
 * mHandler, which fills the spinners on the main thread and retries empty label lists. Submitting
 * checks the input, maps spinner positions to ids, waits for a location fix and then sends the
 * record on a new thread. mHandler shows the reply and, on status "1", returns result code 100 and
 * closes.
 */
package com.torvetec.inside.activity.my.waichu;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.onekeypublish.activity.PublishTaoWuActivity;
import com.torvetec.inside.base.BaseDialogActivity;
import com.torvetec.inside.data.WaiChuData;
import com.torvetec.inside.data.ZdData;
import com.torvetec.inside.entity.HouseLabelBean;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.WaiChuBean;
import com.torvetec.inside.entity.ZdBean;
import com.torvetec.inside.myutils.FlyVoice;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.utils.LocationUtils;

import java.util.ArrayList;
import java.util.List;

public class WaiChuBackActivity extends BaseDialogActivity implements View.OnClickListener {
    @BindView(R.id.close_rl)
    RelativeLayout closeRl;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edt_context)
    EditText edtContext;
    @BindView(R.id.sound_btn)
    TextView soundBtn;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.llFocus)
    LinearLayout llFocus;
    @BindView(R.id.sell_focus_spinner)
    Spinner sellFocusSpinner;
    @BindView(R.id.sell_attitude_spinner)
    Spinner sellAttitudeSpinner;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.sell_cause_spinner)
    Spinner sellCauseSpinner;
    @BindView(R.id.sell_job_spinner)
    Spinner sellJobSpinner;
    @BindView(R.id.llSpinner)
    LinearLayout llSpinner;

    private WaiChuBean waiChuBean;
    /**
     * Retry counters for the attitude, reason and job lists, one per list.
     */
    private int times1, times2, times3;
    private List<HouseLabelBean> attitudeList, reasonList, jobList;
    private List<ZdBean> focusList;
    private int checkedId;
    /**
     * The message codes shared by the worker threads and mHandler; each must be distinct because
     * handleMessage switches on them.
     */
    private final int GET_ATTITUDE = 1, GET_REASON = 2, GET_JOB = 3,
            BACK_RESULT = 4, CHECK_PUBLISH = 5, CHECK_FOCUS = 6, GET_ZD_FOCUS = 7;
    /**
     * Written by the initDatas thread. When true, the focus row is shown and submitData requires a
     * focus choice.
     */
    private boolean isFocus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.waichu_back_view);
        ButterKnife.bind(this);

        waiChuBean = (WaiChuBean) getIntent().getSerializableExtra("waichuBean");
        // The default answer, which getOutResult maps to "1".
        radioGroup.check(R.id.radio1);
        times1 = 0;
        times2 = 0;
        times3 = 0;
        initViews();
    }

    private void initViews() {
        FlyVoice.getInstance(mContext).bindEditText(edtContext);
        closeRl.setOnClickListener(this);
        soundBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);

        // "其他" hides the spinners and radio group and returns before any list loads, so the lists
        // stay null and isFocus stays false. Submitting still works because no spinner has an
        // adapter, so no position is above 0 and no list is indexed.
        if ("其他".equals(waiChuBean.getOuttype())) {
            tvTitle.setText("其他归来");
            edtContext.setHint("请填写工作结果");
            llSpinner.setVisibility(View.GONE);
            radioGroup.setVisibility(View.GONE);
            return;
        } else if ("自看".equals(waiChuBean.getOuttype())) {
            radioGroup.setVisibility(View.GONE);
        }
        // The label spinners are shown only for house type "s", but the lists are still loaded for
        // other types.
        if (!"s".equals(waiChuBean.getHouseType())) {
            llSpinner.setVisibility(View.GONE);
        }

        initDatas();
        getAttitudeList();
        getReasonList();
        getJobList();

    }


    /**
     * One thread runs both lookups in order, first the focus flag and then the focus options from
     * a fixed dictionary key, and sends a message after each.
     */
    private void initDatas() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                isFocus = WaiChuData.getInstance().getWaiChuDaiKanZiKanGuiLaiXinxi(waiChuBean.getOutdetailid());
                mHandler.obtainMessage(CHECK_FOCUS).sendToTarget();
                focusList = ZdData.getInstance().getZdMiniValue("63A6DB7F194E2DB4E0539C38BF3D1F05");
                mHandler.obtainMessage(GET_ZD_FOCUS).sendToTarget();
            }
        }.start();
    }


    private void getAttitudeList() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The field is set on the worker thread, and mHandler reads it only after the
                // message sent next.
                attitudeList = ZdData.getInstance().getHouseLablesByType("attitude_label");
                mHandler.obtainMessage(GET_ATTITUDE).sendToTarget();
            }
        }.start();
    }

    private void getReasonList() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                reasonList = ZdData.getInstance().getHouseLablesByType("reason_label");
                mHandler.obtainMessage(GET_REASON).sendToTarget();
            }
        }.start();
    }

    private void getJobList() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                jobList = ZdData.getInstance().getHouseLablesByType("job_lable");
                mHandler.obtainMessage(GET_JOB).sendToTarget();
            }
        }.start();
    }

    /**
     * Each spinner starts with the placeholder "请选择" at position 0, so position p maps to list
     * index p - 1; this offset is undone in submitData.
     */
    private void showFousSpinner() {
        ArrayList<String> optionsItems = new ArrayList<>();
        optionsItems.add("请选择");
        for (int i = 0; i < focusList.size(); i++) {
            optionsItems.add(focusList.get(i).getValuename());
        }
        ArrayAdapter arr_adapter = new ArrayAdapter(mContext, R.layout.textview_item, optionsItems);
        sellFocusSpinner.setAdapter(arr_adapter);
    }

    private void showAttitudeSpinner() {
        ArrayList<String> optionsItems = new ArrayList<>();
        optionsItems.add("请选择");
        for (int i = 0; i < attitudeList.size(); i++) {
            optionsItems.add(attitudeList.get(i).getLableValue());
        }
        ArrayAdapter arr_adapter = new ArrayAdapter(mContext, R.layout.textview_item, optionsItems);
        sellAttitudeSpinner.setAdapter(arr_adapter);
    }

    private void showReasonSpinner() {
        ArrayList<String> optionsItems = new ArrayList<>();
        optionsItems.add("请选择");
        for (int i = 0; i < reasonList.size(); i++) {
            optionsItems.add(reasonList.get(i).getLableValue());
        }
        ArrayAdapter arr_adapter = new ArrayAdapter(mContext, R.layout.textview_item, optionsItems);
        sellCauseSpinner.setAdapter(arr_adapter);
    }

    private void showJobSpinner() {
        ArrayList<String> optionsItems = new ArrayList<>();
        optionsItems.add("请选择");
        for (int i = 0; i < jobList.size(); i++) {
            optionsItems.add(jobList.get(i).getLableValue());
        }
        ArrayAdapter arr_adapter = new ArrayAdapter(mContext, R.layout.textview_item, optionsItems);
        sellJobSpinner.setAdapter(arr_adapter);
    }


    /**
     * Built with no Looper argument, so it uses the looper of the thread creating the activity,
     * the main thread, and handleMessage may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_ATTITUDE:
                    // An empty list reloads while the counter is at most 3. The counter starts at
                    // 0 and is raised at 0, 1, 2 and 3, so there are four retries and five loads
                    // at most, after which the spinner stays empty.
                    if (attitudeList.size() > 0) {
                        showAttitudeSpinner();
                    } else {
                        if (times1 <= 3) {
                            times1++;
                            getAttitudeList();
                        }
                    }
                    break;
                case GET_REASON:
                    if (reasonList.size() > 0) {
                        showReasonSpinner();
                    } else {
                        if (times2 <= 3) {
                            times2++;
                            getReasonList();
                        }
                    }
                    break;
                case GET_JOB:
                    if (jobList.size() > 0) {
                        showJobSpinner();
                    } else {
                        if (times3 <= 3) {
                            times3++;
                            getJobList();
                        }
                    }
                    break;

                case BACK_RESULT:
                    ResultBean resultBean = (ResultBean) msg.obj;
                    HintUtils.showToast(mContext, resultBean.getMessage());
                    // Only status "1" closes the screen; any other status leaves it open after the
                    // toast so the user can change the input and submit again.
                    if ("1".equals(resultBean.getStatus())) {
                        // The caller gets result code 100 and the extra "succ" set to true.
                        setResult(100, new Intent().putExtra("succ", true));
                        finish();
                    }
                    break;
                case CHECK_PUBLISH:
                    HintUtils.showDialog(mContext, "发布", "取消", "温馨提示", "是否发布此房源到淘屋网？", "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AlertDialog alert = (AlertDialog) v.getTag();
                            alert.dismiss();
                            startActivity(new Intent(mContext, PublishTaoWuActivity.class).putExtra("waiChuBean", waiChuBean));
                        }
                    }, null, false, null);
                    break;
                case CHECK_FOCUS:
                    // When false, the focus row keeps the visibility it has in the layout.
                    if (isFocus) {
                        llFocus.setVisibility(View.VISIBLE);
                    }
                    break;
                case GET_ZD_FOCUS:
                    // The focus spinner is filled whether or not isFocus is true.
                    showFousSpinner();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_rl:
                finish();
                break;
            case R.id.sound_btn:
                FlyVoice.getInstance(mContext).show();
                break;
            case R.id.submit_btn:
                submitData();
                break;
        }
    }

    /**
     * Maps the checked radio button to the code that is sent: radio1 gives "1", radio2 "0" and
     * radio3 "9". No check or any other id gives "".
     */
    private String getOutResult() {
        String outResult = "";
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.radio1:
                outResult = "1";
                break;
            case R.id.radio2:
                outResult = "0";
                break;
            case R.id.radio3:
                outResult = "9";
                break;
        }
        return outResult;
    }

    private void submitData() {
        // These positions include the placeholder, so 0 means nothing chosen.
        int attitudePostion = sellAttitudeSpinner.getSelectedItemPosition();
        int reasonPostion = sellCauseSpinner.getSelectedItemPosition();
        int jobPostion = sellJobSpinner.getSelectedItemPosition();
        int focusPostion = sellFocusSpinner.getSelectedItemPosition();
        if (StringUtils.isEmpty(edtContext.getText())) {
            HintUtils.showToast(mContext, "请填写反馈内容");
            return;
        }
        // The three labels are required only for house type "s" with outing type "带看"; other cases
        // may send empty ids.
        if ("s".equals(waiChuBean.getHouseType()) && "带看".equals(waiChuBean.getOuttype())) {
            if (attitudePostion < 1
                    || reasonPostion < 1
                    || jobPostion < 1) {
                HintUtils.showToast(mContext, "请选择房主评价");
                return;
            }
        }
        // This check guarantees focusPostion is at least 1 whenever isFocus is true, which the
        // focusList.get(focusPostion - 1) below depends on.
        if (isFocus && focusPostion < 1) {
            HintUtils.showToast(mContext, "请选择聚焦评价");
            return;
        }


        // Example: reasonPostion 2 picks reasonList index 1 and sends its label id; position 0
        // sends "".
        final String reason = reasonPostion > 0 ? reasonList.get(reasonPostion - 1).getLableId() : "";
        final String attitude = attitudePostion > 0 ? attitudeList.get(attitudePostion - 1).getLableId() : "";
        final String job = jobPostion > 0 ? jobList.get(jobPostion - 1).getLableId() : "";
        final String focusSelf = isFocus ? focusList.get(focusPostion - 1).getValueId() : "";
        final String guestId = StringUtils.isNotEmpty(waiChuBean.getGuestid()) ? waiChuBean.getGuestid() : "";

        // The request is sent only from inside the location callback, so nothing is submitted
        // until a location result arrives. Each submit sets this listener again.
        LocationUtils.getInstance().setOnLocationResultListener(new LocationUtils.OnLocationResultListener() {
            @Override
            public void onLocationResult(double lat, double lng, String cityName, String address) {
                // Sent as "lat,lng", e.g. 31.2 and 121.5 give "31.2,121.5".
                final String locationNow = lat + "," + lng;
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        // "带看" and "替看" send the fullest set, including guest id, result code and
                        // focus choice.
                        if ("带看".equals(waiChuBean.getOuttype()) || "替看".equals(waiChuBean.getOuttype())) {
                            ResultBean resultBean = WaiChuData.getInstance().updWaiDaiKanZiKanGuiLaiDaFenNeiRong(waiChuBean.getOutdetailid(),
                                    reason, attitude, job, edtContext.getText().toString(), waiChuBean.getHouseid(), locationNow, guestId, getOutResult(), focusSelf);
                            mHandler.obtainMessage(BACK_RESULT, resultBean).sendToTarget();
                        } else if ("自看".equals(waiChuBean.getOuttype())) {
                            // This overload takes the location before the feedback text, unlike
                            // the call above, and sends no guest id, result code or focus choice.
                            ResultBean resultBean = WaiChuData.getInstance().updWaiDaiKanZiKanGuiLaiDaFenNeiRong(waiChuBean.getOutdetailid(),
                                    reason, attitude, job, locationNow, edtContext.getText().toString(), waiChuBean.getHouseid());
                            mHandler.obtainMessage(BACK_RESULT, resultBean).sendToTarget();
                        } else if ("其他".equals(waiChuBean.getOuttype())) {
                            // "其他" sends the typed text as the result string.
                            ResultBean resultBean = WaiChuData.getInstance().updWaiGuiLaiJieGuo(waiChuBean.getOutdetailid(), edtContext.getText().toString());
                            mHandler.obtainMessage(BACK_RESULT, resultBean).sendToTarget();
                        } else {
                            // Any other outing type sends only the outing detail id.
                            ResultBean resultBean = WaiChuData.getInstance().updWaiDaiKanZiKanGuiLaiDaFenNeiRong(waiChuBean.getOutdetailid());
                            mHandler.obtainMessage(BACK_RESULT, resultBean).sendToTarget();
                        }
                    }
                }.start();

            }
        });
        LocationUtils.getInstance().startLocation(mContext);

    }

}
