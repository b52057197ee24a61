/*
 * Shows the VIP top-up protocol text in an editable field and saves edits back to the server.
 * onCreate binds the views and starts the fetch. The LoginApi callbacks only store data and post
 * messages to mHandler, so all view work happens in handleMessage on the thread that built the
 * handler. The protocol field is shared: the fetch callback fills it, initView shows it, and
 * saveSetting overwrites it with the edited text before sending it.
 */
package com.torvetec.inside.activity.my.system;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseFragmentActivity;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.net.LoginApi;
import com.torvetec.inside.net.http.BaseResponse;
import com.torvetec.inside.net.http.CallBack;

public class PayProtocolActivity extends BaseFragmentActivity{

    /**
     * Message codes for mHandler: INIT_FAIL carries the server's error text in obj, INIT_DATA
     * means the fetched protocol is ready to show, and INIT_SUCC means the save was accepted.
     */
    private static final int INIT_FAIL = 0;
    private static final int INIT_DATA = 1;
    private static final int INIT_SUCC = 2;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.editText)
    EditText editText;

    /**
     * Null until a fetch succeeds, and set again from the EditText on each save.
     */
    private String protocol;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_protocol);
        // Binding has to come before the fetch, because the INIT_DATA message writes into
        // editText.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        LoginApi.getInstance().getVipProtocol(new CallBack() {
            @Override
            public void onComplete(BaseResponse response) {
                if (response.isSuccess()){
                    // The cast expects the response data to be a String; on failure nothing is
                    // posted for display, so the field keeps whatever the layout shows.
                    protocol = (String) response.getData();
                    mHandler.sendEmptyMessage(INIT_DATA);
                }else {
                    // The error message becomes a toast and the screen stays open.
                    mHandler.obtainMessage(INIT_FAIL,response.getMsg()).sendToTarget();
                }
            }
        });
    }

    private void initView() {
        // When the server returns no text, the bundled default from R.string.vip_protocol is shown
        // and becomes the value a later save sends.
        if (StringUtils.isEmpty(protocol)){
            protocol = getResString(R.string.vip_protocol);
        }
        editText.setText(protocol);
    }

    /**
     * Created during construction, so it is tied to the looper of the thread that constructed the
     * activity.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INIT_FAIL:
                    HintUtils.showToast(mContext, (String) msg.obj);
                    break;

                case INIT_DATA:
                    initView();
                    break;
                case INIT_SUCC:
                    HintUtils.showToast(mContext,"操作成功");
                    // The screen closes only after a successful save; a failed save leaves the
                    // edit in place.
                    finish();
                    break;

            }
        }
    };

    private void saveSetting(){
        // The current field text is sent exactly as it is, with no checks.
        protocol = editText.getText().toString();
        LoginApi.getInstance().updateVipProtocol(protocol, new CallBack() {
            @Override
            public void onComplete(BaseResponse response) {
                if (response.isSuccess()){
                    mHandler.sendEmptyMessage(INIT_SUCC);
                }else {
                    mHandler.obtainMessage(INIT_FAIL,response.getMsg()).sendToTarget();
                }
            }
        });
    }


    @OnClick({R.id.btnBack, R.id.tvSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.tvSave:
                HintUtils.showDialog(mContext, "确定", "取消", "温馨提示", "是否确认保存?", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Relies on the clicked view's tag holding the AlertDialog, which must be
                        // dismissed before the save starts.
                        AlertDialog dialog = (AlertDialog) view.getTag();
                        dialog.dismiss();
                        saveSetting();
                    }
                }, null, false, null);
                break;
        }
    }
}
