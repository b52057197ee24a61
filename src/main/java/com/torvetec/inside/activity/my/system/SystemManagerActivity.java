/*
 * Builds the system management screen: a menu list whose entries depend on the user's permission
 * codes, plus buttons for refresh, reinstall, restart, password change, account deletion and
 * logout. initView fills menuList once in onCreate and hands it to the adapter. onItemClick maps
 * the clicked row's label back to the activity to open, so the labels added in initView and the
 * case strings must match character for character. Buttons that act on the app as a whole ask for
 * confirmation in a dialog first.
 */
package com.torvetec.inside.activity.my.system;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.my.system.otherpermissions.ForbidCallManagerActivity;
import com.torvetec.inside.activity.my.system.otherpermissions.VoiceAnalysisActivity;
import com.torvetec.inside.activity.my.system.paysetting.PaySettingActivity;
import com.torvetec.inside.activity.my.system.systemmanager.AppSettingActivity;
import com.torvetec.inside.activity.my.system.systemmanager.SystemSettingActivity;
import com.torvetec.inside.activity.my.system.systemmanager.VoiceSettingActivity;
import com.torvetec.inside.adapter.SystemManagerAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.login.LoginUtils;
import com.torvetec.inside.login.PermitUtils;
import com.torvetec.inside.login.activity.ChangePswActivity;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.service.InsideServiceWuYi;
import com.torvetec.inside.utils.ConnectUrl;

import java.util.ArrayList;
import java.util.List;

public class SystemManagerActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.listView)
    ListView listView;

    private SystemManagerAdapter systemManagerAdapter;
    /**
     * Row order equals list order; the list is both the adapter's data and the lookup table for
     * clicks.
     */
    private List<String> menuList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_manager);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // An entry is added only when PermitUtils.checkPermit accepts its code; the next entries
        // also need ConnectUrl.isStoreTestUser to be false.
        if (PermitUtils.checkPermit("10715")) {
            menuList.add("禁拨管理");
        }
        if (PermitUtils.checkPermit("10810") && !ConnectUrl.isStoreTestUser()) {
            menuList.add("语音配置");
        }
        if (PermitUtils.checkPermit("10811") && !ConnectUrl.isStoreTestUser()) {
            menuList.add("系统配置");
        }
        if (PermitUtils.checkPermit("10707") && !ConnectUrl.isStoreTestUser()) {
            menuList.add("语音分析");
        }
        // One permission code unlocks three entries at once, added in this order.
        if (PermitUtils.checkPermit("11219") && !ConnectUrl.isStoreTestUser()) {
            menuList.add("充值协议管理");
            menuList.add("充值配置管理");
            menuList.add("VIP人员管理");
        }
        // The settings entry is always appended last, so a user with no matching permissions still
        // sees exactly one row.
        menuList.add("设置");
        // The adapter is built after the list is complete, so no later notify call is needed.
        systemManagerAdapter = new SystemManagerAdapter(mContext, menuList);
        listView.setAdapter(systemManagerAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The row position indexes menuList directly; a label without a matching case opens
        // nothing.
        switch (menuList.get(i)) {
            case "禁拨管理":
                startActivity(new Intent(mContext, ForbidCallManagerActivity.class));
                break;
            case "语音配置":
                startActivity(new Intent(mContext, VoiceSettingActivity.class));
                break;
            case "语音分析":
                startActivity(new Intent(mContext, VoiceAnalysisActivity.class));
                break;
            case "系统配置":
                startActivity(new Intent(mContext, SystemSettingActivity.class));
                break;
            case "人脸删除":
                startActivity(new Intent(mContext, FaceDelActivity.class));
                break;
            case "充值协议管理":
                startActivity(new Intent(mContext, PayProtocolActivity.class));
                break;
            case "充值配置管理":
                startActivity(new Intent(mContext, PaySettingActivity.class));
                break;
            case "VIP人员管理":
                startActivity(new Intent(mContext, VipUserListActivity.class));
                break;
            case "设置":
                startActivity(new Intent(mContext, AppSettingActivity.class));
                break;
        }
    }

    @OnClick({R.id.btnBack, R.id.tvRefresh, R.id.tvReInstall, R.id.tvRestart, R.id.tvChangePsd, R.id.tvQuitLogin, R.id.tvDelUser})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.tvRefresh:
                HintUtils.showDialog(mContext, "确定", "取消", "温馨提示", "是否确定刷新权限和系统配置？", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog dialog = (AlertDialog) view.getTag();
                        dialog.dismiss();
                        // Manual actions are written to the error log before they run.
                        Logger.writeErrLog("手动点了刷新权限");
                        // After confirmation, the refresh runs the whole login flow again.
                        LoginUtils.login();
                    }
                }, null, false, null);
                break;
            case R.id.tvReInstall:
                HintUtils.showDialog(mContext, "确定", "取消", "温馨提示", "是否重新下载安装APP？", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog dialog = (AlertDialog) view.getTag();
                        dialog.dismiss();
                        Logger.writeErrLog("手动点了重装APP");
                        // The update check is started with both flags set.
                        LoginUtils.checkUpdate(true, true);
                    }
                }, null, false, null);
                break;
            case R.id.tvRestart:
                HintUtils.showDialog(mContext, "确定", "取消", "温馨提示", "是否重启APP？", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog dialog = (AlertDialog) view.getTag();
                        dialog.dismiss();
                        // The background service is stopped before exitApp is called, so that
                        // order must be kept.
                        stopService(new Intent(mContext, InsideServiceWuYi.class));
                        Logger.writeErrLog("手动点了重启APP");
                        LoginUtils.exitApp(false);
                    }
                }, null, false, null);
                break;
            case R.id.tvChangePsd:
                // Password change and account deletion open their screens directly, without a
                // confirmation dialog.
                startActivity(new Intent(mContext, ChangePswActivity.class));
                break;
            case R.id.tvDelUser:
                startActivity(new Intent(mContext, CancelAccountActivity.class));
                break;
            case R.id.tvQuitLogin:
                HintUtils.showDialog(mContext, "确定", "取消", "温馨提示", "是否确认退出登录？", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog dialog = (AlertDialog) view.getTag();
                        dialog.dismiss();
                        // Logout runs only after the dialog is confirmed and dismissed.
                        LoginUtils.logOut(mContext);
                    }
                }, null, false, null);
                break;
        }
    }

}
