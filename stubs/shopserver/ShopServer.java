// Stand-in for the shop's API server (not available): a small JDK HTTP server on loopback that
// computes its JSON answers from shop-data.json beside it. Answers are {"status":0,"data":...},
// or {"status":1,"msg":...} with an HTTP error code.
// Run alone: java -cp target/classes:<gson jar> shopserver.ShopServer [port] [data file]
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public class ShopServer {

    public static final int DEFAULT_PORT = 8765;
    public static final String DEFAULT_DATA = "stubs/shopserver/shop-data.json";

    private final Path dataFile;
    private final JsonObject data;
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    private final int port;
    private HttpServer server;

    public ShopServer(int port, String dataFile) throws IOException {
        this.port = port;
        this.dataFile = Paths.get(dataFile);
        this.data = JsonParser.parseString(new String(Files.readAllBytes(this.dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = new ShopServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT,
                args.length > 1 ? args[1] : DEFAULT_DATA);
        server.start();
        System.out.println("Shop server on http://localhost:" + server.port + "/");
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = params(exchange);
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/img/")) {
                Path image = dataFile.resolveSibling(Paths.get(path).getFileName());
                send(exchange, 200, "image/png", Files.readAllBytes(Files.exists(image) ? image : dataFile.resolveSibling("placeholder.png")));
            } else if (path.startsWith("/web/")) {
                String page = "<html><body><h1>" + path.substring(5) + "</h1></body></html>";
                send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/download/")) {
                send(exchange, 200, "application/octet-stream",
                        new byte[data.getAsJsonObject("config").getAsJsonObject("version").get("size").getAsInt()]);
            } else {
                ok(exchange, api(path, params));
            }
        } catch (ApiError e) {
            JsonObject body = new JsonObject();
            body.addProperty("status", 1);
            body.addProperty("msg", e.getMessage());
            send(exchange, e.code, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement api(String path, Map<String, String> params) {
        switch (path) {
            case "/config":
                return absolute(data.get("config").deepCopy());
            case "/login":
                return login(params.getOrDefault("phone", "").trim());
            case "/user/info":
                return userInfo(user(params));
            case "/classify":
                return data.get("classifies");
            case "/goods":
                return goodsPage(goods(params.get("cid"), Double.MAX_VALUE), params);
            case "/nine/navigation":
                return absolute(data.get("nine_navigation").deepCopy());
            case "/nine/classify":
                return nineClassifies();
            case "/nine/goods":
                return goodsPage(goods(params.get("cid"), 9.9), params);
            case "/home/modules":
                return modules();
            case "/home/pick":
                return pick();
            case "/favorites":
                return favorites(user(params));
            case "/favorites/delete":
                return deleteFavorites(user(params), params.getOrDefault("ids", ""));
            default:
                throw new ApiError(404, "no such api: " + path);
        }
    }

    private JsonElement login(String phone) {
        if (phone.isEmpty()) {
            throw new ApiError(400, "请输入手机号");
        }
        JsonObject user = null;
        for (JsonElement element : data.getAsJsonArray("users")) {
            if (element.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                user = element.getAsJsonObject();
            }
        }
        if (user == null) {
            user = new JsonObject();
            user.addProperty("phone", phone);
            user.addProperty("name", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
            user.addProperty("logo", "/img/logo.png");
            user.addProperty("saved_money", 0);
            user.add("favorites", new JsonArray());
            data.getAsJsonArray("users").add(user);
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        JsonObject result = new JsonObject();
        result.addProperty("token", token);
        return result;
    }

    private JsonObject user(Map<String, String> params) {
        JsonObject user = sessions.get(params.getOrDefault("token", ""));
        if (user == null) {
            throw new ApiError(401, "请先登录");
        }
        return user;
    }

    private JsonElement userInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        info.addProperty("name", user.get("name").getAsString());
        info.add("logo", absolute(user.get("logo")));
        info.add("saved_money", user.get("saved_money"));
        return info;
    }

    /** All goods with their computed price and coupon state, of one classify and at most a price. */
    private List<JsonObject> goods(String cid, double maxPrice) {
        List<JsonObject> list = new ArrayList<>();
        String today = LocalDate.now().toString();
        for (JsonElement element : data.getAsJsonArray("goods")) {
            JsonObject goods = element.getAsJsonObject().deepCopy();
            double price = goods.get("original_price").getAsDouble() - goods.get("coupon_value").getAsDouble();
            goods.addProperty("price", Math.round(price * 100) / 100.0);
            goods.addProperty("overdue", goods.get("coupon_end_time").getAsString().compareTo(today) >= 0 ? 1 : 0);
            goods.add("image", absolute(goods.get("image")));
            if ((cid == null || goods.get("cid").getAsString().equals(cid)) && price <= maxPrice) {
                list.add(goods);
            }
        }
        return list;
    }

    private List<JsonObject> goodsByIds(JsonArray ids) {
        Map<String, JsonObject> byId = new HashMap<>();
        for (JsonObject goods : goods(null, Double.MAX_VALUE)) {
            byId.put(goods.get("id").getAsString(), goods);
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : ids) {
            list.add(byId.get(id.getAsString()));
        }
        return list;
    }

    /** One page of goods: sort 1 by sales (most first), 2 by price (lowest first), else as listed. */
    private JsonElement goodsPage(List<JsonObject> list, Map<String, String> params) {
        String sort = params.getOrDefault("sort", "0");
        if (sort.equals("1")) {
            list.sort(Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed());
        } else if (sort.equals("2")) {
            list.sort(Comparator.comparingDouble(g -> g.get("price").getAsDouble()));
        }
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        int size = Integer.parseInt(params.getOrDefault("size", "20"));
        JsonObject result = new JsonObject();
        result.add("list", toArray(list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size))));
        result.addProperty("total", list.size());
        result.addProperty("page", page);
        result.add("orders", data.get("orders"));
        return result;
    }

    private JsonElement nineClassifies() {
        JsonArray result = new JsonArray();
        for (JsonElement classify : data.getAsJsonArray("classifies")) {
            if (!goods(classify.getAsJsonObject().get("cid").getAsString(), 9.9).isEmpty()) {
                result.add(classify);
            }
        }
        return result;
    }

    private JsonElement modules() {
        JsonArray modules = data.getAsJsonArray("modules").deepCopy();
        for (JsonElement module : modules) {
            JsonObject info = module.getAsJsonObject().getAsJsonObject("module_info");
            info.add("logo", absolute(info.get("logo")));
            info.add("bg_image", absolute(info.get("bg_image")));
            if (module.getAsJsonObject().has("module_data")) {
                for (JsonElement item : module.getAsJsonObject().getAsJsonArray("module_data")) {
                    JsonObject itemObject = item.getAsJsonObject();
                    itemObject.add("goods_list", toArray(goodsByIds(itemObject.getAsJsonArray("goods_ids"))));
                }
            }
        }
        return modules;
    }

    /** The pick goods and what all goods' coupons have saved: coupon value times sales. */
    private JsonElement pick() {
        long saving = 0;
        for (JsonObject goods : goods(null, Double.MAX_VALUE)) {
            saving += Math.round(goods.get("coupon_value").getAsDouble() * goods.get("sales").getAsInt());
        }
        JsonObject result = new JsonObject();
        result.add("list", toArray(goodsByIds(data.getAsJsonArray("pick"))));
        result.addProperty("saving", saving);
        return result;
    }

    private JsonElement favorites(JsonObject user) {
        return toArray(goodsByIds(user.getAsJsonArray("favorites")));
    }

    private JsonElement deleteFavorites(JsonObject user, String ids) {
        List<String> deleted = Arrays.asList(ids.split(","));
        JsonArray kept = new JsonArray();
        for (JsonElement id : user.getAsJsonArray("favorites")) {
            if (!deleted.contains(id.getAsString())) {
                kept.add(id);
            }
        }
        user.add("favorites", kept);
        return favorites(user);
    }

    /** Makes the data file's paths ("/img/x.png") into addresses on this server. */
    private JsonElement absolute(JsonElement element) {
        if (element.isJsonPrimitive() && element.getAsString().startsWith("/")) {
            return new Gson().toJsonTree("http://localhost:" + port + element.getAsString());
        }
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                entry.setValue(absolute(entry.getValue()));
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, absolute(array.get(i)));
            }
        }
        return element;
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        try (InputStream body = exchange.getRequestBody()) {
            String form = new String(body.readAllBytes(), StandardCharsets.UTF_8);
            String all = (query == null ? "" : query) + "&" + form;
            return Arrays.stream(all.split("&")).filter(pair -> pair.contains("="))
                    .collect(Collectors.toMap(pair -> decode(pair.substring(0, pair.indexOf('='))),
                            pair -> decode(pair.substring(pair.indexOf('=') + 1)), (a, b) -> b));
        }
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    private static void ok(HttpExchange exchange, JsonElement result) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("status", 0);
        body.add("data", result);
        send(exchange, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
