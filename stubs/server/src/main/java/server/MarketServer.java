/*
 * Serves every request through a single context handler that routes by path. /ad/ goes to the ad
 * replies, /files/ad/ to a generated gray PNG, /usedmarket/ to a zero-filled body of
 * speedTestBytes, a POST to / to the multipart log upload, and other /files/ to fileBody's fixed
 * bytes with Range support. All other paths go to answer, whose switch maps each endpoint under
 * the API prefix to a lookup over the parsed data, and a ServerError's status (or 400 for any
 * other runtime exception) becomes both the HTTP status and the code field. Requests the tests
 * inspect are appended to lists under the instance lock, and the accessors return copies so
 * callers can read them while the server thread keeps adding; fileBody is static so tests can
 * compute expected bytes without a server.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the market server the app talks to (the market API of QuamedexPlayApi.kt and
 * MarketApi.kt under /appstore/api/). It runs on the JDK's HTTP server, bound to 127.0.0.1, and
 * answers every call from its data file (stubs/server/data.json, or the system property
 * market.data) and the request. Replies are {code, success, msg, data}; an unknown id, code or
 * path gets an HTTP error status with success false.
 * It also stands in for the ad server the app's own ad client posts to: /ad/getAdvertisementList
 * answers a slot's ads from the data ("ads", by slot id) and /ad/uploadDateLogs takes the gzipped
 * statistics records; both reply {code: "CD000001" | error code, msg, body}. The ad images under
 * /files/ad/ are blank placeholder PNGs. No signature is checked (the real scheme is unknown).
 */
public class MarketServer {

    private static final String API = "/appstore/api/";

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final List<JsonObject> reports = new ArrayList<>();
    private final List<JsonObject> adLogs = new ArrayList<>();
    private final List<Map<String, byte[]>> logUploads = new ArrayList<>();
    private final List<JsonObject> upgradeResults = new ArrayList<>();
    private final List<String> fileRanges = new ArrayList<>();
    private final List<JsonObject> bodies = new ArrayList<>();
    private HttpServer http;

    public MarketServer(File dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    public MarketServer() throws IOException {
        this(new File(System.getProperty("market.data", "stubs/server/data.json")));
    }

    /** Starts on the port (0 picks a free one) and returns the bound port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The statistics reports received so far, oldest first. */
    public synchronized List<JsonObject> reports() {
        return new ArrayList<>(reports);
    }

    /** The ad statistics records uploaded so far, oldest first. */
    public synchronized List<JsonObject> adLogs() {
        return new ArrayList<>(adLogs);
    }

    /** The upgrade results (upgradeauto/upresult bodies) received so far, oldest first. */
    public synchronized List<JsonObject> upgradeResults() {
        return new ArrayList<>(upgradeResults);
    }

    /** The JSON bodies of the API requests received so far, oldest first. */
    public synchronized List<JsonObject> bodies() {
        return new ArrayList<>(bodies);
    }

    /** The Range header of each file request so far ("" without one), oldest first. */
    public synchronized List<String> fileRanges() {
        return new ArrayList<>(fileRanges);
    }

    /** The bytes the server sends for a file path: made from the path, the same on every call. */
    public static byte[] fileBody(String path) {
        byte[] body = new byte[path.startsWith("/files/apk/") ? 64 * 1024 : 256];
        int seed = path.hashCode();
        for (int i = 0; i < body.length; i++) {
            seed = seed * 1103515245 + 12345;
            body[i] = (byte) (seed >>> 16);
        }
        return body;
    }

    public static void main(String[] args) throws IOException {
        int port = new MarketServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("market server on http://127.0.0.1:" + port);
    }

    /** The log uploads received so far (form field name to content, plus "Authorization"). */
    public synchronized List<Map<String, byte[]>> logUploads() {
        return new ArrayList<>(logUploads);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String requested = exchange.getRequestURI().getPath();
        if (requested.startsWith("/ad/")) {
            handleAd(exchange, requested);
            return;
        }
        if (requested.startsWith("/files/ad/")) {
            send(exchange, 200, "image/png", placeholderPng());
            return;
        }
        String rawPath = exchange.getRequestURI().getPath();
        if (rawPath.startsWith("/usedmarket/")) {
            speedTestFile(exchange);
            return;
        }
        if ("/".equals(rawPath) && "POST".equals(exchange.getRequestMethod())) {
            logUpload(exchange);
            return;
        }
        if (exchange.getRequestURI().getPath().startsWith("/files/")) {
            file(exchange);
            return;
        }
        int status = 200;
        JsonObject reply;
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            JsonObject body = new JsonObject();
            if ("POST".equals(exchange.getRequestMethod())) {
                JsonElement element = JsonParser.parseReader(
                        new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
                if (element.isJsonObject()) {
                    body = element.getAsJsonObject();
                    synchronized (this) {
                        bodies.add(body);
                    }
                }
            }
            String origin = "http://" + exchange.getRequestHeaders().getFirst("Host");
            JsonElement result = path.startsWith(API)
                    ? answer(path.substring(API.length()), query, body, origin) : null;
            reply = result == null ? failure(404, "no such path: " + path) : success(result);
        } catch (ServerError e) {
            reply = failure(e.status, e.getMessage());
        } catch (RuntimeException e) {
            reply = failure(400, "bad request: " + e);
        }
        status = Integer.parseInt(reply.get("code").getAsString());
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The ad server: a malformed request gets code CD000002, an unknown path HTTP 404. */
    private void handleAd(HttpExchange exchange, String path) throws IOException {
        JsonObject reply = new JsonObject();
        int status = 200;
        try {
            JsonObject body = JsonParser.parseReader(
                    new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            String origin = "http://" + exchange.getRequestHeaders().getFirst("Host");
            if ("/ad/getAdvertisementList".equals(path)) {
                reply.add("body", adSpace(text(body, "asId"), text(body, "defaultTime"), origin));
            } else if ("/ad/uploadDateLogs".equals(path)) {
                reply.addProperty("count", uploadLogs(text(body, "dateLogs")));
            } else {
                status = 404;
            }
            reply.addProperty("code", status == 200 ? "CD000001" : "CD000404");
            reply.addProperty("msg", status == 200 ? "ok" : "no such path: " + path);
        } catch (RuntimeException | IOException e) {
            reply.addProperty("code", "CD000002");
            reply.addProperty("msg", "bad request: " + e);
        }
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * One ad slot: its settings and ads with their images on this server. isUpdate is "true" when
     * the client's defaultTime (the time of its cached copy) is missing or older than the slot's
     * newest ad; a slot without data is switched off (stt false).
     */
    private JsonObject adSpace(String asId, String defaultTime, String origin) {
        if (asId == null || asId.isEmpty()) {
            throw new IllegalArgumentException("asId missing");
        }
        JsonObject slots = data.getAsJsonObject("ads");
        JsonObject slot = slots.has(asId) ? slots.getAsJsonObject(asId) : null;
        JsonObject space = new JsonObject();
        JsonArray list = new JsonArray();
        String newest = "";
        if (slot != null) {
            for (Map.Entry<String, JsonElement> setting : slot.entrySet()) {
                if (!"resultList".equals(setting.getKey())) {
                    space.add(setting.getKey(), setting.getValue());
                }
            }
            for (JsonObject ad : objects(slot.getAsJsonArray("resultList"))) {
                JsonObject copy = ad.deepCopy();
                copy.addProperty("content", origin + ad.get("content").getAsString());
                list.add(copy);
                String updTime = ad.get("updTime").getAsString();
                newest = updTime.compareTo(newest) > 0 ? updTime : newest;
            }
        } else {
            space.addProperty("type", "normal");
            space.addProperty("duration", "0");
        }
        space.addProperty("stt", slot != null);
        space.addProperty("isUpdate", String.valueOf(defaultTime == null || defaultTime.compareTo(newest) < 0));
        space.addProperty("closed", slot != null && slot.has("closed") && slot.get("closed").getAsBoolean());
        space.addProperty("blankClosed", false);
        space.add("resultList", list);
        return space;
    }

    /** Unzips the uploaded {"logList": [...]} (gzip bytes carried as an ISO-8859-1 string) and keeps its records. */
    private int uploadLogs(String dateLogs) throws IOException {
        byte[] zipped = dateLogs.getBytes(StandardCharsets.ISO_8859_1);
        JsonObject logs;
        try (Reader reader = new InputStreamReader(new GZIPInputStream(new ByteArrayInputStream(zipped)), StandardCharsets.UTF_8)) {
            logs = JsonParser.parseReader(reader).getAsJsonObject();
        }
        List<JsonObject> records = objects(logs.getAsJsonArray("logList"));
        synchronized (this) {
            adLogs.addAll(records);
        }
        return records.size();
    }

    private static byte[] placeholderPng() throws IOException {
        BufferedImage image = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(0x9E9E9E));
        graphics.fillRect(0, 0, 64, 32);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The speed-test download (the network test's fixed CDN APK): a made body whose length is the
     * data's speedTestBytes, so the client can compute progress and speed.
     */
    private void speedTestFile(HttpExchange exchange) throws IOException {
        byte[] block = new byte[8192];
        long length = data.get("speedTestBytes").getAsLong();
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(200, length);
        try (OutputStream out = exchange.getResponseBody()) {
            for (long left = length; left > 0; left -= block.length) {
                out.write(block, 0, (int) Math.min(block.length, left));
            }
        }
    }

    /**
     * The log bucket (LogUploaderImpl): a multipart form with the parts key and file, sent with a
     * Client-ID authorization. The parts are kept; the reply names the stored key.
     */
    private void logUpload(HttpExchange exchange) throws IOException {
        JsonObject reply;
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        byte[] body = exchange.getRequestBody().readAllBytes();
        Map<String, byte[]> parts = type == null || !type.contains("boundary=")
                ? new LinkedHashMap<>() : multipart(body, type.substring(type.indexOf("boundary=") + 9));
        if (auth == null || !auth.startsWith("Client-ID ") || !parts.containsKey("key") || !parts.containsKey("file")) {
            reply = failure(400, "upload needs a Client-ID, a key and a file");
        } else {
            parts.put("Authorization", auth.getBytes(StandardCharsets.UTF_8));
            synchronized (this) {
                logUploads.add(parts);
            }
            JsonObject stored = new JsonObject();
            stored.addProperty("key", new String(parts.get("key"), StandardCharsets.UTF_8));
            stored.addProperty("size", parts.get("file").length);
            reply = success(stored);
        }
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(Integer.parseInt(reply.get("code").getAsString()), bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The parts of a multipart body by their form name. */
    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int at = text.indexOf(delimiter);
        while (at >= 0) {
            int start = at + delimiter.length();
            if (text.startsWith("--", start)) {
                break;
            }
            int headersEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = text.substring(start, headersEnd);
            int name = headers.indexOf("name=\"");
            if (name >= 0) {
                String field = headers.substring(name + 6, headers.indexOf('"', name + 6));
                parts.put(field, text.substring(headersEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1));
            }
            at = next + 2;
        }
        return parts;
    }

    /** The answer of one endpoint, or null when no endpoint has that path. */
    private JsonElement answer(String endpoint, Map<String, String> query, JsonObject body, String origin) {
        switch (endpoint) {
            case "navigationapi/getNavigationList":
            case "market/navigation/list":
                return navigation(Integer.parseInt(query.getOrDefault("versionCode", "0")));
            case "typeapi/getTypeInfoList":
                return categories(query.get("business"));
            case "market/appinfo/allapptypeapplist":
                return categories(text(body, "business"));
            case "typeapi/getAppListByTypeCode":
            case "market/appinfo/getapplistbytype":
                return page(appsOfType(text(body, "typeCode"), origin), body);
            case "typeapi/getAppListByInviteCode":
                return invited(text(body, "inviteCode"), origin);
            case "app/info/single":
                return detail("appId", query.get("appId"), origin);
            case "market/appinfo/getappdetailbyid":
                return detail("appId", text(body, "appId"), origin);
            case "market/appinfo/getappdetailbypackage":
                return detail("packageName", text(body, "packageName"), origin);
            case "app/info/versions":
                return versions(text(body, "packageName"), origin);
            case "market/appinfo/getversionlist":
                return versions(null, origin);
            case "market/appinfo/getrecommendapplist":
                return recommended(origin);
            case "app/info/search":
                return search(text(body, "input"), origin);
            case "market/appinfo/searchAll":
                return search(query.get("word"), origin);
            case "specialtopic/getSpecialTopicList":
                return subjects(origin);
            case "specialtopic/getSpecialTopicByCode":
                return subject(text(body, "appId") != null ? text(body, "appId") : text(body, "typeCode"), origin);
            case "ranking/getRankingInfoList":
            case "ranking/list":
                return ranks(text(body, "typeCode"), body.has("size") ? body.get("size").getAsInt() : 10, origin);
            case "app/light/list":
                return page(lightApps(origin), body);
            case "app/apply/config":
                return shield(query.get("business"));
            case "market/appinfo/getuninstalllist":
                return shield("uninstall");
            case "app/apply/countries":
                return data.getAsJsonArray("countries");
            case "upgradeauto/upinfo":
                return upgradeInfo(query, origin);
            case "upgradeauto/upresult":
                return upgradeResult(body);
            case "app/statistic/report":
            case "market/statistic/senddata":
                return report(body);
            default:
                return null;
        }
    }

    private JsonArray navigation(int versionCode) {
        JsonArray tabs = new JsonArray();
        for (JsonObject tab : objects(data.getAsJsonArray("navigation"))) {
            if (tab.get("minVersionCode").getAsInt() <= versionCode) {
                tabs.add(tab);
            }
        }
        return tabs;
    }

    private JsonArray categories(String business) {
        JsonArray list = new JsonArray();
        for (JsonObject type : objects(data.getAsJsonArray("categories"))) {
            if (business == null || business.equals(type.get("business").getAsString())) {
                list.add(type);
            }
        }
        return list;
    }

    private List<JsonObject> appsOfType(String typeCode, String origin) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject app : objects(data.getAsJsonArray("apps"))) {
            if (typeCode == null || typeCode.equals(app.get("typeCode").getAsString())) {
                list.add(app(app, origin));
            }
        }
        return list;
    }

    private JsonArray invited(String code, String origin) {
        JsonObject codes = data.getAsJsonObject("inviteCodes");
        if (code == null || !codes.has(code)) {
            throw new ServerError(404, "unknown invite code: " + code);
        }
        return appsById(codes.getAsJsonArray(code), origin);
    }

    private JsonObject detail(String field, String value, String origin) {
        for (JsonObject app : objects(data.getAsJsonArray("apps"))) {
            if (app.get(field).getAsString().equals(value)) {
                JsonObject detail = app(app, origin);
                JsonObject extra = data.getAsJsonObject("details").getAsJsonObject(app.get("appId").getAsString());
                JsonArray pictures = new JsonArray();
                if (extra != null) {
                    for (Map.Entry<String, JsonElement> entry : extra.entrySet()) {
                        detail.add(entry.getKey(), entry.getValue());
                    }
                    for (JsonElement picture : extra.getAsJsonArray("previewPictureList")) {
                        pictures.add(origin + picture.getAsString());
                    }
                }
                detail.add("previewPictureList", pictures);
                List<String> joined = new ArrayList<>();
                pictures.forEach(p -> joined.add(p.getAsString()));
                detail.addProperty("previewPictures", String.join(",", joined));
                detail.add("informationList", new JsonArray());
                return detail;
            }
        }
        throw new ServerError(404, "no app with " + field + " " + value);
    }

    private JsonArray versions(String packageName, String origin) {
        JsonArray list = new JsonArray();
        for (JsonObject app : objects(data.getAsJsonArray("apps"))) {
            if (packageName == null || packageName.equals(app.get("packageName").getAsString())) {
                list.add(app(app, origin));
            }
        }
        return list;
    }

    private JsonArray recommended(String origin) {
        JsonArray list = new JsonArray();
        for (JsonObject app : objects(data.getAsJsonArray("apps"))) {
            if (app.has("recommend") && app.get("recommend").getAsBoolean()) {
                list.add(app(app, origin));
            }
        }
        return list;
    }

    /** Apps whose name or package holds the keyword, ignoring case; no keyword finds nothing. */
    private JsonArray search(String keyword, String origin) {
        JsonArray list = new JsonArray();
        if (keyword == null || keyword.trim().isEmpty()) {
            return list;
        }
        String word = keyword.trim().toLowerCase(Locale.ROOT);
        for (JsonObject app : objects(data.getAsJsonArray("apps"))) {
            if (app.get("appName").getAsString().toLowerCase(Locale.ROOT).contains(word)
                    || app.get("packageName").getAsString().toLowerCase(Locale.ROOT).contains(word)) {
                list.add(app(app, origin));
            }
        }
        return list;
    }

    private JsonArray subjects(String origin) {
        JsonArray list = new JsonArray();
        for (JsonObject subject : objects(data.getAsJsonArray("subjects"))) {
            list.add(subjectOf(subject, origin));
        }
        return list;
    }

    private JsonObject subject(String code, String origin) {
        for (JsonObject subject : objects(data.getAsJsonArray("subjects"))) {
            if (subject.get("specialTopicCode").getAsString().equals(code)) {
                return subjectOf(subject, origin);
            }
        }
        throw new ServerError(404, "no subject " + code);
    }

    private JsonObject subjectOf(JsonObject subject, String origin) {
        JsonObject copy = subject.deepCopy();
        JsonArray apps = appsById(subject.getAsJsonArray("appIds"), origin);
        copy.remove("appIds");
        copy.add("appList", apps);
        copy.addProperty("count", apps.size());
        copy.addProperty("bgImg", origin + subject.get("bgImg").getAsString());
        copy.addProperty("pageImg", origin + subject.get("pageImg").getAsString());
        return copy;
    }

    /** Each rank list holds the first size apps, ordered by its field, highest first. */
    private JsonArray ranks(String typeCode, int size, String origin) {
        JsonArray list = new JsonArray();
        for (JsonObject rank : objects(data.getAsJsonArray("ranks"))) {
            if (typeCode != null && !typeCode.equals(rank.get("typeCode").getAsString())) {
                continue;
            }
            String order = rank.get("order").getAsString();
            List<JsonObject> apps = objects(data.getAsJsonArray("apps"));
            apps.sort(Comparator.comparingInt((JsonObject a) -> a.get(order).getAsInt()).reversed());
            JsonArray appList = new JsonArray();
            for (JsonObject app : apps.subList(0, Math.min(size, apps.size()))) {
                appList.add(app(app, origin));
            }
            JsonObject copy = rank.deepCopy();
            copy.remove("order");
            copy.add("appList", appList);
            copy.addProperty("listIcon", origin + rank.get("listIcon").getAsString());
            list.add(copy);
        }
        return list;
    }

    private List<JsonObject> lightApps(String origin) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject app : objects(data.getAsJsonArray("lightApps"))) {
            JsonObject copy = app.deepCopy();
            copy.addProperty("appUrl", origin + app.get("appUrl").getAsString());
            copy.addProperty("iconPath", origin + "/files/icon/" + app.get("packageName").getAsString() + ".png");
            list.add(copy);
        }
        return list;
    }

    private JsonObject shield(String business) {
        JsonObject shield = data.getAsJsonObject("shield");
        if (business == null || !shield.has(business)) {
            throw new ServerError(404, "no configuration for business " + business);
        }
        return shield.getAsJsonObject(business);
    }

    /**
     * The market's newer version from the data, when the request's flag (its installed
     * versionCode) is older; otherwise no data.
     */
    private JsonElement upgradeInfo(Map<String, String> query, String origin) {
        if (!query.containsKey("flag") || !query.containsKey("strategyId")) {
            throw new ServerError(400, "upinfo without flag or strategyId");
        }
        JsonObject market = data.getAsJsonObject("market");
        int versionCode = market.get("versionCode").getAsInt();
        if (Integer.parseInt(query.get("flag")) >= versionCode) {
            return JsonNull.INSTANCE;
        }
        String pkg = market.get("packageName").getAsString();
        JsonObject info = new JsonObject();
        info.addProperty("path", origin + "/files/apk/" + pkg + "-" + versionCode + ".apk");
        info.addProperty("name", market.get("name").getAsString());
        info.addProperty("packageName", pkg);
        info.addProperty("version", market.get("versionName").getAsString());
        info.addProperty("flag", String.valueOf(versionCode));
        info.addProperty("title", market.get("name").getAsString() + " " + market.get("versionName").getAsString());
        info.addProperty("describe", market.get("describe").getAsString());
        info.addProperty("key", pkg + "-" + versionCode);
        info.addProperty("appId", market.get("appId").getAsString());
        info.addProperty("force", String.valueOf(market.has("force") && market.get("force").getAsBoolean()));
        return info;
    }

    private JsonElement upgradeResult(JsonObject body) {
        if (!body.has("appId") || !body.has("cid") || !body.has("strategyId")) {
            throw new ServerError(400, "upresult without appId, cid or strategyId");
        }
        synchronized (this) {
            upgradeResults.add(body);
        }
        return JsonNull.INSTANCE;
    }

    /**
     * A file body (APK, icon, picture); a "Range: bytes=<from>-[<to>]" request gets 206 with that
     * part and its Content-Range, any other gets the whole body, also with Content-Range.
     */
    private void file(HttpExchange exchange) throws IOException {
        byte[] body = fileBody(exchange.getRequestURI().getPath());
        String range = exchange.getRequestHeaders().getFirst("Range");
        synchronized (this) {
            fileRanges.add(range == null ? "" : range);
        }
        int from = 0;
        int to = body.length - 1;
        if (range != null && range.startsWith("bytes=") && range.contains("-")) {
            String[] bounds = range.substring(6).split("-", -1);
            from = Integer.parseInt(bounds[0]);
            if (!bounds[1].isEmpty()) {
                to = Math.min(to, Integer.parseInt(bounds[1]));
            }
        }
        if (from > body.length) {
            exchange.getResponseHeaders().set("Content-Range", "bytes */" + body.length);
            exchange.sendResponseHeaders(416, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        exchange.getResponseHeaders().set("Content-Range",
                "bytes " + from + "-" + to + "/" + body.length);
        int length = Math.max(to - from + 1, 0);
        // a length of 0 would mean a chunked body to the JDK's server: -1 sends none
        exchange.sendResponseHeaders(range == null ? 200 : 206, length == 0 ? -1 : length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body, from, length);
        }
    }

    private JsonElement report(JsonObject body) {
        if (!body.has("cid") || !body.has("compressItemList")) {
            throw new ServerError(400, "report without cid or items");
        }
        synchronized (this) {
            reports.add(body);
        }
        return JsonNull.INSTANCE;
    }

    /** One page of the list, by the request's current (from 1) and size. */
    private JsonObject page(List<JsonObject> all, JsonObject body) {
        int current = body.has("current") ? body.get("current").getAsInt() : 1;
        int size = body.has("size") ? body.get("size").getAsInt() : 10;
        if (current < 1 || size < 1) {
            throw new ServerError(400, "bad page " + current + "/" + size);
        }
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(all.size(), current * size); i++) {
            records.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("current", current);
        page.addProperty("size", size);
        page.addProperty("total", all.size());
        page.add("records", records);
        return page;
    }

    private JsonArray appsById(JsonArray ids, String origin) {
        JsonArray list = new JsonArray();
        for (JsonElement id : ids) {
            for (JsonObject app : objects(data.getAsJsonArray("apps"))) {
                if (app.get("appId").getAsString().equals(id.getAsString())) {
                    list.add(app(app, origin));
                }
            }
        }
        return list;
    }

    /** A catalog app as the client reads it, with icon and APK addresses on this server. */
    private static JsonObject app(JsonObject app, String origin) {
        JsonObject copy = app.deepCopy();
        String pkg = app.get("packageName").getAsString();
        copy.addProperty("iconPath", origin + "/files/icon/" + pkg + ".png");
        copy.addProperty("apkPath", origin + "/files/apk/" + pkg + "-" + app.get("versionCode").getAsInt() + ".apk");
        return copy;
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        array.forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private static String text(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private JsonObject success(JsonElement result) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "200");
        reply.addProperty("success", true);
        reply.addProperty("msg", "ok");
        reply.add("data", result);
        return reply;
    }

    private JsonObject failure(int status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", String.valueOf(status));
        reply.addProperty("success", false);
        reply.addProperty("msg", message);
        return reply;
    }

    private static class ServerError extends RuntimeException {
        final int status;

        ServerError(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
