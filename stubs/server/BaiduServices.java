// Stands in for Baidu's place suggestion service (domestic and abroad) and its street-view panorama lookup, over stubs/server/baidu.json.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import coord.CoordinateConverter;

public class BaiduServices {
    private static final double PANORAMA_RANGE_METRES = 300;

    public static void register(HttpServer server) {
        JsonObject data;
        try {
            data = new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/server/baidu.json")), StandardCharsets.UTF_8), JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/place/v2/suggestion", ex -> suggest(ex, data.getAsJsonArray("domestic")));
        server.createContext("/place_abroad/v1/suggestion", ex -> suggest(ex, data.getAsJsonArray("abroad")));
        server.createContext("/", ex -> panorama(ex, data.getAsJsonArray("panoramas")));
    }

    // Places whose name, address or city holds the query, at most page_size (10 by default).
    private static void suggest(HttpExchange ex, JsonArray places) throws IOException {
        // Neither ak nor region is checked, whereas Baidu's suggestion service requires both.
        Map<String, String> q = query(ex);
        String keyword = q.getOrDefault("query", "").trim().toLowerCase();
        int pageSize = q.containsKey("page_size") ? Integer.parseInt(q.get("page_size")) : 10;
        JsonArray result = new JsonArray();
        for (JsonElement e : places) {
            JsonObject p = e.getAsJsonObject();
            String text = (p.get("name").getAsString() + "|" + p.get("address").getAsString() + "|" + p.get("city").getAsString()).toLowerCase();
            if (!keyword.isEmpty() && text.contains(keyword) && result.size() < pageSize) {
                result.add(p);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 0);
        answer.addProperty("message", "ok");
        answer.add("result", result);
        send(ex, 200, answer.toString());
    }

    // The nearest panorama to the projected point x/y within range, else an empty content list.
    private static void panorama(HttpExchange ex, JsonArray panoramas) throws IOException {
        Map<String, String> q = query(ex);
        if (!"/".equals(ex.getRequestURI().getPath()) || !"qsdata".equals(q.get("qt")) || !q.containsKey("x") || !q.containsKey("y")) {
            send(ex, 404, "{}");
            return;
        }
        double x = Double.parseDouble(q.get("x")), y = Double.parseDouble(q.get("y"));
        JsonObject nearest = null;
        double best = PANORAMA_RANGE_METRES;
        for (JsonElement e : panoramas) {
            JsonObject p = e.getAsJsonObject();
            double lat = p.get("lat").getAsDouble();
            Map<String, Double> xy = CoordinateConverter.lngLatToXY(p.get("lng").getAsDouble(), lat);
            // Mercator metres are stretched by 1/cos(latitude).
            double metres = Math.hypot(xy.get("x") - x, xy.get("y") - y) * Math.cos(Math.toRadians(lat));
            if (metres <= best) {
                best = metres;
                nearest = p;
            }
        }
        JsonArray content = new JsonArray();
        if (nearest != null) {
            JsonObject item = new JsonObject();
            item.add("ID", nearest.get("ID"));
            content.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("content", content);
        send(ex, 200, answer.toString());
    }

    private static Map<String, String> query(HttpExchange ex) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    q.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }
        return q;
    }

    private static void send(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
