// Stands in for the airport's server (which can't be had): a small JDK-only HTTP server that answers
// every call of the app's ApiClient, computed from the request, the files in its data directory and
// what earlier requests stored (registered users, navigation reports).
package airportstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static java.nio.charset.StandardCharsets.UTF_8;

public class AirportServer {
    private static final String[] USER_KEYS =
            {"uid", "username", "password", "mobile", "region", "idcode", "group_id", "group_name", "role", "created"};
    private static final String[] ANSWER_KEYS =
            {"group_name", "region", "uid", "username", "created", "idcode", "group_id", "role", "mobile"};
    private static final String JSON = "application/json; charset=utf-8";
    private static final int FLIGHT_PAGE = 10, SHOP_PAGE = 5;

    private final File dataDir;
    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    private final List<String[]> navLog = new ArrayList<>();

    /** Port 0 takes a free port; seed users are read from dataDir/users.txt, all other files on each request. */
    public AirportServer(int port, File dataDir) {
        this.dataDir = dataDir;
        try {
            for (String[] r : rows("users.txt")) {
                Map<String, String> user = new LinkedHashMap<>();
                for (int i = 0; i < USER_KEYS.length; i++) {
                    user.put(USER_KEYS[i], field(r, i));
                }
                users.put(user.get("username"), user);
            }
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
        server.setExecutor(pool);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The navigation reports received so far, each {key, value, time}. */
    public List<String[]> navigationLog() {
        synchronized (navLog) {
            List<String[]> copy = new ArrayList<>();
            for (String[] entry : navLog) {
                copy.add(entry.clone());
            }
            return copy;
        }
    }

    /** A copy of the stored user (keys as in users.txt, password included), or null. */
    public Map<String, String> user(String username) {
        synchronized (users) {
            Map<String, String> user = users.get(username);
            return user == null ? null : new LinkedHashMap<>(user);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dir = new File(args.length > 1 ? args[1] : "stubs/data");
        if (!dir.isDirectory()) {
            System.err.println("No data directory " + dir.getAbsolutePath());
            System.exit(1);
        }
        AirportServer s = new AirportServer(port, dir);
        s.start();
        System.out.println("Airport stand-in server on http://127.0.0.1:" + s.getPort() + "/ (data " + dir + ")");
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String method = ex.getRequestMethod();
            Map<String, String> p = form(ex.getRequestURI().getRawQuery());
            if (method.equals("POST")) {
                p.putAll(form(new String(ex.getRequestBody().readAllBytes(), UTF_8)));
            }
            if (method.equals("GET") && path.startsWith("upload/")) {
                send(ex, image(path), "image/png");
            } else if (method.equals("GET") && path.equals("download/airport.apk")) {
                send(ex, apk(), "application/vnd.android.package-archive");
            } else {
                Object answer = answer(method + " " + path, p);
                send(ex, answer == null ? null : Json.write(answer).getBytes(UTF_8), JSON);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, JSON, Json.write(Json.obj("error", "500")).getBytes(UTF_8));
        }
    }

    private Object answer(String route, Map<String, String> p) throws IOException {
        switch (route) {
            case "GET api/version": return version();
            case "GET api/ads": return ads(arg(p, "position"));
            case "GET api/flights": return flights(p);
            case "GET api/flight": return flight(arg(p, "id"));
            case "GET api/articles": return articles(num(arg(p, "page"), 1), num(arg(p, "rows"), 10));
            case "GET api/article": return article(arg(p, "id"));
            case "GET api/shops": return shops(arg(p, "terminal"), arg(p, "category"), num(arg(p, "page"), 1));
            case "GET api/shop": return shop(arg(p, "id"));
            case "GET api/config": return config();
            case "POST api/register": return register(p);
            case "POST api/login": return login(arg(p, "username"), arg(p, "password"));
            case "POST api/user/update": return updateUser(p);
            case "POST api/navlog": return navlog(arg(p, "key"), arg(p, "value"));
            default: return null;
        }
    }

    private static void send(HttpExchange ex, byte[] body, String type) throws IOException {
        if (body == null) {
            reply(ex, 404, JSON, Json.write(Json.obj("error", "404")).getBytes(UTF_8));
        } else {
            reply(ex, 200, type, body);
        }
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(String s) {
        Map<String, String> map = new HashMap<>();
        for (String pair : s == null ? new String[0] : s.split("&")) {
            int eq = pair.indexOf('=');
            try {
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8),
                        URLDecoder.decode(eq < 0 ? "" : pair.substring(eq + 1), UTF_8));
            } catch (IllegalArgumentException e) {
                // a malformed pair is left out
            }
        }
        return map;
    }

    private static String arg(Map<String, String> p, String name) {
        return p.getOrDefault(name, "").trim();
    }

    /** A positive number (capped), or the default when absent or not a number. */
    private static int num(String s, int def) {
        try {
            return Math.max(1, Math.min(10000, Integer.parseInt(s)));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    // ---- data files: UTF-8 lines of '|'-separated fields; blank lines and lines starting with '#' skipped ----

    private List<String[]> rows(String name) throws IOException {
        File file = new File(dataDir, name);
        List<String[]> rows = new ArrayList<>();
        if (!file.isFile()) {
            return rows;
        }
        for (String line : Files.readAllLines(file.toPath(), UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] r = line.split("\\|", -1);
            for (int i = 0; i < r.length; i++) {
                r[i] = r[i].trim();
            }
            rows.add(r);
        }
        return rows;
    }

    private Map<String, String[]> byKey(String name) throws IOException {
        Map<String, String[]> map = new HashMap<>();
        for (String[] r : rows(name)) {
            map.putIfAbsent(r[0], r);
        }
        return map;
    }

    private static String field(String[] r, int i) {
        return r != null && i < r.length ? r[i] : "";
    }

    private static String rest(String[] r) {
        return String.join("|", Arrays.copyOfRange(r, 1, Math.max(1, r.length)));
    }

    private static String now() {
        return LocalDateTime.now().withNano(0).toString().replace('T', ' ');
    }

    private String base() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    // ---- version, APK, ads, images ----

    private Map<String, Object> version() throws IOException {
        Map<String, String> v = new HashMap<>();
        for (String[] r : rows("version.txt")) {
            v.put(r[0], rest(r).replace("\\n", "\n").replace("#", ""));
        }
        return Json.obj("version", v.getOrDefault("version", "1.0"), "link", base() + "download/airport.apk",
                "description", v.getOrDefault("description", ""), "forceUpdate", v.getOrDefault("forceUpdate", "0"));
    }

    /**
     * A placeholder APK (a zip, stored uncompressed) naming the offered version; over 100 KB, as the
     * app's download moves its progress at most one step per 1 KB read.
     */
    private byte[] apk() throws IOException {
        Object version = version().get("version");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.setLevel(Deflater.NO_COMPRESSION);
            zip.putNextEntry(new ZipEntry("assets/readme.txt"));
            for (int i = 1; i <= 1800; i++) {
                zip.write(("Airport app " + version + ", placeholder from the stand-in server, line " + i + "\n")
                        .getBytes(UTF_8));
            }
            zip.putNextEntry(new ZipEntry("res/drawable/icon.png"));
            zip.write(png(72, 72, "icon " + version));
        }
        return out.toByteArray();
    }

    private List<Object> ads(String position) throws IOException {
        List<Object> list = new ArrayList<>();
        for (String[] r : rows("ads.txt")) {
            if (r[0].equals(position)) {
                list.add(Json.obj("image", field(r, 1)));
            }
        }
        return list;
    }

    /** The PNG for an image path the data hands out, or null. */
    private byte[] image(String path) throws IOException {
        for (String[] r : rows("ads.txt")) {
            if (field(r, 1).equals(path)) {
                return png(320, 120, path);
            }
        }
        for (String[] r : rows("articles.txt")) {
            if (field(r, 4).equals(path)) {
                return png(300, 160, path);
            }
        }
        for (String[] r : rows("shops.txt")) {
            if (path.equals("upload/shop/" + r[0] + ".png")) {
                return png(200, 150, path);
            }
        }
        return null;
    }

    /** A w x h RGB PNG in a colour taken from the seed, with a lighter band across the middle. */
    static byte[] png(int w, int h, String seed) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(seed.getBytes(UTF_8));
        long c = crc.getValue();
        byte[] plain = new byte[1 + 3 * w], band = new byte[1 + 3 * w];
        for (int i = 1; i < plain.length; i++) {
            int k = 50 + (int) (c >> (8 * ((i - 1) % 3)) & 0x9f);
            plain[i] = (byte) k;
            band[i] = (byte) (255 - (255 - k) / 3);
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < h; y++) {
                z.write(y >= h * 2 / 5 && y < h * 3 / 5 ? band : plain);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(d, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[] {8, 2, 0, 0, 0}).array());
        chunk(d, "IDAT", pixels.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(UTF_8);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    // ---- flights: FLID|region|board|FLNO|HH:mm|station|station zh|station en|status|aircraft|terminal|check-in|gate|belt

    private static long sodt(String[] f) {
        return LocalDate.now().atTime(LocalTime.parse(f[4])).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    private static String airline(String[] f) {
        return f[3].substring(0, Math.min(2, f[3].length()));
    }

    private Object flights(Map<String, String> p) throws IOException {
        String[] code = arg(p, "code").split("_", -1);
        String region = code[0], board = code.length > 1 ? code[1] : "";
        String type = arg(p, "type"), keyword = arg(p, "keyword").toUpperCase(Locale.ROOT);
        List<String[]> match = new ArrayList<>();
        for (String[] f : rows("flights.txt")) {
            String key = type.equals("1") ? airline(f) : type.equals("2") ? f[5] : null;
            if ((region.isEmpty() || region.equals(f[1])) && (board.isEmpty() || board.equals(f[2]))
                    && (keyword.isEmpty() || (key == null ? f[3].toUpperCase(Locale.ROOT).contains(keyword)
                            : key.equalsIgnoreCase(keyword)))) {
                match.add(f);
            }
        }
        match.sort(Comparator.comparingLong(AirportServer::sodt).thenComparing(f -> f[3]));
        Map<String, String[]> statuses = byKey("statuses.txt");
        List<Object> rows = new ArrayList<>();
        for (String[] f : match.subList(0, Math.min(match.size(), FLIGHT_PAGE * num(arg(p, "page"), 1)))) {
            String[] s = statuses.get(f[8]);
            rows.add(Json.obj("FLNO", f[3], "SODT", sodt(f), "ex_status", s == null ? f[8] : s[1], "FTSS_en", f[8],
                    "station_name", f[6], "station_name_en", f[7], "CSFT", f[9], "FLID", f[0],
                    "color", s == null ? "#333333" : field(s, 2)));
        }
        return Json.obj("rows", rows);
    }

    private Object flight(String id) throws IOException {
        for (String[] f : rows("flights.txt")) {
            if (!f[0].equals(id)) {
                continue;
            }
            String[] airline = byKey("airlines.txt").get(airline(f));
            String[] status = byKey("statuses.txt").get(f[8]);
            String[] w = byKey("weather.txt").get(f[5]);
            long sodt = sodt(f);
            String pgot = f[2].equals("start") && !f[12].isEmpty() ? String.valueOf(sodt - 30 * 60) : "";
            return Json.obj("FLNO", f[3], "SODT", sodt, "FLID", f[0], "TRML", f[10],
                    "status", status == null ? f[8] : status[1], "status_en", f[8],
                    "airline_name", field(airline, 1), "airline_name_en", field(airline, 2), "checkin_area", f[11],
                    "station_name", f[6], "station_name_en", f[7],
                    "GATE", Json.obj("GATE", f[12], "PGOT", pgot), "BAGGAGE", Json.obj("BELT", f[13]),
                    "weather", w == null ? "" : Json.obj("now", w[1], "wind", w[2], "weather", w[3], "temperature", w[4]));
        }
        return null;
    }

    // ---- articles: id|create_time|title|title_en|image|body ----

    private List<String[]> articles() throws IOException {
        List<String[]> list = rows("articles.txt");
        list.sort(Comparator.comparing((String[] a) -> a[1]).thenComparing(a -> num(a[0], 0)).reversed());
        return list;
    }

    private static List<String[]> page(List<String[]> list, int page, int size) {
        int from = (int) Math.min(list.size(), (long) (page - 1) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    private Object articles(int page, int size) throws IOException {
        List<Object> rows = new ArrayList<>();
        for (String[] a : page(articles(), page, size)) {
            rows.add(Json.obj("article_id", a[0], "title", a[2], "title_en", a[3], "create_time", a[1]));
        }
        return Json.obj("rows", rows);
    }

    private Object article(String id) throws IOException {
        for (String[] a : articles()) {
            if (a[0].equals(id)) {
                StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                        .append(html(a[2])).append("</title></head><body><h3>").append(html(a[2]))
                        .append("</h3><h4>").append(html(a[3])).append("</h4><p>").append(html(a[1])).append("</p>");
                if (!a[4].isEmpty()) {
                    html.append("<img src=\"").append(base()).append(html(a[4])).append("\" width=\"100%\">");
                }
                for (String para : field(a, 5).split("\\\\n")) {
                    html.append("<p>").append(html(para.trim())).append("</p>");
                }
                html.append("</body></html>");
                return Json.obj("memo", Base64.getEncoder().encodeToString(html.toString().getBytes(UTF_8)));
            }
        }
        return null;
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- shops: id|terminal|category|title|title_en|scope|scope_en|hours|position|position_en|desc ----

    private Object shops(String terminal, String category, int page) throws IOException {
        List<String[]> match = new ArrayList<>();
        for (String[] s : rows("shops.txt")) {
            if ((terminal.isEmpty() || terminal.equalsIgnoreCase(s[1])) && (category.isEmpty() || category.equals(s[2]))) {
                match.add(s);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (String[] s : page(match, page, SHOP_PAGE)) {
            rows.add(Json.obj("business_id", s[0], "title", s[3], "title_en", s[4], "scope", s[5], "scope_en", s[6]));
        }
        return Json.obj("rows", rows);
    }

    private Object shop(String id) throws IOException {
        for (String[] s : rows("shops.txt")) {
            if (s[0].equals(id)) {
                return Json.obj("title", s[3], "title_en", s[4], "business_hours", s[7], "scope", s[5],
                        "scope_en", s[6], "position", s[8], "position_en", s[9], "desc", field(s, 10),
                        "image", "upload/shop/" + s[0] + ".png");
            }
        }
        return null;
    }

    /** key|number lines; a key given more than one number becomes a list. */
    private Object config() throws IOException {
        Map<String, Object> map = new LinkedHashMap<>();
        for (String[] r : rows("config.txt")) {
            map.put(r[0], r.length > 2 ? Arrays.asList(Arrays.copyOfRange(r, 1, r.length)) : field(r, 1));
        }
        return map;
    }

    // ---- users and navigation reports ----

    private static Map<String, Object> error(String code) {
        return Json.obj("error", code);
    }

    private static Map<String, Object> userAnswer(Map<String, String> user) {
        Map<String, Object> answer = error("200");
        for (String key : ANSWER_KEYS) {
            answer.put(key, user.get(key));
        }
        return answer;
    }

    private Object register(Map<String, String> p) {
        String name = arg(p, "username"), password = arg(p, "password");
        synchronized (users) {
            if (name.isEmpty() || password.isEmpty()) {
                return error("101");
            }
            if (users.containsKey(name)) {
                return error("105");
            }
            long uid = 1000;
            for (Map<String, String> u : users.values()) {
                uid = Math.max(uid, num(u.get("uid"), 0));
            }
            String[] values = {String.valueOf(uid + 1), name, password, arg(p, "mobile"), arg(p, "region"), "",
                    "1", "普通会员", "member", now()};
            Map<String, String> user = new LinkedHashMap<>();
            for (int i = 0; i < USER_KEYS.length; i++) {
                user.put(USER_KEYS[i], values[i]);
            }
            users.put(name, user);
            return userAnswer(user);
        }
    }

    private Object login(String name, String password) {
        synchronized (users) {
            Map<String, String> user = users.get(name);
            if (user == null) {
                return error("105");
            }
            return user.get("password").equals(password) ? userAnswer(user) : error("104");
        }
    }

    private Object updateUser(Map<String, String> p) {
        String mobile = arg(p, "mobile");
        synchronized (users) {
            for (Map<String, String> user : users.values()) {
                if (!mobile.isEmpty() && user.get("mobile").equals(mobile)) {
                    if (!user.get("password").equals(arg(p, "old_password"))) {
                        return error("104");
                    }
                    if (arg(p, "password").isEmpty()) {
                        return error("101");
                    }
                    user.put("password", arg(p, "password"));
                    if (!arg(p, "idcard").isEmpty()) {
                        user.put("idcode", arg(p, "idcard"));
                    }
                    return error("200");
                }
            }
            return error("105");
        }
    }

    private Object navlog(String key, String value) {
        synchronized (navLog) {
            navLog.add(new String[] {key, value, now()});
        }
        return error("200");
    }
}
