// Stand-in for the app's feed servers: Twitter's REST API as twitter4j 4.0.7 calls it
// (/oauth2/token, /1.1/statuses/user_timeline.json) and the league's JSON video feed
// (GET /<path> serves DATA_DIR/<path>). Serves only what DATA_DIR's files hold.
// Start: java stubs/server/feedserver/FeedServer.java PORT DATA_DIR
package feedserver;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class FeedServer {
    static final String JSON = "application/json; charset=utf-8";

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("Listening on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    public static HttpServer start(int port, Path dataDir) throws IOException {
        Path root = dataDir.toAbsolutePath().normalize();
        Set<String> tokens = ConcurrentHashMap.newKeySet();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> handle(exchange, root, tokens));
        server.start();
        return server;
    }

    static void handle(HttpExchange exchange, Path root, Set<String> tokens) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String auth = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        if (method.equals("POST") && path.equals("/oauth2/token")) {
            String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            String credentials;
            try {
                credentials = new String(Base64.getDecoder().decode(auth.startsWith("Basic ") ? auth.substring(6) : ""), UTF_8);
            } catch (IllegalArgumentException e) {
                credentials = ""; // not Base64
            }
            // Any non-empty key and secret pass in this stub, unlike Twitter, which checks them
            // against a registered app.
            if (credentials.matches("[^:]+:.+") && List.of(body.split("&")).contains("grant_type=client_credentials")) {
                // Each request gets a new token here, and tokens vanish on restart, while Twitter
                // returns the same bearer token for an app until it is invalidated.
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                send(exchange, 200, JSON, "{\"token_type\":\"bearer\",\"access_token\":\"" + token + "\"}");
            } else {
                send(exchange, 403, JSON, "{\"errors\":[{\"code\":99,\"message\":\"Unable to verify your credentials\"}]}");
            }
        } else if (method.equals("GET") && path.equals("/1.1/statuses/user_timeline.json")) {
            if (!auth.startsWith("Bearer ") || !tokens.contains(auth.substring(7))) {
                send(exchange, 401, JSON, "{\"errors\":[{\"code\":89,\"message\":\"Invalid or expired token.\"}]}");
                return;
            }
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            // Only user_id and count are read, and screen_name, since_id and max_id are ignored,
            // all of which Twitter honours.
            String userId = query.getOrDefault("user_id", "");
            String count = query.getOrDefault("count", "");
            // Digits only, so user_id cannot point outside statuses/.
            Path file = root.resolve("statuses/" + (userId.matches("\\d+") ? userId : "") + ".jsonl");
            List<String> lines = Files.exists(file) ? Files.readAllLines(file, UTF_8) : List.of();
            // No upper bound here, unlike Twitter, which caps count at 200.
            long limit = count.matches("\\d{1,9}") ? Long.parseLong(count) : Long.MAX_VALUE;
            List<String> statuses = lines.stream().filter(line -> !line.isBlank()).limit(limit).toList();
            send(exchange, 200, JSON, "[" + String.join(",\n", statuses) + "]");
        } else {
            Path file = root.resolve(path.substring(1)).normalize();
            if (!method.equals("GET") || !file.startsWith(root) || !Files.isRegularFile(file)) {
                send(exchange, 404, null, "");
                return;
            }
            byte[] content = Files.readAllBytes(file);
            String etag = "\"" + UUID.nameUUIDFromBytes(content).toString().replace("-", "") + "\"";
            exchange.getResponseHeaders().set("ETag", etag);
            if (etag.equals(exchange.getRequestHeaders().getFirst("If-None-Match"))) {
                send(exchange, 304, null, "");
            } else {
                send(exchange, 200, path.endsWith(".json") ? "application/json" : null, content);
            }
        }
    }

    static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] keyValue = pair.split("=", 2);
            String value = keyValue.length > 1 ? keyValue[1] : "";
            query.put(URLDecoder.decode(keyValue[0], UTF_8), URLDecoder.decode(value, UTF_8));
        }
        return query;
    }

    static void send(HttpExchange exchange, int code, String type, Object body) throws IOException {
        byte[] bytes = body instanceof byte[] ? (byte[]) body : ((String) body).getBytes(UTF_8);
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + code);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length); // -1: no body
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
