package shopapi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stands in for the shop backend that Common_Servise.CommonUrlPath() points at (the Java system
 * property "shop.api.url"). One MockWebServer on loopback: every path is a POST with a JSON body
 * (uploads are multipart) answered by the handler a part registered for it, with a JSON object
 * {code, msg, data}; code 1 is success, 0 an error with msg, 401 a missing or dead token, 408 a
 * call of an account whose current store has expired (all but the paths of WHILE_EXPIRED), 410 a
 * login of an account with no store it may work in (StartApi), 411 no store chosen, 413 a
 * disabled store (411 and 413 from the calls that work in the current store, Req.store()).
 * /socket is the WebSocket that gives each app its fd and
 * carries the 409 "logged in elsewhere" message. The data lives in memory in simple tables of
 * JSONObjects that all parts share.
 */
public class ShopApi {

    /** Answers one path. Return ok(..)/fail(..)/code(..), or throw refuse(..). */
    public interface Handler {
        JSONObject handle(Req req) throws Exception;
    }

    /** A prepared reply thrown out of a handler or helper; the dispatcher answers it as is. */
    public static class Reply extends RuntimeException {
        public final JSONObject reply;

        public Reply(JSONObject reply) {
            super(reply.getString("msg"));
            this.reply = reply;
        }
    }

    private final MockWebServer server = new MockWebServer();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, Boolean> needsToken = new ConcurrentHashMap<>();
    private final Map<String, Table> tables = new ConcurrentHashMap<>();
    private final Map<String, WebSocket> sockets = new ConcurrentHashMap<>();
    private int nextFd = 1;
    private String baseUrl = "";

    /**
     * The token paths that an account whose current store has expired may still call, as the
     * backend holds it to its expiry: the login's menu authorities, the home's store info that
     * shows the expiry (day 0), the store upgrade and its payment, and deleting the account. Login
     * and SMS codes need no token, and logging out is the app's own. Every other token path
     * answers 408, which the app takes to the upgrade screen.
     */
    static final Set<String> WHILE_EXPIRED = Set.of("/mobile/auth/authList", "/mobile/index/index",
            "/mobile/index/store", "/mobile/vip/index", "/mobile/vip/pay", "/mobile/user/delete");

    public ShopApi() {
        // One line per part: each registers its own paths and seeds its own tables.
        StartApi.register(this);
        CustomersApi.register(this);
        InventoryApi.register(this);
        CashierApi.register(this);
        TeaRoomApi.register(this);
        BackOfficeApi.register(this);
        BackOffice2Api.register(this);
        AccountApi.register(this);
    }

    // ---------------------------------------------------------------- server

    /** Starts on a free loopback port; returns the base URL (no trailing slash). */
    public String start() throws IOException {
        return start(0);
    }

    public String start(int port) throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return ShopApi.this.dispatch(request);
            }
        });
        server.start(InetAddress.getLoopbackAddress(), port);
        String host = InetAddress.getLoopbackAddress().getHostAddress();
        baseUrl = "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + server.getPort();
        return baseUrl;
    }

    public void stop() throws IOException {
        for (WebSocket ws : sockets.values()) {
            ws.close(1001, "server stopped");
        }
        sockets.clear();
        server.shutdown();
    }

    /** The base URL; a path given as "/static/x.png" becomes an absolute URL on this server. */
    public String url(String path) {
        return path != null && path.startsWith("/") ? baseUrl + path : path;
    }

    /** A path that needs a live token in Authorization (else 401). Returns the handler it replaces. */
    public Handler on(String path, Handler handler) {
        needsToken.put(path, true);
        return routes.put(path, handler);
    }

    /** A path that answers without a token (login, ads, SMS, version...). */
    public void open(String path, Handler handler) {
        routes.put(path, handler);
        needsToken.put(path, false);
    }

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private synchronized MockResponse dispatch(RecordedRequest raw) {
        String path = raw.getPath() == null ? "" : raw.getPath().replaceFirst("\\?.*", "");
        if (path.equals("/socket")) {
            return new MockResponse().withWebSocketUpgrade(new SocketListener());
        }
        if (path.startsWith("/static/")) {   // placeholder art for ads and avatars
            return new MockResponse().setHeader("Content-Type", "image/png")
                    .setBody(new okio.Buffer().write(PNG));
        }
        JSONObject reply;
        Handler handler = routes.get(path);
        if (handler == null) {
            reply = code(0, "接口不存在: " + path);
        } else {
            try {
                Req req = new Req(this, path, raw);
                if (needsToken.get(path)) {
                    req.user = accountOf(req.token);
                    if (req.user == null) {
                        throw new Reply(code(401, "登录已失效，请重新登录"));
                    }
                    String fd = req.header("fdString");
                    if (!fd.isEmpty()) {   // ties this socket to the account's session
                        table("sessions").find("token", req.token).put("fd", fd);
                    }
                    JSONObject store = table("stores").find(req.user.getIntValue("store_id"));
                    if (store != null && store.getIntValue("expire_at") <= now() && !WHILE_EXPIRED.contains(path)) {
                        throw new Reply(code(408, "门店已到期，请续费后使用"));
                    }
                }
                reply = handler.handle(req);
                if (reply == null) {
                    reply = ok();
                }
            } catch (Reply r) {
                reply = r.reply;
            } catch (Exception e) {
                reply = code(0, "请求错误: " + e);
            }
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(json(reply));
    }

    public static String json(Object o) {
        return JSON.toJSONString(o, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect);
    }

    // ---------------------------------------------------------------- replies

    public static JSONObject code(int code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        return o;
    }

    public static JSONObject ok(Object data) {
        JSONObject o = code(1, "操作成功");
        o.put("data", data);
        return o;
    }

    public static JSONObject ok() {
        return ok(new JSONObject());
    }

    public static JSONObject fail(String msg) {
        return code(0, msg);
    }

    /** Ends the handler with {code:0,msg}: throw refuse("..."). */
    public static Reply refuse(String msg) {
        return new Reply(fail(msg));
    }

    /** Builds a row or reply object from key, value pairs. */
    public static JSONObject row(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return o;
    }

    /** A copy of a stored row, to decorate for a reply without touching the store. */
    public static JSONObject copy(JSONObject row) {
        return row == null ? null : new JSONObject(new LinkedHashMap<>(row));
    }

    public static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /** Loose equality: 1, 1L and "1" match. */
    public static boolean eq(Object a, Object b) {
        return String.valueOf(a).equals(String.valueOf(b));
    }

    /**
     * One page of rows as the app's lists read it: a JSONArray of the rows. "page" counts from 1
     * and "size" (or "limit") is the page length, as the app sends them; without them, all rows.
     */
    public static JSONArray page(List<JSONObject> rows, JSONObject body) {
        int page = Math.max(1, body.getIntValue("page"));
        int size = body.containsKey("size") ? body.getIntValue("size") : body.getIntValue("limit");
        int from = size > 0 ? (page - 1) * size : 0;
        int to = size > 0 ? Math.min(rows.size(), from + size) : rows.size();
        JSONArray out = new JSONArray();
        for (int i = from; i < to; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    // ---------------------------------------------------------------- store

    public Table table(String name) {
        return tables.computeIfAbsent(name, n -> new Table());
    }

    /** A table of JSONObject rows with int ids from 1; rows are live: change them in place. */
    public static class Table {
        private final List<JSONObject> rows = new ArrayList<>();
        private int nextId = 1;

        /** Stores the row, giving it "id" and "created_at" (unix seconds) when absent. */
        public synchronized JSONObject add(JSONObject row) {
            row.putIfAbsent("id", nextId);
            nextId = Math.max(nextId, row.getIntValue("id")) + 1;
            row.putIfAbsent("created_at", now());
            rows.add(row);
            return row;
        }

        public synchronized JSONObject find(int id) {
            return first(r -> r.getIntValue("id") == id);
        }

        public synchronized JSONObject find(String key, Object value) {
            return first(r -> eq(r.get(key), value));
        }

        public synchronized JSONObject first(Predicate<JSONObject> p) {
            List<JSONObject> found = filter(p);
            return found.isEmpty() ? null : found.get(0);
        }

        public synchronized List<JSONObject> filter(Predicate<JSONObject> p) {
            List<JSONObject> out = new ArrayList<>(rows);
            out.removeIf(p.negate());
            return out;
        }

        public synchronized List<JSONObject> filter(String key, Object value) {
            return filter(r -> eq(r.get(key), value));
        }

        public synchronized List<JSONObject> all() {
            return new ArrayList<>(rows);
        }

        /** Merges the fields into row id; null when there is no such row. */
        public synchronized JSONObject update(int id, Map<String, Object> fields) {
            JSONObject r = find(id);
            if (r != null) {
                r.putAll(fields);
                r.put("id", id);
            }
            return r;
        }

        public synchronized boolean delete(int id) {
            return delete(r -> r.getIntValue("id") == id) > 0;
        }

        public synchronized int delete(Predicate<JSONObject> p) {
            int n = rows.size();
            rows.removeIf(p);
            return n - rows.size();
        }

        public synchronized int count(Predicate<JSONObject> p) {
            return filter(p).size();
        }

        public synchronized long sum(Predicate<JSONObject> p, String field) {
            return filter(p).stream().mapToLong(r -> r.getLongValue(field)).sum();
        }
    }

    // ---------------------------------------------------------------- accounts and sessions

    /** The account row ("users") of a live token, or null. */
    public JSONObject accountOf(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        JSONObject s = table("sessions").find("token", token);
        return s == null ? null : table("users").find(s.getIntValue("user_id"));
    }

    /**
     * Opens a session for the account and returns its fresh token. The account's earlier sessions
     * end: their tokens stop working and each socket tied to them (other than fd, the socket of
     * this login) gets {"code":409}.
     */
    public String newSession(int userId, String fd) {
        for (JSONObject s : table("sessions").filter("user_id", userId)) {
            String oldFd = s.getString("fd");
            WebSocket ws = oldFd == null || oldFd.equals(fd) ? null : sockets.get(oldFd);
            if (ws != null) {
                ws.send(json(code(409, "您的账号已在其他设备登录")));
            }
        }
        endSessions(userId);
        String token = UUID.randomUUID().toString().replace("-", "");
        table("sessions").add(row("token", token, "user_id", userId, "fd", fd == null ? "" : fd));
        return token;
    }

    /** Every token of the account stops working. */
    public void endSessions(int userId) {
        table("sessions").delete(s -> s.getIntValue("user_id") == userId);
    }

    private final class SocketListener extends WebSocketListener {
        private String fd;

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            synchronized (ShopApi.this) {
                fd = String.valueOf(nextFd++);
            }
            sockets.put(fd, webSocket);
            webSocket.send(json(ok(row("fd", fd))));
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            sockets.remove(fd);
            webSocket.close(1000, null);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            sockets.remove(fd);
        }
    }

    // ---------------------------------------------------------------- one request

    public static final class Req {
        public final ShopApi api;
        public final String path;
        public final RecordedRequest raw;
        /** The JSON body ({} for a multipart or empty body). */
        public final JSONObject body;
        public final String token;
        /** The account of the token; null on open() paths. */
        public JSONObject user;

        Req(ShopApi api, String path, RecordedRequest raw) {
            this.api = api;
            this.path = path;
            this.raw = raw;
            String type = String.valueOf(raw.getHeader("Content-Type"));
            String text = type.startsWith("multipart") ? "" : raw.getBody().clone().readUtf8();
            Object parsed = text.trim().isEmpty() ? null : JSON.parse(text);
            this.body = parsed instanceof JSONObject ? (JSONObject) parsed : new JSONObject();
            this.token = header("Authorization");
        }

        public String header(String name) {
            String v = raw.getHeader(name);
            return v == null ? "" : v;
        }

        public String s(String key) {
            String v = body.getString(key);
            return v == null ? "" : v;
        }

        public int i(String key) {
            return body.getIntValue(key);
        }

        public long l(String key) {
            return body.getLongValue(key);
        }

        public boolean has(String key) {
            return body.containsKey(key) && body.get(key) != null;
        }

        public int userId() {
            return user.getIntValue("id");
        }

        /** The account's current store; 411 when none is chosen, 413 when it is disabled. */
        public JSONObject store() {
            JSONObject store = api.table("stores").find(user.getIntValue("store_id"));
            if (store == null) {
                throw new Reply(code(411, "请选择门店"));
            }
            if (store.getIntValue("status") == 0) {
                throw new Reply(code(413, "该门店已被管理员禁用，请重新选择门店"));
            }
            return store;
        }

        public int storeId() {
            return store().getIntValue("id");
        }
    }

    /** Runs the stand-in on loopback: java shopapi.ShopApi [port]. */
    public static void main(String[] args) throws Exception {
        ShopApi api = new ShopApi();
        String url = api.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("shop API stand-in: " + url + "  (run the app with -Dshop.api.url=" + url + ")");
        Thread.currentThread().join();
    }
}
