package com.torvetec.inside.standin;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plain HTTP paths of the main server and the file server that are neither SOAP nor group-server
 * calls: GET with a query string, POST with a url-encoded form or a multipart body (as OkHttp's
 * FormBody / MultipartBody send them) or with a JSON object body (its fields as text). Each path is its own context, so it wins over the /ERP/ and
 * /upload/ prefixes; the handler's answer goes back as JSON text (a String as it is).
 */
public class PlainHttp {
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");
    private final Map<String, Handler> paths = new LinkedHashMap<>();

    /** A request: its fields (query, form or multipart text parts) and its files (multipart parts with a file name). */
    public static class Request {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();

        public String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }
    }

    public interface Handler {
        Object handle(Request request);
    }

    PlainHttp(Store store) {
        new EstateServices(store).register(this);
        new ListingServices(store).register(this);
        new TaowuServices(store).register(this);
    }

    public void on(String path, Handler handler) {
        paths.put(path, handler);
    }

    Set<String> paths() {
        return paths.keySet();
    }

    void handle(HttpExchange ex) throws IOException {
        Handler handler = paths.get(ex.getRequestURI().getPath());
        if (handler == null) {
            StandIns.reply(ex, 404, "text/plain", new byte[0]);
            return;
        }
        Request request = new Request();
        form(ex.getRequestURI().getRawQuery(), request);
        byte[] body = StandIns.read(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            multipart(body, type, request);
        } else if (type.startsWith("application/json") && body.length > 0) {
            for (Map.Entry<String, Object> e : JSON.parseObject(new String(body, StandardCharsets.UTF_8)).entrySet()) {
                request.params.put(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), request);
        }
        Object answer = handler.handle(request);
        String text = answer instanceof String ? (String) answer : JSON.toJSONString(answer);
        StandIns.reply(ex, "application/json;charset=UTF-8", text);
    }

    private static void form(String text, Request request) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            request.params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    /** 按 boundary 切开各部分：头部与内容以空行分隔，内容到下一个 boundary 前的 CRLF 为止 */
    private static void multipart(byte[] body, String type, Request request) {
        String boundary = type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] marker = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, marker, 0);
        while (pos >= 0) {
            int start = pos + marker.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int next = indexOf(body, marker, start);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
            Matcher name = NAME.matcher(headers);
            if (name.find()) {
                Matcher file = FILE_NAME.matcher(headers);
                if (file.find()) {
                    request.files.put(name.group(1), content);
                    request.fileNames.put(name.group(1), file.group(1));
                } else {
                    request.params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
