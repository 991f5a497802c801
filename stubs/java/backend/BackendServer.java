// Stand-in for the app's backend (https://docscan.example/, https://scandata.example/), the location lookup
// (http://ip-api.com/) and Azure blob storage: one in-memory HTTP server on 127.0.0.1.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Serves every path of the app's ApiInterface, BillingInterface, AnalysisApiInterface and
 * LocationApiInterface, plus the blob PUTs of the Azure storage SDK. All data lives in memory and
 * is dropped by stop().
 *
 * Settings read: backend.location.country (country code the location lookup answers, default "US").
 * Settings set by start(): backend.api.url, backend.analysis.url, backend.location.url,
 * backend.azure.connection.
 */
public class BackendServer {

    public static final String PACKAGE_NAME = "com.fennera.scanner.camscanner.documentscanner";
    public static final String AZURE_ACCOUNT = "localaccount";

    private static final String[] PROPERTIES = {"backend.api.url", "backend.analysis.url",
            "backend.location.url", "backend.azure.connection"};

    private static HttpServer server;
    private static BackendServer current;

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();

    private final Map<String, User> usersById = new HashMap<>();
    private final Map<String, User> usersByKey = new HashMap<>();
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    /** Products each app package offers. */
    private final Map<String, List<Product>> products = new HashMap<>();
    /** Recorded subscriptions, by purchase token. */
    private final Map<String, Subscription> subscriptions = new HashMap<>();
    /** Analysis records, by kind (corners, filters, ocr). */
    private final Map<String, List<JsonObject>> analysis = new HashMap<>();
    private final Set<String> containers = new HashSet<>();
    private final Map<String, byte[]> blobs = new HashMap<>();

    private BackendServer() {
        List<Product> list = new ArrayList<>();
        list.add(new Product(PACKAGE_NAME, "monthly", 0));
        list.add(new Product(PACKAGE_NAME, "half_yearly", 0));
        list.add(new Product(PACKAGE_NAME, "yearly", 0));
        products.put(PACKAGE_NAME, list);
    }

    /**
     * Starts the server on the given port (0 = a free one), points the app's settings at it and
     * returns the port.
     */
    public static synchronized int start(int port) {
        stop();
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        BackendServer backend = new BackendServer();
        current = backend;
        server.createContext("/", exchange -> {
            try {
                synchronized (backend) {
                    backend.handle(exchange);
                }
            } catch (Exception e) {
                backend.send(exchange, 500, fail("Server error"));
            } finally {
                exchange.close();
            }
        });
        server.start();
        int boundPort = server.getAddress().getPort();
        String base = "http://127.0.0.1:" + boundPort + "/";
        System.setProperty("backend.api.url", base);
        System.setProperty("backend.analysis.url", base);
        System.setProperty("backend.location.url", base);
        System.setProperty("backend.azure.connection", "BlobEndpoint=" + base + AZURE_ACCOUNT + ";SharedAccessSignature=sv=2019-02-02&sig=local");
        return boundPort;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            for (String property : PROPERTIES) {
                System.clearProperty(property);
            }
        }
    }

    /** The push token the user with this email sent at the last login, or null. */
    public static synchronized String fcmTokenOf(String email) {
        if (current == null) return null;
        synchronized (current) {
            User user = current.usersByKey.get(email);
            return user != null ? user.fcmToken : null;
        }
    }

    /**
     * Standalone run: java backend.BackendServer [port]. Prints the settings the app needs.
     */
    public static void main(String[] args) {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("BackendServer listening on 127.0.0.1:" + port);
        for (String property : PROPERTIES) {
            System.out.println("-D" + property + "=" + System.getProperty(property));
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();

        if (path.startsWith("/" + AZURE_ACCOUNT + "/")) {
            handleBlob(exchange, method, path.substring(AZURE_ACCOUNT.length() + 2), body);
            return;
        }
        String route = method + " " + path;
        switch (route) {
            case "POST /users/login":
                login(exchange, json(body));
                return;
            case "POST /users/refresh":
                refresh(exchange, json(body));
                return;
            case "POST /json":
                location(exchange);
                return;
            case "POST /api/corners":
            case "POST /api/filters":
            case "POST /api/ocr":
                analysis(exchange, path.substring("/api/".length()), json(body));
                return;
            default:
                break;
        }
        if (!path.startsWith("/api/v1/")) {
            send(exchange, 404, fail("Not found"));
            return;
        }
        User user = authorise(exchange);
        if (user == null) {
            send(exchange, 401, fail("Unauthorized"));
            return;
        }
        switch (route) {
            case "POST /api/v1/updateUserDetails":
                updateUser(exchange, user, json(body));
                break;
            case "POST /api/v1/incScanned":
                user.scannedCount += count(json(body));
                send(exchange, 200, data(user));
                break;
            case "POST /api/v1/incConverted":
                user.convertedCount += count(json(body));
                send(exchange, 200, data(user));
                break;
            case "GET /api/v1/getProducts":
                JsonObject reply = new JsonObject();
                List<Product> list = products.get(user.packageID);
                reply.add("data", gson.toJsonTree(list != null ? list : new ArrayList<Product>()));
                send(exchange, 200, reply);
                break;
            case "GET /api/v1/getPremiumStatus":
                JsonObject status = new JsonObject();
                status.addProperty("premiumStatus", user.premiumStatus);
                send(exchange, 200, status);
                break;
            case "POST /api/v1/startSubscription":
                startSubscription(exchange, user, json(body));
                break;
            default:
                send(exchange, 404, fail("Not found"));
        }
    }

    /**
     * Finds the user by email (or, without one, by login method and name), creating it on first
     * login, and hands out a fresh token pair.
     */
    private void login(HttpExchange exchange, JsonObject request) throws IOException {
        String email = string(request, "email");
        String name = string(request, "name");
        String loginMethod = string(request, "loginMethod");
        String key = email != null && !email.isEmpty() ? email : (name != null ? loginMethod + ":" + name : null);
        if (key == null) {
            send(exchange, 400, fail("email missing"));
            return;
        }
        User user = usersByKey.get(key);
        if (user == null) {
            user = new User();
            user._id = randomHex(12);
            user.email = email;
            user.name = name;
            user.loginMethod = loginMethod;
            user.profileImage = string(request, "profileImage");
            user.country = string(request, "country");
            user.createdAt = Instant.now().toString();
            usersById.put(user._id, user);
            usersByKey.put(key, user);
        }
        user.fcmToken = string(request, "fcmToken");
        user.flavor = string(request, "flavor");
        if (request.has("device") && request.get("device").isJsonObject()) {
            user.packageID = string(request.getAsJsonObject("device"), "packageID");
        }
        JsonObject reply = tokens(user);
        reply.add("user", gson.toJsonTree(user));
        send(exchange, 200, reply);
    }

    /**
     * Swaps a refresh token for a new pair; the old refresh token is used up.
     */
    private void refresh(HttpExchange exchange, JsonObject request) throws IOException {
        String userId = refreshTokens.remove(string(request, "refreshToken"));
        User user = userId != null ? usersById.get(userId) : null;
        if (user == null) {
            send(exchange, 401, fail("Invalid refresh token"));
            return;
        }
        send(exchange, 200, tokens(user));
    }

    private void updateUser(HttpExchange exchange, User user, JsonObject request) throws IOException {
        JsonObject update = request.has("update") && request.get("update").isJsonObject()
                ? request.getAsJsonObject("update") : new JsonObject();
        String email = string(update, "email");
        if (email != null && !email.equals(user.email)) {
            User other = usersByKey.get(email);
            if (other != null && other != user) {
                send(exchange, 409, fail("Email already in use"));
                return;
            }
            if (user.email != null) usersByKey.remove(user.email);
            usersByKey.put(email, user);
            user.email = email;
        }
        if (string(update, "name") != null) user.name = string(update, "name");
        if (string(update, "country") != null) user.country = string(update, "country");
        send(exchange, 200, data(user));
    }

    /**
     * Records the purchase for the user when the product is one this server offers for the package
     * and the purchase token is not already held by another user.
     */
    private void startSubscription(HttpExchange exchange, User user, JsonObject request) throws IOException {
        String packageName = string(request, "packageName");
        String productId = string(request, "productId");
        String purchaseToken = string(request, "purchaseToken");
        JsonObject reply = new JsonObject();
        String error = null;
        if (!offers(packageName, productId)) {
            error = "Unknown product";
        } else if (purchaseToken == null || purchaseToken.isEmpty()) {
            error = "Missing purchase token";
        } else if (subscriptions.containsKey(purchaseToken) && !subscriptions.get(purchaseToken).userId.equals(user._id)) {
            error = "Purchase belongs to another user";
        }
        if (error != null) {
            reply.addProperty("status", "fail");
            reply.addProperty("data", error);
        } else {
            subscriptions.put(purchaseToken, new Subscription(user._id, packageName, productId));
            user.premiumStatus = true;
            reply.addProperty("status", "success");
            reply.addProperty("data", "https://play.google.com/store/account/subscriptions?sku=" + productId + "&package=" + packageName);
        }
        send(exchange, 200, reply);
    }

    /**
     * Takes a JWT as the Authorization header (RS256, audience cam-scanner, with a user_id); the
     * signature cannot be checked here, as this machine has no public key for it.
     */
    private void analysis(HttpExchange exchange, String kind, JsonObject record) throws IOException {
        String userId = jwtUser(exchange.getRequestHeaders().getFirst("Authorization"));
        if (userId == null) {
            send(exchange, 401, fail("Unauthorized"));
            return;
        }
        record.addProperty("user_id", userId);
        analysis.computeIfAbsent(kind, k -> new ArrayList<>()).add(record);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "success");
        send(exchange, 200, reply);
    }

    private void location(HttpExchange exchange) throws IOException {
        String countryCode = System.getProperty("backend.location.country", "US");
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "success");
        reply.addProperty("country", new Locale("", countryCode).getDisplayCountry(Locale.ENGLISH));
        reply.addProperty("countryCode", countryCode);
        send(exchange, 200, reply);
    }

    /**
     * Azure blob service: HEAD and PUT container (restype=container), its access policy (comp=acl), PUT block blob.
     */
    private void handleBlob(HttpExchange exchange, String method, String path, byte[] body) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String etag = "\"0x" + randomHex(8).toUpperCase(Locale.ROOT) + "\"";
        exchange.getResponseHeaders().set("ETag", etag);
        exchange.getResponseHeaders().set("Last-Modified",
                DateTimeFormatter.RFC_1123_DATE_TIME.format(Instant.now().atZone(ZoneOffset.UTC)));
        exchange.getResponseHeaders().set("x-ms-version", exchange.getRequestHeaders().getFirst("x-ms-version") != null
                ? exchange.getRequestHeaders().getFirst("x-ms-version") : "2019-02-02");
        exchange.getResponseHeaders().set("x-ms-request-id", randomHex(16));
        boolean isContainer = query != null && query.contains("restype=container") && !path.contains("/");
        if (isContainer && "HEAD".equals(method)) {
            if (containers.contains(path)) {
                sendBlob(exchange, 200, null);
            } else {
                exchange.getResponseHeaders().set("x-ms-error-code", "ContainerNotFound");
                sendBlob(exchange, 404, null);
            }
            return;
        }
        if (!"PUT".equals(method)) {
            sendBlob(exchange, 405, null);
            return;
        }
        if (isContainer && query.contains("comp=acl")) {
            sendBlob(exchange, containers.contains(path) ? 200 : 404, containers.contains(path) ? null : "ContainerNotFound");
            return;
        }
        if (isContainer) {
            if (!containers.add(path)) {
                sendBlob(exchange, 409, "ContainerAlreadyExists");
                return;
            }
            sendBlob(exchange, 201, null);
            return;
        }
        int slash = path.indexOf('/');
        if (slash <= 0 || !containers.contains(path.substring(0, slash))) {
            sendBlob(exchange, 404, "ContainerNotFound");
            return;
        }
        blobs.put(path, body);
        try {
            exchange.getResponseHeaders().set("Content-MD5",
                    Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(body)));
        } catch (Exception ignored) {
            // MD5 is always there on the JDK.
        }
        exchange.getResponseHeaders().set("x-ms-request-server-encrypted", "false");
        sendBlob(exchange, 201, null);
    }

    private void sendBlob(HttpExchange exchange, int code, String errorCode) throws IOException {
        if (errorCode == null) {
            exchange.sendResponseHeaders(code, -1);
            return;
        }
        byte[] bytes = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><Error><Code>" + errorCode
                + "</Code><Message>" + errorCode + "</Message></Error>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("x-ms-error-code", errorCode);
        exchange.getResponseHeaders().set("Content-Type", "application/xml");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private boolean offers(String packageName, String productId) {
        List<Product> list = products.get(packageName);
        if (list == null) return false;
        for (Product product : list) {
            if (product.productId.equals(productId)) return true;
        }
        return false;
    }

    private User authorise(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Bearer ")) return null;
        String userId = accessTokens.get(header.substring("Bearer ".length()));
        return userId != null ? usersById.get(userId) : null;
    }

    private String jwtUser(String token) {
        if (token == null) return null;
        String[] parts = token.split("\\.");
        if (parts.length != 3) return null;
        try {
            Base64.Decoder decoder = Base64.getUrlDecoder();
            JsonObject header = JsonParser.parseString(new String(decoder.decode(parts[0]), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject claims = JsonParser.parseString(new String(decoder.decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            decoder.decode(parts[2]);
            if (!"RS256".equals(string(header, "alg")) || !"cam-scanner".equals(string(claims, "aud"))) return null;
            if (claims.has("exp") && claims.get("exp").getAsLong() < Instant.now().getEpochSecond()) return null;
            return string(claims, "user_id");
        } catch (RuntimeException e) {
            return null;
        }
    }

    private JsonObject tokens(User user) {
        String accessToken = randomToken();
        String refreshToken = randomToken();
        accessTokens.put(accessToken, user._id);
        refreshTokens.put(refreshToken, user._id);
        JsonObject reply = new JsonObject();
        reply.addProperty("accessToken", accessToken);
        reply.addProperty("refreshToken", refreshToken);
        return reply;
    }

    private JsonObject data(User user) {
        JsonObject reply = new JsonObject();
        reply.add("data", gson.toJsonTree(user));
        return reply;
    }

    private static JsonObject fail(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "fail");
        reply.addProperty("data", message);
        return reply;
    }

    private static int count(JsonObject request) {
        return request.has("count") ? request.get("count").getAsInt() : 0;
    }

    private static JsonObject json(byte[] body) {
        JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    private static String string(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element != null && !element.isJsonNull() ? element.getAsString() : null;
    }

    private String randomToken() {
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private String randomHex(int length) {
        byte[] bytes = new byte[length];
        random.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    private void send(HttpExchange exchange, int code, JsonObject body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Serialised as the app's UserResponse; transient fields stay on the server. */
    private static class User {
        String _id;
        String name;
        String email;
        String loginMethod;
        String profileImage;
        String country;
        int scannedCount;
        int convertedCount;
        boolean premiumStatus;
        String createdAt;
        transient String fcmToken;
        transient String flavor;
        transient String packageID;
    }

    /** Serialised as the app's SubscriptionProductModel. */
    private static class Product {
        final String applicationId;
        final String productId;
        final double discountInPercent;

        Product(String applicationId, String productId, double discountInPercent) {
            this.applicationId = applicationId;
            this.productId = productId;
            this.discountInPercent = discountInPercent;
        }
    }

    private static class Subscription {
        final String userId;
        final String packageName;
        final String productId;

        Subscription(String userId, String packageName, String productId) {
            this.userId = userId;
            this.packageName = packageName;
            this.productId = productId;
        }
    }
}
