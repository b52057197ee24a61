/*
 * Lets a user fill in and submit a listing for one publishing channel. onCreate reads a SellDetail
 * from the launching intent. initView then fills the option pickers and hides the fields that do
 * not apply to the listing's floor type. publish checks only the visible fields, builds a
 * SubmitFangTXEntity and sends it on a new thread. That thread posts the ResultBean back through
 * mHandler, which hides the loading indicator and either closes the screen or shows the server
 * message.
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
import com.torvetec.inside.activity.onekeypublish.entity.SubmitFangTXEntity;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.component.SelectTextView;
import com.torvetec.inside.data.YjfbData;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.SellDetail;
import com.torvetec.inside.myutils.TextUtil;

import org.apache.commons.lang.StringUtils;

/**
 * 房天下发布
 */
public class PublishFangTXActivity extends BaseActivity {

    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etMaiDian)
    EditText etMaiDian;
    @BindView(R.id.etYjbl)
    EditText etYjbl;
    @BindView(R.id.btnPublishType)
    SelectTextView btnPublishType;
    @BindView(R.id.btnCqnx)
    SelectTextView btnCqnx;
    @BindView(R.id.btnCqxz)
    SelectTextView btnCqxz;
    @BindView(R.id.btnPublish)
    Button btnPublish;
    @BindView(R.id.btnJzxs)
    SelectTextView btnJzxs;
    @BindView(R.id.btnSplx)
    SelectTextView btnSplx;
    @BindView(R.id.btnXzljb)
    SelectTextView btnXzljb;
    @BindView(R.id.etWyf)
    EditText etWyf;
    @BindView(R.id.llWyf)
    LinearLayout llWyf;

    /**
     * Listing being published: its floor type id decides which fields initView shows, and its
     * house id goes into the submission. It stays null when the intent lacks the extra or carries
     * a null entity.
     */
    private SellDetail sellDetail;

    /**
     * Message code for the submit result posted by the worker thread in publish.
     */
    private static final int PUBLISH = 1;
    /**
     * Built with the no-argument constructor while the activity is being constructed, so it
     * handles messages on that thread's looper, which lets the worker thread hand its result back
     * for UI work.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PUBLISH:
                    hideLoading();
                    // msg.obj always holds the ResultBean returned by addSyncHouseInfo_Fang. Only
                    // status "1" counts as success; any other status keeps the screen open.
                    // Appending "" turns a null message into the text "null" rather than passing
                    // null to showToast.
                    ResultBean res = (ResultBean) msg.obj;
                    if ("1".equals(res.getStatus())) {
                        showToast("发布成功");
                        finish();
                    } else {
                        showToast(res.getMessage() + "");
                    }
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_fangtx);
        // Binding must follow setContentView so that the views exist; after it every @BindView
        // field is set.
        ButterKnife.bind(this);

        if (getIntent().hasExtra("publishEntity")) {
            PublishEntity publishEntity = (PublishEntity) getIntent().getSerializableExtra("publishEntity");
            if (publishEntity != null) {
                sellDetail = publishEntity.getSellDetail();
            }
        }

        // Runs after sellDetail is read, because initView switches on its floor type id.
        initView();

    }

    private void initView() {
        TextUtil.setInputMaxLength(etTitle, 50);

        // Four keys and four labels in matching order; publish sends this picker's selectKey,
        // while the other pickers send their selectValue.
        btnCqnx.setData(mContext, "40,50,70,-1", "40年,50年,70年,永久");
        btnJzxs.setData(mContext, "独栋,双拼,联排,叠加");
        btnSplx.setData(mContext, "住宅底商,商业街商铺,临街门面,写字楼配套底商,购物中心/百货,其他");
        btnXzljb.setData(mContext, "甲级,乙级,丙级,其它");

        // Each floor type id chooses the publish-type keys and which fields stay visible, and
        // publish validates only visible fields, so hiding a field here also makes it optional.
        // Ids 1, 2, 3 and 8 share one layout, 4 and 5 share another, and 6 and 7 each have their
        // own. Any other id matches no case, which leaves every field visible and btnCqxz and
        // btnPublishType without data.
        switch (sellDetail.getFloortypeId()){
            case "1":
            case "2":
            case "3":
            case "8":
                btnCqxz.setData(mContext, "个人产权,单位产权,售后公房,经济适用房,成本价房改房,标准价房改房,优惠价房改房,使用权限,商品房");
                btnPublishType.setData(mContext, "2,0", "搜房帮,只发布不推广");
                btnJzxs.setVisibility(View.GONE);
                btnSplx.setVisibility(View.GONE);
                btnXzljb.setVisibility(View.GONE);
                llWyf.setVisibility(View.GONE);
                break;
            case "4":
            case "5":
                btnPublishType.setData(mContext, "16,0", "商铺帮,只发布不推广");
                btnCqnx.setVisibility(View.GONE);
                btnCqxz.setVisibility(View.GONE);
                btnJzxs.setVisibility(View.GONE);
                btnXzljb.setVisibility(View.GONE);
                etYjbl.setVisibility(View.GONE);
                break;
            case "6":
                btnCqxz.setData(mContext, "限价房,央产房,个人产权,使用权");
                btnPublishType.setData(mContext, "2,0", "搜房帮,只发布不推广");
                btnSplx.setVisibility(View.GONE);
                btnXzljb.setVisibility(View.GONE);
                llWyf.setVisibility(View.GONE);
                break;
            case "7":
                btnPublishType.setData(mContext, "32,0", "办公帮,只发布不推广");
                btnCqnx.setVisibility(View.GONE);
                btnCqxz.setVisibility(View.GONE);
                btnSplx.setVisibility(View.GONE);
                btnJzxs.setVisibility(View.GONE);
                etYjbl.setVisibility(View.GONE);
                break;
        }


    }


    @OnClick({R.id.btnBack, R.id.btnPublish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnPublish://发布
                publish();
                break;
        }
    }


    private void publish() {
        // The checks run in screen order and stop at the first failure with a toast, so the user
        // sees one problem at a time.
        if (StringUtils.isBlank(btnPublishType.selectKey)) {
            showToast("请选择发布类型");
            return;
        }

        final String title = etTitle.getText().toString();
        if (StringUtils.isBlank(title)) {
            showToast("请输入标题");
            return;
        }

        final String content = etMaiDian.getText().toString();
        // length() counts every character, spaces included: a 9-character text is rejected and a
        // 10-character one passes.
        if (StringUtils.isBlank(content) || content.length() < 10) {
            showToast("卖点不能少于10字");
            return;
        }

        // Each picker check applies only while the view is visible, so fields hidden by initView
        // never block publishing.
        if (btnCqnx.getVisibility() == View.VISIBLE && StringUtils.isBlank(btnCqnx.selectKey)) {
            showToast("请选择产权年限");
            return;
        }

        if (btnCqxz.getVisibility() == View.VISIBLE && StringUtils.isBlank(btnCqxz.selectValue)) {
            showToast("请选择产权性质");
            return;
        }

        if (btnJzxs.getVisibility() == View.VISIBLE && StringUtils.isBlank(btnJzxs.selectValue)) {
            showToast("请选择建筑形式");
            return;
        }

        if (btnSplx.getVisibility() == View.VISIBLE && StringUtils.isBlank(btnSplx.selectValue)) {
            showToast("请选择商铺类型");
            return;
        }

        if (btnXzljb.getVisibility() == View.VISIBLE && StringUtils.isBlank(btnXzljb.selectValue)) {
            showToast("请选择写字楼级别");
            return;
        }

        String propfee = etWyf.getText().toString();
        if (llWyf.getVisibility() == View.VISIBLE && StringUtils.isBlank(propfee)) {
            showToast("请输入物业费");
            return;
        }

        final String commissionRatio = etYjbl.getText().toString();
        // The ratio must parse as a double and lie in 0.5..3 inclusive. For example, "2.5" passes,
        // while "3.1" and "abc" fail with the same toast. When the field is hidden, no check runs.
        if (etYjbl.getVisibility() == View.VISIBLE) {
            if (!StringUtils.isNotBlank(commissionRatio)) {
                showToast("请输入正确佣金比例（0.5-3）");
                return;
            }
            double yjbl;
            try {
                yjbl = Double.parseDouble(commissionRatio);
            } catch (NumberFormatException e) {
                showToast("请输入正确佣金比例（0.5-3）");
                return;
            }
            if (yjbl < 0.5 || yjbl > 3) {
                showToast("请输入正确佣金比例（0.5-3）");
                return;
            }
        }


        // The loading indicator stays up until mHandler receives the result and hides it.
        showLoading();
        // Every field is copied whether visible or not, so hidden pickers and the hidden ratio
        // field still contribute whatever they hold.
        final SubmitFangTXEntity submitFangTXEntity = new SubmitFangTXEntity();
        submitFangTXEntity.setPtype(btnPublishType.selectKey);
        submitFangTXEntity.setHouseId(sellDetail.getHouseId());
        submitFangTXEntity.setTitle(title);
        submitFangTXEntity.setContent(content);
        submitFangTXEntity.setLanduseyear(btnCqnx.selectKey);
        submitFangTXEntity.setPayinfo(btnCqxz.selectValue);
        submitFangTXEntity.setBuildingtype(btnJzxs.selectValue);
        submitFangTXEntity.setSubtype(btnSplx.selectValue);
        submitFangTXEntity.setPropertygrade(btnXzljb.selectValue);
        submitFangTXEntity.setPropfee(propfee);
        submitFangTXEntity.setCommissionRatio(commissionRatio);

        // The submit call runs off the main thread; its result goes back through mHandler, because
        // the views may only be touched on the thread that owns them.
        new Thread() {
            @Override
            public void run() {
                super.run();
                ResultBean res = YjfbData.getInstance().addSyncHouseInfo_Fang(submitFangTXEntity);
                mHandler.obtainMessage(PUBLISH, res).sendToTarget();
            }
        }.start();

    }
}
