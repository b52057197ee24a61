/*
 * Runs one step of a commission flow for a house listing: it shows who holds step "3" and their
 * share, lets the user pick a department and person, gathers compressed photos, and uploads them
 * with an optional reason. setArgument (or onCreate after recreation) reads the sale or rental
 * detail, works out the minimum photo count and picks the step-"3" FdBean. initView keeps the
 * upload controls hidden until a background pending-review check reports back through mHandler.
 * Worker threads post results to mHandler, so UI work happens in handleMessage. Submitting checks
 * multi-person sharing, may gather split info from SearchPersonActivity, then uploads through
 * UpLoadFile, whose outcome comes back as UPLOAD_SUCC or UPLOAD_FAIL.
 */
package com.torvetec.inside.activity.commission;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garnovik.utils.UpLoadFile;
import com.blankj.utilcode.util.FileUtils;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lid.lib.LabelButtonView;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.message.MessageChatActivity;
import com.torvetec.inside.activity.message.SMSChatActivity;
import com.torvetec.inside.activity.my.businessverify.VerifyHistoryActivity;
import com.torvetec.inside.activity.my.organize.OrgSelectActivity;
import com.torvetec.inside.activity.my.organize.OrgUtil;
import com.torvetec.inside.activity.my.organize.entity.UserEntity;
import com.torvetec.inside.activity.my.organize.view.CardView;
import com.torvetec.inside.adapter.PhotoAdapter;
import com.torvetec.inside.base.BaseFragment;
import com.torvetec.inside.component.SelectTextView;
import com.torvetec.inside.data.DividData;
import com.torvetec.inside.entity.FdBean;
import com.torvetec.inside.entity.FdInfoBean;
import com.torvetec.inside.entity.FileBean;
import com.torvetec.inside.entity.ManyShareConfigBean;
import com.torvetec.inside.entity.RentalDetail;
import com.torvetec.inside.entity.SellDetail;
import com.torvetec.inside.entity.VerifyBean;
import com.torvetec.inside.login.SysConfigUtils;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.CompressionImgUtils;
import com.torvetec.inside.myutils.CustomPopWindow;
import com.torvetec.inside.myutils.FileUtil;
import com.torvetec.inside.myutils.FlyVoice;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.MathUitls;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.phonecall.CallUtils;
import com.torvetec.inside.utils.MyUtils;
import com.torvetec.inside.utils.easyphotos.GlideEngine;
import com.zhy.view.flowlayout.FlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SntpFragment extends BaseFragment {

    @BindView(R.id.llFenYong)
    LinearLayout llFenYong;
    @BindView(R.id.uploadSubmit)
    Button uploadSubmit;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private PhotoAdapter photoAdapter;
    @BindView(R.id.openCamera)
    Button openCamera;
    @BindView(R.id.deptSelect)
    TextView deptSelect;
    @BindView(R.id.personSelect)
    SelectTextView personSelect;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.llSingle)
    LinearLayout llSingle;
    Unbinder unbinder;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.btnPhone)
    ImageButton btnPhone;
    @BindView(R.id.btnSms)
    ImageButton btnSms;
    @BindView(R.id.btnMessage)
    ImageButton btnMessage;
    @BindView(R.id.tvRatio)
    TextView tvRatio;
    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;
    private View contentView;

    private CustomPopWindow customPopWindow;

    /**
     * Only one of sellDetail and registInfo is set, chosen by which key the arguments bundle
     * holds; btnHistory uses sellDetail != null to pick the house type.
     */
    private SellDetail sellDetail;
    private RentalDetail registInfo;
    private String houseId;
    private String listingid;
    /**
     * houseId, listingid and houseType come from whichever detail was given and go unchanged into
     * the pending-review query, the history screen and the upload call.
     */
    private String houseType;//s：出售；r：出租

    private String fygsName;
    private FdInfoBean fdInfoBean;
    /**
     * Message codes for mHandler; GET_USER (103) is declared further down with the user list
     * fields.
     */
    private static final int UPLOAD_SUCC = 100;
    private static final int UPLOAD_FAIL = 101;
    private static final int GET_FDINFO = 102;
    private static final int GET_MANY_SHARE = 104;
    private static final int GET_NOT_MANY_SHARE = 105;
    /**
     * Set by setArgument to the step-"3" entry, or to an empty FdBean when none matches, so after
     * setArgument it is never null; onCreate reads null as "arguments not parsed yet".
     */
    private FdBean fdBean;
    /**
     * Rebuilt from fileBeanList on each startUploadImg call and reused by uploadImg.
     */
    private List<File> fileList;//要上传的图片数据
    /**
     * Shared with photoAdapter, so photos appended in zipImage show up once notifyDataSetChanged
     * runs.
     */
    private List<FileBean> fileBeanList = new ArrayList<>();
    private ArrayList<String> selectedPhotos = new ArrayList<>(); //存放的是图片地址
    /**
     * 选择的组织和人员
     */
    private String currentDeptId, currentUserId;

    /**
     * 图片完整所需的最少数量
     */
    private int limitNum;

    /**
     * Receives results from every worker thread in this fragment and from UpLoadFile, so fields
     * written in background are read and applied to views here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Results can arrive after the screen has closed; touching views or calling finish
            // then is skipped.
            if (getActivity() == null || getActivity().isDestroyed() || getFragmentManager().isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case UPLOAD_SUCC:
                    HintUtils.showToast(mContext, "操作成功");
                    getActivity().finish();
                    break;
                case UPLOAD_FAIL:
                    hideLoading();
                    HintUtils.showToast(mContext, "上传失败:" + msg.obj);
                    break;
                case GET_FDINFO:
                    // A fixed check-state id means this step is already under review: only the tip
                    // is shown and the upload controls stay hidden as initView left them; any
                    // other state, or no record, reveals them.
                    if (fdInfoBean != null && "BBA5EE6520574210B8B6EA1C941ED81E".equals(fdInfoBean.getCheckState())) {
                        tvTip.setText("该步骤正在审核中,不可操作提交");
                    } else {
                        llFenYong.setVisibility(View.VISIBLE);
                        uploadSubmit.setVisibility(View.VISIBLE);
                        openCamera.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    break;
                case GET_MANY_SHARE:
                    // The logged-in user takes part in multi-person sharing, so the split is
                    // chosen on SearchPersonActivity; its result (request 10002) resumes the
                    // upload in onActivityResult.
                    final ManyShareConfigBean m = (ManyShareConfigBean) msg.obj;
                    Intent intent = new Intent(mContext, SearchPersonActivity.class);
                    intent.putExtra("userId", currentUserId);
                    intent.putExtra("ratio", fdBean.getRatio());
                    intent.putExtra("manyShare", m);
                    startActivityForResult(intent, 10002);
                    break;
                case GET_USER:
                    // Replacing the list here keeps its order the same as the labels built in
                    // showUserListSpinner, which personSelect's item index depends on.
                    userBeanList = (List<UserEntity>) msg.obj;
                    showUserListSpinner();
                    break;
                case GET_NOT_MANY_SHARE://不是多人分佣的项目，直接上传分佣
                    startUploadImg();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Indexed in step with userStrList; personSelect's itemIndex is used straight as an index into
     * this list.
     */
    private List<UserEntity> userBeanList = new ArrayList<>();
    private List<String> userStrList;
    private String fendanInfo;
    private static final int GET_USER = 103;
    private List<FdBean> fdBeanList;

    /**
     * Linear search for the first entry whose step equals the given one. A null list or no match
     * yields a new empty FdBean rather than null, so callers get an object whose getters return
     * whatever FdBean's defaults are.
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
     * Stores the bundle as arguments and parses it. For a room count "3" and hall count "2"
     * limitNum becomes 5; if either count is empty, neither detail key is present, or the sum is 0
     * or less, it falls back to 1. A non-numeric count makes Integer.parseInt throw
     * NumberFormatException.
     */
    public SntpFragment setArgument(Bundle bundle) {
        super.setArguments(bundle);
        fygsName = bundle.getString("fygsName");
        fdBeanList = (List<FdBean>) bundle.getSerializable("fdList");
        if (bundle.containsKey("sellDetail")) {
            sellDetail = (SellDetail) bundle.getSerializable("sellDetail");
            houseId = sellDetail.getHouseId();
            listingid = sellDetail.getListingid();
            houseType = "s";
            if (StringUtils.isNotEmpty(sellDetail.getRoomNum()) && StringUtils.isNotEmpty(sellDetail.getHallNum())) {
                limitNum = Integer.parseInt(sellDetail.getRoomNum()) + Integer.parseInt(sellDetail.getHallNum());
            }
        } else if (bundle.containsKey("rentDetail")) {
            registInfo = (RentalDetail) bundle.getSerializable("rentDetail");
            houseId = registInfo.getHouseId();
            listingid = registInfo.getHouseNo();
            houseType = "r";
            if (StringUtils.isNotEmpty(registInfo.getRoomNum()) && StringUtils.isNotEmpty(registInfo.getHallNum())) {
                limitNum = Integer.parseInt(registInfo.getRoomNum()) + Integer.parseInt(registInfo.getHallNum());
            }
        }
        if (limitNum <= 0) {
            limitNum = 1;
        }
        // The rule text marks line breaks with the token "[#0x]"; the regex escapes the brackets
        // so "a[#0x]b" becomes "a", newline, "b" for the rule dialog.
        fdBean = getFdBeanByStep("3");
        if (fdBean != null && StringUtils.isNotEmpty(fdBean.getRule())) {
            fdBean.setRule(fdBean.getRule().replaceAll("\\[#0x\\]", "\n"));
        }
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After the system recreates the fragment, fields set by setArgument are gone but the
        // arguments survive, so they are parsed again; a non-null fdBean shows parsing already
        // happened.
        if (fdBean == null && getArguments() != null) {
            setArgument(getArguments());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, but ButterKnife is bound again each
        // time so the field references point at it.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_img_upload, container, false);
        }
        unbinder = ButterKnife.bind(this, contentView);
        initView();
        return contentView;
    }

    /**
     * Upload controls start hidden; the GET_FDINFO case decides whether to show them.
     */
    private void initView() {
        uploadSubmit.setVisibility(View.GONE);
        openCamera.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        llFenYong.setVisibility(View.GONE);
        // With multi-person sharing, one tag per divide entry shows name and percent, and the
        // single-holder row is hidden.
        if (fdBean != null && "1".equals(fdBean.getIsManyPeopleShare())) {
            llSingle.setVisibility(View.GONE);
            flowLayout.setVisibility(View.VISIBLE);
            //流标签
            flowLayout.removeAllViews();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, MyUtils.dip2px(mContext, 30));
            // The height is converted from dp but these margins are raw pixels.
            params.setMargins(9, 10, 9, 10);
            for (int i = 0; i < fdBean.getDivideInfoList().size(); i++) {
                LabelButtonView mBtn = new LabelButtonView(mContext);
                mBtn.setText(fdBean.getDivideInfoList().get(i).getUserName() + " " + fdBean.getDivideInfoList().get(i).getRatio() + "%");
                mBtn.setBackground(mContext.getResources().getDrawable(R.drawable.drawble_text_border_green));//改变背景
                mBtn.setGravity(Gravity.CENTER);
                mBtn.setTextColor(Color.parseColor("#33bb77"));
                // The tag holds the list index so the shared click listener can look up which
                // user's card to show.
                mBtn.setTag(i);
                mBtn.setLayoutParams(params);
                mBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int index = (int) view.getTag();
                        CardView.getInstance().show(fdBean.getDivideInfoList().get(index).getUserId());
                    }
                });
                flowLayout.addView(mBtn);
            }
        } else {
            flowLayout.setVisibility(View.GONE);
            llSingle.setVisibility(View.VISIBLE);
            // Single holder: department and name, or "暂无" with the contact buttons hidden when no
            // holder name is set.
            if (fdBean != null && StringUtils.isNotEmpty(fdBean.getUsername())) {
                tvUserName.setText(fdBean.getDeptName() + " " + fdBean.getUsername());
            } else {
                tvUserName.setText("暂无");
                btnMessage.setVisibility(View.GONE);
                btnPhone.setVisibility(View.GONE);
                btnSms.setVisibility(View.GONE);
            }
        }
        if (fdBean != null) {
            tvRatio.setText("分佣" + fdBean.getRatio() + "%");
        } else {
            tvRatio.setText("");
        }
        showDeptSpinner();

        getNoVerifyInfo();
        photoAdapter = new PhotoAdapter(mContext, fileBeanList, true);
        photoAdapter.setOnItemClickListener(new PhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemAddClick() {
                // With cropping enabled the album crops to a 12:9 ratio and sets no count;
                // otherwise up to 20 images can be picked. Both paths feed the shared callback.
                if (SysConfigUtils.getSysConfig().isCutPicBool()) {
                    EasyPhotos.createAlbum(SntpFragment.this.getActivity(), true, GlideEngine.getInstance())
                            .setPuzzleMenu(false)
                            .isCrop(true)                       //裁剪
                            .setAspectRatio(12, 9)
                            .filter("image")
                            .start(callback);
                } else {
                    EasyPhotos.createAlbum(SntpFragment.this.getActivity(), true, GlideEngine.getInstance())
                            .setPuzzleMenu(false)
                            .setCount(20)                              //最大选择图片数量
                            .filter("image")
                            .start(callback);
                }
            }
        });
        // Four-column vertical grid for the photo thumbnails.
        StaggeredGridLayoutManager layoutmanager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutmanager);
        recyclerView.setAdapter(photoAdapter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    private void getUserList() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The list is loaded on the worker thread, then replaced and rendered by GET_USER
                // on the main thread.
                List<UserEntity> list = OrgUtil.getUserList(currentDeptId);
                mHandler.obtainMessage(GET_USER, list).sendToTarget();
            }
        }.start();
    }

    private void getNoVerifyInfo() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // fdInfoBean is written on this thread and read by the GET_FDINFO case after the
                // message is delivered.
                fdInfoBean = DividData.getInstance().getNoVerifyInfo(houseId, "3");
                mHandler.obtainMessage(GET_FDINFO).sendToTarget();
            }
        }.start();
    }

    /**
     * The person picker maps a selected item index into userBeanList, which is loaded only after a
     * department is chosen through request 10001.
     */
    private void showDeptSpinner() {
        deptSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, OrgSelectActivity.class);
                startActivityForResult(intent, 10001);
            }
        });
        personSelect.setOnSelectListener(new SelectTextView.SelectListener() {
            @Override
            public void onTextSelect(int tabIndex, int itemIndex, String text, String alterInput) {
                currentUserId = userBeanList.get(itemIndex).getUserId();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results or ones without data are ignored for both requests.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 10001:
                    String deptId = data.getStringExtra("orgId");
                    String deptName = data.getStringExtra("orgName");
                    currentDeptId = deptId;
                    // An empty department name shows the "please choose" placeholder, yet the id
                    // is still stored and users are loaded for it.
                    deptSelect.setText(!StringUtils.isNotEmpty(deptName) ? "请选择组织" : deptName);
                    getUserList();
                    break;
                case 10002:
                    // The split info from SearchPersonActivity is kept and passed to UpLoadFile as
                    // the last argument of the upload.
                    fendanInfo = data.getStringExtra("fendanInfo");
                    //多人分享的项目分单
                    startUploadImg();
                    break;
            }
        }
    }

    /**
     * Rebuilds the label list from scratch so it stays the same length and order as userBeanList.
     */
    private void showUserListSpinner() {
        userStrList = new ArrayList<>();
        for (int i = 0; i < userBeanList.size(); i++) {
            userStrList.add(userBeanList.get(i).getName());
        }
        personSelect.setData(mContext, userStrList);
    }

    @OnClick({R.id.btnHistory, R.id.btnMessage, R.id.openCamera, R.id.uploadSubmit, R.id.btnPhone, R.id.btnRule, R.id.btnSms})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnHistory:
                VerifyBean verifyBean = new VerifyBean();
                verifyBean.setShareStep(3);
                verifyBean.setHouseId(houseId);
                verifyBean.setEstateHouseId(fdBean.getEstateHouseId());
                // Same "s"/"r" scheme as houseType, derived from which detail object was set.
                verifyBean.setHouseType((sellDetail != null ? "s" : "r"));
                Intent intent = new Intent(mContext, VerifyHistoryActivity.class);
                intent.putExtra("verifyBean", verifyBean);
                intent.putExtra("fygsName", fygsName);
                startActivity(intent);
                break;
            case R.id.btnMessage:
                Intent msIntent = new Intent(mContext, MessageChatActivity.class);
                msIntent.putExtra("userid", fdBean.getUserId());
                msIntent.putExtra("message_type", "single");
                mContext.startActivity(msIntent);
                break;
            case R.id.btnPhone:
                // The phone number must pass the mobile-number check before calling or opening the
                // SMS chat.
                if (fdBean == null || !MathUitls.isMobileNO(fdBean.getPhone())) {
                    HintUtils.showError(mContext, "手机号格式不正确");
                    return;
                }
                CallUtils.call(mContext, fdBean.getPhone());
                break;
            case R.id.btnRule:
                HintUtils.showDialog(mContext, "室内图片规则", fdBean.getRule(), "", null);
                break;
            case R.id.btnSms:
                if (fdBean == null || !MathUitls.isMobileNO(fdBean.getPhone())) {
                    HintUtils.showError(mContext, "手机号格式不正确");
                    return;
                }
                Intent smsIntent = new Intent(mContext, SMSChatActivity.class);
                smsIntent.putExtra("address", fdBean.getPhone());
                startActivity(smsIntent);
                break;
            case R.id.openCamera:
                // Camera capture goes through the same callback as the album, with cropping
                // following the system setting.
                EasyPhotos.createCamera(this)
                        .enableCameraTips(false)            //是否开启拍照前的拍摄tips
                        .enableSystemCamera(true)
                        .isCrop(SysConfigUtils.getSysConfig().isCutPicBool())
                        .setAspectRatio(12, 9)
                        .start(callback);
                break;
            case R.id.uploadSubmit:
                //检查当前用户是否参与多人分佣
                checkUserIsManyShare();
                break;
        }
    }

    /**
     * Fetches the multi-share configs on a worker thread. The first config whose user id matches
     * the logged-in user is sent as GET_MANY_SHARE; an empty list or no match sends
     * GET_NOT_MANY_SHARE. Both paths reach startUploadImg.
     */
    private void checkUserIsManyShare() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                List<ManyShareConfigBean> list = DividData.getInstance().checkUserIsManyShare();
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getUserId().equals(DemoApplication.getUserLogin().getUserId())) {
                            mHandler.obtainMessage(GET_MANY_SHARE, list.get(i)).sendToTarget();
                            return;
                        }
                    }
                    mHandler.sendEmptyMessage(GET_NOT_MANY_SHARE);
                } else {
                    mHandler.sendEmptyMessage(GET_NOT_MANY_SHARE);
                }
            }
        }.start();
    }

    /**
     * Stops if an upload is already loading, the step data is missing, or no photos are chosen,
     * then turns the chosen paths into files. If the step already has a holder name, a change
     * reason is always asked for. Otherwise, with limitNum 5, three photos ask for an "incomplete"
     * reason and five or more upload with an empty message.
     */
    private void startUploadImg() {
        if (isLoading()) {
            return;
        }
        if (fdBean == null) {
            HintUtils.showToast(mContext, "出现异常，请返回首页，重新上传。");
            return;
        }
        if (fileBeanList.size() == 0) {
            showToast("请选择图片");
            return;
        }

        fileList = new ArrayList<>();
        for (int i = 0; i < fileBeanList.size(); i++) {
            File file = new File(fileBeanList.get(i).getPath());
            fileList.add(file);
        }
        if (StringUtils.isNotEmpty(fdBean.getUsername())) {
            //更换
            showWriteRemark("填写更换理由");
        } else {
            if (fileList.size() >= limitNum) {
                //完整
                uploadImg("");
            } else {
                //不完整
                showWriteRemark("图片添加不完整");
            }
        }
    }

    /**
     * 弹窗填写理由
     */
    private void showWriteRemark(String title) {
        // Builds a reason popup; confirming needs non-empty text, closes the popup, and uploads
        // with that text as the message.
        View view = LayoutInflater.from(mContext).inflate(R.layout.add_ganxiang, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        final EditText gx_tv_context = view.findViewById(R.id.gx_tv_context);
        tv_title.setText(title);
        gx_tv_context.setHint("请填写理由");
        // Lets spoken input fill the reason field; the sound button opens the voice dialog.
        FlyVoice.getInstance(mContext).bindEditText(gx_tv_context);
        view.findViewById(R.id.add_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotEmpty(gx_tv_context.getText().toString())) {
                    customPopWindow.dismiss();
                    uploadImg(gx_tv_context.getText().toString());
                } else {
                    showToast("填写内容不能为空");
                }
            }
        });
        view.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                customPopWindow.dismiss();
            }
        });
        view.findViewById(R.id.sound_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlyVoice.getInstance(mContext).show();
            }
        });

        // 创建并显示popWindow
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(view)
                .enableBackgroundDark(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getView(), Gravity.CENTER, 0, 0);
    }

    /**
     * desList is built from fileBeanList in the same order as fileList, so each description lines
     * up with its file; nothing is sent when fileList is empty.
     */
    private void uploadImg(String message) {
        if (fileList.size() > 0) {
            showLoading();
            List<String> desList = new ArrayList<>();
            for (int i = 0; i < fileBeanList.size(); i++) {
                desList.add(fileBeanList.get(i).getDesc());
            }
            new UpLoadFile(mContext).uploadHouseImages(mHandler, fileList, houseId,
                    listingid, houseType, currentUserId, desList, message, fendanInfo);
        }
    }

    /**
     * Each chosen photo is compressed through zipImage, using the crop path when cropping is
     * enabled and the plain path otherwise.
     */
    private SelectCallback callback = new SelectCallback() {
        @Override
        public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginalImage) {
            //压缩或裁剪
            for (int i = 0; i < photos.size(); i++) {
                if (SysConfigUtils.getSysConfig().isCutPicBool()) {
                    zipImage(photos.get(0).cropPath);
                } else {
                    zipImage(photos.get(i).path);
                }
            }
        }
    };

    /**
     * Compressed copies are written to a Pictures folder on external storage.
     */
    private final String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/";

    /**
     * Makes sure the target folder exists, then compresses the file. Only onSuccess changes state,
     * so a photo appears in the list only after its compression finishes.
     */
    private void zipImage(String path) {
        FileUtils.createOrExistsDir(savePath);
        File file = new File(path);
        CompressionImgUtils.getInstance().withCompression(mContext, file, savePath)
                .setmOnCompressionListener(new CompressionImgUtils.OnCompressionListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed path is added to both lists; fileBeanList drives the grid
                        // and the upload. The new file is also registered with the media store.
                        selectedPhotos.add(file.getPath());
                        fileBeanList.add(new FileBean(file.getPath()));
                        photoAdapter.notifyDataSetChanged();
                        FileUtil.updateMedia(mContext, file);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }).builder();
    }
}
