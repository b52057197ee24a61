/*
 * Shows one electronic contract for approval and lets the user pass or reject it. onCreate sets
 * which controls are visible, then starts a fixed chain: getTemplate downloads a text template and
 * parses its two counts and body. Only after that does initData fetch the stored form data by
 * check id, and setData fills the template's placeholders and renders the result as HTML. The
 * loading indicator is shown in getTemplate and hidden at each point where that chain ends. A
 * decision is confirmed in a dialog and sent by submitVerify, which finishes with RESULT_OK on
 * success.
 */
package com.torvetec.inside.activity.contract;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.ContractData;
import com.torvetec.inside.entity.EContractBean;
import com.torvetec.inside.login.PermitUtils;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.net.http.HttpUtil;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.utils.ConnectUrl;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class EContractDetailActivity extends BaseActivity {
    @BindView(R.id.btnNoPass)
    Button btnNoPass;
    @BindView(R.id.btnPass)
    Button btnPass;
    @BindView(R.id.etReason)
    EditText etReason;
    @BindView(R.id.tvContent)
    TextView tvContent;

    /**
     * Comes from the intent extra "EContractBean". onCreate reads it without a null check, so the
     * starting screen must always supply it.
     */
    private EContractBean eContractBean;

    /**
     * The template body. setData overwrites it with the filled text, so it stays usable only for
     * one fill.
     */
    private String content;
    /**
     * tNum is how many text placeholders, __t1__ up to __tN__, the template declares. cNum is the
     * highest index of the check placeholders, which start at __c0__.
     */
    private int tNum;
    private int cNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contract_e_verify);
        ButterKnife.bind(this);
        eContractBean = (EContractBean) getIntent().getSerializableExtra("EContractBean");
        // The decision buttons stay visible only when the user holds the given permission and the
        // status is "0". Status "1" shows the stored result in a read-only field, and every other
        // status hides the reason field completely.
        if (!(PermitUtils.checkPermit("1072102") && "0".equals(eContractBean.getApproveStatus()))) {
            btnNoPass.setVisibility(View.GONE);
            btnPass.setVisibility(View.GONE);
            if ("1".equals(eContractBean.getApproveStatus())) {
                etReason.setEnabled(false);
                etReason.setText(eContractBean.getApproveResult());
            } else {
                etReason.setVisibility(View.GONE);
            }
        }
        getTemplate();

    }

    private void getTemplate() {
        showLoading();
        String url = "http://m.econtract.example/hxt/econtract/test/" + eContractBean.getBusinessDif() + ".txt";
        // Outside the three flagged servers, each occurrence of "test" in the URL is replaced by
        // the server key, which picks that server's template folder.
        if (!ConnectUrl.isKfServer && !ConnectUrl.isTestServer && !ConnectUrl.isYsServer)
            url = url.replace("test", ConnectUrl.baseServerKey);
        HttpUtil.doGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                hideLoading();
                showToast("模版获取失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // Reading the body as a string consumes and closes it. Only the failure branch
                    // below has to call close explicitly.
                    String body = response.body().string();
                    try {
                        // template format: tNum#&cNum#&content
                        String[] result = body.split("#&");
                        // An example body is "3#&1#&text": tNum is 3, cNum is 1 and content is
                        // "text". Fewer than three parts or a count that is not a number jumps to
                        // the catch. Anything after a third separator is dropped.
                        tNum = Integer.parseInt(result[0]);
                        cNum = Integer.parseInt(result[1]);
                        content = result[2];
                        // The form data is fetched only here, after the counts and content are
                        // set, because setData depends on them.
                        initData();
                    } catch (Exception e) {
                        hideLoading();
                        showToast("模版格式不正确");
                        e.printStackTrace();
                    }
                } else {
                    response.close();
                    hideLoading();
                    showToast("模版获取失败");
                }
            }
        });
    }

    private void initData() {
        ContractData.getInstance().getEleConShenheInfo(eContractBean.getCheckId(), new WebCallback<EContractBean>() {

            @Override
            public void onSuccess(EContractBean result) {
                hideLoading();
                setData(result.getFormData());
            }

            @Override
            public void onFail(String failMsg) {
                hideLoading();
                showToast(failMsg);
            }
        });
    }

    private void setData(String result) {
        JSONObject formData = JSONObject.parseObject(result);
        // Text keys run from t1 to tNum. Check keys run from c0 to cNum inclusive, so cNum 1
        // covers c0 and c1.
        for (int i = 1; i <= tNum; i++) {
            content = content.replace("__t" + i + "__", getTextItem(formData.getString("t" + i)));
        }
        for (int i = 0; i <= cNum; i++) {
            // The box-prefixed form is replaced first, so "□__c0__" becomes a single ☑ or □
            // instead of a box followed by a ✔ from the plain replacement.
            content = content.replace("□__c" + i + "__", getCheckItem2(formData.getString("c" + i)));
            content = content.replace("__c" + i + "__", getCheckItem(formData.getString("c" + i)));
        }
        // Html.fromHtml turns the inserted u and font tags into underlined, coloured spans.
        tvContent.setText(Html.fromHtml(content));
    }

    private String getTextItem(String text) {
        if (StringUtils.isEmpty(text)) {
            // When the value is empty, eight non-breaking spaces are underlined, leaving a visible
            // blank line where the value would go.
            return "<u>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</u>";
        } else {
            return "<font color='#33bb77'><u>&nbsp;&nbsp;" + text + "&nbsp;&nbsp;</u></font>";
        }
    }

    private String getCheckItem(String c) {
        // Any value that StringUtils.isEmpty does not report as empty counts as ticked, whatever
        // its content.
        if (StringUtils.isEmpty(c)) {
            return " ";
        } else {
            return "<font color='#33bb77'>✔</font>";
        }
    }

    private String getCheckItem2(String c) {
        if (StringUtils.isEmpty(c)) {
            return "□";
        } else {
            return "<font color='#33bb77'>☑</font>";
        }
    }

    @OnClick({R.id.btnBack, R.id.btnNoPass, R.id.btnPass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnNoPass:
                HintUtils.showDialog(mContext, "确定", "取消",
                        "温馨提示", "审核不通过，是否确认?", "", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ((AlertDialog) view.getTag())
                                        .dismiss();
                                submitVerify("1");
                            }
                        }, null, false, null);
                break;
            case R.id.btnPass:
                HintUtils.showDialog(mContext, "确定", "取消",
                        "温馨提示", "审核通过，是否确认?", "", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ((AlertDialog) view.getTag())
                                        .dismiss();
                                submitVerify("2");
                            }
                        }, null, false, null);
                break;
        }
    }

    /**
     * The callers pass checkStatus "1" for a rejection and "2" for a pass. Only a rejection needs
     * a reason. A pass sends the reason text as it is, even when empty.
     */
    private void submitVerify(String checkStatus) {
        String reason = etReason.getText().toString();
        if ("1".equals(checkStatus) && StringUtils.isEmpty(reason)) {
            showToast("请填写不通过的理由");
            return;
        }
        showLoading();
        ContractData.getInstance().examineEleContractshenhe(eContractBean.getCheckId(), checkStatus, reason, new WebCallback<String>() {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                showToast("操作成功");
                // RESULT_OK tells the screen that started this one that a decision was stored.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(String failMsg) {
                hideLoading();
                showToast(failMsg);
            }
        });
    }


}
