package com.torvetec.inside.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

/**
 * The stand-in servers' store: in memory, seeded from the JSON files in stubs/servers/data
 * (one file a collection), changed by the calls that write. Collections are JSON arrays of rows.
 */
public class Store {
    public static final Path DATA = Paths.get("stubs/servers/data");
    private final JSONObject data = new JSONObject(true);
    private int imPort;

    public static Store seeded() throws IOException {
        Store s = new Store();
        try (java.util.stream.Stream<Path> files = Files.list(DATA)) {
            for (Path p : (Iterable<Path>) files.sorted()::iterator) {
                String name = p.getFileName().toString();
                if (name.endsWith(".json")) {
                    s.data.put(name.substring(0, name.length() - 5),
                            JSON.parse(new String(Files.readAllBytes(p), StandardCharsets.UTF_8), Feature.OrderedField));
                }
            }
        }
        return s;
    }

    public synchronized JSONArray rows(String collection) {
        JSONArray a = data.getJSONArray(collection);
        if (a == null) {
            a = new JSONArray();
            data.put(collection, a);
        }
        return a;
    }

    public synchronized JSONObject object(String name) {
        JSONObject o = data.getJSONObject(name);
        if (o == null) {
            o = new JSONObject(true);
            data.put(name, o);
        }
        return o;
    }

    /** 第一行 field 等于 value 的记录，没有为 null */
    public synchronized JSONObject find(String collection, String field, Object value) {
        for (Object o : rows(collection)) {
            JSONObject row = (JSONObject) o;
            if (value != null && String.valueOf(value).equals(row.getString(field))) {
                return row;
            }
        }
        return null;
    }

    public synchronized JSONArray where(String collection, String field, Object value) {
        JSONArray out = new JSONArray();
        for (Object o : rows(collection)) {
            JSONObject row = (JSONObject) o;
            if (value != null && String.valueOf(value).equals(row.getString(field))) {
                out.add(row);
            }
        }
        return out;
    }

    public synchronized void add(String collection, JSONObject row) {
        rows(collection).add(row);
    }

    private final java.util.Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();

    /** 上传的文件，没有时读 data/files 下的同名文件 */
    public byte[] file(String name) throws IOException {
        byte[] f = files.get(name);
        Path p = DATA.resolve("files").resolve(name).normalize();
        if (f == null && p.startsWith(DATA.resolve("files")) && Files.isRegularFile(p)) {
            f = Files.readAllBytes(p);
        }
        return f;
    }

    public String putFile(String hint, byte[] body) {
        String name = "u" + (files.size() + 1) + "_" + hint;
        files.put(name, body);
        return name;
    }

    public List<String> customers() {
        return rows("customers").toJavaList(String.class);
    }

    public int imPort() {
        return imPort;
    }

    public void setImPort(int imPort) {
        this.imPort = imPort;
    }
}
