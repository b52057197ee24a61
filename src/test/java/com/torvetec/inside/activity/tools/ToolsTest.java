package com.torvetec.inside.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.telephony.SmsManager;
import android.text.format.Formatter;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.hawk.Hawk;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.MainActivity;
import com.torvetec.inside.activity.tools.loanactivity.DetailDengEBenJinActivity;
import com.torvetec.inside.activity.tools.loanactivity.LoanCalculationActivity;
import com.torvetec.inside.standin.PhoneSmsService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowTrafficStats;

/**
 * M1 mortgage calculator (rates from the stand-in's LPR quotes), M2 shake to the map, M3 compass,
 * M4 traffic monitor, on Robolectric's sensors, SMS and traffic counters.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    private AppRun app;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
        // 利率在进程里只取一次（静态字段）；每个测试如新进程，重新取
        for (String f : new String[]{"interestLpr1", "interestLpr5"}) {
            java.lang.reflect.Field field = LoanCalculationActivity.class.getDeclaredField(f);
            field.setAccessible(true);
            field.set(null, 0f);
        }
    }

    /** ButterKnife 的点击去抖在下一帧放开（静态的），测试结束前让它放开 */
    @After
    public void frame() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, app.loginAs("13900000001", "123456")).setup().get();
        List<String> permits = app.servers.store.find("users", "userId", "u0001").getJSONArray("permits").toJavaList(String.class);
        AppRun.idleUntil(() -> permits.equals(Hawk.get("permitList", new ArrayList<String>())));
        return main;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** 等额本息的月供：P·r·(1+r)^n / ((1+r)^n − 1) */
    private static double installment(double principal, double yearRatePercent, int months) {
        double r = yearRatePercent / 100 / 12;
        double f = Math.pow(1 + r, months);
        return principal * r * f / (f - 1);
    }

    private static double yuan(String shown) {
        return Double.parseDouble(shown.replace("元", ""));
    }

    /******************************************* M1 *******************************************/

    @Test
    public void m1MortgageFromTheToolsTabAtTodaysLpr() {
        // 今天新公布的 LPR：计算器取到的是它
        JSONObject quote = new JSONObject();
        quote.put("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        quote.put("lpr1", "2.90");
        quote.put("lpr5", "3.40");
        app.servers.store.add("lpr_rates", quote);

        MainActivity main = main();
        ((RadioButton) main.findViewById(R.id.tab_rb_2)).setChecked(true);
        AppRun.idleUntil(() -> main.findViewById(R.id.rl_loanCalculation) != null);
        main.findViewById(R.id.rl_loanCalculation).performClick();
        Intent toLoan = AppRun.nextStarted("LoanCalculationActivity");
        assertNotNull(toLoan);
        LoanCalculationActivity loan = Robolectric.buildActivity(LoanCalculationActivity.class, toLoan).setup().get();
        assertTrue(AppRun.idleUntil(() -> text(loan, R.id.tvSyLiLv).startsWith("3.4%")));

        loan.findViewById(R.id.btnOk).performClick();
        assertEquals("请输入贷款总额", AppRun.toast().trim());

        // 商业贷款 100 万、30 年、等额本息
        ((EditText) loan.findViewById(R.id.etDaiKuan)).setText("100");
        loan.findViewById(R.id.btnOk).performClick();
        assertEquals(installment(1000000, 3.4, 360), yuan(text(loan, R.id.tvInfoYueGong)), 0.05);
        assertEquals("100万", text(loan, R.id.tvInfoDaiKuan));

        // 等额本金：首月 = 本金/期数 + 本金·月利率
        RadioGroup method = loan.findViewById(R.id.rgJiSuanType);
        method.check(method.getChildAt(1).getId());
        assertEquals(View.VISIBLE, loan.findViewById(R.id.llDebj).getVisibility());
        assertEquals(1000000.0 / 360 + 1000000 * 0.034 / 12, yuan(text(loan, R.id.tvInfoYueGong2)), 0.05);

        // 公积金贷款：5 年以上的公积金基准利率 3.25
        RadioGroup type = loan.findViewById(R.id.radioGroup);
        type.check(type.getChildAt(0).getId());
        assertTrue(text(loan, R.id.tvGjjLiLv).contains("3.25%"));
        method.check(method.getChildAt(0).getId());
        assertEquals(installment(1000000, 3.25, 360), yuan(text(loan, R.id.tvInfoYueGong)), 0.05);
        // 公积金贷款 60 万、30 年、等额本金：按公积金利率 3.25
        ((EditText) loan.findViewById(R.id.etDaiKuan)).setText("60");
        method.check(method.getChildAt(1).getId());
        assertEquals("3291.67元", text(loan, R.id.tvInfoYueGong2));
        assertEquals("29.33万", text(loan, R.id.tvInfoLiXi2));
    }

    @Test
    public void m1AHousesPriceCountsItsLoanFromTheDownPayment() {
        main();
        // 房源详情带入房价的入口（HouseDetailsActivity.jumpLoanCalculation）
        LoanCalculationActivity loan = Robolectric.buildActivity(LoanCalculationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoanCalculationActivity.class).putExtra("housePrice", "200")).setup().get();
        assertTrue(AppRun.idleUntil(() -> "按房价总额".equals(text(loan, R.id.tvJiSuanFangShi))));
        assertEquals("140", text(loan, R.id.etDaiKuan));
        assertTrue(text(loan, R.id.tvSyLiLv).startsWith("3.5%"));
        loan.findViewById(R.id.btnOk).performClick();
        assertEquals(installment(1400000, 3.5, 360), yuan(text(loan, R.id.tvInfoYueGong)), 0.05);
    }

    @Test
    public void m1CountingAgainKeepsTheChosenMethod() {
        main();
        LoanCalculationActivity loan = Robolectric.buildActivity(LoanCalculationActivity.class).setup().get();
        assertTrue(AppRun.idleUntil(() -> text(loan, R.id.tvSyLiLv).startsWith("3.5%")));
        ((EditText) loan.findViewById(R.id.etDaiKuan)).setText("100");
        loan.findViewById(R.id.btnOk).performClick();
        RadioGroup method = loan.findViewById(R.id.rgJiSuanType);
        method.check(method.getChildAt(1).getId());
        // 等额本金仍选着，改贷款总额后再按计算：结果仍按等额本金
        ((EditText) loan.findViewById(R.id.etDaiKuan)).setText("60");
        shadowOf(Looper.getMainLooper()).idle();
        loan.findViewById(R.id.btnOk).performClick();
        assertEquals(View.VISIBLE, loan.findViewById(R.id.llDebj).getVisibility());
        assertEquals(600000.0 / 360 + 600000 * 0.035 / 12, yuan(text(loan, R.id.tvInfoYueGong2)), 0.05);
        assertEquals("60万", text(loan, R.id.tvInfoDaiKuan2));
    }

    @Test
    public void m1EqualPrincipalDetailsEndWithTheLastMonthsInterest() {
        main();
        LoanCalculationActivity loan = Robolectric.buildActivity(LoanCalculationActivity.class).setup().get();
        assertTrue(AppRun.idleUntil(() -> text(loan, R.id.tvSyLiLv).startsWith("3.5%")));
        // 商业贷款 36 万、30 年、等额本金：每月本金 1000 元，末月利息 1000·3.5%/12
        ((EditText) loan.findViewById(R.id.etDaiKuan)).setText("36");
        loan.findViewById(R.id.btnOk).performClick();
        RadioGroup method = loan.findViewById(R.id.rgJiSuanType);
        method.check(method.getChildAt(1).getId());
        shadowOf(Looper.getMainLooper()).idle();
        loan.findViewById(R.id.btnInfo2).performClick();
        Intent toDetail = AppRun.nextStarted("DetailDengEBenJinActivity");
        assertNotNull(toDetail);
        Activity detail = Robolectric.buildActivity(DetailDengEBenJinActivity.class, toDetail).setup().get();
        ListView rows = detail.findViewById(R.id.detail_dengebenjin_list);
        // 最后一项是页脚（仅供参考）
        View last = rows.getAdapter().getView(rows.getAdapter().getCount() - 2, null, rows);
        assertEquals("360", ((TextView) last.findViewById(R.id.qiCi)).getText().toString());
        assertEquals("2.92元", ((TextView) last.findViewById(R.id.changHuanLiXi)).getText().toString());
        assertEquals("1002.92元", ((TextView) last.findViewById(R.id.huangKuangByEveryMonth)).getText().toString());
        assertEquals("0.00元", ((TextView) last.findViewById(R.id.shengYuBenJin)).getText().toString());
    }

    @Test
    public void m1WithoutTheRatesServerTheScreenOffersToRetry() {
        main();
        app.servers.stop();
        LoanCalculationActivity loan = Robolectric.buildActivity(LoanCalculationActivity.class).setup().get();
        assertNotNull(AppRun.dialog());
        assertTrue(AppRun.text(AppRun.dialog().getWindow().getDecorView()).contains("LPR获取失败"));
        assertEquals("", text(loan, R.id.tvSyLiLv));
    }

    /******************************************* M2 *******************************************/

    @Test
    public void m2ShakingOpensTheMapButAPhoneAtRestDoesNot() {
        MainActivity main = main();
        main.findViewById(R.id.ll_extend).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_yaoyiyao).performClick();
        Intent toShake = AppRun.nextStarted("ShakeActivity");
        assertNotNull(toShake);

        ActivityController<ShakeActivity> controller = Robolectric.buildActivity(ShakeActivity.class, toShake).create();
        SensorManager sensors = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        // 这台手机能放出摇一摇的声音
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShakeActivity shake = controller.start().resume().visible().get();

        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{0.2f, 0.3f, 9.8f}).setTimestamp(1).build());
        AppRun.idleUntil(() -> false);
        Intent started;
        while ((started = shadowOf(shake).getNextStartedActivity()) != null) {
            assertFalse(started.toString(), started.getComponent() != null && started.getComponent().getClassName().endsWith("MapSelectHouse"));
        }
        assertEquals(View.VISIBLE, shake.findViewById(R.id.img_shake_shake).getVisibility());

        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{14f, 3f, 9.8f}).setTimestamp(2).build());
        AppRun.idleUntil(() -> shake.findViewById(R.id.img_yyy_sm_shake).getVisibility() == View.VISIBLE);
        Intent toMap = AppRun.nextStarted("MapSelectHouse");
        assertNotNull(toMap);
        assertEquals(ShakeActivity.flags, toMap.getFlags());
        assertTrue(shake.isFinishing());
    }

    /******************************************* M3 *******************************************/

    @Test
    public void m3TheDialTurnsAgainstTheHeading() {
        ActivityController<CompassActivity> controller = Robolectric.buildActivity(CompassActivity.class).create();
        SensorManager sensors = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensors).addSensor(orientation);
        CompassActivity compass = controller.start().resume().visible().get();

        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(orientation)
                .setValues(new float[]{90f, 0f, 0f}).setTimestamp(1).build());
        View dial = compass.findViewById(R.id.compass_img_zlz);
        Animation turn = dial.getAnimation();
        assertNotNull(turn);
        turn.initialize(100, 100, 100, 100);
        Transformation end = new Transformation();
        turn.getTransformation(0, end);
        turn.getTransformation(turn.getDuration(), end);
        float[] m = new float[9];
        end.getMatrix().getValues(m);
        // 朝东（90°）时表盘转 -90°：cos = 0, sin = -1
        assertEquals(0f, m[0], 0.01f);
        assertEquals(-1f, m[3], 0.01f);

        compass.findViewById(R.id.compass_back).performClick();
        assertTrue(compass.isFinishing());
    }

    /******************************************* M4 *******************************************/

    @Test
    public void m4TrafficMonitorAsksTheOperatorAndShowsTodaysMobileData() {
        // 这台手机能发短信：宿主没有短信服务，给它一个什么都不做的
        PhoneSmsService.install();
        ShadowTrafficStats.setMobileRxBytes(3 * 1024 * 1024);
        ShadowTrafficStats.setMobileTxBytes(1024 * 1024);
        TrafficMonActivity monitor = Robolectric.buildActivity(TrafficMonActivity.class).setup().get();

        assertEquals("10086", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("流量", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
        assertEquals(Formatter.formatFileSize(monitor, 4 * 1024 * 1024), text(monitor, R.id.traffic_tv_todayuseinfo));
        Calendar c = Calendar.getInstance();
        assertEquals((c.getActualMaximum(Calendar.DAY_OF_MONTH) - c.get(Calendar.DAY_OF_MONTH)) + "天", text(monitor, R.id.traffic_tv_monthinfo));

        monitor.findViewById(R.id.traffic_ll_tafficnumber).performClick();
        Intent toApps = shadowOf(monitor).getNextStartedActivity();
        assertEquals(TrafficActivity.class.getName(), toApps.getComponent().getClassName());
        TrafficActivity apps = Robolectric.buildActivity(TrafficActivity.class, toApps).setup().get();
        assertNotNull(((ListView) apps.findViewById(R.id.traffice_listview)).getAdapter());
    }
}
