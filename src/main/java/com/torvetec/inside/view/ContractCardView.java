/*
 * Shows a contact card popup for one party of a contract, either an owner (callType "1") or a
 * customer (callType "2"). show() takes the party at index i from the matching list, fills the
 * fields the click listener reads, builds a one-line info string and passes it to showCard.
 * showCard opens a new popup on the current top activity each time and shows the image button only
 * when the party has ID card images. The call button closes the card and asks CallPhoneApi for a
 * number for the stored phone, house and contract, then dials the number it returns.
 */
package com.torvetec.inside.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.torvetec.inside.R;
import com.torvetec.inside.entity.ContractDetailBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.CustomPopWindow;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.ImgUtils;
import com.torvetec.inside.net.CallPhoneApi;
import com.torvetec.inside.net.CustomerType;
import com.torvetec.inside.net.http.BaseResponse;
import com.torvetec.inside.net.http.CallBack;
import com.torvetec.inside.phonecall.CallUtils;
import com.torvetec.inside.utils.ConnectUrl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ContractCardView {
    private static ContractCardView instance;
    private Activity mActivity;
    private CustomPopWindow customPopWindow;
    private List<String> imgList;
    /**
     * Per-show state for the party on screen; the click listener reads phone, houseId, contractId
     * and imgList from here.
     */
    private String phone,houseId,callType,contractNo,userName,guestNo,guestId;
    private ContractDetailBean contractDetailBean;
    private String houseType,houseNo,contractId;

    public static ContractCardView getInstance() {
        if (instance == null) {
            instance = new ContractCardView();
        }
        return instance;
    }

    /**
     * The index i must be valid for the owner or customer list. Any other callType only resets the
     * image list and the contract ids and shows nothing.
     */
    public void show(ContractDetailBean contractDetailBean,int i,String callType){
        this.contractDetailBean = contractDetailBean;
        this.callType = callType;
        contractId = contractDetailBean.getHtM().getContractId();
        contractNo = contractDetailBean.getHtM().getContractNo();
        // A new list each time, so the previous party's images do not remain. It gets zero to two
        // URLs, each made of the server prefix and the image path, with the inv image before the
        // pos image.
        imgList = new ArrayList<>();
        if ("1".equals(callType)){ //房主
            ContractDetailBean.HomeOwnner homeOwnner = contractDetailBean.getOwnner().get(i);
            if (StringUtils.isNotEmpty(homeOwnner.getInvCardImg()))
                imgList.add(ConnectUrl.mainServer+homeOwnner.getInvCardImg());
            if (StringUtils.isNotEmpty(homeOwnner.getPosCardImg()))
                imgList.add(ConnectUrl.mainServer+homeOwnner.getPosCardImg());
            phone = homeOwnner.getHouseOwnnerPhone();
            houseId   = contractDetailBean.getHtM().getHouseId();
            // "s" when the contract has sale info, otherwise "r".
            houseType = contractDetailBean.getSellHtInfo()!=null?"s":"r";
            houseNo = contractDetailBean.getHtM().getHouseNo();
            userName =  homeOwnner.getHouseOwnnerName();
            String cardNo = homeOwnner.getHouseOwnnerCard();

            // Parts are joined with " / ", spaces are stripped from sex, and an age of "0" is
            // skipped. For example sex "男 ", age "35" and marriage "已婚" give "男 / 35 / 已婚". If sex
            // is empty, the string starts with " / ".
            String t = homeOwnner.getHouseOwnnerName(), info = "";
            if (StringUtils.isNotEmpty(homeOwnner.getHouseOwnnerSex()))
                info += homeOwnner.getHouseOwnnerSex().replaceAll(" ","");
            if (StringUtils.isNotEmpty(homeOwnner.getHouseOwnnerAge()) && !"0".equals(homeOwnner.getHouseOwnnerAge())){
                info += " / " + homeOwnner.getHouseOwnnerAge();
            }
            if (StringUtils.isNotEmpty(homeOwnner.getHouseOwnnerMarriageType()))
                info += " / " + homeOwnner.getHouseOwnnerMarriageType();

            showCard(t, info, cardNo);
        }else if ("2".equals(callType)){  //客户
            ContractDetailBean.Customer customer = contractDetailBean.getCustomer().get(i);
            if (StringUtils.isNotEmpty(customer.getInvCardImg()))
                imgList.add(ConnectUrl.mainServer+customer.getInvCardImg());
            if (StringUtils.isNotEmpty(customer.getPosCardImg()))
                imgList.add(ConnectUrl.mainServer+customer.getPosCardImg());
            phone = customer.getCustomerPhone();
            guestId = customer.getGuestId();
            houseId   = contractDetailBean.getHtM().getHouseId();
            userName = customer.getCustomerName();
            guestNo = customer.getCustomerNo();
            String cardNo = customer.getCustomerCard();
            // The customer title shows the number in brackets, for example a name "Li" with number
            // "C01" gives "Li(C01)".
            String t = customer.getCustomerName()+"("+customer.getCustomerNo()+")", info = "";
            if (StringUtils.isNotEmpty(customer.getCustomerSex()))
                info += customer.getCustomerSex().replaceAll(" ","");
            if (StringUtils.isNotEmpty(customer.getCustomerAge()) && !"0".equals(customer.getCustomerAge()))
                info += " / "+ customer.getCustomerAge();
            if (StringUtils.isNotEmpty(customer.getCustomerMarriageType()))
                info += " / "+ customer.getCustomerMarriageType();

            showCard(t, info, cardNo);
        }
    }

    /**
     * 显示名片
     * @param title 名字
     * @param info  性别、年龄、婚姻
     * @param cardNo    身份证号
     */
    private void showCard(String title,String info,String cardNo){
        // Uses the top activity instead of one passed in. Any card still showing is dismissed
        // first, so only one card is visible at a time.
        mActivity = ActivityUtils.getTopActivity();
        if (customPopWindow!=null && customPopWindow.getPopupWindow().isShowing()){ //先将popWindow隐藏
            customPopWindow.dismiss();
        }
        customPopWindow =
                new CustomPopWindow.PopupWindowBuilder(mActivity)
                        .setView(R.layout.view_ower_card)
                        .create()
                        .showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER,0,0);

        TextView tvName = customPopWindow.find(R.id.tvName);
        TextView tvInfo = customPopWindow.find(R.id.tvInfo);
        TextView tvCardNo = customPopWindow.find(R.id.tvCardNo);
        tvName.setText(title);
        tvInfo.setText(info);
        tvCardNo.setText(cardNo);

        customPopWindow.find(R.id.btnClose).setOnClickListener(onClickListener);
        customPopWindow.find(R.id.btnCall).setOnClickListener(onClickListener);
        // The image button is hidden when the party has no ID card images.
        if (imgList!=null && imgList.size()>0){
            customPopWindow.find(R.id.btnImg).setVisibility(View.VISIBLE);
            customPopWindow.find(R.id.btnImg).setOnClickListener(onClickListener);
        }else{
            customPopWindow.find(R.id.btnImg).setVisibility(View.GONE);
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnClose:
                    customPopWindow.dismiss();
                    // Clearing the reference makes the next showCard skip its dismiss check.
                    customPopWindow = null;
                    break;
                case R.id.btnImg:
                    if (imgList!=null && imgList.size()>0)
                        ImgUtils.enlargeImage(mActivity,imgList);
                    break;
                case R.id.btnCall:
                    // The card closes before the number request. A blank phone only shows a toast,
                    // and its text mentions the owner even for customers.
                    customPopWindow.dismiss();
                    customPopWindow = null;
                    if (StringUtils.isNotBlank(phone)){
                        getPrivateNumber(phone);
                    }else
                        HintUtils.showToast(mActivity,"房主号码为空");
                    break;
            }
        }
    };

    /**
     * 拨打电话
     * @param otherNumber 需要拨打的号码
     */
    private void getPrivateNumber(String otherNumber) {
        // The user type is always the sale key, whichever party is being called.
        String userType = CustomerType.sale.getKey();
        CallPhoneApi.getInstance().getPrivateNumber(otherNumber, houseId, userType, contractId, new CallBack() {
            @Override
            public void onComplete(BaseResponse response) {
                // Dials only when the returned number is non-empty; a failure shows the response
                // message. Both paths use the application context, not the card's activity.
                if (response.isSuccess()) {
                    String phonenum = (String) response.data;
                    if (!TextUtils.isEmpty(phonenum)){
                        CallUtils.call(DemoApplication.getContext(),phonenum);
                    }
                } else {
                    HintUtils.showToast(DemoApplication.getContext(),response.msg);
                }
            }
        });

    }

}
