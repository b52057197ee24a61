package com.garnovik.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.garnovik.model.ImageRow;
import com.garnovik.model.ImageSize;
import com.torvetec.inside.myutils.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 全景相机的 HTTP 接口（Open Spherical Camera API 2）。手机连上相机的热点后，按
 * http://相机地址/osc/... 收发 JSON：/osc/info 设备信息，/osc/commands/execute 执行命令
 * （取设置、改设置、拍照、列文件、删文件、实时影像），/osc/commands/status 查询执行中的命令。
 * 文件的 id 就是相机给的下载地址（fileUrl）。方法都会阻塞，须在后台线程调用。
 */
public class HttpConnector {
    private static final int CONNECT_TIMEOUT = 5000;
    private static final int READ_TIMEOUT = 10000;
    /** 查询执行中命令的间隔（毫秒） */
    private static final long CHECK_STATUS_PERIOD = 500;
    /** 列文件时每页的条数 */
    private static final int LIST_PAGE = 20;
    /** 列表缩略图的最大宽度 */
    private static final int THUMB_SIZE = 640;

    private final String mIpAddress;

    public HttpConnector(String cameraIpAddress) {
        mIpAddress = cameraIpAddress;
    }

    /**
     * 相机的型号、序列号和固件版本；相机不应答时为 null
     */
    public DeviceInfo getDeviceInfo() {
        try {
            HttpURLConnection conn = open("/osc/info", "GET");
            JSONObject info = new JSONObject(readText(conn));
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.setModel(info.optString("model"));
            deviceInfo.setSerialNumber(info.optString("serialNumber"));
            deviceInfo.setDeviceVersion(info.optString("firmwareVersion"));
            return deviceInfo;
        } catch (IOException | JSONException e) {
            Logger.d("getDeviceInfo: " + e);
            return null;
        }
    }

    /**
     * 当前的拍照尺寸（fileFormat）；相机不应答或尺寸不在 ImageSize 里时为 null
     */
    public ImageSize getImageSize() {
        try {
            JSONObject parameters = new JSONObject();
            parameters.put("optionNames", new JSONArray().put("fileFormat"));
            JSONObject reply = execute("camera.getOptions", parameters);
            JSONObject format = reply.getJSONObject("results").getJSONObject("options").getJSONObject("fileFormat");
            int width = format.getInt("width");
            for (ImageSize size : ImageSize.values()) {
                if (width(size) == width) {
                    return size;
                }
            }
        } catch (IOException | JSONException e) {
            Logger.d("getImageSize: " + e);
        }
        return null;
    }

    /**
     * 设置拍照尺寸（JPEG）
     */
    public void setImageSize(ImageSize imageSize) {
        try {
            JSONObject format = new JSONObject();
            format.put("type", "jpeg");
            format.put("width", width(imageSize));
            format.put("height", width(imageSize) / 2);
            JSONObject options = new JSONObject();
            options.put("fileFormat", format);
            JSONObject parameters = new JSONObject();
            parameters.put("options", options);
            execute("camera.setOptions", parameters);
        } catch (IOException | JSONException e) {
            Logger.d("setImageSize: " + e);
        }
    }

    /**
     * 实时影像：MJPEG 流（multipart，每部分一帧 JPEG）。用完由调用方关闭；失败时为 null
     */
    public InputStream getLivePreview() {
        try {
            HttpURLConnection conn = open("/osc/commands/execute", "POST");
            conn.setReadTimeout(0);
            write(conn, command("camera.getLivePreview", null));
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                conn.disconnect();
                return null;
            }
            return conn.getInputStream();
        } catch (IOException | JSONException e) {
            Logger.d("getLivePreview: " + e);
            return null;
        }
    }

    /**
     * 相机里的图片，新的在前，最多 maxCount 个，每个带缩略图；相机不应答时为 null
     */
    public List<ImageRow> getList(int maxCount) {
        List<ImageRow> rows = new ArrayList<>();
        try {
            int total = Integer.MAX_VALUE;
            while (rows.size() < Math.min(total, maxCount)) {
                JSONObject parameters = new JSONObject();
                parameters.put("fileType", "image");
                parameters.put("startPosition", rows.size());
                parameters.put("entryCount", Math.min(LIST_PAGE, maxCount - rows.size()));
                parameters.put("maxThumbSize", THUMB_SIZE);
                JSONObject results = execute("camera.listFiles", parameters).getJSONObject("results");
                total = results.getInt("totalEntries");
                JSONArray entries = results.getJSONArray("entries");
                if (entries.length() == 0) {
                    break;
                }
                for (int i = 0; i < entries.length(); i++) {
                    rows.add(row(entries.getJSONObject(i)));
                }
            }
            return rows;
        } catch (IOException | JSONException e) {
            Logger.d("getList: " + e);
            return null;
        }
    }

    private static ImageRow row(JSONObject entry) {
        ImageRow row = new ImageRow();
        row.setFileId(entry.optString("fileUrl"));
        row.setFileName(entry.optString("name"));
        row.setFileSize(entry.optLong("size"));
        row.setCaptureDate(entry.optString("dateTimeZone"));
        row.setPhoto(entry.optString("name").toUpperCase().endsWith(".JPG"));
        String thumbnail = entry.optString("thumbnail");
        if (thumbnail.length() > 0) {
            byte[] bytes = Base64.decode(thumbnail, Base64.DEFAULT);
            row.setThumbnail(bytes);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            row.setBitmap(bitmap);
        }
        return row;
    }

    /**
     * 拍一张：命令执行中每次查询报 onCheckStatus(false)，完成时依次报新文件的 id、
     * onCheckStatus(true) 和 onCompleted()；失败报 onError。
     */
    public void takePicture(HttpEventListener listener) {
        try {
            JSONObject reply = waitDone(execute("camera.takePicture", null), listener);
            listener.onObjectChanged(reply.getJSONObject("results").getString("fileUrl"));
            listener.onCheckStatus(true);
            listener.onCompleted();
        } catch (IOException | JSONException e) {
            listener.onError(e.getMessage());
        }
    }

    /**
     * 删除一个文件，完成时依次报该文件的 id、onCheckStatus(true) 和 onCompleted()；失败报 onError。
     */
    public void deleteFile(String fileId, HttpEventListener listener) {
        try {
            JSONObject parameters = new JSONObject();
            parameters.put("fileUrls", new JSONArray().put(fileId));
            waitDone(execute("camera.delete", parameters), listener);
            listener.onObjectChanged(fileId);
            listener.onCheckStatus(true);
            listener.onCompleted();
        } catch (IOException | JSONException e) {
            listener.onError(e.getMessage());
        }
    }

    /**
     * 下载一个文件，先报总字节数，再报每次收到的字节数；失败时为 null
     */
    public ImageData getImage(String fileId, HttpDownloadListener listener) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(fileId).openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            listener.onTotalSize(conn.getContentLength());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buffer = new byte[16 * 1024];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    listener.onDataReceived(n);
                }
            }
            return new ImageData(out.toByteArray());
        } catch (IOException e) {
            Logger.d("getImage: " + e);
            return null;
        }
    }

    /**
     * 命令还在执行（inProgress）时按间隔查询，直到完成；出错时抛出相机给的原因
     */
    private JSONObject waitDone(JSONObject reply, HttpEventListener listener) throws IOException, JSONException {
        while ("inProgress".equals(reply.optString("state"))) {
            listener.onCheckStatus(false);
            try {
                Thread.sleep(CHECK_STATUS_PERIOD);
            } catch (InterruptedException e) {
                throw new IOException("interrupted");
            }
            JSONObject body = new JSONObject();
            body.put("id", reply.getString("id"));
            HttpURLConnection conn = open("/osc/commands/status", "POST");
            write(conn, body);
            reply = new JSONObject(readText(conn));
        }
        if (!"done".equals(reply.optString("state"))) {
            throw new IOException(error(reply));
        }
        return reply;
    }

    /**
     * 执行一条命令，得到相机的应答（state 为 done、inProgress 或 error）
     */
    private JSONObject execute(String name, JSONObject parameters) throws IOException, JSONException {
        HttpURLConnection conn = open("/osc/commands/execute", "POST");
        write(conn, command(name, parameters));
        JSONObject reply = new JSONObject(readText(conn));
        if ("error".equals(reply.optString("state"))) {
            throw new IOException(error(reply));
        }
        return reply;
    }

    private static JSONObject command(String name, JSONObject parameters) throws JSONException {
        JSONObject body = new JSONObject();
        body.put("name", name);
        if (parameters != null) {
            body.put("parameters", parameters);
        }
        return body;
    }

    private static String error(JSONObject reply) {
        JSONObject error = reply.optJSONObject("error");
        return error == null ? reply.toString() : error.optString("code") + ": " + error.optString("message");
    }

    private HttpURLConnection open(String path, String method) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + mIpAddress + path).openConnection();
        conn.setConnectTimeout(CONNECT_TIMEOUT);
        conn.setReadTimeout(READ_TIMEOUT);
        conn.setRequestMethod(method);
        conn.setRequestProperty("Accept", "application/json");
        return conn;
    }

    private static void write(HttpURLConnection conn, JSONObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
        conn.setFixedLengthStreamingMode(bytes.length);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(bytes);
        }
    }

    /**
     * 应答的文本；出错的应答（4xx、5xx）也带 JSON，从错误流读
     */
    private static String readText(HttpURLConnection conn) throws IOException {
        int code = conn.getResponseCode();
        InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
        if (in == null) {
            throw new IOException("HTTP " + code);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int width(ImageSize size) {
        return size == ImageSize.IMAGE_SIZE_5376x2688 ? 5376 : 2048;
    }
}
