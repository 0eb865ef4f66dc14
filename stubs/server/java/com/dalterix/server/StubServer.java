// Stand-in for the app's HTTP server (the endpoints of com.dalterix.app.bean.Api), for local runs
// and tests. It answers from its own small data file (stub-data.json) and in-memory accounts; the
// SMS code it "sends" is printed on the console and kept for lastCode.
package com.dalterix.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * HTTP server on 127.0.0.1 that answers the app's API paths with JSON in the shapes of its beans
 * (code, msg, data), and serves the placeholder pictures under /img/.
 */
public class StubServer {

    public static final int DEFAULT_PORT = 18765;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Random RANDOM = new Random();

    /** Phone number -> the last SMS code made for it. */
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Login key ("phone:..." or "wx:<openid>") -> token. */
    private static final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Token -> user (token, username, headimg). */
    private static final Map<String, Map<String, String>> users = new ConcurrentHashMap<>();
    /** Submitted questions (token, contact, contents). */
    private static final List<Map<String, String>> questions = Collections.synchronizedList(new ArrayList<>());

    private final HttpServer server;
    private final JsonObject data;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("Stub server listening on http://127.0.0.1:" + port + "/");
    }

    /**
     * Starts a server on 127.0.0.1:port with empty accounts, codes and questions.
     */
    public static StubServer start(int port) throws IOException {
        codes.clear();
        tokens.clear();
        users.clear();
        questions.clear();
        return new StubServer(port);
    }

    private StubServer(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stub-data.json")) {
            data = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The SMS code last made for phone, or null. */
    public static String lastCode(String phone) {
        return codes.get(phone);
    }

    /** Whether a user with this token exists. */
    public static boolean hasUser(String token) {
        return users.containsKey(token);
    }

    /** The submitted questions, oldest first. */
    public static List<Map<String, String>> questions() {
        return new ArrayList<>(questions);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                try (InputStream in = StubServer.class.getResourceAsStream(path)) {
                    if (in == null) {
                        send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    } else {
                        send(ex, 200, "image/png", in.readAllBytes());
                    }
                }
                return;
            }
            String img = "http://" + ex.getRequestHeaders().getFirst("Host") + "/img/";
            Object reply = answer(path.substring(1), params(ex), img);
            if (reply == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /**
     * The reply to one API path, or null for an unknown path. img is the base URL of the pictures.
     */
    private Object answer(String path, Map<String, String> p, String img) {
        switch (path) {
            case "api/article/articlelist": {
                int size = num(p.get("page_size"), 5);
                int from = (num(p.get("page"), 1) - 1) * size;
                List<Object> list = new ArrayList<>();
                JsonArray articles = data.getAsJsonArray("articles");
                for (int i = Math.max(from, 0); i < from + size && i < articles.size(); i++) {
                    JsonObject a = articles.get(i).getAsJsonObject();
                    list.add(map("id", a.get("id"), "title", a.get("title"), "content", a.get("content"),
                            "views", a.get("views"), "summary", img + s(a, "image")));
                }
                return ok("获取成功", map("list", list));
            }
            case "api/poem/poemlist": {
                List<Object> list = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("poems")) {
                    JsonObject poem = e.getAsJsonObject();
                    list.add(map("id", poem.get("id"), "content", poem.get("content")));
                }
                return ok("获取成功", map("list", list));
            }
            case "api/poem/detail": {
                List<Object> bg = new ArrayList<>();
                JsonObject poem = find(data.getAsJsonArray("poems"), p.get("id"));
                if (poem != null) {
                    for (JsonElement e : poem.getAsJsonArray("images")) {
                        bg.add(map("imageurl", img + e.getAsString()));
                    }
                }
                return ok("获取成功", map("id", p.get("id"), "bgimage", bg));
            }
            case "api/script/category": {
                List<Object> list = new ArrayList<>();
                if (!"-1".equals(p.get("pid"))) {
                    return ok("获取成功", list);
                }
                for (JsonElement e : data.getAsJsonArray("scriptCategories")) {
                    JsonObject c = e.getAsJsonObject();
                    List<Object> children = new ArrayList<>();
                    for (JsonElement ch : c.getAsJsonArray("children")) {
                        JsonObject child = ch.getAsJsonObject();
                        children.add(map("id", child.get("id"), "pid", c.get("id"), "name", child.get("name")));
                    }
                    list.add(map("id", c.get("id"), "pid", 0, "name", c.get("name"), "children", children));
                }
                return ok("获取成功", list);
            }
            case "api/script/scriptlist": {
                String keyword = p.getOrDefault("keyword", "");
                List<Object> list = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("scripts")) {
                    JsonObject script = e.getAsJsonObject();
                    boolean match = false;
                    if (!keyword.isEmpty()) {
                        for (JsonElement line : script.getAsJsonArray("content")) {
                            match |= s(line.getAsJsonObject(), "value").contains(keyword);
                        }
                    } else {
                        match = s(script, "cid1").equals(p.get("cid1")) && s(script, "cid2").equals(p.get("cid2"));
                    }
                    if (match) {
                        list.add(script);
                    }
                }
                return ok("获取成功", map("list", list));
            }
            case "api/headimg/category":
                return ok("获取成功", sorts(data.getAsJsonArray("headimg"), img));
            case "api/emotionimg/category":
                return ok("获取成功", sorts(data.getAsJsonArray("emotionimg"), img));
            case "api/headimg/headimglist":
                return ok("获取成功", map("list", pictures(data.getAsJsonArray("headimg"), p, img)));
            case "api/emotionimg/emotionimglist":
                return ok("获取成功", map("list", pictures(data.getAsJsonArray("emotionimg"), p, img)));
            case "api/lifeimg/category": {
                List<Object> list = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("lifeimg")) {
                    JsonObject c = e.getAsJsonObject();
                    list.add(map("id", c.get("id"), "pid", c.get("pid"), "name", c.get("name"),
                            "image", img + c.getAsJsonArray("pics").get(0).getAsString()));
                }
                return ok("获取成功", list);
            }
            case "api/lifeimg/lifeimglist": {
                JsonObject c = find(data.getAsJsonArray("lifeimg"), p.get("cid1"));
                if (c != null && !s(c, "pid").equals(p.get("cid2"))) {
                    c = null;
                }
                return ok("获取成功", map("list", paths(c, num(p.get("page_size"), 100), img)));
            }
            case "api/login/getTel":
                return ok("获取成功", s(data, "tel"));
            case "api/Login/sendSms": {
                String code = String.format("%04d", RANDOM.nextInt(10000));
                codes.put(p.get("phone"), code);
                System.out.println("[stub SMS] code for " + p.get("phone") + ": " + code);
                return ok("发送成功", null);
            }
            case "api/Login/mobileLogin": {
                String phone = p.get("phone");
                if (phone == null || p.get("code") == null || !p.get("code").equals(codes.get(phone))) {
                    return reply(0, "验证码错误", null);
                }
                String tail = phone.substring(Math.max(0, phone.length() - 4));
                return ok("登录成功", login("phone:" + phone, "用户" + tail, img + "blue.png"));
            }
            case "api/Login/weChatLogin": {
                JsonObject profile = p.get("param") == null ? null : GSON.fromJson(p.get("param"), JsonObject.class);
                if (profile == null || !profile.has("openid")) {
                    return reply(0, "登录失败", null);
                }
                return ok("登录成功", login("wx:" + s(profile, "openid"), s(profile, "name"), s(profile, "iconurl")));
            }
            case "api/Login/cancelUserData": {
                String token = p.get("token");
                if (token == null || users.remove(token) == null) {
                    return reply(0, "用户不存在", null);
                }
                tokens.values().remove(token);
                return ok("注销成功", null);
            }
            case "api/Login/submitView": {
                String contents = p.getOrDefault("contents", "");
                if (contents.isEmpty()) {
                    return reply(0, "问题不能为空", null);
                }
                questions.add(map("token", p.getOrDefault("token", ""), "contact", p.getOrDefault("contact", ""),
                        "contents", contents));
                return ok("提交成功", null);
            }
            default:
                return null;
        }
    }

    /** The user of a login key, created at its first login. */
    private static Map<String, String> login(String key, String username, String headimg) {
        String token = tokens.computeIfAbsent(key, k -> UUID.randomUUID().toString().replace("-", ""));
        return users.computeIfAbsent(token, t -> map("token", t, "username", username, "headimg", headimg));
    }

    /** Picture categories: the sorts, each with its children and each child with an image. */
    private static List<Object> sorts(JsonArray sorts, String img) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : sorts) {
            JsonObject sort = e.getAsJsonObject();
            List<Object> children = new ArrayList<>();
            for (JsonElement ch : sort.getAsJsonArray("children")) {
                JsonObject child = ch.getAsJsonObject();
                children.add(map("id", child.get("id"), "pid", sort.get("id"), "name", child.get("name"),
                        "image", img + child.getAsJsonArray("pics").get(0).getAsString()));
            }
            list.add(map("id", sort.get("id"), "pid", 0, "name", sort.get("name"), "children", children));
        }
        return list;
    }

    /** The pictures of child cid2 of sort cid1, at most page_size. */
    private static List<Object> pictures(JsonArray sorts, Map<String, String> p, String img) {
        JsonObject sort = find(sorts, p.get("cid1"));
        JsonObject child = sort == null ? null : find(sort.getAsJsonArray("children"), p.get("cid2"));
        return paths(child, num(p.get("page_size"), 100), img);
    }

    private static List<Object> paths(JsonObject category, int max, String img) {
        List<Object> list = new ArrayList<>();
        if (category != null) {
            JsonArray pics = category.getAsJsonArray("pics");
            for (int i = 0; i < pics.size() && i < max; i++) {
                list.add(map("id", i + 1, "path", img + pics.get(i).getAsString()));
            }
        }
        return list;
    }

    private static JsonObject find(JsonArray items, String id) {
        for (JsonElement e : items) {
            if (s(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String s(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private static int num(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, Object> ok(String msg, Object data) {
        return reply(1, msg, data);
    }

    private static Map<String, Object> reply(int code, String msg, Object data) {
        return map("code", code, "msg", msg, "data", data);
    }

    @SuppressWarnings("unchecked")
    private static <V> Map<String, V> map(Object... kv) {
        Map<String, V> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], (V) kv[i + 1]);
        }
        return m;
    }

    /**
     * Query parameters, plus the parts of a multipart/form-data body.
     */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String kv : query.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) {
                    p.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
                }
            }
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        if (type != null && type.startsWith("multipart/form-data") && type.contains("boundary=")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                Matcher m = PART_NAME.matcher(part);
                if (head >= 0 && m.find() && m.start() < head) {
                    String value = part.substring(head + 4, part.length() - 2);
                    p.put(m.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }
        return p;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
