/*
 * Dialog-style screen where the user reports back on an outing: they pick a result with radio
 * buttons, type or dictate a feedback text, and submit. Submitting first checks the text, then
 * asks LocationUtils for a fix. Its callback starts a worker thread that sends the outing's detail
 * ID, result code, place and text through NewPropertyData, and the ResultBean is posted back to
 * the main thread through mHandler. The handler shows the returned message and closes the screen
 * only on status "1". The intent must carry a WaiChuBean under "waichuBean", since the worker
 * dereferences it.
 */
package com.torvetec.inside.activity.my.waichu;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseDialogActivity;
import com.torvetec.inside.data.NewPropertyData;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.WaiChuBean;
import com.torvetec.inside.myutils.FlyVoice;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.utils.LocationUtils;

public class WaiChuBackNewActivity extends BaseDialogActivity implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.close_rl)
    RelativeLayout closeRl;
    @BindView(R.id.edt_context)
    EditText edtContext;
    @BindView(R.id.sound_btn)
    TextView soundBtn;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    private WaiChuBean waiChuBean;
    /**
     * Message code shared by the worker thread's post and the branch in handleMessage.
     */
    private final int BACK_RESULT = 1;

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may show toasts and call finish.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == BACK_RESULT) {
                ResultBean result = (ResultBean) msg.obj;
                HintUtils.showToast(mContext, result.getMessage());
                // Any other status leaves the dialog open with its input, so the user can submit
                // again.
                if ("1".equals(result.getStatus())) {
                    finish();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.waichu_back_new_view);
        ButterKnife.bind(this);
        waiChuBean = (WaiChuBean) getIntent().getSerializableExtra("waichuBean");
        // Preselects the first option, so getOutResult yields "0" unless the user picks another.
        radioGroup.check(R.id.radio1);
        initViews();
    }

    private void initViews() {
        FlyVoice.getInstance(mContext).bindEditText(edtContext);

        closeRl.setOnClickListener(this);
        soundBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_rl:
                finish();
                break;
            case R.id.sound_btn:
                FlyVoice.getInstance(mContext).show();
                break;
            case R.id.submit_btn:
                submitData();
                break;
        }
    }

    /**
     * 外出返回
     */
    private String getOutResult() {
        // Maps the checked radio button to the code sent with the request; for example, radio3
        // gives "4". If no button is checked, the ID is -1 and the empty string is returned.
        String result = "";
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.radio1:
                result = "0";
                break;
            case R.id.radio2:
                result = "2";
                break;
            case R.id.radio3:
                result = "4";
                break;
            case R.id.radio4:
                result = "5";
                break;
            case R.id.radio5:
                result = "6";
                break;
        }
        return result;
    }

    private void submitData() {
        // Empty feedback stops the submit before any location request or network call is made.
        if (StringUtils.isEmpty(edtContext.getText())) {
            HintUtils.showToast(mContext, "请填写反馈内容");
            return;
        }
        LocationUtils.getInstance().setOnLocationResultListener(new LocationUtils.OnLocationResultListener() {
            @Override
            public void onLocationResult(double lat, double lng, String addr, String city) {
                // Joins the coordinates as "lat,lng"; for example, 31.2 and 121.5 give
                // "31.2,121.5".
                final String gpsPlace = lat + "," + lng;
                // doReturnNow returns its result directly, so it is called on a separate thread
                // rather than inside the location callback.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        ResultBean result = NewPropertyData.getInstance().doReturnNow(waiChuBean.getOutdetailid(), getOutResult()
                                , waiChuBean.getOutplace(), edtContext.getText().toString());
                        // The toast and finish must happen on the main thread, so the result is
                        // handed to mHandler instead of being handled here.
                        mHandler.obtainMessage(BACK_RESULT, result).sendToTarget();
                    }
                }.start();
            }
        });
        // The listener is set before location starts, because the submission only continues from
        // its callback.
        LocationUtils.getInstance().startLocation(mContext);

    }
}
