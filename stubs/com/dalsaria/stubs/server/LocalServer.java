/*
 * Stand-in for the app's servers, none of which can be reached here: the backend (ApiUrls:
 * /v1/home/*, /v1/user/*), the message server (/v9/mlst), the statistics server (/mdata/msgtj,
 * /mdata/errtj) and the update server (/api/updatea), plus the images, live streams and apk files
 * their answers point at. It serves them on 127.0.0.1 from data.json beside this file and keeps the
 * collected rooms, the watch history and the statistics it receives in memory. The app is pointed
 * at it with the system property dalsaria.server=127.0.0.1:<port>.
 *
 * Start it alone from the repository root, after `mvn -B -o -q compile` (port optional, 8080):
 *   mvn -B -o -q exec:java -Dexec.mainClass=com.dalsaria.stubs.server.LocalServer -Dexec.args=8080
 */
package com.dalsaria.stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class LocalServer {

    /** Definition names in data.json and the NewLiveUrlEntity fields they fill. */
    private static final Map<String, String> STREAM_FIELDS = Map.of(
            "ts", "liveStream", "hd", "liveStream_5", "sd", "liveStream_7", "bd", "liveStream_10");
    private static final Pattern IMAGE = Pattern.compile("/img/([0-9a-fA-F]{6})_(\\d{1,4})x(\\d{1,4})\\.png");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final JsonObject data;

    private final Map<Integer, JsonObject> rooms = new LinkedHashMap<>();
    private final Map<Integer, Integer> roomCata = new HashMap<>();
    private final Map<Integer, JsonObject> flows = new HashMap<>();
    private final Set<String> streamPaths = new HashSet<>();
    private final Map<String, byte[]> apks = new HashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final byte[] stream = transportStream(400);
    private final JsonArray feed = new JsonArray();
    private final JsonObject messages;

    private final LinkedList<Integer> collected = new LinkedList<>();
    private final LinkedList<Integer> history = new LinkedList<>();
    private final List<Map<String, String>> statistics = new ArrayList<>();
    private boolean loggedIn = true;
    private final AtomicInteger busy = new AtomicInteger();
    private volatile long lastDone = System.nanoTime();
    private String updateVersion;

    private LocalServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        try (InputStream in = LocalServer.class.getResourceAsStream("data.json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base);
            data = JsonParser.parseString(text).getAsJsonObject();
        }
        for (Map.Entry<String, JsonElement> apk : data.getAsJsonObject("apks").entrySet()) {
            byte[] bytes = new byte[apk.getValue().getAsInt()];
            // Each apk is bytes from a Random seeded with the apk's name, as many as data.json
            // gives for it, so a restarted server serves the same bytes and the same md5. Unlike a
            // real Android package, which is a ZIP archive, these bytes are not an archive, so the
            // app can download them and check their length and md5, but an installer cannot open
            // them.
            new Random(apk.getKey().hashCode()).nextBytes(bytes);
            apks.put(apk.getKey(), bytes);
        }
        for (JsonElement e : data.getAsJsonArray("rooms")) {
            addRoom(e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : data.getAsJsonArray("feed")) {
            feed.add(feedSection(e.getAsJsonObject()));
        }
        messages = data.getAsJsonObject("messages").deepCopy();
        for (JsonElement e : messages.getAsJsonArray("messageList")) {
            JsonObject message = e.getAsJsonObject();
            message.addProperty("isRead", "read_no");
            if (message.has("apk")) {
                String apk = message.remove("apk").getAsString();
                message.addProperty("download_url", apkUrl("", apk));
                message.addProperty("download_reurl", apkUrl("m1/", apk));
                message.addProperty("download_reurl2", apkUrl("m2/", apk));
                message.addProperty("md5v", md5(apks.get(apk)));
                message.addProperty("content_length", String.valueOf(apks.get(apk).length));
            }
        }
        JsonObject market = messages.getAsJsonObject("dalsariaMarket");
        String apk = market.remove("apk").getAsString();
        market.addProperty("downurl", apkUrl("", apk));
        market.addProperty("reurl", apkUrl("m1/", apk));
        market.addProperty("reurl2", apkUrl("m2/", apk));
        market.addProperty("content_length", String.valueOf(apks.get(apk).length));
        market.addProperty("md5v", md5(apks.get(apk)));

        pool = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "local-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1 at the given port (0 = a free port). */
    public static LocalServer start(int port) {
        try {
            return new LocalServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        LocalServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("LocalServer running at " + server.baseUrl() + " (Ctrl+C stops it)");
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return base;
    }

    /** For the start command's player: the URL of every stream the server serves. */
    public List<String> streamUrls() {
        List<String> urls = new ArrayList<>();
        for (String path : streamPaths) {
            urls.add(base + path);
        }
        return urls;
    }

    /** For the start command: milliseconds since the last request ended, 0 while one runs. */
    public long quietMillis() {
        return busy.get() > 0 ? 0 : (System.nanoTime() - lastDone) / 1_000_000;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Test hook: false makes every /v1/user/* path answer the "nologin" failure. */
    public synchronized void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /** Test hook: the versionCode the update endpoint offers (null = the one in data.json). */
    public synchronized void setUpdateVersion(String versionCode) {
        this.updateVersion = versionCode;
    }

    /** Test hook: every statistics report received, its form parameters plus "path". */
    public synchronized List<Map<String, String>> statistics() {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Map<String, String> report : statistics) {
            copy.add(new LinkedHashMap<>(report));
        }
        return copy;
    }

    // ---- data -------------------------------------------------------------------------------

    private void addRoom(JsonObject room) {
        int id = room.get("roomId").getAsInt();
        roomCata.put(id, room.remove("cata").getAsInt());
        String color = room.remove("color").getAsString();
        room.addProperty("livePoster", base + "/img/" + color + "_320x180.png");
        room.addProperty("poster", base + "/img/" + color + "_320x180.png");
        room.addProperty("portrait", base + "/img/" + color + "_120x120.png");
        room.addProperty("pic", base + "/img/" + color + "_120x120.png");
        JsonObject flow = new JsonObject();
        String first = "";
        for (JsonElement definition : room.remove("streams").getAsJsonArray()) {
            String path = "/live/" + id + "_" + definition.getAsString() + ".ts";
            streamPaths.add(path);
            flow.addProperty(STREAM_FIELDS.get(definition.getAsString()), base + path);
            first = first.isEmpty() ? base + path : first;
        }
        if (flow.size() == 0) {
            // An offline anchor keeps its stream address, which serves nothing until it goes live.
            flow.addProperty("liveStream", base + "/live/" + id + "_ts.ts");
        }
        room.addProperty("liveStream", first);
        rooms.put(id, room);
        flows.put(id, flow);
    }

    private JsonObject feedSection(JsonObject section) {
        int type = section.get("type").getAsInt();
        JsonArray items = new JsonArray();
        if (type == 100) {
            JsonObject title = new JsonObject();
            title.addProperty("title", section.get("title").getAsString());
            title.addProperty("pic", section.has("pic") ? section.get("pic").getAsString() : "");
            items.add(title);
        } else if (section.has("rooms")) {
            items = roomList(section.getAsJsonArray("rooms"));
        } else {
            for (JsonElement e : section.getAsJsonArray("groups")) {
                JsonObject group = e.getAsJsonObject();
                for (JsonElement id : group.getAsJsonArray("rooms")) {
                    JsonObject item = rooms.get(id.getAsInt()).deepCopy();
                    item.add("itemType", group.get("itemType"));
                    item.add("itemTitle", group.get("itemTitle"));
                    item.add("itemTitlePic", group.get("itemTitlePic"));
                    items.add(item);
                }
            }
        }
        return group(type, items);
    }

    private JsonArray roomList(Iterable<? extends JsonElement> ids) {
        JsonArray list = new JsonArray();
        for (JsonElement id : ids) {
            list.add(rooms.get(id.getAsInt()));
        }
        return list;
    }

    private List<JsonObject> roomsWhere(Predicate<JsonObject> test) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject room : rooms.values()) {
            if (test.test(room)) {
                list.add(room);
            }
        }
        return list;
    }

    private JsonArray roomsOf(List<Integer> ids) {
        JsonArray list = new JsonArray();
        for (int id : ids) {
            list.add(rooms.get(id));
        }
        return list;
    }

    private String apkUrl(String mirror, String apk) {
        return base + "/apk/" + mirror + apk;
    }

    // ---- HTTP -------------------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        busy.incrementAndGet();
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] file = file(path);
            if (file != null) {
                sendFile(exchange, path, file);
                return;
            }
            JsonElement answer;
            Map<String, String> params = params(exchange);
            synchronized (this) {
                answer = answer(path, params);
            }
            if (answer == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8), null);
            } else {
                send(exchange, 200, "application/json; charset=utf-8",
                        gson.toJson(answer).getBytes(StandardCharsets.UTF_8), null);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), null);
        } finally {
            exchange.close();
            lastDone = System.nanoTime();
            busy.decrementAndGet();
        }
    }

    /** Query string and form body parameters; a body value wins over a query value. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (body.length > 0 && (type == null || type.contains("x-www-form-urlencoded"))) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (!name.isEmpty()) {
                params.put(decode(name), decode(value));
            }
        }
    }

    /** Decodes one form field (the place to undo any encryption the app's interceptors apply). */
    private static String decode(String raw) {
        return URLDecoder.decode(raw, StandardCharsets.UTF_8);
    }

    private JsonElement answer(String path, Map<String, String> p) {
        if (path.startsWith("/v1/user/") && !loggedIn) {
            return fail("nologin");
        }
        switch (path) {
            case "/v1/home/navlist":
                return ok(listOf(data.getAsJsonArray("menu")));
            case "/v1/home/reclist":
                return ok(page(asList(feed), 1, feed.size(), LocalServer::toArray));
            case "/v1/home/showlist":
                return ok(page(roomsWhere(r -> r.get("liveType").getAsInt() > 0), p, 20, slice -> groups(slice, 102, 5)));
            case "/v1/home/columnlist": {
                int cata = number(p.get("cataid"), -1);
                return ok(page(roomsWhere(r -> roomCata.get(r.get("roomId").getAsInt()) == cata), p, 20,
                        slice -> groups(slice, "102", slice.size())));
            }
            case "/v1/home/samecitylist": {
                int gender = number(p.get("gender"), -1);
                String city = data.get("myCity").getAsString();
                return ok(page(roomsWhere(r -> city.equals(r.get("cityName").getAsString())
                                && (gender == -1 || r.get("roomGender").getAsInt() == gender)), p, 20,
                        slice -> groups(slice, "102", slice.size())));
            }
            case "/v1/home/hotsearchlist":
                return ok(listOf(roomList(data.getAsJsonArray("hot"))));
            case "/v1/home/searchlist":
                return ok(search(p));
            case "/v1/home/detail": {
                JsonObject room = rooms.get(number(p.get("roomid"), 0));
                if (room == null) {
                    return fail("房间不存在");
                }
                JsonObject detail = room.deepCopy();
                detail.addProperty("isSubscribed", collected.contains(room.get("roomId").getAsInt()));
                JsonObject jump = data.getAsJsonObject("jump").deepCopy();
                jump.addProperty("url", jump.get("url").getAsString() + room.get("roomId").getAsInt());
                detail.add("jump", jump);
                return ok(detail);
            }
            case "/v1/home/drawflow": {
                JsonObject flow = flows.get(number(p.get("roomid"), 0));
                if (flow == null) {
                    return fail("房间不存在");
                }
                return ok(flow);
            }
            case "/v1/user/collectinfo": {
                JsonObject status = new JsonObject();
                status.addProperty("status", collected.contains(number(p.get("rid"), 0)) ? 1 : 0);
                return ok(status);
            }
            case "/v1/user/collect": {
                Integer id = number(p.get("rid"), 0);
                if (!rooms.containsKey(id)) {
                    return fail("房间不存在");
                }
                collected.remove(id);
                if ("1".equals(p.get("status"))) {
                    collected.addFirst(id);
                }
                return ok(null);
            }
            case "/v1/user/collectlist":
                return ok(listOf(roomsOf(collected)));
            case "/v1/user/play": {
                Integer id = number(p.get("rid"), 0);
                if (!rooms.containsKey(id)) {
                    return fail("房间不存在");
                }
                history.remove(id);
                history.addFirst(id);
                return ok(new JsonObject());
            }
            case "/v1/user/playlist":
                return ok(listOf(roomsOf(history)));
            case "/v1/user/login":
                return ok(data.getAsJsonObject("login"));
            case "/v9/mlst":
                return messages;
            case "/mdata/msgtj":
            case "/mdata/errtj": {
                Map<String, String> report = new LinkedHashMap<>(p);
                report.put("path", path);
                statistics.add(report);
                return ok(null);
            }
            case "/api/updatea":
                return update();
            default:
                return null;
        }
    }

    private JsonObject search(Map<String, String> p) {
        String key = p.getOrDefault("key", "");
        String needle = key.toLowerCase(Locale.ROOT);
        List<JsonObject> found = roomsWhere(r -> {
            for (String field : new String[]{"title", "subTitle", "cityName"}) {
                if (r.get(field).getAsString().toLowerCase(Locale.ROOT).contains(needle)) {
                    return true;
                }
            }
            return false;
        });
        JsonObject result = page(found, p, 20, slice -> groups(slice, 105, 4));
        if (found.isEmpty()) {
            JsonArray items = new JsonArray();
            items.add(data.getAsJsonObject("noResult"));
            JsonArray list = new JsonArray();
            list.add(group(106, items));
            result.add("list", list);
        }
        result.addProperty("key", key);
        return result;
    }

    private JsonObject update() {
        JsonObject update = data.getAsJsonObject("update").deepCopy();
        if (updateVersion != null) {
            update.addProperty("versionCode", updateVersion);
            update.addProperty("versionName", String.join(".", updateVersion.split("")));
        }
        String apk = update.remove("apk").getAsString();
        int size = apks.get(apk).length;
        update.addProperty("size", size >= 1 << 20
                ? String.format(Locale.ROOT, "%.1fMB", size / 1048576.0) : (size / 1024) + "KB");
        update.addProperty("url", apkUrl("", apk));
        update.addProperty("reurl", apkUrl("m1/", apk));
        update.addProperty("reurl2", apkUrl("m2/", apk));
        update.addProperty("md5v", md5(apks.get(apk)));
        return update;
    }

    // ---- answers ----------------------------------------------------------------------------

    private static JsonObject page(List<JsonObject> all, Map<String, String> p, int defaultSize, Function<List<JsonObject>, JsonArray> shape) {
        int size = Math.max(1, number(p.get("pagesize"), defaultSize));
        return page(all, Math.max(1, number(p.get("page"), 1)), size, shape);
    }

    /** One page of all: its list (shaped), nowPage and pageSize as strings, total and totalPage. */
    private static JsonObject page(List<JsonObject> all, int page, int size, Function<List<JsonObject>, JsonArray> shape) {
        size = Math.max(1, size);
        int from = (int) Math.min(all.size(), (long) (page - 1) * size);
        JsonObject result = new JsonObject();
        result.add("list", shape.apply(all.subList(from, Math.min(all.size(), from + size))));
        result.addProperty("nowPage", String.valueOf(page));
        result.addProperty("pageSize", String.valueOf(size));
        result.addProperty("total", all.size());
        result.addProperty("totalPage", (all.size() + size - 1) / size);
        return result;
    }

    /** The slice as feed groups of the given type, each holding up to perGroup items. */
    private static JsonArray groups(List<JsonObject> slice, Object type, int perGroup) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < slice.size(); i += perGroup) {
            list.add(group(type, toArray(slice.subList(i, Math.min(slice.size(), i + perGroup)))));
        }
        return list;
    }

    private static JsonObject group(Object type, JsonArray items) {
        JsonObject group = new JsonObject();
        if (type instanceof Integer) {
            group.addProperty("type", (Integer) type);
        } else {
            group.addProperty("type", (String) type);
        }
        group.add("items", items);
        return group;
    }

    private static JsonArray toArray(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    private static List<JsonObject> asList(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        array.forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private static JsonObject listOf(JsonArray list) {
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("message", "success");
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    private static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.addProperty("message", message);
        return answer;
    }

    private static int number(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // ---- files ------------------------------------------------------------------------------

    /** The bytes of a served file (image, stream, apk), or null when the path names none. */
    private byte[] file(String path) {
        Matcher image = IMAGE.matcher(path);
        if (image.matches()) {
            int width = Integer.parseInt(image.group(2));
            int height = Integer.parseInt(image.group(3));
            if (width < 1 || height < 1 || width > 1920 || height > 1080) {
                return null;
            }
            return images.computeIfAbsent(path, key ->
                    png(Integer.parseInt(image.group(1), 16), width, height));
        }
        if (streamPaths.contains(path)) {
            return stream;
        }
        if (path.startsWith("/apk/")) {
            return apks.get(path.substring(path.lastIndexOf('/') + 1));
        }
        return null;
    }

    /**
     * Sends a file whole (200), or from the byte a "Range: bytes=N-" header names (206). An apk under
     * /apk/moved/ answers a temporary redirect to the apk; one under /apk/chunked/ comes whole and
     * chunked, with no length.
     */
    private static void sendFile(HttpExchange exchange, String path, byte[] file) throws IOException {
        String type = path.endsWith(".png") ? "image/png"
                : path.endsWith(".ts") ? "video/mp2t" : "application/vnd.android.package-archive";
        if (path.startsWith("/apk/moved/")) {
            String location = "/apk/" + path.substring("/apk/moved/".length());
            exchange.getResponseHeaders().set("Location", location);
            send(exchange, 302, "text/html", ("<a href=\"" + location + "\">Moved</a>").getBytes(StandardCharsets.UTF_8), null);
            return;
        }
        if (path.startsWith("/apk/chunked/")) {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(file);
            return;
        }
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        if (m == null || !m.matches()) {
            send(exchange, 200, type, file, null);
            return;
        }
        long start = Long.parseLong(m.group(1));
        long end = m.group(2).isEmpty() ? file.length - 1 : Math.min(file.length - 1, Long.parseLong(m.group(2)));
        if (start >= file.length || start > end) {
            send(exchange, 416, type, new byte[0], "bytes */" + file.length);
            return;
        }
        send(exchange, 206, type, Arrays.copyOfRange(file, (int) start, (int) end + 1),
                "bytes " + start + "-" + end + "/" + file.length);
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body, String contentRange)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (contentRange != null) {
            exchange.getResponseHeaders().set("Content-Range", contentRange);
        }
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            exchange.sendResponseHeaders(code, -1);
            return;
        }
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            exchange.getResponseBody().write(body);
        }
    }

    /** A solid-colour RGB PNG. */
    private static byte[] png(int rgb, int width, int height) {
        byte[] row = new byte[1 + 3 * width];
        for (int x = 0; x < width; x++) {
            row[1 + 3 * x] = (byte) (rgb >> 16);
            row[2 + 3 * x] = (byte) (rgb >> 8);
            row[3 + 3 * x] = (byte) rgb;
        }
        Deflater deflater = new Deflater(9);
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int y = 0; y < height; y++) {
            deflater.setInput(row);
            while (!deflater.needsInput()) {
                pixels.write(buffer, 0, deflater.deflate(buffer));
            }
        }
        deflater.finish();
        while (!deflater.finished()) {
            pixels.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height)
                .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] body) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(body);
        png.writeBytes(ByteBuffer.allocate(4).putInt(body.length).array());
        png.writeBytes(name);
        png.writeBytes(body);
        png.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** An MPEG transport stream of null packets: a live stream that carries no picture. */
    private static byte[] transportStream(int packets) {
        byte[] ts = new byte[188 * packets];
        Arrays.fill(ts, (byte) 0xff);
        for (int i = 0; i < packets; i++) {
            ts[188 * i] = 0x47;
            ts[188 * i + 1] = 0x1f;
            ts[188 * i + 3] = (byte) (0x10 | (i & 0x0f));
        }
        return ts;
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
