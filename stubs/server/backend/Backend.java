// Stands in for the app's backend: the `fx` gateway (api + data, Result envelope), sessions,
// the upload store behind gate.base.ossUpload, placeholder images and the web pages the data links to.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class Backend {

    /** Placeholder the data uses for this server's base URL; replaced per request. */
    static final String BASE = "{base}";
    /** The mat value of a client that has no session (the app's default). */
    static final String NO_SESSION = "inm";
    /** The bucket part of upload URLs: BASE + "oss/" + BUCKET + "/" + dir + name. */
    static final String BUCKET = "policy-files";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A failed operation: success=false with this code and message. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }

        Fail(String msg) {
            this(400, msg);
        }
    }

    interface Op {
        Object run(Req r);
    }

    /** One gateway call: the operation, its decoded data, the caller's session and base URL. */
    static class Req {
        String api;
        JsonObject data;
        Store.User user;
        String mat;
        String base;

        Store.User me() {
            if (user == null) throw new Fail(129, "登录已失效，请重新登录");
            return user;
        }

        String str(String key) {
            JsonElement e = data.get(key);
            if (e == null || e.isJsonNull()) return null;
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        String need(String key) {
            String v = str(key);
            if (v == null || v.trim().isEmpty()) throw new Fail("缺少必填参数：" + key);
            return v.trim();
        }

        int num(String key, int def) {
            String v = str(key);
            if (v == null || v.trim().isEmpty()) return def;
            try {
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                throw new Fail("参数格式错误：" + key);
            }
        }
    }

    private static class Handler {
        final boolean guarded;
        final Op op;

        Handler(boolean guarded, Op op) {
            this.guarded = guarded;
            this.op = op;
        }
    }

    private final int requestedPort;
    private HttpServer server;
    private final Map<String, Handler> ops = new LinkedHashMap<>();
    final Store store;
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Map<String, String> uploadTypes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** Key of the upload signatures handed out by gate.base.ossUpload. */
    final byte[] secret = new byte[20];

    public Backend(int port) {
        this.requestedPort = port;
        random.nextBytes(secret);
        this.store = new Store(Store.loadCatalog());
        UserOps.register(this);
        CatalogOps.register(this);
    }

    /** Adds an operation; guarded ones answer 129 without a valid session. */
    void op(String api, boolean guarded, Op op) {
        ops.put(api, new Handler(guarded, op));
    }

    public synchronized void start() {
        if (server != null) return;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + requestedPort, e);
        }
        server.createContext("/fx", this::gateway);
        server.createContext("/img/", this::image);
        server.createContext("/oss", this::oss);
        server.createContext("/h5/", this::page);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        log("listening on " + baseUrl());
    }

    public int port() {
        return server == null ? requestedPort : server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The last SMS code issued for this mobile (the stand-in logs codes instead of sending them). */
    public String lastCode(String mobile) {
        return codes.get(mobile);
    }

    public static void main(String[] args) {
        int port = Integer.parseInt(System.getProperty("backend.port", "8080"));
        new Backend(port).start();
    }

    static void log(String s) {
        System.out.println("[backend] " + s);
    }

    // ---- sessions and codes ----

    String issueCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        log("SMS code for " + mobile + ": " + code);
        return code;
    }

    /** Checks and uses up the code last sent to mobile. */
    void checkCode(String mobile, String code) {
        String expected = codes.get(mobile);
        if (expected == null || !expected.equals(code)) throw new Fail("验证码错误");
        codes.remove(mobile);
    }

    String newSession(Store.User u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder("mat");
        for (byte x : b) sb.append(String.format("%02x", x));
        sessions.put(sb.toString(), u.id);
        return sb.toString();
    }

    void endSession(String mat) {
        if (mat != null) sessions.remove(mat);
    }

    // ---- the gateway ----

    private void gateway(HttpExchange ex) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        String ctype = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        if ("POST".equals(ex.getRequestMethod()) && (ctype == null || ctype.startsWith("application/x-www-form-urlencoded"))) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        Req r = new Req();
        r.api = params.get("api");
        r.base = base(ex);
        r.mat = params.get("mat");
        String uid = r.mat == null ? null : sessions.get(r.mat);
        r.user = uid == null ? null : store.users.get(uid);

        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("api", r.api);
        meta.put("v", params.getOrDefault("v", "1.0"));
        meta.put("ttid", params.getOrDefault("ttid", "1001"));
        Map<String, Object> resp = new LinkedHashMap<>();
        Object result = null;
        try {
            r.data = parseData(params.get("data"));
            Handler h = r.api == null ? null : ops.get(r.api);
            if (h == null) throw new Fail(404, "未知接口：" + r.api);
            if (h.guarded) r.me();
            synchronized (store) {
                result = h.op.run(r);
            }
            resp.put("code", 200);
            resp.put("data", result == null ? new LinkedHashMap<>() : result);
            resp.put("msg", "成功");
            resp.put("success", true);
        } catch (Fail f) {
            resp.put("code", f.code);
            resp.put("msg", f.getMessage());
            resp.put("success", false);
        } catch (RuntimeException e) {
            e.printStackTrace();
            resp.put("code", 500);
            resp.put("msg", "服务器错误：" + e);
            resp.put("success", false);
        }
        resp.put("stop", false);
        // A logged-in caller gets its token back (RtCallback keeps it); anyone else the default.
        meta.put("mat", r.user == null ? NO_SESSION : r.mat);
        Map<String, Object> all = new LinkedHashMap<>();
        all.put("meta", meta);
        all.put("response", resp);
        String json = GSON.toJson(all).replace(BASE, r.base);
        log(r.api + " " + params.get("data") + " -> " + (json.length() > 400 ? json.substring(0, 400) + "..." : json));
        send(ex, 200, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The app URL-encodes the JSON once before the HTTP layer encodes it again; the HTTP layer
     * was undone by parseForm, this undoes the app's own encoding.
     */
    static JsonObject parseData(String raw) {
        if (raw == null || raw.trim().isEmpty()) return new JsonObject();
        String s = raw.trim();
        if (!s.startsWith("{")) s = URLDecoder.decode(s, StandardCharsets.UTF_8);
        try {
            JsonElement e = new JsonParser().parse(s);
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) {
        }
        throw new Fail("请求数据格式错误");
    }

    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }

    private String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return host == null ? baseUrl() : "http://" + host + "/";
    }

    // ---- uploads ----

    /** The place gate.base.ossUpload hands out: files go to baseUrl + "oss/" + key. */
    String uploadDir(Store.User u, int type) {
        return "upload/" + u.id + "/" + type + "/";
    }

    /**
     * GET serves an upload back; PUT stores one at oss/BUCKET/dir+name when its
     * x-oss-security-token grants that dir (the token gate.base.ossUpload handed out).
     */
    private void oss(HttpExchange ex) throws IOException {
        String key = ex.getRequestURI().getPath().substring(4);
        while (key.startsWith("/")) key = key.substring(1);
        String method = ex.getRequestMethod();
        if ("GET".equals(method) || "HEAD".equals(method)) {
            byte[] b = uploads.get(key);
            if (b == null) {
                send(ex, 404, "text/plain;charset=utf-8", "文件不存在".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, uploadTypes.getOrDefault(key, "application/octet-stream"), b);
            }
            return;
        }
        byte[] body = readAll(ex.getRequestBody());
        if (!"PUT".equals(method)) {
            send(ex, 405, "text/plain;charset=utf-8", "请用 PUT 上传".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String refused = checkUpload(ex.getRequestHeaders().getFirst("x-oss-security-token"), key);
        if (refused != null) {
            send(ex, 403, "text/plain;charset=utf-8", refused.getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        uploads.put(key, body);
        uploadTypes.put(key, type == null ? "application/octet-stream" : type);
        log("stored upload " + key + " (" + body.length + " bytes)");
        send(ex, 200, "text/plain;charset=utf-8", new byte[0]);
    }

    /** Why an upload is refused (bad or expired token, outside the granted dir), or null. */
    private String checkUpload(String token, String key) {
        if (token == null || token.indexOf('.') < 0) return "缺少上传凭证";
        String grant = token.substring(0, token.indexOf('.'));
        if (!UserOps.sign(this, grant).equals(token.substring(token.indexOf('.') + 1))) return "上传凭证错误";
        JsonObject p;
        try {
            p = new JsonParser().parse(new String(java.util.Base64.getUrlDecoder().decode(grant), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return "上传凭证错误";
        }
        if (p.get("expire").getAsLong() < System.currentTimeMillis() / 1000) return "上传凭证已过期";
        String dir = BUCKET + "/" + p.get("dir").getAsString();
        if (!key.startsWith(dir) || key.length() == dir.length() || key.contains("..")) return "上传路径不允许";
        return null;
    }

    /** What was uploaded under this key, or null. */
    public byte[] uploaded(String key) {
        return uploads.get(key);
    }

    // ---- images and pages ----

    private void image(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(5);
        if (name.endsWith(".png")) name = name.substring(0, name.length() - 4);
        byte[] png = images.computeIfAbsent(name, Backend::placeholder);
        send(ex, 200, "image/png", png);
    }

    /** A small solid-colour PNG whose colour follows from the name. */
    static byte[] placeholder(String name) {
        int h = name.hashCode();
        Color c = Color.getHSBColor((h & 0xff) / 255f, 0.45f, 0.9f);
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private void page(HttpExchange ex) throws IOException {
        String[] parts = ex.getRequestURI().getPath().substring(4).split("/");
        String[] tc;
        synchronized (store) {
            tc = parts.length >= 2 ? store.page(parts[0], parts[1]) : null;
        }
        if (tc == null) {
            send(ex, 404, "text/html;charset=utf-8", "<html><body>页面不存在</body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String html = "<html><head><meta charset=\"utf-8\"><title>" + esc(tc[0]) + "</title></head><body><h3>"
                + esc(tc[0]) + "</h3><div>" + esc(tc[1]).replace("\n", "<br>") + "</div></body></html>";
        send(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
        ex.close();
    }

    static JsonObject readJson(InputStream in) {
        return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
