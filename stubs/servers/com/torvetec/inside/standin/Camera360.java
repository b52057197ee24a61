package com.torvetec.inside.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.UUID;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.MemoryCacheImageOutputStream;

/**
 * Stand-in for the 360° camera the app reaches over the camera's Wi-Fi: the Open Spherical Camera
 * API 2 under /osc/ (info, state, commands/execute, commands/status) and its files under
 * /osc/files/. Commands: camera.getOptions / setOptions (fileFormat among fileFormatSupport),
 * camera.takePicture (in progress, done at the next status check with a new file), camera.listFiles
 * (newest first, with base64 thumbnails), camera.delete, camera.getLivePreview (an MJPEG stream
 * until the client hangs up or a picture is taken). The pictures are equirectangular JPEGs it
 * draws itself (sky, ground, a 30° grid, a hue of their own), with the camera's heading in their
 * XMP (GPano); the files seeded in camera_files are drawn when first needed.
 * Store: object camera (device, options, next file number), collections camera_files (name,
 * dateTimeZone, width, height, size, file, thumb) and camera_commands.
 */
class Camera360 {
    private static final String BOUNDARY = "---osclivepreview---";
    /** 实时影像最长的播放时间（毫秒） */
    private static final long LIVE_LIMIT = 10 * 60 * 1000;
    private static final int THUMB_WIDTH = 640;
    private final Store store;

    Camera360(Store store) {
        this.store = store;
    }

    void register(HttpServer http) {
        http.createContext("/osc/", this::handle);
    }

    private JSONObject camera() {
        return store.object("camera");
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host") == null ? ToolServices.CAMERA_HOST : ex.getRequestHeaders().getFirst("Host");
        if (path.startsWith("/osc/files/") && "GET".equals(ex.getRequestMethod())) {
            JSONObject file = store.find("camera_files", "name", path.substring("/osc/files/".length()));
            if (file == null) {
                StandIns.reply(ex, 404, "text/plain", new byte[0]);
            } else {
                StandIns.reply(ex, 200, "image/jpeg", bytes(file));
            }
            return;
        }
        JSONObject body = "POST".equals(ex.getRequestMethod()) ? JSON.parseObject(new String(StandIns.read(ex.getRequestBody()), StandardCharsets.UTF_8)) : null;
        if (body == null) {
            body = new JSONObject();
        }
        JSONObject answer;
        switch (path) {
            case "/osc/info":
                answer = info();
                break;
            case "/osc/state":
                answer = state(host);
                break;
            case "/osc/commands/status":
                answer = status(body.getString("id"), host);
                break;
            case "/osc/commands/execute":
                if ("camera.getLivePreview".equals(body.getString("name"))) {
                    livePreview(ex);
                    return;
                }
                answer = execute(body.getString("name"), body.getJSONObject("parameters") == null ? new JSONObject() : body.getJSONObject("parameters"), host);
                break;
            default:
                StandIns.reply(ex, 404, "text/plain", new byte[0]);
                return;
        }
        boolean error = "error".equals(answer.getString("state"));
        StandIns.reply(ex, error ? 400 : 200, "application/json;charset=utf-8", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    /***************************************** 设备 *******************************************/

    private JSONObject info() {
        JSONObject c = camera();
        JSONObject info = new JSONObject(true);
        for (String f : new String[]{"manufacturer", "model", "serialNumber", "firmwareVersion"}) {
            info.put(f, c.getString(f));
        }
        info.put("supportUrl", "");
        info.put("gps", false);
        info.put("gyro", true);
        info.put("api", JSONArray.parseArray("[\"/osc/info\",\"/osc/state\",\"/osc/commands/execute\",\"/osc/commands/status\"]"));
        JSONObject endpoints = new JSONObject(true);
        endpoints.put("httpPort", 80);
        endpoints.put("httpUpdatesPort", 80);
        info.put("endpoints", endpoints);
        info.put("apiLevel", JSONArray.parseArray("[2]"));
        return info;
    }

    private JSONObject state(String host) {
        JSONArray files = store.rows("camera_files");
        JSONObject latest = files.isEmpty() ? null : files.getJSONObject(files.size() - 1);
        JSONObject state = new JSONObject(true);
        state.put("batteryLevel", camera().get("batteryLevel"));
        state.put("storageUri", "http://" + host + "/osc/files/");
        state.put("_latestFileUrl", latest == null ? "" : url(host, latest));
        JSONObject out = new JSONObject(true);
        out.put("fingerprint", "FIG_" + files.size() + "_" + (latest == null ? "" : latest.getString("name")));
        out.put("state", state);
        return out;
    }

    /***************************************** 命令 *******************************************/

    private JSONObject execute(String name, JSONObject parameters, String host) {
        try {
            switch (String.valueOf(name)) {
                case "camera.getOptions":
                    return done(name, "options", options(parameters.getJSONArray("optionNames")));
                case "camera.setOptions":
                    setOptions(parameters.getJSONObject("options"));
                    return done(name, null, null);
                case "camera.takePicture":
                    return takePicture();
                case "camera.listFiles":
                    return listFiles(parameters, host);
                case "camera.delete":
                    return delete(parameters.getJSONArray("fileUrls"));
                default:
                    return error(name, "unknownCommand", "不支持的命令");
            }
        } catch (Refusal r) {
            return error(name, "invalidParameterValue", r.getMessage());
        }
    }

    private JSONObject options(JSONArray names) {
        JSONObject options = new JSONObject(true);
        for (Object n : names == null ? new JSONArray() : names) {
            Object value = camera().get(String.valueOf(n));
            if (value == null) {
                throw new Refusal("没有这项设置：" + n);
            }
            options.put(String.valueOf(n), value);
        }
        return options;
    }

    /** 只改 fileFormat，须是 fileFormatSupport 里的一种 */
    private void setOptions(JSONObject options) {
        if (options == null || options.isEmpty()) {
            throw new Refusal("没有要改的设置");
        }
        for (String key : options.keySet()) {
            if (!"fileFormat".equals(key)) {
                throw new Refusal("不能修改的设置：" + key);
            }
            JSONObject format = options.getJSONObject(key);
            boolean supported = false;
            for (Object o : camera().getJSONArray("fileFormatSupport")) {
                JSONObject s = (JSONObject) o;
                supported |= s.getString("type").equals(format.getString("type")) && s.getIntValue("width") == format.getIntValue("width")
                        && s.getIntValue("height") == format.getIntValue("height");
            }
            if (!supported) {
                throw new Refusal("不支持的尺寸：" + format.toJSONString());
            }
            camera().put("fileFormat", format);
        }
    }

    /** 开始拍照：命令执行中，下一次查询时拍完 */
    private JSONObject takePicture() {
        JSONObject command = new JSONObject(true);
        command.put("id", UUID.randomUUID().toString().substring(0, 8));
        command.put("name", "camera.takePicture");
        command.put("state", "inProgress");
        store.add("camera_commands", command);
        camera().put("shots", camera().getIntValue("shots") + 1);
        JSONObject out = new JSONObject(true);
        out.put("name", "camera.takePicture");
        out.put("state", "inProgress");
        out.put("id", command.getString("id"));
        JSONObject progress = new JSONObject();
        progress.put("completion", 0);
        out.put("progress", progress);
        return out;
    }

    /** 查询命令：拍照命令此时完成，按当前的 fileFormat 画出新的全景图 */
    private JSONObject status(String id, String host) {
        JSONObject command = store.find("camera_commands", "id", id);
        if (command == null) {
            return error(null, "invalidParameterValue", "没有这条命令");
        }
        if ("inProgress".equals(command.getString("state"))) {
            JSONObject file = newPicture();
            command.put("state", "done");
            command.put("file", file.getString("name"));
        }
        JSONObject file = store.find("camera_files", "name", command.getString("file"));
        if (file == null) {
            return error(command.getString("name"), "invalidParameterValue", "文件已删除");
        }
        return done(command.getString("name"), "fileUrl", url(host, file));
    }

    private JSONObject newPicture() {
        JSONObject c = camera();
        int number = c.getIntValue("nextNumber");
        c.put("nextNumber", number + 1);
        JSONObject format = c.getJSONObject("fileFormat");
        JSONObject file = new JSONObject(true);
        file.put("name", String.format("R%07d.JPG", number));
        file.put("dateTimeZone", new SimpleDateFormat("yyyy:MM:dd HH:mm:ssXXX").format(new Date()));
        file.put("width", format.getIntValue("width"));
        file.put("height", format.getIntValue("height"));
        bytes(file);
        store.add("camera_files", file);
        return file;
    }

    /** {fileType, startPosition, entryCount, maxThumbSize} → 新的在前的一页文件 */
    private JSONObject listFiles(JSONObject p, String host) {
        if (p.getInteger("entryCount") == null) {
            throw new Refusal("缺少 entryCount");
        }
        String type = p.getString("fileType") == null ? "all" : p.getString("fileType");
        if (!"all".equals(type) && !"image".equals(type) && !"video".equals(type)) {
            throw new Refusal("fileType 不对：" + type);
        }
        JSONArray files = store.rows("camera_files");
        JSONArray all = new JSONArray();
        if (!"video".equals(type)) {
            for (int i = files.size() - 1; i >= 0; i--) {
                all.add(files.getJSONObject(i));
            }
        }
        int start = p.getIntValue("startPosition");
        JSONArray entries = new JSONArray();
        for (int i = start; i < Math.min(all.size(), start + p.getIntValue("entryCount")); i++) {
            JSONObject f = all.getJSONObject(i);
            bytes(f);
            JSONObject entry = new JSONObject(true);
            entry.put("name", f.getString("name"));
            entry.put("fileUrl", url(host, f));
            entry.put("size", f.getLongValue("size"));
            entry.put("dateTimeZone", f.getString("dateTimeZone"));
            entry.put("width", f.getIntValue("width"));
            entry.put("height", f.getIntValue("height"));
            entry.put("isProcessed", true);
            entry.put("previewUrl", "");
            if (p.getInteger("maxThumbSize") != null) {
                entry.put("thumbnail", Base64.getEncoder().encodeToString(file(f.getString("thumb"))));
            }
            entries.add(entry);
        }
        JSONObject results = new JSONObject(true);
        results.put("entries", entries);
        results.put("totalEntries", all.size());
        return done("camera.listFiles", null, results);
    }

    private JSONObject delete(JSONArray urls) {
        if (urls == null || urls.isEmpty()) {
            throw new Refusal("缺少 fileUrls");
        }
        for (Object u : urls) {
            String url = String.valueOf(u);
            JSONObject file = store.find("camera_files", "name", url.substring(url.lastIndexOf('/') + 1));
            if (file == null || !url.contains("/osc/files/")) {
                throw new Refusal("文件不存在：" + url);
            }
            store.rows("camera_files").remove(file);
        }
        return done("camera.delete", null, null);
    }

    private static JSONObject done(String name, String key, Object value) {
        JSONObject out = new JSONObject(true);
        out.put("name", name);
        out.put("state", "done");
        if (value instanceof JSONObject && key == null) {
            out.put("results", value);
        } else if (key != null) {
            JSONObject results = new JSONObject(true);
            results.put(key, value);
            out.put("results", results);
        }
        return out;
    }

    private static JSONObject error(String name, String code, String message) {
        JSONObject error = new JSONObject(true);
        error.put("code", code);
        error.put("message", message);
        JSONObject out = new JSONObject(true);
        out.put("name", name);
        out.put("state", "error");
        out.put("error", error);
        return out;
    }

    private static String url(String host, JSONObject file) {
        return "http://" + host + "/osc/files/" + file.getString("name");
    }

    /***************************************** 实时影像 ****************************************/

    /** multipart/x-mixed-replace 的 MJPEG 流，每秒 5 帧，在另一线程里写，直到对方断开或相机拍照 */
    private void livePreview(final HttpExchange ex) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "multipart/x-mixed-replace; boundary=\"" + BOUNDARY + "\"");
        ex.sendResponseHeaders(200, 0);
        final int shots = camera().getIntValue("shots");
        Thread t = new Thread("camera-live") {
            @Override
            public void run() {
                long end = System.currentTimeMillis() + LIVE_LIMIT;
                try (OutputStream out = ex.getResponseBody()) {
                    for (int frame = 0; System.currentTimeMillis() < end && camera().getIntValue("shots") == shots; frame++) {
                        byte[] jpeg = jpeg(draw(THUMB_WIDTH, THUMB_WIDTH / 2, camera().getString("serialNumber"), frame * 3), 0.6f);
                        out.write(("--" + BOUNDARY + "\r\nContent-Type: image/jpeg\r\nContent-Length: " + jpeg.length + "\r\n\r\n")
                                .getBytes(StandardCharsets.ISO_8859_1));
                        out.write(jpeg);
                        out.write("\r\n".getBytes(StandardCharsets.ISO_8859_1));
                        out.flush();
                        Thread.sleep(200);
                    }
                } catch (IOException | InterruptedException e) {
                    // 对方断开
                }
            }
        };
        t.setDaemon(true);
        t.start();
    }

    /***************************************** 图片 *******************************************/

    /** 文件的 JPEG，还没有画出的（种子里的）此时画出并连同缩略图存进 store */
    private byte[] bytes(JSONObject file) {
        synchronized (store) {
            if (file.getString("file") == null) {
                BufferedImage image = draw(file.getIntValue("width"), file.getIntValue("height"), file.getString("name"), 0);
                byte[] jpeg = withXmp(jpeg(image, 0.85f), image.getWidth(), image.getHeight(), camera().getDoubleValue("heading"));
                BufferedImage thumb = new BufferedImage(THUMB_WIDTH, THUMB_WIDTH / 2, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = thumb.createGraphics();
                g.drawImage(image, 0, 0, thumb.getWidth(), thumb.getHeight(), null);
                g.dispose();
                file.put("size", jpeg.length);
                file.put("file", store.putFile(file.getString("name"), jpeg));
                file.put("thumb", store.putFile("thumb_" + file.getString("name"), jpeg(thumb, 0.7f)));
            }
        }
        return file(file.getString("file"));
    }

    private byte[] file(String name) {
        try {
            return store.file(name);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 等距柱状的全景：天空和地面两段渐变，每 30° 一条经线，色调由名字而定；shift 为水平平移（度） */
    private static BufferedImage draw(int width, int height, String name, int shift) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        float hue = (Math.abs(String.valueOf(name).hashCode()) % 360) / 360f;
        g.setPaint(new GradientPaint(0, 0, Color.getHSBColor(hue, 0.6f, 0.7f), 0, height / 2f, Color.getHSBColor(hue, 0.2f, 1f)));
        g.fillRect(0, 0, width, height / 2);
        g.setPaint(new GradientPaint(0, height / 2f, new Color(120, 160, 90), 0, height, new Color(80, 60, 40)));
        g.fillRect(0, height / 2, width, height - height / 2);
        g.setColor(new Color(255, 255, 255, 120));
        for (int i = 0; i < 12; i++) {
            int x = (int) (((i * 30 + shift) % 360) / 360.0 * width);
            g.fillRect(x, 0, Math.max(1, width / 512), height);
        }
        g.dispose();
        return image;
    }

    private static byte[] jpeg(BufferedImage image, float quality) {
        try {
            ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
            ImageWriteParam param = writer.getDefaultWriteParam();
            param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
            param.setCompressionQuality(quality);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (MemoryCacheImageOutputStream stream = new MemoryCacheImageOutputStream(out)) {
                writer.setOutput(stream);
                writer.write(null, new IIOImage(image, null, null), param);
            }
            writer.dispose();
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 在 JFIF 段之后插入 XMP（APP1）：全景的投影、尺寸和拍摄时的朝向 */
    private static byte[] withXmp(byte[] jpeg, int width, int height, double heading) {
        String xmp = "http://ns.adobe.com/xap/1.0/\0"
                + "<x:xmpmeta xmlns:x=\"adobe:ns:meta/\"><rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\">"
                + "<rdf:Description rdf:about=\"\" xmlns:GPano=\"http://ns.google.com/photos/1.0/panorama/\""
                + " GPano:ProjectionType=\"equirectangular\" GPano:UsePanoramaViewer=\"True\""
                + " GPano:FullPanoWidthPixels=\"" + width + "\" GPano:FullPanoHeightPixels=\"" + height + "\""
                + " GPano:PoseHeadingDegrees=\"" + heading + "\" GPano:PosePitchDegrees=\"0.0\" GPano:PoseRollDegrees=\"0.0\"/>"
                + "</rdf:RDF></x:xmpmeta>";
        byte[] payload = xmp.getBytes(StandardCharsets.UTF_8);
        int at = 2;
        if ((jpeg[2] & 0xFF) == 0xFF && (jpeg[3] & 0xFF) == 0xE0) {
            at = 4 + (((jpeg[4] & 0xFF) << 8) | (jpeg[5] & 0xFF));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(jpeg, 0, at);
        out.write(0xFF);
        out.write(0xE1);
        out.write((payload.length + 2) >> 8);
        out.write((payload.length + 2) & 0xFF);
        out.write(payload, 0, payload.length);
        out.write(jpeg, at, jpeg.length - at);
        return out.toByteArray();
    }
}
