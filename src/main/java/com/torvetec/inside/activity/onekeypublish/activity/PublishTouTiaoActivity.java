/*
 * Publishes a sale house as a headline item with a typed title, a typed description and selected
 * feature tags. The house comes as sale detail in a publishEntity extra, or it is loaded by id
 * from a waiChuBean extra on a worker thread. Flag names are always fetched for the sale type.
 * Background threads post INIT_HOUSE, INIT_DATA and PUBLISH messages to mHandler, which builds the
 * tag view, shows results and closes the screen on success.
 */
package com.torvetec.inside.activity.onekeypublish.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.SellDetail;
import com.torvetec.inside.entity.TaoWuFlagBean;
import com.torvetec.inside.entity.WaiChuBean;
import com.torvetec.inside.utils.flowlayout.FlowAdapter;
import com.torvetec.inside.utils.flowlayout.FlowBean;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * 头条
 */
public class PublishTouTiaoActivity extends BaseActivity {

    @BindView(R.id.flagFlowLayout)
    TagFlowLayout flagFlowLayout;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etDesc)
    EditText etDesc;
    @BindView(R.id.llDate)
    LinearLayout llDate;

    private WaiChuBean waiChuBean;
    /**
     * Filled by the worker in getFlags and read on the main thread in initFlagView.
     */
    private List<TaoWuFlagBean> taoWuFlagBeanList;
    /**
     * Positions selected in flagFlowLayout index into this list.
     */
    private List<FlowBean> flagList = new ArrayList<>();
    /**
     * Only sale detail is used here. publish requires it to be non-null.
     */
    private SellDetail sellDetail;

    private static final int INIT_HOUSE = 0X02;
    private static final int INIT_DATA = 0X01;
    private static final int PUBLISH = 0X03;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // After the house loads, only the flags are fetched, because this screen builds no
                // title tags from the house.
                case INIT_HOUSE:
                    getFlags();
                    break;
                case INIT_DATA:
                    initFlagView();
                    break;
                case PUBLISH:
                    hideLoading();
                    ResultBean result = (ResultBean) msg.obj;
                    if ("1".equals(result.getStatus())) {
                        showToast("发布成功");
                        finish();
                    } else {
                        showToast("" + result.getMessage());
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_tou_tiao);
        ButterKnife.bind(this);

        // The date row is hidden on this screen.
        llDate.setVisibility(View.GONE);

        // With a waiChuBean extra, the early return means getFlags runs only after INIT_HOUSE
        // arrives.
        if (getIntent().hasExtra("waiChuBean")) {
            waiChuBean = (WaiChuBean) getIntent().getSerializableExtra("waiChuBean");
            if (waiChuBean != null) {
                getHouse();
            }
            return;
        }
        // Any rental detail in the entity is ignored, so sellDetail can stay null. publish reports
        // that case as missing house information.
        if (getIntent().hasExtra("publishEntity")) {
            PublishEntity entity = (PublishEntity) getIntent().getSerializableExtra("publishEntity");
            if (entity != null) {
                sellDetail = entity.getSellDetail();
            }
        }
        getFlags();
    }

    private void getHouse() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Loads sale detail whatever house type the bean carries.
                sellDetail = new GetDate(mContext).getCsDetail(waiChuBean.getHouseid());
                mHandler.sendEmptyMessage(INIT_HOUSE);
            }
        }.start();
    }

    private void getFlags() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                //出售
                int type = 1;
                taoWuFlagBeanList = YjfbData.getInstance().getFyFlag(type);
                mHandler.sendEmptyMessage(INIT_DATA);
            }
        }.start();
    }

    private void initFlagView() {
        // Cleared first so that rebuilding does not duplicate tags.
        flagList.clear();
        for (int i = 0; i < taoWuFlagBeanList.size(); i++) {
            flagList.add(new FlowBean(taoWuFlagBeanList.get(i).getFybqName()));
        }

        FlowAdapter flagAdapter = new FlowAdapter(mContext, flagList);
        flagFlowLayout.setAdapter(flagAdapter);
    }

    @OnClick({R.id.btnBack, R.id.btnPublish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnPublish:
                // Blocks a second request while the loading state is shown.
                if (isLoading()) {
                    return;
                }
                hideSoftKeyboard();
                publish();
                break;
        }
    }

    private void publish() {
        final String title = etTitle.getText().toString();
        final String desc = etDesc.getText().toString();
        final String tags = getTags();

        // The checks run in order: title, description, tags, then house. The first failure shows
        // its toast and stops.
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

        if (sellDetail == null) {
            showToast("房源信息不存在");
            return;
        }

        showLoading();
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Sends the house id, the raw title and description, the comma-joined tags and the
                // fixed value "5". The result comes back through a PUBLISH message.
                ResultBean result = YjfbData.getInstance().addSyncHouseInfo(sellDetail.getHouseId(),
                        title, desc, tags, "5");
                mHandler.obtainMessage(PUBLISH, result).sendToTarget();
            }
        }.start();
    }

    private String getTags() {
        // Turns selected positions into flag names joined with commas. No selection gives "",
        // which publish rejects.
        Set<Integer> set = flagFlowLayout.getSelectedList();
        List<String> selectList = new ArrayList<>();
        for (int i : set) {
            selectList.add(flagList.get(i).getFlagName());
        }
        return StringUtils.join(selectList, ",");
    }
}
