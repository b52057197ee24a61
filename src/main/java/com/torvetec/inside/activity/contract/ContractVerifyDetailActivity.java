/*
 * Shows one contract awaiting approval and lets the user pass or reject it. onCreate reads
 * contractId and contractType from the intent. If the caller supplied stepHandleId, data loads at
 * once; otherwise the step list is fetched first and its second entry supplies the id. initData
 * starts two independent requests: the detail result fills labels and owner/customer chips through
 * initView, and the attachment result builds imgList for the image button. Pass or reject goes
 * through a confirmation dialog to submitVerify, which sends stepHandleId with "1" or "2" and
 * closes the screen with RESULT_OK on success.
 */
package com.torvetec.inside.activity.contract;

import android.app.AlertDialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.my.organize.OrgUtil;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.ContractData;
import com.torvetec.inside.entity.ContractAnnexBean;
import com.torvetec.inside.entity.ContractDetailBean;
import com.torvetec.inside.entity.ContractStepBean;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.ImgUtils;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.myutils.WhiteUtils;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.utils.ConnectUrl;
import com.torvetec.inside.utils.MyUtils;
import com.torvetec.inside.view.ContractCardView;

import java.util.ArrayList;
import java.util.List;

//合同审核详情页面
public class ContractVerifyDetailActivity extends BaseActivity {

    @BindView(R.id.etReason)
    EditText etReason;
    @BindView(R.id.btnNoPass)
    Button btnNoPass;
    @BindView(R.id.btnPass)
    Button btnPass;

    @BindView(R.id.tvContractNo)
    TextView tvContractNo;
    @BindView(R.id.tvHouseNo)
    TextView tvHouseNo;
    @BindView(R.id.tvSignDate)
    TextView tvSignDate;

    @BindView(R.id.tvHouseDateTitle)
    TextView tvHouseDateTitle;
    @BindView(R.id.tvHouseDate)
    TextView tvHouseDate;//日期标题+明细

    @BindView(R.id.tvHouseInfo)
    TextView tvHouseInfo;
    @BindView(R.id.tvSigner)
    TextView tvSigner;
    @BindView(R.id.tvFeeTitle)
    TextView tvFeeTitle;
    @BindView(R.id.tvFee)
    TextView tvFee;//费用

    @BindView(R.id.tvPriceTitle)
    TextView tvPriceTitle;
    @BindView(R.id.tvPrice)
    TextView tvPrice;

    @BindView(R.id.tvFzys)
    TextView tvFzys;
    @BindView(R.id.tvFzfy)
    TextView tvFzfy;
    @BindView(R.id.tvKhys)
    TextView tvKhys;
    @BindView(R.id.tvKhfy)
    TextView tvKhfy;

    @BindView(R.id.tvGuestNo)
    TextView tvGuestNo ;//委托编号

    @BindView(R.id.tvGuestSource)
    TextView tvGuestSource;//委托来源
    @BindView(R.id.tvAnnex)
    TextView tvAnnex;
    @BindView(R.id.tvRemark)
    TextView tvRemark;//备注

    @BindView(R.id.tvRentType)
    TextView tvRentType;
    @BindView(R.id.tvPayType)
    TextView tvPayType;
    @BindView(R.id.tvAnnexNum)
    TextView tvAnnexNum;
    @BindView(R.id.btnImg)
    ImageView btnImg;


    @BindView(R.id.llRent)
    LinearLayout llRent;
    @BindView(R.id.llHomeOwer)
    LinearLayout llHomeOwer;
    @BindView(R.id.llTour)
    LinearLayout llTour;

    /**
     * contractType is checked only by substring: containing 售 selects the sale branches and
     * containing 租 the rental ones, which decides the labels and which sub-object of the detail is
     * read.
     */
    private String contractId,contractType;
    /**
     * Set only by the detail callback and null until then; initView returns early on null, and the
     * chip click handlers pass this object to ContractCardView.
     */
    private ContractDetailBean conDetailInfo;
    /**
     * Comes either from the intent extra or from index 1 of the step list, and is the id sent when
     * the verdict is submitted.
     */
    private String stepHandleId ;//流程审核记录ID
    /**
     * Null until the attachment request succeeds; each entry is ConnectUrl.mainServer followed by
     * one picAddress.
     */
    private List<String> imgList;//附件图片路径列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contract_check_detail);
        ButterKnife.bind(this);
        contractId=getIntent().getStringExtra("contractId");
        contractType=getIntent().getStringExtra("contractType");

        // The rental-only block is revealed before any data arrives; for other types it keeps its
        // layout visibility.
        if (contractType.contains("租")){
            llRent.setVisibility(View.VISIBLE);
        }

        if (getIntent().hasExtra("stepHandleId")){
            stepHandleId = getIntent().getStringExtra("stepHandleId");
            initData();
        }else {
            getStepHandleId();
        }

    }

    //1、获取审核流程中的审批节点
    private void getStepHandleId(){
        ContractData.getInstance().getStepHandleList(contractId, new WebCallback<List<ContractStepBean>>() {
            @Override
            public void onSuccess(List<ContractStepBean> result) {
                // At least two steps are required, and index 1 is taken as the approval node while
                // index 0 is skipped; with fewer steps nothing is loaded and the screen stays
                // unfilled.
                if (result!=null&&result.size()>1){
                    //获取审核节点id
                    stepHandleId = result.get(1).getStepHandleId();
                    initData();
                }
            }

            @Override
            public void onFail(String ret) {
                showToast(ret);

            }
        });
    }

    //2、获取基本信息列表
    private void initData(){
        //获取合同基本信息
        ContractData.getInstance().getContractDetailById(contractId, contractType, new WebCallback<ContractDetailBean>() {
            @Override
            public void onSuccess(ContractDetailBean result) {
                // The two requests in initData are independent and may finish in either order;
                // only this one drives initView.
                conDetailInfo=result;
                initView();
            }

            @Override
            public void onFail(String ret) {
                showToast(ret);
            }
        });

        //获取合同附件图片信息
        ContractData.getInstance().getAnnexesPicList(contractId, new WebCallback<List<ContractAnnexBean>>() {
            @Override
            public void onSuccess(List<ContractAnnexBean> result) {
                // The list is rebuilt on each success rather than appended to. Example: two
                // entries give two full URLs, the count reads "2张" and btnImg becomes visible;
                // zero entries show "0张" and hide the button.
                imgList = new ArrayList<>();
                for (int i = 0; i < result.size(); i++) {
                    imgList.add(ConnectUrl.mainServer + result.get(i).getPicAddress());
                }
                tvAnnexNum.setText(imgList.size() + "张");
                btnImg.setVisibility(imgList.size() <= 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFail(String ret) {
                showToast(ret);
            }
        });
    }

    private void initView(){
        // Guards against a null success payload so none of the lookups below run on it.
        if(conDetailInfo==null){
            return;
        }

        tvContractNo.setText(conDetailInfo.getHtM().getContractNo());//编号
        tvHouseInfo.setText(getHouseStr(conDetailInfo));//户型信息
        // Both the organisation and the user name are looked up from the same signUserId, then
        // shown as name, a space, and organisation.
        String signOrg= OrgUtil.getOrgEntity(conDetailInfo.getHtM().getSignUserId()).getOrgName();//签约组织
        String signName= OrgUtil.getUserName(conDetailInfo.getHtM().getSignUserId());//签约人员
        tvSigner.setText(signName+" "+signOrg);//签约信息
        tvSignDate.setText(conDetailInfo.getHtM().getSignDateStr());
        tvHouseNo.setText(conDetailInfo.getHtM().getHouseNo());

        //费用（售出、租出应收）
        if(conDetailInfo.getOwnnerMission()!=null){
            // Owner-side amounts fill tvFzys/tvFzfy and customer-side amounts fill tvKhys/tvKhfy,
            // each suffixed with 元; a null mission object skips its pair and leaves the layout
            // text.
            tvFzys.setText(conDetailInfo.getOwnnerMission().getShouldMission()+"元");
            tvFzfy.setText(conDetailInfo.getOwnnerMission().getSubMission()+"元");
        }
        if(conDetailInfo.getCustomerMission()!=null){
            tvKhys.setText(conDetailInfo.getCustomerMission().getShouldMission()+"元");
            tvKhfy.setText(conDetailInfo.getCustomerMission().getSubMission()+"元");
        }

        // Sale is tested before rental, so a type containing both characters is treated as a sale;
        // a type containing neither leaves the fee, price and date rows at their layout defaults.
        if (contractType.contains("售")){
            tvFeeTitle.setText("税费：");
            tvFee.setText(conDetailInfo.getSellHtInfo().getTaxFeeTypeName());//税费
            tvPriceTitle.setText("售价：");
            // Sale price goes through getPrice for the 万 scaling, whereas rent below shows the raw
            // price string with 元.
            tvPrice.setText(getPrice(conDetailInfo));//售价
            tvHouseDateTitle.setText("产证日期：");
            tvHouseDate.setText(conDetailInfo.getHtM().getHouseCartificateDate());//产证日期
        }else if (contractType.contains("租")){
            tvFeeTitle.setText("押金：");
            tvFee.setText(conDetailInfo.getRentHtInfo().getDepositamountNum());//押金
            tvPriceTitle.setText("租金：");
            tvPrice.setText(conDetailInfo.getHtM().getPrice()+"元");//租金
            tvHouseDateTitle.setText("截止日期：");
            tvHouseDate.setText(conDetailInfo.getRentHtInfo().getEndDateStr());//截止日期
            tvRentType.setText(conDetailInfo.getRentHtInfo().getRentType());
            tvPayType.setText(conDetailInfo.getRentHtInfo().getPaymentsType());
        }

        //房主信息
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MyUtils.dip2px(mContext,60), MyUtils.dip2px(mContext,28));
        // One LayoutParams object is shared by every chip in both loops; width and height are
        // converted from 60x28 dp, but these margins are raw pixels.
        params.setMargins(9, 10, 9, 10);
        for(int i=0;i<conDetailInfo.getOwnner().size();i++){
            TextView tv=new TextView(mContext);
            tv.setText(conDetailInfo.getOwnner().get(i).getHouseOwnnerName());
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0,0,0,1);
            tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
            tv.getPaint().setAntiAlias(true);
            // The index is stored in the tag so the click handler can recover which owner was
            // tapped; the handler's own i shadows the loop variable.
            tv.setTag(i);
            tv.setLayoutParams(params);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int i= (int) v.getTag();
                    // "1" asks ContractCardView for an owner card at index i; the customer loop
                    // passes "2".
                    ContractCardView.getInstance().show(conDetailInfo,i,"1");
                }
            });
            // Chips are appended without clearing the container, so each initView call adds a full
            // set.
            llHomeOwer.addView(tv);
        }
        //客户信息
        for(int i=0;i<conDetailInfo.getCustomer().size();i++){
            TextView tv=new TextView(mContext);
            tv.setText(conDetailInfo.getCustomer().get(i).getCustomerName());
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0,0,0,1);
            tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
            tv.getPaint().setAntiAlias(true);

            tv.setTag(i);
            tv.setLayoutParams(params);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int i= (int) v.getTag();
                    ContractCardView.getInstance().show(conDetailInfo,i,"2");
                }
            });
            llTour.addView(tv);
        }

        // Same sale-before-rental order as above, so remark and attachment text come from the same
        // sub-object as the fee row.
        if (contractType.contains("售")){
            tvRemark.setText(conDetailInfo.getSellHtInfo().getRemark());//备注
            tvAnnex.setText(conDetailInfo.getSellHtInfo().getAnnexes());//附件说明
        }else if (contractType.contains("租")){
            tvRemark.setText(conDetailInfo.getRentHtInfo().getRemark());//备注
            tvAnnex.setText(conDetailInfo.getRentHtInfo().getAnnexes());//附件说明
        }

    }

    /**
     * Joins building/unit detail, room/hall layout, house type and area with single spaces and a
     * trailing space, e.g. an area of 89.5 ends the string with "89.5㎡ ".
     */
    private String getHouseStr(ContractDetailBean conDetailInfo){
        StringBuilder sbHouse=new StringBuilder();
        sbHouse.append(WhiteUtils.getHouseDetail(2,conDetailInfo));//楼栋单元号
        sbHouse.append(" "+ WhiteUtils.getHouseType(conDetailInfo.getHtM().getRoomNum(), conDetailInfo.getHtM().getHallNum(),"0"));//户型
        sbHouse.append(" "+conDetailInfo.getHtM().getHouseType());//类型
        sbHouse.append(" "+ conDetailInfo.getHtM().getHouseArea()+"㎡ ");//面积
        return sbHouse.toString();
    }

    private String getPrice(ContractDetailBean conDetailInfo){
        String price="";
        // The price string is parsed as a double; values of 10000 or more are divided by 10000 and
        // suffixed 万. Example: "1250000" gives "125.0万", and "8500" gives "8500.0元".
        Double priceNum=Double.parseDouble(conDetailInfo.getHtM().getPrice());
        if (priceNum>=10000){
            price=(priceNum/10000)+"万";
        }else {
            price=priceNum+"元";
        }
        return price;
    }

    @OnClick({R.id.btnBack, R.id.btnImg,R.id.btnNoPass, R.id.btnPass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnNoPass://不通过
                // The confirm handler expects the AlertDialog as the clicked view's tag and
                // dismisses it before submitting; "2" marks the verdict as a rejection.
                HintUtils.showDialog(mContext, "确定", "取消", "温馨提示", "审核不通过，是否确认?", "",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AlertDialog dialog=(AlertDialog)v.getTag();
                                dialog.dismiss();
                                submitVerify("2");
                            }
                        }, null, false, null);
                break;
            case R.id.btnPass://通过
                HintUtils.showDialog(mContext, "确定", "取消", "温馨提示", "审核通过，是否确认?", "",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AlertDialog dialog=(AlertDialog)v.getTag();
                                dialog.dismiss();
                                // "1" marks the verdict as a pass.
                                submitVerify("1");
                            }
                        }, null, false, null);
                break;
            case R.id.btnImg:
                // Images may not have arrived yet; until then the tap does nothing.
                if(imgList!=null){
                    ImgUtils.enlargeImage(mContext,imgList);
                }
                break;
        }
    }

    //3、点击按钮时，提交审核结论
    private void submitVerify(String isPass){
        String reason = etReason.getText().toString();
        // Only a rejection needs a reason; a pass sends whatever text is in the box, possibly
        // empty.
        if ("2".equals(isPass)&&StringUtils.isEmpty(reason)){
            showToast("请填写不通过的理由");
            return;
        }

        // The loading indicator is hidden in both callbacks.
        showLoading();
        ContractData.getInstance().updStepHandleById(stepHandleId, isPass, reason, new WebCallback<String>() {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                showToast("操作成功");
                // RESULT_OK tells the calling screen that the step was handled; on failure the
                // screen stays open so the user can retry.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(String ret) {
                hideLoading();
                showToast(ret);
            }
        });
    }
}
