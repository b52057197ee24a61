/*
 * Collects an applicant's name and three cropped photos tagged "pos", "inv" and "card", uploads
 * the photos one at a time, then submits the VIP application. Each image view opens the photo
 * picker through selectPhoto. The picker callback keeps one FileBean per tag and replaces an
 * earlier pick with the same tag. On confirm, startUploadImg checks the name and that all three
 * tags are present, then uploads fileBeanList in order. mHandler receives each upload result,
 * stores the returned path for its tag, starts the next upload, and calls submitData after the
 * last one. On Android 6.0 and above the screen also asks the user to enable notifications, and
 * asks again on return from settings while they are still off.
 */
package com.torvetec.inside.activity.my.vip;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseFragmentActivity;
import com.torvetec.inside.entity.FileBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.ImgLoader;
import com.torvetec.inside.myutils.NotifyUtils;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.myutils.TextUtil;
import com.torvetec.inside.net.LoginApi;
import com.torvetec.inside.net.http.BaseResponse;
import com.torvetec.inside.net.http.CallBack;
import com.torvetec.inside.utils.AsyncHttpClientUpLoadFileUtil;
import com.torvetec.inside.utils.easyphotos.GlideEngine;

import java.util.ArrayList;
import java.util.List;

public class VipApplyActivity extends BaseFragmentActivity {


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgFront)
    ImageView imgFront;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.imgCard)
    ImageView imgCard;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvTip1)
    TextView tvTip1;
    @BindView(R.id.tvTip2)
    TextView tvTip2;
    @BindView(R.id.tvTip3)
    TextView tvTip3;

    /**
     * Tag of the photo being picked. selectPhoto sets it and the picker callback reads it, so the
     * callback always files the photo under the most recent selectPhoto call.
     */
    private String desType = "";
    /**
     * Holds at most one entry per tag, because the callback removes any entry with the same tag
     * before adding. A size of 3 therefore means pos, inv and card are all present.
     */
    private List<FileBean> fileBeanList = new ArrayList<>();
    private AsyncHttpClientUpLoadFileUtil upLoadFileUtil;

    /**
     * Paths reported back for each tag by the upload handler; submitData sends them to applyVip.
     */
    private String posCardImg = "";
    private String invCardImg = "";
    private String cardImg = "";

    /**
     * Position in fileBeanList of the upload currently running.
     */
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_apply);
        ButterKnife.bind(this);

        TextUtil.setEditTextInhibitInputSpeChat(etName);

        tvPhone.setText(DemoApplication.getUserLogin().getUsername());

        upLoadFileUtil = new AsyncHttpClientUpLoadFileUtil(mContext);

        // The notification check runs only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkNotificationEnabled();
        }

    }

    /**
     * Request code for the notification settings screen. Its result runs the check again, so the
     * prompt returns while notifications stay off.
     */
    private int CODE_NOTIFY = 1003;

    /**
     * 当手机系统大于等于6.0时进行通知栏权限检查
     */
    private void checkNotificationEnabled() {
        if (!NotifyUtils.isNotificationEnabled(this)) {
            HintUtils.showDialog(mContext, "请打开通知栏权限，否则无法接收系统通知消息。", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cast expects the clicked view's tag to hold the AlertDialog.
                    AlertDialog dialog = ((AlertDialog) view.getTag());
                    dialog.dismiss();
                    NotifyUtils.openPermissionSetting(VipApplyActivity.this, CODE_NOTIFY);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_NOTIFY) {
            checkNotificationEnabled();
        }
    }

    private void selectPhoto(String type) {
        desType = type;
        // Picks one photo, cropped to 3:2, with the system camera allowed; the result arrives in
        // callback.
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .setPuzzleMenu(false)
                .isCrop(true)
                .setCount(1)
                .enableSystemCamera(true)
                .setAspectRatio(3, 2)
                .filter("image")
                .start(callback);
    }

    private SelectCallback callback = new SelectCallback() {
        @Override
        public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
            // 选择回调
            if (photos == null || photos.size() == 0) return;

            // Cropping is on, so the cropped file's path is used.
            String path = photos.get(0).cropPath;
            if ("pos".equals(desType)) {
                tvTip1.setVisibility(View.GONE);
                ImgLoader.loadImage(mContext, path, imgFront);
            } else if ("inv".equals(desType)) {
                tvTip2.setVisibility(View.GONE);
                ImgLoader.loadImage(mContext, path, imgBack);
            } else if ("card".equals(desType)) {
                tvTip3.setVisibility(View.GONE);
                ImgLoader.loadImage(mContext, path, imgCard);
            }
            // 重新选择同一类型的图片时替换旧的
            for (int i = fileBeanList.size() - 1; i >= 0; i--) {
                // The loop runs backwards so remove(i) does not shift entries that are still to be
                // checked.
                if (desType.equals(fileBeanList.get(i).getDesc())) {
                    fileBeanList.remove(i);
                }
            }
            fileBeanList.add(new FileBean(path, desType));
        }
    };

    private void startUploadImg() {

        String name = etName.getText().toString();
        // Names shorter than two characters are rejected; a one-character name shows the toast.
        if (StringUtils.isEmpty(name) || name.length() < 2) {
            showToast("请输入真实姓名");
            return;
        }
        // fileBeanList holds one entry per tag, so fewer than three entries means a photo is still
        // missing.
        if (fileBeanList.size() < 3) {
            showToast("请添加身份证和名片的图片");
            return;
        }
        // Uploads are chained: only the first starts here, and mHandler starts each next one after
        // a success.
        index = 0;
        showLoading();
        upLoadFileUtil.upLoadCardPic(fileBeanList.get(index), mHandler);
    }

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // what 0 carries an error text. The chain stops here and nothing is submitted.
                case 0:
                    hideLoading();
                    String str = (String) msg.obj;
                    showErrorToast("图片上传失败:" + str);
                    break;
                // what 1 carries a FileBean whose path goes into the field for its tag.
                case 1:
                    FileBean fileBean = (FileBean) msg.obj;
                    if ("pos".equals(fileBean.getDesc())) {
                        posCardImg = fileBean.getPath();
                    } else if ("inv".equals(fileBean.getDesc())) {
                        invCardImg = fileBean.getPath();
                    } else if ("card".equals(fileBean.getDesc())) {
                        cardImg = fileBean.getPath();
                    }


                    // With three entries, a success at index 0 or 1 starts the next upload, and a
                    // success at index 2 ends the chain; e.g. index 1 < 2 moves on to index 2.
                    if (index < fileBeanList.size() - 1) {
                        // Deletes the file at the path in the message before moving to the next
                        // entry.
                        FileUtils.delete(fileBean.getPath());
                        index++;
                        upLoadFileUtil.upLoadCardPic(fileBeanList.get(index), mHandler);
                    } else {
                        hideLoading();
                        submitData();
                    }
                    break;
            }
        }
    };


    private void submitData() {
        String name = etName.getText().toString();

        LoginApi.getInstance().applyVip(name, posCardImg, invCardImg, cardImg, new CallBack() {
            @Override
            public void onComplete(BaseResponse baseResponse) {
                if (baseResponse.isSuccess()) {
                    // The local user record is flagged only after the server accepts the
                    // application.
                    DemoApplication.getUserLogin().setIncumbency("1");
                    HintUtils.showToast(mContext, "操作成功");
                    finish();
                } else {
                    // On failure the screen stays open with the picked photos, so confirming again
                    // uploads every photo again from index 0.
                    HintUtils.showToast(mContext, "操作失败:" + baseResponse.msg);
                }
            }
        });
    }


    @OnClick({R.id.btnBack, R.id.imgFront, R.id.imgBack, R.id.imgCard, R.id.btnOk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.imgFront:
                selectPhoto("pos");
                break;
            case R.id.imgBack:
                selectPhoto("inv");
                break;
            case R.id.imgCard:
                selectPhoto("card");
                break;
            case R.id.btnOk:
                startUploadImg();
                break;

        }
    }
}
