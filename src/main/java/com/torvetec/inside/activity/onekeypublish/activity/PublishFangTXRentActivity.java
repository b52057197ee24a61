/*
 * Collects the extra fields needed to publish one rental listing, checks them and submits them in
 * the background. onCreate reads the RentalDetail from the "publishEntity" intent extra. initView
 * then fills each picker's options and, keyed on the detail's floor-type id, sets the publish-type
 * choices and hides inputs that do not apply. publish() reads every field on the main thread,
 * stops at the first failed check with a toast, and hands a filled SubmitFangTXEntity to a worker
 * thread. The result comes back as a PUBLISH message to mHandler, which closes the screen on
 * status "1".
 */
package com.torvetec.inside.activity.onekeypublish.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.onekeypublish.entity.PublishEntity;
import com.torvetec.inside.activity.onekeypublish.entity.SubmitFangTXEntity;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.component.SelectTextView;
import com.torvetec.inside.data.YjfbData;
import com.torvetec.inside.entity.RentalDetail;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.myutils.TextUtil;

import org.apache.commons.lang.StringUtils;

public class PublishFangTXRentActivity extends BaseActivity {

    @BindView(R.id.btnPublishType)
    SelectTextView btnPublishType;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etMaiDian)
    EditText etMaiDian;
    @BindView(R.id.btnJgdw)
    SelectTextView btnJgdw;
    @BindView(R.id.etWyf)
    EditText etWyf;
    @BindView(R.id.tvWyf)
    TextView tvWyf;
    @BindView(R.id.btnSplx)
    SelectTextView btnSplx;
    @BindView(R.id.btnXzljb)
    SelectTextView btnXzljb;
    @BindView(R.id.btnFjqk)
    SelectTextView btnFjqk;
    @BindView(R.id.btnFjcx)
    SelectTextView btnFjcx;
    @BindView(R.id.btnJzxs)
    SelectTextView btnJzxs;
    @BindView(R.id.btnZlyq)
    SelectTextView btnZlyq;
    @BindView(R.id.etArea)
    EditText etArea;
    @BindView(R.id.etHuShu)
    EditText etHuShu;
    @BindView(R.id.llBieShu)
    LinearLayout llBieShu;
    @BindView(R.id.llWyf)
    LinearLayout llWyf;
    @BindView(R.id.radioBtnYes)
    RadioButton radioBtnYes;
    @BindView(R.id.radioBtnNo)
    RadioButton radioBtnNo;

    /**
     * Message code the worker thread uses to hand the submit result to mHandler.
     */
    private static final int PUBLISH = 1;

    /**
     * Set only when the intent carries a non-null "publishEntity"; initView and publish both
     * dereference it, so this screen must be started with that extra.
     */
    private RentalDetail rentalDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_fangtxrent);
        ButterKnife.bind(this);

        if (getIntent().hasExtra("publishEntity")) {
            PublishEntity publishEntity = (PublishEntity) getIntent().getSerializableExtra("publishEntity");
            if (publishEntity != null) {
                rentalDetail = publishEntity.getRentalDetail();
            }
        }

        initView();
    }

    /**
     * Runs once from onCreate after binding, so every view field is bound and rentalDetail has
     * already been read. Picker options are given as one comma-separated string each.
     */
    private void initView() {
        // 标题
        TextUtil.setInputMaxLength(etTitle, 50);
        // 价格单位
        btnJgdw.setData(mContext, "元/平米·天,元/平米·月,元/月");
        // 商铺类型
        btnSplx.setData(mContext, "住宅底商,商业街商铺,临街门面,写字楼配套底商,购物中心/百货,其他");
        // 写字楼级别
        btnXzljb.setData(mContext, "甲级,乙级,丙级,其它");
        // 建筑形式
        btnJzxs.setData(mContext, "独栋,双拼,联排,叠加");
        // 房间情况
        btnFjqk.setData(mContext, "主卧,次卧,床位,隔断间");
        // 房间朝向
        btnFjcx.setData(mContext, "东,南,西,北,东南,西南,西北,东北,南北,东西");
        // 租赁要求
        btnZlyq.setData(mContext, "性别不限,限女生,限男生,限夫妻");

        // 根据物业类型设置发布类型和可见的输入项
        switch (rentalDetail.getFloortypeId()) {
            // Each branch pairs publish-type keys with labels in the same order and hides the
            // inputs that branch does not use. The visibility set here decides which checks
            // publish() enforces. Ids 1, 2, 3 and 8 hide the fee row, the shop-type and
            // office-grade pickers, and the llBieShu block.
            case "1":
            case "2":
            case "3":
            case "8":
                btnPublishType.setData(mContext, "2,0", "搜房帮,只发布不推广");
                llWyf.setVisibility(View.GONE);
                etWyf.setVisibility(View.GONE);
                tvWyf.setVisibility(View.GONE);
                btnSplx.setVisibility(View.GONE);
                btnXzljb.setVisibility(View.GONE);
                llBieShu.setVisibility(View.GONE);
                break;
            case "4":
            case "5":
                btnPublishType.setData(mContext, "16,0", "商铺帮,只发布不推广");
                btnXzljb.setVisibility(View.GONE);
                llBieShu.setVisibility(View.GONE);
                break;
            // Differs from the first group only by leaving llBieShu visible, so the inputs inside
            // it can still be required by publish().
            case "6":
                btnPublishType.setData(mContext, "2,0", "搜房帮,只发布不推广");
                llWyf.setVisibility(View.GONE);
                etWyf.setVisibility(View.GONE);
                tvWyf.setVisibility(View.GONE);
                btnSplx.setVisibility(View.GONE);
                btnXzljb.setVisibility(View.GONE);
                break;
            case "7":
                btnPublishType.setData(mContext, "32,0", "办公帮,只发布不推广");
                btnSplx.setVisibility(View.GONE);
                llBieShu.setVisibility(View.GONE);
                break;
            // Any other id sets no publish-type options and hides nothing.
            default:
                break;
        }

        // 是否含物业费默认选否
        radioBtnNo.setChecked(true);
    }

    @OnClick({R.id.btnBack, R.id.btnPublish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnPublish:
                publish();
                break;
        }
    }

    private void publish() {
        // Checks run in a fixed order and each failure returns before showLoading. As a result,
        // the loading state starts only for a request that is actually sent.
        if (StringUtils.isBlank(btnPublishType.selectKey)) {
            showToast("请选择发布类型");
            return;
        }

        String title = etTitle.getText().toString();
        if (StringUtils.isBlank(title)) {
            showToast("请输入标题");
            return;
        }

        String maidian = etMaiDian.getText().toString();
        // isBlank also rejects whitespace-only text. A 9-character selling point is rejected and
        // 10 characters pass.
        if (StringUtils.isBlank(maidian) || maidian.length() < 10) {
            showToast("卖点不能少于10字");
            return;
        }

        String wyf = etWyf.getText().toString();
        // isShown is true only when the view and every ancestor are visible. After initView hid
        // the fee input (floor-type ids 1, 2, 3, 6 and 8), this check is skipped.
        if (etWyf.isShown() && StringUtils.isBlank(wyf)) {
            showToast("请输入物业费");
            return;
        }

        // This check and the two like it below test only the picker's own visibility, so a picker
        // is required whenever initView did not hide it directly.
        if (btnJgdw.getVisibility() == View.VISIBLE && StringUtils.isBlank(btnJgdw.selectValue)) {
            showToast("请选择价格单位");
            return;
        }

        // Uses isShown, so hiding any container that holds this picker also turns the check off.
        if (btnJzxs.isShown() && StringUtils.isBlank(btnJzxs.selectValue)) {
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

        String huShu = etHuShu.getText().toString();
        String area = etArea.getText().toString();
        // 合租
        if ("F45E72B2DD2F4502B24A406FF3E14569".equals(rentalDetail.getRantalinfoId())) {
            // For a listing whose rental-info id equals the constant above, household count, room
            // situation, lease requirement, area and orientation must all be filled, checked in
            // that order.
            if (StringUtils.isBlank(huShu)) {
                showToast("此房为合租，请填写户数");
                return;
            }

            if (StringUtils.isBlank(btnFjqk.selectValue)) {
                showToast("此房为合租，请选择房屋情况");
                return;
            }

            if (StringUtils.isBlank(btnZlyq.selectValue)) {
                showToast("此房为合租，请选择租赁要求");
                return;
            }

            if (StringUtils.isBlank(area)) {
                showToast("此房为合租，请填写面积");
                return;
            }

            if (StringUtils.isBlank(btnFjcx.selectValue)) {
                showToast("此房为合租，请选择房间朝向");
                return;
            }
        }

        // 户数
        if (StringUtils.isNotBlank(huShu)) {
            // The range is inclusive: "2" and "9" pass, "1" and "10" are rejected. Outside the
            // branch above the count is optional, so a blank value skips this check and is sent as
            // empty text.
            int huShuInt = Integer.parseInt(huShu);
            if (huShuInt < 2 || huShuInt > 9) {
                showToast("户数为2到9之间");
                return;
            }
        }

        showLoading();

        // 封装提交数据
        SubmitFangTXEntity syncHouseInfoBean = new SubmitFangTXEntity();
        // All values are read from views here on the main thread; the worker thread below touches
        // only this entity, never a view.
        syncHouseInfoBean.setPtype(btnPublishType.selectKey);
        syncHouseInfoBean.setHouseId(rentalDetail.getHouseId());
        syncHouseInfoBean.setTitle(title);
        syncHouseInfoBean.setContent(maidian);
        syncHouseInfoBean.setPricetype(btnJgdw.selectValue);
        syncHouseInfoBean.setRoommatecount(huShu);
        syncHouseInfoBean.setLeaseroomtype(btnFjqk.selectValue);
        syncHouseInfoBean.setLeasedetail(btnZlyq.selectValue);
        syncHouseInfoBean.setRoomarea(area);
        syncHouseInfoBean.setRoomforward(btnFjcx.selectValue);
        // Sent as "1" when Yes is checked, otherwise "0". initView pre-checks No, so the default
        // is "0".
        syncHouseInfoBean.setIsincludfee(radioBtnYes.isChecked() ? "1" : "0");
        syncHouseInfoBean.setBuildingtype(btnJzxs.selectValue);
        syncHouseInfoBean.setSubtype(btnSplx.selectValue);
        syncHouseInfoBean.setPropertygrade(btnXzljb.selectValue);
        syncHouseInfoBean.setPropfee(etWyf.getText().toString());

        // The request runs off the main thread, and its ResultBean is posted back through mHandler
        // so the UI is updated only on the thread that owns it.
        new Thread() {
            @Override
            public void run() {
                super.run();
                ResultBean bean = YjfbData.getInstance().addSyncHouseInfoRent_Fang(syncHouseInfoBean);
                mHandler.obtainMessage(PUBLISH, bean).sendToTarget();
            }
        }.start();
    }

    /**
     * Built with the no-argument Handler constructor while the activity is being constructed, so
     * it handles messages on the main thread's Looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PUBLISH:
                    hideLoading();
                    ResultBean bean = (ResultBean) msg.obj;
                    // "1" is the only success status. Any other status shows the server message,
                    // and the + "" turns a null message into the text null.
                    if ("1".equals(bean.getStatus())) {
                        showToast("发布成功");
                        finish();
                    } else {
                        showToast(bean.getMessage() + "");
                    }
                    break;
            }
        }
    };

}
