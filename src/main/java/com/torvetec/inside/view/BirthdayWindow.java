package com.torvetec.inside.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.login.entity.UserLogin;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.ImgLoader;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.myutils.SystemPopupWindow;
import com.torvetec.inside.utils.ConnectUrl;

/**
 * 登录后的生日祝福浮窗：标题、祝福正文、日期、落款和公司 logo，点关闭消失
 */
public class BirthdayWindow {
    private static BirthdayWindow instance;
    private SystemPopupWindow systemPopupWindow;

    private BirthdayWindow() {
    }

    public static BirthdayWindow getInstance() {
        if (instance == null) {
            instance = new BirthdayWindow();
        }
        return instance;
    }

    public void show(UserLogin.BirthdayWish birthdayWish) {
        // 同一时间只显示一个
        if (systemPopupWindow != null && systemPopupWindow.isShowing()) {
            return;
        }
        systemPopupWindow = SystemPopupWindow.newInstance(R.layout.view_birthday_wish);
        TextView tvWishes = (TextView) systemPopupWindow.findViewById(R.id.tvWishes);
        TextView tvBody = (TextView) systemPopupWindow.findViewById(R.id.tvBody);
        TextView tvDay = (TextView) systemPopupWindow.findViewById(R.id.tvDay);
        TextView tvSign = (TextView) systemPopupWindow.findViewById(R.id.tvSign);
        ImageView imgLogo = (ImageView) systemPopupWindow.findViewById(R.id.imgLogo);

        tvWishes.setText(birthdayWish.getWishes());
        tvBody.setText(birthdayWish.getBody());
        tvDay.setText(birthdayWish.getDay());
        tvSign.setText(birthdayWish.getSign());
        // logo 是主服务器上的相对路径，完整地址原样用
        String logo = birthdayWish.getLogo();
        if (StringUtils.isNotEmpty(logo)) {
            if (!logo.startsWith("http")) {
                logo = ConnectUrl.mainServer + logo;
            }
            ImgLoader.loadImage(DemoApplication.getContext(), logo, imgLogo);
        } else {
            imgLogo.setVisibility(View.GONE);
        }

        systemPopupWindow.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                systemPopupWindow.clear();
                systemPopupWindow = null;
            }
        });
        systemPopupWindow.show(true);
    }
}
