// Stand-in for the TV (cast receiver) the app casts to: a small HTTP server on 127.0.0.1.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class TvServer {
    /**
     * GET /info, GET /status, POST /cast?type=1|2|3&name=FILE (the file's bytes as body, kept in folder).
     */
    public static HttpServer start(int port, String folder) throws IOException {
        new File(folder).mkdirs();
        String[] showing = {"空闲"};
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/info", ex -> send(ex, 200, "{\"name\":\"客厅电视\"}"));
        server.createContext("/status", ex -> send(ex, 200, answer(200, showing[0])));
        server.createContext("/cast", ex -> {
            Map<String, String> q = new HashMap<>();
            String query = ex.getRequestURI().getRawQuery();
            for (String kv : query == null ? new String[0] : query.split("&")) {
                String[] p = kv.split("=", 2);
                q.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8),
                        p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
            }
            String what = Map.of("1", "正在显示图片 ", "2", "正在播放视频 ", "3", "正在播放音频 ")
                    .get(q.getOrDefault("type", ""));
            String name = new File(q.getOrDefault("name", "")).getName();
            byte[] body = ex.getRequestBody().readAllBytes();
            String error = what == null ? "未知类型" : name.isEmpty() ? "缺少文件名" : body.length == 0 ? "没有文件内容" : null;
            if (error != null) {
                send(ex, 400, answer(400, error));
                return;
            }
            Files.write(new File(folder, name).toPath(), body);
            showing[0] = what + name;
            send(ex, 200, answer(200, showing[0]));
        });
        server.start();
        return server;
    }

    private static String answer(int code, String msg) {
        return "{\"code\":" + code + ",\"msg\":\"" + msg.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    /** args: [port (18090)] [folder (target/tv)] [seconds to run, then stop; none: until killed]. */
    public static void main(String[] args) throws Exception {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18090,
                args.length > 1 ? args[1] : "target/tv");
        System.out.println("TV on 127.0.0.1:" + server.getAddress().getPort());
        if (args.length > 2) {
            Thread.sleep(Long.parseLong(args[2]) * 1000);
            server.stop(0);
        }
    }
}
