/*
 * Static helpers for local files and downloads. They create, delete and copy files or folder
 * trees, copy a file and then rescan the media library, download chat attachments and videos to
 * external storage with progress shown in the UI or a notification, and compute a file's MD5 as
 * lowercase hex. Download results come back through listener callbacks; chat downloads route their
 * UI work through runOnUiThread. downLoadVideo shares static state across calls: the in-flight URL
 * list, the last shown percent and a rising notification id. updateMedia is the common final step
 * that tells the media scanner about a new file.
 */
package com.torvetec.inside.myutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.blankj.utilcode.util.FileUtils;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.hss01248.notifyutil.NotifyUtil;
import com.torvetec.inside.R;
import com.torvetec.inside.utils.OkHttp3DownloadFileUtil;
import com.torvetec.inside.utils.PhoneUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class FileUtil {
    private static String TAG = FileUtil.class.getSimpleName();

    //创建文件
    public static void mkFile(String filePath,boolean isFolder) throws IOException {
        File targetFile = new File(filePath);
        targetFile.getParentFile().mkdirs();
        targetFile.createNewFile();
    }
    /**
     * 创建目录
     *
     * @param descDirName 目录名,包含路径
     * @return 如果创建成功，则返回true，否则返回false
     */
    public static boolean mkDir(String descDirName) {
        File descDir = new File(descDirName);
        return descDir.mkdirs();
    }

    /**
     * 删除文件
     *
     * @param filePathAndName
     */
    public static boolean delFile(String filePathAndName) {
        boolean flag = false;
        File myDelFile = new File(filePathAndName);
        flag = myDelFile.delete();
        return flag;

    }

    /**
     * 删除文件夹以及目录下的文件
     *
     * @param file
     * @param deleteFile 为true时只清空目录内容，保留该目录本身
     */
    public static void deleteFile(File file, boolean deleteFile) {
        if (file != null) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                // listFiles returns null for an unreadable folder or an I/O error, and such a
                // folder is skipped rather than walked.
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        deleteFile(files[i], false);
                    }
                }
                if (!deleteFile) {
                    file.delete();
                }
            } else {
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * 复制文件或文件夹
     *
     * @param oldPath 原文件路径 如：c:/fqf.txt
     * @param newPath 复制后路径 如：f:/fqf.txt
     * @param isFile 为true时按文件夹递归复制
     */
    public static void copy(String oldPath, String newPath, boolean isFile) throws IOException {
        if (isFile) {
            File file = new File(newPath);
            file.mkdirs();
            //如果文件夹不存在 则建立新文件夹
            File temp;
            File oldDir = new File(oldPath);
            // oldPath must name an existing folder here, because the returned array is used
            // without a null check.
            String[] file1 = oldDir.list();

            for (int i = 0; i < file1.length; i++) {
                // Joins the child name with or without an extra separator, so "/a/" and "/a" both
                // give "/a/x" for child x.
                if (oldPath.endsWith(File.separator)) {
                    temp = new File(oldPath + file1[i]);
                } else {
                    temp = new File(oldPath + File.separator + file1[i]);
                }
                if (temp.isFile()) {
                    FileInputStream input = new FileInputStream(temp);
                    try {
                        // The nested try/finally blocks close both streams even when a read or
                        // write throws.
                        FileOutputStream output = new FileOutputStream(newPath + File.separator
                                + (temp.getName()).toString());
                        try {
                            byte[] b = new byte[1024];
                            int len;
                            while ((len = input.read(b)) != -1) {
                                output.write(b, 0, len);
                            }
                            output.flush();
                        } finally {
                            output.close();
                        }
                    } finally {
                        input.close();
                    }
                }
                // Sub-folders recurse in folder mode, so the tree is copied at any depth.
                if (temp.isDirectory()) {
                    copy(oldPath + File.separator + file1[i],
                            newPath + File.separator + file1[i], true);
                }
            }
        } else {
            int byteRead;
            File oldfile = new File(oldPath);
            // A missing source file is skipped silently, with no exception.
            if (oldfile.exists()) {
                // 文件存在时
                InputStream inStream = new FileInputStream(oldPath);
                try {
                    // 读入原文件
                    File newFile = new File(newPath);
                    // newPath must have a parent part for getParentFile; createNewFile is harmless
                    // when the target already exists.
                    newFile.getParentFile().mkdirs();
                    newFile.createNewFile();
                    FileOutputStream fs = new FileOutputStream(newFile);
                    try {
                        byte[] buffer = new byte[1024];
                        while ((byteRead = inStream.read(buffer)) != -1) {
                            fs.write(buffer, 0, byteRead);
                        }
                    } finally {
                        fs.close();
                    }
                } finally {
                    inStream.close();
                }
            }
        }
    }

    /**
     * 下载聊天文件窗口图片等
     * @param mContext
     * @param url
     */
    public static void downloadChatFile(Activity mContext,String url){
        String[] split1 = url.split("/");
        String fileName = split1[split1.length - 1];
        // Takes exactly the last four characters, so only three-letter extensions such as .png or
        // .jpg can match the image check below.
        String fileType = fileName.substring(fileName.length()-4);
        String path = Environment.getExternalStorageDirectory()+"/inside/file/";

        try {
            OkHttp3DownloadFileUtil.getInstance(mContext)
                    .downLoadFile(url, path, fileName);
            OkHttp3DownloadFileUtil.getInstance(mContext).setOnLoadFileListener(new OkHttp3DownloadFileUtil.OnLoadFileListener() {
                @Override
                public void onComplete(final File file) {
                    // Each callback posts its work through runOnUiThread because Android views and
                    // dialogs may only be touched on the main thread.
                    if (mContext != null) {
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PhoneUtils.closeBottomProgessBar();
                                HintUtils.showDialog(mContext, "下载完成", file.getName() + " 下载保存路径", file.getPath(), null);
                                if (fileType.equals(".png")||fileType.equals(".jpg")){
                                    Intent intent = new  Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    intent.setData(Uri.fromFile(file));
                                    mContext.sendBroadcast(intent);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onFailure(final File file, final IOException e) {
                    if (mContext != null) {
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PhoneUtils.closeBottomProgessBar();
                                HintUtils.showToast(mContext, "下载文件失败 " + e.getMessage());
                            }
                        });
                    }
                }

                @Override
                public void onProgress(final int progress) {
                    if (mContext != null) {
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PhoneUtils.showBottomProgessBar(mContext, new Long(progress), 0L);
                            }
                        });
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            HintUtils.showToast(mContext, "下载文件失败 " + e.getMessage());
        }
    }


    /**
     * 复制文件,并刷新媒体库
     * @param sourcePath 源文件路径
     * @param targetPath 目标文件路径
     */
    public static void copyFile(Context context, String sourcePath, String targetPath) {
        if (FileUtils.createOrExistsDir(new File(targetPath).getParentFile())) {
            FileUtils.copy(new File(sourcePath), new File(targetPath));
        }
        FileUtil.updateMedia(context, new File(targetPath));
    }

    public static void updateMedia(Context context, String path) {
        FileUtil.updateMedia(context, new File(path));
    }

    /**
     * Sends ACTION_MEDIA_SCANNER_SCAN_FILE with a file Uri so the system media library indexes the
     * file; the String overload wraps the path in a File and delegates here.
     */
    public static void updateMedia(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        intent.setData(contentUri);
        context.sendBroadcast(intent);
    }

    /**
     * Last odd percent shown in a video notification; it is shared by all downloads and reset at
     * each start.
     */
    private static int tmpProgress;
    /**
     * URLs currently being downloaded by downLoadVideo. An entry is added before the download
     * starts and removed on completion or error, which blocks duplicate starts of the same URL.
     */
    private static List<String> videoUrlList = new ArrayList<String>();
    /**
     * Each video download takes the current value and increments it, so simultaneous downloads get
     * separate progress notifications.
     */
    private static int downloadNotifyId = 666;//默认id
    /**
     * Saves url into DCIM/Camera on external storage under its last path segment, e.g.
     * a/b/clip.mp4 becomes DCIM/Camera/clip.mp4. It stops with a dialog if that file already
     * exists and with a toast if the same url is already in progress; otherwise it records the url
     * and starts PRDownloader with notification progress.
     */
    public static void downLoadVideo(final String url, final Context context){
            final int notifyId = downloadNotifyId++;
        tmpProgress=0;
        final String fileName = url.substring(url.lastIndexOf("/")+1); //完整文件名

        String dirPath = Environment.getExternalStorageDirectory() + "/DCIM/Camera/"+fileName;
        // Path shown to the user with the /storage/emulated/0 prefix removed, e.g.
        // /DCIM/Camera/clip.mp4.
        final String tipMsg = dirPath.replace("/storage/emulated/0","");

        final File file = new File(dirPath);
        if (FileUtils.isFile(file)){
            HintUtils.showDialog(context, "温馨提示", "该视频本地已存在，视频路径："+tipMsg,"",null);
            return;
        }else{
            if (videoUrlList.contains(url)){
                HintUtils.showToast(context,"该视频正在下载中.");
                return;
            }
            videoUrlList.add(url);
        }
        Logger.writeErrLog("开始下载视频");
        HintUtils.showToast(context,"开始下载,可在通知栏查看进度.");
        PRDownloader.download(url, Environment.getExternalStorageDirectory()+"/DCIM/Camera/",
                fileName)
                .build()
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        // The multiply and divide happen in long arithmetic before widening to
                        // double, so the percent is already whole: 512 of 2048 bytes gives 25.0.
                        double progre = progress.currentBytes*100 / progress.totalBytes;
                        int progreInt = new Double(progre).intValue();
                        if (progreInt < 100) {
                            // Redraws only on odd percents that differ from the last one shown,
                            // roughly halving updates; e.g. 25 shows, 26 is skipped, 27 shows.
                            if (progreInt%2==1&&progreInt != tmpProgress){
                                Logger.d("下载视频进度",progre+"%");
                                tmpProgress = progreInt;
                                NotifyUtil.buildProgress(notifyId, R.drawable.ic_launcher, "正在下载视频", progreInt, 100, "下载进度:%d%%").show();
                            }
                        }else{
                            Logger.d("下载视频进度",progre+"%");
                            NotifyUtil.cancel(notifyId);
                            NotifyUtil.buildSimple(notifyId, R.drawable.ic_launcher, "视频下载完毕", "保存路径:"+tipMsg, null);
                        }
                    }

                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        videoUrlList.remove(url);
                        //刷新媒体库
                        updateMedia(context,file);
                        NotifyUtils.showMessageNotification("视频下载完毕",("保存路径:"+dirPath).replace("/storage/emulated/0",""), null , 10008);
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        videoUrlList.remove(url);
                    }

                });
    }

    /**
     * 获取文件的md5
     *
     * @param file
     * @return
     */
    public static String getFileMD5(File file) {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The finally close covers the exception path; after a normal read the stream is
            // already closed, and closing a FileInputStream again has no effect.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bytesToHexString(digest.digest());
    }

    /**
     * Masks each byte with 0xFF to get 0 to 255 and pads it to two hex digits, e.g. byte -1 gives
     * ff and 10 gives 0a; null or empty input returns null.
     */
    private static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

}
