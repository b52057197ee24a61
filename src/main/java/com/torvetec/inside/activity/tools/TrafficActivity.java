/*
 * Shows a list of installed apps that request the INTERNET permission, with their received, sent
 * and total byte counts. onCreate runs init, which loads the installed packages with their
 * permissions and the PackageManager. getALLtraffic then builds one AppTrafficInfo per such
 * package, and the resulting list goes to TrafficeListAdapter. getTodayUse separately sums the
 * traffic of the running-process list into the static totalTra.
 */
package com.torvetec.inside.activity.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.TrafficStats;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.torvetec.inside.R;
import com.torvetec.inside.adapter.TrafficeListAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.widget.AppTrafficInfo;
import com.torvetec.inside.widget.PackageInfo;

import java.util.ArrayList;
import java.util.List;

public class TrafficActivity extends BaseActivity {

	private List<android.content.pm.PackageInfo> packinfos;
	/**
	 * Static, so the sum from the last getTodayUse call is shared across instances.
	 */
	public static int totalTra;
	private ListView listView;
	private RelativeLayout trafficinfo_back;
	private TrafficeListAdapter list_adapter;
	private PackageInfo packageInfo;
	private List<AppTrafficInfo> appInfos;
	public List<AppTrafficInfo> infos;
	private AppTrafficInfo apptotal = new AppTrafficInfo();
	private PackageManager pm;

	/**
	 * Resets totalTra and then adds each infos entry's traffic; infos must already have been
	 * filled by init.
	 */
	public void getTodayUse() {
		totalTra = 0;
		for (int i = 0; i < infos.size(); i++) {
			totalTra += infos.get(i).getApp_traffic();
		}
	}

	private void getALLtraffic() {
		for (android.content.pm.PackageInfo packinfo : packinfos) {
			String[] permission = packinfo.requestedPermissions;
			if (permission != null && permission.length > 0) {
				for (String str : permission) {
					// Only packages listing INTERNET are measured; packages sharing a uid report
					// the same totals.
					if ("android.permission.INTERNET".equals(str)) {
						int uid = packinfo.applicationInfo.uid;
						// TrafficStats counts the bytes for the uid since the device booted.
						long rev = TrafficStats.getUidRxBytes(uid);
						long sent = TrafficStats.getUidTxBytes(uid);
						// 流量统计不可用时返回负值
						if (rev >= 0 && sent >= 0) {
							apptotal = new AppTrafficInfo();
							apptotal.setApp_name(getProgramNameByPackageName(
									getApplicationContext(),
									packinfo.applicationInfo.packageName));
							apptotal.setApp_icon(getAppIcon(packinfo.applicationInfo.packageName));
							apptotal.setApp_package(packinfo.applicationInfo.packageName);
							apptotal.setApp_rev(rev);
							apptotal.setApp_sent(sent);
							// Example: 1,000 bytes received and 500 sent store a traffic of 1,500.
							apptotal.setApp_traffic(sent + rev);
							apptotal.setNetworkApp(true);
							appInfos.add(apptotal);
						}
					}
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.traffice_layout);
		init();
		getALLtraffic();
		list_adapter = new TrafficeListAdapter(appInfos, getApplicationContext());
		listView.setAdapter(list_adapter);
	}

	private void init() {
		trafficinfo_back = (RelativeLayout) findViewById(R.id.trafficinfo_back);
		trafficinfo_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listView = (ListView) findViewById(R.id.traffice_listview);
		packageInfo = new PackageInfo(getApplicationContext());
		infos = packageInfo.getRunningProcess();
		appInfos = new ArrayList<AppTrafficInfo>();
		packinfos = getPackageManager().getInstalledPackages(
				PackageManager.GET_UNINSTALLED_PACKAGES | PackageManager.GET_PERMISSIONS);
		// pm must be set before getALLtraffic calls getAppIcon, which is why onCreate runs init
		// first.
		pm = getPackageManager();
	}

	/**
	 * 根据包名查询程序名 packageName全限定包名
	 */
	public static String getProgramNameByPackageName(Context context,
			String packageName) {
		PackageManager pm = context.getPackageManager();
		// Returns null when the package is not found, after printing the stack trace.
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

	// 根据包名得到应用程序图标
	public Drawable getAppIcon(String pname) {
		try {
			ApplicationInfo info = pm.getApplicationInfo(pname, 0);
			return info.loadIcon(pm);
		} catch (PackageManager.NameNotFoundException e) {
		}
		// Any package the manager cannot find falls back to the launcher icon.
		return getDrawable(R.drawable.ic_launcher);
	}
}
