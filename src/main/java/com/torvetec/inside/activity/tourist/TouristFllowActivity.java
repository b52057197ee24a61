/*
 * Records a follow-up note for a guest. For guests not marked public, it builds radio buttons from
 * the buy or rent follow-status dictionary, chosen by the tourStatus extra with one entry left out
 * of each. It also loads the guest's call recordings into a single-choice list. On OK, a worker
 * thread first submits the checked status with the selected recording, and adds the note only if
 * that succeeds. Results return through mHandler, which finishes the screen on success or
 * otherwise shows the server message.
 */
package com.torvetec.inside.activity.tourist;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvetec.inside.R;
import com.torvetec.inside.adapter.RecordAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.RecordData;
import com.torvetec.inside.data.TourData;
import com.torvetec.inside.data.res.RecordRes;
import com.torvetec.inside.entity.RecordBean;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.ZiDianUtils;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TouristFllowActivity extends BaseActivity {

    @BindView(R.id.etContext)
    EditText etContext;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.listView)
    XListView listView;
    /**
     * guestId, tourStatus and publicGuest come from intent extras read in init; publicGuest is
     * false when the extra is absent.
     */
    private String guestId;
    private String tourStatus;
    private boolean publicGuest;

    private List<RecordBean> recordBeanList = new ArrayList<>();

    /**
     * Both codes carry a ResultBean in obj: ADD_GENJIN the note result, ADD_FAIL the rejected
     * status result.
     */
    private static final int ADD_GENJIN = 1;
    private static final int ADD_FAIL = 2;

    /**
     * Stays null until a recording row is tapped; OK refuses to submit a checked status while it
     * is null.
     */
    private RecordBean selectRecordBean;

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ADD_GENJIN:
                    ResultBean resultBean = (ResultBean) msg.obj;
                    // The screen finishes only on success, so after a failure the typed note stays
                    // for another try.
                    if (resultBean.isSuccess()) {
                        showToast("添加跟进成功");
                        finish();
                    } else {
                        showToast(resultBean.getMessage());
                    }

                    break;
                case ADD_FAIL:
                    ResultBean resultBean1 = (ResultBean) msg.obj;
                    showToast(resultBean1.getMessage());
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tour_user_fllow);
        // Binds the annotated fields and the btnBack/btnOk click method; init uses radioGroup and
        // listView, so binding must come first.
        ButterKnife.bind(this);

        init();
    }


    //初始化数据
    private void init() {

        guestId = getIntent().getStringExtra("guestId");
        tourStatus = getIntent().getStringExtra("tourStatus");
        publicGuest = getIntent().getBooleanExtra("publicGuest", false);

        // Public guests get neither status buttons nor recordings, so for them OK can only save a
        // plain note.
        if (!publicGuest) {

            //1 购房 0租房
            if ("1".equals(tourStatus)) {
                for (int i = 0; i < ZiDianUtils.guestFollowZdList.size(); i++) {
                    // The entry with exactly this name is left out of the buy choices; the rent
                    // branch drops its own entry the same way.
                    if (!"我购".equals(ZiDianUtils.guestFollowZdList.get(i).getValuename())) {
                        RadioButton button = new RadioButton(mContext);
                        button.setText(ZiDianUtils.guestFollowZdList.get(i).getValuename());
                        // The tag holds the dictionary value id, which OK reads back as the status
                        // to submit.
                        button.setTag(ZiDianUtils.guestFollowZdList.get(i).getValueId());
                        radioGroup.addView(button);
                    }
                }
            } else if ("0".equals(tourStatus)) {
                for (int i = 0; i < ZiDianUtils.guestFollowRentZdList.size(); i++) {
                    if (!"我租".equals(ZiDianUtils.guestFollowRentZdList.get(i).getValuename())) {
                        RadioButton button = new RadioButton(mContext);
                        button.setText(ZiDianUtils.guestFollowRentZdList.get(i).getValuename());
                        button.setTag(ZiDianUtils.guestFollowRentZdList.get(i).getValueId());
                        radioGroup.addView(button);
                    }
                }
            }

            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    // Any status choice makes the recordings list visible.
                    listView.setVisibility(View.VISIBLE);

                }
            });


            // Copies each returned recording into a RecordBean. onFail does nothing, leaving the
            // list empty, so a checked status then cannot be saved because no recording can be
            // picked.
            RecordData.getTourPhoneRecordDetail(guestId, false, new WebCallback<RecordRes.TourRecordData>() {
                @Override
                public void onSuccess(RecordRes.TourRecordData tourRecordBeans) {
                    for (int i = 0; i < tourRecordBeans.getList().size(); i++) {
                        RecordBean bean = new RecordBean();
                        bean.setCallId(tourRecordBeans.getList().get(i).getRecordId());
                        bean.setRecordaddress(tourRecordBeans.getList().get(i).getRecordaddress());
                        bean.setCalltime(tourRecordBeans.getList().get(i).getCallTime());
                        bean.setTalktime(tourRecordBeans.getList().get(i).getTalktime());
                        bean.setName(tourRecordBeans.getList().get(i).getUsername());
                        bean.setType(tourRecordBeans.getList().get(i).getDrdc());
                        recordBeanList.add(bean);
                    }
                    // With no recordings, no adapter or item listener is set.
                    if (recordBeanList.size() > 0) {

                        final RecordAdapter adapter = new RecordAdapter(mContext, recordBeanList);

                        listView.setAdapter(adapter);
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                // position is one ahead of the index into recordBeanList, so list
                                // row 1 maps to the first record. Tapping the row that is already
                                // checked does nothing.
                                if (!recordBeanList.get(position - 1).isChecked()) {

                                    // Clears every check first, so at most one record is ever
                                    // checked.
                                    for (int i = 0; i < recordBeanList.size(); i++) {

                                        recordBeanList.get(i).setChecked(false);
                                    }

                                    recordBeanList.get(position - 1).setChecked(true);
                                    selectRecordBean = recordBeanList.get(position - 1);

                                    adapter.notifyDataSetChanged();

                                }
                            }
                        });
                    }
                }

                @Override
                public void onFail(String message) {
                }
            });

        }
    }

    //监听点击事件
    @OnClick({R.id.btnBack, R.id.btnOk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnOk:

                final String contentStr = etContext.getText().toString();
                // Notes that are empty or whitespace-only are refused with a toast.
                if (StringUtils.isNotBlank(contentStr)) {

                    final int selectId = radioGroup.getCheckedRadioButtonId();

                    // getCheckedRadioButtonId returns -1 when nothing is checked; a checked status
                    // requires a chosen recording.
                    if (selectId > -1 && selectRecordBean == null) {

                        showToast("请选择录音");

                    } else {

                        // The server calls run off the main thread, and their results return
                        // through mHandler.
                        new Thread() {
                            @Override
                            public void run() {
                                String fllowStatus = "";
                                String callId = "";
                                // Without a checked status, fllowStatus and callId both stay empty
                                // and only the note is added.
                                if (selectId > -1) {
                                    RadioButton button = radioGroup.findViewById(selectId);
                                    fllowStatus = (String) button.getTag();
                                    callId = selectRecordBean.getCallId();
                                }

                                if (StringUtils.isNotEmpty(fllowStatus)) {

                                    // The status goes first; if it fails, its result is posted as
                                    // ADD_FAIL and no note is added.
                                    ResultBean resultBean = TourData.instanceTourData().addInvalidKeyuanShenhe(guestId, callId, fllowStatus);
                                    if (resultBean.isSuccess()) {
                                        // The note is filed under the logged-in user's id, with
                                        // the recording's id when one was chosen.
                                        ResultBean resultBean1 = new TourData().addTourGenJin(guestId, contentStr, DemoApplication.getUserLogin().getUserId(), callId);
                                        mHandler.obtainMessage(ADD_GENJIN, resultBean1).sendToTarget();
                                    } else {
                                        mHandler.obtainMessage(ADD_FAIL, resultBean).sendToTarget();
                                    }
                                } else {

                                    ResultBean resultBean1 = new TourData().addTourGenJin(guestId, contentStr, DemoApplication.getUserLogin().getUserId(), callId);
                                    mHandler.obtainMessage(ADD_GENJIN, resultBean1).sendToTarget();
                                }

                            }
                        }.start();
                    }

                } else {
                    HintUtils.showToast(getApplication(), "跟进内容不能为空！");
                }
                break;

        }
    }
}
