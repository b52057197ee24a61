/*
 * Shows one VIP application passed in through the launching Intent and lets the reviewer approve
 * or reject it. onCreate reads the entity, fills in the name and phone, turns the three stored
 * image paths into full server URLs and loads them. onViewClicked either enlarges an image or
 * opens a confirmation dialog. Confirming the dialog calls verifyVip, which sends the decision
 * and, on success, hands the new check state back to the caller as the activity result. The entity
 * field is the state these steps share.
 */
package com.torvetec.inside.activity.my.vip;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseFragmentActivity;
import com.torvetec.inside.login.entity.VipApplyEntity;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.ImgLoader;
import com.torvetec.inside.myutils.ImgUtils;
import com.torvetec.inside.net.LoginApi;
import com.torvetec.inside.net.http.BaseResponse;
import com.torvetec.inside.net.http.CallBack;
import com.torvetec.inside.utils.ConnectUrl;

public class VipApplyInoActivity extends BaseFragmentActivity {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.imgFront)
    ImageView imgFront;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.imgCard)
    ImageView imgCard;
    @BindView(R.id.btnPass)
    Button btnPass;
    @BindView(R.id.btnNoPass)
    Button btnNoPass;

    /**
     * Set once in onCreate. It is null when the Intent carried no entity; then nothing is filled
     * in and image taps do nothing.
     */
    private VipApplyEntity vipApplyEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_apply_info);
        ButterKnife.bind(this);

        vipApplyEntity = (VipApplyEntity) getIntent().getSerializableExtra("vipApplyEntity");
        if (vipApplyEntity != null) {
            tvName.setText(vipApplyEntity.getNewName());
            tvPhone.setText(vipApplyEntity.getAccountPhone());
            // Only an application whose check state is exactly "0" keeps the approve and reject
            // buttons. Any other value, including null, hides both.
            if (!"0".equals(vipApplyEntity.getCheckState())) {
                btnPass.setVisibility(View.GONE);
                btnNoPass.setVisibility(View.GONE);
            }

            // Each stored path gets the server base as a prefix and then loses every backslash, so
            // an escaped path such as up\/a.jpg ends up as the base followed by up/a.jpg.
            String frontUrl = ConnectUrl.mainServer + vipApplyEntity.getPosCardImg();
            String backUrl = ConnectUrl.mainServer + vipApplyEntity.getInvCardImg();
            String cardUrl = ConnectUrl.mainServer + vipApplyEntity.getBusinessCardImg();
            String frontImgUrl = frontUrl.replace("\\", "");
            String backImgUrl = backUrl.replace("\\", "");
            String cardImgUrl = cardUrl.replace("\\", "");
            // The full URLs are written back into the entity so the enlarge handlers in
            // onViewClicked open the same addresses that were loaded here.
            vipApplyEntity.setPosCardImg(frontImgUrl);
            vipApplyEntity.setInvCardImg(backImgUrl);
            vipApplyEntity.setBusinessCardImg(cardImgUrl);
            ImgLoader.loadImage(mContext, frontImgUrl, imgFront);
            ImgLoader.loadImage(mContext, backImgUrl, imgBack);
            ImgLoader.loadImage(mContext, cardImgUrl, imgCard);
        }
    }

    @OnClick({R.id.btnBack, R.id.btnNoPass, R.id.btnPass, R.id.imgBack, R.id.imgCard, R.id.imgFront})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgFront:
                if (vipApplyEntity != null) {
                    ImgUtils.enlargeImage(this, vipApplyEntity.getPosCardImg());
                }
                break;

            case R.id.imgBack:
                if (vipApplyEntity != null) {
                    ImgUtils.enlargeImage(this, vipApplyEntity.getInvCardImg());
                }
                break;

            case R.id.imgCard:
                if (vipApplyEntity != null) {
                    ImgUtils.enlargeImage(this, vipApplyEntity.getBusinessCardImg());
                }
                break;

            case R.id.btnBack:
                finish();
                break;

            case R.id.btnPass:
                // The confirm listener finds its dialog through the clicked view's tag, dismisses
                // it, then sends decision "1". Cancelling sends nothing.
                HintUtils.showDialog(mContext, "确定", "取消", "温馨提示", "审核通过，是否确认?", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog alert = (AlertDialog) v.getTag();
                        alert.dismiss();
                        verifyVip("1");
                    }
                }, null, false, null);
                break;

            case R.id.btnNoPass:
                // Same flow as the approve case, but confirming sends decision "2".
                HintUtils.showDialog(mContext, "确定", "取消", "温馨提示", "审核不通过，是否确认?", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog alert = (AlertDialog) v.getTag();
                        alert.dismiss();
                        verifyVip("2");
                    }
                }, null, false, null);
                break;

            default:
                break;
        }
    }

    /**
     * Sends the decision for this entity's registered user id. The loading indicator shown here is
     * hidden on every response, before the result is checked.
     */
    private void verifyVip(final String checkStatus) {
        showLoading();
        LoginApi.getInstance().verifyVip(vipApplyEntity.getRegUserId(), checkStatus, new CallBack() {
            @Override
            public void onComplete(BaseResponse response) {
                hideLoading();

                if (response.isSuccess()) {
                    HintUtils.showToast(mContext, "操作成功");
                    Intent intent = new Intent();
                    // On success the caller receives RESULT_OK with the sent status under
                    // "checkState" and this screen closes. On failure a toast shows the server
                    // message and the reviewer can try again.
                    intent.putExtra("checkState", checkStatus);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    HintUtils.showToast(mContext, "操作失败:" + response.msg);
                }

            }
        });

    }
}
