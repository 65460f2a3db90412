// 后台服务替身中定位库（cn.welnetra.uppc）的接口：星图坐标（GET /consts/{mapId}）与设备位置上传
// （POST /device/onepoint、/device/twopoint）。按定位服务自己的格式应答：成功时直接是数据，
// 失败时为 {"httpStatus", "developerMessage"}（CachableAsyncHttpClient 据此报错）。
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

class LocationHandlers {

    static void register(BackendServer s, HttpServer http) {
        http.createContext("/consts/", exchange -> consts(s, exchange));
        http.createContext("/device/", exchange -> upload(s, exchange));
    }

    /** 场景（uppcMaps 中的 mapId）的房间参考点 constRooms 与星图坐标 constCoords */
    private static void consts(BackendServer s, HttpExchange exchange) throws IOException {
        String mapId = exchange.getRequestURI().getPath().substring("/consts/".length());
        JsonObject out;
        synchronized (s.state) {
            JsonObject map = s.state.find("uppcMaps", "mapId", mapId);
            out = map == null ? null : new JsonObject();
            if (map != null) {
                out.add("constRooms", map.get("constRooms").deepCopy());
                out.add("constCoords", map.get("constCoords").deepCopy());
            }
        }
        if (out == null) {
            error(exchange, 404, "map not found: " + mapId);
        } else {
            send(exchange, 200, out);
        }
    }

    /** 设备位置：onepoint 带 distance，twopoint 带 x、y；记入 devicePositions */
    private static void upload(BackendServer s, HttpExchange exchange) throws IOException {
        BackendServer.Call c = new BackendServer.Call(s, exchange);
        String kind = exchange.getRequestURI().getPath().substring("/device/".length());
        String[] fields = "onepoint".equals(kind) ? new String[]{"distance"}
                : "twopoint".equals(kind) ? new String[]{"x", "y"} : null;
        if (fields == null || !"POST".equals(exchange.getRequestMethod())) {
            error(exchange, 404, "no endpoint: " + exchange.getRequestURI().getPath());
            return;
        }
        JsonObject position = new JsonObject();
        for (String f : new String[]{"deviceId", "created"}) {
            position.add(f, c.params.get(f));
        }
        for (String f : fields) {
            JsonElement v = c.params.get(f);
            if (c.str("deviceId") == null || v == null || !v.isJsonPrimitive() || !v.getAsJsonPrimitive().isNumber()) {
                error(exchange, 400, "deviceId and " + String.join(", ", fields) + " are required");
                return;
            }
            position.add(f, v);
        }
        synchronized (s.state) {
            s.state.insert("devicePositions", position);
        }
        send(exchange, 200, position);
    }

    private static void error(HttpExchange exchange, int status, String message) throws IOException {
        JsonObject out = new JsonObject();
        out.addProperty("httpStatus", status);
        out.addProperty("developerMessage", message);
        send(exchange, status, out);
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream o = exchange.getResponseBody()) {
            o.write(bytes);
        }
    }
}
