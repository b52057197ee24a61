/*
 * Shows the main details of one contract: number, house summary, signer, payment or rent terms,
 * dates, owner and customer names, remarks and an attachment count. onCreateView inflates the
 * layout once, binds it and calls initData, which starts two independent requests. The detail
 * callback stores the bean and fills the views through initView. The annex callback builds full
 * image URLs. Each request is skipped once its result is stored. Whether contractType contains 售
 * or 租 decides whether labels, dates and remarks are read from the sale info or the rent info.
 */
package com.torvetec.inside.activity.contract;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.my.organize.OrgUtil;
import com.torvetec.inside.base.BaseFragment;
import com.torvetec.inside.data.ContractData;
import com.torvetec.inside.entity.ContractAnnexBean;
import com.torvetec.inside.entity.ContractDetailBean;
import com.torvetec.inside.entity.SellDetail;
import com.torvetec.inside.entity.TourDetailData;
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

/**
 * 合同详情
 */
public class ContractDetailFragment extends BaseFragment {
    @BindView(R.id.tvContractNo)
    TextView tvContractNo;
    @BindView(R.id.tvHouseInfo)
    TextView tvHouseInfo;
    @BindView(R.id.tvSigner)
    TextView tvSigner;
    @BindView(R.id.tvPayTypeTitle)
    TextView tvPayTypeTitle;
    @BindView(R.id.tvPayType)
    TextView tvPayType;
    @BindView(R.id.tvHouseDateTitle)
    TextView tvHouseDateTitle;
    @BindView(R.id.tvHouseDate)
    TextView tvHouseDate;
    @BindView(R.id.tvSignDate)
    TextView tvSignDate;
    @BindView(R.id.tvHouseNo)
    TextView tvHouseNo;
    @BindView(R.id.llHomeOwer)
    LinearLayout llHomeOwer;
    @BindView(R.id.llTour)
    LinearLayout llTour;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvRemark2)
    TextView tvRemark2;
    @BindView(R.id.tvAnnexNum)
    TextView tvAnnexNum;
    @BindView(R.id.btnImg)
    ImageView btnImg;

    private View contentView;
    Unbinder unbinder;

    private String contractId;
    private String contractType;
    /**
     * Null until the detail request succeeds; the remark click handlers check it before reading
     * it.
     */
    private ContractDetailBean conDetailInfo;
    /**
     * Null until the annex request succeeds; afterwards it holds one full image URL per annex.
     */
    private List<String> imgList;

    private SellDetail sellDetail;
    private TourDetailData tourDetail;
    private String phoneNumStr;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.contract_detail, container, false);
        }
        unbinder = ButterKnife.bind(this, contentView);

        initData();

        return contentView;
    }

    /**
     * initView and the remark clicks call contains on contractType, so this must set it before the
     * detail reply arrives.
     */
    public ContractDetailFragment setArgument(Bundle bundle) {
        this.contractId = bundle.getString("contractId");
        this.contractType = bundle.getString("contractType");
        return this;
    }

    private void initData() {
        // Once the bean is stored, a recreated view keeps its filled-in texts, so the request is
        // not sent again.
        if (conDetailInfo == null) {
            ContractData.getInstance().getContractDetailById(contractId, contractType, new WebCallback<ContractDetailBean>() {
                @Override
                public void onSuccess(ContractDetailBean contractDetailBean) {
                    // The bound views are nulled after onDestroyView, so a late reply is dropped.
                    // The bean stays null and the next view creation asks again.
                    if (tvContractNo == null) {
                        return;
                    }
                    conDetailInfo = contractDetailBean;
                    initView();
                }

                @Override
                public void onFail(String error) {
                    showToast(error);
                }
            });
        }

        // The annex load is separate from the detail load. On failure the error is shown, imgList
        // stays null, the image click does nothing, and the next onCreateView retries.
        if (imgList == null) {
            ContractData.getInstance().getAnnexesPicList(contractId, new WebCallback<List<ContractAnnexBean>>() {
                @Override
                public void onSuccess(List<ContractAnnexBean> contractAnnexBeanList) {
                    if (tvAnnexNum == null) {
                        return;
                    }
                    // Each URL is ConnectUrl.mainServer followed directly by picAddress. Example:
                    // three annexes give the text 3张 and a visible image button, while zero give
                    // 0张 and hide the button.
                    imgList = new ArrayList<>();
                    for (int i = 0; i < contractAnnexBeanList.size(); i++) {
                        imgList.add(ConnectUrl.mainServer + contractAnnexBeanList.get(i).getPicAddress());
                    }
                    tvAnnexNum.setText(imgList.size() + "张");
                    btnImg.setVisibility(imgList.size() > 0 ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onFail(String error) {
                    showToast(error);
                }
            });
        }
    }

    private void initView() {
        tvContractNo.setText(conDetailInfo.getHtM().getContractNo());
        tvHouseInfo.setText(getHouseStr(conDetailInfo));
        // Signer text is the user name, a space, then the organisation name, both looked up by the
        // contract's sign user id.
        String orgName = OrgUtil.getOrgEntity(conDetailInfo.getHtM().getSignUserId()).getOrgName();
        String username = OrgUtil.getUserName(conDetailInfo.getHtM().getSignUserId());
        tvSigner.setText(username + " " + orgName);

        // The sale check comes first, so a type containing both characters takes the sale branch.
        // A type containing neither leaves the pay-type title and text as the layout set them.
        if (contractType.contains("售")) {
            tvPayTypeTitle.setText("付款方式：");
            String payType = conDetailInfo.getSellHtInfo().getPaymentTypeName();
            if (StringUtils.isNotEmpty(conDetailInfo.getSellHtInfo().getTaxFeeTypeName())) {
                payType = payType + " [税费方式：" + conDetailInfo.getSellHtInfo().getTaxFeeTypeName() + "]";
            }
            tvPayType.setText(payType);
        } else if (contractType.contains("租")) {
            tvPayTypeTitle.setText("出租方式：");
            // Rent text is the rent type and the payments type joined by a space.
            String payType = conDetailInfo.getRentHtInfo().getRentType() + " " + conDetailInfo.getRentHtInfo().getPaymentsType();
            // The deposit is appended only when it is non-empty and not exactly "0". Example:
            // "2000" adds [押金：2000元], while "0" adds nothing.
            if (StringUtils.isNotEmpty(conDetailInfo.getRentHtInfo().getDepositamountNum()) && !"0".equals(conDetailInfo.getRentHtInfo().getDepositamountNum())) {
                payType = payType + " [押金：" + conDetailInfo.getRentHtInfo().getDepositamountNum() + "元]";
            }
            tvPayType.setText(payType);
        }

        if (contractType.contains("售")) {
            tvHouseDateTitle.setText("产证日期：");
            tvHouseDate.setText(conDetailInfo.getHtM().getHouseCartificateDate());
        } else if (contractType.contains("租")) {
            tvHouseDateTitle.setText("截止日期：");
            tvHouseDate.setText(conDetailInfo.getRentHtInfo().getEndDateStr());
        }
        tvSignDate.setText(conDetailInfo.getHtM().getSignDateStr());
        tvHouseNo.setText(conDetailInfo.getHtM().getHouseNo());

        // 业主
        LinearLayout.LayoutParams tvLayoutParams = new LinearLayout.LayoutParams(MyUtils.dip2px(mContext, 60), MyUtils.dip2px(mContext, 28));
        // One LayoutParams object, 60 by 28 dp, is shared by every owner and customer name view.
        // setMargins takes pixels, so these margins are not scaled by screen density.
        tvLayoutParams.setMargins(9, 10, 9, 10);
        // Names are appended to the container, not replaced. initView runs from the detail
        // callback, which is skipped once conDetailInfo is stored, and the same contentView is
        // reused.
        for (int i = 0; i < conDetailInfo.getOwnner().size(); i++) {
            TextView tvHomeOwner = new TextView(mContext);
            tvHomeOwner.setText(conDetailInfo.getOwnner().get(i).getHouseOwnnerName());
            tvHomeOwner.setGravity(Gravity.CENTER);
            tvHomeOwner.setPadding(0, 0, 0, 1);
            tvHomeOwner.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvHomeOwner.getPaint().setAntiAlias(true);
            // The tag stores the list index, and the click reads it back. Owner views pass "1" to
            // ContractCardView.show and customer views pass "2", together with that index.
            tvHomeOwner.setTag(i);
            tvHomeOwner.setLayoutParams(tvLayoutParams);
            tvHomeOwner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    ContractCardView.getInstance().show(conDetailInfo, index, "1");
                }
            });

            llHomeOwer.addView(tvHomeOwner);
        }

        // 客户
        for (int i = 0; i < conDetailInfo.getCustomer().size(); i++) {
            TextView tvTour = new TextView(mContext);
            tvTour.setText(conDetailInfo.getCustomer().get(i).getCustomerName());
            tvTour.setGravity(Gravity.CENTER);
            tvTour.setPadding(0, 0, 0, 1);
            tvTour.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvTour.getPaint().setAntiAlias(true);
            tvTour.setTag(i);
            tvTour.setLayoutParams(tvLayoutParams);
            tvTour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    ContractCardView.getInstance().show(conDetailInfo, index, "2");
                }
            });

            llTour.addView(tvTour);
        }

        // Remark and annex text come from the same sale or rent info that the contract-type check
        // picked above.
        if (contractType.contains("售")) {
            tvRemark.setText(conDetailInfo.getSellHtInfo().getRemark());
            tvRemark2.setText(conDetailInfo.getSellHtInfo().getAnnexes());
        } else if (contractType.contains("租")) {
            tvRemark.setText(conDetailInfo.getRentHtInfo().getRemark());
            tvRemark2.setText(conDetailInfo.getRentHtInfo().getAnnexes());
        }
    }

    /**
     * Joins the house detail, room and hall layout, house type and area with a trailing ㎡, then
     * appends the price.
     */
    private String getHouseStr(ContractDetailBean contractDetailBean) {
        String houseStr = WhiteUtils.getHouseDetail(2, contractDetailBean) + " " +
                WhiteUtils.getHouseType(contractDetailBean.getHtM().getRoomNum(), contractDetailBean.getHtM().getHallNum(), "0") + " "
                + contractDetailBean.getHtM().getHouseType() + " " + contractDetailBean.getHtM().getHouseArea() + "㎡ ";

        // The price string is parsed as a Double; a value that is not a number makes parseDouble
        // throw NumberFormatException. Example: "1500000" is at least 10000, so it shows as
        // 150.0万, while "3500" shows as 3500.0元.
        Double price = Double.parseDouble(contractDetailBean.getHtM().getPrice());
        if (price >= 10000) {
            houseStr += (price / 10000) + "万";
        } else {
            houseStr += price + "元";
        }

        return houseStr;
    }

    /**
     * The image button opens the viewer only after the annex list has loaded. The remark fields
     * show their full text in a dialog and are ignored until the detail has loaded.
     */
    @OnClick({R.id.btnImg, R.id.tvRemark, R.id.tvRemark2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnImg:
                if (imgList != null) {
                    ImgUtils.enlargeImage(getActivity(), imgList);
                }
                break;
            case R.id.tvRemark:
                if (conDetailInfo == null) {
                    break;
                }
                if (contractType.contains("售")) {
                    HintUtils.showDialog(mContext, conDetailInfo.getSellHtInfo().getRemark());
                } else if (contractType.contains("租")) {
                    HintUtils.showDialog(mContext, conDetailInfo.getRentHtInfo().getRemark());
                }
                break;
            case R.id.tvRemark2:
                if (conDetailInfo == null) {
                    break;
                }
                if (contractType.contains("售")) {
                    HintUtils.showDialog(mContext, conDetailInfo.getSellHtInfo().getAnnexes());
                } else if (contractType.contains("租")) {
                    HintUtils.showDialog(mContext, conDetailInfo.getRentHtInfo().getAnnexes());
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which both request callbacks test before using them.
        unbinder.unbind();
    }
}
