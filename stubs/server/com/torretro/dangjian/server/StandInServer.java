package com.torretro.dangjian.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * In-memory stand-in for the app's REST server (http://app.server.example/) and chat server
 * (port 10015). The app reaches it as an HTTP proxy, so each request carries an absolute URI
 * whose host and port choose the server; https requests come through its CONNECT tunnel, with their Host header.
 */
public class StandInServer {
    public static final String HOST = "app.server.example";
    public static final int CHAT_PORT = 10015;
    public static final String BASE = "http://" + HOST;
    static final Gson GSON = new Gson();
    private static final String RSA_PRIVATE = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBALG+1XrHfGYYdNO9Tcjh/ukxfNEARfhauNtB/mSmcig/IuFNu9HwKyBj7HRbmCeKoyOys/dPsFkiW/UCFyG94LlEa3L7h26757tNJOUpT68gdHB+IYVuMqGBlfs1+Bojcw1IXMjjvW5fXOtwGWzVUvv7Gi59JRe+thYMo2zWXBd1AgMBAAECgYAL10n1ouD4FInXNOhVPoL4FNPQa5DTEEjPfdMSmvOwwoX9FZaH0D9bP3Ti39rgICWpQjrSz1RQ7ST29T5Ga+sSvQl3y054PcfMHqA4sweAOIKck0JGFp/AsdYYyXCsDy8g0xftpZJK++swF3NSHsPHAdzwPSa4JOm54U3wLvU7KQJBAP0bkkIaJ2NhuqWGXNmW9J0h/NC5QxzXh/DAeHKYKvYtqCjuVPl3aHkPhHKnNzYBTzwUcxVTKNBAgN1H3DtKgd0CQQCzxs009R7zUL4Su2+Eoj3cpjQana44DdBFOG6sXM1bb5pIavlrawOk9kOAkjm4yunK7v6uJEozUfz4DhU8my55AkEAmBxrx6IkLcvb+gJH5tSb6Zs1btMIDFtTbVKekG/20cAaoY6qLsqeVLMIrEbmHWSoE7lOeHBjxNQfHd1D87YRWQJAVo3ThLizYxAvwxMNGP2H7TD0CxB5rbEw4fLOjhvMH0a3MECYv1fxlD2guEkuk0LWlwbEBZGhS94gfklBfkF0eQJBAIMv2QwluzjoTWuhBQVY9N9A85gTV8itcqThaSRImU83xDr+1BVO5z77wSUJ/ttwMUDJOP6RmzeJZVbiZKtYtDI=";
    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private static final String OPEN = ".* /baoshi/(api/.*|mobilelogin|mobilelogout|partyCommittee/.*|mobile/team/queryTeamSortName"
            + "|register|register/(getValidateCodeFor.*|updateSelfPasswd))";

    interface Route {
        JsonElement handle(Req r) throws Exception;
    }

    /** Thrown by {@link Req#me()} when no user is logged in. */
    static class NoLogin extends RuntimeException {
    }

    /** One request: path arguments (the "*" segments), JSON body or form/query fields, the caller. */
    class Req {
        String method, path, token, type;
        List<String> args = new ArrayList<>();
        JsonObject body = new JsonObject();
        Map<String, String> form = new HashMap<>();
        byte[] raw;

        JsonObject me() {
            Integer id = token == null ? null : sessions.get(token);
            JsonObject u = get("users", id != null ? id : lastUser);
            if (u == null) throw new NoLogin();
            return u;
        }

        int myId() {
            return me().get("id").getAsInt();
        }

        String arg(int i) {
            return args.get(i);
        }

        /** First non-empty value among the named fields of the body, the form or the query. */
        String s(String... keys) {
            for (String k : keys) {
                String v = str(body, k);
                if (v == null) v = form.get(k);
                if (v != null && !v.isEmpty()) return v;
            }
            return null;
        }

        int i(int def, String... keys) {
            try {
                return (int) Double.parseDouble(s(keys));
            } catch (Exception e) {
                return def;
            }
        }

        /** The page asked for: pageInfo's number (1-based) and size. */
        int[] page() {
            JsonObject p = body.has("pageInfo") && body.get("pageInfo").isJsonObject() ? body.getAsJsonObject("pageInfo") : body;
            int n = 1, size = 10;
            for (Map.Entry<String, JsonElement> e : p.entrySet()) {
                String k = e.getKey().toLowerCase();
                if (!e.getValue().isJsonPrimitive()) continue;
                try {
                    int v = e.getValue().getAsInt();
                    if (k.contains("size") || k.equals("limit")) size = v;
                    else if (k.startsWith("page") || k.contains("num")) n = v;
                } catch (Exception ignored) {
                }
            }
            return new int[]{Math.max(n, 1), size > 0 ? size : 10};
        }
    }

    final Map<String, List<JsonObject>> tables = new HashMap<>();
    final Map<String, Route> rest = new LinkedHashMap<>(), chat = new LinkedHashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<Integer, byte[]> files = new HashMap<>();
    JsonObject config = new JsonObject();
    Integer lastUser;
    int nextId = 1;
    private HttpServer server;

    public StandInServer() {
        loadSeed();
        String[] release = System.getProperty("standin.release", "").split(","); // VERSION[,STATE]: the release it offers
        if (!release[0].isEmpty()) config.getAsJsonObject("release").addProperty("version", release[0]);
        if (release.length > 1) config.getAsJsonObject("release").addProperty("newVersionState", release[1]);
        AccountRoutes.register(this);
        ActivityRoutes.register(this);
        SocialRoutes.register(this);
        ReviewRoutes.register(this);
        ChatRoutes.register(this);
    }

    /** Binds to the loopback port (0 = a free one) and returns the bound port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
        server = null;
        try {
            if (tunnel != null) tunnel.close();
        } catch (IOException ignored) {
        }
    }

    public static void main(String[] a) throws IOException {
        int port = new StandInServer().start(a.length > 0 ? Integer.parseInt(a[0]) : 0);
        System.out.println("stand-in server on 127.0.0.1:" + port + " (use as HTTP proxy)");
    }

    /** Registers a REST route; all but the open ones need a logged-in caller. */
    void rest(String route, Route r) {
        rest.put(route, route.matches(OPEN) ? r : q -> {
            q.me();
            return r.handle(q);
        });
    }

    void chat(String route, Route r) {
        chat.put(route, route.endsWith("/signIn") ? r : q -> {
            q.me();
            return r.handle(q);
        });
    }

    // ---- store ----

    List<JsonObject> t(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    synchronized JsonObject add(String table, JsonObject o) {
        if (!o.has("id")) o.addProperty("id", nextId++);
        if (!o.has("createDate")) o.addProperty("createDate", System.currentTimeMillis());
        t(table).add(o);
        return o;
    }

    JsonObject get(String table, Object id) {
        if (id == null) return null;
        for (JsonObject o : t(table)) if (same(id, str(o, "id"))) return o;
        return null;
    }

    List<JsonObject> where(String table, Predicate<JsonObject> p) {
        return t(table).stream().filter(p).collect(Collectors.toList());
    }

    List<JsonObject> where(String table, String key, Object v) {
        return where(table, o -> same(v, str(o, key)));
    }

    static String str(JsonObject o, String key) {
        if (o == null) return null;
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean same(Object a, Object b) {
        return a != null && b != null && plain(a).equals(plain(b));
    }

    /** The text of a value; JSON primitives without quotes, whole numbers without ".0". */
    static String plain(Object v) {
        String t = v instanceof JsonPrimitive ? ((JsonPrimitive) v).getAsString() : String.valueOf(v);
        return t.matches("-?\\d+\\.0") ? t.substring(0, t.length() - 2) : t;
    }

    static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonArray arr(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    // ---- replies ----

    static JsonObject ok() {
        return ok(new JsonObject());
    }

    static JsonObject ok(JsonObject o) {
        o.addProperty("code", "10000");
        o.addProperty("msg", "成功");
        return o;
    }

    static JsonObject fail(String msg) {
        return obj("code", "10001", "msg", msg);
    }

    /** A page of the list in the Spring Data shape the app's list beans read. */
    static JsonObject page(List<JsonObject> all, Req r) {
        int[] p = r.page();
        int from = Math.min((p[0] - 1) * p[1], all.size()), to = Math.min(from + p[1], all.size());
        boolean last = to >= all.size();
        return ok(obj("content", all.subList(from, to), "last", last, "lastPage", last, "first", p[0] == 1,
                "firstPage", p[0] == 1, "number", p[0], "size", p[1], "totalElements", all.size(),
                "totalPages", (all.size() + p[1] - 1) / p[1]));
    }

    /** Public face of a user, with the names the various beans read. */
    JsonObject userView(Object id) {
        JsonObject u = get("users", id);
        if (u == null) return obj("id", id);
        JsonObject v = obj("id", u.get("id"), "userId", u.get("id"), "userName", str(u, "aliasName"),
                "aliasName", str(u, "aliasName"), "userImageUrl", str(u, "userImageUrl"),
                "userImgUrl", str(u, "userImageUrl"), "imagePath", str(u, "userImageUrl"), "isParty", str(u, "isParty"));
        return v;
    }

    /** The stored upload (or null) as the image shape the beans read. */
    JsonObject image(Object id) {
        JsonObject f = get("uploads", id);
        if (f == null) return null;
        return urlImage(f.get("id"), str(f, "filePath"));
    }

    /** The image shape the beans read, for a stored id and its address. */
    static JsonObject urlImage(Object id, String u) {
        return u == null ? null : obj("id", id, "minUrl", u, "midUrl", u, "maxUrl", u, "mobileUrl", u, "imagePath", u,
                "filePath", u, "absoluteImagePath", u, "absoluteLogoPath", u, "url", u);
    }

    /** Images for the ids found in a list of {id}/{imageId}/numbers or a comma string. */
    JsonArray images(JsonElement ids) {
        JsonArray out = new JsonArray();
        if (ids == null || ids.isJsonNull()) return out;
        List<String> l = new ArrayList<>();
        if (ids.isJsonArray()) {
            for (JsonElement e : ids.getAsJsonArray()) {
                if (e.isJsonObject()) {
                    JsonObject o = e.getAsJsonObject();
                    String v = str(o, "imageId") != null ? str(o, "imageId") : str(o, "id");
                    if (v != null) l.add(v);
                } else if (!e.isJsonNull()) l.add(e.getAsString());
            }
        } else for (String s : ids.getAsString().split(",")) l.add(s.trim());
        for (String s : l) {
            JsonObject im = image(s.replaceAll("\\.0$", ""));
            if (im != null) out.add(im);
        }
        return out;
    }

    String url(Object imageId) {
        JsonObject im = image(imageId);
        return im == null ? null : str(im, "mobileUrl");
    }

    // ---- validation codes and passwords ----

    String newCode(String account) {
        String c = String.valueOf(100000 + (int) (Math.random() * 900000));
        codes.put(account, c);
        System.out.println("[stand-in] validation code for " + account + ": " + c);
        return c;
    }

    boolean takeCode(String account, String code) {
        if (account == null || code == null || !code.equals(codes.get(account))) return false;
        codes.remove(account);
        return true;
    }

    static String decrypt(String b64) {
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, java.security.KeyFactory.getInstance("RSA")
                    .generatePrivate(new java.security.spec.PKCS8EncodedKeySpec(Base64.getDecoder().decode(RSA_PRIVATE))));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(b64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    String login(Req r, JsonObject u) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, u.get("id").getAsInt());
        lastUser = u.get("id").getAsInt();
        r.token = token;
        return token;
    }

    // ---- HTTP ----

    private void loadSeed() {
        try (InputStream in = openSeed()) {
            JsonObject seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                if (e.getKey().equals("config")) {
                    config = e.getValue().getAsJsonObject();
                    continue;
                }
                for (JsonElement o : e.getValue().getAsJsonArray()) {
                    JsonObject j = o.getAsJsonObject();
                    t(e.getKey()).add(j);
                    if (j.has("id") && j.get("id").getAsJsonPrimitive().isNumber()) nextId = Math.max(nextId, j.get("id").getAsInt() + 1);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed.json", e);
        }
    }

    private InputStream openSeed() throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream("seed.json");
        if (in != null) return in;
        return Files.newInputStream(Paths.get("stubs/server/com/torretro/dangjian/server/seed.json")); // from the project's folder
    }

    private void serve(HttpExchange x) throws IOException {
        try {
            URI uri = x.getRequestURI();
            String host = uri.getHost();
            int port = uri.getPort();
            if (host == null) {
                String h = x.getRequestHeaders().getFirst("Host");
                h = h == null ? "" : h;
                host = h.replaceAll(":.*", "");
                port = h.contains(":") ? Integer.parseInt(h.replaceAll(".*:", "")) : -1;
            }
            String path = uri.getRawPath() == null ? "/" : uri.getRawPath().replaceAll("/{2,}", "/");
            if (host.startsWith("cdn.")) {
                if (path.matches("(?i).*\\.(png|jpe?g|gif)")) send(x, 200, "image/png", PNG);
                else send(x, 404, "text/plain", "not found".getBytes());
                return;
            }
            if (!HOST.equals(host)) {
                send(x, 502, "text/plain; charset=utf-8", ("stand-in: no such host " + host).getBytes(StandardCharsets.UTF_8));
                return;
            }
            boolean isChat = port == CHAT_PORT;
            if (!isChat && path.startsWith("/baoshi/files/")) {
                byte[] b = files.get(Integer.parseInt(path.split("/")[3]));
                if (b == null) send(x, 404, "text/plain", "no file".getBytes());
                else send(x, 200, Files.probeContentType(Paths.get(path)) != null ? Files.probeContentType(Paths.get(path)) : "application/octet-stream", b);
                return;
            }
            if (!isChat && path.matches("/baoshi/qrcode/\\d+\\.png")) { // a group's QR code: its id, as the scanner takes it
                JsonObject team = get("teams", path.replaceAll("\\D", ""));
                if (team == null) send(x, 404, "text/plain", "no such group".getBytes());
                else send(x, 200, "image/png", qrCode(str(team, "id")));
                return;
            }
            JsonObject rel = config.getAsJsonObject("release");
            if (!isChat && path.equals(URI.create(str(rel, "apkpath")).getPath())) { // the offered release's package
                send(x, 200, "application/vnd.android.package-archive", ("DangJian " + str(rel, "version")).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!isChat && (path.startsWith("/app_homeH5") || path.startsWith("/app_ehome"))) {
                Map<String, String> f = new HashMap<>();
                parseForm(f, uri.getRawQuery());
                parseForm(f, new String(readAll(x.getRequestBody()), StandardCharsets.UTF_8));
                String body;
                synchronized (this) {
                    body = ReviewRoutes.h5(this, path, x.getRequestMethod(), f);
                }
                String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body>" + (body != null ? body : "<p>"
                        + path + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()) + "</p>") + "</body></html>";
                send(x, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = new Req();
            r.method = x.getRequestMethod();
            r.path = path;
            r.raw = readAll(x.getRequestBody());
            r.type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
            String cookie = x.getRequestHeaders().getFirst("Cookie");
            if (cookie != null && cookie.contains("SESSION=")) r.token = cookie.replaceAll(".*SESSION=([^;]*).*", "$1");
            parseForm(r.form, uri.getRawQuery());
            String text = new String(r.raw, StandardCharsets.UTF_8);
            if (r.type.contains("json") || text.startsWith("{")) {
                try {
                    JsonElement b = new JsonParser().parse(text);
                    if (b.isJsonObject()) r.body = b.getAsJsonObject();
                } catch (Exception ignored) {
                }
            } else if (r.type.contains("urlencoded")) parseForm(r.form, text);
            Route route = find(isChat ? chat : rest, r);
            String before = r.token;
            JsonElement out;
            int status = 200;
            if (route == null) {
                status = 404;
                out = fail("no such endpoint: " + r.method + " " + path);
            } else {
                try {
                    synchronized (this) {
                        out = route.handle(r);
                    }
                } catch (NoLogin e) {
                    x.getResponseHeaders().add("SessionInvalid", "true");
                    out = obj("code", "10002", "msg", "请先登录");
                }
            }
            if (r.token != null && !r.token.equals(before)) x.getResponseHeaders().add("Set-Cookie", "SESSION=" + r.token + "; Path=/");
            send(x, status, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(x, 500, "application/json; charset=utf-8", GSON.toJson(fail(String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] qrCode(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
        for (int x = 0; x < m.getWidth(); x++) for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Starts on a free loopback port and points this JVM's HTTP clients at it as their proxy; https goes through
     * {@link #tunnel}, with the stand-in's certificate, which this JVM trusts. */
    public static StandInServer startProxy() throws IOException {
        StandInServer server = new StandInServer();
        int port = server.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.tunnel(port)));
        return server;
    }

    /** The stand-in's certificate for the app's hosts (*.server.example), made once with the JDK's keytool: this JVM,
     * the phone's, trusts it as if it were installed there, from before the app makes its HTTPS clients. */
    public static synchronized SSLContext tls() throws IOException {
        String store = System.getProperty("javax.net.ssl.trustStore", "");
        try {
            if (!store.endsWith(".standin.p12")) {
                java.io.File f = java.io.File.createTempFile("server", ".standin.p12");
                f.delete();
                f.deleteOnExit();
                store = f.getPath();
                if (new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair", "-alias", "standin",
                        "-keyalg", "RSA", "-keysize", "2048", "-validity", "30", "-dname", "CN=" + HOST, "-ext", "SAN=dns:*.server.example",
                        "-storetype", "PKCS12", "-keystore", store, "-storepass", "standin").start().waitFor() != 0)
                    throw new IOException("keytool failed");
                System.setProperty("javax.net.ssl.trustStore", store);
                System.setProperty("javax.net.ssl.trustStorePassword", "standin");
                System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(Paths.get(store))) {
                keys.load(in, "standin".toCharArray());
            }
            KeyManagerFactory km = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            km.init(keys, "standin".toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(km.getKeyManagers(), null, null);
            return tls;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("the stand-in's certificate", e);
        }
    }

    private ServerSocket tunnel;

    /** The https proxy on a free loopback port: it takes CONNECT, answers TLS as the host asked for and hands the
     * requests inside on to the stand-in's own port. */
    private int tunnel(int port) throws IOException {
        SSLContext context = tls();
        tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        ServerSocket front = tunnel;
        Thread accept = new Thread(() -> {
            while (!front.isClosed()) try {
                Socket in = front.accept();
                new Thread(() -> connect(in, context, port)).start();
            } catch (IOException closed) {
                return;
            }
        });
        accept.setDaemon(true);
        accept.start();
        return front.getLocalPort();
    }

    private static void connect(Socket in, SSLContext context, int port) {
        try (Socket client = in; Socket plain = new Socket(InetAddress.getLoopbackAddress(), port)) {
            StringBuilder head = new StringBuilder();
            while (!head.toString().endsWith("\r\n\r\n")) {
                int b = in.getInputStream().read();
                if (b < 0) return;
                head.append((char) b);
            }
            if (!head.toString().startsWith("CONNECT ")) return;
            in.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            SSLSocket secure = (SSLSocket) context.getSocketFactory().createSocket(in, head.toString().split(" ")[1].replaceAll(":.*", ""), in.getPort(), true);
            secure.setUseClientMode(false);
            Thread up = new Thread(() -> {
                try {
                    secure.getInputStream().transferTo(plain.getOutputStream());
                    plain.shutdownOutput();
                } catch (IOException ignored) {
                }
            });
            up.start();
            plain.getInputStream().transferTo(secure.getOutputStream());
            secure.close();
        } catch (IOException ignored) {
        }
    }

    /** The matching route with the fewest "*" segments, so fixed paths win over patterns. */
    private Route find(Map<String, Route> routes, Req r) {
        String[] segs = r.path.split("/");
        Route best = null;
        int bestStars = Integer.MAX_VALUE;
        for (Map.Entry<String, Route> e : routes.entrySet()) {
            String[] k = e.getKey().split(" ", 2);
            if (!k[0].equals(r.method) && !(k[0].equals("GET") && r.method.equals("HEAD"))) continue;
            String[] p = k[1].replaceAll("^(?=[^/])", "/").split("/");
            if (p.length != segs.length) continue;
            List<String> args = new ArrayList<>();
            boolean match = true;
            for (int i = 0; i < p.length && match; i++) {
                if (p[i].equals("*")) args.add(decode(segs[i]));
                else match = p[i].equals(segs[i]);
            }
            if (match && args.size() < bestStars) {
                bestStars = args.size();
                best = e.getValue();
                r.args = args;
            }
        }
        return best;
    }

    /** Parts of a multipart body: field name to {filename, bytes}. */
    static List<Object[]> multipart(Req r) {
        List<Object[]> parts = new ArrayList<>();
        String boundary = r.type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(r.raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            String data = part.substring(h + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            String file = head.contains("filename=\"") ? head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1") : null;
            parts.add(new Object[]{name, file, data.getBytes(StandardCharsets.ISO_8859_1)});
        }
        return parts;
    }

    private static void parseForm(Map<String, String> m, String q) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            String[] p = kv.split("=", 2);
            m.put(decode(p[0]), p.length > 1 ? decode(p[1]) : "");
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        boolean head = x.getRequestMethod().equals("HEAD");
        x.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) try (OutputStream o = x.getResponseBody()) {
            o.write(body);
        }
        x.close();
    }

    static JsonPrimitive p(Object v) {
        return v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(String.valueOf(v));
    }
}
