package com.torvetec.inside.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.TimeUtils;
import com.orhanobut.hawk.Hawk;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseFragmentActivity;
import com.torvetec.inside.brocast.WebIQReceiver;
import com.torvetec.inside.component.datepicker.adapter.HomeViewPagerAdapter;
import com.torvetec.inside.database.SMSSQLliteManeger;
import com.torvetec.inside.greendao.InsideNettyMessageBeanDao;
import com.torvetec.inside.greendao.TaowuCallEntityDao;
import com.torvetec.inside.greendao.TwMsgDao;
import com.torvetec.inside.login.LoginUtils;
import com.torvetec.inside.login.activity.RegActivity;
import com.torvetec.inside.login.constant.LoginStatus;
import com.torvetec.inside.login.entity.LoginStatusEntity;
import com.torvetec.inside.login.entity.UserLogin;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.DaoHelper;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.NotifyUtils;
import com.torvetec.inside.myutils.UpdateUtil;
import com.torvetec.inside.myutils.ZiDianUtils;
import com.torvetec.inside.phonecall.VirtualPopWindow;
import com.torvetec.inside.service.InsideServiceWuYi;
import com.torvetec.inside.utils.ConnectUrl;
import com.torvetec.inside.utils.MyUtils;
import com.torvetec.inside.utils.PhoneUtils;
import com.torvetec.inside.utils.permission.FloatWindowManager;
import com.torvetec.inside.utils.permission.FloatWindowParamManager;
import com.tortanix.nettylibrary.InsideNettyManager;
import com.tortanix.nettylibrary.utils.InsideNettyDataBaseUtils;
import com.tortanix.taowulibrary.entity.MqttConStuEntity;
import com.tortanix.taowulibrary.entity.TwMsg;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseFragmentActivity {
    private Thread tuiThread;
    private TabFragmentOne tabOneFrag;
    private TabFragmentTwo tabTwoFrag;
    private TabFragmantThree tabThreeFrag;
    private TabFragmentFour tabFourFrag;
    private RadioGroup mTabRg;
    private List<Fragment> listFrags;
    private HomeViewPagerAdapter adapter;
    private ViewPager mViewPager;
    private long exitTime;
    private static final int DISABLE_PHONE = 0x10;
    private boolean isLogin;

    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DISABLE_PHONE:
                    try {
                        PhoneUtils.phoneDisable(mContext,false,null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    private RadioButton radioButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mContext = this;
        if(!ConnectUrl.isGetServer){
            finish();
            startActivity(new Intent(mContext,WelcomeActivity.class));
            mContext.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
            return;
        }
         EventBus.getDefault().register(this);
        MyUtils.screenPoint =  MyUtils.getScreenWH(mContext);
        initView();
        if(ConnectUrl.isStoreMode){
            radioButton = (RadioButton) findViewById(R.id.tab_rb_2);
            radioButton.setVisibility(View.GONE);
            requestPermission(ConnectUrl.storePermissions);
        }
        else
            requestPermission(ConnectUrl.permissions);
    }

    private void initView() {
        redPoint = (TextView)findViewById(R.id.weiDu);
        redPoint.setVisibility(View.GONE);
        redPoint2 = (TextView)findViewById(R.id.weiJie);
        redPoint2.setVisibility(View.GONE);
        mViewPager = (ViewPager) findViewById(R.id.ui_main_viewpager);
        adapter = new HomeViewPagerAdapter(getSupportFragmentManager(),
                initFrags());
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(onPageChange);

        mTabRg = (RadioGroup) findViewById(R.id.tab_rg_menu);
        mTabRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.tab_rb_1:
                        mViewPager.setCurrentItem(0);
                        break;
                    case R.id.tab_rb_2:
                        mViewPager.setCurrentItem(1);
                        break;
                    case R.id.tab_rb_3:
                        mViewPager.setCurrentItem(2);
                        break;
                    case R.id.tab_rb_4:
                        mViewPager.setCurrentItem(3);
                        break;
                }
            }
        });
        mViewPager.setCurrentItem(0);
    }

    private boolean isShowDialog=false;
    @Override
    protected void onResume() {
        super.onResume();
        mHandler.sendEmptyMessageDelayed(DISABLE_PHONE, 2000);
        if(ConnectUrl.isLoginOk){
            LoginUtils.checkUpdate(true,false);
            onLoginOk();
            InsideServiceWuYi.getMyBeiWlList();
            checkToken();
        }else{
            onLoginStatus(LoginUtils.loginStatusEntity);
        }
        Intent intentCbr = new Intent(mContext, WebIQReceiver.class);
        sendBroadcast(intentCbr);
        if(tabOneFrag!=null)
            tabOneFrag.onResumeStatus(null);

    }

    private void checkToken() {
        // 时间差以小时为单位
        long timeSpan = TimeUtils.getTimeSpan(System.currentTimeMillis(), DemoApplication.getUserLogin().getLoginTime(), 3600000);
        Logger.writeErrLog("checkToken:" + timeSpan);
        if(timeSpan>=23){//每23小时更新一下token
            LoginUtils.login();
        }
    }

    private AlertDialog dialog;

    @SuppressLint("CheckResult")
    private void requestPermission(String[] permissions) {
        RxPermissions rxPermissions=new RxPermissions(this);
        rxPermissions.request(permissions).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M&&!ConnectUrl.isStoreTestUser()) {
                        checkNotificationEnabled();
                    }

                } else {
                    if(!ConnectUrl.isStoreTestUser()){
                        finish();
                    }
                    Toast.makeText(MainActivity.this,"请从权限管理中授予应用相应权限！",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
    private void checkNotificationEnabled() {
        if(NotifyUtils.isNotificationEnabled(this)){
            checkWindowParam();
        }else{
            NotifyUtils.openPermissionSetting(this,CODE_NOTIFY);
        }
    }
    private void checkWindowParam(){
        boolean hasFloatPermission = FloatWindowManager.getInstance().checkPermission(mContext);
        if (!hasFloatPermission) {
            Toast.makeText(this, R.string.no_float_permission, Toast.LENGTH_SHORT).show();
            showOpenPermissionDialog();
        }
    }
    public void showOpenPermissionDialog() {
        if(dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.no_float_permission);
        builder.setMessage(R.string.go_to_open_float_ask);
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                FloatWindowParamManager.tryJumpToPermissionPage(getApplicationContext());
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });

        dialog=builder.show();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onResumeStatus(final MqttConStuEntity mqttConStuEntity){
        if(tabOneFrag!=null)
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tabOneFrag.onResumeStatus(mqttConStuEntity);
                }
            });
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onLoginStatus(final LoginStatusEntity entity){
      Logger.d("onLoginStatus","----------"+entity.toString());
        switch (entity.getStatus()) {
            case LoginStatus.INIT:
                Logger.d("LoginStatus.INIT-login");
                LoginUtils.login();
                break;
            case LoginStatus.LOGIN_FAIL:
            case LoginStatus.NO_NET:
                if(isShowDialog)
                    break;
                isShowDialog=true;
                HintUtils.showDialog(mContext, entity.getMsg(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isShowDialog=false;
                        ((AlertDialog) view.getTag()).dismiss();
                        if(entity.getStatus()==LoginStatus.LOGIN_FAIL){
                            LoginUtils.exitApp(true);
                        }else{
                            LoginUtils.resetLoginStatus();
                            resetApp();
                        }

                    }
                });
                break;
            case LoginStatus.REG_NONE:
                LoginUtils.resetLoginStatus();
                startActivity(new Intent(this,RegActivity.class));
                this.finish();
                break;
            case LoginStatus.NEED_UPDATE:
                UpdateUtil.showUpdateDialog(mContext, entity.getUpdateInfo());
                break;
            case LoginStatus.LOGIN_OK:
                tabFourFrag.updateVipUI();
                checkFace();
                onLoginOk();
                break;
        }
    }

    private void onLoginOk() {
        InsideServiceWuYi.init();

        new Thread(){
            @Override
            public void run() {
                super.run();
                if(InsideNettyManager.isConnect()&&LoginUtils.changePerson){//如果已经开启netty且切换了人员，先关闭。
                    InsideNettyManager.closeNetty();
                    LoginUtils.changePerson=false;
                }else if(!InsideNettyManager.isConnect()){//如果没开启netty，则开启。
                    try {
                        InsideNettyManager.getChannelAndConnect(mContext, DemoApplication.getUserLogin().getUserId());
                        LoginUtils.changePerson=false;//新人员的netty已开启，不再当作切换人员关闭
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();

        if(!isLogin){
            isLogin=true;
            VirtualPopWindow.getInstance();

            showWelcome(DemoApplication.getUserLogin());
        }
        ZiDianUtils.getInstance().loadReadyZdList();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onRevIQMsg(TwMsg msg) {

        if (!DemoApplication.getUserLogin().getUsername().equals(msg.getFrom())) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showRedPoint();
                }
            });
        }
    }

    private static TextView redPoint;
    private static TextView redPoint2;
    public static void showRedPoint() {
        if(mContext==null||redPoint==null||redPoint2==null){
            return;
        }
        long unreadNettyCount = InsideNettyDataBaseUtils.getInstance(mContext).getInsideNettyMessageBeanDao().queryBuilder().where(InsideNettyMessageBeanDao.Properties.IsRead.eq(false)).count();
        boolean isUnReadNetty=unreadNettyCount != 0;
        boolean isUnReadSms = SMSSQLliteManeger.getInstance(mContext).idHasWD();
        long unreadTwCount = DaoHelper.daoSession.getTwMsgDao().queryBuilder().where(TwMsgDao.Properties.IsRead.eq(false)).count();
        boolean isUnnReadTw = unreadTwCount != 0;
        if(isUnnReadTw){
            isUnReadNetty=true;
        }
        boolean isUnReadNotice=Hawk.get("unreadNotice",0)>0;
        if(isUnReadNotice){
            isUnReadNetty=true;
        }
        if(!isUnReadNetty&&!isUnReadSms){
            redPoint.setVisibility(View.GONE);
        }else{
            if(isUnReadNetty&&!isUnReadSms){
                redPoint.setText("消息");
            }else if(!isUnReadNetty&&isUnReadSms){
                redPoint.setText("短信");
            }else{
                redPoint.setText("消/短");
            }
            redPoint.setVisibility(View.VISIBLE);
        }

        List<Object> lstNotice=Hawk.get("noticeList",new ArrayList<Object>());
        if(lstNotice.size()>0){
            redPoint.setText("调价");
            redPoint.setVisibility(View.VISIBLE);
        }

        long missCallCount = DaoHelper.daoSession.getMissCallEntityDao().queryBuilder().count();
        boolean isShowMiss = missCallCount != 0;

        long rejectedTaowuCallCount = DaoHelper.daoSession.getTaowuCallEntityDao().queryBuilder().where(TaowuCallEntityDao.Properties.IsRejected.eq(true)).count();
        boolean isShowMissTW = rejectedTaowuCallCount != 0;

        if (!isShowMiss && !isShowMissTW) {
            redPoint2.setVisibility(View.GONE);
        } else {
            redPoint2.setText("未接");
            redPoint2.setVisibility(View.VISIBLE);
        }
    }

    private ViewPager.OnPageChangeListener onPageChange = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
            mTabRg.check(mTabRg.getChildAt(i).getId());
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };

    private List<Fragment> initFrags() {
        listFrags = new ArrayList<>();
        tabOneFrag = new TabFragmentOne();
        tabTwoFrag = new TabFragmentTwo();
        tabThreeFrag = new TabFragmantThree();
        tabFourFrag = new TabFragmentFour();
        listFrags.add(tabOneFrag);
        listFrags.add(tabTwoFrag);
        listFrags.add(tabThreeFrag);
        listFrags.add(tabFourFrag);
        return listFrags;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode ) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                showToast("再按一次,退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                resetApp();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if(ConnectUrl.isGetServer){
            EventBus.getDefault().unregister(this);
            mViewPager.removeOnPageChangeListener(onPageChange);
        }
        super.onDestroy();
    }

    private void resetApp() {
        //返回home页，但不退出程序。
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }


    private void showWelcome(UserLogin userLogin) {
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        if (hourOfDay >= 5 && hourOfDay < 7) {
            showToast("早上好 " + userLogin.getName() + " ，你真早，赞一个！");
        } else if (hourOfDay >= 7 && hourOfDay < 11) {
            showToast("上午好 " + userLogin.getName() + " ，加油！");
        } else if (hourOfDay >= 11 && hourOfDay < 14) {
            showToast("中午好 " + userLogin.getName() + " ，加油！");
        } else if (hourOfDay >= 14 && hourOfDay < 19) {
            showToast("下午好 " + userLogin.getName() + " ，加油！");
        } else if (hourOfDay >= 19 && hourOfDay < 22) {
            showToast("晚上好 " + userLogin.getName() + " ，加油！");
        } else if (hourOfDay >= 22) {
            showToast("晚上好 " + userLogin.getName() + " ，夜已深了，别熬太晚哦！");
        } else if (hourOfDay >= 0 && hourOfDay < 5) {
            showToast("凌晨好 " + userLogin.getName() + " ，这个时候应该睡觉呢！");
        }
    }

    private int CODE_WINDOW=1002;
    private int CODE_NOTIFY=1003;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (tabTwoFrag.isAdded())
            tabTwoFrag.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode==CODE_NOTIFY){
            checkNotificationEnabled();
        }else if(requestCode== CODE_WINDOW){
            checkWindowParam();
        }
    }


}
