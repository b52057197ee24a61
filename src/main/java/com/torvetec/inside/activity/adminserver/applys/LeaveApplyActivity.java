/*
 * Collects a leave request (start and end date-times, day count, reason and a leave type from a
 * dictionary lookup) and posts it to the workflow server's start endpoint. Worker threads and the
 * async HTTP callbacks send their results back through one Handler keyed by message codes. That
 * Handler fills the type spinner, continues the submission or shows the server message and closes
 * the screen on success. When the user's organisation type is "s" and the day count is exactly
 * "1", a popup of outing plans comes first, and only a successful ADD_PLAN reply calls submitData.
 * The loading indicator also acts as the guard against a second submission while one is in flight.
 */
package com.torvetec.inside.activity.adminserver.applys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.torvetec.inside.R;
import com.torvetec.inside.adapter.AddPlanAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.data.RiQingData;
import com.torvetec.inside.data.ZdData;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.WaiChuBean;
import com.torvetec.inside.entity.ZiDianEntity;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.CustomPopWindow;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.TimePickerDialog;
import com.torvetec.inside.utils.ConnectUrl;
import com.torvetec.inside.utils.MyUtils;
import com.torvetec.inside.view.XListView;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONObject;

import org.apache.http.Header;

public class LeaveApplyActivity extends BaseActivity implements TimePickerDialog.TimePickerDialogInterface, View.OnClickListener, View.OnTouchListener {
    private static String TAG = LeaveApplyActivity.class.getSimpleName();
    /**
     * Recreated on every touch of a date field; positiveListener reads from whichever instance was
     * created last.
     */
    private TimePickerDialog mTimePickerDialog;
    //开始日期和结束日期
    private EditText tv_start_time, tv_end_time;
    private EditText tv_days, tv_cause;
    private Spinner typeSpinner;
    //用于区分当前选中的time是开始时间还是结束时间
    private TextView tmpTv;
    /**
     * Message codes for the handler below; they must stay distinct because handleMessage switches
     * on them.
     */
    private final int APPLY_RESULT = 1;
    private final int GET_TYPE = 2;     //获取假期的类型
    /**
     * Set by the GET_TYPE message; its id and value lists are read by the same spinner position,
     * which keeps typeId and typeName in step.
     */
    private ZiDianEntity ziDianEntity;
    private String typeId, typeName;

    private final int ADD_PLAN = 3;
    //外出计划列表的当前页码
    private int currentPage;
    private CustomPopWindow customPopWindow;
    private XListView wc_list;
    /**
     * Type filter sent with the outing-list query; the empty string matches the first tab's id.
     */
    private String ouytype = "";
    private  SegmentTabLayout tabLayout;
    /**
     * titles and titlesIds are parallel arrays: the tab at position i filters the list by
     * titlesIds[i].
     */
    private String[] titles = {"全部", "带看", "自看", "陪看", "其他"};
    private String[] titlesIds = {"", "4BAF11ECB4917AE3E0530100007F95F7", "4BAF1398E23C7AEEE0530100007F8434",
            "600E628B534A714FE053A501A8C0E792", "4BAF141989837AF8E0530100007F2B37"};
    /**
     * Backing list shared with the adapter; getWaichuList clears and refills it in place on the UI
     * thread, and the confirm button pairs it by index with the adapter's check list.
     */
    private List<WaiChuBean> waiChuBeanList = new ArrayList<>();
    private AddPlanAdapter addPlanAdapter;
    /**
     * Created on the main thread with the activity, so handleMessage runs there and may update
     * views for the worker threads and HTTP callbacks.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case APPLY_RESULT:      //提交假期申请结果
                    hideLoading();
                    JSONObject jsonObject = (JSONObject) msg.obj;
                    showToast(jsonObject.getString("message"));
                    // Only status "1" closes the screen; any other status leaves the form filled
                    // in so the user can read the message and retry.
                    if ("1".equals(jsonObject.getString("status"))) {
                        finish();
                    }
                    break;
                case GET_TYPE:     //获取假期类型
                    ziDianEntity = (ZiDianEntity) msg.obj;
                    // The spinner shows the dictionary's value list, so a spinner position is also
                    // a valid index into the id list read in onItemSelected.
                    ArrayAdapter arrayAdapter = new ArrayAdapter(mContext, R.layout.textview_item, ziDianEntity.getValueList());
                    typeSpinner.setAdapter(arrayAdapter);
                    break;
                case ADD_PLAN:      // 添加明天的外出计划的返回
                    ResultBean resultBean = (ResultBean) msg.obj;
                    // Loading stays visible on success because submitData continues the same
                    // request, and its APPLY_RESULT or failure callback hides it.
                    if (resultBean.isSuccess()) {
                        submitData();     //添加工作计划成功后，提交假期申请
                    } else {
                        hideLoading();
                        showToast(resultBean.getMessage());
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_apply);
        // Views are found before the type lookup starts, since the GET_TYPE reply sets an adapter
        // on typeSpinner.
        initView();
        initTypeData();
    }

    private void initView() {
        typeSpinner = (Spinner) findViewById(R.id.typeSpinner);
        tv_start_time = (EditText) findViewById(R.id.tv_start_time);
        tv_end_time = (EditText) findViewById(R.id.tv_end_time);
        tv_days = (EditText) findViewById(R.id.tv_days);
        tv_cause = (EditText) findViewById(R.id.tv_cause);

        // Touching a date field opens the picker on finger-up; onTouch returns false so the
        // EditText still receives the event.
        tv_start_time.setOnTouchListener(this);
        tv_end_time.setOnTouchListener(this);
        findViewById(R.id.tour_fllow_back).setOnClickListener(this);
        findViewById(R.id.submit_btn).setOnClickListener(this);
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                typeId = ziDianEntity.getIdList().get(position);
                typeName = ziDianEntity.getValueList().get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    //通过字典查询获取假期的类型
    private void initTypeData() {
        // The dictionary lookup runs off the main thread; its result is posted back as GET_TYPE
        // for the UI thread to bind.
        new Thread() {
            @Override
            public void run() {
                ZiDianEntity ziDianEntity = ZdData.getInstance().getZiDian("220720B761514036E0530100007FBDC3");
                handler.obtainMessage(GET_TYPE, ziDianEntity).sendToTarget();
            }
        }.start();
    }

    /**
     * Builds "yyyy-MM-dd HH:mm:00" from the picker fields, zero-padding single digits: month 3,
     * day 7, hour 9, minute 5 become "-03-07 09:05:00", and seconds are always 00. The text goes
     * into tmpTv, the field touched last.
     */
    @Override
    public void positiveListener() {
        String yearStr = "" + mTimePickerDialog.getYear();
        String monthStr = "" + mTimePickerDialog.getMonth();
        String dayStr = "" + mTimePickerDialog.getDay();
        String hourStr = "" + mTimePickerDialog.getHour();
        String minuteStr = "" + mTimePickerDialog.getMinute();
        if (monthStr.length() == 1) {
            monthStr = "0" + monthStr;
        }
        if (dayStr.length() == 1) {
            dayStr = "0" + dayStr;
        }
        if (hourStr.length() == 1) {
            hourStr = "0" + hourStr;
        }
        if (minuteStr.length() == 1) {
            minuteStr = "0" + minuteStr;
        }
        tmpTv.setText(yearStr + "-" + monthStr + "-" + dayStr + " " + hourStr + ":" + minuteStr + ":00");
    }

    @Override
    public void negativeListener() {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP opens a picker, so one tap opens one dialog; tmpTv is set before the
        // dialog is created so positiveListener writes into the touched field.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (v.getId() == R.id.tv_start_time) {
                tmpTv = tv_start_time;
            } else if (v.getId() == R.id.tv_end_time) {
                tmpTv = tv_end_time;
            }
            mTimePickerDialog = new TimePickerDialog(this);
            mTimePickerDialog.showDateAndTimePickerDialog();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tour_fllow_back:
                finish();
                break;
            case R.id.submit_btn:
                // Checks run in order and stop at the first empty field; the comparison is exact,
                // so whitespace-only input passes.
                if ("".equals(tv_start_time.getText().toString())
                        || "".equals(tv_end_time.getText().toString())) {
                    showToast("请选择日期");
                } else if ("".equals(tv_days.getText().toString())) {
                    showToast("请填写请假天数");
                } else if ("".equals(tv_cause.getText().toString())) {
                    showToast("请填写原因");
                } else if (!isLoading()) {
                    //机构类型为 s 且请假一天时，先添加上班那天的工作计划再提交
                    if ("s".equals(DemoApplication.getUserLogin().getOrgType()) && "1".equals(tv_days.getText().toString())) {
                        // Only an exact "1" in the days field takes this path; the popup's confirm
                        // button, not this click, then drives the submission.
                        showAddTomorrowPlan();
                    } else {
                        // showLoading marks a request in flight, so the isLoading check above
                        // ignores further taps until the handler or failure callback hides it.
                        showLoading();
                        submitData();
                    }
                }
                break;
        }
    }

    /**
     * 展示添加上班那天的工作计划的弹窗
     */
    private void showAddTomorrowPlan() {
        // Builds a new popup on each call: tabs filter the outing list, the select-all box ticks
        // or clears every row, and the confirm button hands the list and its ticks to
        // addTomorrowPlan. The list is loaded once on opening, with the page reset to 1.
        currentPage = 1;
        final View contentView = LayoutInflater.from(mContext).inflate(R.layout.add_plan, null);
        tabLayout = (SegmentTabLayout) contentView.findViewById(R.id.tabLayout);
        tabLayout.setTabData(titles);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each tab change reloads the list with that tab's filter id.
                ouytype = titlesIds[position];
                getWaichuList();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        wc_list = (XListView) contentView.findViewById(R.id.wc_list);
        wc_list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                getWaichuList();
            }

            @Override
            public void onLoadMore() {
                // Paging is turned off below, so load-more only stops the footer.
                wc_list.stopLoadMore();
            }
        });
        addPlanAdapter = new AddPlanAdapter(mContext, waiChuBeanList);
        wc_list.setAdapter(addPlanAdapter);
        wc_list.setPullLoadEnable(false);
        CheckBox checkBox = (CheckBox) contentView.findViewById(R.id.select_all);
        TextView textView = (TextView) contentView.findViewById(R.id.tv_title);
        textView.setText("请添加上班那天的工作计划");

        Button confirmBtn = (Button) contentView.findViewById(R.id.ok_btn);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check list is read when confirm is pressed, from whichever adapter is bound
                // at that moment, including one created by a later reload.
                final List<Boolean> check = addPlanAdapter.getCheckList();
                addTomorrowPlan(waiChuBeanList, check);
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Applies the same tick to every row of the current adapter, then redraws.
                addPlanAdapter.initCheck(isChecked);
                addPlanAdapter.notifyDataSetChanged();
            }
        });
        // The popup is 316 by 400 dp converted to pixels and centred over the window's decor view.
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(contentView)
                .size(MyUtils.dip2px(mContext, 316), MyUtils.dip2px(mContext, 400))
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        getWaichuList();
    }

    /**
     * 添加 明天的工作计划
     */
    private void addTomorrowPlan(final List<WaiChuBean> wcList, final List<Boolean> cList) {
        // The popup closes first. With none ticked no plan is added and the leave request is not
        // submitted from here. The ticked plans are added one by one, then one answer files the leave.
        customPopWindow.dismiss();
        if (cList.contains(true)) {
            showLoading();
            new Thread() {
                @Override
                public void run() {
                    //请假结束时间
                    String endTime = tv_end_time.getText().toString();
                    ResultBean resultBean = null;
                    // Plans are added in list order, only for indices that have a tick. The first
                    // failing reply stops the loop, and that reply, or the last success, is what
                    // ADD_PLAN receives.
                    for (int i = 0; i < wcList.size(); i++) {
                        //判断多选
                        if (cList.size() > i && cList.get(i)) {
                            // Each ticked plan is sent with the leave end time read from the end
                            // field.
                            resultBean = RiQingData.getInstance().addQingJaiJIHua(wcList.get(i), endTime);
                            if (!resultBean.isSuccess()) {
                                break;
                            }
                        }
                    }
                    handler.obtainMessage(ADD_PLAN, resultBean).sendToTarget();
                }
            }.start();
        }
    }

    /**
     * 获取外出计划列表
     */
    private void getWaichuList() {
        // Tabs are disabled while a query runs, so a tab change cannot start an overlapping load;
        // the UI-thread block re-enables them once results arrive.
        tabLayout.setEnabled(false);
        showLoading();
        // currentPage is copied before the thread starts, so the request uses the value in effect
        // when this method was called.
        final int page = currentPage;
        new Thread() {
            @Override
            public void run() {
                // Only ouytype and page vary between calls; the other query arguments are fixed.
                final List<WaiChuBean> waiChuBeanList1 = new GetDate(mContext).getWaiChuList(ouytype, "", "", "", "", page + "", "50", "1", "", "");
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The shared list is refilled in place on the UI thread, then a new
                        // adapter is bound to it and the field is replaced, so later confirm and
                        // select-all actions use this adapter.
                        waiChuBeanList.clear();
                        waiChuBeanList.addAll(waiChuBeanList1);
                        wc_list.stopRefresh();
                        addPlanAdapter = new AddPlanAdapter(mContext, waiChuBeanList);
                        wc_list.setAdapter(addPlanAdapter);
                        addPlanAdapter.notifyDataSetChanged();
                        hideLoading();
                        tabLayout.setEnabled(true);
                    }
                });
            }
        }.start();
    }

    /**
     * 请假申请的提交
     */
    private void submitData() {
        // Packs the form into a JSON object and nests its string form under "personAskleave"; that
        // wrapper, as a string, becomes the reason parameter. Routing values come from the
        // launching Intent, and user and department values come from the logged-in user.
        JSONObject object = new JSONObject();
        object.put("leavestarttime", tv_start_time.getText().toString());
        object.put("leaveendtime", tv_end_time.getText().toString());
        object.put("daysnumber", tv_days.getText().toString());
        object.put("reason", tv_cause.getText().toString());
        // The visible label chosen in the spinner is sent; typeId is not included.
        object.put("leavecategory", typeName);

        JSONObject object1 = new JSONObject();
        object1.put("personAskleave", object.toString());

        AsyncHttpClient client = new AsyncHttpClient();
        // Timeout is given in milliseconds, so this is ten seconds.
        client.setTimeout(10 * 1000);
        RequestParams params = new RequestParams();
        // The day count is also sent with a "day-" prefix, so "1" is sent as "day-1".
        params.put("var1", "day-" + tv_days.getText().toString());
        params.put("key", getIntent().getStringExtra("key"));
        params.put("userId", DemoApplication.getUserLogin().getUserId());
        params.put("deptname", DemoApplication.getUserLogin().getDeptName());
        params.put("username", DemoApplication.getUserLogin().getName());
        params.put("applicationcategoryId", getIntent().getStringExtra("lcName"));
        params.put("name", getIntent().getStringExtra("name"));
        params.put("applicationkind", getIntent().getStringExtra("id"));
        params.put("reason", object1.toString());
        params.put("deptId", DemoApplication.getUserLogin().getDeptId());
        params.put("deploymentId", getIntent().getStringExtra("deploymentId"));
        params.put("storeType", DemoApplication.getUserLogin().getDeptType());
        params.put("companyId", DemoApplication.getUserLogin().getCompanyId());
        client.post(ConnectUrl.jbpmServer + "/myjbpmweb/start", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The body is decoded with the platform default charset and parsed as JSON; the
                // handler then hides loading and reads status and message.
                JSONObject object = JSONObject.fromObject(new String(responseBody));
                handler.obtainMessage(APPLY_RESULT, object).sendToTarget();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // On failure loading is hidden here directly, so the isLoading guard lets a later
                // tap submit again.
                Logger.d(TAG, error);
                hideLoading();
                showToast("提交失败，请稍后重试");
            }
        });
    }
}
