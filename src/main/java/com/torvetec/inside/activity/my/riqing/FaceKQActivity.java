/*
 * Runs a face-scan attendance punch. It asks a back end whether the logged-in user's face is
 * enrolled, runs front-camera liveness detection, searches the captured best image, enrolls it
 * when needed, and then confirms the location before submitting the record. Background threads and
 * callbacks make the network calls, and most of them post their results as numbered messages to
 * mHandler, whose switch moves the flow forward on the main thread. The attendance payload lives
 * in a static FaceKQBean that each step fills in. The flags faceMarkerResult, localMarkerResult
 * and isReged carry outcomes between steps, and each attempt's outcome is appended to a
 * SharedPreferences string that the menu button lists.
 */
package com.torvetec.inside.activity.my.riqing;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.aip.face.stat.Ast;
import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ILivenessStrategy;
import com.baidu.idl.face.platform.ILivenessStrategyCallback;
import com.baidu.idl.face.platform.utils.APIUtils;
import com.baidu.idl.face.platform.utils.CameraPreviewUtils;
import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.iflytek.cloud.IdentityVerifier;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.adminserver.applys.KqLocationApplyActivity;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.data.JbpmData;
import com.torvetec.inside.data.PhoneData;
import com.torvetec.inside.entity.AdminServerBean;
import com.torvetec.inside.entity.FaceKQBean;
import com.torvetec.inside.entity.FaceResultBean;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.login.SysConfigUtils;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.net.LoginApi;
import com.torvetec.inside.net.http.BaseResponse;
import com.torvetec.inside.net.http.CallBack;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.utils.LocationUtil;
import com.torvetec.inside.utils.PhoneUtils;
import com.torvetec.inside.utils.baiduface.BaiduFaceConfig;
import com.torvetec.inside.utils.baiduface.BaiduFaceData;
import com.torvetec.inside.utils.baiduface.FaceBean;
import com.torvetec.inside.utils.baiduface.FaceDetectRoundView;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人脸检测
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class FaceKQActivity extends BaseActivity implements View.OnClickListener,
        SurfaceHolder.Callback, Camera.PreviewCallback,
        Camera.ErrorCallback, ILivenessStrategyCallback {
    /**
     * Check mark shown while liveness reports an OK status; initViews hides it, and the restart
     * paths hide it again.
     */
    protected ImageView mSuccessView;
    protected TextView mTipsTopView;
    protected TextView mTipsBottomView;
    protected Drawable mTipsIcon;
    /**
     * Message codes for mHandler. Each sender puts its result in msg.obj, and the matching case
     * casts obj to the type that code carries: a FaceBean, a ResultBean, a String or a list of
     * flow items.
     */
    private static final int CHECK_FACE_RESULT=5;
    private static final int CHECK_FACE_REGED=6;
    private static final int CHECK_FACE_UNREG=7;
    private static final int REG_FACE_RESULT=4;
    private static final int MARKER_FACE_FAILSURE=1;
    private static final int MARKER_FACE=0;
    private static final int GET_RESULT=2;
    private static final int GET_RESULT2=9;
    private static final int NO_NET=8;
    private static final int GET_RSLC=10;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is the main thread. That lets every case touch views even though most messages come
     * from worker threads.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                /**
                 * 人脸图片有匹配的不做注册，直接打卡。
                 */
                case MARKER_FACE:
                    FaceBean faceBean= (FaceBean) msg.obj;
                    // The score string is parsed as a double and rounded half-up to a whole
                    // number. For example, "79.5" becomes 80 and passes, while "79.4" becomes 79
                    // and fails. A score that is not numeric throws NumberFormatException.
                    BigDecimal bigDecimal=new BigDecimal(Double.parseDouble(faceBean.getScore()));
                    bigDecimal=bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                    int score=Integer.parseInt(bigDecimal.toString());

                    if(score>=80){
                        faceMarkerResult=true;
                    }else{
                        faceMarkerResult=false;
                    }
                    String marking="相似度："+score+"%";

                    if(!faceMarkerResult){
                        markerResult="人脸识别验证不通过，"+marking;
                    }else {
                        markerResult="人脸识别验证通过，"+marking;
                    }

                    faceKQProgress.setText(markerResult);
                    Logger.writeErrLog("人脸验证是否通过："+faceMarkerResult);
                    // On a pass, the location check starts and the punch continues only from its
                    // dialog. On a fail, the attempt is recorded at once with falsestate "0"
                    // through sumbitFail, whose reply comes back as MARKER_FACE_FAILSURE.
                    if(faceMarkerResult){
                        mTipsBottomView.setText("验证通过");
                        //人脸验证完成之后再进行位置验证
                        showLocation();
                    }else {
                        // Clearing the text here keeps the face verdict from being prefixed to the
                        // location text that startKQ appends later.
                        markerResult="";
                        mTipsBottomView.setText("验证不通过");
                        getFaceKQBean().setFalsestate("0");
                        sumbitFail(getFaceKQBean());
                    }
                    break;
                // Reply of addKqRecord, used when the system config routes punches through it.
                // Only status "1" is parsed further; any other status just shows the server
                // message as a toast.
                case GET_RESULT2:
                    ResultBean resultBean = (ResultBean) msg.obj;
                    if("1".equals(resultBean.getStatus())){
                        showAddKqResult(resultBean);
                    }else{
                        showToast(resultBean.getMessage());
                    }
                    break;
                // Reply to sumbitFail. When the server says the submit itself succeeded, the text
                // is replaced by the reason the punch was rejected, checking the face flag first
                // and then the location flag; if both flags are true it becomes empty.
                case MARKER_FACE_FAILSURE:
                    String result=(String)msg.obj;
                    if("操作成功".equals(result)){
                        if(!faceMarkerResult){
                            result="人脸验证不通过";
                        }else if(!localMarkerResult){
                            result="位置验证不通过";
                        }else{
                            result="";
                        }
                    }
                    Logger.writeErrLog("打卡结果:"+result);
                    HintUtils.showDialog(FaceKQActivity.this, "打卡结果", result,null,null);
                    //保存打卡结果
                    saveKQRecord(result);
                    break;
                case CHECK_FACE_RESULT:
                    checkFaceResult((ResultBean)msg.obj);
                    break;
                case REG_FACE_RESULT:
                    regFaceResult((ResultBean)msg.obj);
                    break;
                // The face is enrolled, so both buttons stay hidden. Loading the face config lets
                // onPreviewFrame start feeding frames to liveness detection.
                case CHECK_FACE_REGED:
                    registerFace.setVisibility(View.GONE);
                    markFaceKQ.setVisibility(View.GONE);
                    faceKQProgress.setText("请将摄像头对准人脸");
                    initBaiduFace();
                    break;
                // Not enrolled: detection stays off until the user presses register, whose click
                // handler calls initBaiduFace.
                case CHECK_FACE_UNREG:
                    registerFace.setVisibility(View.VISIBLE);
                    faceKQProgress.setText("请将摄像头对准人脸，然后点击注册！");
                    break;
                // Reply to sumbitKQ, which closes the loading state it opened. Success is judged
                // by the reply containing 成功, and only then does closing the dialog finish the
                // activity. Either way the text is saved to the monthly record.
                case GET_RESULT:
                    hideLoading();
                    Logger.writeErrLog("打卡结果:"+msg.obj);
                    if (((String) msg.obj).contains("成功")) {
                        mTipsBottomView.setText("打卡成功");
                        HintUtils.showDialog(FaceKQActivity.this, "打卡结果", (String) msg.obj,null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                    }else{
                        mTipsBottomView.setText("打卡失败");
                        HintUtils.showDialog(FaceKQActivity.this, "打卡结果", (String) msg.obj,null, null);
                    }
                    //打卡成功后也保存结果
                    saveKQRecord((String)msg.obj);
                    break;
                // Flow list from JbpmData. The first item whose lcKeyView is KAOQINGYICHANG opens
                // the apply screen with the recordId saved by showAddKqResult. An empty list or no
                // match shows the no-flow dialog instead.
                case GET_RSLC:
                    boolean bool = false;
                    List<AdminServerBean.AdminServerItemBean> mData = (List<AdminServerBean.AdminServerItemBean>) msg.obj;
                    AdminServerBean.AdminServerItemBean item = null;
                    for (int i = 0; i < mData.size(); i++) {
                        if ("KAOQINGYICHANG".equals(mData.get(i).getLcKeyView())) {
                            item = mData.get(i);
                            bool = true;
                            break;
                        }
                    }

                    if (bool && item != null) {
                        Intent i = new Intent(mContext,
                                KqLocationApplyActivity.class);
                        i.putExtra("key", item.getKey());
                        i.putExtra("name", item.getName());
                        i.putExtra("id", item.getId());
                        i.putExtra("deploymentId", item.getDeploymentId());
                        i.putExtra("lcName", "人事流程");
                        i.putExtra("recordId", recordId);
                        startActivity(i);
                    } else {
                        HintUtils.showDialog(mContext, "温馨提示",
                                "您的职位暂无此流程，请联系管理员", "", null);
                    }
                    break;

                // Network or service failure. Confirming the dialog restarts the activity with its
                // original intent, which reruns the enrollment check from the start.
                case NO_NET:
                    String obj = (String) msg.obj;
                    HintUtils.showDialog(FaceKQActivity.this, "温馨提示", obj,
                            "", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    markFaceKQ.setVisibility(View.GONE);
                                    mSuccessView.setVisibility(View.GONE);
                                    finish();
                                    startActivity(getIntent());
                                    overridePendingTransition(
                                            android.R.anim.fade_in,
                                            android.R.anim.fade_out);
                                }
                            });
                    break;
            }
        }
    };

    /**
     * Status text built across steps: MARKER_FACE sets it to the face verdict, startKQ extends it
     * with the location verdict, and it is then cleared.
     */
    private String markerResult="";
    private Button registerFace;
    private Button markFaceKQ;
    private TextView faceKQProgress;
    /**
     * Raw FACE_KQ_TYPE extra. Because the field is static, it keeps its value across instances
     * until onCreate reassigns it.
     */
    private static String FACE_KQ_TYPE="";
    /**
     * Outcomes of the face and location checks. The MARKER_FACE_FAILSURE case reads both to pick
     * the rejection reason.
     */
    private boolean faceMarkerResult=false;
    private boolean localMarkerResult=false;
    private SharedPreferences kqResultSP;
    /**
     * Set on checkFaceReg's background thread and read later on the main thread in
     * checkFaceResult, where it decides between verifying and enrolling.
     */
    private boolean isReged=false;
    private ImageButton face_kq_back;
    /**
     * Returns the instance last created in onCreate; nothing here clears it when that instance is
     * destroyed.
     */
    public static FaceKQActivity getInstance(){
        return faceKQActivity;
    }
    private static FaceKQActivity faceKQActivity;
    private ImageButton more_face_kq;
    /**
     * Record id returned by addKqRecord, passed on to the exception application screen.
     */
    private String recordId;
    /**
     * Either shangban or xiaban, chosen from the extra in onCreate. Any other extra leaves it
     * empty, and showFaceKQResult then shows nothing.
     */
    private String faceType="";
    private String uid="";

    /**
     * Parses the obj JSON for status, recordId and info. A missing key throws JSONException, which
     * is only printed, so nothing is shown. Status "1" toasts success. Status "2" offers an
     * exception application, and confirming it loads the 人事流程 flows, which answer through
     * GET_RSLC.
     */
    private void showAddKqResult(ResultBean resultBean) {
        try {
            JSONObject jsonObject = new JSONObject((String) resultBean.getObj());
            String status = jsonObject.getString("status");
            recordId = jsonObject.getString("recordId");
            jsonObject.getString("info");
            if ("1".equals(status)) {
                showToast("操作成功");
            } else if ("2".equals(status)) {
                // 位置验证失败时可提交打卡异常申请
                HintUtils.showDialog(mContext, "确定", "取消", "温馨提示",
                        "位置验证失败，是否提交打卡异常申请？", "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((AlertDialog) v.getTag()).dismiss();
                                JbpmData.getInstance().findAll("人事流程", mHandler, GET_RSLC);
                            }
                        }, null, false, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the enrollment reply. On SUCCESS it only reveals the mark button; pressing it
     * restarts the activity, so the enrollment check runs again and now takes the registered path.
     * Status "0" shows the server message, and any other status shows a generic network message.
     */
    private void regFaceResult(ResultBean resultBean) {
        if ("1".equals(resultBean.getStatus())) {
            FaceBean faceBean = new Gson().fromJson((String) resultBean.getObj(), FaceBean.class);
            if ("SUCCESS".equals(faceBean.getError_msg())) {
                HintUtils.showToast(this, "注册完成");
                mTipsBottomView.setText("注册完成");
                faceKQProgress.setText("注册完成，点击打卡按钮开始打卡");
                markFaceKQ.setVisibility(View.VISIBLE);
            } else {
                HintUtils.showToast(this, "注册错误，错误信息：" + faceBean.getError_code() + " " + faceBean.getError_msg());
                faceKQProgress.setText("注册错误，错误信息：" + faceBean.getError_code() + " " + faceBean.getError_msg());
            }
        } else if ("0".equals(resultBean.getStatus())) {
            mHandler.obtainMessage(NO_NET, resultBean.getMessage()).sendToTarget();
        } else {
            mHandler.obtainMessage(NO_NET, "当前网络不佳").sendToTarget();
        }
    }

    /**
     * Interprets a face search. A registered user passes only with a rounded score of at least 80
     * and a returned user id equal to the logged-in one; otherwise the mark button is offered for
     * a retry. For an unregistered user, a score of 80 or more deletes the face stored under the
     * returned id before enrolling, while a lower score or a non-SUCCESS search enrolls directly.
     * Enrollment always uses regBase64, the image captured by liveness.
     */
    private void checkFaceResult(ResultBean resultBean) {
        if ("1".equals(resultBean.getStatus())) {
            FaceBean faceBean = new Gson().fromJson((String) resultBean.getObj(), FaceBean.class);
            if ("SUCCESS".equals(faceBean.getError_msg())) {
                BigDecimal bigDecimal = new BigDecimal(Double.parseDouble(faceBean.getScore()));
                bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                int score = Integer.parseInt(bigDecimal.toString());
                if (isReged) {
                    // 已注册：匹配度足够且是当前登录用户才通过
                    if (score >= 80 && DemoApplication.getUserLogin().getUserId().equals(faceBean.getUserId())) {
                        mHandler.obtainMessage(MARKER_FACE, faceBean).sendToTarget();
                    } else {
                        mTipsBottomView.setText("验证失败");
                        faceKQProgress.setText("验证失败，错误信息：人脸验证失败");
                        markFaceKQ.setVisibility(View.VISIBLE);
                    }
                } else if (score >= 80) {
                    // 未注册但人脸已存在于其他用户下，先删除再注册
                    delFace(faceBean.getUserId());
                } else {
                    registerFaceKQ(regBase64);
                }
            } else if (isReged) {
                mTipsBottomView.setText("验证失败");
                faceKQProgress.setText("验证失败，错误信息：" + faceBean.getError_code() + " " + faceBean.getError_msg());
                markFaceKQ.setVisibility(View.VISIBLE);
                Logger.writeErrLog("验证失败，错误信息：" + faceBean.getError_code() + " " + faceBean.getError_msg());
            } else {
                registerFaceKQ(regBase64);
            }
        } else if ("0".equals(resultBean.getStatus())) {
            mHandler.obtainMessage(NO_NET, resultBean.getMessage()).sendToTarget();
        } else {
            mHandler.obtainMessage(NO_NET, "当前网络不佳").sendToTarget();
        }
    }

    /**
     * Removes the face entry of userId from the configured face group and then enrolls regBase64.
     * A failure goes to the NO_NET dialog with the error text appended.
     */
    private void delFace(String userId) {
        String faceGroup = SysConfigUtils.getAppConfig().getFaceGroup();
        PhoneData.getInstance().delFace(userId, faceGroup, new WebCallback<FaceResultBean>() {
            @Override
            public void onSuccess(FaceResultBean faceResultBean) {
                registerFaceKQ(regBase64);
            }

            @Override
            public void onFail(String error) {
                mHandler.obtainMessage(NO_NET, "注册失败:" + error).sendToTarget();
            }
        });
    }

    /**
     * Runs the enrollment check off the main thread and hands the outcome to mHandler. A JSON
     * error is only printed, so no message is posted and the screen keeps its initial state with
     * both buttons hidden.
     */
    private void checkFaceReg() {
        new Thread() {
            @Override
            public void run() {
                ResultBean resultBean = BaiduFaceData.checkFace(DemoApplication.getUserLogin().getUserId());
                if ("1".equals(resultBean.getStatus())) {
                    try {
                        JSONObject jsonObject = new JSONObject((String) resultBean.getObj());
                        if ("SUCCESS".equals(jsonObject.getString("error_msg"))) {
                            isReged = true;
                            mHandler.obtainMessage(CHECK_FACE_REGED).sendToTarget();
                        } else {
                            isReged = false;
                            mHandler.obtainMessage(CHECK_FACE_UNREG).sendToTarget();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if ("0".equals(resultBean.getStatus())) {
                    mHandler.obtainMessage(NO_NET, resultBean.getMessage()).sendToTarget();
                } else {
                    mHandler.obtainMessage(NO_NET, "当前网络不佳").sendToTarget();
                }
            }
        }.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh bean replaces any bean left over from an earlier instance, because the field is
        // static.
        faceKQActivity=this;
        faceKQBean=new FaceKQBean();
        if(getIntent()!=null){
            FACE_KQ_TYPE=getIntent().getStringExtra("FACE_KQ_TYPE");
        }
        // The extra carries one of two markers. The marker picks the punch type and sets workstate
        // "0" or "1", and removing it leaves the uid. An extra with neither marker leaves faceType
        // and uid empty.
        if(FACE_KQ_TYPE.contains("&61O&qdl")){
            faceType="shangban";
            uid=FACE_KQ_TYPE.replace("&61O&qdl","");
            getFaceKQBean().setWorkstate("0");
        }else if(FACE_KQ_TYPE.contains("&62O&qdl")){
            faceType="xiaban";
            uid=FACE_KQ_TYPE.replace("&62O&qdl","");
            getFaceKQBean().setWorkstate("1");
        }
        super.setContentView(R.layout.activity_face_kq2);
        initViews();
        initDatas();
        checkFaceReg();
        requestPermission();
    }

    /**
     * The preview surface is created in code and added to the layout frame, centered, at three
     * quarters of the screen size; a 1080 by 1920 screen gives 810 by 1440. Registering this
     * activity as the holder callback lets surfaceChanged start the preview.
     */
    private void initViews() {
        face_kq_back=findViewById(R.id.face_kq_back);
        more_face_kq=findViewById(R.id.more_face_kq);
        more_face_kq.setVisibility(View.VISIBLE);
        registerFace=findViewById(R.id.registerFace);
        markFaceKQ=findViewById(R.id.markFaceKQ);
        registerFace.setVisibility(View.GONE);
        markFaceKQ.setVisibility(View.GONE);
        faceKQProgress=findViewById(R.id.faceKQProgress);
        mTipsTopView = findViewById(R.id.liveness_top_tips);
        mTipsBottomView = findViewById(R.id.voiceNumber);
        mSuccessView = findViewById(R.id.liveness_success_image);
        mSuccessView.setVisibility(View.GONE);
        mFaceDetectRoundView = findViewById(R.id.liveness_face_round);
        face_kq_back.setOnClickListener(this);
        more_face_kq.setOnClickListener(this);
        registerFace.setOnClickListener(this);
        markFaceKQ.setOnClickListener(this);
        mSurfaceView = new SurfaceView(this);
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.setSizeFromLayout();
        mSurfaceHolder.addCallback(this);
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        DisplayMetrics dm = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        mDisplayWidth = dm.widthPixels;
        mDisplayHeight = dm.heightPixels;
        int width = mDisplayWidth;
        int height = mDisplayHeight;
        mFrameLayout = findViewById(R.id.liveness_surface_layout);
        FrameLayout.LayoutParams frameLayoutParams =
                new FrameLayout.LayoutParams((int) (width * 0.75f), (int) (height * 0.75f), Gravity.CENTER);
        mSurfaceView.setLayoutParams(frameLayoutParams);
        mFrameLayout.addView(mSurfaceView);
    }

    /**
     * Sets up the face SDK config and keeps a reference to it. A non-null mFaceConfig is what lets
     * onPreviewFrame begin liveness detection.
     */
    private void initBaiduFace(){
        BaiduFaceConfig.initBaiduFaceConfig(this);
        mFaceConfig = FaceSDKManager.getInstance().getFaceConfig();
    }

    /**
     * Best image from the last liveness pass, reused for enrollment after a search.
     */
    private String regBase64;
    /**
     * Enrolls the image under the logged-in user's id and name on a worker thread, and posts the
     * reply as REG_FACE_RESULT.
     */
    private void registerFaceKQ(final String base64){
        new Thread(){
            @Override
            public void run() {
                ResultBean resultBean= BaiduFaceData.regFace(base64, DemoApplication.getUserLogin().getUserId(), DemoApplication.getUserLogin().getName());

                mHandler.obtainMessage(REG_FACE_RESULT,resultBean).sendToTarget();

                }
        }.start();
    }
    /**
     * Searches for the captured face on a worker thread and posts the reply as CHECK_FACE_RESULT.
     */
    public void markerFaceKQ(final String base64){
        new Thread(){
            @Override
            public void run() {
                ResultBean resultBean= BaiduFaceData.searchFace(base64);
                mHandler.obtainMessage(CHECK_FACE_RESULT,resultBean).sendToTarget();
            }
        }.start();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.face_kq_back:
                // While a submit is showing its loading state, leaving is refused, the same rule
                // that onKeyDown applies to the back key.
                if (isLoading()){
                    showToast("请销等，正在提交考勤数据.");
                }else{
                    finish();
                }

                break;
            case R.id.more_face_kq:
                // Records are stored as one string in which each entry ends with a comma, so
                // splitting gives one list row per attempt. Java's split drops the trailing empty
                // piece. A result text that contains a comma shows as two rows, and nothing is
                // shown when no record exists.
                String kqResult = kqResultSP.getString("kqResult", null);
                Logger.d("onClick: "+kqResult);
                if(StringUtils.isNotBlank(kqResult)){
                    String[] split = kqResult.split(",");
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(FaceKQActivity.this);
                    builder.setTitle("本月考勤记录");
                    builder.setPositiveButton("确定", null);
                    builder.setItems(split, null);
                    builder.show();
                }
                break;
            case R.id.registerFace:
                // Hides the button and enables detection. The later search then takes the
                // enrollment path because isReged is false.
                registerFace.setVisibility(View.GONE);
                initBaiduFace();
                break;
            case R.id.markFaceKQ:
                // Retries by restarting the activity with its original intent, which resets every
                // field and reruns the enrollment check.
                markFaceKQ.setVisibility(View.GONE);
                mSuccessView.setVisibility(View.GONE);
                finish();
                startActivity(getIntent());
                overridePendingTransition(
                        android.R.anim.fade_in,
                        android.R.anim.fade_out);
                break;
            default:
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (mTipsTopView != null) {
            mTipsTopView.setText(R.string.detect_face_in);
        }
        startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPreview();
    }

    @Override
    public void onStop() {
        if (mILivenessStrategy != null) {
            mILivenessStrategy.reset();
        }

        super.onStop();

        stopPreview();
    }

    @SuppressLint("WrongConstant")
    private void initDatas() {
        getFaceKQBean().setUid(uid);
        getFaceKQBean().setUserId(DemoApplication.getUserLogin().getUserId());
        getFaceKQBean().setPositionid(DemoApplication.getUserLogin().getJobId());
        getFaceKQBean().setPhonecode(PhoneUtils.getDeviceId());
        getFaceKQBean().setPhoneno(DemoApplication.getUserLogin().getUsername());

        kqResultSP = getSharedPreferences("kqResult", Context.MODE_APPEND);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Clearing happens only when this screen opens on the 1st of the month and the stored text
        // does not already start with this month's prefix, so records made later that day are
        // kept. Calendar.MONTH starts at 0, hence the +1: January gives the prefix year年1月.
        int day = calendar.get(Calendar.DATE);
        // 每月1号清空上月的考勤记录
        if(day==1){
            String monthPrefix = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月";
            if(!kqResultSP.getString("kqResult", "").startsWith(monthPrefix)){
                SharedPreferences.Editor edit = kqResultSP.edit();
                edit.clear();
                edit.commit();
            }
        }
    }

    /**
     * Returns the first front-facing camera, or camera 0 if there is none, and stores its index in
     * mCameraId for displayOrientation. Returns null when the device has no camera.
     */
    private Camera open() {
        Camera camera;
        int numCameras = Camera.getNumberOfCameras();
        if (numCameras == 0) {
            return null;
        }

        int index = 0;
        while (index < numCameras) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(index, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                break;
            }

            index++;
        }

        if (index < numCameras) {
            camera = Camera.open(index);
            mCameraId = index;
        } else {
            camera = Camera.open(0);
            mCameraId = 0;
        }

        return camera;
    }

    /**
     * Called from onResume and surfaceChanged. It reopens the camera if it was released and
     * reapplies orientation and preview size. A failure while attaching the surface or starting
     * the preview releases the camera and leaves mCamera null, so no frames arrive until the next
     * call.
     */
    private void startPreview() {
        if (mSurfaceView != null && mSurfaceView.getHolder() != null) {
            mSurfaceHolder = mSurfaceView.getHolder();
            mSurfaceHolder.addCallback(this);
        }
        if (mCamera == null) {
            try {
                mCamera = open();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (mCamera == null) {
            return;
        }

        // Parameters are fetched once and then reused across restarts.
        if (mCameraParam == null) {
            mCameraParam = mCamera.getParameters();
        }

        mCameraParam.setPictureFormat(ImageFormat.JPEG);
        // displayOrientation reads mCameraId, so it must run after open() has set it.
        int degree = displayOrientation(this);
        mCamera.setDisplayOrientation(degree);
        mCameraParam.set("rotation", degree);
        mPreviewDegree = degree;
        Point point = CameraPreviewUtils.getBestPreview(mCameraParam,
                new Point(mDisplayWidth, mDisplayHeight));
        mPreviewWidth = point.x;
        mPreviewHight = point.y;

        if (mPreviewWidth == 640 && mPreviewHight == 480) {
            mPreviewWidth = 864;
        }

        // An existing strategy gets the new degree. A strategy created later reads mPreviewDegree
        // when onPreviewFrame builds it.
        if (mILivenessStrategy != null) {
            mILivenessStrategy.setPreviewDegree(degree);
        }
        // 可根据自己的实际宽高设置
        mPreviewRect.set(0, 0, mPreviewHight, mPreviewWidth);
        mCameraParam.setPreviewSize(mPreviewWidth, mPreviewHight);
        mCamera.setParameters(mCameraParam);

        try {
            mCamera.setPreviewDisplay(mSurfaceHolder);

            // 开启前先stop
            mCamera.stopPreview();
            mCamera.setErrorCallback(this);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (RuntimeException e) {
            e.printStackTrace();
            releaseCamera(mCamera);
            mCamera = null;
        } catch (Exception e) {
            e.printStackTrace();
            releaseCamera(mCamera);
            mCamera = null;
        }
    }

    /**
     * Callbacks are cleared before stopping, so no frame reaches onPreviewFrame after release. The
     * camera is released in finally even if stopping throws. Dropping the strategy makes the next
     * frame build a new one with the current settings.
     */
    private void stopPreview() {
        if (mCamera != null) {
            try {
                mCamera.setErrorCallback(null);
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                releaseCamera(mCamera);
                mCamera = null;
            }
        }
        if (mSurfaceHolder != null) {
            mSurfaceHolder.removeCallback(this);
        }

        if (mILivenessStrategy != null) {
            mILivenessStrategy = null;
        }

    }

    @Override
    public void onError(int error, Camera camera) {
    }

    private int displayOrientation(Context context) {
        int rotateDegrees = 0;

        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();

        switch (display.getRotation()) {
            case Surface.ROTATION_0:
                rotateDegrees = 0;
                break;
            case Surface.ROTATION_90:
                rotateDegrees = 90;
                break;
            case Surface.ROTATION_180:
                rotateDegrees = 180;
                break;
            case Surface.ROTATION_270:
                rotateDegrees = 270;
                break;
            default:
                break;
        }
        // Without camera info the result is just the inverse of the display rotation; a display at
        // 90 gives 270.
        int result = (0 - rotateDegrees + 360) % 360;
        if (APIUtils.hasGingerbread()) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(mCameraId, cameraInfo);

            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // Front camera example: sensor orientation 270 and display rotation 0 give (360 -
                // 270) % 360 = 90. With rotation 90, (360 - 0) % 360 = 0. Back camera example:
                // orientation 90 and rotation 0 give 90.
                result = (360 - (cameraInfo.orientation + rotateDegrees) % 360) % 360;
            } else {
                result = (cameraInfo.orientation - rotateDegrees + 360) % 360;
            }
        }

        return result;
    }

    /**
     * Exceptions from release are caught here so they never escape the start and stop paths.
     */
    private void releaseCamera(Camera camera) {
        try {
            camera.release();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mIdVerifier != null) {
            mIdVerifier.destroy();
            mIdVerifier = null;
        }
    }

    private IdentityVerifier mIdVerifier;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK && data != null) {
            String result = data.getStringExtra("result");
            Logger.writeErrLog("打卡结果:"+result);
            if (StringUtils.isNotBlank(result) && result.contains("打卡成功")) {
                HintUtils.showDialog(this, "打卡结果", result,null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }else if(StringUtils.isNotBlank(result)){
                HintUtils.showDialog(this, "打卡结果", result,null, null);
            }
            saveKQRecord(result);
        }
    }

    /**
     * Appends one entry of the form year年month月day日 hour:minute, then a space and the result, then
     * a comma, to the stored string. Minutes are not zero-padded, so 9:05 is saved as 9:5. Every
     * caller shown runs on the main thread, where commit writes synchronously.
     */
    private void saveKQRecord(String kqResult) {
        Date date = new Date(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        String result = kqResultSP.getString("kqResult", "");
        StringBuffer stringBuffer = new StringBuffer(calendar.get(Calendar.YEAR) + "年" +
                (calendar.get(Calendar.MONTH) + 1) + "月" +
                calendar.get(Calendar.DAY_OF_MONTH) + "日 " +
                calendar.get(Calendar.HOUR_OF_DAY) + ":" +
                calendar.get(Calendar.MINUTE))
                .append(" " + kqResult)
                .append(",");

        SharedPreferences.Editor edit = kqResultSP.edit();
        edit.putString("kqResult", result + stringBuffer.toString());
        edit.commit();
    }

    /**
     * Location permissions needed for the position check that follows a passed face check.
     */
    private final String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    @SuppressLint("CheckResult")
    private void requestPermission() {
        RxPermissions rxPermissions = new RxPermissions(mContext);
        rxPermissions.request(permissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (!granted) {
                            // 用户拒绝了位置权限，提示可能无法正常打卡
                            HintUtils.showDialog(mContext,"您拒接了获取位置权限，可能导致无法正常打卡。.",null);
                        }
                    }
                });
    }

    /**
     * Registers a listener on the shared LocationUtil and then starts locating. A latitude or
     * longitude of exactly 0.0 counts as a failed fix and only shows a hint. Otherwise the address
     * and coordinates are shown, and only the confirm button calls startKQ.
     */
    private void showLocation() {
        showLoading("正在获取位置...");
        Logger.writeErrLog("开始获取位置");

        LocationUtil.getInstance().setOnLocationResultListener(new LocationUtil.OnLocationResultListener() {
            @Override
            public void onLocationResult(double lat, double lon,String city, String address) {
                FaceKQActivity.this.hideLoading();
                if (lat == 0.0 || lon == 0.0) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HintUtils.showDialog(mContext, "确定", "提示","获取位置失败","请移动位置重新获取",null);
                        }
                    });

                }else{
                    final BDLocation bdLocation = new BDLocation();
                    bdLocation.setLatitude(lat);
                    bdLocation.setLongitude(lon);
                    HintUtils.showDialog(mContext, "确认打卡", "取消","获取位置成功",address+"\n"+lat+","+lon, "是否确认打卡？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((AlertDialog) v.getTag()).dismiss();
                            startKQ(bdLocation);
                            Logger.writeErrLog("点击确定打卡");
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((AlertDialog) v.getTag()).dismiss();
                            Logger.writeErrLog("点击取消打卡");
                        }
                    }, true, bdLocation, true, null);
                }
            }
        });
        LocationUtil.getInstance().startLocation();
    }

    /**
     * The coordinate is stored as longitude then latitude; lat 30.5 and lon 114.3 give
     * "114.3,30.5". The system config picks one of two paths. One is addKqRecord, whose reply
     * drives GET_RESULT2. The other is a location check that continues to showFaceKQResult on
     * success, or on failure submits a failed record with falsestate "2".
     */
    private void startKQ(BDLocation bdLocation) {
        if (bdLocation != null) {
            // 执行考勤
            getFaceKQBean().setCoordinate(
                    bdLocation.getLongitude() + "," + bdLocation.getLatitude());

            if(SysConfigUtils.getSysConfig().isAddKqRecord()){
                new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        ResultBean resultBean=new GetDate(FaceKQActivity.this).addKqRecord(getFaceKQBean());
                        mHandler.obtainMessage(GET_RESULT2,resultBean).sendToTarget();
                    }
                }.start();
            }else {
                String coordinate = bdLocation.getLongitude() + "," + bdLocation.getLatitude();
                LoginApi.getInstance().verifyKqLocation(coordinate, new CallBack() {
                    @Override
                    public void onComplete(BaseResponse response) {

                        if (response.isSuccess()) {
                            localMarkerResult = true;
                            // markerResult still holds the face verdict from MARKER_FACE, so the
                            // progress text shows both lines before it is cleared.
                            markerResult += "\n位置验证通过";
                            faceKQProgress.setText(markerResult);
                            markerResult = "";
                            getFaceKQBean().setIslocanormal("1");
                            showFaceKQResult();
                        } else {
                            localMarkerResult = false;
                            getFaceKQBean().setIslocanormal("0");
                            getFaceKQBean().setFalsestate("2");
                            mTipsBottomView.setText("验证失败");
                            markerResult += "\n位置验证不通过";
                            faceKQProgress.setText(markerResult);
                            markerResult = "";
                            sumbitFail(getFaceKQBean());
                        }
                    }
                });
            }
        }
    }

    /**
     * Marks the bean successful, then asks for confirmation by punch type. For shangban with a
     * non-empty daka config, the confirmation moves to FaceKQResultActivity and comes back through
     * onActivityResult. In the dialogs, confirm is on the negative button and cancel on the
     * positive one, and only confirm submits.
     */
    private void showFaceKQResult() {
        getFaceKQBean().setSuccess(true);
        if (faceType.equals("shangban")) {
            // 上班打卡
            if(StringUtils.isNotEmpty(SysConfigUtils.getAppConfig().getDakaConfig())){
                startActivityForResult(new Intent(this, FaceKQResultActivity.class), FaceKQResultActivity.REQUEST_CODE);
            }else{
                final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(FaceKQActivity.this);
                builder.setIcon(R.drawable.ic_launcher).setTitle("提示")
                        .setMessage("确定上班打卡？").setNegativeButton("确定", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        sumbitKQ();
                    }
                }).setPositiveButton("取消", null).show();
            }
        } else if(faceType.equals("xiaban")){
            final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(FaceKQActivity.this);
            builder.setIcon(R.drawable.ic_launcher).setTitle("提示")
                    .setMessage("确定下班打卡？").setNegativeButton("确定", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    sumbitKQ();
                }
            }).setPositiveButton("取消", null).show();
        }
    }

    /**
     * Shows the loading state, which blocks leaving until GET_RESULT hides it, then submits the
     * shared bean on a worker thread.
     */
    private void sumbitKQ() {
        showLoading();
        new Thread(){
            @Override
            public void run() {
                super.run();
                String info = new GetDate(FaceKQActivity.this).addAttendance(getFaceKQBean());
                if (mHandler != null) {
                    mHandler.obtainMessage(GET_RESULT, info)
                            .sendToTarget();
                }
            }
        }.start();

    }

    /**
     * Marks the given bean unsuccessful and submits it on a worker thread, posting the reply as
     * MARKER_FACE_FAILSURE. Every caller here passes the shared bean. Unlike sumbitKQ, it shows no
     * loading state.
     */
    private void sumbitFail(final FaceKQBean faceKQBean){
        faceKQBean.setSuccess(false);
        new Thread(){
            @Override
            public void run() {
                super.run();
                String info = new GetDate(FaceKQActivity.this).addAttendance(faceKQBean);
                if (mHandler != null) {
                    mHandler.obtainMessage(MARKER_FACE_FAILSURE, info)
                            .sendToTarget();
                }
            }
        }.start();
    }

    // 预览数据的变量声明
    protected int mPreviewDegree;
    /**
     * Preview size passed to setPreviewSize. mPreviewRect uses these two values in swapped order.
     */
    protected int mPreviewWidth;
    protected int mPreviewHight;
    // 相机参数
    protected Camera.Parameters mCameraParam;
    private Camera mCamera;
    protected int mCameraId;
    protected SurfaceView mSurfaceView;
    protected FrameLayout mFrameLayout;
    protected SurfaceHolder mSurfaceHolder;
    /**
     * Frame bounds, height by width, handed to the liveness strategy along with the detection
     * rect.
     */
    private Rect mPreviewRect = new Rect();
    protected int mDisplayWidth = 0;
    protected int mDisplayHeight = 0;
    protected int mSurfaceWidth = 0;
    protected int mSurfaceHeight = 0;
    /**
     * Face guide ring; onRefreshView switches its draw state with every liveness status.
     */
    protected FaceDetectRoundView mFaceDetectRoundView;

    // 是否开启活体检测提示音，默认FALSE
    protected volatile boolean mIsEnableSound = false;
    // 人脸检测策略TYPE
    protected ILivenessStrategy mILivenessStrategy;

    protected boolean mIsCreateSurface = false;

    protected FaceConfig mFaceConfig;

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (mIsCompletion || mFaceConfig == null) {
            // 如果已经完成可视化活体检测，不去检测任何数据
            return;
        }
        if (mILivenessStrategy == null) {
            // 需要考虑后台返回活体策略，是否是和本地策略是同一种策略
            mILivenessStrategy = FaceSDKManager.getInstance().getLivenessStrategyModule();
            mILivenessStrategy.setPreviewDegree(mPreviewDegree);
            mILivenessStrategy.setLivenessStrategySoundEnable(mIsEnableSound);
            Rect detectRect = FaceDetectRoundView.getPreviewDetectRect(mDisplayWidth, mPreviewHight,
                    mPreviewWidth);
            mILivenessStrategy.setLivenessStrategyConfig(mFaceConfig.getLivenessTypeList(),
                    mPreviewRect, detectRect, this);
        }

        mILivenessStrategy.livenessStrategy(data);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mIsCreateSurface = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        mSurfaceWidth = width;
        mSurfaceHeight = height;

        if (holder.getSurface() == null) {
            return;
        }
        // 重新设定相机参数
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mIsCreateSurface = false;
    }

    // 是否已完成活体检测
    protected boolean mIsCompletion = false;
    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message,
            HashMap<String, String> base64ImageCropMap) {
        if (mIsCompletion) {
            // 已经成功检测一次活体 所有的数据不再进行回调 所有变量不进行数值更新
            return;
        }
        onRefreshView(status, message);
        if (status == FaceStatusEnum.OK) {
            // 完成活体检测
            mIsCompletion = true;
        }
        Ast.getInstance().faceHit("liveness");
        if (status == FaceStatusEnum.OK && mIsCompletion) {
            mTipsBottomView.setText("采集成功");
            for (Map.Entry<String, String> entry : base64ImageCropMap.entrySet()){
                switch (entry.getKey()){
                    case "bestImage0":
                        regBase64=entry.getValue();
                        markerFaceKQ(regBase64);
                        break;
                    default:
                        break;
                }
            }
        } else if(status == FaceStatusEnum.Error_DetectTimeout || status == FaceStatusEnum.Error_LivenessTimeout || status == FaceStatusEnum.Error_Timeout){
            mTipsBottomView.setText("操作超时");
            faceKQProgress.setText("操作超时，请点击打卡按钮重新打卡。");
            markFaceKQ.setVisibility(View.VISIBLE);
        }
    }

    private void onRefreshView(FaceStatusEnum status, String message) {
        // OK and the liveness-done states show the success image, and the pose prompts hide it.
        // The pitch out-of-range states put the SDK message in the bottom line and pass true to
        // processDrawState. Any other status also passes true but keeps the generic bottom text.
        switch (status) {
            case OK:
            case Liveness_OK:
            case Liveness_Completion:
                onRefreshTipsView(false, message);
                mTipsBottomView.setText("正在采集人脸数据");
                mFaceDetectRoundView.processDrawState(false);
                onRefreshSuccessView(true);
                break;
            case Detect_DataNotReady:
            case Liveness_Eye:
            case Liveness_Mouth:
            case Liveness_HeadUp:
            case Liveness_HeadDown:
            case Liveness_HeadLeft:
            case Liveness_HeadRight:
            case Liveness_HeadLeftRight:
                onRefreshTipsView(false, message);
                mTipsBottomView.setText("正在采集人脸数据");
                mFaceDetectRoundView.processDrawState(false);
                onRefreshSuccessView(false);
                break;
            case Detect_PitchOutOfUpMaxRange:
            case Detect_PitchOutOfDownMaxRange:
            case Detect_PitchOutOfLeftMaxRange:
            case Detect_PitchOutOfRightMaxRange:
                onRefreshTipsView(true, message);
                mTipsBottomView.setText(message);
                mFaceDetectRoundView.processDrawState(true);
                onRefreshSuccessView(false);
                break;
            default:
                onRefreshTipsView(false, message);
                mTipsBottomView.setText("正在采集人脸数据");
                mFaceDetectRoundView.processDrawState(true);
                onRefreshSuccessView(false);
                break;
        }
    }

    /**
     * Only the non-error case changes the top tip; an error call leaves it untouched. An empty tip
     * keeps the previous text but still resets the background and icon.
     */
    private void onRefreshTipsView(boolean isErrorDrawable, String tips) {
        if (!isErrorDrawable) {
            mTipsTopView.setBackgroundResource(R.drawable.bg_tips_no);
            mTipsTopView.setCompoundDrawables(null, null, null, null);
            if (!TextUtils.isEmpty(tips)) {
                mTipsTopView.setText(tips);
            }
        }
    }

    private void onRefreshSuccessView(boolean show) {
        mSuccessView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Shared across instances and exposed through the public getFaceKQBean. onCreate replaces it,
     * so fields from an earlier attempt are not reused.
     */
    private static FaceKQBean faceKQBean;

    /**
     * Creates the bean lazily if nothing has set it yet, so callers never get null.
     */
    public static FaceKQBean getFaceKQBean() {
        if(faceKQBean==null){
            faceKQBean=new FaceKQBean();
        }
        return faceKQBean;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a submit is loading, returning without calling super skips the default back
        // handling, and the toast asks the user to wait.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isLoading()){
               showToast("请销等，正在提交考勤数据.");
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
