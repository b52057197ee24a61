package com.torvetec.inside.standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The file server: GET /files/{name} serves the files under stubs/servers/data/files and those
 * uploaded; POST /upload/... stores the body under a new name and answers it.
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
            byte[] file = store.file(name);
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
}
