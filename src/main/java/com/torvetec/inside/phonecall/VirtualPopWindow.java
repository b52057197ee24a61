package com.torvetec.inside.phonecall;

import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.entity.GuestoriginJsonBean;
import com.torvetec.inside.map.DemoApplication;

import java.util.List;

/**
 * 淘屋网来电相关的字典：登录后（首次 getInstance 时）在后台取客源来源字典，
 * 记下名称含“淘屋”的那一项的 id，淘屋来电自动登记客源时作为客源来源。
 */
public class VirtualPopWindow {
    private static final String TAOWU_NAME = "淘屋";
    /**
     * 客源来源字典的全部来源类别
     */
    private static final String ALL_ORIGIN_TYPES = "1,2,3,5";

    private static VirtualPopWindow instance;
    /**
     * 淘屋网这个客源来源的字典 id，字典还没取到或没有这一项时为 ""
     */
    private volatile String taowuId = "";

    private VirtualPopWindow() {
        new Thread() {
            @Override
            public void run() {
                List<GuestoriginJsonBean> originList = new GetDate(DemoApplication.getContext())
                        .getGuestorigin(ALL_ORIGIN_TYPES);
                for (GuestoriginJsonBean bean : originList) {
                    if (bean.getValuename() != null && bean.getValuename().contains(TAOWU_NAME)) {
                        taowuId = bean.getValueId();
                        break;
                    }
                }
            }
        }.start();
    }

    public static synchronized VirtualPopWindow getInstance() {
        if (instance == null) {
            instance = new VirtualPopWindow();
        }
        return instance;
    }

    public String getTaowuId() {
        return taowuId;
    }
}
