/*
 * Stand-in for the training backend (HttpConfig.BASEURL): a small working HTTP server on the JDK's
 * com.sun.net.httpserver. It keeps its tables in memory, seeded from the JSON files in stubs/server/data,
 * and each area of the app registers the paths it calls in its own *Api class. Not the real server.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Backend {
    /** The path the app's BASEURL ends with. */
    public static final String ROOT = "/pdapp/res/pelvilia";
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** One answered path. */
    public interface Route {
        Object handle(Call call) throws Exception;
    }

    /** An area's set of routes. */
    public interface Api {
        void register(Backend backend);
    }

    /** One request: its form or query parameters and uploaded files. */
    public static class Call {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, List<String>> files = new LinkedHashMap<>();
        public final Backend backend;

        Call(String path, Backend backend) {
            this.path = path;
            this.backend = backend;
        }

        public String param(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        public int intParam(String key, int def) {
            try {
                return Integer.parseInt(param(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    /** The tables, each a list of rows (name to value), as loaded from data/*.json and changed since. */
    public final Map<String, List<Map<String, Object>>> tables = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private HttpServer server;
    private String baseUrl;

    public Backend() throws IOException {
        loadData(new File(dataDir()));
        for (Api api : apis()) {
            api.register(this);
        }
    }

    /** The areas' route sets; each area adds its own class here. */
    static List<Api> apis() {
        List<Api> list = new ArrayList<>();
        list.add(new CoreApi());
        list.add(new TrainingManualApi());
        list.add(new StudentApi());
        list.add(new TeacherApi());
        // after TeacherApi: it answers some /teacher/* paths for the head as well (see HeadApi)
        list.add(new HeadApi());
        list.add(new AdminApi());
        return list;
    }

    static String dataDir() {
        String dir = System.getProperty("backend.data");
        if (dir != null) return dir;
        File f = new File("stubs/server/data");
        return f.isDirectory() ? f.getPath() : new File("../stubs/server/data").getPath();
    }

    private void loadData(File dir) throws IOException {
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) return;
        java.util.Arrays.sort(files);
        for (File f : files) {
            try (Reader r = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) {
                Map<String, List<Map<String, Object>>> data = GSON.fromJson(r,
                        new TypeToken<Map<String, List<LinkedHashMap<String, Object>>>>() {}.getType());
                for (Map.Entry<String, List<Map<String, Object>>> e : data.entrySet()) {
                    table(e.getKey()).addAll(e.getValue());
                }
            }
        }
    }

    /** A table by name; an unknown name is an empty table. */
    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    /** The rows of a table whose field equals the value. */
    public List<Map<String, Object>> where(String table, String field, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : new ArrayList<>(table(table))) {
            if (String.valueOf(value).equals(String.valueOf(row.get(field)))) out.add(row);
        }
        return out;
    }

    /** The first row of a table whose field equals the value, or null. */
    public Map<String, Object> find(String table, String field, Object value) {
        List<Map<String, Object>> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The route of a path, so one area can answer a path the way another's does. */
    public Route route(String path) {
        return routes.get(path);
    }

    /** A value as text; null is "". */
    public static String s(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    /** A row from pairs of field name and value. */
    public static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    /** The present time in the pattern. */
    public static String now(String pattern) {
        return new java.text.SimpleDateFormat(pattern, java.util.Locale.CHINA).format(new java.util.Date());
    }

    /** A success answer: resultId 200. */
    public static Map<String, Object> ok() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("resultId", 200);
        m.put("resultType", "交易成功");
        return m;
    }

    /** A refused request: another resultId and the server's message. */
    public static Map<String, Object> fail(String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("resultId", 30000);
        m.put("resultType", message);
        return m;
    }

    /** A success answer holding one page of rows under the key, with dataCount the count of all rows. */
    public static Map<String, Object> page(Call call, String key, List<?> rows) {
        int index = Math.max(1, call.intParam("pageIndex", 1));
        int size = call.intParam("pageSize", 10);
        if (size <= 0) size = 10;
        int from = Math.min(rows.size(), (index - 1) * size);
        int to = Math.min(rows.size(), from + size);
        Map<String, Object> m = ok();
        m.put(key, new ArrayList<>(rows.subList(from, to)));
        m.put("dataCount", rows.size());
        return m;
    }

    /** Keeps an uploaded file and gives the URL it is served at. */
    public String keepUpload(String name, byte[] data) {
        String key = System.nanoTime() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(key, data);
        return baseUrl + "/files/" + key;
    }

    /** Starts on 127.0.0.1 at the port (0: any free one) and gives the app's BASEURL for it. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4));
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + ROOT;
        return baseUrl;
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    public String baseUrl() {
        return baseUrl;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(ROOT)) path = path.substring(ROOT.length());
            if (path.startsWith("/files/")) {
                byte[] data = uploads.get(path.substring(7));
                send(ex, data == null ? 404 : 200, data == null ? new byte[0] : data,
                        path.endsWith(".html") ? "text/html;charset=utf-8" : "image/jpeg");
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                send(ex, 404, ("no such path " + path).getBytes(StandardCharsets.UTF_8), "text/plain");
                return;
            }
            Call call = new Call(path, this);
            readParams(ex, call);
            Object answer;
            synchronized (this) {
                answer = route.handle(call);
            }
            send(ex, 200, GSON.toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private void readParams(HttpExchange ex, Call call) throws IOException {
        parseQuery(ex.getRequestURI().getRawQuery(), call.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) return;
        if (type.startsWith("multipart/form-data")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            parseMultipart(body, boundary, call);
        } else {
            parseQuery(new String(body, StandardCharsets.UTF_8), call.params);
        }
    }

    private static void parseQuery(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    private void parseMultipart(byte[] body, String boundary, Call call) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            if (next < 0 || start >= body.length) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (fileName == null) {
                call.params.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                call.files.computeIfAbsent(name, k -> new ArrayList<>()).add(keepUpload(fileName, content));
            }
            pos = next;
        }
    }

    private static String attr(String head, String name) {
        int i = head.indexOf(" " + name + "=\"");
        if (i < 0) i = head.indexOf(";" + name + "=\"");
        if (i < 0) return null;
        int s = head.indexOf('"', i) + 1;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8686;
        System.out.println("backend at " + new Backend().start(port));
    }
}
