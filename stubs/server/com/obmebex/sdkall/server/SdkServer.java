/*
 * Stand-in for the SDK's game server (test class path only), on the port of com_game_url. It
 * answers init, checkToken, createOrder and checkPay as {"code":15,"message":"…","data":{…}}, other
 * calls (saveCharge, submitRating) with code 15 alone, and keeps its orders and the params of each call. The
 * public fields are the answers that a test may change.
 */
package com.obmebex.sdkall.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SdkServer {
    public static String apexl, apexp, yysqp, qyPy;
    public static boolean commentStatus;
    public static int tokenCode;
    /** Params of each call received, by call name, in the order received. */
    public static final Map<String, List<Map<String, String>>> received = new ConcurrentHashMap<>();
    private static final Map<String, Double> orders = new ConcurrentHashMap<>();
    private static HttpServer server;
    private static String url;

    public static void reset() {
        apexl = apexp = qyPy = "0";
        yysqp = "";
        commentStatus = true;
        tokenCode = 15;
        received.clear();
    }

    public static synchronized void start(String serverUrl) throws IOException {
        if (server == null) {
            url = serverUrl;
            URI uri = URI.create(url);
            server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
            server.createContext(uri.getPath(), SdkServer::handle);
            server.start();
        }
    }

    public static Map<String, String> last(String call) {
        List<Map<String, String>> calls = received.get(call);
        return calls.get(calls.size() - 1);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String call = exchange.getRequestURI().getPath().substring(URI.create(url).getPath().length());
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                params.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8), URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
            }
        }
        received.computeIfAbsent(call, k -> new ArrayList<>()).add(params);

        Map<String, Object> data = new LinkedHashMap<>();
        int code = 15;
        switch (call) {
            case "init":
                data.put("apexl", apexl);
                data.put("apexp", apexp);
                data.put("yysqp", yysqp);
                data.put("commentStatus", commentStatus);
                break;
            case "checkToken":
                code = tokenCode;
                if (code != 4019) {
                    data.put("args", params.get("args"));
                }
                break;
            case "createOrder":
                String orderId = "QY" + System.nanoTime();
                orders.put(orderId, Double.valueOf(params.get("money")));
                data.put("orderId", orderId);
                data.put("qyPy", qyPy);
                data.put("goodsName", params.get("goodsName"));
                data.put("goodsDesc", params.get("goodsDesc"));
                data.put("notifyUrl", url + "notify");
                data.put("money", orders.get(orderId));
                break;
            case "checkPay":
                String oid = params.get("oid");
                data.put("oid", oid);
                data.put("channelOrder", params.get("channelOrder"));
                data.put("ostatus", orders.containsKey(oid) ? "1" : "0");
                data.put("money", orders.getOrDefault(oid, 0.0));
                break;
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("message", code == 15 ? "成功" : "失败 " + code);
        reply.put("data", data.isEmpty() ? null : data);
        byte[] bytes = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
