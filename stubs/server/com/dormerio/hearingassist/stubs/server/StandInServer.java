/*
 * Stand-in for the app's account and catalogue server (the app's own hosts are .example
 * placeholders). A small HTTP server on 127.0.0.1 that checks the sign ParameterInterceptor
 * computes, keeps users, picture captchas, SMS codes, tokens and reports in memory, and serves the
 * version, product and series lists from the JSON files in stubs/server/data ("{server}" in them
 * becomes this server's address). Every /Api call answers HTTP 200 with
 * {"errorcode":N,"errormsg":"..","data":..}. Start alone: StandInServer.main(port).
 */
package com.dormerio.hearingassist.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public final class StandInServer {
    /** The app's setting (see ApiURL) that names the server. */
    public static final String SETTING = "hearingassist.server";
    /** The secret that ParameterInterceptor signs with. */
    static final String SECRET = "YOUR_SIGN_SECRET";
    private static final long CODE_LIFE_MS = 5 * 60 * 1000L;
    private static final int TOKEN_LIFE_S = 30 * 24 * 3600;
    /** Seven-segment masks of the digits 0-9 (bits: top, upper right, lower right, bottom, lower left, upper left, middle). */
    private static final int[] DIGITS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
    /** Each segment as x, y, width, height in a 16 x 28 cell. */
    private static final int[][] SEGMENTS = {{0, 0, 16, 3}, {13, 0, 3, 14}, {13, 14, 3, 14}, {0, 25, 16, 3}, {0, 14, 3, 14}, {0, 0, 3, 14}, {0, 13, 16, 3}};

    private static final class User {
        String mob, pwd, nickname = "", headimgurl = "";
        final Map<String, String> reports = new LinkedHashMap<>();
    }

    private static final class Expiring {
        final String value;
        final User user;
        final long until;

        Expiring(String value, User user, long until) {
            this.value = value;
            this.user = user;
            this.until = until;
        }
    }

    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new HashMap<>();       // phone -> user
    private final Map<String, User> openUsers = new HashMap<>();   // "type:openid" -> user
    private final Map<String, String> captchas = new HashMap<>();  // id -> text
    private final Map<String, Expiring> codes = new HashMap<>();   // phone -> SMS code
    private final Map<String, Expiring> tokens = new HashMap<>();  // token -> user
    private final Map<String, String> published = new HashMap<>(); // data file -> text served instead
    private int nextReportId = 1;

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port). */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    /**
     * Starts the server where the app's setting points (ApiURL reads it once per class loader), or,
     * when it is unset, on a free port that the setting then names.
     */
    public static StandInServer startForApp() throws IOException {
        String url = System.getProperty(SETTING);
        StandInServer server = start(url == null ? 0 : URI.create(url).getPort());
        System.setProperty(SETTING, server.url());
        return server;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server listening on " + server.url());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** The last SMS code sent to a phone and not used yet, or null. */
    public synchronized String smsCode(String mob) {
        Expiring code = codes.get(mob);
        return code == null ? null : code.value;
    }

    /** The text of an unused picture captcha, or null. */
    public synchronized String captcha(String id) {
        return captchas.get(id);
    }

    /** Serves json in place of a data file (versions.json, products.json, series.json); null serves the file again. */
    public synchronized void serve(String file, String json) {
        if (json == null) published.remove(file);
        else published.put(file, json);
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String origin = "http://" + ex.getRequestHeaders().getFirst("Host");
        String type = "application/json;charset=utf-8";
        byte[] out;
        synchronized (this) {
            if (path.startsWith("/Api/App/")) {
                out = api(path.substring(9), query, body).toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/provider/public/getHearingAssistList")) {
                out = list("versions.json", origin, null, null);
            } else if (path.equals("/provider/public/products")) {
                out = list("products.json", origin, "ProductAppName", query.get("app"));
            } else if (path.equals("/provider/public/getSeriesForApp")) {
                out = list("series.json", origin, "support_app", query.get("app"));
            } else if (path.startsWith("/files/") && path.endsWith(".png")) {
                type = "image/png";
                out = png(96, 96, 0xFF000000 | path.hashCode() & 0x9F9F9F, 0, "");
            } else if (path.startsWith("/files/")) {
                // Any other file: a page naming it (a manual), or those bytes as a download.
                type = path.endsWith(".html") ? "text/html;charset=utf-8" : "application/octet-stream";
                out = ("<html><body><h1>" + path.substring(7) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
            } else {
                out = reply(404, "unknown call", null).toString().getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject api(String call, Map<String, String> query, String body) {
        // The body is the form field "data=<url-encoded json>"; the sign covers the decoded JSON.
        String data = body.startsWith("data=") ? URLDecoder.decode(body.substring(5), StandardCharsets.UTF_8) : body;
        String sign = query.get("sign");
        if (sign == null || !sign.equals(md5("timestamp=" + query.get("timestamp") + "&secret=" + SECRET + data))) {
            return reply(1001, "bad sign", null);
        }
        JsonObject f = data.isEmpty() ? new JsonObject() : JsonParser.parseString(data).getAsJsonObject();
        String mob = field(f, "mob"), code = field(f, "code"), pwd = field(f, "pwd");
        User user = tokenUser(field(f, "token"));
        JsonObject d = new JsonObject();
        switch (call) {
            case "getPicCode": {
                String id = randomHex(8), text = randomDigits(4);
                captchas.put(id, text);
                d.addProperty("id", id);
                d.addProperty("img", "data:image/png;base64," + Base64.getEncoder().encodeToString(png(120, 40, 0xFFF2F2F2, 0xFF333333, text)));
                return reply(0, "ok", d);
            }
            case "sendSMSCode": {
                String text = captchas.remove(field(f, "id"));
                if (text == null || !text.equals(code)) return reply(1005, "wrong picture code", null);
                if ("1".equals(field(f, "type"))) {
                    if (users.containsKey(mob)) return reply(1006, "phone already registered", null);
                } else if (!users.containsKey(mob)) {
                    return reply(1002, "unknown user", null);
                }
                String sms = randomDigits(6);
                codes.put(mob, new Expiring(sms, null, System.currentTimeMillis() + CODE_LIFE_MS));
                System.out.println("[stand-in server] SMS code for " + mob + ": " + sms);
                return reply(0, "ok", null);
            }
            case "login": {
                User u = users.get(mob);
                if (u == null) return reply(1002, "unknown user", null);
                if ("code".equals(field(f, "way"))) {
                    if (!useCode(mob, pwd)) return reply(1004, "wrong or expired code", null);
                } else if (u.pwd == null || !u.pwd.equals(pwd)) {
                    return reply(1003, "wrong password", null);
                }
                return reply(0, "ok", userInfo(u));
            }
            case "reg": {
                if (users.containsKey(mob)) return reply(1006, "phone already registered", null);
                if (!useCode(mob, code)) return reply(1004, "wrong or expired code", null);
                User u = new User();
                u.mob = mob;
                u.pwd = pwd;
                u.nickname = "User" + mob.substring(Math.max(0, mob.length() - 4));
                users.put(mob, u);
                return reply(0, "ok", userInfo(u));
            }
            case "openLogin":
                return reply(0, "ok", userInfo(openUsers.computeIfAbsent(field(f, "type") + ":" + field(f, "openid"), k -> new User())));
            case "submitInfomation": {
                if (user == null) return reply(1007, "invalid token", null);
                if (users.containsKey(mob) && users.get(mob) != user) return reply(1006, "phone already registered", null);
                if (!useCode(mob, code)) return reply(1004, "wrong or expired code", null);
                user.mob = mob;
                user.nickname = field(f, "nickname");
                users.put(mob, user);
                return reply(0, "ok", null);
            }
            case "resetPasswd": {
                User u = users.get(mob);
                if (u == null) return reply(1002, "unknown user", null);
                if (!useCode(mob, code)) return reply(1004, "wrong or expired code", null);
                u.pwd = pwd;
                return reply(0, "ok", null);
            }
            case "checkToken":
                d.addProperty("isInvalid", user != null ? 1 : 0);
                return reply(0, "ok", d);
        }
        if (!call.matches("logout|logoff|refushToken|getAppDataList|pushAppData|delAppData")) return reply(404, "unknown call", null);
        if (user == null) return reply(1007, "invalid token", null);
        String id = field(f, "id");
        switch (call) {
            case "logout":
                tokens.remove(field(f, "token"));
                return reply(0, "ok", null);
            case "logoff":
                users.values().remove(user);
                openUsers.values().remove(user);
                tokens.values().removeIf(t -> t.user == user);
                return reply(0, "ok", null);
            case "refushToken": {
                // The old token stays valid: the app keeps using it.
                JsonObject info = userInfo(user);
                d.add("token", info.get("token"));
                d.add("expires_in", info.get("expires_in"));
                return reply(0, "ok", d);
            }
            case "getAppDataList": {
                JsonArray list = new JsonArray();
                for (Map.Entry<String, String> r : user.reports.entrySet()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", r.getKey());
                    o.addProperty("value", r.getValue());
                    list.add(o);
                }
                d.addProperty("mob", user.mob);
                d.add("list", list);
                return reply(0, "ok", d);
            }
            case "pushAppData":
                if (id.isEmpty() || id.equals("0")) {
                    id = String.valueOf(nextReportId++);
                } else if (!user.reports.containsKey(id)) {
                    return reply(1008, "unknown report", null);
                }
                user.reports.put(id, field(f, "value"));
                d.addProperty("id", id);
                return reply(0, "ok", d);
            default: // delAppData
                if (user.reports.remove(id) == null) return reply(1008, "unknown report", null);
                return reply(0, "ok", null);
        }
    }

    private static JsonObject reply(int errorcode, String errormsg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("errorcode", errorcode);
        o.addProperty("errormsg", errormsg);
        o.add("data", data);
        return o;
    }

    private static String field(JsonObject f, String name) {
        JsonElement e = f.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private User tokenUser(String token) {
        Expiring t = tokens.get(token);
        return t != null && t.until > System.currentTimeMillis() ? t.user : null;
    }

    /** True, and the code is used up, when it is the unexpired code last sent to the phone. */
    private boolean useCode(String mob, String code) {
        Expiring c = codes.get(mob);
        if (c == null || c.until < System.currentTimeMillis() || !c.value.equals(code)) return false;
        codes.remove(mob);
        return true;
    }

    /** The user as the app's UserInfo, with a new token. */
    private JsonObject userInfo(User u) {
        String token = randomHex(16);
        tokens.put(token, new Expiring(token, u, System.currentTimeMillis() + TOKEN_LIFE_S * 1000L));
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.addProperty("expires_in", TOKEN_LIFE_S);
        o.addProperty("nickname", u.nickname);
        o.addProperty("mob", u.mob);
        o.addProperty("headimgurl", u.headimgurl);
        o.addProperty("additional", u.mob == null ? 1 : 0);
        return o;
    }

    /** The rows of a data file whose key equals value (all rows when value is null). */
    private byte[] list(String file, String origin, String key, String value) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("/server/" + file)) {
            String text = published.getOrDefault(file, new String(in.readAllBytes(), StandardCharsets.UTF_8)).replace("{server}", origin);
            JsonArray rows = new JsonArray();
            for (JsonElement row : JsonParser.parseString(text).getAsJsonArray()) {
                if (value == null || value.equals(row.getAsJsonObject().get(key).getAsString())) rows.add(row);
            }
            return rows.toString().getBytes(StandardCharsets.UTF_8);
        }
    }

    /** A plain picture: one colour, with the digits of text drawn as segments. */
    private static byte[] png(int w, int h, int background, int ink, String text) {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) image.setRGB(x, y, background);
        for (int i = 0; i < text.length(); i++) {
            int mask = DIGITS[text.charAt(i) - '0'];
            for (int s = 0; s < 7; s++) {
                if ((mask & 1 << s) == 0) continue;
                int[] r = SEGMENTS[s];
                for (int y = 0; y < r[3]; y++) for (int x = 0; x < r[2]; x++) image.setRGB(12 + i * 26 + r[0] + x, 6 + r[1] + y, ink);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private String randomDigits(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) s.append(random.nextInt(10));
        return s.toString();
    }

    private String randomHex(int bytes) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < bytes; i++) s.append(String.format("%02x", random.nextInt(256)));
        return s.toString();
    }

    static String md5(String text) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) s.append(String.format("%02X", b));
            return s.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
