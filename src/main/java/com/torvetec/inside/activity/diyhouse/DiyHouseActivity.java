/*
 * Hosts a floor-plan editing web page in a TBS WebView and links it to a BLE measuring device.
 * Intent extras are packed into one JSON string, escaped, and passed to the page's sendJS function
 * once the page has loaded. The page calls back through the object registered as "client". Its
 * connectBlueTooth call starts a chain: BLE setup, Bluetooth and location checks, a scan that
 * stops at a device whose name contains "iLDM", the connection, and notification on the notifyUuid
 * service. Notified bytes collect in a static buffer and are cut into fixed frames, and each
 * decoded value goes back to the page through javaToJs.
 */
package com.torvetec.inside.activity.diyhouse;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleRssiCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.diyhouse.obj.ByteArrayList;
import com.torvetec.inside.activity.diyhouse.obj.iLDMDataObj;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DIY户型图编辑器.<br>
 * 用TBS的webview来加载.<br>
 * Activity入参：<br>
 * draftUrl 草图的线条数据 <br>
 * hxtUrl 草图导出文件的URL(如：PNG图片)<br>
 * apartdescData 户型图数据(json数组)<br>
 * waterpicaddress 水印文件URL<br>
 */
public class DiyHouseActivity extends Activity  implements CustomAdapt {
    private static final String TAG = "DiyHouseActivity";

    /**
     * Request code passed when onPermissionGranted opens the system location settings screen.
     */
    private static final int REQUEST_CODE_OPEN_GPS = 1;
    /**
     * Request code that onRequestPermissionsResult matches, so that a granted location permission
     * is routed back into onPermissionGranted.
     */
    private static final int REQUEST_CODE_PERMISSION_LOCATION = 2;    //BLE蓝牙



    /**
     * Created on the first back press and reused afterwards, so later presses show the same
     * confirmation dialog.
     */
    private AlertDialog.Builder builder;
    private WebView tbsWebView;
    private Activity mActivity;
    /**
     * Devices seen during the current scan. It is cleared when a scan starts, gets every scan
     * result appended in onScanning, and is pruned by key in removeDevice on disconnect. Because
     * it is static, every instance of this Activity shares it.
     */
    public static List<BleDevice> bleDeviceList=new ArrayList<>();
    /**
     * Guards the one-time BleManager setup in initBle. Later connectBlueTooth calls only repeat
     * the Bluetooth and permission checks.
     */
    private boolean bleInitialized;
    /**
     * Compared in onConnectSuccess with each discovered service's UUID.toString(), which is
     * lowercase, so this string must stay lowercase to match.
     */
    private String notifyUuid ="0000fff0-0000-1000-8000-00805f9b34fb";

    /**
     * Escaped JSON built from the intent extras in onCreate and injected into the page on every
     * onPageFinished.
     */
    private String jsonStr = "";
    /**
     * Frame layout used by protocaldata: a frame starts with dataStartByte, is datalength bytes
     * long, and its last byte, at index datalength-1 (24), must equal dataEndByte.
     */
    private static byte dataStartByte = (byte) 0xD5;
    private static int datalength = 25;
    private static byte dataEndByte = 0x0D;
    /**
     * Collects notified bytes across several BLE notifications until a full frame can be cut. It
     * is static, so it outlives a single Activity instance.
     */
    private static ByteArrayList inputbuffer = new ByteArrayList();


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_diyhouse);

        this.mActivity = this;

        // Only extras that are present become keys, so the page never receives a key for an extra
        // that was not passed.
        Intent intent = getIntent();
        JSONObject json=new JSONObject();
        String apartdescData = intent.getStringExtra("apartdescData");

        try {
            if(intent.hasExtra("createuserId")) {
                json.put("createuserId", intent.getStringExtra("createuserId"));
            }
            if(intent.hasExtra("draftUrl")){
                //草图的线条数据
                json.put("draftUrl", intent.getStringExtra("draftUrl"));
            }
            if(intent.hasExtra("hxtUrl")){
                //草图导出文件的URL(如：PNG图片)
                json.put("hxtUrl",intent.getStringExtra("hxtUrl"));
            }
            if(intent.hasExtra("apartmentpicId")){
                //户型图ID
                json.put("apartmentpicId",intent.getStringExtra("apartmentpicId"));
            }
            if(intent.hasExtra("waterpicaddress")){
                //水印文件URL
                json.put("waterpicaddress", intent.getStringExtra("waterpicaddress"));
            }
            if(intent.hasExtra("apartdescData")){
                //户型数据
                json.put("apartdescData",apartdescData);
            }
            if(intent.hasExtra("apartdesc")){
                //户型描述
                json.put("apartdesc", intent.getStringExtra("apartdesc"));
            }

        } catch (JSONException e) {
            // A JSON failure is only printed; jsonStr then holds the keys that were put before the
            // failure.
            e.printStackTrace();
        }
        jsonStr = json.toString(); //将JSONObject转成字符串

        jsonStr = jsonStr.replaceAll("\\/\\/","//");
        // Doubles every backslash, so the escapes JSONObject wrote still read as escapes once the
        // string is parsed again as a JavaScript literal. For example, \" in the JSON becomes \\\"
        // in the script and reads back as \".
        jsonStr = jsonStr.replaceAll("\\\\","\\\\\\\\");
        // Escapes single quotes because onPageFinished embeds the string between single quotes.
        // This runs after the backslash doubling, so the backslash added here is not doubled
        // itself.
        jsonStr = jsonStr.replaceAll("'","\\\\'");

        this.tbsWebView = (WebView) this.findViewById(R.id.tbsContent);

        this.tbsWebView.loadUrl("http://m.housing.example/hxt/index.html");

        WebSettings webSettings = this.tbsWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 支持js
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口
        webSettings.setAllowFileAccess(true);// 设置可以访问文件
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 支持内容适应屏幕
        webSettings.setSupportZoom(true);// 设置支持缩放
        webSettings.setBuiltInZoomControls(true);// 设置内置的缩放控件.若为false，则该WebView不可缩放
        webSettings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放。大视图模式
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAppCacheEnabled(true);// 开启应用缓存
        webSettings.setDomStorageEnabled(true);// 设置是否开启 DOM 存储 API 权限
        webSettings.setGeolocationEnabled(true);// 激活WebView为地理位置应用程序的权限
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);// 设置应用缓存大小上限
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);// 插件按需加载
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 关闭webview中缓存

        // 设置webview内部js和Java数据传递接口
        this.tbsWebView.addJavascriptInterface(new JsOperation(this.mActivity), "client");

        this.tbsWebView.setWebViewClient(new WebViewClient() {
            /*
             * (non-Javadoc)
             *
             * @see
             * com.tencent.smtt.sdk.WebViewClient#shouldOverrideUrlLoading(com
             * .tencent.smtt.sdk.WebView, java.lang.String)
             */
            public boolean shouldOverrideUrlLoading(WebView webview, String s) {
                // Every link the page follows is loaded into this same WebView rather than handed
                // to another app.
                webview.loadUrl(s);
                return false;
            }

            /*
             * (non-Javadoc)
             *
             * @see
             * com.tencent.smtt.sdk.WebViewClient#onPageFinished(com.tencent
             * .smtt.sdk.WebView, java.lang.String)
             */
            public void onPageFinished(WebView webview, String url) {
                super.onPageFinished(webview, url);
                // Posted so that the injection runs after this callback returns. It runs on every
                // page finish, so a reload sends the same JSON to sendJS again; the page must
                // define a global sendJS that takes one string.
                tbsWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        tbsWebView.loadUrl("javascript:sendJS('"+ jsonStr +"')");
                    }
                });

            }

            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // Only an HTTP error on the main frame blanks the view and shows a dialog whose
                // button closes the Activity; failing sub-resources are ignored.
                if(request.isForMainFrame()){
                    view.loadUrl("about:blank");
                    HintUtils.showDialog(mActivity, "户型图加载失败", new View.OnClickListener() {
                        public void onClick(View view) {
                            ((AlertDialog) view.getTag()).dismiss();
                            DiyHouseActivity.this.finish();
                        }
                    });
                }
            }
        });


        this.tbsWebView.setWebChromeClient(new WebChromeClient() {
            /*
             * (non-Javadoc)
             *
             * @see com.tencent.smtt.sdk.WebChromeClient#onJsAlert(com.tencent.
             * smtt.sdk.WebView, java.lang.String, java.lang.String,
             * com.tencent.smtt.export.external.interfaces.JsResult)
             */
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsAlert(webView, s, s1, jsResult);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                String logContent = consoleMessage.message();
                // A console message that starts with "Uncaught TypeError" is treated as fatal: it
                // is logged and shown, and dismissing it finishes the Activity. Messages about
                // BindObjectAsync are the one exception.
                if(logContent.startsWith("Uncaught TypeError") && !logContent.contains("BindObjectAsync")){ // 忽略BindObjectAsync的错误
                    Logger.writeErrLog("Diyhouse-onConsoleMessage:" + logContent);
                    HintUtils.showDialog(mActivity, logContent, new View.OnClickListener() {
                        public void onClick(View view) {
                            ((AlertDialog) view.getTag()).dismiss();
                            DiyHouseActivity.this.finish();
                        }
                    });
                }
                return super.onConsoleMessage(consoleMessage);
            }
        });

    }

    /**
     * Reports a status string to the page's javaToJs function and also toasts it when it is
     * shorter than 15 characters. For example, "value::123" (10 characters) is toasted, while a
     * long exception text only goes to the page. The message is placed between single quotes as it
     * is.
     */
    private void callback(final String message){
        if(mActivity!=null && message.length()<15) {
            Toast.makeText(mActivity, message, Toast.LENGTH_LONG).show();
        }
        if(tbsWebView!=null) {
            // Posting through the WebView lets any thread call this, including the BLE callbacks.
            tbsWebView.post(new Runnable() {
                @Override
                public void run() {
                    tbsWebView.evaluateJavascript("javascript:javaToJs('" + message + "')",
                            new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            Log.d("---", value + "-");
                        }
                    });
                }
            });
        }
    }

    /**
     * Bridge object the page reaches as client. It keeps its own Activity reference so that onBack
     * can finish the screen.
     */
    class JsOperation {
        Activity mActivity;

        public JsOperation(Activity activity) {
            mActivity = activity;
        }

        // 连接蓝牙
        @JavascriptInterface
        public void connectBlueTooth(){
            // A repeated call re-runs the Bluetooth and permission checks and can start another
            // scan.
            initBle();

        }

        @JavascriptInterface
        public void onBack() {
            mActivity.finish();
        }
        @JavascriptInterface
        public void onLog(String msg) {
            Logger.d("WebViewLog:" + msg);
        }

    }


    /**
     * BleManager is a singleton but bleInitialized belongs to each instance, so a new Activity
     * configures the manager again. checkPermissions runs on every call.
     */
    private void initBle(){

        if(!bleInitialized){
            bleInitialized = true;
            BleManager.getInstance().init(this.getApplication());
            // Allows up to 7 connections at once and a 5000 ms timeout for each operation.
            BleManager.getInstance()
                    .enableLog(true)
                    .setMaxConnectCount(7)
                    .setOperateTimeout(5000);
        }

        checkPermissions();
    }
    /**
     * When Bluetooth is off, it only asks the system to enable it and returns, so the page must
     * call connectBlueTooth again afterwards. Otherwise a granted permission goes straight to
     * onPermissionGranted, and denied ones are requested together, with the answer arriving in
     * onRequestPermissionsResult.
     */
    private void checkPermissions() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!bluetoothAdapter.isEnabled()) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            enableIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(enableIntent);
            return;
        }

        String[] permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
        };
        List<String> permissionDeniedList = new ArrayList<>();
        for (String permission : permissions) {

            int permissionCheck = ContextCompat.checkSelfPermission(mActivity, permission);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                onPermissionGranted(permission);
            } else {
                permissionDeniedList.add(permission);
            }
        }
        if (!permissionDeniedList.isEmpty()) {
            String[] deniedPermissions = permissionDeniedList.toArray(new String[permissionDeniedList.size()]);
            ActivityCompat.requestPermissions(this, deniedPermissions, REQUEST_CODE_PERMISSION_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION_LOCATION) {
            // Bounded by both arrays because an interrupted request can deliver empty results.
            // Denied permissions are dropped without any message.
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionGranted(permissions[i]);
                }
            }
        }
    }

    /**
     * Handles only the fine-location case. From API 23, if the GPS provider is off, it just shows
     * a dialog that leads to location settings and does not scan; the user has to start again.
     * Below API 23, or with GPS on, it sets the scan rule and scans.
     */
    private void onPermissionGranted(String permission) {
        switch(permission){
            case  Manifest.permission.ACCESS_FINE_LOCATION:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkGPSIsOpen()) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Built on the UI thread because this method is also reached from the
                            // permission result callback.
                            new AlertDialog.Builder(mActivity)
                                    .setTitle("提示")
                                    .setMessage("需要打开手机位置服务功能。(定位模式选择'准确度高')")
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .setPositiveButton("前往设置", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            mActivity.startActivityForResult(intent, REQUEST_CODE_OPEN_GPS);
                                        }
                                    })
                                    .setCancelable(false)
                                    .show();
                        }
                    });
                }else {
                    setScanRule();
                    startScan();
                }
        }
    }

    /**
     * Checks only the GPS provider, so location that runs on the network provider alone counts as
     * off. It returns false when the location service is unavailable.
     */
    private boolean checkGPSIsOpen() {
        boolean isOpen;
        LocationManager locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null)
            return false;
        isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return isOpen;
    }
    /**
     * Scans all devices without a filter for 10000 ms; onScanning does the name matching.
     */
    private void setScanRule() {
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setAutoConnect(false)
                .setScanTimeOut(10000)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }

/**
 * Each result is appended and then the whole list is searched for a name containing "iLDM". A
 * match connects to that device and cancels the scan.
 */
private void startScan() {
    BleManager.getInstance().scan(new BleScanCallback() {
        @Override
        public void onScanStarted(boolean success) {
            callback("开始搜索");
            // Cleared at start, so devices from an earlier scan are not matched and connected
            // again.
            bleDeviceList.clear();
        }
        @Override
        public void onLeScan(BleDevice bleDevice) {
            super.onLeScan(bleDevice);

        }
        @Override
        public void onScanning(BleDevice result) {
            bleDeviceList.add(result);
            for(int i=0;i<bleDeviceList.size();i++)
            {
                String name=bleDeviceList.get(i).getName();
                if(name!=null&&name.contains("iLDM")) {
                    callback("搜索到设备");
                    connect(bleDeviceList.get(i));
                    BleManager.getInstance().cancelScan();
                }
            }
        }

        @Override
        public void onScanFinished(List<BleDevice> scanResultList) {
            callback( "搜索完毕");
        }

    });

}
    /**
     * On success it reads the RSSI and requests an MTU of 23, with both results only logged, and
     * reports success. Then, for each notify-capable characteristic of the notifyUuid service, it
     * schedules openNotify one second later.
     */
    private void connect(final BleDevice bleDeviceMsg) {
        BleManager.getInstance().connect(bleDeviceMsg, new BleGattCallback() {
            @Override
            public void onStartConnect() {
            }
            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                callback("连接失败");
            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
            @Override
            public void onConnectSuccess(final BleDevice bleDevice, BluetoothGatt gatt, int status) {
                readRssi(bleDevice);
                setMtu(bleDevice, 23);
                callback("连接成功");
                List<BluetoothGattService> serviceList = gatt.getServices();
                for (BluetoothGattService service : serviceList) {
                    String serviceUUID = service.getUuid().toString();
                    if (notifyUuid.equals(serviceUUID)) {
                        List<BluetoothGattCharacteristic> characteristicList = service.getCharacteristics();
                        for (final BluetoothGattCharacteristic characteristic : characteristicList) {

                            int charaProp = characteristic.getProperties();
                            if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                                // new Handler() binds to the Looper of the calling thread, so this
                                // callback must run on a thread that has one; openNotify then runs
                                // on that thread after 1000 ms.
                                final Handler handler=new Handler();
                                handler.postDelayed(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        openNotify(bleDevice, characteristic);
                                    }
                                },1000);
                            }
                        }
                    }
                }
            }
            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // The device is removed from bleDeviceList by key before the page is told about
                // the disconnect.
                DiyHouseActivity.removeDevice(bleDevice);
                if (isActiveDisConnected) {
                    callback("断开了");
                } else {
                    callback("连接断开");
                }
            }
        });
    }
    /**
     * Removes every entry with the same key. The i-- re-checks the same index after remove shifts
     * later items left, so duplicates, which are possible because onScanning appends each result,
     * are all dropped.
     */
    public static void removeDevice(BleDevice bleDevice){
        for(int i=0;i<DiyHouseActivity.bleDeviceList.size();i++){
            BleDevice btItemIn = DiyHouseActivity.bleDeviceList.get(i);
            if (bleDevice.getKey().equals(btItemIn.getKey())) {
                DiyHouseActivity.bleDeviceList.remove(i);
                i--;
            }
        }
    }

    /**
     * 蓝牙信号强度
     */
    private static void readRssi(BleDevice bleDevice) {
        BleManager.getInstance().readRssi(bleDevice, new BleRssiCallback() {
                    @Override
                    public void onRssiFailure(BleException exception) {
                        Log.i(TAG, "onRssiFailure" + exception.toString());
                    }
                    @Override
                    public void onRssiSuccess(int rssi) {
                        Log.i(TAG, "onRssiSuccess: " + rssi);
                    }
                });
    }

    /**
     * Only logs the outcome; onConnectSuccess calls it with 23.
     */
    private static void setMtu(BleDevice bleDevice, int mtu) {
        BleManager.getInstance().setMtu(bleDevice, mtu, new BleMtuChangedCallback() {
            @Override
            public void onSetMTUFailure(BleException exception) {
                Log.i(TAG, "onsetMTUFailure" + exception.toString());
            }

            @Override
            public void onMtuChanged(int mtu) {
                Log.i(TAG, "onMtuChanged: " + mtu);
            }
        });
    }
    //收发数据
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void openNotify(final BleDevice bleDevice, final BluetoothGattCharacteristic characteristic) {
        BleManager.getInstance().notify(bleDevice,
                characteristic.getService().getUuid().toString(),
                characteristic.getUuid().toString(),
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {

                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback("打开通知");
                            }
                        });
                    }

                    @Override
                    public void onNotifyFailure(final BleException exception) {

                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback(exception.toString());
                            }
                        });
                    }

                    @Override
                    public void onCharacteristicChanged(final byte[] data) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                addBytes(data);
                            }
                        });
                    }
                });
    }

    //显示串口返回的数据
    private void addBytes(byte[] data) {

        //把新收到的数据串起来
        inputbuffer.AddRange(data,data.length);
        if(inputbuffer.get(0)==null) {

            inputbuffer.clear();
            return;
        }
        protocaldata();
    }
    /**
     * Waits while fewer than 6 bytes are buffered. If byte 0 is not the start byte, it drops bytes
     * up to the next start byte and returns, and the next notification resumes the work. For
     * example, [0x01, 0x02, 0xD5, …] loses its first two bytes.
     */
    private void protocaldata() {
        if(inputbuffer.size()<6)
            return;
        byte startbyte = inputbuffer.get(0).byteValue();
        if(startbyte != dataStartByte){
            // 丢弃起始字节之前的数据
            while (inputbuffer.size() > 0) {
                byte startbytes = inputbuffer.get(0).byteValue();
                if(startbytes == dataStartByte)
                    break;
                inputbuffer.remove(0);
            }
            return;
        }
        // A start byte is in place but the frame is incomplete, so it waits for more
        // notifications.
        if(inputbuffer.size()<datalength)
            return;
        byte end = inputbuffer.get(datalength-1).byteValue();
        // The byte at index 24 is not the end byte, so the front block is dropped and resyncing
        // happens on the next call.
        if(end != dataEndByte){
            inputbuffer.RemoveRange(0,24);
            return;
        }
        byte[] tmpdata = inputbuffer.CopyTo(datalength);
        protocaldata();// 继续处理缓冲区中剩余的数据
        // iLDMDataObj decodes the frame. Only non-negative values reach the page, as "value::<n>",
        // for example "value::1234".
        int sensorvalue = new iLDMDataObj(tmpdata).getCADValue();
        if(sensorvalue >= 0) {
            callback("value::"+String.valueOf(sensorvalue));
        }
        inputbuffer.clear();
    }

    /**
     * BleManager.destroy shuts down the shared BLE singleton, so scans and connections end with
     * this Activity. Nulling tbsWebView makes a later callback() skip the page.
     */
    @Override
    protected void onDestroy() {

        //关闭BLE

        BleManager.getInstance().destroy();

        this.tbsWebView.destroy();
        this.tbsWebView = null;

        super.onDestroy();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (this.builder == null) {
                    this.builder = new AlertDialog.Builder(this.mActivity).setTitle("提示")
                            .setMessage("是否确定退出户型图？")
                            .setNegativeButton("确定", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // 退出当前Activity
                                    DiyHouseActivity.this.finish();
                                }
                            }).setPositiveButton("取消", null).setCancelable(false);
                }
                this.builder.show();
                return false;

            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /*
     * (non-Javadoc)
     *
     * @see me.jessyan.autosize.internal.CustomAdapt#getSizeInDp()
     */
    @Override
    public float getSizeInDp() {
        return 360;
    }

    /*
     * (non-Javadoc)
     *
     * @see me.jessyan.autosize.internal.CustomAdapt#isBaseOnWidth()
     */
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}
