package webservice;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's web service (http://service.example/webservice/req_all.php), for tests and the
 * start: listens on 127.0.0.1:80 and answers the form POSTs that the app makes from stubs/webservice.json,
 * keyed by "request" (catiptv, cath265) or "request/categorie" (iptv, h265iptv); anything else gets [].
 */
public class WebService {

    private static HttpServer server;

    public static void start() throws IOException {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/webservice.json"))) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/webservice/req_all.php", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
            String key = form.get("request") + (form.containsKey("categorie") ? "/" + form.get("categorie") : "");
            JsonElement answer = data.get(key);
            byte[] body = (answer == null ? "[]" : answer.toString()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public static void stop() {
        server.stop(0);
    }
}
