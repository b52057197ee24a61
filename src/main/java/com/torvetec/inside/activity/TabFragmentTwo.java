/*
 * Tools tab that inflates its layout once and, only while ConnectUrl.isLoginOk is set, routes taps
 * on three rows to a loan calculator, a permission-checked house-drawing screen, or a VR flow. The
 * VR flow has three steps. getKanfangDownloadUrl fetches the two download addresses from a JSON
 * file and caches them in fields. getKanfang123Token then requests a token behind the loading
 * indicator. checkInstallKanfang123 either opens the installed app through a vrhouse deep link
 * that carries the tokens, or offers to open the download page. The JSON fetch repeats on each VR
 * tap until both cached addresses are non-empty.
 */
package com.torvetec.inside.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.diyhouse.DiyHouseActivity;
import com.torvetec.inside.activity.tools.loanactivity.LoanCalculationActivity;
import com.torvetec.inside.base.BaseFragment;
import com.torvetec.inside.data.HxtData;
import com.torvetec.inside.login.PermitUtils;
import com.torvetec.inside.login.entity.KfTokenBean;
import com.torvetec.inside.login.entity.LoginRes;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.net.LoginApi;
import com.torvetec.inside.net.http.BaseResponse;
import com.torvetec.inside.net.http.CallBack;
import com.torvetec.inside.net.http.HttpUtil;
import com.torvetec.inside.utils.ConnectUrl;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 主页-工具页
 */
public class TabFragmentTwo extends BaseFragment implements View.OnClickListener {
    /**
     * The inflated root is kept across onCreateView calls, so init and its findViewById lookups
     * run once per fragment instance.
     */
    private View view;
    private RelativeLayout rlVr, rlLoanCalculation, rlHxt;
    private Intent intent;
    private String vrUrl;
    private String vrTestUrl;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a later onCreateView the existing view is returned as is, with its listeners already
        // attached.
        if (view == null) {
            view = inflater.inflate(R.layout.tabtwo, container, false);
            init();

        }
        return view;
    }

    /**
     * 初始化控件&绑定事件
     */
    public void init() {
        rlVr = (RelativeLayout) view.findViewById(R.id.rl_vr);
        rlLoanCalculation = view.findViewById(R.id.rl_loanCalculation);
        rlHxt = view.findViewById(R.id.rl_hxt);
        rlVr.setOnClickListener(this);
        rlLoanCalculation.setOnClickListener(this);
        rlHxt.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        // While login has not succeeded, every tap on the three rows is ignored without any
        // message.
        if (ConnectUrl.isLoginOk) {
            switch (view.getId()) {
                case R.id.rl_vr:
                    getKanfangDownloadUrl();
                    break;
                case R.id.rl_loanCalculation:
                    intent = new Intent(view.getContext(), LoanCalculationActivity.class);
                    startActivity(intent);
                    break;
                case R.id.rl_hxt:
                    // The drawing screen opens only if the user holds permit code "1101". It
                    // receives the current user id and the two HxtData addresses as extras.
                    if (PermitUtils.checkPermit(mContext, "1101")) {
                        Intent intent = new Intent(getContext(), DiyHouseActivity.class);
                        intent.putExtra("createuserId", DemoApplication.getUserLogin().getUserId());
                        intent.putExtra("draftUrl", HxtData.draftUrl);
                        intent.putExtra("hxtUrl", HxtData.hxtUrl);
                        startActivity(intent);
                    }
                    break;
            }
        }
    }

    private void getKanfangDownloadUrl() {
        // Both addresses must be non-empty to skip the fetch. If either is empty, the JSON is
        // requested again and both fields are overwritten.
        if (StringUtils.isEmpty(vrUrl) || StringUtils.isEmpty(vrTestUrl)) {
            String url = "http://m.vendor.example/hxt/lpr.json";
            HttpUtil.doGet(url, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // The failure toast is posted to the UI thread, and is skipped entirely when
                    // the fragment is no longer attached to an activity.
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HintUtils.showToast(mContext, "数据获取失败，点击再试一次。");
                        }
                    });

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A non-successful status leaves both fields unchanged and shows nothing, so
                    // the next tap simply tries the fetch again.
                    if (response.isSuccessful()) {
                        JSONObject jsonObject = JSONObject.parseObject(response.body().string());
                        vrUrl = jsonObject.getString("vr");
                        vrTestUrl = jsonObject.getString("vrtest");
                        Activity activity = getActivity();
                        if (activity != null) {
                            // The token request shows and hides the loading indicator, so it is
                            // started on the UI thread here.
                            activity.runOnUiThread(() -> getKanfang123Token());
                        }
                    }
                }
            });
        } else {
            getKanfang123Token();
        }
    }

    /**
     * 获取看房123 token
     */
    private void getKanfang123Token() {
        // The isLoading check stops a second token request while one is running, for example after
        // a double tap on the VR row.
        if (isLoading()) {
            return;
        } else {
            showLoading();
        }
        LoginApi.getInstance().getKanfangToken(new CallBack() {
            @Override
            public void onComplete(BaseResponse response) {
                hideLoading();
                // The response is cast to KanFangRes. On failure its message is shown in a dialog,
                // and the loading indicator is already hidden.
                LoginRes.KanFangRes res = (LoginRes.KanFangRes) response;
                if (res.isSuccess()) {
                    checkInstallKanfang123(res.data);
                } else {
                    HintUtils.showDialog(mContext, "获取Token失败：" + res.getMsg());
                }
            }
        });
    }

    /**
     * 检测看房123是否安装，若未安装，提示下载，已安装，跳转
     */
    private void checkInstallKanfang123(KfTokenBean kfTokenBean) {
        if (AppUtils.isAppInstalled("com.kanfang123.vrhouse.measurement")) {// 如果安装唤起看房APP
            // Builds the vrhouse login URI that hands both the token and the refresh token to the
            // installed app.
            String uri = "vrhouse://login?token=" + kfTokenBean.getToken() + "&refreshtoken=" + kfTokenBean.getRefreshtoken();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } else {// 若未安装，提醒安装
            HintUtils.showDialog(mContext, "确定", "取消", "温馨提示",
                    "未安装拍摄端APP，请点击确定跳转页面进行下载安装", "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is read from the tag of the clicked button so it can be
                            // dismissed before the browser intent starts.
                            AlertDialog alertDialog = (AlertDialog) v.getTag();
                            alertDialog.dismiss();
                            String url = vrUrl;
                            // When either the kf server or the test server flag is set, the vrtest
                            // address replaces the vr address.
                            if (ConnectUrl.isKfServer || ConnectUrl.isTestServer) {
                                url = vrTestUrl;
                            }
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        }
                    }, null, false, null);
        }
    }
}
