/*
 * Lets the user write a title and description, pick tags and a check-in date, and then publish a
 * rental listing to a remote service. Network work runs on plain background threads, and each
 * thread posts a message to mHandler so its result is applied on the main thread. Startup takes
 * one of two paths. With a waiChuBean extra it loads the house detail first and then the tag list;
 * otherwise it takes the detail from a publishEntity extra and loads only the tags. rentalDetail,
 * taoWuFlagBeanList and selectDateStr are shared between those threads and the UI, and publish()
 * refuses to send until title, description, tags, date and rentalDetail are all present.
 */
package com.torvetec.inside.activity.onekeypublish.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.onekeypublish.entity.PublishEntity;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.data.YjfbData;
import com.torvetec.inside.entity.RentalDetail;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.TaoWuFlagBean;
import com.torvetec.inside.entity.WaiChuBean;
import com.torvetec.inside.myutils.TimePickerDialog;
import com.torvetec.inside.utils.flowlayout.FlowAdapter;
import com.torvetec.inside.utils.flowlayout.FlowBean;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public class PublishTouTiaoRentActivity extends BaseActivity {

    @BindView(R.id.flagFlowLayout)
    TagFlowLayout flagFlowLayout;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etDesc)
    EditText etDesc;
    @BindView(R.id.llDate)
    LinearLayout llDate;
    @BindView(R.id.btnSelectDate)
    Button btnSelectDate;

    /**
     * Tag names in display order. A position selected in flagFlowLayout indexes this list, so it
     * must stay in step with the adapter set in initFlagView.
     */
    private List<FlowBean> flagList = new ArrayList<FlowBean>();
    private List<TaoWuFlagBean> taoWuFlagBeanList;

    private TimePickerDialog mTimePickerDialog;

    private static final int INIT_DATA = 1;//获取标签，显示数据
    private static final int INIT_HOUSE = 2;//获取详情，显示房源信息
    private static final int PUBLISH = 3;//发布推荐

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there.
     * Worker threads only send what-codes and results, and all view changes happen here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INIT_DATA:
                    initFlagView();
                    break;
                // The house detail has arrived, so tag loading starts only now, giving the chain
                // getHouse, getFlags, initFlagView.
                case INIT_HOUSE:
                    getFlags();
                    break;
                case PUBLISH:
                    hideLoading();
                    ResultBean resultBean = (ResultBean) msg.obj;
                    // Only status "1" counts as success and closes the screen. Any other status
                    // leaves the form filled so the user can retry, and shows the server message;
                    // + "" turns a null message into the text "null".
                    if ("1".equals(resultBean.getStatus())) {
                        showToast("发布成功");
                        finish();
                    } else {
                        showToast(resultBean.getMessage() + "");
                    }
                    break;
            }
        }
    };
    private RentalDetail rentalDetail;
    private WaiChuBean waiChuBean;
    private TimePickerDialog.TimePickerDialogInterface datePicL = new TimePickerDialog.TimePickerDialogInterface() {

        @Override
        public void positiveListener() {
            String year = mTimePickerDialog.getYear() + "";
            String month = mTimePickerDialog.getMonth() + "";
            String day = mTimePickerDialog.getDay() + "";
            // Pads single digits so the string always has the year-month-day shape with two-digit
            // parts, e.g. month 3 and day 7 become "03" and "07".
            if (month.length() == 1) month = "0" + month;
            if (day.length() == 1) day = "0" + day;

            // Stored for publish(), which treats a null value as no date chosen.
            selectDateStr = year + "-" + month + "-" + day;
            btnSelectDate.setText(selectDateStr);
        }

        @Override
        public void negativeListener() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_tou_tiao);
        ButterKnife.bind(this);

        if (mTimePickerDialog == null)
            mTimePickerDialog = new TimePickerDialog(mContext, datePicL);

        // With a waiChuBean extra the detail is fetched by house id and publishEntity is ignored.
        // If the extra is present but null, the early return means neither the detail nor the tags
        // are loaded.
        if (getIntent().hasExtra("waiChuBean")) {
            waiChuBean = (WaiChuBean) getIntent().getSerializableExtra("waiChuBean");
            if (waiChuBean != null) {
                getHouse();
            }
            return;
        }

        if (getIntent().hasExtra("publishEntity")) {
            PublishEntity entity = (PublishEntity) getIntent().getSerializableExtra("publishEntity");
            if (entity != null) {
                this.rentalDetail = entity.getRentalDetail();
            }
        }

        // Reached when there is no waiChuBean extra. rentalDetail may still be null here if no
        // publishEntity was passed, and publish() reports that case later.
        getFlags();
    }

    private void getHouse() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Runs off the main thread. The result is read later by publish(), which checks it
                // for null.
                rentalDetail = new GetDate(mContext).getCzFyDetail(waiChuBean.getHouseid());
                mHandler.sendEmptyMessage(INIT_HOUSE);
            }
        }.start();
    }

    /**
     * 获取标签
     */
    private void getFlags() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The argument 1 is passed unchanged to the tag query. The list is consumed by
                // initFlagView on the main thread after INIT_DATA.
                taoWuFlagBeanList = YjfbData.getInstance().getFyFlag(1);
                mHandler.sendEmptyMessage(INIT_DATA);
            }
        }.start();
    }

    /**
     * 标签
     */
    private void initFlagView() {
        // Cleared first so a repeated load replaces the tag names instead of appending duplicates.
        flagList.clear();
        for (int k = 0; k < taoWuFlagBeanList.size(); k++) {
            FlowBean bean = new FlowBean(taoWuFlagBeanList.get(k).getFybqName());
            flagList.add(bean);
        }
        FlowAdapter adapter = new FlowAdapter(mContext, flagList);
        flagFlowLayout.setAdapter(adapter);
    }

    @OnClick({R.id.btnBack, R.id.btnPublish, R.id.btnSelectDate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnPublish: //发布推荐
                // While a publish request is in flight, the loading state blocks a second submit;
                // hideLoading in the PUBLISH case ends it.
                if (!isLoading()) {
                    hideSoftKeyboard();
                    publish();
                }
                break;
            case R.id.btnSelectDate: //选择入住日期
                // The picked date comes back through datePicL.positiveListener, and cancelling
                // leaves the previous choice in place.
                mTimePickerDialog.showDatePickerDialog();
                break;
        }
    }

    private String selectDateStr;

    private void publish() {
        final String title = etTitle.getText().toString();
        final String desc = etDesc.getText().toString();

        // Read before validation but checked third. The user is told about the first missing field
        // in the order title, description, tags, date, house.
        final String tags = getTags();

        if (StringUtils.isBlank(title)) {
            showToast("请输入标题");
            return;
        }
        if (StringUtils.isBlank(desc)) {
            showToast("请输入描述");
            return;
        }
        if (StringUtils.isBlank(tags)) {
            showToast("请选择标签");
            return;
        }
        if (StringUtils.isBlank(selectDateStr)) {
            showToast("请选择入住日期");
            return;
        }
        if (rentalDetail == null) {
            showToast("未获取到房源信息");
            return;
        }

        // Shown before the thread starts so that isLoading() already guards a second tap. It is
        // hidden when the PUBLISH message arrives.
        showLoading();

        new Thread() {
            @Override
            public void run() {
                super.run();
                String id = rentalDetail.getHouseId();
                String area = rentalDetail.getArea();
                // Sends the house id and area from the detail together with the form values and
                // the fixed code "5". The result, which may carry a failure status, goes back
                // through PUBLISH.
                ResultBean bean = YjfbData.getInstance().addSyncHouseInfoRent(id, title, desc, tags, area, selectDateStr, "5");
                mHandler.obtainMessage(PUBLISH, bean).sendToTarget();
            }
        }.start();
    }

    //获取已选标签
    private String getTags() {
        List<String> selectTags = new ArrayList<String>();
        // Each selected position indexes flagList, and the names are joined with commas in the
        // set's iteration order. For example, positions {0, 2} over tags A, B, C give "A,C". No
        // selection gives an empty string, which publish() treats as blank.
        Set<Integer> selected = flagFlowLayout.getSelectedList();
        for (Integer id : selected) {
            String tag = flagList.get(id).getFlagName();
            selectTags.add(tag);
        }
        return StringUtils.join(selectTags, ",");
    }
}
