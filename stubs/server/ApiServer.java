package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's REST backend (the endpoints of api.ApiService): a small HTTP server on
 * 127.0.0.1 that answers from a JSON data file (default stubs/server/data.json: an object of
 * collections, {"sliders": [ {...}, ... ], ...}) and from what the app posts. No canned answers.
 *
 * HOW TO ADD AN ENDPOINT: one line in {@link #defaultRoutes()}:
 *   get("courses/{course_id}", "courses");   GET: the collection's items whose fields equal the query/form/path
 *                                             values of the same name ("-1" = any), paged by start/offset/page
 *                                             (+ limit, default 10), as {status, message, data: [...]}
 *   post("doubts", "doubts");                 POST: stores the posted item (form or JSON; id added), later GETs see it
 *   handle("POST", "otp", (req, store) -> ...) any other answer, written as a Handler.
 * An empty list answers status 404 "No data found" (HTTP 200), as the app's callbacks expect.
 *
 * Start: {@code ApiServer.start(0, null)} (0 = a free port; returns the port) or
 * {@code java -cp <classes:gson.jar> server.ApiServer [port] [dataFile]}; the port may also come from
 * the system property api.port.
 */
public class ApiServer {

    /** An answer to one request. */
    public interface Handler {
        Reply answer(Request req, Store store) throws IOException;
    }

    /** A request: method, path, and all its values (path ids, query, form or JSON fields) by name. */
    public static class Request {
        public String method;
        public String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public JsonObject body = new JsonObject();

        public String get(String name) {
            return params.get(name);
        }
    }

    /** HTTP code and JSON body. */
    public static class Reply {
        public final int code;
        public final JsonElement body;

        public Reply(int code, JsonElement body) {
            this.code = code;
            this.body = body;
        }
    }

    /** The data: collections of JSON items, seeded from the data file, grown by posts. */
    public static class Store {
        private final JsonObject root;

        Store(JsonObject root) {
            this.root = root;
        }

        public synchronized JsonArray collection(String name) {
            if (!root.has(name) || !root.get(name).isJsonArray()) root.add(name, new JsonArray());
            return root.getAsJsonArray(name);
        }

        /** Items whose fields match the given values; names that are no field of an item don't filter. */
        public synchronized List<JsonObject> find(String name, Map<String, String> values) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : collection(name)) {
                if (e.isJsonObject() && matches(e.getAsJsonObject(), values)) out.add(e.getAsJsonObject());
            }
            return out;
        }

        public synchronized JsonObject add(String name, JsonObject item) {
            JsonArray items = collection(name);
            if (!item.has("id")) {
                long max = 0;
                for (JsonElement e : items) {
                    try {
                        max = Math.max(max, e.getAsJsonObject().get("id").getAsLong());
                    } catch (RuntimeException ignored) {
                    }
                }
                item.addProperty("id", String.valueOf(max + 1));
            }
            items.add(item);
            return item;
        }

        private static boolean matches(JsonObject item, Map<String, String> values) {
            for (Map.Entry<String, String> v : values.entrySet()) {
                if (PAGE_KEYS.contains(v.getKey()) || v.getValue() == null || v.getValue().equals("-1")) continue;
                JsonElement field = item.get(v.getKey());
                if (field == null || field.isJsonNull()) continue;
                if (field.isJsonArray()) {
                    boolean found = false;
                    for (JsonElement e : field.getAsJsonArray()) {
                        if (e.isJsonPrimitive() && e.getAsString().equals(v.getValue())) found = true;
                    }
                    if (!found) return false;
                } else if (!field.isJsonPrimitive() || !field.getAsString().equals(v.getValue())) {
                    return false;
                }
            }
            return true;
        }
    }

    static final List<String> PAGE_KEYS = List.of("start", "offset", "page", "limit");
    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    private static HttpServer server;
    /** When the last request came or was answered. */
    private static volatile long lastServed;
    private static Store store;
    private static final Map<String, Handler> ROUTES = new LinkedHashMap<>();

    /** The endpoints of api.ApiService. */
    static void defaultRoutes() {
        get("sliders", "sliders");
        get("app_categories", "app_categories");
        handle("GET", "instructors", (req, s) -> { // id 0 = all instructors
            if ("0".equals(req.get("id"))) req.params.remove("id");
            return list(s.find("instructors", req.params), req);
        });
        handle("POST", "otp", ApiServer::sendOtp);
        get("courses", "courses");
        handle("POST", "verify_otp", ApiServer::verifyOtp);
        handle("POST", "forgot_password", ApiServer::forgotPassword);
        handle("GET", "youtube/v3/search", ApiServer::searchVideos);
        handle("POST", "youtube_api_keys/status", (req, s) -> {
            List<JsonObject> keys = s.find("youtube_api_keys", Map.of("api_key", String.valueOf(req.get("api_key"))));
            for (JsonObject k : keys) k.addProperty("status", req.get("status"));
            return ok(keys.isEmpty() ? envelope(404, "No such key", null) : envelope(200, "Updated", keys.get(0)));
        });
        CourseRoutes.register();
        QuizRoutes.register();
        DoubtRoutes.register();
        StoreRoutes.register();
        TestRoutes.register();
        get("course_records", "course_records");
        handle("GET", "course_items", (req, s) -> { // a course's content lists; "query" = title holds the text
            String q = req.params.remove("query");
            List<JsonObject> items = s.find("course_items", req.params);
            if (q != null) items.removeIf(o -> !o.has("title") || !o.get("title").getAsString().toLowerCase().contains(q.toLowerCase()));
            return list(items, req);
        });
        // profile, help, feed, current affairs, quick links, search
        get("profile", "users");
        handle("POST", "profile/name", ApiServer::updateName);
        handle("GET", "authorization", (req, s) -> {
            List<JsonObject> items = s.find("authorization", req.params);
            return ok(items.isEmpty() ? envelope(404, "Not authorized", null)
                    : envelope(200, items.get(0).get("message").getAsString(), null));
        });
        post("help", "help_requests");
        get("feeds", "feeds");
        get("current_affairs", "current_affairs");
        get("quick_links", "quick_links");
        handle("GET", "search", ApiServer::search);
        get("counselling", "counselling");
        // the home menu's screens and the YouTube keys
        for (String list : new String[] {"youtube_api_keys", "navigation_live_classes", "free_classes", "youtube_exams", "youtube_study",
                "study_pass", "offline_centers", "offline_center_courses"}) get(list, list);
    }

    // ---- endpoints that are more than a list or a store ----

    /** A user's new name, kept in "users"; the answer carries the updated user. */
    static Reply updateName(Request req, Store store) {
        List<JsonObject> users = store.find("users", Map.of("id", String.valueOf(req.get("id"))));
        if (users.isEmpty()) return ok(envelope(404, "No such user", null));
        users.get(0).addProperty("name", req.get("name"));
        JsonArray data = new JsonArray();
        data.add(users.get(0));
        return ok(envelope(200, "Name updated", data));
    }

    /** Courses, test series, store products and free/paid records whose name holds the query text. */
    static Reply search(Request req, Store store) {
        String q = String.valueOf(req.get("query")).toLowerCase();
        JsonObject data = new JsonObject();
        data.add("courseList", matching(store, "courses", "courseName", q, null));
        data.add("testSeriesList", matching(store, "test_series", "title", q, null));
        data.add("storeList", matching(store, "books", "title", q, null));
        data.add("freeRecordList", matching(store, "records", "title", q, "0"));
        data.add("paidRecordList", matching(store, "records", "title", q, "1"));
        int found = 0;
        for (Map.Entry<String, JsonElement> e : data.entrySet()) found += e.getValue().getAsJsonArray().size();
        JsonObject body = found == 0 ? envelope(404, "No result found", null) : envelope(200, "OK", null);
        for (Map.Entry<String, JsonElement> e : data.entrySet()) body.add(e.getKey(), e.getValue());
        return ok(body);
    }

    private static JsonArray matching(Store store, String collection, String field, String q, String isPaid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.collection(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (isPaid != null && (!o.has("is_paid") || !isPaid.equals(o.get("is_paid").getAsString()))) continue;
            if (!q.isEmpty() && o.has(field) && o.get(field).getAsString().toLowerCase().contains(q)) out.add(o);
        }
        return out;
    }

    /** A sign-in code for a registered phone: kept in "otps", printed to the log. */
    static Reply sendOtp(Request req, Store store) {
        String phone = req.get("phone");
        Map<String, String> byPhone = Map.of("phone", phone == null ? "" : phone);
        if (phone == null || phone.isEmpty() || store.find("users", byPhone).isEmpty()) {
            return ok(envelope(404, "No account found for this phone number", null));
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        JsonObject otp = new JsonObject();
        otp.addProperty("phone", phone);
        otp.addProperty("code", code);
        otp.addProperty("device_id", req.get("device_id"));
        store.add("otps", otp);
        System.out.println("[api stub] OTP for " + phone + ": " + code);
        return ok(envelope(200, "OTP sent to " + phone, null));
    }

    /** Checks a code sent from this device: the right one is used up and answers the phone's user. */
    static Reply verifyOtp(Request req, Store store) {
        Map<String, String> key = Map.of("device_id", String.valueOf(req.get("device_id")), "code", String.valueOf(req.get("otp")));
        List<JsonObject> sent = store.find("otps", key);
        if (req.get("otp") == null || sent.isEmpty()) return ok(envelope(400, "The code is not valid", null));
        JsonObject otp = sent.get(sent.size() - 1);
        store.collection("otps").remove(otp);
        List<JsonObject> users = store.find("users", Map.of("phone", otp.get("phone").getAsString()));
        if (users.isEmpty()) return ok(envelope(404, "No account found for this phone number", null));
        return ok(envelope(200, "Phone number verified", users.get(0)));
    }

    /** YouTube search: a key of "youtube_api_keys" with status "1" answers the channel's "channel_videos"; others 403. */
    static Reply searchVideos(Request req, Store store) {
        List<JsonObject> keys = store.find("youtube_api_keys", Map.of("api_key", String.valueOf(req.get("key")), "status", "1"));
        if (req.get("key") == null || req.get("key").isEmpty() || keys.isEmpty()) {
            JsonObject error = new JsonObject();
            error.addProperty("code", 403);
            error.addProperty("message", "The request cannot be completed because the key is not valid.");
            JsonObject body = new JsonObject();
            body.add("error", error);
            return new Reply(403, body);
        }
        JsonArray items = new JsonArray();
        String channel = req.get("channelId") == null ? "" : req.get("channelId");
        for (JsonObject v : store.find("channel_videos", channel.isEmpty() ? Map.of() : Map.of("channelId", channel))) items.add(v);
        JsonObject body = new JsonObject();
        body.add("items", items);
        return ok(body);
    }

    /** A password reset for a registered email: kept in "password_resets". */
    static Reply forgotPassword(Request req, Store store) {
        String email = req.get("email");
        if (email == null || email.isEmpty() || store.find("users", Map.of("email", email)).isEmpty()) {
            return ok(envelope(404, "No account found for this email", null));
        }
        JsonObject reset = new JsonObject();
        reset.addProperty("email", email);
        reset.addProperty("requested_at", System.currentTimeMillis());
        store.add("password_resets", reset);
        return ok(envelope(200, "A link to reset your password was sent to " + email, null));
    }

    // ---- route table ----

    public static void get(String pattern, String collection) {
        handle("GET", pattern, (req, s) -> list(s.find(collection, req.params), req));
    }

    public static void post(String pattern, String collection) {
        handle("POST", pattern, (req, s) -> ok(envelope(200, "Saved", s.add(collection, req.body.deepCopy()))));
    }

    public static void handle(String method, String pattern, Handler handler) {
        ROUTES.put(method + " " + strip(pattern), handler);
    }

    public static JsonObject envelope(int status, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    public static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    /** A page of items: skip start/offset/page, take limit (10 when an offset was sent). */
    public static Reply list(List<JsonObject> items, Request req) {
        int skip = 0;
        Integer limit = null;
        for (String k : List.of("start", "offset", "page")) {
            if (req.get(k) != null) {
                skip = parse(req.get(k), 0);
                limit = 10;
            }
        }
        if (req.get("limit") != null) limit = parse(req.get("limit"), 10);
        JsonArray data = new JsonArray();
        for (int i = Math.max(skip, 0); i < items.size() && (limit == null || data.size() < limit); i++) {
            data.add(items.get(i));
        }
        JsonObject body = data.size() == 0 ? envelope(404, "No data found", data) : envelope(200, "OK", data);
        body.addProperty("total", String.valueOf(items.size()));
        return ok(body);
    }

    // ---- server ----

    /** Starts (or restarts) the server on 127.0.0.1; port 0 = a free one. Returns the port. */
    public static synchronized int start(int port, String dataFile) throws IOException {
        stop();
        File file = new File(dataFile != null ? dataFile : "stubs/server/data.json");
        JsonObject root = new JsonObject();
        if (file.exists()) {
            try (Reader r = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                root = JsonParser.parseReader(r).getAsJsonObject();
            }
        }
        store = new Store(root);
        ROUTES.clear();
        defaultRoutes();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ApiServer::serve);
        FileRoutes.register(server);
        server.start();
        System.out.println("[api stub] http://127.0.0.1:" + server.getAddress().getPort() + "/ data " + file.getPath());
        return server.getAddress().getPort();
    }

    /**
     * Stops the server once the app has gone 300 ms without a request (at most 3 s), so that no reply to a request
     * already sent reaches the app after its test has ended.
     */
    public static synchronized void stop() {
        try {
            for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end && System.currentTimeMillis() - lastServed < 300; ) Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (server != null) server.stop(0);
        server = null;
    }

    public static Store store() {
        return store;
    }

    private static void serve(HttpExchange ex) throws IOException {
        lastServed = System.currentTimeMillis();
        Reply reply;
        try {
            Request req = new Request();
            req.method = ex.getRequestMethod();
            req.path = strip(ex.getRequestURI().getRawPath());
            parseQuery(ex.getRequestURI().getRawQuery(), req);
            byte[] in = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (in.length > 0 && type != null && type.contains("json")) {
                JsonElement json = JsonParser.parseString(new String(in, StandardCharsets.UTF_8));
                if (json.isJsonObject()) req.body = json.getAsJsonObject();
            } else if (in.length > 0) {
                parseQuery(new String(in, StandardCharsets.UTF_8), req);
            }
            for (Map.Entry<String, JsonElement> e : req.body.entrySet()) {
                if (e.getValue().isJsonPrimitive()) req.params.putIfAbsent(e.getKey(), e.getValue().getAsString());
            }
            Handler handler = route(req);
            reply = handler == null ? new Reply(404, envelope(404, "No route " + req.method + " " + req.path, null))
                    : handler.answer(req, store);
        } catch (RuntimeException e) {
            reply = new Reply(500, envelope(500, String.valueOf(e), null));
        }
        byte[] out = GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
        lastServed = System.currentTimeMillis();
    }

    /** The handler whose pattern matches the path; {name} parts become values of the request. */
    private static Handler route(Request req) {
        String[] parts = req.path.split("/");
        for (Map.Entry<String, Handler> r : ROUTES.entrySet()) {
            String[] mp = r.getKey().split(" ", 2);
            if (!mp[0].equals(req.method)) continue;
            String[] pat = mp[1].split("/");
            if (pat.length != parts.length) continue;
            Map<String, String> vars = new LinkedHashMap<>();
            boolean ok = true;
            for (int i = 0; i < pat.length && ok; i++) {
                if (pat[i].startsWith("{") && pat[i].endsWith("}")) vars.put(pat[i].substring(1, pat[i].length() - 1), decode(parts[i]));
                else ok = pat[i].equals(parts[i]);
            }
            if (ok) {
                req.params.putAll(vars);
                for (Map.Entry<String, String> v : vars.entrySet()) req.body.addProperty(v.getKey(), v.getValue());
                return r.getValue();
            }
        }
        return null;
    }

    private static void parseQuery(String q, Request req) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            req.params.put(k, v);
            req.body.addProperty(k, v);
        }
    }

    private static String strip(String path) {
        String p = path;
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static int parse(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("api.port", 8089);
        start(port, args.length > 1 ? args[1] : null);
    }
}
