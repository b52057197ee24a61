/*
 * Runs one commission step, step code "10", for a sale or rental listing. It reads house data and
 * a list of FdBean entries from a Bundle, then shows the FdBean for step "10" with its contact
 * buttons and ratio. It also lets the user pick or shoot photos, upload them one at a time, and
 * submit the returned strings together with two text fields through DividData. Both calls to
 * DividData run on plain worker threads and post their results to mHandler, which updates the
 * views. setArgument must run before onCreateView, directly or through onCreate, because initView
 * reads fdBean and houseId.
 */
package com.torvetec.inside.activity.commission;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.GsonUtils;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.message.MessageChatActivity;
import com.torvetec.inside.activity.message.SMSChatActivity;
import com.torvetec.inside.activity.my.businessverify.VerifyHistoryActivity;
import com.torvetec.inside.adapter.PhotoAdapter;
import com.torvetec.inside.base.BaseFragment;
import com.torvetec.inside.data.DividData;
import com.torvetec.inside.entity.FdBean;
import com.torvetec.inside.entity.FdInfoBean;
import com.torvetec.inside.entity.FileBean;
import com.torvetec.inside.entity.RentalDetail;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.SellDetail;
import com.torvetec.inside.entity.VerifyBean;
import com.torvetec.inside.login.SysConfigUtils;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.MathUitls;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.net.http.BaseResponse;
import com.torvetec.inside.phonecall.CallUtils;
import com.torvetec.inside.utils.AsyncHttpClientUpLoadFileUtil;
import com.torvetec.inside.utils.easyphotos.GlideEngine;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * 普通委托
 */
public class PtwtFragment extends BaseFragment {

    /**
     * Message codes for mHandler: UPLOAD_SUCC carries the ResultBean from the final submit as
     * msg.obj, and GET_FDINFO only signals that fdInfoBean has been written.
     */
    private static final int UPLOAD_SUCC = 100;
    private static final int GET_FDINFO = 102;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.btnMessage)
    ImageButton btnMessage;
    @BindView(R.id.btnPhone)
    ImageButton btnPhone;
    @BindView(R.id.btnSms)
    ImageButton btnSms;
    @BindView(R.id.tvRatio)
    TextView tvRatio;
    @BindView(R.id.etQzbh)
    EditText etQzbh;
    @BindView(R.id.etFzxm)
    EditText etFzxm;
    @BindView(R.id.uploadSubmit)
    Button uploadSubmit;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.openCamera)
    Button openCamera;

    Unbinder unbinder;
    private View contentView;

    /**
     * Selected photos. The selection callback appends to this list, photoAdapter displays it, and
     * uploadImage reads paths from it by index.
     */
    private List<FileBean> fileBeanList = new ArrayList<>();
    private PhotoAdapter photoAdapter;

    /**
     * resultArr gathers one data string per uploaded file, in upload order, and index is the file
     * currently uploading. startUploadImage resets both before each run.
     */
    private List<String> resultArr;
    private int index;

    //参数
    private String fygsName;
    private List<FdBean> fdBeanList;
    private FdBean fdBean;
    private FdInfoBean fdInfoBean;
    private SellDetail sellDetail;
    private String houseId;
    private String listingid;
    private RentalDetail registInfo;
    private String houseType;

    /**
     * Also stores the bundle as the fragment arguments so onCreate can rebuild these fields after
     * recreation. "sellDetail" takes precedence over "rentDetail", giving houseType "s" or "r". If
     * neither key exists, houseId, listingid and houseType stay null. Returns this so the call can
     * be chained.
     */
    public PtwtFragment setArgument(Bundle bundle) {
        super.setArguments(bundle);
        fygsName = bundle.getString("fygsName");
        fdBeanList = (ArrayList<FdBean>) bundle.getSerializable("fdList");
        if (bundle.containsKey("sellDetail")) {
            sellDetail = (SellDetail) bundle.getSerializable("sellDetail");
            houseId = sellDetail.getHouseId();
            listingid = sellDetail.getListingid();
            houseType = "s";
        } else if (bundle.containsKey("rentDetail")) {
            registInfo = (RentalDetail) bundle.getSerializable("rentDetail");
            houseId = registInfo.getHouseId();
            listingid = registInfo.getHouseNo();
            houseType = "r";
        }

        fdBean = getFdBeanByStep("10");
        if (fdBean != null && StringUtils.isNotEmpty(fdBean.getRule())) {
            // Turns each literal "[#0x]" token in the rule text into a newline, so "a[#0x]b" shows
            // as two lines in the rule dialog.
            fdBean.setRule(fdBean.getRule().replaceAll("\\[#0x\\]", "\n"));
        }
        return this;
    }

    /**
     * Returns the first entry whose step equals the given one. A null list or no match gives a new
     * empty FdBean rather than null, so fdBean is non-null after setArgument and its getters may
     * return unset values.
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

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null fdBean means setArgument has not run on this instance, for example after the
        // system recreated the fragment, so the fields are rebuilt from the stored arguments.
        if (fdBean == null && getArguments() != null) {
            setArgument(getArguments());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated only once and reused, but binding and initView run again on every
        // call.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_ptwt_commission, container, false);
        }
        unbinder = ButterKnife.bind(this, contentView);
        initView();
        return contentView;
    }

    private void initView() {
        // Upload controls start hidden, and only the GET_FDINFO branch of mHandler can reveal
        // them.
        uploadSubmit.setVisibility(View.GONE);
        openCamera.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        // Without a username the step shows "暂无" and hides all three contact buttons.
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
        // Starts the async lookup. Its outcome decides, in mHandler, whether uploading is allowed.
        getNoVerifyInfo();

        photoAdapter = new PhotoAdapter(mContext, fileBeanList, false);
        photoAdapter.setOnItemClickListener(new PhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemAddClick() {
                // When cropping is enabled in the system config, the album opens with 12:9
                // cropping and no explicit count. Otherwise it opens with up to 20 images and no
                // crop.
                if (SysConfigUtils.getSysConfig().isCutPicBool()) {
                    EasyPhotos.createAlbum(getActivity(), true, GlideEngine.getInstance())
                            .setPuzzleMenu(false)
                            .isCrop(true)
                            .setAspectRatio(12F, 9F)
                            .filter("image")
                            .start(callback);
                } else {
                    EasyPhotos.createAlbum(getActivity(), true, GlideEngine.getInstance())
                            .setPuzzleMenu(false)
                            .setCount(20)
                            .filter("image")
                            .start(callback);
                }
            }
        });
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(photoAdapter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        unbinder.unbind();
    }

    /**
     * fdInfoBean is assigned on the worker thread before GET_FDINFO is posted, so the handler
     * reads the loaded value.
     */
    private void getNoVerifyInfo() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                fdInfoBean = DividData.getInstance().getNoVerifyInfo(houseId, "10");
                mHandler.obtainMessage(GET_FDINFO).sendToTarget();
            }
        }.start();
    }

    @OnClick({R.id.openCamera, R.id.uploadSubmit, R.id.btnRule, R.id.btnMessage, R.id.btnPhone, R.id.btnSms
            , R.id.btnHistory})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnHistory: {
                // Builds the query for the history screen. The house type is derived from
                // sellDetail again, giving "s" for a sale and "r" otherwise.
                VerifyBean verifyBean = new VerifyBean();
                verifyBean.setShareStep(10);
                verifyBean.setHouseId(houseId);
                verifyBean.setEstateHouseId(fdBean.getEstateHouseId());
                verifyBean.setHouseType(sellDetail != null ? "s" : "r");

                Intent intent = new Intent(mContext, VerifyHistoryActivity.class);
                intent.putExtra("verifyBean", verifyBean);
                intent.putExtra("fygsName", fygsName);
                startActivity(intent);
            }
            break;
            case R.id.btnMessage: {
                Intent intent = new Intent(mContext, MessageChatActivity.class);
                intent.putExtra("userid", fdBean.getUserId());
                intent.putExtra("message_type", "single");
                mContext.startActivity(intent);

            }
            break;
            case R.id.btnPhone: {
                // The phone and SMS actions both require a number accepted by
                // MathUitls.isMobileNO. The inner break leaves the switch before calling.
                if (fdBean == null || !MathUitls.isMobileNO(fdBean.getPhone())) {
                    HintUtils.showError(mContext, "手机号格式不正确");
                    break;
                }
                CallUtils.call(mContext, fdBean.getPhone());
            }
            break;
            case R.id.btnSms: {
                if (fdBean == null || !MathUitls.isMobileNO(fdBean.getPhone())) {
                    HintUtils.showError(mContext, "手机号格式不正确");
                    break;
                }
                Intent intent = new Intent(mContext, SMSChatActivity.class);
                intent.putExtra("address", fdBean.getPhone());

                startActivity(intent);
            }
            break;
            case R.id.openCamera:
                openCamera();
                break;
            case R.id.uploadSubmit:
                startUploadImage();
                break;
            case R.id.btnRule:
                HintUtils.showDialog(mContext, "普通委托规则", fdBean.getRule(), "", null);
                break;
        }
    }

    private void openCamera() {
        EasyPhotos.createCamera(PtwtFragment.this)
                .enableCameraTips(false)
                .enableSystemCamera(true)
                .isCrop(SysConfigUtils.getSysConfig().isCutPicBool())
                .setAspectRatio(12F, 9F)
                .start(callback);
    }

    /**
     * Guards, then resets upload state and shows loading. Loading is hidden by mHandler on submit
     * or by any upload failure.
     */
    private void startUploadImage() {
        if (fdBean == null) {
            HintUtils.showToast(mContext, "出现异常，请返回首页，重新上传。");
            return;
        }
        if (fileBeanList.size() == 0) {
            showToast("请选择图片");
            return;
        }

        index = 0;
        resultArr = new ArrayList<>();
        showLoading();
        uploadImage();
    }

    /**
     * Uploads the file at index. Each success appends the returned data, increments index and
     * calls this method again, so files go strictly one after another and resultArr matches
     * fileBeanList order. With three files, index goes 0, 1, 2; after the third success index
     * equals size-1, so addOtherCommInfo runs. Any failure stops the chain, and the partial
     * resultArr stays until the next startUploadImage.
     */
    private void uploadImage() {
        File file = new File(fileBeanList.get(index).getPath());
        AsyncHttpClientUpLoadFileUtil upLoadFileUtil = new AsyncHttpClientUpLoadFileUtil(mContext);
        upLoadFileUtil.setOnCallPhoneUpLoadListener(new AsyncHttpClientUpLoadFileUtil.OnCallPhoneUpLoadListener() {
            @Override
            public void uploadProgress(int bytesWritten, int totalSize) {

            }

            @Override
            public void uploadComplete(String result, String statusCode) {
                // The response data is cast to String and kept as the stored reference for that
                // image.
                BaseResponse baseResponse = GsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse != null && baseResponse.isSuccess()) {
                    resultArr.add((String) baseResponse.getData());
                    if (index < fileBeanList.size() - 1) {
                        index++;
                        uploadImage();
                    } else {
                        addOtherCommInfo();
                    }
                } else {
                    hideLoading();
                    showErrorToast("图片上传失败");
                }
            }

            @Override
            public void uploadFail(Throwable error, String content) {
                hideLoading();
                showErrorToast("图片上传失败");
            }
        });
        try {
            upLoadFileUtil.uploadPtwtImg2(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            hideLoading();
            showErrorToast("图片上传失败");
        }
    }

    private void addOtherCommInfo() {
        new Thread() {
            @Override
            public void run() {
                super.run();

                // Joins the upload results with commas, so ["a","b"] becomes "a,b". The two
                // EditText values are read on this worker thread.
                String imgStr = org.apache.commons.lang.StringUtils.join(resultArr, ",");
                String qzbh = etQzbh.getText().toString();
                String fzxm = etFzxm.getText().toString();

                // Sends step "10", the house identifiers and the images, with empty strings in the
                // two slots before qzbh and fzxm.
                ResultBean resultBean = DividData.getInstance().addOtherCommInfo("10", houseId, listingid, houseType
                        , imgStr, "", "", qzbh, fzxm);
                mHandler.obtainMessage(UPLOAD_SUCC, resultBean).sendToTarget();
            }
        }.start();

    }

    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs the fragment. Messages that arrive after the activity or fragment manager is gone
     * are dropped.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getActivity() == null || getActivity().isDestroyed() || getFragmentManager().isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case UPLOAD_SUCC:
                    hideLoading();
                    ResultBean resultBean = (ResultBean) msg.obj;
                    // On success the whole host activity is finished. On failure the server
                    // message is shown and the selected photos are kept.
                    if (resultBean.isSuccess()) {
                        HintUtils.showToast(mContext, "操作成功");
                        getActivity().finish();
                    } else {
                        HintUtils.showToast(mContext, resultBean.getMessage());
                    }
                    break;
                case GET_FDINFO:
                    // If the loaded check state equals this fixed state id, only a tip is shown
                    // and the upload controls stay hidden. Any other state, including a null
                    // fdInfoBean, reveals them.
                    if (fdInfoBean != null && "BBA5EE6520574210B8B6EA1C941ED81E".equals(fdInfoBean.getCheckState())) {
                        tvTip.setText("该步骤正在审核中,不可操作提交");
                    } else {
                        uploadSubmit.setVisibility(View.VISIBLE);
                        openCamera.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    /**
     * Appends each chosen photo path to fileBeanList and refreshes the adapter after every item.
     */
    private SelectCallback callback = new SelectCallback() {
        @Override
        public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
            for (int i = 0; i < photos.size(); i++) {
                fileBeanList.add(new FileBean(photos.get(i).path));
                photoAdapter.notifyDataSetChanged();
            }
        }
    };

}
