/*
 * Downloads a URL into a local file asynchronously with OkHttp and reports progress, completion or
 * failure to a single listener held by one process-wide instance. Callers get the instance, set
 * the listener and then call downLoadFile. The client is built on the first download, with
 * 4-second timeouts, and reused until release clears both it and the instance. Callbacks run on
 * OkHttp's callback thread, not the caller's, and the listener is read when each callback fires,
 * so replacing it during a download redirects the callbacks that remain.
 */
package com.torvetec.inside.utils;

import android.content.Context;

import com.torvetec.inside.myutils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp3下载文件
 */
public class OkHttp3DownloadFileUtil {
    /**
     * Keeps the context from the first getInstance call; contexts passed in later calls are
     * ignored while this instance exists.
     */
    private static OkHttp3DownloadFileUtil instance;
    private String TAG = OkHttp3DownloadFileUtil.class.getSimpleName();
    private OnLoadFileListener onLoadFileListener;
    private OkHttpClient client;


    public interface OnLoadFileListener {
        void onComplete(File file);

        void onProgress(int percent);

        void onFailure(File file, IOException e);
    }


    private Context mContext;

    private OkHttp3DownloadFileUtil(Context context) {
        this.mContext = context;

    }

    public static OkHttp3DownloadFileUtil getInstance(Context context) {
        if (instance == null) {
            instance = new OkHttp3DownloadFileUtil(context);
        }
        return instance;
    }

    /**
     * 手动调用带关闭资源
     */
    public void release() {
        // After this, the next getInstance creates a fresh object with no listener, and the next
        // download builds a new client.
        client = null;
        instance = null;
    }

    /**
     * 初始化httpClient
     */
    private void initHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            return chain.proceed(chain.request());
                        }
                    })
                    .connectTimeout(4000, TimeUnit.MILLISECONDS)
                    .readTimeout(4000, TimeUnit.MILLISECONDS)
                    .writeTimeout(4000, TimeUnit.MILLISECONDS)
                    .build();
        }
    }

    /**
     * 下载文件
     *
     * @param url
     * @param filePath
     */
    public <T> void downLoadFile(String url, String filePath, String fileName) throws IOException {
        initHttpClient();

        // The directory and file names are joined with no separator, so filePath needs a trailing
        // one, e.g. "dir/" + "a.apk". The empty target file is created before the request is sent,
        // so failure callbacks receive a file that already exists.
        File fileDir = new File(filePath);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        final File file = new File(filePath + fileName);
        if (!file.exists()) {
            file.createNewFile();
        }
        Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getOnLoadFileListener() != null) {
                    getOnLoadFileListener().onFailure(file, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    // A non-2xx response closes the body and throws into the catch below, which
                    // reports it through onFailure.
                    if (!response.isSuccessful()) {
                        response.body().close();
                        throw new IOException("Unexpected response code " + response.code());
                    }
                    long total = response.body().contentLength();
                    Logger.d("total------>" + total);
                    long current = 0;
                    is = response.body().byteStream();
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        current += len;
                        fos.write(buf, 0, len);
                        Logger.d("current------>" + current);
                        // Example: total 10000 and current 2048 give 20. Progress is reported only
                        // when the content length is positive, once per read of up to 2048 bytes,
                        // so the same percent can repeat.
                        int percent = (int) (new Double(current) / new Double(total) * 100);
                        if (total > 0 && getOnLoadFileListener() != null) {
                            getOnLoadFileListener().onProgress(percent);
                        }
                    }
                    fos.flush();
                    // onComplete fires after the flush but before the finally block closes the
                    // streams.
                    if (getOnLoadFileListener() != null) {
                        getOnLoadFileListener().onComplete(file);
                    }

                } catch (IOException e) {
                    Logger.d(TAG, e.toString());
                    if (getOnLoadFileListener() != null) {
                        getOnLoadFileListener().onFailure(file, e);
                    }
                } finally {
                    // Errors while closing the streams are only logged and never reach the
                    // listener.
                    try {
                        if (is != null)
                            is.close();
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        Logger.d(TAG, e.toString());
                    }
                }

            }

        });

    }

    public OnLoadFileListener getOnLoadFileListener() {
        return onLoadFileListener;
    }

    public void setOnLoadFileListener(OnLoadFileListener onLoadFileListener) {
        this.onLoadFileListener = onLoadFileListener;
    }

}
