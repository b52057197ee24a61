package com.torvetec.inside.activity.my.organize.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.my.organize.OrgUtil;
import com.torvetec.inside.activity.my.organize.entity.UserEntity;
import com.torvetec.inside.myutils.CustomPopWindow;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.ImgLoader;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.phonecall.CallUtils;
import com.torvetec.inside.utils.ConnectUrl;

/**
 * 同事名片：按 userId 从通讯录缓存取人员，在最前面的界面中间弹出头像、姓名、部门、电话，可直接拨打。
 * 单例，同一时间只显示一张。
 */
public class CardView {
    private static CardView instance;
    private CustomPopWindow customPopWindow;

    private CardView() {
    }

    public static CardView getInstance() {
        if (instance == null) {
            instance = new CardView();
        }
        return instance;
    }

    public void show(String userId) {
        final Activity activity = ActivityUtils.getTopActivity();
        final UserEntity userEntity = OrgUtil.getUserEntity(userId);
        // 缓存里没有这个人时 getUserEntity 返回空对象
        if (StringUtils.isEmpty(userEntity.getUserId())) {
            HintUtils.showToast(activity, "没有找到该人员信息");
            return;
        }
        if (customPopWindow != null) {
            customPopWindow.dismiss();
        }
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                .setView(R.layout.view_user_card)
                .enableBackgroundDark(true)
                .create()
                .showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        ImageView imgHead = customPopWindow.find(R.id.imgHead);
        TextView tvName = customPopWindow.find(R.id.tvName);
        TextView tvDept = customPopWindow.find(R.id.tvDept);
        TextView tvPhone = customPopWindow.find(R.id.tvPhone);
        ImgLoader.loadImage(activity, ConnectUrl.mainServer + userEntity.getHeadAddress(), imgHead, R.drawable.dx_tx);
        tvName.setText(userEntity.getName());
        tvDept.setText(userEntity.getDeptName());
        tvPhone.setText(userEntity.getWorkPhone());

        customPopWindow.find(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dismiss();
                customPopWindow = null;
            }
        });
        customPopWindow.find(R.id.btnCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dismiss();
                customPopWindow = null;
                if (StringUtils.isNotEmpty(userEntity.getWorkPhone())) {
                    CallUtils.call(activity, userEntity.getWorkPhone());
                } else {
                    HintUtils.showToast(activity, "该同事没有登记电话");
                }
            }
        });
    }
}
