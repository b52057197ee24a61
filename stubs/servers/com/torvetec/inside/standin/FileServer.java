package com.torvetec.inside.standin;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

/**
 * The file server: GET /files/{name} serves the files under stubs/servers/data/files and those
 * uploaded (its /userfile/ folder is where the upload server keeps them), and a picture's
 * thumbnail {name}_s.{ext} as a copy of the picture scaled to at most 240 pixels wide;
 * POST /upload/... stores the body under a new name and answers it.
 */
public class FileServer {
    private final Store store;

    FileServer(Store store) {
        this.store = store;
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if ("GET".equals(ex.getRequestMethod())) {
            String name = path.substring(path.indexOf('/', 1) + 1);
            byte[] file = held(name);
            int thumb = name.lastIndexOf("_s.");
            if (file == null && thumb > 0 && name.indexOf('/', thumb) < 0) {
                file = scaled(held(name.substring(0, thumb) + name.substring(thumb + 2)), name.substring(thumb + 3));
            }
            if (file == null) {
                StandIns.reply(ex, 404, "text/plain", new byte[0]);
            } else {
                StandIns.reply(ex, 200, "application/octet-stream", file);
            }
            return;
        }
        byte[] body = StandIns.read(ex.getRequestBody());
        String name = store.putFile(path.substring(path.lastIndexOf('/') + 1), body);
        StandIns.reply(ex, "application/json;charset=UTF-8", "{\"code\":200,\"msg\":\"成功\",\"data\":\"" + name + "\"}");
    }

    private byte[] held(String name) throws IOException {
        byte[] file = store.file(name);
        return file == null && name.startsWith("userfile/") ? store.file(name.substring("userfile/".length())) : file;
    }

    /** 缩略图：原图按比例缩到不超过 240 像素宽，存成缩略图名的格式 */
    private static byte[] scaled(byte[] picture, String format) throws IOException {
        BufferedImage in = picture == null ? null : ImageIO.read(new ByteArrayInputStream(picture));
        if (in == null) {
            return null;
        }
        int w = Math.min(240, in.getWidth());
        int h = Math.max(1, in.getHeight() * w / in.getWidth());
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        out.createGraphics().drawImage(in.getScaledInstance(w, h, Image.SCALE_SMOOTH), 0, 0, null);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(out, format, bytes);
        return bytes.toByteArray();
    }
}
