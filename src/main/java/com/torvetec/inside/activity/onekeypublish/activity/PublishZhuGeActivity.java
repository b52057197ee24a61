/*
 * Lets the user write a title and description and pick tags, then publishes a house listing to a
 * remote service; unlike the rental screen, there is no date. Work runs on background threads that
 * post their results to mHandler, which applies them on the main thread. With a waiChuBean extra,
 * the sale detail is loaded by house id and then the tags are loaded. Otherwise the detail comes
 * from a publishEntity extra and only the tags load. publish() checks title, description, tags and
 * sellDetail in that order, sends the request, and closes the screen on status "1".
 */
package com.torvetec.inside.activity.onekeypublish.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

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

public class PublishZhuGeActivity extends BaseActivity {

    @BindView(R.id.flagFlowLayout)
    TagFlowLayout flagFlowLayout;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etDesc)
    EditText etDesc;

    /**
     * Tag names indexed by position. A selection index from flagFlowLayout is looked up here, so
     * this list must match the adapter built in initFlagView.
     */
    private List<FlowBean> flagList = new ArrayList<FlowBean>();
    private List<TaoWuFlagBean> taoWuFlagBeanList;

    private static final int INIT_DATA = 1;//获取标签，显示数据
    private static final int INIT_HOUSE = 2;//获取详情，显示房源信息
    private static final int PUBLISH = 3;//发布推荐

    /**
     * Bound to the main thread because the activity is constructed there, so messages from worker
     * threads are handled on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INIT_DATA:
                    initFlagView();
                    break;
                // The detail is ready, so tag loading begins, giving the chain getHouse, getFlags,
                // initFlagView.
                case INIT_HOUSE:
                    getFlags();
                    break;
                case PUBLISH:
                    hideLoading();
                    ResultBean resultBean = (ResultBean) msg.obj;
                    // Only "1" means success. Other statuses keep the form and show the server
                    // message, with + "" making a null message print as "null".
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
    private SellDetail sellDetail;
    private WaiChuBean waiChuBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_zhu_ge);
        ButterKnife.bind(this);

        // The waiChuBean path ignores publishEntity. If that extra is present but null, the return
        // means nothing is loaded.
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
                this.sellDetail = entity.getSellDetail();
            }
        }

        // sellDetail can still be null here when no publishEntity was given, and publish() reports
        // that case.
        getFlags();
    }

    private void getHouse() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Fetched off the main thread; publish() later checks it for null.
                sellDetail = new GetDate(mContext).getCsDetail(waiChuBean.getHouseid());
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
                // The 1 is passed unchanged to the tag query, and initFlagView reads the list
                // after INIT_DATA.
                taoWuFlagBeanList = YjfbData.getInstance().getFyFlag(1);
                mHandler.sendEmptyMessage(INIT_DATA);
            }
        }.start();
    }

    /**
     * 标签
     */
    private void initFlagView() {
        // Cleared so that a reload replaces the tag names rather than appending duplicates.
        flagList.clear();
        for (int k = 0; k < taoWuFlagBeanList.size(); k++) {
            FlowBean bean = new FlowBean(taoWuFlagBeanList.get(k).getFybqName());
            flagList.add(bean);
        }
        FlowAdapter adapter = new FlowAdapter(mContext, flagList);
        flagFlowLayout.setAdapter(adapter);
    }

    @OnClick({R.id.btnBack, R.id.btnPublish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnPublish: //发布推荐
                // The loading state set in publish() blocks repeat submits until the PUBLISH
                // message hides it.
                if (!isLoading()) {
                    hideSoftKeyboard();
                    publish();
                }
                break;
        }
    }

    private void publish() {
        final String title = etTitle.getText().toString();
        final String desc = etDesc.getText().toString();

        // Computed first but checked third, so missing fields are reported in the order title,
        // description, tags, house.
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
        if (sellDetail == null) {
            showToast("房源信息获取失败");
            return;
        }

        showLoading();

        new Thread() {
            @Override
            public void run() {
                super.run();
                // Uses the fixed code "6" and sends no area or date, unlike the rental call. The
                // ResultBean goes back through PUBLISH.
                ResultBean bean = YjfbData.getInstance().addSyncHouseInfo(sellDetail.getHouseId(), title, desc, tags, "6");
                mHandler.obtainMessage(PUBLISH, bean).sendToTarget();
            }
        }.start();
    }

    //获取已选标签
    private String getTags() {
        List<String> selectTags = new ArrayList<String>();
        // Joins the names at the selected positions with commas; for example, {1} over tags A, B
        // gives "B". An empty selection yields "", which fails the blank check in publish().
        Set<Integer> selected = flagFlowLayout.getSelectedList();
        for (Integer id : selected) {
            String tag = flagList.get(id).getFlagName();
            selectTags.add(tag);
        }
        return StringUtils.join(selectTags, ",");
    }
}
