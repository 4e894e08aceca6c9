/*
 * Replacement for the check-in server behind ApiService, which can't be had: the JDK's HTTP server
 * on a loopback port, serving get-settings, update-settings and check-in under
 * /api/v2/huozhe/check-in/. It keeps each JWT's settings and last check-in in memory and answers
 * in CheckInBean's shape. Run alone: java checkin.CheckInServer [port], then point the app at it
 * with -Dapi.host=http://127.0.0.1:PORT.
 */
package checkin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class CheckInServer {
    private static final String PATH = "/api/v2/huozhe/check-in/";
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final HttpServer server;
    private final Map<String, Account> accounts = new HashMap<>();
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private static class Account {
        final int id;
        int interval = 1;
        int startupCheckIn = 0;
        String letter = "";
        String email = "";
        Long lastCheckIn;

        Account(int id) {
            this.id = id;
        }
    }

    /**
     * Port 0 takes a free one; see getPort.
     */
    public CheckInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String endpoint = exchange.getRequestURI().getPath().substring(PATH.length());
        String jwt = form.get("jwt");
        Map<String, Object> reply = new LinkedHashMap<>();
        if (jwt == null || jwt.isEmpty()) {
            reply.put("code", 401);
            reply.put("msg", "jwt is required");
        } else if (!endpoint.equals("get-settings") && !endpoint.equals("update-settings") && !endpoint.equals("check-in")) {
            reply.put("code", 404);
            reply.put("msg", "no such endpoint: " + endpoint);
        } else {
            Account account = accounts.computeIfAbsent(jwt, key -> new Account(accounts.size() + 1));
            try {
                if (endpoint.equals("update-settings")) {
                    account.interval = Integer.parseInt(form.get("interval"));
                    account.startupCheckIn = Integer.parseInt(form.get("startup_check_in"));
                    account.letter = form.getOrDefault("letter", "");
                    account.email = form.getOrDefault("email", "");
                } else if (endpoint.equals("check-in")) {
                    account.lastCheckIn = System.currentTimeMillis();
                }
                reply.put("code", 200);
                reply.put("msg", "ok");
                reply.put("data", data(account));
            } catch (NumberFormatException e) {
                reply.put("code", 400);
                reply.put("msg", "bad settings: " + e.getMessage());
            }
        }
        byte[] body = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Map<String, Object> data(Account account) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", account.id);
        data.put("interval", account.interval);
        data.put("startup_check_in", account.startupCheckIn);
        data.put("letter", account.letter);
        data.put("email", account.email);
        if (account.lastCheckIn != null) {
            data.put("check_in_time", format.format(new Date(account.lastCheckIn)));
            data.put("next_check_in_time", format.format(new Date(account.lastCheckIn + account.interval * DAY)));
        }
        return data;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    public static void main(String[] args) throws IOException {
        CheckInServer server = new CheckInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("check-in server on http://127.0.0.1:" + server.getPort());
    }
}
