/*
 * Runs the screen that drives a networked camera: a live MJPEG preview, a list of the camera's
 * images, a shoot button and a staged progress display. Background tasks and other callers post
 * status codes through getHandler; one static Handler turns each code into view updates, task
 * restarts and navigation. Views, the row list, the tasks and the flags are static, so the handler
 * and the static helpers act on whichever instance last ran onCreate. The Switch gates the preview
 * and list loading. Scrolling the main view away from the top stops the preview, and scrolling
 * back to the top restarts it.
 */
package com.garnovik;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.garnovik.adapter.RecyclerAdapter;
import com.garnovik.asynctask.LoadObjectListTask;
import com.garnovik.asynctask.ShootTask;
import com.garnovik.asynctask.ShowLiveViewTask;
import com.garnovik.model.ImageRow;
import com.garnovik.model.ImageSize;
import com.garnovik.network.HttpConnector;
import com.garnovik.utils.FullLinearLayoutManager;
import com.garnovik.utils.Util;
import com.garnovik.view.MJpegView;
import com.garnovik.view.MyScrollView;
import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.myutils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VR51MainActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, RecyclerAdapter.OnItemClickListener, MyScrollView.OnScrollChangeListener {

    private static String TAG = VR51MainActivity.class.getSimpleName();

    private static File file;

    /**
     * Set to the newest instance in onCreate; the static handler, setChange and showNoWifi use it
     * for context, resources and starting activities.
     */
    private static Activity mContext;
    private ShootTask shootTask;

    private HttpConnector camera;

    /**
     * Created only once and shared across instances. Each adapter is built on this same list, so
     * handler cases change its contents in place instead of replacing it.
     */
    private static List<ImageRow> imageRowList;
    private ImageView logoIV1;
    private static RecyclerAdapter recyclerAdapter;

    /**
     * Message codes read from msg.what in the handler. Each code needs its own value because the
     * switch chooses its case by that value alone.
     */
    public static final int WIFI_CONNECT_STATS_CONNECTED = 1;//wifi已连接
    public static final int WIFI_CONNECT_STATS_INCONNECT = 2;//与设备失去连接
    public static final int WIFI_CONNECT_STATS_NOCONNECT = 3;//无线网络未连接
    public static final int WIFI_NOT_FOUND = 13;//找不到wifi

    /**
     * Each of these three codes highlights one stage label through setChange, with index 0, 1 or
     * 2.
     */
    public static final int CAMERA_TAKING = 4;//拍照中
    public static final int CAMERA_FILMING = 5;//拍摄中
    public static final int CAMERA_ENDSHOOT = 6; //拍摄完成

    public static final int LOAD_PHOTOING = 7;//渲染完成，正在下载图片
    public static final int LOAD_PROGRESS = 8;//更新下载图片进度
    public static final int LOAD_COMPLETE = 9;//下载完成，进入详细画面
    public static final int LOAD_LIST = 10;//加载列表
    public static final int LOAD_LISTING = 11;//正在加载列表
    public static final int DELETE_OBJECT = 12;//删除图片
    public static final int WIFI_NOT_FOUND_STARTACTIVITY = 14;
    public static final int CONNECT_COMPLETE = 0;//连接完成

    private static String cameraIpAddress;
    private static Handler mHandler;
    private static ProgressBar progressBar;
    private static ProgressBar listProgressBar;
    private static TextView progressTitle;
    private static TextView loadListProgress;
    private static Switch onOff;
    private static RecyclerView objectList;
    /**
     * The WIFI_CONNECT_STATS_CONNECTED case sets this true, and the two disconnect cases set it
     * false. Shooting and restarting the preview from the top of the scroll both require it.
     */
    private static boolean isConnectAp = false;
    private static MJpegView live_view;
    private TextView taking;
    private TextView filming;
    private TextView endShoot;
    /**
     * Holds the stage labels in the order taking, filming, endShoot, so that a list index equals
     * the argument of setChange.
     */
    private static List<TextView> textViews;
    private static ShowLiveViewTask livePreviewTask;
    private static LoadObjectListTask loadObjectListTask;
    private MyScrollView mainScrollView;
    private RelativeLayout mainMJRL;
    private LinearLayout imagesLL;
    private static Button shootButton;
    private static LinearLayout progress;
    /**
     * Starts true. shoot sets it false, and LOAD_COMPLETE, both disconnect cases and onDestroy
     * (when a shoot task exists) set it true again. onClick allows a new shot only while it is
     * true.
     */
    private static boolean isShootEnd = true;
    /**
     * Anchor view for the disconnect popups shown from the static handler. initViews sets it to
     * the progress overlay.
     */
    private static View contentView;


    /**
     * Replaces mHandler with a new Handler each time it is called. The no-argument constructor
     * binds to the calling thread's looper. onCreate calls this last, on the main thread, so every
     * case runs there after the static views exist.
     */
    private static void initHandler() {
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {

                    case CONNECT_COMPLETE:
                        if (progress != null && progress.getVisibility() == View.VISIBLE) progress.setVisibility(View.GONE);
                        break;

                    // Closes any popup and marks the camera as connected. If the switch is on, it
                    // restarts the preview stream at the camera address and starts a list load
                    // only when no rows are present, so a reconnect keeps a list that is already
                    // filled.
                    case WIFI_CONNECT_STATS_CONNECTED:
                        Util.closePW();
                        isConnectAp = true;
                        if (onOff.isChecked()) {
                            if (livePreviewTask != null)
                                livePreviewTask.cancel(true);
                            livePreviewTask = new ShowLiveViewTask(mContext, live_view);
                            livePreviewTask.execute(cameraIpAddress);

                            if (imageRowList == null || imageRowList.size() == 0) {
                                if (loadObjectListTask != null) loadObjectListTask.cancel(true);
                                loadObjectListTask = new LoadObjectListTask(mContext);
                                Logger.d("handleMessage: 加载列表在WIFI_CONNECT_STATS_CONNECTED");
                                // The task was created on the line above, so this check runs on a
                                // fresh task before its execute is called.
                                if (!loadObjectListTask.isLoading())
                                    loadObjectListTask.execute();
                            }
                        }
                        break;

                    // A lost connection also resets isShootEnd, so after reconnecting the user can
                    // shoot again instead of being blocked by a shot that never finished. The
                    // popup's click listener does nothing.
                    case WIFI_CONNECT_STATS_INCONNECT:
                        isConnectAp = false;
                        isShootEnd = true;
                        Util.showPW(mContext, contentView, null, "与设备失去连接！", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        break;

                    case WIFI_CONNECT_STATS_NOCONNECT:
                        isConnectAp = false;
                        isShootEnd = true;
                        Util.showPW(mContext, contentView, null, "当前无线网络未连接！", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        break;

                    case CAMERA_TAKING:
                        setChange(0);
                        break;

                    case CAMERA_FILMING:
                        setChange(1);
                        break;

                    // Keeps the overlay visible with a rendering title and hides the percentage
                    // bar until LOAD_PROGRESS shows it again.
                    case CAMERA_ENDSHOOT:
                        setChange(2);
                        progressTitle.setText("拍照/拍摄完成，正在渲染图片");
                        if (progress.getVisibility() != View.VISIBLE) progress.setVisibility(View.VISIBLE);
                        if (progressBar.getVisibility() == View.VISIBLE) progressBar.setVisibility(View.GONE);
                        break;

                    // Download is starting, so the shoot button is enabled again at this point.
                    case LOAD_PHOTOING:
                        progressTitle.setText("渲染完成，正在下载图片");
                        if (progress.getVisibility() != View.VISIBLE) progress.setVisibility(View.VISIBLE);
                        if (progressBar.getVisibility() == View.VISIBLE) progressBar.setVisibility(View.GONE);
                        shootButton.setEnabled(true);
                        break;

                    // msg.obj must be an Integer from 0 to 100, because the bar's max is 100 and
                    // the value is unboxed with a cast. For example, obj 42 sets the title to end
                    // in "42%" and the bar to 42. A null or non-Integer obj throws at the cast.
                    case LOAD_PROGRESS:
                        progressBar.setMax(100);
                        if (progressBar.getVisibility() == View.VISIBLE)
                            progressBar.setVisibility(View.VISIBLE);
                        if (progressBar.getVisibility() != View.VISIBLE)
                            progressBar.setVisibility(View.VISIBLE);
                        progressTitle.setText("渲染完成，正在下载图片，" + msg.obj + "%");
                        progressBar.setProgress((int) msg.obj);
                        break;

                    // Ends the shot cycle: opens PhotoDetailActivity with extra "type" set to "1"
                    // and shows the reconnecting overlay. Then, if the switch is on, it restarts
                    // the preview and always reloads the list so the new image appears in it.
                    case LOAD_COMPLETE:
                        isShootEnd = true;
                        Intent intent = new Intent(mContext, PhotoDetailActivity.class);
                        intent.putExtra("type", "1");
                        mContext.startActivity(intent);
                        progressTitle.setText("正在重新连接设备影像...");
                        shootButton.setEnabled(true);
                        if (progress.getVisibility() != View.VISIBLE) progress.setVisibility(View.VISIBLE);
                        if (progressBar.getVisibility() == View.VISIBLE) progressBar.setVisibility(View.GONE);
                        if (livePreviewTask != null) livePreviewTask.cancel(true);
                        if (onOff.isChecked()) {//当Switch打开才需要加载影像
                            livePreviewTask = new ShowLiveViewTask(mContext, live_view);
                            livePreviewTask.execute(cameraIpAddress);

                            loadObjectListTask = new LoadObjectListTask(mContext);
                            Logger.d("handleMessage: 加载列表在LOAD_COMPLETE");
                            loadObjectListTask.execute();
                        }
                        break;

                    // msg.obj is cast unchecked to a list of rows. A null or empty result leaves
                    // the current rows untouched. Otherwise the shared list is refilled in place,
                    // so the adapter's reference stays valid before notifyDataSetChanged.
                    case LOAD_LIST:
                        if (listProgressBar.getVisibility() != View.GONE)
                            listProgressBar.setVisibility(View.GONE);

                        List<ImageRow> list = (List<ImageRow>) msg.obj;
                        if (list != null && list.size() > 0) {
                            imageRowList.clear();
                            imageRowList.addAll(list);
                            recyclerAdapter.notifyDataSetChanged();
                        }
                        Logger.d("handleMessage: LOAD_LIST");
                        break;

                    // A list load is in progress: the overlay is hidden, the list spinner is shown
                    // and old rows are cleared. msg.obj must be a CharSequence, which becomes the
                    // progress text.
                    case LOAD_LISTING:
                        if (progress.getVisibility() != View.GONE) progress.setVisibility(View.GONE);
                        listProgressBar.setVisibility(View.VISIBLE);
                        if (recyclerAdapter.getItemCount() != 0) {
                            imageRowList.clear();
                            recyclerAdapter.notifyDataSetChanged();
                        }
                        loadListProgress.setText((CharSequence) msg.obj);
                        break;

                    // Shows the dialog only while the activity is alive, because showing a dialog
                    // for a finishing activity fails.
                    case WIFI_NOT_FOUND:
                        if (mContext != null && !mContext.isFinishing()) {
                            showNoWifi();
                        }
                        break;

                    // A fresh task is created because an AsyncTask instance can run only once.
                    case DELETE_OBJECT:
                        if (loadObjectListTask != null) loadObjectListTask.cancel(true);
                        Logger.d("handleMessage: 加载列表在DELETE_OBJECT");
                        loadObjectListTask = new LoadObjectListTask(mContext);
                        loadObjectListTask.execute();
                        break;
                }
            }
        };
    }

    /**
     * Creates the handler lazily when a caller needs it before onCreate has run.
     */
    public static Handler getHandler() {
        if (mHandler == null) {
            initHandler();
        }
        return mHandler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vr_main);
        mContext = this;
        setInStance(this);
        initViews();
        initData();
        initHandler();
    }

    @Override
    protected void onResume() {
        // Each resume starts a new thread that waits 2000 ms and then calls
        // Util.forceConnectToWifi off the main thread. An interrupt only shortens the wait.
        super.onResume();
        new Thread() {
            @Override
            public void run() {
                try {
                    sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Util.forceConnectToWifi(mContext);
                super.run();
            }
        }.start();
    }

    /**
     * Binds all views, records the stage labels in setChange order, shows the overlay until a
     * connection message hides it, and registers this activity as the listener for clicks, the
     * switch and scrolling.
     */
    @SuppressLint("PrivateResource")
    private void initViews() {
        live_view = (MJpegView) findViewById(R.id.live_view);
        shootButton = (Button) findViewById(R.id.shootButton);
        progress = (LinearLayout) findViewById(R.id.progress);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressTitle = (TextView) findViewById(R.id.progressTitle);
        onOff = (Switch) findViewById(R.id.onOff);
        objectList = (RecyclerView) findViewById(R.id.objectList);

        FullLinearLayoutManager layoutManager = new FullLinearLayoutManager(mContext);
        objectList.setLayoutManager(layoutManager);

        // With nested scrolling off, the RecyclerView does not scroll by itself inside the outer
        // scroll view, which then scrolls the whole page.
        objectList.setNestedScrollingEnabled(false);

        loadListProgress = (TextView) findViewById(R.id.loadListProgress);
        listProgressBar = (ProgressBar) findViewById(R.id.listProgressBar);
        taking = (TextView) findViewById(R.id.taking);
        filming = (TextView) findViewById(R.id.filming);
        endShoot = (TextView) findViewById(R.id.endShoot);

        textViews = new ArrayList<>();
        textViews.add(taking);
        textViews.add(filming);
        textViews.add(endShoot);

        mainScrollView = (MyScrollView) findViewById(R.id.mainScrollView);
        mainMJRL = (RelativeLayout) findViewById(R.id.mainMJRL);
        imagesLL = (LinearLayout) findViewById(R.id.imagesLL);

        progress.setVisibility(View.VISIBLE);

        logoIV1 = (ImageView) findViewById(R.id.logoIV1);

        contentView = progress;

        mainScrollView.setOnMyScrollChangeListener(this);

        shootButton.setOnClickListener(this);
        onOff.setOnCheckedChangeListener(this);
        imagesLL.setOnClickListener(this);
        logoIV1.setOnClickListener(this);

    }

    /**
     * Reads the camera address from resources, keeps any existing rows and attaches a fresh
     * adapter to them.
     */
    private void initData() {
        cameraIpAddress = getResources().getString(R.string.theta_ip_address);

        if (imageRowList == null)
            imageRowList = new ArrayList<>();

        recyclerAdapter = new RecyclerAdapter(mContext, imageRowList);
        // The row list is created once and then reused by later instances of this activity;
        // each onCreate builds a new adapter on it, binds it to the new RecyclerView and makes
        // this instance the click listener.
        objectList.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemClickListener(this);

        // The HTTP calls run on a worker thread because Android forbids network I/O on the main
        // thread. The current image size is read and only logged, and then the size is set to
        // 5376x2688.
        new Thread() {
            @Override
            public void run() {
                camera = new HttpConnector(mContext.getResources().getString(R.string.theta_ip_address));

                ImageSize imageSize = camera.getImageSize();
                camera.setImageSize(ImageSize.IMAGE_SIZE_5376x2688);

                Logger.d("initData: " + imageSize);

                super.run();
            }
        }.start();

    }

    /**
     * Highlights the taking stage and always ends up with a new ShootTask, cancelling any earlier
     * one, because an AsyncTask cannot be executed twice. isShootEnd is cleared before execute so
     * that a second tap is refused.
     */
    private void shoot(View view) {

        setChange(0);

        if (shootTask == null)
            shootTask = new ShootTask(mContext);
        else {
            shootTask.cancel(true);
            shootTask = new ShootTask(mContext);
        }

        if (!shootTask.isShooting()) {
            isShootEnd = false;
            shootTask.execute();
        } else {
            Util.showPW(mContext, view, "错误提示！", "正在执行拍照操作，请稍后...", null);
        }
    }

    /**
     * A shot needs four things in order: the switch on, a connection, a list task that exists and
     * is not loading, and the previous shot finished. The first check that fails shows its own
     * popup. imagesLL is registered but has no case here, so its clicks do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shootButton:
                if (onOff.isChecked() && isConnectAp) {

                    if (loadObjectListTask == null || loadObjectListTask.isLoading()) {
                        Util.showPW(mContext, v, "错误提示！","列表尚未加载完成，请稍后...", null);
                        return;
                    }

                    if (isShootEnd) shoot(v);
                    else {
                        Util.showPW(mContext, v, "错误提示！", "拍摄过程未结束，请稍后...", null);
                    }
                } else {
                    Util.showPW(mContext, v, "错误提示！", "连接尚未打开或未连接", null);
                }
                break;

            // The logo works as a back control and closes this screen.
            case R.id.logoIV1:
                finish();
                break;
        }
    }

    /**
     * Cancels every running task and clears the shared rows, so the next instance starts with an
     * empty list and its handler cases do not act on stale tasks. The instance reference is
     * removed before the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        if (livePreviewTask != null)
            livePreviewTask.cancel(true);
        if (loadObjectListTask != null)
            loadObjectListTask.cancel(true);
        if (shootTask != null) {
            shootTask.cancel(true);
            isShootEnd = true;
        }
        imageRowList.clear();
        recyclerAdapter.notifyDataSetChanged();
        livePreviewTask = null;
        loadObjectListTask = null;
        setInStance(null);
        super.onDestroy();
    }

    /**
     * The toast shows "true" or "false". Turning the switch on calls setChange(3), which matches
     * none of the three labels and so dims them all, then starts the preview and a new list load.
     * Turning it off hides the overlay and stops the stream.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Util.showToast(mContext, isChecked + "");
        if (isChecked) {
            setChange(3);
            progress.setVisibility(View.VISIBLE);
            livePreviewTask = new ShowLiveViewTask(mContext, live_view);
            livePreviewTask.execute(cameraIpAddress);
            if (loadObjectListTask != null) loadObjectListTask.cancel(true);
            Logger.d("onCheckedChanged: 加载列表在开关");
            loadObjectListTask = new LoadObjectListTask(mContext);
            loadObjectListTask.execute();
        } else {
            if (progress.getVisibility() == View.VISIBLE)
                progress.setVisibility(View.GONE);
            if (livePreviewTask != null) {
                livePreviewTask.cancel(true);
                livePreviewTask = null;
            }
            live_view.stopPlay();
        }
    }

    /**
     * Highlights the label at index i with the accent colour and full opacity, and gives every
     * other label black text at 0.4 alpha. For example, i = 1 highlights filming only, while i = 3
     * dims all three.
     */
    private static void setChange(int i) {
        for (int j = 0; j < textViews.size(); j++) {
            if (j == i) {
                textViews.get(j).setTextColor(mContext.getResources().getColor(R.color.color_33bb77));
                textViews.get(j).setAlpha(1f);
            } else {
                textViews.get(j).setTextColor(mContext.getResources().getColor(R.color.color_000000));
                textViews.get(j).setAlpha(0.4f);
            }
        }
    }

    /**
     * position indexes the shared row list, so the list must match what the adapter is showing.
     * Note the extra key is spelled "thumnail".
     */
    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, PhotoDetailActivity.class);
        intent.putExtra("fileId", imageRowList.get(position).getFileId());
        intent.putExtra("thumnail", imageRowList.get(position).getThumbnail());
        intent.putExtra("fileName", imageRowList.get(position).getFileName());
        startActivity(intent);
    }

    @Override
    public void onScrollChanged(ScrollView scrollView, int l, int t, int oldl, int oldt) {
        Logger.d("onScrollChanged: " + ViewCompat.canScrollVertically(scrollView, -1));
        // canScrollVertically(-1) is true once the view has scrolled away from the top. The
        // preview is then hidden and its stream stopped; back at the top it restarts only while
        // the switch is on and the camera connection and Wi-Fi are both up.
        if (ViewCompat.canScrollVertically(scrollView, -1)) {
            mainMJRL.setVisibility(View.GONE);
            if (livePreviewTask != null) {
                livePreviewTask.cancel(true);
            }
            livePreviewTask = null;
            live_view.stopPlay();
        } else {
            // Connection is checked both by the flag and by a live Wi-Fi check. If either fails,
            // the handler's disconnect case clears the flag and shows the popup.
            if (isConnectAp && Util.checkWifiConnect(mContext)) {
                if (onOff.isChecked()) {
                    progress.setVisibility(View.VISIBLE);
                    if (livePreviewTask != null)
                        livePreviewTask.cancel(true);
                    livePreviewTask = new ShowLiveViewTask(mContext, live_view);
                    livePreviewTask.execute(cameraIpAddress);
                }
            } else {
            getHandler().sendEmptyMessage(WIFI_CONNECT_STATS_INCONNECT);
            }
            // The preview area is shown again whenever the view is back at the top, even when the
            // stream was not restarted.
            mainMJRL.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The dialog's theme argument 5 is used as given. The positive button only dismisses the
     * dialog. The negative button opens VRUploadActivity and finishes the stored instance, if
     * there is one.
     */
    private static void showNoWifi() {
        new AlertDialog.Builder(mContext,5).setTitle("提示")
                .setIcon(R.drawable.ic_launcher)
                .setMessage("当前没有找到VR房源的WIFI，是否跳转到上传实景图界面？")
                .setPositiveButton("重新再扫描一次", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mContext.startActivity(new Intent(mContext, VRUploadActivity.class));
                        if (getInStance() != null) {
                            getInStance().finish();
                        }
                    }
                }).show();
    }

    /**
     * Returns the instance set in onCreate, or null after onDestroy.
     */
    public static VR51MainActivity getInStance() {
        return inStance;
    }

    public static void setInStance(VR51MainActivity inStance) {
        VR51MainActivity.inStance = inStance;
    }

    /**
     * Kept in step with the activity lifecycle by onCreate and onDestroy, so static code can
     * finish the live screen.
     */
    private static VR51MainActivity inStance;
}
