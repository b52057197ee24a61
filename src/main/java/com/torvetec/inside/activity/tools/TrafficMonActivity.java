/*
 * Shows a data-usage screen. On creation it ranks per-app traffic for each installed package that
 * requests INTERNET, shows the days left in the current month and the mobile bytes counted since
 * boot, and sends a fixed SMS. When MySqlTrafficDb's query returns exactly three values, those
 * values replace the used and remaining texts. This happens in init and again whenever
 * publicHandler gets a publicSms_What message. The handler reaches the screen through static view
 * fields and a static database, which init sets and onDestroy clears, so init must run after
 * setContentView.
 */
package com.torvetec.inside.activity.tools;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsManager;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.adapter.TrafficRankAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.sms.entity.SMSInfo;
import com.torvetec.inside.utils.MySqlTrafficDb;
import com.torvetec.inside.widget.AppTrafficInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TrafficMonActivity extends BaseActivity {

	/**
	 * Scratch entry that getALLtraffic reassigns for each app; the initial instance is never added
	 * to the list.
	 */
	private AppTrafficInfo apptotal = new AppTrafficInfo();
	private List<AppTrafficInfo> appInfos;
	private List<SMSInfo> smsInfos;
	private List<PackageInfo> packinfos;
	private PackageManager pm;

	private TrafficRankAdapter trafficRankAdapter;
	private ListView trafficRank;

	/**
	 * Static so that publicHandler, which holds no activity reference, can write to the current
	 * screen; these are null before init and after onDestroy.
	 */
	private static TextView traffic_tv_num, traffic_tv_yiyonginfo,
			traffic_tv_monthinfo, traffic_tv_todayuseinfo;
	public RelativeLayout traffic_ll_tafficnumber;
	private RelativeLayout traffic_back;
	private int day, year, month;
	private static TextView traffic_tv_mb;
	/**
	 * The only message code publicHandler acts on; other codes are ignored.
	 */
	public static int publicSms_What = 1;
	private List<Float> list = new ArrayList<Float>();
	/**
	 * Sum of received plus sent bytes over every counted app, filled by getALLtraffic and shown as
	 * the used amount until database values replace it.
	 */
	private long allTraffic = 0L;

	public static MySqlTrafficDb myDb;

	// 收到消息后刷新剩余流量和已用流量
	public static Handler publicHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Acts only while a screen is alive, since onDestroy nulls myDb; index 2 becomes the
			// remaining text and index 1 the used text, and any other result size leaves both
			// unchanged.
			if (msg.what == publicSms_What && myDb != null) {
				List<Float> list = new ArrayList<Float>();
				if (traffic_tv_num != null && traffic_tv_yiyonginfo != null) {
					list = myDb.query();
					if (list.size() == 3) {
						traffic_tv_num.setText(list.get(2).toString()+"MB");
						traffic_tv_yiyonginfo.setText(list.get(1).toString()+"MB");
					}
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trafficmon);
		init();

	}

	@Override
	protected void onDestroy() {
		// Clear the static references only if they still point at this screen's views.
		if (traffic_tv_num == findViewById(R.id.traffic_tv_num)) {
			// A later instance's init overwrites these statics, so an older instance being
			// destroyed leaves them alone and the handler keeps updating the live screen.
			traffic_tv_num = null;
			traffic_tv_yiyonginfo = null;
			traffic_tv_monthinfo = null;
			traffic_tv_todayuseinfo = null;
			myDb = null;
		}
		super.onDestroy();
	}

	public void init() {
		// Order matters below: getALLtraffic uses packinfos, pm and trafficRank, so all three must
		// be set first, and getMonthDay must run before day is displayed.
		myDb = new MySqlTrafficDb(this);
		appInfos = new ArrayList<AppTrafficInfo>();

		packinfos = getPackageManager().getInstalledPackages(
				PackageManager.GET_UNINSTALLED_PACKAGES | PackageManager.GET_PERMISSIONS);
		pm = getPackageManager();
		trafficRank = (ListView) findViewById(R.id.trafficRank);
		traffic_tv_num = (TextView) findViewById(R.id.traffic_tv_num);
		traffic_tv_yiyonginfo = (TextView) findViewById(R.id.traffic_tv_yiyonginfo);
		traffic_ll_tafficnumber = (RelativeLayout) findViewById(R.id.traffic_ll_tafficnumber);
		traffic_back = (RelativeLayout) findViewById(R.id.traffic_back);

		traffic_tv_monthinfo = (TextView) findViewById(R.id.traffic_tv_monthinfo);
		traffic_tv_todayuseinfo = (TextView) findViewById(R.id.traffic_tv_todayuseinfo);

		getMonthDay();

		traffic_tv_monthinfo.setText(day + "天");

		traffic_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		traffic_ll_tafficnumber.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(v.getContext(),
						TrafficActivity.class);
				startActivity(intent);
			}
		});
		// The SMS is sent on every creation of this screen, with this number and text passed
		// unchanged to sendSMS.
		String phone = "10086";
		String message = "流量";
		sendSMS(phone, message);
		// TrafficStats mobile counters are device-wide totals since boot, not per app.
		long mrx = TrafficStats.getMobileRxBytes();
		long mtx = TrafficStats.getMobileTxBytes();
		getALLtraffic();

		traffic_tv_todayuseinfo.setText(Formatter.formatFileSize(this, mrx + mtx));
		// This formatted total is overwritten with database values when the query below returns
		// three entries.
		traffic_tv_yiyonginfo.setText(Formatter.formatFileSize(this, allTraffic));

		list = myDb.query();
		if (list.size() == 3) {
			traffic_tv_num.setText(list.get(2).toString()+"MB");
			traffic_tv_yiyonginfo.setText(list.get(1).toString()+"MB");
		}
	}

	public void sendSMS(String phone, String message) {
		String SENT_SMS_ACTION = "SENT_SMS_ACTION";
		Intent sentIntent = new Intent(SENT_SMS_ACTION);
		// Both PendingIntents use request code 0 and flags 0 and broadcast an Intent with their
		// action string when a part is sent or delivered.
		PendingIntent sentPI = PendingIntent.getBroadcast(mContext, 0,
				sentIntent, 0);
		String DELIVERED_SMS_ACTION = "DELIVERED_SMS_ACTION";
		Intent deliverIntent = new Intent(DELIVERED_SMS_ACTION);
		PendingIntent deliverPI = PendingIntent.getBroadcast(mContext, 0,
				deliverIntent, 0);
		// 短信过长时拆分发送
		SmsManager smsManager = SmsManager.getDefault();
		// divideMessage returns a single part for short text, so the loop then sends one message;
		// every part reuses the same sent and delivered intents.
		List<String> divideContents = smsManager.divideMessage(message);
		for (String text : divideContents) {
			smsManager.sendTextMessage(phone, null, text, sentPI, deliverPI);
		}
	}

	private void getALLtraffic() {

		// allTraffic is added to, not reset here, so its value accumulates across calls.
		for (PackageInfo packageInfo : packinfos) {
			String[] permissions = packageInfo.requestedPermissions;
			if (permissions != null && permissions.length > 0) {

				for (String permission : permissions) {
					if (Manifest.permission.INTERNET.equals(permission)) {
						int uid = packageInfo.applicationInfo.uid;// int类型,用户进入linux系统所做的身份标记,apk安装在linux上时被做唯一标记
						long rx = TrafficStats.getUidRxBytes(uid);// 获知指定uid的数据接收字节数
						long tx = TrafficStats.getUidTxBytes(uid);// 获知指定uid的数据发送字节数

						// TrafficStats gives a negative count when none is available for the uid;
						// such apps are left out of both the list and the total.
						if (rx < 0 || tx < 0)
							continue;
						apptotal = new AppTrafficInfo();

						apptotal.setApp_name(getProgramNameByPackageName(
								getApplicationContext(),
								packageInfo.applicationInfo.packageName));
						apptotal.setApp_icon(getAppIcon(packageInfo.applicationInfo.packageName));
						apptotal.setApp_package(packageInfo.applicationInfo.packageName);
						apptotal.setApp_rev(rx);
						apptotal.setApp_sent(tx);
						apptotal.setApp_traffic(tx + rx);
						apptotal.setNetworkApp(true);
						appInfos.add(apptotal);

						// Example: rx 3000 and tx 1000 set the app's traffic to 4000 and add 4000
						// bytes to allTraffic.
						allTraffic = allTraffic + tx + rx;
					}
				}

			}

		}

		// The sort reorders this same list in place, so the adapter receives it in descending
		// traffic order.
		appInfos = sortAppInfos(appInfos);
		trafficRankAdapter = new TrafficRankAdapter(appInfos, this);
		trafficRank.setAdapter(trafficRankAdapter);

	}

	/**
	 * Swaps whenever element i has more traffic than element j, over every pair, which leaves
	 * descending order: [1,2,3] becomes [3,2,1]. Ties are never swapped, and it takes n²
	 * comparisons.
	 */
	private List<AppTrafficInfo> sortAppInfos(List<AppTrafficInfo> infos) {
		for (int i = 0; i < infos.size(); i++) {
			for (int j = 0; j < infos.size(); j++) {
				if (infos.get(i).getApp_traffic() > infos.get(j)
						.getApp_traffic()) {
					AppTrafficInfo tempInfo = infos.get(i);
					infos.set(i, infos.get(j));
					infos.set(j, tempInfo);
				}
			}
		}
		return infos;
	}

	/**
	 * 根据包名来获取程序的名字
	 * 
	 * @param context
	 *            上下文
	 * @param packageName
	 *            包名
	 * @return 程序的名字
	 */
	public static String getProgramNameByPackageName(Context context,
			String packageName) {
		PackageManager pm = context.getPackageManager();
		// Stays null when the package is not found; the exception is only printed.
		String name = null;
		try {
			name = pm.getApplicationLabel(
					pm.getApplicationInfo(packageName,
							PackageManager.GET_META_DATA)).toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return name;
	}

	/**
	 * 根据包名获取程序的图标
	 * 
	 * @param packageName
	 *            包名
	 * @return 图标
	 */
	public Drawable getAppIcon(String packageName) {
		ApplicationInfo appInfo;
		try {
			// Relies on the pm field, so init must have set it; an unknown package gets the app's
			// own launcher icon instead.
			appInfo = pm.getApplicationInfo(packageName, 0);

		} catch (PackageManager.NameNotFoundException e) {
			return getDrawable(R.drawable.ic_launcher);
		}
		return appInfo.loadIcon(pm);
	}

	/**
	 * 计算本月剩余天数
	 * 
	 */
	public void getMonthDay() {
		// Leaves in day the days remaining after today, days in the month minus today's day: the
		// 10th of a 30-day month gives 20, and the last day gives 0.
		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);// 获取年
		month = c.get(Calendar.MONTH);// 获取月份，0表示1月份
		day = c.get(Calendar.DAY_OF_MONTH);// 获取当前天数
		switch (month + 1) {
		case 1:
			day = 31 - day;
			break;
		case 2:// 判断是否为闰年
			// Leap rule: divisible by 4 but not by 100, or divisible by 400; February then has 29
			// days.
			if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
				day = 29 - day;
				break;
			} else {
				day = 28 - day;
				break;
			}
		case 3:
			day = 31 - day;
			break;
		case 4:
			day = 30 - day;
			break;
		case 5:
			day = 31 - day;
			break;
		case 6:
			day = 30 - day;
			break;
		case 7:
			day = 31 - day;
			break;
		case 8:
			day = 31 - day;
			break;
		case 9:
			day = 30 - day;
			break;
		case 10:
			day = 31 - day;
			break;
		case 11:
			day = 30 - day;
			break;
		case 12:
			day = 31 - day;
			break;

		}

	}

}
