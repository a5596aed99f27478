// Stand-in for the app's config server (not available here): POST /api/queryConfigByKey answers from a JSON data file.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ConfigServer {
    static final String NOT_FOUND = "{\"code\":404,\"msg\":\"未找到配置\",\"closeAd\":0,\"vacation\":0}";

    /** Listens on 127.0.0.1:port; the data file maps each key to its stored answer and is read on every request. */
    public static HttpServer start(int port, String dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/queryConfigByKey", exchange -> {
            int status = 200;
            String answer;
            if (!"POST".equals(exchange.getRequestMethod())) {
                status = 405;
                answer = "{\"code\":405,\"msg\":\"只支持POST\"}";
            } else {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonElement found = null;
                String key = formField(body, "key");
                if (key != null) {
                    try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
                        found = new Gson().fromJson(reader, JsonObject.class).get(key);
                    }
                }
                answer = found == null ? NOT_FOUND : found.toString();
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    /** The URL-decoded value of one field of an application/x-www-form-urlencoded body, or null. */
    static String formField(String body, String name) throws IOException {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && name.equals(URLDecoder.decode(pair.substring(0, eq), "UTF-8"))) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    /** Args: [port (18089)] [data file (stubs/server/config.json)] [seconds to run, else until killed]. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
        String dataFile = args.length > 1 ? args[1] : "stubs/server/config.json";
        HttpServer server = start(port, dataFile);
        System.out.println("ConfigServer on http://127.0.0.1:" + port + "/ with " + dataFile);
        if (args.length > 2) {
            Thread.sleep(Long.parseLong(args[2]) * 1000);
            server.stop(0);
        }
    }
}
