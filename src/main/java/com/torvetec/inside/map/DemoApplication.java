/*
 * Sets up process-wide services when the app starts. It does this only in the main process and
 * exposes static accessors for the context, a main-thread Handler, the login record and a lazily
 * built video cache proxy. onCreate returns early in any other process, so every static set there
 * stays null in those processes. In the main process, the context and Handler are stored first,
 * then storage, logging, network, map, crash, messaging and cache helpers are started. After those
 * come image loading, downloading, a connectivity receiver and video capture. The login record is
 * cached in a static field and saved through Hawk, which onCreate initialises.
 */
package com.torvetec.inside.map;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Handler;

import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.Utils;
import com.danikula.videocache.HttpProxyCacheServer;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.hss01248.notifyutil.NotifyUtil;
import com.mabeijianxi.smallvideorecord2.JianXiCamera;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torvetec.inside.activity.my.organize.OrgUtil;
import com.torvetec.inside.brocast.NetStateChangeReceiver;
import com.torvetec.inside.entity.CallMessageEntity;
import com.torvetec.inside.listener.NetStateChangeListener;
import com.torvetec.inside.listener.builder.NetStateChangeListenerBuilder;
import com.torvetec.inside.login.entity.UserLogin;
import com.torvetec.inside.myutils.AppUtils;
import com.torvetec.inside.myutils.CrashHandler;
import com.torvetec.inside.myutils.DaoHelper;
import com.torvetec.inside.myutils.FlyVoice;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.NetworkUtil;
import com.torvetec.inside.myutils.NotifyUtils;
import com.torvetec.inside.net.http.HttpUtil;
import com.torvetec.inside.net.webservice.WebNetUtil;
import com.torvetec.inside.utils.CacheUtils;
import com.torvetec.inside.utils.ConnectUrl;
import com.torvetec.inside.utils.MyUtils;
import com.torvetec.inside.utils.PhoneUtils;
import com.torvetec.inside.utils.tencentcloud.TencentCloudUtils;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.io.IOException;

public class DemoApplication extends Application {
    /**
     * The Application itself, set only in the main process; getContext returns null before
     * onCreate or in any other process.
     */
    private static Context mContext;
    /**
     * Created on the thread that runs onCreate, which is the main thread, so work posted to it
     * runs on the UI thread.
     */
    private static Handler mHandler;
    /**
     * Built on first use by getProxy and then reused for the life of the process.
     */
    private HttpProxyCacheServer proxy;
    /**
     * One shared instance created when the class loads and visible to every caller in the process.
     */
    public static CallMessageEntity callEntity = new CallMessageEntity();
    /**
     * In-memory copy of the saved login: filled lazily by getUserLogin and replaced by
     * setUserLogin.
     */
    private static UserLogin userLogin;

    private static SharedPreferences sharedPreferences;
    public static Handler getmHandler() {
        return mHandler;
    }

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Created and registered in onCreate, so it is null before that and in non-main processes.
     */
    public static IWXAPI api;

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs once per process, including any remote-service process, so the current
        // process name is looked up from its pid.
        int pid = android.os.Process.myPid();
        String processAppName = MyUtils.getProcessName(this, pid);
        // 如果app启用了远程的service，此application:onCreate会被调用多次
        // 在这里判断进程，只在主进程中初始化
        if (processAppName == null) {
            // If the name cannot be found, the main process cannot be confirmed, so all setup is
            // skipped.
            return;
        }
        // The main process is named exactly as the package; processes declared with a suffix such
        // as ":remote" fail this check and return below.
        boolean mainProcess = processAppName.equals(getPackageName());
        Logger.d("======" + processAppName + "======" + mainProcess);
        if (!mainProcess) {
            return;
        }

        // Stored before any helper starts, so code that calls getContext or getmHandler during the
        // inits below already gets a value.
        mContext = this;
        mHandler = new Handler();

        /**
        * 初始化开源数据存储库
        * */
        Hawk.init(this).build();

        // Each main-process start writes a restart line to the error log with the version name,
        // power reading and network type.
        String networkType = NetworkUtil.getCurrentNetworkType(mContext);
        Logger.writeErrLog("------APP重启------"+ AppUtils.getVersionName(mContext)+"--"+ PhoneUtils.getPower(mContext) +
                "--"+networkType);

        // A private preferences file named "demoApplication".
        sharedPreferences = mContext.getSharedPreferences("demoApplication", Context.MODE_PRIVATE);

        //初始化 连接状态 数据
        ConnectUrl.getApplicationInfo(mContext);

        Utils.init(this);
        NotifyUtils.init(mContext);
        HttpUtil.init(mContext);
        WebNetUtil.init(mContext);
        DaoHelper.initGreenDao(mContext);
        OrgUtil.initData();
        // ConnectUrl.xflyId is read here, after ConnectUrl.getApplicationInfo has already been
        // called above.
        FlyVoice.init(ConnectUrl.xflyId);

        //在使用SDK各组件之前初始化context信息
        SDKInitializer.initialize(this);

        /**** 初始化错误日志管理类 ****/
        CrashHandler.getInstance().init(getApplicationContext());
        NotifyUtil.init(mContext);
        TencentCloudUtils.init(mContext);

        // The WeChat open SDK handle is built and then registered with APP_ID, so code that uses
        // DemoApplication.api finds it ready.
        DemoApplication.api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        DemoApplication.api.registerApp(APP_ID);

        // CacheUtils is given the context before clearZDCache, so that cache is cleared on every
        // main-process start.
        CacheUtils.setmContext(this);
        CacheUtils.clearZDCache();

        NetStateChangeListenerBuilder.getNetStateChangeListenerBuilder().addOnNetStateChangeListener(new NetStateChangeListener(this));

        //初始化ImageLoader
        initImageLoader();
        // 初始化下载框架
        initPRDownloader();

        //集成网络状态监听
        registerNetStatusChangeReceiver();

        // RxFFmpeg debug output is switched on for every build.
        RxFFmpegInvoke.getInstance().setDebug(true);

        // The video cache path is set before the camera library is initialised.
        initSmallVideo();
    }

    /**
     * 单例模式创建HttpProxyCacheServer
     *
     * @param context context
     * @return HttpProxyCacheServer
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        // The cast requires the application context to be a DemoApplication, otherwise it throws
        // ClassCastException. The first call builds the proxy with default settings and stores it
        // on the app; later calls return that same instance.
        DemoApplication app = (DemoApplication) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    /**
     * 创建 HttpProxyCacheServer
     *
     * @return HttpProxyCacheServer
     */
    private HttpProxyCacheServer newProxy() {
        //使用默认配置
        return new HttpProxyCacheServer(this);
    }

    /**
     * Recorded videos are cached under the external storage root in inside/video/, and the camera
     * is then initialised with false and null.
     */
    private void initSmallVideo() {
        // 设置拍摄视频缓存路径
        JianXiCamera.setVideoCachePath(Environment.getExternalStorageDirectory() + "/inside/video/");

        // 初始化拍摄
        JianXiCamera.initialize(false,null);
    }

    private void initImageLoader() {

        // The disk cache lives in an "imageloader/Cache" folder, and that directory is passed to
        // createDiskCache below.
        File cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(),"imageloader/Cache");

        // Uses three loader threads, FIFO order, a 2 MB LRU memory cache and one cached size per
        // image. It also uses the disk cache from createDiskCache and writes debug logs.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).memoryCacheExtraOptions(480, 800) // width, height
                .threadPoolSize(3)   // 线程池内线程的数量
                .threadPriority(4)   // 线程优先级
                .tasksProcessingOrder(QueueProcessingType.FIFO)   // default 先进先出(FIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024)) // 2 Mb
                .memoryCacheSize(2 * 1024 * 1024) //缓存到内存的最大数据
                .memoryCacheSizePercentage(13) // 改变可用内存
                .diskCache(createDiskCache(cacheDir)) // default参数为UniversalImageLoader在sd卡中的缓存位置，可以通过StorageUtils.getOwnCacheDirectory()来更改
                .diskCacheSize(50 * 1024 * 1024)       // 50 Mb sd卡(本地)缓存的最大值
                .diskCacheFileCount(100)  // 可以缓存的文件数量
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator()) // default为使用HASHCODE对UIL进行加密命名， 还可以用MD5(new Md5FileNameGenerator())加密
                .imageDownloader(new BaseImageDownloader(this)) // default
                .imageDecoder(new BaseImageDecoder(false)) // default
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple()) // default
                .writeDebugLogs()// 是否打印调试日志
                .build();


        // Must run before any ImageLoader.getInstance() display or load call.
        ImageLoader.getInstance().init(config);//初始化
    }

    /**
     * Builds a 50 MB LRU disk cache with at most 100 files. If that constructor throws
     * IOException, it falls back to an unlimited cache in the same folder, so image loading still
     * gets a disk cache.
     */
    private static DiskCache createDiskCache(File cacheDir) {
        try {
            return new LruDiskCache(cacheDir, null, new HashCodeFileNameGenerator(), 50 * 1024 * 1024, 100);
        } catch (IOException e) {
            return new UnlimitedDiskCache(cacheDir);
        }
    }

    /**
     * PRDownloader 初始化配置
     */
    private void initPRDownloader() {
        // Enabling database for resume support even after the application is killed:
        PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                .setDatabaseEnabled(true)
                .setReadTimeout(30_000)
                .setConnectTimeout(30_000)
                .build();
        // 30_000 ms means 30 seconds for both read and connect timeouts.
        PRDownloader.initialize(getApplicationContext(), config);
    }

    /**
     * 监听网络状态变化
     */
    private void registerNetStatusChangeReceiver() {
        // The receiver is registered on the Application for CONNECTIVITY_ACTION broadcasts and
        // stays registered for the life of the process.
        NetStateChangeReceiver networkChangeReceiver = new NetStateChangeReceiver();
        registerReceiver(networkChangeReceiver,new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Returns null before onCreate runs or in any non-main process.
     */
    public static Context getContext() {
        return mContext;
    }

    /**
     * 获取登录信息
     * @return
     */
    public static UserLogin getUserLogin() {
        // The first call reads "userLogin" from Hawk and falls back to a new empty UserLogin when
        // nothing is stored. Later calls return the cached object, so Hawk must be initialised
        // before the first call.
        if (userLogin == null) {
            userLogin = Hawk.get("userLogin", new UserLogin());

        }
        return userLogin;
    }

    /**
     * 设置登录信息
     * @param userLogin1
     */
    public synchronized static void setUserLogin(UserLogin userLogin1) {
        // A null argument is ignored and the previous login is kept. A non-null one replaces the
        // cache and is saved under the same "userLogin" key that getUserLogin reads.
        if (userLogin1 != null) {
            userLogin = userLogin1;
            Hawk.put("userLogin",userLogin);
        }
    }
}
