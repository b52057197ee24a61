package com.garnovik.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garnovik.VR51MainActivity;
import com.garnovik.model.Photo;
import com.garnovik.network.HttpConnector;
import com.torvetec.inside.R;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 全景相机画面的工具：提示框、连接相机的 Wi-Fi、保存全景图
 */
public class Util {
    /** 全景相机热点的 SSID 以此结尾（Open Spherical Camera 的约定） */
    private static final String CAMERA_SSID_SUFFIX = ".OSC";
    private static PopupWindow sPopupWindow;

    public static void showToast(Context context, String text) {
        HintUtils.showToast(context, text);
    }

    /**
     * 在画面中间弹出提示（同一时间只有一个）；有 onOk 时带"确定""取消"，确定后执行 onOk，
     * 没有时只有"确定"
     */
    public static void showPW(Context context, View anchor, String title, String message, final View.OnClickListener onOk) {
        closePW();
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(padding, padding, padding, padding);
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(17);
            titleView.setTextColor(Color.BLACK);
            content.addView(titleView);
        }
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setPadding(0, padding / 2, 0, padding / 2);
        content.addView(messageView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        content.addView(buttons);
        if (onOk != null) {
            Button cancel = new Button(context);
            cancel.setText("取消");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePW();
                }
            });
            buttons.addView(cancel);
        }
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePW();
                if (onOk != null) {
                    onOk.onClick(v);
                }
            }
        });
        buttons.addView(ok);
        sPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        sPopupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    /**
     * 关闭 showPW 弹出的提示
     */
    public static void closePW() {
        if (sPopupWindow != null) {
            if (sPopupWindow.isShowing()) {
                sPopupWindow.dismiss();
            }
            sPopupWindow = null;
        }
    }

    /**
     * 是否连着 Wi-Fi
     */
    public static boolean checkWifiConnect(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = cm == null ? null : cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifi != null && wifi.isConnected();
    }

    /**
     * 把手机连到全景相机（在后台线程调用）：打开 Wi-Fi，当前不是相机的热点时切到已保存的相机热点，
     * 然后问相机的设备信息。相机应答即报已连接（WIFI_CONNECT_STATS_CONNECTED），否则报找不到
     * 相机的 Wi-Fi（WIFI_NOT_FOUND）。
     */
    public static void forceConnectToWifi(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            if (!wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(true);
            }
            WifiInfo info = wifiManager.getConnectionInfo();
            if (info == null || !ssid(info.getSSID()).endsWith(CAMERA_SSID_SUFFIX)) {
                List<WifiConfiguration> networks = wifiManager.getConfiguredNetworks();
                if (networks != null) {
                    for (WifiConfiguration network : networks) {
                        if (ssid(network.SSID).endsWith(CAMERA_SSID_SUFFIX)) {
                            wifiManager.enableNetwork(network.networkId, true);
                            break;
                        }
                    }
                }
            }
        }
        HttpConnector camera = new HttpConnector(context.getResources().getString(R.string.theta_ip_address));
        if (camera.getDeviceInfo() != null) {
            VR51MainActivity.getHandler().sendEmptyMessage(VR51MainActivity.WIFI_CONNECT_STATS_CONNECTED);
        } else {
            VR51MainActivity.getHandler().sendEmptyMessage(VR51MainActivity.WIFI_NOT_FOUND);
        }
    }

    private static String ssid(String ssid) {
        return ssid == null ? "" : ssid.replace("\"", "");
    }

    /**
     * 保存全景图的目录，上传时从这里选
     */
    public static File getVRDir() {
        return new File(Environment.getExternalStorageDirectory(), "inside/vr");
    }

    /**
     * 把全景图存到 getVRDir()：有下载到的原始 JPEG 时原样保存，否则把显示的图存成 JPEG。
     * 文件名取相机上的文件名，没有时按时间命名。
     */
    public static File saveFile(Photo photo) {
        File dir = getVRDir();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String fileId = photo.getFileId();
        String name = fileId == null || fileId.endsWith("/")
                ? "VR_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".JPG"
                : fileId.substring(fileId.lastIndexOf('/') + 1);
        File file = new File(dir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            if (photo.getmRawData() != null) {
                out.write(photo.getmRawData());
            } else if (photo.getPhoto() != null) {
                photo.getPhoto().compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } catch (IOException e) {
            Logger.writeErrLog("保存全景图失败:" + file + " " + e);
            file.delete();
            return null;
        }
        return file;
    }
}
