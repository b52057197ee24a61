/*
 * Shows a sale or rental house as selectable title tags, next to a set of selectable feature tags,
 * and publishes the chosen ones. The house comes from a publishEntity extra that carries sale or
 * rental detail. It can also be loaded by id from a waiChuBean extra on a worker thread. Worker
 * threads fetch the house, the flag list and the publish result, and each one posts a message to
 * mHandler so that views and toasts are handled on the main thread. isRent is decided from the
 * house data and chooses rental or sale for both the flag query and the publish call.
 */
package com.torvetec.inside.activity.onekeypublish.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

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

public class PublishTaoWuActivity extends BaseActivity {

    @BindView(R.id.titleFlowLayout)
    TagFlowLayout titleFlowLayout;
    @BindView(R.id.flagFlowLayout)
    TagFlowLayout flagFlowLayout;

    private WaiChuBean waiChuBean;
    private SellDetail sellDetail;
    private RentalDetail registInfo;

    /**
     * Filled by getFlags on a worker thread and read by initFlagView once INIT_DATA arrives.
     */
    private List<TaoWuFlagBean> taoWuFlagBeanList;
    //当前是否为出租
    private boolean isRent = false;
    /**
     * Selected positions from the flow layouts index into these lists, so the lists must keep the
     * order given to the adapters.
     */
    private List<FlowBean> titleList = new ArrayList<>();
    private List<FlowBean> flagList = new ArrayList<>();

    private static final int INIT_HOUSE = 0X02;
    private static final int INIT_DATA = 0X01;
    private static final int PUBLISH = 0X03;
    /**
     * Receives every background result on the activity's thread. INIT_HOUSE leads into getFlags
     * because isRent is known only after the house has loaded.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INIT_HOUSE:
                    initView();
                    getFlags();
                    break;
                case INIT_DATA:
                    initFlagView();
                    break;
                case PUBLISH:
                    hideLoading();
                    ResultBean result = (ResultBean) msg.obj;
                    // Status "1" counts as success and closes the screen. Any other status keeps
                    // the screen open and shows the returned message.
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
        setContentView(R.layout.activity_publish_tao_wu);
        ButterKnife.bind(this);

        // A waiChuBean extra takes priority. The house loads asynchronously, and the early return
        // leaves initView and getFlags to the INIT_HOUSE message.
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
                sellDetail = entity.getSellDetail();
                registInfo = entity.getRentalDetail();
                // Rental detail makes the screen rental even when sale detail is also set, while
                // initView still prefers sale detail when both exist.
                if (registInfo != null)
                    isRent = true;
            }
        }
        // If neither extra is present, both details stay null and the title layout gets an empty
        // list.
        initView();
        getFlags();
    }

    private void initView() {
        // Cleared first so that a repeat call does not duplicate the title tags.
        titleList.clear();
        if (sellDetail != null) {
            titleList.add(new FlowBean(sellDetail.getZoneName()));
            titleList.add(new FlowBean(sellDetail.getDecorateName()));
            // The code chooses one label: "1", "2", "3" and "5" each add one tag, and a blank or
            // other value adds none. A sale house therefore gives two or three title tags.
            if (StringUtils.isNotBlank(sellDetail.getIftwoyears())) {
                if (sellDetail.getIftwoyears().equals("1")) {
                    titleList.add(new FlowBean("未满两年"));
                } else if (sellDetail.getIftwoyears().equals("2")) {
                    titleList.add(new FlowBean("满两年"));
                } else if (sellDetail.getIftwoyears().equals("3")) {
                    titleList.add(new FlowBean("满五唯一"));
                } else if (sellDetail.getIftwoyears().equals("5")) {
                    titleList.add(new FlowBean("满五不唯一"));
                }
            }
        } else if (registInfo != null) {
            titleList.add(new FlowBean(registInfo.getZoneName()));
            titleList.add(new FlowBean(registInfo.getRantname()));
            titleList.add(new FlowBean(registInfo.getPaymentName()));
        }

        FlowAdapter titleAdapter = new FlowAdapter(mContext, titleList);
        titleFlowLayout.setAdapter(titleAdapter);
    }

    private void getHouse() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // House type "s" loads sale detail. Every other type is treated as rental, and
                // isRent is set before the rental detail loads.
                if ("s".equals(waiChuBean.getHouseType())) {
                    sellDetail = new GetDate(mContext).getCsDetail(waiChuBean.getHouseid());
                } else {
                    isRent = true;
                    registInfo = new GetDate(mContext).getCzFyDetail(waiChuBean.getHouseid());
                }
                mHandler.sendEmptyMessage(INIT_HOUSE);
            }
        }.start();
    }

    private void getFlags() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                //出租和出售
                int type = isRent ? 2 : 1;
                taoWuFlagBeanList = YjfbData.getInstance().getFyFlag(type);
                mHandler.sendEmptyMessage(INIT_DATA);
            }
        }.start();
    }

    private void initFlagView() {
        flagList.clear();
        // Each flag name becomes one tag in the same order, so selected positions map back to
        // names.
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
                // Ignores publish taps while a request is running, so one tap sends at most one
                // request.
                if (isLoading()) {
                    return;
                }
                hideSoftKeyboard();
                publish();
                break;
        }
    }

    private void publish() {
        final String titles = getTitles();
        final String tags = getTags();

        // An empty selection joins to "", which counts as blank, so at least one title and one tag
        // are required.
        if (StringUtils.isBlank(titles)) {
            showToast("请选择标题");
            return;
        }

        if (StringUtils.isBlank(tags)) {
            showToast("请选择标签");
            return;
        }

        showLoading();
        new Thread() {
            @Override
            public void run() {
                super.run();
                ResultBean result;
                // Publishes by the houseId of whichever detail matches isRent. The result goes
                // back to mHandler as a PUBLISH message.
                if (isRent) {
                    result = YjfbData.getInstance().publishRentHouse(registInfo.getHouseId(), titles, tags);
                } else {
                    result = YjfbData.getInstance().publishSecondHandHouse(sellDetail.getHouseId(), titles, tags);
                }
                mHandler.obtainMessage(PUBLISH, result).sendToTarget();
            }
        }.start();
    }

    private String getTitles() {
        // The layout's selected positions index titleList, and the chosen names are joined with
        // commas. For example, two selected tags named A and B give a two-name string such as
        // "A,B", in the set's iteration order.
        Set<Integer> set = titleFlowLayout.getSelectedList();
        List<String> selectList = new ArrayList<>();
        for (int i : set) {
            selectList.add(titleList.get(i).getFlagName());
        }
        return StringUtils.join(selectList, ",");
    }

    private String getTags() {
        // Does the same as getTitles, but selected positions index flagList.
        Set<Integer> set = flagFlowLayout.getSelectedList();
        List<String> selectList = new ArrayList<>();
        for (int i : set) {
            selectList.add(flagList.get(i).getFlagName());
        }
        return StringUtils.join(selectList, ",");
    }
}
