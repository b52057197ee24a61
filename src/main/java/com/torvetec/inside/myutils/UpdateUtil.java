/*
 * Runs the in-app update flow: a prompt that cannot be dismissed by back press or outside touch,
 * then an APK download with a progress bar, then a hand-off to the system package installer.
 * Confirming the prompt wipes call logs and recordings before PRDownloader fetches the file into
 * external storage under /inside/update/. Static fields carry state between steps. mContext is
 * captured by showUpdateDialog and used by every later dialog and the install intent, so that
 * method must run first. isUpdate blocks repeat prompts, and updateInfo lets resumeDownload
 * restart the same download.
 */
package com.torvetec.inside.myutils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.orhanobut.hawk.Hawk;
import com.torvetec.inside.R;
import com.torvetec.inside.entity.UpdateBean;
import com.torvetec.inside.login.LoginUtils;
import com.torvetec.inside.utils.ConnectUrl;
import com.torvetec.inside.utils.MyAudioManager;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class UpdateUtil {
    /**
     * The same file name is used by the delete, download and install steps, so all three point at
     * one APK path.
     */
    private static String saveFileName = "updateInside.apk";
    private static ProgressDialog progressDialog;//下载进度
    private static AlertDialog.Builder updateDialogBuilder;
    private static AlertDialog updateDialog;//更新提示
    public static UpdateBean updateInfo;
    /**
     * Assigned only in showUpdateDialog; the progress dialog, the error dialog and the
     * FileProvider lookup all rely on it.
     */
    private static Activity mContext;
    /**
     * Set when a prompt is first shown and cleared only in installUpdateApk or when the
     * download-error dialog is acknowledged; tapping Cancel leaves it set.
     */
    public static boolean isUpdate;

    /**
     * 显示更新弹窗
     *
     * @param mContext
     * @param updateInfo
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void showUpdateDialog(Activity mContext, final UpdateBean updateInfo) {
        // While an update is in progress, later calls return here without touching the existing
        // dialog.
        if (isUpdate) return;
        isUpdate = true;
        UpdateUtil.mContext = mContext;
        // Removes any APK left over from an earlier run before a new one is fetched.
        deleteUpdateApk();
        updateDialogBuilder = new AlertDialog.Builder(UpdateUtil.mContext, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        updateDialogBuilder.setTitle("有新的版本：" + updateInfo.getVersion());
        updateDialogBuilder.setIcon(R.drawable.ic_launcher);
        // The message body is fixed text and does not come from updateInfo.
        updateDialogBuilder.setMessage("更新内容：" + "\n" + "系统优化");
        updateDialogBuilder.setCancelable(false);
        updateDialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Logger.writeErrLog("点击了下载安装最新版");
                // Call records and recording files are cleared before the download begins, not
                // after it succeeds.
                deleteRecordFile();
                downloadInsideApk(updateInfo);
            }
        });
        updateDialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (updateDialog != null) {
                    updateDialog.dismiss();
                    updateDialog = null;
                }
            }
        });
        // Dismisses any earlier dialog before the reference is replaced, so at most one update
        // prompt stays on screen.
        if (updateDialog != null) {
            updateDialog.dismiss();
            updateDialog = null;
        }

        updateDialog = updateDialogBuilder.create();
        updateDialog.show();

    }

    /**
     * 删除已有的安装包
     */
    public static void deleteUpdateApk() {
        File myDir = new File(Environment.getExternalStorageDirectory() + "/inside/update/", saveFileName);
        if (myDir.exists()) {
            myDir.delete();
        }
    }

    /**
     * 删除通话和录音文件
     */
    public static void deleteRecordFile() {
        // Deletes every row in both DAO tables, then every file in MyAudioManager.mDir.
        DaoHelper.daoSession.getPhoneCallLogEntityDao().deleteAll();
        DaoHelper.daoSession.getPhoneCallRecordEntityDao().deleteAll();
        FileUtils.deleteFilesInDir(MyAudioManager.mDir);
        Logger.writeErrLog("清空录音文件");
    }

    private static void showDownloadProgress(int position) {
        // A new dialog is built only when none is showing; during a download each later call just
        // moves the bar on the existing one.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new ProgressDialog(mContext, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setProgress(0);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setTitle("正在更新中");
            progressDialog.setMessage("请稍候...");
            progressDialog.setCancelable(false);
            // An empty number format hides the "x/y" counter, leaving only the bar and its
            // percentage.
            progressDialog.setProgressNumberFormat("");
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
        }
        progressDialog.setProgress(position);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 获取下载地址
     *
     * @param updateBean
     * @return
     */
    public static String getDownloadUrl(UpdateBean updateBean) {
        // A null bean yields an empty URL.
        if (updateBean == null) return "";
        String url = updateBean.getUrl();
        if (StringUtils.isNotEmpty(url)) {
            // For example, ".../app-versionName.apk" with version "2.3.0" becomes
            // ".../app-2.3.0.apk".
            if (url.contains("versionName")) {
                url = url.replace("versionName", updateBean.getVersion());
            }
        } else {
            // With no URL from the server, the fallback path is built from ConnectUrl.mainServer;
            // "1.1.0" is swapped for the version and the result is stored back on the bean.
            url = ConnectUrl.mainServer + "/ERP/vivo_update/Inside-1.1.0.apk";
            url = url.replace("1.1.0", updateBean.getVersion());
            updateBean.setUrl(url);
        }
        return url;
    }

    /**
     * 下载
     *
     * @param updateInfo
     */
    private static void downloadInsideApk(final UpdateBean updateInfo) {
        // Stored so that resumeDownload can start the same download again later.
        UpdateUtil.updateInfo = updateInfo;
        String downloadUrl = getDownloadUrl(updateInfo);
        // Same directory and name as the download target below, so the installer receives the file
        // that was just written.
        final File updateFile = new File(Environment.getExternalStorageDirectory() + "/inside/update/", saveFileName);

        PRDownloader.download(downloadUrl, Environment.getExternalStorageDirectory() + "/inside/update/", saveFileName)
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {

                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {

                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {
                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        // Multiplying as long before dividing keeps precision; e.g. 512000 of
                        // 2048000 bytes gives 51200000 / 2048000 = 25.
                        int percent = (int) (progress.currentBytes * 100L / progress.totalBytes);//百分率
                        showDownloadProgress(percent);
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // The progress dialog is closed before the installer activity starts.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        installUpdateApk(updateFile);
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        HintUtils.showDialog(mContext, "下载更新出错，请稍后再试一次", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ((android.app.AlertDialog) view.getTag()).dismiss();
                                LoginUtils.resetLoginStatus();
                                // Acknowledging the error clears isUpdate so a later
                                // showUpdateDialog can prompt again, and posting the reset login
                                // status notifies subscribers.
                                UpdateUtil.isUpdate = false;
                                EventBus.getDefault().post(LoginUtils.loginStatusEntity);
                            }
                        });
                    }
                });

    }

    /**
     * 继续下载更新
     */
    public static void resumeDownload() {
        // Does nothing unless a download was started in this process and has not finished
        // installing.
        if (isUpdate && updateInfo != null) {
            Logger.d("继续下载更新");
            downloadInsideApk(updateInfo);
        }
    }

    /**
     * 安装
     */
    private static void installUpdateApk(File updateFile) {
        // Removes the "setVivo" Hawk entry and clears update state before handing off to the
        // installer, so a later check can prompt again.
        Hawk.delete("setVivo");
        updateInfo = null;
        isUpdate = false;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
            //这个是android的内部分享协议--就是你要分享给的应用
            Uri apkUri =
                    FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".provider", updateFile);//file是刚刚下载下来的APP文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            // Older releases accept a plain file URI.
            intent.setDataAndType(Uri.fromFile(updateFile), "application/vnd.android.package-archive");
        }
        mContext.startActivity(intent);
    }
}
