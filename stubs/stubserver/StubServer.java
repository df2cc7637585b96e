// Stands in for the app's back end (which can't be had): HTTP plumbing of a small in-memory server.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Answers every ApiService endpoint on 127.0.0.1 from what was stored; the APK of the version
 * check is served by a second, HTTPS server with the self-signed certificate in stub.p12.
 */
public class StubServer {
    public static final String DEFAULT_SEED = "stubs/stubserver/seed.json";
    private static final char[] PASS = "stubpass".toCharArray();

    private final HttpServer http;
    private final HttpsServer https;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stubserver");
        t.setDaemon(true);
        return t;
    });
    private final List<Object[]> routes = new ArrayList<>();
    private final Gson gson = new Gson();
    final Store store;

    interface H {
        Object on(Req r) throws Exception;
    }

    /** 业务失败：http 200 时回 code 1 和中文 msg，否则回该 HTTP 状态 */
    static final class Fail extends RuntimeException {
        final int http;

        Fail(int http, String msg) {
            super(msg);
            this.http = http;
        }

        Fail(String msg) {
            this(200, msg);
        }
    }

    /** 一次请求：query、表单和 multipart 文本都在 p 里 */
    static final class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final List<String> g = new ArrayList<>();
        JsonObject user;
        String token;

        String p(String k) {
            String v = p.get(k);
            return v == null || v.isEmpty() ? null : v;
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(p(k));
            } catch (Exception e) {
                return def;
            }
        }

        Double d(String k) {
            try {
                return Double.valueOf(p(k));
            } catch (Exception e) {
                return null;
            }
        }

        int gi(int i) {
            return Integer.parseInt(g.get(i));
        }
    }

    private StubServer(int port, String seedPath) throws Exception {
        InetAddress lo = InetAddress.getByName("127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(lo, port), 0);
        https = HttpsServer.create(new InetSocketAddress(lo, 0), 0);
        File dir = new File(seedPath).getAbsoluteFile().getParentFile();
        SSLContext ssl = SSLContext.getInstance("TLS");
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore(new File(dir, "stub.p12")), PASS);
        ssl.init(kmf.getKeyManagers(), null, null);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        String seed = new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8);
        store = new Store(gson.fromJson(seed.replace("{base}", baseUrl()), JsonObject.class),
                "https://127.0.0.1:" + https.getAddress().getPort() + "/apk/hfCommunity.apk", baseUrl());
        store.routes(this);
        new Friends(store).routes(this);
        http.createContext("/", this::serve);
        https.createContext("/apk/", ex -> send(ex, 200, "application/vnd.android.package-archive", store.apk));
        http.setExecutor(pool);
        https.setExecutor(pool);
        http.start();
        https.start();
    }

    /** port 0 = 任一空闲端口；只绑定 127.0.0.1 */
    public static StubServer start(int port) throws Exception {
        return new StubServer(port, DEFAULT_SEED);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        pool.shutdownNow();
    }

    /** 最近一次发给该手机号的验证码（代替短信，也打印在控制台） */
    public String lastCode(String phone) {
        synchronized (store) {
            return store.codes.get(phone);
        }
    }

    /** 版本检查的回答；默认 1.0 / 1，不比应用新 */
    public void setVersion(String versionName, int versionCode, boolean force) {
        synchronized (store) {
            store.version = new Object[]{versionName, versionCode, force};
        }
    }

    /** 物业审核：通过所有待审核的房屋认证，返回条数 */
    public int approveCertifications() {
        synchronized (store) {
            return store.audit(1);
        }
    }

    /** 物业审核：驳回所有待审核的房屋认证，返回条数 */
    public int refuseCertifications() {
        synchronized (store) {
            return store.audit(3);
        }
    }

    /** 门禁扫到业主二维码：记一条开门记录 */
    public boolean scanCard(String cardNo) {
        synchronized (store) {
            return store.scanCard(cardNo);
        }
    }

    /** 让现有 access_token 失效（alsoRefresh 时 refresh_token 也失效） */
    public void expireTokens(boolean alsoRefresh) {
        synchronized (store) {
            store.access.clear();
            if (alsoRefresh) {
                store.refresh.clear();
            }
        }
    }

    /** 某张表（如 complaints、repairs、houseMembers）的 JSON，供测试核对 */
    public String dump(String table) {
        synchronized (store) {
            return gson.toJson(store.table(table));
        }
    }

    /** 让本 JVM 的 HttpsURLConnection 信任 stub.p12 的自签名证书 */
    public static void trustStubCertificate() throws Exception {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keyStore(new File(new File(DEFAULT_SEED).getParentFile(), "stub.p12")));
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(null, tmf.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
    }

    private static KeyStore keyStore(File f) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(f)) {
            ks.load(in, PASS);
        }
        return ks;
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(8090);
        System.out.println("stubserver " + s.baseUrl());
        Thread.currentThread().join();
    }

    void on(String method, String path, boolean open, H h) {
        routes.add(new Object[]{method, Pattern.compile(path.replaceAll("\\{\\w+}", "([^/]+)")), open, h});
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                byte[] f = store.files.get(path.substring(7));
                String type = path.endsWith(".html") ? "text/html; charset=utf-8" : path.endsWith(".png") ? "image/png" : "image/jpeg";
                send(ex, f == null ? 404 : 200, type, f == null ? new byte[0] : f);
                return;
            }
            for (Object[] rt : routes) {
                Matcher m = ((Pattern) rt[1]).matcher(path);
                if (!rt[0].equals(ex.getRequestMethod()) || !m.matches()) {
                    continue;
                }
                Req r = parse(ex, m);
                Object data;
                synchronized (store) {
                    r.token = ex.getRequestHeaders().getFirst("access_token");
                    r.user = store.user(r.token);
                    if (!(Boolean) rt[2] && r.user == null) {
                        throw new Fail(401, "登录已过期，请重新登录");
                    }
                    data = ((H) rt[3]).on(r);
                }
                json(ex, 200, 0, "成功", data);
                return;
            }
            json(ex, 404, 404, "接口不存在", null);
        } catch (Fail f) {
            if (f.http == 491) {
                send(ex, 491, "text/plain", new byte[0]);
            } else {
                json(ex, f.http, f.http == 200 ? 1 : f.http, f.getMessage(), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            json(ex, 500, 500, "服务器内部错误", null);
        }
    }

    private void json(HttpExchange ex, int status, int code, String msg, Object data) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", gson.toJsonTree(data));
        send(ex, status, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Req parse(HttpExchange ex, Matcher m) throws IOException {
        Req r = new Req();
        for (int i = 1; i <= m.groupCount(); i++) {
            r.g.add(m.group(i));
        }
        form(r, ex.getRequestURI().getRawQuery());
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        InputStream in = ex.getRequestBody();
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            multipart(r, buf.toByteArray(), type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else {
            form(r, buf.toString("UTF-8"));
        }
        return r;
    }

    private static void form(Req r, String s) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                r.p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
    }

    /** 按 boundary 切分；带 filename 的部分进 files，其余进 p */
    private static void multipart(Req r, byte[] body, String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length + 2;
            int next = indexOf(body, sep, start);
            int head = indexOf(body, crlf2, start);
            if (next < 0 || head < 0 || head > next) {
                break;
            }
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, head + 4, next - 2);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                if (headers.contains("filename=")) {
                    r.files.put(name.group(1), data);
                    r.p.put(name.group(1) + ".filename", headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
                } else {
                    r.p.put(name.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) {
                if (a[i + j] != p[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
