/*
 * Home tab screen: a grid of tiles that open feature screens, plus a pop-up menu with scan, shake
 * and attendance actions. Every tile click first requires ConnectUrl.isLoginOk and then a
 * PermitUtils permission code. A scanned QR result comes back in onActivityResult and goes to
 * scanFunction, which routes it by its first eight characters to key handover, attendance, scan
 * login, contract upload, phone display or house sharing. Slow work runs on plain threads and
 * returns to the UI through the shared handler, either as SCAN_LOGIN/GET_UUID messages or as
 * posted Runnables.
 */
package com.torvetec.inside.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.caldatec.protocol.message.client.MessageJSON;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.adminserver.AdminServerActivity;
import com.torvetec.inside.activity.anoucement.AnnounceActivity;
import com.torvetec.inside.activity.contract.ContractActivity;
import com.torvetec.inside.activity.contract.ContractUploadAnnexActivity;
import com.torvetec.inside.activity.contract.ContractUploadCardActivity;
import com.torvetec.inside.activity.house.HouseActivity;
import com.torvetec.inside.activity.house.HouseDetailsActivity;
import com.torvetec.inside.activity.my.riqing.FaceKQActivity;
import com.torvetec.inside.activity.newproperty.NewPropertyActivity;
import com.torvetec.inside.activity.property.PropertyActivity;
import com.torvetec.inside.activity.rent.RentalActivity;
import com.torvetec.inside.activity.rent.RentalDetailActivity;
import com.torvetec.inside.activity.share.ScanShareUtil;
import com.torvetec.inside.activity.tools.ShakeActivity;
import com.torvetec.inside.activity.tourist.TouristsActivity;
import com.torvetec.inside.base.BaseFragment;
import com.torvetec.inside.data.UserData;
import com.torvetec.inside.data.ZlpData;
import com.torvetec.inside.entity.KeyBean;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.login.PermitUtils;
import com.torvetec.inside.login.SysConfigUtils;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.map.MapSelectHouse;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.net.LoginApi;
import com.torvetec.inside.net.http.BaseResponse;
import com.torvetec.inside.net.http.CallBack;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.utils.ConnectUrl;
import com.torvetec.inside.utils.JniUtils;
import com.torvetec.inside.utils.ScanUtils;
import com.torvetec.inside.utils.zxing.activity.CaptureActivity;
import com.torvetec.inside.view.LineChartView;
import com.torvetec.inside.widget.SupportPopupWindow;
import com.tortanix.nettylibrary.InsideNettyManager;
import com.tortanix.nettylibrary.utils.InsideNettyUtils;
import com.tortanix.taowulibrary.MqttManager;
import com.tortanix.taowulibrary.entity.MqttConStuEntity;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Acts as its own click listener for every tile, the search bar and the server label, so onClick's
 * switch on view id decides what each one does.
 */
public class TabFragmentOne extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "TabFragmentOne";
    /**
     * Message code for the handler; the message's obj is the BaseResponse (possibly null) that
     * sendLoginRequest's callback receives.
     */
    private static final int SCAN_LOGIN = 1;//扫码登录
    /**
     * Message code for the handler; the message's obj is the UUID string read by getUUID, which
     * may be null or blank.
     */
    private static final int GET_UUID = 2;
    @BindView(R.id.tvTwServer)
    TextView tvTwServer;
    @BindView(R.id.more_text)
    TextView moreText;
    @BindView(R.id.rl_new)
    LinearLayout rlNew;
    /**
     * Created by ButterKnife.bind in each onCreateView and released in onDestroyView, so the two
     * calls stay paired.
     */
    Unbinder unbinder;
    /**
     * Inflated only once and kept, so later onCreateView calls return the same view tree instead
     * of inflating a new one.
     */
    private View parentView;
    LineChartView lineChartView2;
    private LinearLayout ll_one, ll_two, ll_three, ll_four, ll_five, ll_six, ll_seven, ll_eight, ll_nine, ll_ten;
    private RelativeLayout ll_extend;
    private TextView tv_saoyisao, tv_yaoyiyao, tv_kaoqin;
    /**
     * Shared holder for the tile launch intents; it is overwritten on each tile click.
     */
    private Intent intent;
    /**
     * Pop-up content, inflated lazily on the first showpouple call and reused after that, while
     * the PopupWindow around it is rebuilt on each call.
     */
    private View extended;
    private PopupWindow popupWindow;
    private RelativeLayout mSearchLp;
    /**
     * Shows the server label or the default city; the search tile reads its text back as the
     * cityName extra.
     */
    private static TextView mTextCity;
    /**
     * Used only as the anchor view that scanFunction passes to the scan-login window.
     */
    private static ScrollView scview;
    /**
     * onResume sets this to true whenever isupdata is true; nothing in this class sets either flag
     * back.
     */
    public static Boolean flag = true;
    public static Boolean isupdata = false;
    private String houseId;
    /**
     * Scan-login payload with its prefix removed; the confirm listener writes it on the UI thread
     * and the worker thread started next reads it.
     */
    private String finalUid = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflation is skipped when a view already exists, but binding and initView still run on
        // every call, so listeners are attached again to the same views.
        if (parentView == null) {
            parentView = inflater.inflate(R.layout.tabone, container,
                    false);
        }
        // Binding must come before initView, because initView sets a listener on the bound
        // tvTwServer.
        unbinder = ButterKnife.bind(this, parentView);

        initView();
        return parentView;

    }

    public void initView() {
        ll_one = parentView.findViewById(R.id.ll_one);
        ll_two = parentView.findViewById(R.id.ll_two);
        ll_three = parentView.findViewById(R.id.ll_three);
        ll_four = parentView.findViewById(R.id.ll_four);
        ll_five = parentView.findViewById(R.id.ll_five);
        ll_six = parentView.findViewById(R.id.ll_six);
        ll_seven = parentView.findViewById(R.id.ll_seven);
        ll_eight = parentView.findViewById(R.id.ll_eight);
        ll_nine = parentView.findViewById(R.id.ll_nine);
        ll_ten = parentView.findViewById(R.id.ll_ten);
        scview = parentView.findViewById(R.id.scview);
        ll_extend = parentView.findViewById(R.id.ll_extend);
        mSearchLp = parentView.findViewById(R.id.search);
        mTextCity = parentView.findViewById(R.id.text_city);


        ll_one.setOnClickListener(this);
        ll_two.setOnClickListener(this);
        ll_three.setOnClickListener(this);
        ll_four.setOnClickListener(this);
        ll_five.setOnClickListener(this);
        ll_six.setOnClickListener(this);
        ll_seven.setOnClickListener(this);
        ll_eight.setOnClickListener(this);
        ll_nine.setOnClickListener(this);
        ll_ten.setOnClickListener(this);
        ll_extend.setOnClickListener(this);
        mSearchLp.setOnClickListener(this);
        tvTwServer.setOnClickListener(this);

        // The development and test server flags take priority over the city name; if the login
        // config is null, the label keeps its text from the layout.
        if (ConnectUrl.isKfServer) {
            mTextCity.setText("开发库");
        } else if (ConnectUrl.isTestServer) {
            mTextCity.setText("测试库");
        } else {
            if (DemoApplication.getUserLogin().getConfig() != null) {
                mTextCity.setText(DemoApplication.getUserLogin().getConfig().getDefaultCityName());
            }
        }
    }

    // 添加扩展
    public void showpouple(View view) {
        // The ForbitDaka value is read only when the content is first inflated: "1" picks the
        // layout without an attendance entry, and any other value picks extended1. A later config
        // change does not swap the layout.
        if (extended == null) {
            if ("1".equals(SysConfigUtils.getAppConfig().getForbitDaka())) {
                extended = LayoutInflater.from(mContext).inflate(R.layout.extended, null);
            } else {
                extended = LayoutInflater.from(mContext).inflate(R.layout.extended1, null);
            }
            tv_saoyisao = extended.findViewById(R.id.tv_saoyisao);
            tv_yaoyiyao = extended.findViewById(R.id.tv_yaoyiyao);
            // tv_kaoqin is looked up only in the attendance layout; otherwise it stays null and
            // its listener is skipped below.
            if (!"1".equals(SysConfigUtils.getAppConfig().getForbitDaka())) {
                tv_kaoqin = extended.findViewById(R.id.tv_kaoqin);
            }
        }
        // 创建popupwindow
        popupWindow = new SupportPopupWindow(extended, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置可以获取焦点，否则弹出菜单中的EditText是无法获取输入的
        popupWindow.setFocusable(true);
        // Closes the pop-up, asks for the camera permission at runtime, and on grant opens the
        // scanner with request code 2, the code onActivityResult checks for. On denial only a
        // toast is shown.
        tv_saoyisao.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                popupWindow.setOutsideTouchable(true);
                popupWindow.dismiss();
                new RxPermissions(getActivity())
                        .request(Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    Intent intent = new Intent(v.getContext(), CaptureActivity.class);
                                    startActivityForResult(intent, 2);
                                } else {
                                    Toast.makeText(mContext, "请允许获取摄像机权限！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });

        // The pop-up is closed only when permission code 207 passes; if the check fails, the
        // pop-up stays open.
        tv_yaoyiyao.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PermitUtils.checkPermit(mContext, "207")) {
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.dismiss();
                    Intent intent = new Intent(view.getContext(), ShakeActivity.class);
                    startActivity(intent);
                }
            }
        });

        // 考勤
        if (tv_kaoqin != null) {

            // Attendance closes the pop-up and starts the UUID lookup; the type dialog appears
            // later, from the handler's GET_UUID branch.
            tv_kaoqin.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.dismiss();
                    getUUID();
                }
            });
        }

        // Closes the pop-up on a touch outside it. Returning false in both branches means the
        // touch is never consumed here.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.dismiss();
                    return false;
                }
                return false;
            }

        });
        // The screen position is only logged. The pop-up opens 320 px right and 30 px below the
        // anchor's lower-left corner, and any exception while showing it is ignored.
        try {
            int[] location = new int[2];
            view.getLocationOnScreen(location);//获取屏幕坐标
            Logger.d("showpouple: x=" + location[0] + " y=" + location[1]);
            popupWindow.showAsDropDown(view, 320, 30);

        } catch (Exception e) {

        }

    }

    /**
     * A no-argument Handler uses the Looper of the thread that builds the fragment, so results
     * sent from worker threads are handled on that thread and can touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SCAN_LOGIN:
                    // A null response is reported as a network error, and a non-null one by its
                    // success flag, with the server message added on failure.
                    BaseResponse r = (BaseResponse) msg.obj;
                    if (r != null) {
                        if (r.isSuccess()) {
                            HintUtils.showToast(mContext, "发送登录请求成功");
                        } else {
                            HintUtils.showToast(mContext, "登录失败:" + r.getMsg());
                        }
                    } else {
                        HintUtils.showToast(mContext, "网络异常");
                    }
                    break;
                case GET_UUID:
                    String uuid = (String) msg.obj;
                    // StringUtils.isNotBlank rejects null, empty and whitespace-only values, so
                    // any of these shows the failure toast instead of the attendance dialog.
                    if (StringUtils.isNotBlank(uuid)) {
                        showKaoQin(uuid);
                    } else {
                        showToast("UUID获取失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * The UUID is read on a new thread, and the result is always sent to the handler, even when it
     * is null; the GET_UUID branch decides what to do with it.
     */
    private void getUUID() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                String uuid = UserData.getInstance().getUUID();
                handler.obtainMessage(GET_UUID, uuid).sendToTarget();
            }
        }.start();
    }


    /**
     * Two dialog levels: the first picks start or end of work, and the second confirms it. Each
     * dialog is closed by casting its button's tag to AlertDialog, so this relies on
     * HintUtils.showDialog storing the dialog in that tag.
     */
    private void showKaoQin(final String uuid) {
        HintUtils.showDialog(mContext, "上班", "下班", "温馨提示", "请选择考勤类型", "", new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((android.app.AlertDialog) v.getTag()).dismiss();
                Logger.writeErrLog("点击了上班");
                HintUtils.showDialog(mContext, "确定", "取消", "温馨提示", "您选择了“上班”？", "", new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((android.app.AlertDialog) view.getTag()).dismiss();
                        Logger.writeErrLog("点击了确认上班");
                        // Uses the same prefix that scanFunction routes as start-of-work
                        // attendance, so FaceKQActivity gets a prefix-plus-UUID value shaped like
                        // the first segment of a scanned attendance code.
                        String faceCode = "&61O&qdl" + uuid;
                        showFaceActivity(faceCode);
                    }
                }, null, false, null);
            }
        }, new OnClickListener() {

            @Override
            public void onClick(View v) {
                ((android.app.AlertDialog) v.getTag()).dismiss();
                Logger.writeErrLog("点击了下班");
                HintUtils.showDialog(mContext, "确定", "取消", "温馨提示", "您选择了“下班”？", "", new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((android.app.AlertDialog) view.getTag()).dismiss();
                        Logger.writeErrLog("点击了确认下班");
                        // Same as the start-of-work branch, but with the prefix scanFunction
                        // routes as end-of-work attendance.
                        String faceCode = "&62O&qdl" + uuid;
                        showFaceActivity(faceCode);
                    }
                }, null, false, null);
            }
        }, false, null, true, null);
    }

    // 自适应listView的高度
    public static void setListViewHeight(ListView listView) {
        // Sizes a ListView to show all of its rows at once by measuring each row and adding the
        // dividers between them; with no adapter it leaves the layout unchanged.
        ListAdapter  listAdapter = listView.getAdapter();
        if (listAdapter==null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes MeasureSpec.UNSPECIFIED with size 0 for both axes, so each row
            // reports its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params =  listView.getLayoutParams();
        // Rows plus dividers between them: for example, 3 rows of 40 px with a 2 px divider give
        // 120 + 2 × 2 = 124 px.
        params.height = totalHeight
                +  ( listView.getDividerHeight() *  (listAdapter.getCount() - 1));
        ( listView).setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        // Until login setup has finished, every click on this screen only shows the "initialising"
        // toast.
        if (ConnectUrl.isLoginOk) {
            switch (v.getId()) {
                case R.id.ll_one:
                    // Each tile opens its screen only if PermitUtils.checkPermit accepts the
                    // tile's code for the current user.
                    if (PermitUtils.checkPermit(mContext, "201")) {
                        intent = new Intent(mContext, HouseActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.ll_two:
                    if (PermitUtils.checkPermit(mContext, "204")) {
                        intent = new Intent(mContext, RentalActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.ll_three:
                    if (PermitUtils.checkPermit(mContext, "3")) {
                        intent = new Intent(mContext, TouristsActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.ll_four:
                    if (PermitUtils.checkPermit(mContext, "801")) {
                        intent = new Intent(mContext, PropertyActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.ll_five:
                    // The contract tile opens if either of two codes passes. It uses the overload
                    // without a context and shows its own toast when both fail.
                    if (PermitUtils.checkPermit("5") || PermitUtils.checkPermit("103")) {
                        intent = new Intent(mContext, ContractActivity.class);
                        startActivity(intent);
                    } else {
                        HintUtils.showToast(mContext, "您可能不具备该权限！");
                    }
                    break;
                case R.id.ll_six:
                    if (PermitUtils.checkPermit(mContext, "207")) {
                        intent = new Intent(mContext, MapSelectHouse.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.ll_seven:
                    if (PermitUtils.checkPermit(mContext, "206")) {
                        intent = new Intent(mContext, LookHouseActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.ll_eight:
                    if (PermitUtils.checkPermit(mContext, "104")) {
                        intent = new Intent(mContext, AdminServerActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.ll_nine:
                    if (PermitUtils.checkPermit(mContext, "401")) {
                        intent = new Intent(mContext, NewPropertyActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.ll_ten:
                    if (PermitUtils.checkPermit(mContext, "105")) {
                        intent = new Intent(mContext, AnnounceActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.ll_extend:
                    // Turns the extend icon 90° about its centre over 150 ms, then opens the
                    // pop-up. Fill-after is not set, so the icon returns to 0° when the animation
                    // ends.
                    AnimationSet animationSet = new AnimationSet(true);

                    RotateAnimation rotateAnimation = new RotateAnimation(0, 90,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setDuration(150);
                    animationSet.addAnimation(rotateAnimation);

                    ll_extend.startAnimation(animationSet);
                    showpouple(v);
                    break;
                case R.id.search:
                    if (PermitUtils.checkPermit(mContext, "201")) {
                        intent = new Intent(mContext, SearchActivity.class);
                        // The cityName extra is whatever the label currently shows, so it can be a
                        // server label instead of a city.
                        intent.putExtra("cityName", mTextCity.getText().toString());
                        startActivity(intent);
                        // Replaces the default activity transition with a fade, applied through
                        // the host activity held in mContext.
                        mContext.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }

                    break;
                case R.id.tvTwServer:
                    // Asks for confirmation, then tells the MQTT manager to reconnect.
                    HintUtils.showDialog(mContext, "是否重连淘屋网服务?", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((android.app.AlertDialog) v.getTag()).dismiss();
                            MqttManager.getInstance(mContext).reconnect();
                        }
                    });
                    break;
                default:
                    break;
            }
        } else {
            HintUtils.showToast(mContext, "正在初始化，请稍后");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 处理二维码扫描结果
         */
        if (requestCode == 2) {
            // The scanner returns its text in the "result" extra. An http or https link opens in
            // an external viewer and the host activity finishes; if no app can open the link, the
            // text falls back to scanFunction.
            if (data != null) {
                String result = data.getStringExtra("result");
                if (result != null) {
                    Uri uri = Uri.parse(result);
                    String scheme = uri.getScheme();
                    if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, uri));
                            getActivity().finish();
                        } catch (Exception e) {
                            scanFunction(data.getStringExtra("result"));
                        }
                    } else {
                        // Any other scheme goes to the prefix dispatcher, and so does text with no
                        // scheme, for which Uri.getScheme returns null.
                        scanFunction(data.getStringExtra("result"));
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in this view's onCreateView; parentView itself is kept for
        // the next onCreateView.
        unbinder.unbind();

    }

    @Override
    public void onResume() {
        // The flag is updated before super.onResume runs.
        if (isupdata) {
            flag = true;
        }
        super.onResume();
    }

    /**
     * 方法描述：二维码扫描功能集合方法
     *
     * @param captureResult 格式：前8个字符区分功能，第八个字符后为内容
     *                      &60O&qdl:扫码登录，&61O&qdl,&62O&qdl：考勤，&605&qdl：接收钥匙，&606&qdl：借出钥匙，
     *                      &640&qdl：合同附件，&641&qdl,&642&qdl：上传证件，&65O&qdl:展现电话，&63O&qdl：分享扫码
     */
    public void scanFunction(final String captureResult) {

        // 创建一个自定义的dialog，未识别的扫码结果通过dialog弹出
        View view = LayoutInflater.from(mContext).inflate(R.layout.error_view, null);//获得自定义的dialog
        // The fallback dialog is built on every call, but it is only shown in the default branch,
        // for unrecognised codes.
        TextView tv_title = view.findViewById(R.id.title);
        TextView tv_error_decrition = view.findViewById(R.id.error_view_decrition1);//扫码结果的描述
        TextView tv_error_decrition2 = view.findViewById(R.id.error_view_decrition2);//扫码结果
        Button btn_copy = view.findViewById(R.id.error_btn2);
        tv_title.setText("扫描成功");
        tv_error_decrition.setText("扫描结果");

        final AlertDialog cDialog = new AlertDialog.Builder(mContext).create();
        cDialog.setView(view);
        // Dialog.create() exists from API 21; calling it makes the dialog build its window content
        // before show.
        if(Build.VERSION.SDK_INT>=21){
            cDialog.create();
        }

        String uid = "";
        //取得扫码功能区分字符
        if (captureResult.length() > 7) {
            uid = captureResult.substring(0, 8);
        } else {
            uid = captureResult;
        }
        // 所有功能的区分方法,扫码功能区分字符 “&62O&qdl”，“&61O&qdl”,“&641&qdl”，“&642&qdl”,“&65O&qdl”,"&63O&qdl",“&640&qdl”
        switch (uid) {
            // 接收钥匙
            case "&605&qdl":
                // String.replace removes every occurrence of the prefix, not only the leading one,
                // before the payload is decrypted.
                acceptKey(captureResult.replace("&605&qdl", ""));
                break;
            // 领用钥匙
            case "&606&qdl":
                lendKey(captureResult.replace("&606&qdl", ""));
                break;
            //上班扫码
            case "&61O&qdl":
                Logger.d("scanFunction: 上班打卡" + captureResult);
                // The whole text, prefix included, is passed on; kQFaceActivity splits it on '|'
                // and keeps the prefixed first segment as the face code.
                kQFaceActivity(captureResult);
                break;
            //下班扫码
            case "&62O&qdl":
                Logger.d("scanFunction: 下班打卡" + captureResult);
                kQFaceActivity(captureResult);
                break;
            case "&60O&qdl":
                // 扫码登录，确认后在子线程发送登录请求
                ScanUtils scanUtils = new ScanUtils(mContext);
                scanUtils.showScanLogin(mContext, scview);
                scanUtils.setmOnSureClickListener(new ScanUtils.OnSureClickListener() {
                    @Override
                    public void onSurclickListener(View view) {
                        finalUid = captureResult.replace("&60O&qdl", "");
                        scanUtils.dismiss();

                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                // The network call runs off the UI thread; its response comes back
                                // to the handler as a SCAN_LOGIN message.
                                sendLoginRequest(finalUid);
                            }

                        }.start();
                    }
                });
                break;
            //合同添加附件
            case "&640&qdl":
            case "&641&qdl":
            case "&642&qdl":
                // All three upload prefixes go to one method, which checks the prefix again to
                // choose the screen and the extra's name.
                uploadContractAnnex(captureResult);
                break;
            //扩展功能
            case "&65O&qdl":
                Logger.d("scanFunction: 展现房源号码");
                // The phone-display message is sent on a new thread, with the prefix removed from
                // the content.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        sendShowPhoneMessage(captureResult.replace("&65O&qdl", ""));
                    }
                }.start();
                break;
            //房源分享扫码
            case "&63O&qdl":
                // The payload is "id|type", split on a literal pipe. For example, "&63O&qdl123|s"
                // gives id "123" and type "s". With fewer than two parts nothing happens, and any
                // part after the second is ignored.
                String[] houses = captureResult.replace("&63O&qdl", "").split("\\|");
                if (houses.length > 1) {
                    final String houseId = houses[0];
                    final String houseType = houses[1];
                    HintUtils.showDialog(mContext, "查看房源", "分享房源", "温馨提示", "请选择您的操作", "", new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((android.app.AlertDialog) view.getTag()).dismiss();
                            // Type "s" opens HouseDetailsActivity, and any other type opens
                            // RentalDetailActivity; both get the id in the HOUSEID extra.
                            if ("s".equals(houseType)) {
                                Intent intent = new Intent(mContext, HouseDetailsActivity.class);
                                intent.putExtra("HOUSEID", houseId);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(mContext, RentalDetailActivity.class);
                                intent.putExtra("HOUSEID", houseId);
                                startActivity(intent);
                            }
                        }
                    }, new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((android.app.AlertDialog) view.getTag()).dismiss();
                            ScanShareUtil.getInstance().scanShareHouse(getActivity(), houseId, houseType);
                        }
                    }, false, null);
                }
                break;
            default:
                // Unrecognised text is shown as it is, in the fallback dialog with a copy button.
                tv_error_decrition2.setText("二维码的内容为：" + captureResult);
                btn_copy.setText("复制");
                cDialog.show();
                // 点击复制二维码的内容
                btn_copy.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies the full original text, prefix included, to the clipboard, then
                        // closes the dialog.
                        cmb.setPrimaryClip(ClipData.newPlainText("text", captureResult));
                        cDialog.dismiss();
                    }
                });

                break;
        }
    }

    // 上传合同附件
    private void uploadContractAnnex(String captureResult) {
        // Nothing happens, with no message here, unless permission code 50112 passes. An empty id
        // after the prefix is removed shows a toast naming the missing field.
        if (PermitUtils.checkPermit(mContext, "50112")) {
            String id;
            if (captureResult.startsWith("&640&qdl")) {
                id = captureResult.replace("&640&qdl", "");
                if (StringUtils.isNotEmpty(id)) {
                    startActivity(new Intent(mContext, ContractUploadAnnexActivity.class).putExtra("contractId", id));
                } else {
                    showToast("contractId为空");
                }
            } else if (captureResult.startsWith("&641&qdl")) {
                id = captureResult.replace("&641&qdl", "");
                if (StringUtils.isNotEmpty(id)) {
                    startActivity(new Intent(mContext, ContractUploadCardActivity.class).putExtra("houseOwnnerId", id));
                } else {
                    showToast("houseOwnnerId为空");
                }
            } else if (captureResult.startsWith("&642&qdl")) {
                id = captureResult.replace("&642&qdl", "");
                if (StringUtils.isNotEmpty(id)) {
                    startActivity(new Intent(mContext, ContractUploadCardActivity.class).putExtra("customerId", id));
                } else {
                    showToast("customerId为空");
                }
            }
        }
    }

    // 开启考勤，安卓6.0以上需检查相机权限
    private void kQFaceActivity(String captureResult) {

        // The text must split on '|' into exactly two parts, or the method returns silently. For
        // example, "&61O&qdlXYZ|42" gives face code "&61O&qdlXYZ" and staff id "42", and the staff
        // id must equal the logged-in user's id.
        if (captureResult == null) return;

        String[] uids = captureResult.split("\\|");
        // 二维码内容必须为两段
        if (uids.length != 2) return;
        String faceCode = uids[0];
        String staffId = uids[1];
        if (StringUtils.isBlank(faceCode) || StringUtils.isBlank(staffId)) {
            HintUtils.showDialog(mContext, "错误", "", "UID或者身份验证失败", null);
        } else {
            // 判断用户id是否一致
            if (!staffId.equals(DemoApplication.getUserLogin().getUserId())) {
                HintUtils.showDialog(mContext, "错误", "", "请在自己的电脑上扫描二维码进行考勤", null);
            } else {
                faceCode = uids[0];
                // From Android 6.0 the camera permission is only checked here; if it is missing, a
                // toast is shown and no request is made.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (mContext.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        HintUtils.showToast(mContext, "当前应用没有权限");
                    } else {
                        showFaceActivity(faceCode);
                    }
                } else {
                    showFaceActivity(faceCode);
                }
            }
        }
    }

    // 考勤的方式Face进行考勤
    private void showFaceActivity(String faceCode) {
        // FACE_KQ_TYPE carries the prefixed code, so FaceKQActivity gets the same value whether it
        // came from a scan or from showKaoQin.
        Intent faceIntent = new Intent(mContext, FaceKQActivity.class);
        faceIntent.putExtra("FACE_KQ_TYPE", faceCode);
        getActivity().startActivity(faceIntent);
    }


    // 接受钥匙提示框
    private void acceptKey(String codes) {
        try {
            // The payload is decrypted natively with a fixed key string and must contain at least
            // two comma-separated fields. Any exception during decryption or parsing shows the
            // same format toast as a bad payload.
            final String decodeStr = JniUtils.getDecrypt(codes, "woyaojia");
            if (StringUtils.isNotBlank(decodeStr) && decodeStr.split(",").length > 1) {
                HintUtils.showDialog(mContext, "确认", "取消", "温馨提示", "是否确认接收钥匙？", "确认后该钥匙的使用人将变更为您。", new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((android.app.AlertDialog) view.getTag()).dismiss();
                        String[] tokens = decodeStr.split(",");
                        // The fields go to the two-argument acceptKey in order: the first as the
                        // old user's id and the second as the key id.
                        acceptKey(tokens[0], tokens[1]);
                    }
                }, null, false, null);
            } else {
                showToast("二维码数据格式不正确");
            }
        } catch (Exception e) {
            showToast("二维码数据格式不正确");
        }
    }

    // 领用钥匙提示框
    private void lendKey(String codes) {
        try {
            final String decodeStr = JniUtils.getDecrypt(codes, "woyaojia");
            if (StringUtils.isNotBlank(decodeStr) && decodeStr.split(",").length > 1) {
                final String[] tokens = decodeStr.split(",");
                // Looks up the key from the first decrypted field. Lending is offered only when
                // the key's store id equals the user's department id, and the second field then
                // goes to addKeyOpera with a fixed remark.
                ZlpData.getInstance().getKeysByStore(tokens[0], new WebCallback<KeyBean>() {
                    @Override
                    public void onSuccess(final KeyBean data) {
                        if (DemoApplication.getUserLogin().getDeptId().equals(data.getKeystoreId())) {
                            // Commas in the storage site text are replaced with dashes so they do
                            // not read as the separator before the key number.
                            String desc = "(钥匙存放点：" + data.getStoragesites().replace(",", "—") + ",编号:" + data.getTzKeyNo() + ")";
                            HintUtils.showDialog(mContext, "确认", "取消", "温馨提示", "是否确认借出此房源的钥匙？", desc, new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ((android.app.AlertDialog) view.getTag()).dismiss();
                                    ZlpData.getInstance().addKeyOpera(data.getKeyId(), tokens[1], "[扫码申请]", new WebCallback<String>() {
                                        @Override
                                        public void onSuccess(String data) {
                                            showToast(data);
                                        }

                                        @Override
                                        public void onFail(String msg) {
                                            showToast(msg);
                                        }
                                    });
                                }
                            }, null, false, null);
                        } else {
                            HintUtils.showDialog(mContext, "您不在该钥匙所在门店，无权借出此钥匙");
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        showToast("没有获取到钥匙信息");
                    }
                });
            } else {
                showToast("二维码数据格式不正确");
            }
        } catch (Exception e) {
            showToast("二维码数据格式不正确");
        }
    }

    // 接受该钥匙的使用
    private void acceptKey(final String oldUserId, final String keyId) {
        // The lend call blocks, so it runs on a new thread and posts its result back through the
        // handler.
        new Thread() {
            @Override
            public void run() {
                super.run();
                ResultBean resultBean = ZlpData.getInstance().addKeyLend(keyId, oldUserId);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The result is dropped if the host activity is gone or finishing, so no
                        // dialog is shown on a closed screen.
                        if (mContext == null || mContext.isFinishing()) {
                            return;
                        }
                        if (resultBean.isSuccess()) {
                            HintUtils.showDialog(mContext, "钥匙借用成功");
                        } else {
                            HintUtils.showDialog(mContext, "钥匙借用失败：" + resultBean.getMessage());
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * 方法描述：发送扫码登录请求
     */
    private void sendLoginRequest(String uid) {
        // Runs on the worker thread started in scanFunction. The callback passes the response,
        // which may be null, to the handler as a SCAN_LOGIN message.
        LoginApi.getInstance().scanLogin(uid, new CallBack() {
            @Override
            public void onComplete(BaseResponse r) {
                handler.obtainMessage(SCAN_LOGIN, r).sendToTarget();
            }
        });
    }

    /**
     * 方法描述：扩展功能向服务器发送请求展现电话号码
     */
    private void sendShowPhoneMessage(String content) {
        // Builds a Netty protocol message: its body map holds one "json" entry, a JSON string of
        // type showPhone with the scanned content, and the sequence number comes from the shared
        // Netty utilities.
        MessageJSON json = new MessageJSON();
        json.setModelId(6);
        json.setFunId(2);
        json.setSn(InsideNettyUtils.getInsideNettyUtils().getSn());
        Map body = new HashMap<>();
        JSONObject object = new JSONObject();
        object.put("type", "showPhone");
        object.put("content", content);
        body.put("json", object.toString());
        json.setBody(body);
        InsideNettyManager.sendMessage(json);
    }

    public void onResumeStatus(MqttConStuEntity entity) {

    }

}
