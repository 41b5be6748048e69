/*
 * Stand-in for the device registration server that the app calls, which can't be had here. It
 * keeps the registered users in memory and answers the app's two calls:
 *   GET  user/checkDeviceId?deviceId=...  -> {"status":"true"} for a registered device, else "false"
 *   POST user/addNewUser {userName, email, phone, deviceId} -> the stored user; 400 when a field
 *        is missing or empty.
 * It listens on this machine only and points the app's padajatham.baseUrl setting at itself.
 */
package com.calrolin.registrationserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RegistrationServer {

    public static final String BASE_URL_PROPERTY = "padajatham.baseUrl";
    private static final String[] USER_FIELDS = {"userName", "email", "phone", "deviceId"};
    private static RegistrationServer running;

    private final HttpServer server;
    private final Map<String, JSONObject> users = new ConcurrentHashMap<>();

    /**
     * Starts the server once: on the port of the padajatham.baseUrl setting when one is given,
     * else on a free port, which then becomes the setting.
     */
    public static synchronized RegistrationServer start() throws IOException {
        if (running == null) {
            String baseUrl = System.getProperty(BASE_URL_PROPERTY);
            int port = baseUrl == null ? 0 : java.net.URI.create(baseUrl).getPort();
            running = new RegistrationServer(port);
            System.setProperty(BASE_URL_PROPERTY, "http://127.0.0.1:" + running.server.getAddress().getPort() + "/");
        }
        return running;
    }

    /** Stops the running server; the next start() opens a new one on the same port. */
    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    private RegistrationServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/user/checkDeviceId", this::checkDeviceId);
        server.createContext("/user/addNewUser", this::addNewUser);
        server.start();
    }

    public boolean isRegistered(String deviceId) {
        return users.containsKey(deviceId);
    }

    private void checkDeviceId(HttpExchange exchange) throws IOException {
        String deviceId = null;
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] keyValue = pair.split("=", 2);
                if (keyValue.length == 2 && keyValue[0].equals("deviceId")) {
                    deviceId = URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8);
                }
            }
        }
        boolean registered = deviceId != null && users.containsKey(deviceId);
        answer(exchange, 200, "{\"status\":\"" + registered + "\"}");
    }

    private void addNewUser(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestMethod().equals("POST")) {
            answer(exchange, 405, "{\"error\":\"POST only\"}");
            return;
        }
        JSONObject user;
        try (InputStream body = exchange.getRequestBody()) {
            user = new JSONObject(new String(body.readAllBytes(), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            answer(exchange, 400, "{\"error\":\"body is not JSON\"}");
            return;
        }
        for (String field : USER_FIELDS) {
            if (user.optString(field).isEmpty()) {
                answer(exchange, 400, "{\"error\":\"" + field + " is missing\"}");
                return;
            }
        }
        users.put(user.optString("deviceId"), user);
        answer(exchange, 200, user.toString());
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
