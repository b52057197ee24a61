/*
 * Static helpers for screens across the app: masking phone numbers, measuring the screen and
 * converting dp to pixels, showing a popup of common phrases, sending a local file to an external
 * app, mapping building-type codes to labels, checking Bluetooth device names, looking up process
 * names, building file URLs, drawing RecyclerView grid lines, setting left drawables and applying
 * an RxJava scheduler pair. Most methods stand alone. The phrase popup keeps static state: the
 * loaded list is cached along with the house type it was loaded for, and a new fetch runs only
 * when either one changes.
 */
package com.torvetec.inside.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.yunclassroom.utils.RecyclerViewIDecoration.RecyclerViewItemDecoration;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.entity.DanYuanEntity;
import com.torvetec.inside.login.LoginUtils;
import com.torvetec.inside.login.SysConfigUtils;
import com.torvetec.inside.map.DemoApplication;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Holds only static members, so its state lasts as long as the process.
 */
public class MyUtils {
    private static WindowManager windowManager;
    public static Point screenPoint;
    /**
     * The house type of the last showUsuallyWords call; it is compared with the next call's type
     * to decide whether to reload the phrases.
     */
    private static String curHouseType = "";
    /**
     * Phrase cache; it stays null until the first fetch completes and is replaced by each new
     * fetch result.
     */
    private static List<String> wordsList;
    private static List<String> allowBlueToothList;


    /**
     * The private constructor keeps the class from being instantiated.
     */
    private MyUtils() {
    }


    /**
     * 将手机号码隐藏
     *
     * @param num
     * @param isDecode 是否需要解密
     * @return
     */
    public static String getHideNumber(String num, boolean isDecode) {
        // Decoding, when asked for, happens before the length check, e.g. a plain "13812345678"
        // gives "****5678"; four characters or fewer come back unchanged, and blank or null input
        // gives "".
        String result = "";
        if (StringUtils.isNotBlank(num)) {
            result = isDecode ? JiaMiUtils.decode(num) : num;
            if (result.length() > 4) {
                result = "****" + result.substring(result.length() - 4);
            }
        }
        return result;
    }


    /**
     * 将多个手机号码隐藏
     *
     * @param nums
     * @return
     */
    public static String getHideNumbers(String nums) {
        List<String> numList = new ArrayList<>();
        if (StringUtils.isNotBlank(nums)) {
            // The whole string is always decoded once and then split on commas; each part longer
            // than four characters becomes seven asterisks plus its last four, e.g.
            // "13812345678,123" gives "*******5678,123". Blank input joins an empty list into "".
            String[] numArr = JiaMiUtils.decode(nums).split(",");
            for (int i = 0; i < numArr.length; i++) {
                if (numArr[i].length() > 4) {
                    numArr[i] = "*******" + numArr[i].substring(numArr[i].length() - 4);
                }
            }
            numList = Arrays.asList(numArr);
        }
        return StringUtils.join(numList, ",");
    }


    /**
     * Returns the default display size in pixels; this local Point shadows the static screenPoint,
     * which is left unchanged, while the static windowManager is overwritten on each call.
     */
    public static Point getScreenWH(Activity context) {
        Point screenPoint = new Point();
        windowManager = context.getWindowManager();
        //获取屏幕信息
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        screenPoint.x = dm.widthPixels;
        screenPoint.y = dm.heightPixels;
        return screenPoint;
    }

    /**
     * 显示常用语列表
     *
     * @param context
     * @param parent
     * @param changeTv
     * @param isSystem
     * @param houseType
     */
    public static void showUsuallyWords(final Context context, final View parent, final EditText changeTv, final boolean isSystem, String houseType) {


        // The list is fetched again when nothing is cached yet or when the house type differs from
        // the previous call's; otherwise the cached list is shown at once.
        if (wordsList == null || !curHouseType.equals(houseType)) {
            // The Handler is bound to the calling thread's looper, so the list is rebuilt and the
            // popup shown on that thread after the worker thread posts its result.
            final Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    wordsList = new ArrayList<>();

                    DanYuanEntity danYuanEntity = (DanYuanEntity) msg.obj;
                    // Each dictionary entry adds its value name, in the order the entity returns
                    // them.
                    for (int i = 0; i < danYuanEntity.getData().size(); i++) {
                        wordsList.add(danYuanEntity.getData().get(i).getValuename());
                    }

                    showUsuallyWords2(context, parent, wordsList, changeTv, isSystem);
                }
            };

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    String typeCode;
                    // Only "r" selects the first type code; any other value, null included,
                    // selects the second.
                    if ("r".equals(houseType)) {
                        typeCode = "55ADD7C31220397DE053A501A8C0FCBF";
                    } else {
                        typeCode = "3EBD6813BB9878DDE0530100007F909E";
                    }
                    GetDate getDate = new GetDate(context);
                    DanYuanEntity danYuanEntity = getDate.getZiDian(typeCode, "");
                    // The fetched entity goes back to the calling thread as message what=1 with
                    // the entity as obj.
                    handler.obtainMessage(1, danYuanEntity).sendToTarget();
                }
            };
            new Thread(runnable).start();
        } else {
            showUsuallyWords2(context, parent, wordsList, changeTv, isSystem);

        }


        // This is set as soon as the fetch starts, not when it finishes.
        curHouseType = houseType;


    }

    /**
     * 常用语列表
     *
     * @param context
     * @param anchor
     * @param strList
     * @param changeTv
     * @param isTop
     */
    private static void showUsuallyWords2(final Context context, View anchor, final List<String> strList, final EditText changeTv, boolean isTop) {

        // 获取常用语列表布局的视图
        View popupWindow_view = LayoutInflater.from(context).inflate(com.torvetec.inside.R.layout.usually_words_list, null,
                false);

        // The list height and the popup's width and height are all 233 dp converted to pixels.
        ListView listView = (ListView) popupWindow_view.findViewById(R.id.usually_list);
        listView.getLayoutParams().height = dip2px(context, 233);
        listView.setAdapter(new ArrayAdapter<String>(context, R.layout.textview_item2, strList));


        // 创建PopupWindow实例
        final PopupWindow popupWindow = new PopupWindow(popupWindow_view, dip2px(context, 233), dip2px(context,
                233));
        // 点击其他地方消失
        popupWindow.setOutsideTouchable(true);

        // When isTop is set, the popup moves up by its own 233 dp height, so its bottom lines up
        // with the anchor's bottom edge instead of hanging below it.
        if (isTop) {
            popupWindow.showAsDropDown(anchor, 0, -dip2px(context, 233));
        } else {
            popupWindow.showAsDropDown(anchor);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking an item copies its text into the EditText, puts the cursor at the end
                // and closes the popup.
                changeTv.setText(strList.get(position));
                changeTv.setSelection(strList.get(position).length());
                popupWindow.dismiss();
            }
        });

    }




    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     *
     * @param context 上下文对象
     * @param dpValue dp值
     * @return 转换后px值
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds half up for positive values, e.g. 3 dp at density
        // 1.5 gives 4.5 + 0.5 = 5 px.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     *
     * @param conetxt ；
     * @param d
     * @return
     */
    public static double dip2px(Context conetxt, double d) {
        // This double version adds 0.5 but does not truncate, so 3.3 dp at density 1.5 gives 5.45.
        float scale = conetxt.getResources().getDisplayMetrics().density;
        return d * scale + 0.5f;
    }


    /**
     * 图片分享到微信好友微信朋友圈
     *
     * @param context
     * @param imgPath
     * @param isChat  是否好友 true：好友   false：朋友圈
     */
    public static void sharePhotoToWX(Context context, String imgPath, boolean isChat) {

        shareToWX(context, imgPath, "image/*", isChat);
    }

    /**
     * 分享话题拓客视频到微信
     */
    public static void shareVideoToWX(Context context, String videoPath) {

        shareToWX(context, videoPath, "video/*", true);
    }

    public static void shareToWX(Context context, String path, String type, boolean isChat) {
        // The method stops with a toast if the package com.tencent.mm is not installed or the file
        // does not exist; otherwise it starts one explicit activity inside that package.
        if (!AppUtils.isAppInstalled("com.tencent.mm")) {
            Toast.makeText(context, "微信没有安装！", Toast.LENGTH_SHORT).show();
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            Toast.makeText(context, "文件不存在 path = " + path, Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent();
        ComponentName comp;
        if (isChat) {
            comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");//发送给好友
        } else {
            comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");//发送到朋友圈
        }
        intent.setComponent(comp);
        intent.setAction(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra("Kdescription", "描述文字。");
        Uri uri = Uri.fromFile(file);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_TEXT, "描述文字");
        context.startActivity(intent);
    }


    public static String getBuildTypeById(String build_type_id) {
        String build_type = "";
        // Codes "1" to "8" map to labels and any other code returns ""; because this is a string
        // switch, a null id throws NullPointerException.
        switch (build_type_id) {
            case "1":
                build_type = "多层";
                break;

            case "2":
                build_type = "小高层";
                break;

            case "3":
                build_type = "高层";
                break;

            case "4":
                build_type = "门面";
                break;

            case "5":
                build_type = "商铺";
                break;

            case "6":
                build_type = "别墅";
                break;
            case "7":
                build_type = "写字楼";
                break;

            case "8":
                build_type = "公寓";
                break;

            default:
                break;
        }
        return build_type;
    }

    /**
     * 是否为允许连接的蓝牙设备
     *
     * @return
     */
    public static boolean isAllowBlueTooth(String name) {
        // The list is built once, on the first call; List.contains does an exact, case-sensitive
        // match, so a null name returns false.
        if (allowBlueToothList == null) {
            allowBlueToothList = new ArrayList<>();
            allowBlueToothList.add("XG-3");
            allowBlueToothList.add("I7-TWS");
            allowBlueToothList.add("i12");
            allowBlueToothList.add("AirPods Pro4");
        }

        return allowBlueToothList.contains(name);
    }


    /**
     * 根据pid获取进程名
     * @param context
     * @param pid
     * @return
     */
    public static String getProcessName(Context context, int pid) {
        // Returns null when the system gives no process list or when no entry has the given pid.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }



    /**
     * 生成带token的url
     *
     * @param filePath
     * @return
     */
    public static String getTokenUrl(String filePath) {
        return getTokenUrl(filePath, LoginUtils.getDesToken());
    }

    /**
     * 生成带token的url
     *
     * @param filePath
     * @param token
     * @return
     */
    public static String getTokenUrl(String filePath, String token) {
        String url = "";
        if (StringUtils.isNotEmpty(SysConfigUtils.getSysConfig().getCdnDomain())) {
            url = "http://" + SysConfigUtils.getSysConfig().getCdnDomain() + filePath;
        } else {
            url = ConnectUrl.fileUploadServer + filePath + "?token=" + token;
        }

        return url;
    }

    public static void addGridPartingLine(RecyclerView rvView) {

        // Draws 1-pixel black_15 lines between cells, including the first and last lines, the
        // bottom edge and the right edge.
        RecyclerViewItemDecoration div = new RecyclerViewItemDecoration.Builder(DemoApplication.getContext())
                .color(DemoApplication.getContext().getResources().getColor(R.color.black_15))
                .thickness(1)
                .gridBottomVisible(true)
                .firstLineVisible(true)
                .lastLineVisible(true)
                .gridRightVisible(true)
                .create();
        rvView.addItemDecoration(div);
    }

    /**
     * 为TextView添加左边的图标
     *
     * @param view
     * @param id
     */
    public static void addTextDrawLeftImg(TextView view, int id) {
        // The bounds come from the drawable's minimum size, and the top, right and bottom
        // drawables are cleared.
        Drawable drawable = view.getResources().getDrawable(id);
// 必须设置图片的大小否则不显示
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Used with compose: upstream work is subscribed on the io scheduler and results are delivered
     * on the Android main thread.
     */
    public  static ObservableTransformer schedulersTransformer() {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

}
