// Stand-in for the app's merchant backend, the server behind net/QuNaWanApi (public/…, common/…,
// business/…, order/… POST paths), which cannot be had here. It answers every endpoint a screen of
// the app calls with {"success", "reason", "result"} replies computed from an in-memory state that
// starts from seed.json, and serves uploaded and seeded images over GET /image/<id>.jpg.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    public static final int DEFAULT_PORT = 18080;
    static final int PAGE_SIZE = 10;
    static final Gson GSON = new Gson();

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private State state;

    /** One endpoint: returns the reply's result, or throws Refused. */
    interface Route {
        Object handle(Req q);
    }

    /** A refusal: the reply gets success false and this reason. */
    static class Refused extends RuntimeException {
        Refused(String reason) {
            super(reason);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Backend stand-in listening on " + server.baseUrl());
        Thread.currentThread().join();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        AccountRoutes.register(this);
        ShopRoutes.register(this);
        GoodsRoutes.register(this);
        OrderRoutes.register(this);
        MoneyRoutes.register(this);
        ContentRoutes.register(this);
        http.createContext("/", this::exchange);
        reset();
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** Throws away all changes and reloads the seed state. */
    public synchronized void reset() {
        state = new State(baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public synchronized State state() {
        return state;
    }

    void route(String path, Route route) {
        routes.put("/" + path, route);
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            Route route = routes.get(path);
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/image/")) {
                byte[] image = imageBytes(path.substring(7).replace(".jpg", ""));
                send(ex, image == null ? 404 : 200, "image/jpeg", image == null ? new byte[0] : image);
            } else if (route == null) {
                send(ex, 404, "text/plain", ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                JsonObject reply = new JsonObject();
                synchronized (this) {
                    Req q = new Req(state);
                    q.parse(ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"), body);
                    try {
                        JsonElement result = GSON.toJsonTree(route.handle(q));
                        reply.addProperty("success", true);
                        reply.addProperty("reason", "成功");
                        reply.add("result", result);
                    } catch (Refused refused) {
                        reply.addProperty("success", false);
                        reply.addProperty("reason", refused.getMessage());
                    }
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private synchronized byte[] imageBytes(String id) {
        try {
            int n = Integer.parseInt(id);
            if (state.files.containsKey(n)) {
                return state.files.get(n);
            }
            return state.find("images", n) == null ? null : placeholder(n);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Seeded images have no file: each gets a plain coloured JPEG of its own. */
    private static byte[] placeholder(int n) {
        BufferedImage image = new BufferedImage(200, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((n * 0.13f) % 1f, 0.45f, 0.9f));
        g.fillRect(0, 0, 200, 160);
        g.setColor(Color.WHITE);
        g.fillRect(20 + (n % 8) * 20, 60, 20, 40);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // One request a connection: no pooled connection of the app's client is reused.
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The request's params (form-encoded or multipart) and the state it works on. */
    static final class Req {
        private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
        private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

        final State st;
        final Map<String, String> params = new HashMap<>();
        byte[] file;
        String fileName;

        Req(State st) {
            this.st = st;
        }

        String s(String key) {
            String value = params.get(key);
            if (value == null) {
                throw new Refused("缺少参数: " + key);
            }
            return value.trim();
        }

        String s(String key, String fallback) {
            return params.containsKey(key) ? s(key) : fallback;
        }

        int i(String key) {
            try {
                return Integer.parseInt(s(key));
            } catch (NumberFormatException e) {
                throw new Refused("参数格式错误: " + key);
            }
        }

        double d(String key) {
            try {
                return Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                throw new Refused("参数格式错误: " + key);
            }
        }

        int page() {
            return params.containsKey("page") ? Math.max(0, i("page")) : 0;
        }

        void parse(String query, String contentType, byte[] body) {
            form(query);
            if (contentType != null && contentType.startsWith("multipart/form-data")) {
                multipart(contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", ""), body);
            } else {
                form(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void form(String text) {
            if (text == null || text.isEmpty()) {
                return;
            }
            try {
                for (String pair : text.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        /** Byte-exact through ISO-8859-1; text parts are then read as UTF-8. */
        private void multipart(String boundary, byte[] body) {
            String raw = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : raw.split("--" + Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String headers = part.substring(0, split);
                String content = part.substring(split + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                Matcher name = NAME.matcher(headers);
                Matcher fileName = FILE_NAME.matcher(headers);
                if (!name.find()) {
                    continue;
                }
                if (fileName.find()) {
                    this.fileName = fileName.group(1);
                    file = content.getBytes(StandardCharsets.ISO_8859_1);
                } else {
                    params.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }
    }

    /**
     * The whole backend state: one list of JSON rows per table (seed.json's top-level arrays, plus
     * tables made on first use, e.g. "sms"), and the bytes of uploaded images by image id.
     */
    public static final class State {
        public final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
        public final Map<Integer, byte[]> files = new HashMap<>();
        final String base;

        State(String base) {
            this.base = base;
            InputStream in = BackendServer.class.getResourceAsStream("/stub/backend/seed.json");
            String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next().replace("${base}", base);
            JsonObject seed = new JsonParser().parse(text).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
                for (JsonElement row : entry.getValue().getAsJsonArray()) {
                    table(entry.getKey()).add(row.getAsJsonObject());
                }
            }
            for (JsonObject login : table("logins")) {
                login.addProperty("pwd_md5", md5(str(login, "pwd")));
            }
        }

        public List<JsonObject> table(String name) {
            List<JsonObject> rows = tables.get(name);
            if (rows == null) {
                rows = new ArrayList<>();
                tables.put(name, rows);
            }
            return rows;
        }

        public JsonObject find(String table, int id) {
            for (JsonObject row : table(table)) {
                if (id(row) == id) {
                    return row;
                }
            }
            return null;
        }

        JsonObject get(String table, int id, String missing) {
            JsonObject row = find(table, id);
            if (row == null) {
                throw new Refused(missing);
            }
            return row;
        }

        public List<JsonObject> rows(String table, String key, int value) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject row : table(table)) {
                if (i(row, key) == value) {
                    out.add(row);
                }
            }
            return out;
        }

        /** Appends the row with the next free id. */
        JsonObject insert(String table, JsonObject row) {
            int max = 0;
            for (JsonObject other : table(table)) {
                max = Math.max(max, id(other));
            }
            row.addProperty("id", max + 1);
            table(table).add(row);
            return row;
        }

        JsonObject business(int id) {
            return get("businesses", id, "商户不存在");
        }

        JsonObject businessOfLogin(int loginId) {
            List<JsonObject> found = rows("businesses", "login_id", loginId);
            if (found.isEmpty()) {
                throw new Refused("商户不存在");
            }
            return found.get(0);
        }

        /** An image row as the app reads it (entity/ImageEntity), with URLs served here. */
        JsonObject image(JsonObject row) {
            String url = base + "image/" + id(row) + ".jpg";
            return obj("id", id(row), "type", i(row, "type"), "name", str(row, "name"), "s_image", url,
                    "m_image", url, "l_image", url, "add_time", l(row, "add_time"), "is_main", i(row, "is_main"));
        }

        JsonArray images(JsonElement ids) {
            JsonArray out = new JsonArray();
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    JsonObject row = find("images", id.getAsInt());
                    if (row != null) {
                        out.add(image(row));
                    }
                }
            }
            return out;
        }
    }

    // Reply and row helpers shared by the route files.

    /** Builds a JSON object from key, value pairs. */
    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < keysAndValues.length; k += 2) {
            o.add((String) keysAndValues[k], GSON.toJsonTree(keysAndValues[k + 1]));
        }
        return o;
    }

    /** A deep copy without the named (server-only) fields. */
    static JsonObject copy(JsonObject row, String... drop) {
        JsonObject o = new JsonParser().parse(row.toString()).getAsJsonObject();
        for (String key : drop) {
            o.remove(key);
        }
        return o;
    }

    static List<JsonObject> copies(List<JsonObject> rows, String... drop) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            out.add(copy(row, drop));
        }
        return out;
    }

    static <T> List<T> page(List<T> all, int page) {
        int from = Math.min(all.size(), page * PAGE_SIZE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    static boolean has(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull();
    }

    static int id(JsonObject o) {
        return i(o, "id");
    }

    static int i(JsonObject o, String key) {
        return has(o, key) ? o.get(key).getAsInt() : 0;
    }

    static long l(JsonObject o, String key) {
        return has(o, key) ? o.get(key).getAsLong() : 0L;
    }

    static double d(JsonObject o, String key) {
        return has(o, key) ? o.get(key).getAsDouble() : 0d;
    }

    static String str(JsonObject o, String key) {
        return has(o, key) ? o.get(key).getAsString() : "";
    }

    static long now() {
        return System.currentTimeMillis();
    }

    /** Lowercase hex MD5 of the UTF-8 text, as the app hashes passwords. */
    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
