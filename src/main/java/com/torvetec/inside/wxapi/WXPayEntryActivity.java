/*
 * Shows the outcome of a WeChat Pay request and reports it back to the app. onCreate builds the
 * views and creates the IWXAPI. handleIntent then dispatches the launching intent to this
 * activity's onReq or onResp, and onNewIntent does the same for any later intent. onResp stores
 * the pay error code in isSucc and picks the text to display. Pressing the button posts that code
 * as an OrderResult through EventBus and closes the screen.
 */
package com.torvetec.inside.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.my.vip.entity.OrderResult;
import com.torvetec.inside.myutils.Logger;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    private TextView tvContent;
    private Button btnOk;


    /**
     * Starts at -1. If the button is pressed before a pay response arrives, the posted result is
     * the same value that errCode -1 would give.
     */
    private int isSucc = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);

        tvContent = findViewById(R.id.tvContent);
        btnOk = findViewById(R.id.btnOk);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is posted before finish(), so EventBus subscribers receive it even as
                // this screen closes.
                EventBus.getDefault().post(new OrderResult(isSucc));
                finish();
            }
        });


        // The API object must exist before handleIntent runs. handleIntent calls back into this
        // activity's onReq or onResp.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() return the newest intent and not the one that launched the
        // activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.d("onPayFinish, errCode = " + resp.errCode);

        // Only pay-type responses are handled. Any other response leaves the text and isSucc
        // unchanged.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            isSucc = resp.errCode;
            if (resp.errCode == 0) {
                tvContent.setText("恭喜！支付成功！");
            } else {
                // errCode 0 shows success and -1 shows the failure text. Any other value, for
                // example -2, shows the cancelled-or-already-paid text.
                if (resp.errCode == -1) {
                    tvContent.setText("支付失败，请联系相关人员！");
                } else {
                    tvContent.setText("用户取消支付或该订单已支付过！");
                }

            }

        }
    }
}
