// Stand-in for the ApanNews API server, which can't be had here: a small working replacement on the JDK's
// HTTP server that follows ../shared/api.md. Its first state comes from stubs/seed.json; accounts, codes,
// bookmarks, likes, views, submitted news and uploaded files live in memory while it runs.
package newsapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class NewsServer {
    static final String ROOT = "/news/api/";

    final HttpServer http;
    final JSONObject seed;
    final List<JSONObject> news = new ArrayList<>();
    public final List<JSONObject> pending = new ArrayList<>();
    final Map<String, JSONObject> users = new HashMap<>();
    final Map<String, Set<String>> bookmarks = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Random random = new Random();

    private NewsServer(int port) throws IOException, JSONException {
        seed = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/seed.json")), StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        JSONArray items = seed.getJSONArray("news");
        for (int i = items.length() - 1; i >= 0; i--) { // newest first
            JSONObject item = items.getJSONObject(i);
            item.put("image", baseUrl() + item.getString("image"));
            String images = item.getString("images");
            item.put("images", images.isEmpty() ? "" : baseUrl() + images.replace(", ", ", " + baseUrl()));
            news.add(item);
        }
        JSONArray categories = seed.getJSONArray("categories");
        for (int i = 0; i < categories.length(); i++) {
            categories.getJSONObject(i).put("image", baseUrl() + categories.getJSONObject(i).getString("image"));
        }
        http.createContext(ROOT, this::handle);
        http.start();
    }

    public static NewsServer start(int port) throws IOException, JSONException {
        return new NewsServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + ROOT;
    }

    public void stop() {
        http.stop(0);
    }

    // a solid picture from stubs/images for an image the server holds no file of; its colour follows the
    // number in the name (the "_a" and "_b" pictures of a news item shift it), so neighbours differ
    static byte[] placeholder(String path) throws IOException {
        String number = path.replaceAll("\\D", "");
        int n = (number.isEmpty() ? 0 : Integer.parseInt(number)) + (path.contains("_a") ? 1 : path.contains("_b") ? 2 : 0);
        return Files.readAllBytes(Paths.get("stubs/images/" + n % 6 + ".png"));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(ROOT.length());
        byte[] body;
        String type = "application/json";
        synchronized (this) {
            if (path.startsWith("images/") || path.startsWith("uploads/")) {
                body = files.containsKey(path) ? files.get(path) : placeholder(path);
                type = "image/png";
            } else {
                String answer;
                try {
                    answer = answer(path, readForm(exchange)).toString();
                } catch (Exception e) {
                    answer = "{\"status\":\"failure\",\"message\":\"Server error.\"}";
                }
                body = answer.getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // Form fields, and the files of a multipart body (field name -> saved paths, joined by ",").
    private Map<String, String> readForm(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buffer.write(chunk, 0, n);
            }
        }
        String raw = new String(buffer.toByteArray(), StandardCharsets.ISO_8859_1);
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> form = new HashMap<>();
        if (contentType.startsWith("multipart/")) {
            String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : raw.split(boundary)) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String headers = part.substring(0, split);
                String value = part.substring(split + 4, part.length() - 2);
                String name = attribute(headers, "name");
                String filename = attribute(headers, "filename");
                if (filename == null) {
                    form.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                } else {
                    String saved = "uploads/" + (files.size() + 1) + "_" + filename;
                    files.put(saved, value.getBytes(StandardCharsets.ISO_8859_1));
                    form.merge(name, saved, (a, b) -> a + "," + b);
                }
            }
        } else {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
                }
            }
        }
        return form;
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + name.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private JSONObject answer(String path, Map<String, String> form) throws JSONException {
        String email = form.getOrDefault("email", "").trim().toLowerCase(Locale.ROOT);
        JSONObject user = users.get(email);
        switch (path) {
            case "news/all_news":
                return page(news, form, null);
            case "news/get_top_news":
                return page(news, form, "top_story");
            case "news/get_trending_news":
                return page(news, form, "trending");
            case "news/all_news_by_category": {
                Set<String> ids = new LinkedHashSet<>();
                for (String id : form.getOrDefault("categoryId", "").split(",")) {
                    if (!id.trim().isEmpty()) {
                        ids.add(id.trim());
                    }
                }
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject item : news) {
                    if (ids.contains(item.getString("category_id"))) {
                        found.add(item);
                    }
                }
                return page(found, form, null);
            }
            case "news/search_news": {
                String text = form.getOrDefault("text", "").toLowerCase(Locale.ROOT);
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject item : news) {
                    if (item.getString("title").toLowerCase(Locale.ROOT).contains(text)
                            || item.getString("description").toLowerCase(Locale.ROOT).contains(text)) {
                        found.add(item);
                    }
                }
                return page(found, form, null);
            }
            case "news/news_detail":
            case "news/like_news": {
                JSONObject item = find(form.get("newsId"));
                if (item == null) {
                    return failure("News not found.");
                }
                String counter = path.equals("news/news_detail") ? "view" : "like";
                item.put(counter, String.valueOf(Integer.parseInt(item.getString(counter)) + 1));
                return path.equals("news/news_detail") ? success("News detail.").put("data", item)
                        : success("Liked successfully.");
            }
            case "news/add_bookmark": {
                if (find(form.get("newsId")) == null) {
                    return failure("News not found.");
                }
                Set<String> saved = bookmarks.computeIfAbsent(form.getOrDefault("userId", ""), k -> new LinkedHashSet<>());
                return saved.add(form.get("newsId")) ? success("Bookmarked successfully.") : failure("Already bookmarked.");
            }
            case "news/get_bookmark": {
                List<JSONObject> found = new ArrayList<>();
                for (String id : bookmarks.getOrDefault(form.getOrDefault("userId", ""), new LinkedHashSet<>())) {
                    found.add(find(id));
                }
                return list(found);
            }
            case "news/add_news": {
                if (form.getOrDefault("title", "").trim().isEmpty()) {
                    return failure("Please enter the title.");
                }
                if (form.getOrDefault("description", "").trim().isEmpty()) {
                    return failure("Please enter the description.");
                }
                if (!form.containsKey("images")) {
                    return failure("Please add at least one image.");
                }
                pending.add(new JSONObject(form));
                return success("News submitted, it will be published after review.");
            }
            case "category/all_category":
                return success("Categories.").put("data", seed.getJSONArray("categories"));
            case "district/all_district":
                return success("Districts.").put("data", seed.getJSONArray("districts"));
            case "police/police_station": {
                JSONArray districts = seed.getJSONArray("districts");
                for (int i = 0; i < districts.length(); i++) {
                    if (districts.getJSONObject(i).getString("id").equals(form.get("districtId"))) {
                        return success("Police stations.").put("data", districts.getJSONObject(i).getJSONArray("police"));
                    }
                }
                return success("Police stations.").put("data", new JSONArray());
            }
            case "user/user_signup":
                if (user != null) {
                    return failure("Email already registered.");
                }
                user = new JSONObject().put("id", String.valueOf(users.size() + 1)).put("name", form.getOrDefault("name", ""))
                        .put("email", email).put("password", form.getOrDefault("password", "")).put("feed", "")
                        .put("image", form.containsKey("image") ? baseUrl() + form.get("image") : "").put("verified", false);
                users.put(email, user);
                return code(user, "Signed up, please verify the code.");
            case "user/user_changestatus":
                if (user == null) {
                    return failure("Email not registered.");
                }
                user.put("verified", true);
                return success("Account verified.");
            case "user/user_login":
                if (user == null) {
                    return failure("Email not registered.");
                }
                if (!user.getString("password").equals(form.get("password"))) {
                    return failure("Wrong password.");
                }
                if (!user.getBoolean("verified")) {
                    return failure("Account not verified yet.");
                }
                return login(user);
            case "user/social_login":
                if (user == null) {
                    user = new JSONObject().put("id", String.valueOf(users.size() + 1)).put("name", form.getOrDefault("name", ""))
                            .put("email", email).put("password", "").put("feed", "").put("image", "").put("verified", true);
                    users.put(email, user);
                }
                return login(user);
            case "user/forgot_password":
                return user == null ? failure("Email not registered.") : code(user, "Code sent.");
            case "user/change_password":
                if (user == null) {
                    return failure("Email not registered.");
                }
                if (form.getOrDefault("password", "").isEmpty()) {
                    return failure("Please enter password.");
                }
                user.put("password", form.get("password"));
                return success("Password changed.");
            default:
                return failure("Unknown endpoint: " + path);
        }
    }

    private JSONObject find(String id) throws JSONException {
        for (JSONObject item : news) {
            if (item.getString("id").equals(id)) {
                return item;
            }
        }
        return null;
    }

    // 10 items a page, pageNo 1 first; only the items whose flag is "1" when a flag is named
    private JSONObject page(List<JSONObject> items, Map<String, String> form, String flag) throws JSONException {
        List<JSONObject> chosen = new ArrayList<>();
        for (JSONObject item : items) {
            if (flag == null || item.getString(flag).equals("1")) {
                chosen.add(item);
            }
        }
        int pageNo = Integer.parseInt(form.getOrDefault("pageNo", "1").isEmpty() ? "1" : form.get("pageNo"));
        int from = Math.max(0, (pageNo - 1) * 10);
        return list(chosen.subList(Math.min(from, chosen.size()), Math.min(from + 10, chosen.size())));
    }

    private JSONObject list(List<JSONObject> items) throws JSONException {
        return items.isEmpty() ? failure("No news found.") : success("News found.").put("data", new JSONArray(items));
    }

    private JSONObject code(JSONObject user, String message) throws JSONException {
        String otp = String.valueOf(1000 + random.nextInt(9000));
        user.put("otp", otp);
        return success(message).put("otp", otp);
    }

    private JSONObject login(JSONObject user) throws JSONException {
        JSONObject data = new JSONObject();
        for (String key : new String[]{"id", "name", "email", "image", "feed"}) {
            data.put(key, user.getString(key));
        }
        return success("Logged in successfully.").put("data", data);
    }

    private static JSONObject success(String message) throws JSONException {
        return new JSONObject().put("status", "success").put("message", message);
    }

    private static JSONObject failure(String message) throws JSONException {
        return new JSONObject().put("status", "failure").put("message", message);
    }
}
