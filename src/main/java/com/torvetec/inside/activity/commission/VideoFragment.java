/*
 * Runs the upload-video step (step "9") for one sale or rental listing. setArgument reads the
 * listing and a list of per-step FdBean entries, and initView shows that step's contact and ratio.
 * A background thread then asks DividData whether the step is under review, and mHandler shows the
 * select and submit buttons only if it is not. The chosen video is stored in videoFile and
 * uploaded through AsyncHttpClientUpLoadFileUtil while a progress dialog is open. A success status
 * registers the returned data through DividData, and the ADD_VIDEO message closes the dialog and
 * then finishes the activity or shows the server's message.
 */
package com.torvetec.inside.activity.commission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.loopj.android.http.RequestParams;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.message.MessageChatActivity;
import com.torvetec.inside.activity.message.SMSChatActivity;
import com.torvetec.inside.activity.my.businessverify.VerifyHistoryActivity;
import com.torvetec.inside.base.BaseFragment;
import com.torvetec.inside.component.VideoPlayerActivity;
import com.torvetec.inside.data.DividData;
import com.torvetec.inside.entity.FdBean;
import com.torvetec.inside.entity.FdInfoBean;
import com.torvetec.inside.entity.RentalDetail;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.SellDetail;
import com.torvetec.inside.entity.VerifyBean;
import com.torvetec.inside.login.SysConfigUtils;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.ImgLoader;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.MathUitls;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.phonecall.CallUtils;
import com.torvetec.inside.utils.AsyncHttpClientUpLoadFileUtil;
import com.torvetec.inside.utils.easyphotos.GlideEngine;
import com.torvetec.inside.view.CustomProgressView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseFragment {

    /**
     * Codes in msg.what, dispatched by the switch in mHandler.
     */
    private final static int UPLOAD_SUCC = 100;
    private final static int UPLOAD_FAIL = 101;
    private final static int GET_FDINFO = 102;
    private final static int GET_SIGNATURE = 103;
    private final static int ADD_VIDEO = 104;

    /**
     * Inflated once and reused if onCreateView runs again, so the same view tree is rebound
     * instead of rebuilt.
     */
    private View contentView;
    Unbinder unbinder;

    @BindView(R.id.tvRatio)
    TextView tvRatio;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.btnMessage)
    ImageButton btnMessage;
    @BindView(R.id.btnPhone)
    ImageButton btnPhone;
    @BindView(R.id.btnSms)
    ImageButton btnSms;

    @BindView(R.id.uploadSubmit)
    Button uploadSubmit;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.btnSelect)
    Button btnSelect;

    @BindView(R.id.videoImg)
    ImageView videoImg;

    /**
     * setArgument sets at most one of sellDetail and registInfo. Other code uses sellDetail !=
     * null to choose between sale and rental.
     */
    private SellDetail sellDetail;
    private RentalDetail registInfo;
    private FdInfoBean fdInfoBean;

    /**
     * houseType is "s" for a sale and "r" for a rental. listingid comes from getListingid for a
     * sale and getHouseNo for a rental. All three are sent by addOtherCommInfo.
     */
    private String houseId, houseType, listingid;
    private String fygsName;
    /**
     * Entry for step "9". After setArgument it is never null, because getFdBeanByStep falls back
     * to an empty FdBean.
     */
    private FdBean fdBean;
    private List<FdBean> fdBeanList;

    private AlertDialog uploadVideoDialog;
    private CustomProgressView videoUploadProgress;

    /**
     * Stores the bundle as the fragment's arguments unless that same object is already there, as
     * on the call from onCreate. It then loads the listing fields. If the bundle has neither
     * "sellDetail" nor "rentDetail", houseId, houseType and listingid stay null. Returns this so
     * creation and setup can be chained.
     */
    public VideoFragment setArgument(Bundle bundle) {
        if (getArguments() != bundle) {
            super.setArguments(bundle);
        }
        fygsName = bundle.getString("fygsName");
        fdBeanList = (ArrayList<FdBean>) bundle.getSerializable("fdList");
        // If both keys are present, the sale takes precedence.
        if (bundle.containsKey("sellDetail")) {
            sellDetail = (SellDetail) bundle.getSerializable("sellDetail");
            houseId = sellDetail.getHouseId();
            houseType = "s";
            listingid = sellDetail.getListingid();
        } else if (bundle.containsKey("rentDetail")) {
            registInfo = (RentalDetail) bundle.getSerializable("rentDetail");
            houseId = registInfo.getHouseId();
            houseType = "r";
            listingid = registInfo.getHouseNo();
        }

        // The rule text marks line breaks with the literal "[#0x]", and the escaped brackets make
        // the regex match it exactly. For example, "a[#0x]b" becomes "a", a newline, then "b",
        // which the rule dialog shows on two lines.
        fdBean = getFdBeanByStep("9");
        if(fdBean != null && StringUtils.isNotEmpty(fdBean.getRule())) {
            fdBean.setRule(fdBean.getRule().replaceAll("\\[#0x\\]","\n"));
        }
        return this;
    }

    /**
     * Linear scan that returns the first entry whose step equals the argument. A null list or no
     * match gives a new empty FdBean rather than null. Because step.equals is used, an entry with
     * a null step never matches.
     */
    private FdBean getFdBeanByStep(String step) {
        if (fdBeanList != null) {
            for (int i = 0; i < fdBeanList.size(); i++) {
                if (step.equals(fdBeanList.get(i).getStep())) {
                    return fdBeanList.get(i);
                }
            }
        }
        return new FdBean();
    }

    /**
     * fdBean == null means setArgument has not run, for example when the framework re-creates the
     * fragment from its saved arguments. In that case the fields are rebuilt from getArguments().
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (fdBean == null && getArguments() != null) {
            setArgument(getArguments());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_video_upload, container, false);
        }
        // Binding runs on every onCreateView, even when contentView is reused, and the previous
        // unbinder is overwritten.
        unbinder = ButterKnife.bind(this, contentView);

        initView();
        return contentView;
    }

    /**
     * Select and submit start hidden and are shown only by the GET_FDINFO branch of mHandler. With
     * no username, the message, phone and SMS buttons are hidden too. A ratio of 30 displays as
     * "分佣30%".
     */
    private void initView() {
        uploadSubmit.setVisibility(View.GONE);
        btnSelect.setVisibility(View.GONE);

        if (fdBean != null && StringUtils.isNotEmpty(fdBean.getUsername())) {
            tvUserName.setText(fdBean.getDeptName() + " " + fdBean.getUsername());
        } else {
            tvUserName.setText("暂无");
            btnMessage.setVisibility(View.GONE);
            btnPhone.setVisibility(View.GONE);
            btnSms.setVisibility(View.GONE);
        }
        if (fdBean != null) {
            tvRatio.setText("分佣" + fdBean.getRatio() + "%");
        } else {
            tvRatio.setText("");
        }

        // Started after binding because the GET_FDINFO result writes to tvTip and the two buttons.
        getNoVerifyInfo();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After this the bound view fields are null, which is why the upload callback checks
        // uploadSubmit before using it.
        unbinder.unbind();
    }

    /**
     * 获得待审核的信息
     */
    private void getNoVerifyInfo() {
        // The lookup runs off the main thread and stores its result in the shared fdInfoBean
        // field. The message then lets mHandler read that field on its own looper.
        new Thread() {
            @Override
            public void run() {
                super.run();
                fdInfoBean = DividData.getInstance().getNoVerifyInfo(houseId, "9");
                mHandler.obtainMessage(GET_FDINFO).sendToTarget();
            }
        }.start();
    }

    @OnClick({R.id.btnHistory, R.id.btnRule, R.id.uploadSubmit, R.id.btnSelect,
            R.id.btnMessage, R.id.btnPhone, R.id.btnSms, R.id.videoImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.videoImg:
                // Playback opens only after a video has been picked.
                if (videoFile != null) {
                    startActivity(new Intent(mContext, VideoPlayerActivity.class).putExtra("path", videoFile.getAbsolutePath()));
                }
                break;
            case R.id.btnHistory:
                // Builds a history query for step 9 of this house and sets the house type from
                // whether sellDetail was set.
                VerifyBean verifyBean = new VerifyBean();
                verifyBean.setShareStep(9);
                verifyBean.setHouseId(houseId);
                verifyBean.setEstateHouseId(fdBean.getEstateHouseId());
                verifyBean.setHouseType(sellDetail != null ? "s" : "r");
                Intent intent = new Intent(mContext, VerifyHistoryActivity.class);
                intent.putExtra("verifyBean", verifyBean);
                intent.putExtra("fygsName", fygsName);
                startActivity(intent);
                break;
            case R.id.btnMessage:
                Intent intentFd = new Intent(mContext, MessageChatActivity.class);
                intentFd.putExtra("userid", fdBean.getUserId());                        //要chat的用户ID
                intentFd.putExtra("message_type", "single");    //生成IM Message 的 Type
                mContext.startActivity(intentFd);
                break;
            case R.id.btnPhone:
                // Phone and SMS proceed only when MathUitls.isMobileNO accepts the number.
                // Otherwise an error hint is shown.
                if (fdBean != null && MathUitls.isMobileNO(fdBean.getPhone())) {
                    CallUtils.call(mContext, fdBean.getPhone());
                } else {
                    HintUtils.showError(mContext, "手机号格式不正确");
                }
                break;
            case R.id.btnSms:
                if (fdBean != null && MathUitls.isMobileNO(fdBean.getPhone())) {
                    Intent intentSms = new Intent(mContext, SMSChatActivity.class);
                    intentSms.putExtra("address", fdBean.getPhone());
                    startActivity(intentSms);
                } else {
                    HintUtils.showError(mContext, "手机号格式不正确");
                }
                break;
            case R.id.btnRule:
                HintUtils.showDialog(mContext, "视频上传规则", fdBean.getRule(), "", null);
                break;
            case R.id.btnSelect:
                // Shows the limits in megabytes, from the same config values that selectVideo
                // converts to bytes.
                String message = "视频必须是H264的MP4格式,文件大小限制" +
                        SysConfigUtils.getSysConfig().getVideoMinSize() + "M-" + SysConfigUtils.getSysConfig().getVideoMaxSize() + "M之间";
                // The listener reads the dialog from the clicked view's tag, so it depends on
                // HintUtils.showDialog placing the dialog there. It dismisses the hint before
                // opening the album.
                HintUtils.showDialog(mContext, "温馨提示", "", message, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((AlertDialog) v.getTag()).dismiss();
                        selectVideo();
                    }
                });
                break;
            case R.id.uploadSubmit:
                uploadVideo();
                break;
        }
    }

    /**
     * Null until the album callback stores a pick. Playback and upload both check it.
     */
    private File videoFile = null;

    /**
     * The config sizes are megabyte strings converted to bytes, so "5" becomes 5 × 1024 × 1024 =
     * 5,242,880. A non-numeric value makes Long.parseLong throw NumberFormatException.
     */
    private void selectVideo() {
        // 限制视频文件的最大和最小尺寸（字节）
        long min = Long.parseLong(SysConfigUtils.getSysConfig().getVideoMinSize()) * 1024 * 1024;
        long max = Long.parseLong(SysConfigUtils.getSysConfig().getVideoMaxSize()) * 1024 * 1024;

        // The album hides the camera button and the puzzle and clean menus, lists only videos
        // within the byte limits, and reports the choice to callback.
        EasyPhotos.createAlbum(this, false, GlideEngine.getInstance())    //参数说明：上下文，是否显示相机按钮，图片加载引擎
                .setMaxFileSize(max)
                .setMinFileSize(min)
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .filter("video")
                .start(callback);
    }

    private SelectCallback callback = new SelectCallback() {
        @Override
        public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
            // Only the first selected item is used. Its cover is loaded into videoImg, which then
            // also starts playback.
            String path = photos.get(0).path;
            videoFile = new File(path);
            if (videoFile != null) {
                ImgLoader.loadVideoCover(mContext, path, videoImg);
            }
        }
    };

    /**
     * Checks that a step entry and a video exist, then disables submit so a second tap cannot
     * start a parallel upload. The button is re-enabled by the upload callbacks, by
     * closeVideoUpload, or here when the file cannot be opened.
     */
    private void uploadVideo() {
        if (fdBean == null) {
            HintUtils.showToast(mContext, "出现异常，请返回首页，重新上传。");
            return;
        } else if (videoFile == null) {
            showToast("请选择视频");
            return;
        }

        uploadSubmit.setEnabled(false);
        uploadSubmit.setClickable(false);
        try {
            uploadVideoSelf(videoFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            uploadSubmit.setEnabled(true);
            uploadSubmit.setClickable(true);
            showToast("视频文件不存在或无法读取");
        }
    }

    /**
     * Last percentage pushed to the progress view. It is reset to 0 for each upload and used to
     * skip repeated values.
     */
    private int memProgress = 0;
    private void uploadVideoSelf(final File file) throws FileNotFoundException {
        Logger.d("uploadVideoSelf");
        memProgress = 0;
        RequestParams params = new RequestParams();
        AsyncHttpClientUpLoadFileUtil httpClientUpLoadFile = new AsyncHttpClientUpLoadFileUtil(mContext);
        httpClientUpLoadFile.setOnUpLoadVideoListener(new AsyncHttpClientUpLoadFileUtil.OnUpLoadVideoListener() {
            @Override
            public void uploadComplete(File file, String string) {
                Logger.d("uploadComplete: " + string);
                // On status "1", the response's "data" is passed to addOtherCommInfo as the video
                // URL with no signature URL. On success the progress dialog stays open until the
                // ADD_VIDEO message closes it.
                final JSONObject jsonObject = JSONObject.parseObject(string);
                if (jsonObject != null && "1".equals(jsonObject.getString("status"))) {
                    String data = jsonObject.getString("data");
                    addOtherCommInfo(data, null);
                }
                // This runs on the UI thread. It re-enables submit, then shows an error dialog for
                // an unparsable response or status "0". Any other status shows nothing here.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (uploadSubmit != null) {
                            uploadSubmit.setEnabled(true);
                            uploadSubmit.setClickable(true);
                        }
                        //处理服务器端返回的信息
                        if (jsonObject == null) {
                            HintUtils.showDialog(mContext, "错误", "", "视频上传失败!", onCloseUploadClick);
                        } else if ("0".equals(jsonObject.getString("status"))) {
                            HintUtils.showDialog(mContext, "错误", "", jsonObject.getString("message"), onCloseUploadClick);
                        }
                    }
                });
            }

            @Override
            public void uploadFail(Throwable throwable, File file) {
                Logger.d("uploadFail: ", throwable);
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        uploadSubmit.setEnabled(true);
                        uploadSubmit.setClickable(true);
                        String msg = throwable.getMessage();
                        HintUtils.showDialog(mContext, "错误", "", "视频上传失败!" + msg, onCloseUploadClick);
                    }
                });
            }

            @Override
            public void uploadProgress(int currentBytes, int totalBytes) {
                // Computed in double so the ratio is not truncated to 0 by integer division. For
                // example, 2,500,000 of 10,000,000 bytes gives 0.25 × 100 = 25.
                int progress = (int) (((double) currentBytes / totalBytes) * 100);
                Logger.d("uploadProgress: " + progress);
                // Skipped while no progress view exists yet, or when the whole-number percentage
                // has not changed.
                if (videoUploadProgress == null || progress == memProgress) {
                    return;
                }
                memProgress = progress;
                videoUploadProgress.setProgress(progress);
            }
        });
        // The dialog is created right after the upload starts, and creating it sets
        // videoUploadProgress for the progress callback to update.
        httpClientUpLoadFile.uploadVideoFile(params, file);
        showVideoUpload(mContext);
    }

    /**
     * Dismisses the error dialog taken from the button's tag, then closes the progress dialog and
     * re-enables submit.
     */
    private View.OnClickListener onCloseUploadClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((AlertDialog) v.getTag()).dismiss();
            closeVideoUpload();
        }
    };

    /**
     * 添加视频信息
     */
    private void addOtherCommInfo(String videoUrl, String signUrl) {
        // Registers the uploaded video with DividData for step "9" on a worker thread. The
        // ResultBean is posted as ADD_VIDEO so mHandler can handle it on its own looper.
        new Thread() {
            @Override
            public void run() {
                super.run();
                ResultBean resultBean = DividData.getInstance().addOtherCommInfo("9", houseId, listingid, houseType, videoUrl, "", signUrl);
                mHandler.obtainMessage(ADD_VIDEO, resultBean).sendToTarget();
            }
        }.start();
    }

    /**
     * 展示上传进度的对话框
     */
    private void showVideoUpload(Activity context) {
        // Nothing is shown when there is no activity or it is finishing. In that case
        // videoUploadProgress keeps its previous value.
        if (context == null || context.isFinishing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.video_upload, null);
        ImageButton ibClose = (ImageButton) view.findViewById(R.id.closeOfVideoUpload);
        ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeVideoUpload();
            }
        });
        ImageView videoIV = (ImageView) view.findViewById(R.id.videoUploadIV);
        TextView videoLpnameTV = (TextView) view.findViewById(R.id.videoUploadLpName);
        // Kept in a field so uploadProgress can update it while the dialog is open.
        videoUploadProgress = (CustomProgressView) view.findViewById(R.id.videoUploadProgress);
        if (sellDetail != null) {
            videoLpnameTV.setText(sellDetail.getLpname());  // 出售
        } else if (registInfo != null) {
            videoLpnameTV.setText(registInfo.getLpname());  // 出租
        }
        builder.setView(view);
        uploadVideoDialog = builder.create();
        // Back press cannot dismiss the dialog. It closes through closeVideoUpload, reached from
        // the close button, onCloseUploadClick or the ADD_VIDEO result.
        uploadVideoDialog.setCancelable(false);
        uploadVideoDialog.show();
    }

    /**
     * Re-enables submit and dismisses the progress dialog if it is showing. When the dialog is
     * already gone, only the button changes.
     */
    private void closeVideoUpload() {
        uploadSubmit.setEnabled(true);
        uploadSubmit.setClickable(true);
        if (uploadVideoDialog != null && uploadVideoDialog.isShowing()) {
            uploadVideoDialog.dismiss();
        }
    }

    /**
     * The default Handler constructor ties it to the looper of the thread that creates the
     * fragment. Messages are dropped once the activity is gone or destroyed, or the fragment
     * manager is destroyed, so late worker results touch no views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if(getActivity() == null || getActivity().isDestroyed() || getFragmentManager().isDestroyed()) {
                return;
            }

            switch (msg.what) {
                case UPLOAD_FAIL:
                    HintUtils.showToast(mContext, "上传失败");
                    break;
                case UPLOAD_SUCC:
                    HintUtils.showToast(mContext, "操作成功");
                    getActivity().finish();
                    break;
                case GET_FDINFO:
                    // When the pending step's check state equals this fixed value, the tip is
                    // shown and select and submit stay hidden. Null info or any other state
                    // reveals both buttons.
                    if(fdInfoBean != null && "BBA5EE6520574210B8B6EA1C941ED81E".equals(fdInfoBean.getCheckState())){
                        tvTip.setText("该步骤正在审核中,不可操作提交");
                        return;
                    }
                    uploadSubmit.setVisibility(View.VISIBLE);
                    btnSelect.setVisibility(View.VISIBLE);
                    break;
                case ADD_VIDEO:
                    // The progress dialog is closed before the result is checked. Status "1"
                    // finishes the activity, and any other status shows the server message.
                    ResultBean resultBean = (ResultBean) msg.obj;
                    closeVideoUpload();
                    Logger.writeErrLog("ADD_VIDEO:" + resultBean.toString());
                    if ("1".equals(resultBean.getStatus())) {
                        showToast("视频上传成功");
                        getActivity().finish();
                    } else {
                        HintUtils.showDialog(mContext, "提示", resultBean.getMessage(), "", null);
                    }
                    break;
            }
        }
    };

}
