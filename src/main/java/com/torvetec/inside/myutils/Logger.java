package com.torvetec.inside.myutils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.util.Log;

import com.garnovik.utils.UpLoadFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志：d 只输出到logcat；writeErrLog 同时追加到外部存储 inside/log/ 下当天的日志文件，
 * 日志文件由 UpLoadFile.uploadErrorLog 上传。
 */
public class Logger {

    private static final String TAG = "Inside";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /**
     * @param msg 任意对象，异常时同时输出堆栈
     */
    public static void d(String tag, Object msg) {
        if (msg instanceof Throwable) {
            Log.d(String.valueOf(tag), String.valueOf(msg), (Throwable) msg);
        } else {
            Log.d(String.valueOf(tag), String.valueOf(msg));
        }
    }

    /**
     * 日志文件夹：外部存储/inside/log/
     */
    public static File getLogDir() {
        return new File(Environment.getExternalStorageDirectory(), "inside/log");
    }

    /**
     * 输出错误日志到logcat，并追加到当天的日志文件（yyyy-MM-dd.txt）
     */
    public static synchronized void writeErrLog(String msg) {
        String text = String.valueOf(msg);
        Log.e(TAG, text);
        PrintWriter writer = null;
        try {
            File dir = getLogDir();
            if (!dir.exists()) {
                dir.mkdirs();
            }
            Date now = new Date();
            File file = new File(dir, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now) + ".txt");
            writer = new PrintWriter(new FileOutputStream(file, true));
            writer.println(new SimpleDateFormat("HH:mm:ss.SSS", Locale.CHINA).format(now) + "  " + text);
            writer.flush();
        } catch (Exception e) {
            Log.e(TAG, "writeErrLog失败:" + e.toString());
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
    }

    /**
     * 版本信息弹窗：显示安装包下载地址，可上传日志
     *
     * @param url 安装包下载地址
     */
    public static void showUploadLogDialog(final Context context, String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("版本信息");
        builder.setMessage("版本号：" + AppUtils.getVersionName(context) + "\n下载地址：" + url);
        builder.setPositiveButton("上传日志", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                writeErrLog("手动上传日志");
                new UpLoadFile(context).uploadErrorLog(true);
            }
        });
        builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
