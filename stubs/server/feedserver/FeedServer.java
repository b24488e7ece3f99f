// Stand-in for the app's feed servers: Twitter's REST API as twitter4j 4.0.7 calls it
// (/oauth2/token, /1.1/statuses/user_timeline.json) and the league's JSON video feed
// (GET /<path> serves DATA_DIR/<path>). Serves only what DATA_DIR's files hold.
// Start: java stubs/server/feedserver/FeedServer.java PORT DATA_DIR
package feedserver;

import com.sun.net.httpserver.*;
import java.io.IOException;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import static java.nio.charset.StandardCharsets.UTF_8;

public class FeedServer {
    static final String J = "application/json; charset=utf-8";

    public static void main(String[] args) throws IOException {
        HttpServer s = start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("Listening on http://127.0.0.1:" + s.getAddress().getPort() + "/");
    }

    public static HttpServer start(int port, Path dataDir) throws IOException {
        Path root = dataDir.toAbsolutePath().normalize();
        Set<String> tokens = ConcurrentHashMap.newKeySet();
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.createContext("/", x -> handle(x, root, tokens));
        s.start();
        return s;
    }

    static void handle(HttpExchange x, Path root, Set<String> tokens) throws IOException {
        URI u = x.getRequestURI();
        Headers h = x.getRequestHeaders();
        String m = x.getRequestMethod(), p = u.getPath(), q = "&" + u.getRawQuery() + "&", auth = h.getFirst("Authorization") + "";
        boolean tl = m.equals("GET") && p.equals("/1.1/statuses/user_timeline.json");
        Path f = root.resolve(p.substring(1)).normalize();
        if (m.equals("POST") && p.equals("/oauth2/token")) {
            String body = "&" + new String(x.getRequestBody().readAllBytes(), UTF_8) + "&", cred = "";
            try {
                if (auth.startsWith("Basic ")) cred = new String(Base64.getDecoder().decode(auth.substring(6)), UTF_8);
            } catch (Exception e) {
            }
            String t = UUID.randomUUID() + "";
            if (cred.matches("[^:]+:.+") && body.contains("&grant_type=client_credentials&") && tokens.add(t))
                send(x, 200, J, "{\"token_type\":\"bearer\",\"access_token\":\"" + t + "\"}");
            else
                send(x, 403, J, "{\"errors\":[{\"code\":99,\"message\":\"Unable to verify your credentials\"}]}");
        } else if (tl && !(auth.startsWith("Bearer ") && tokens.contains(auth.substring(7)))) {
            send(x, 401, J, "{\"errors\":[{\"code\":89,\"message\":\"Invalid or expired token.\"}]}");
        } else if (tl) {
            String c = q.replaceAll(".*&count=(\\d{1,9})&.*|.*", "$1");
            f = root.resolve("statuses/" + q.replaceAll(".*&user_id=(\\d+)&.*|.*", "$1") + ".jsonl");
            var all = (Files.exists(f) ? Files.readAllLines(f, UTF_8) : List.<String>of()).stream().filter(l -> !l.isBlank());
            send(x, 200, J, "[" + String.join(",\n", all.limit(c.isEmpty() ? 1L << 40 : Long.parseLong(c)).toList()) + "]");
        } else if (!m.equals("GET") || !f.startsWith(root) || !Files.isRegularFile(f)) {
            send(x, 404, null, "");
        } else {
            byte[] b = Files.readAllBytes(f);
            String tag = "\"" + UUID.nameUUIDFromBytes(b).toString().replace("-", "") + "\"";
            x.getResponseHeaders().set("ETag", tag);
            if (tag.equals(h.getFirst("If-None-Match"))) send(x, 304, null, "");
            else send(x, 200, p.endsWith(".json") ? "application/json" : null, b);
        }
    }

    static void send(HttpExchange x, int code, String type, Object body) throws IOException {
        byte[] b = body instanceof byte[] ? (byte[]) body : ((String) body).getBytes(UTF_8);
        if (type != null) x.getResponseHeaders().set("Content-Type", type);
        System.out.println(x.getRequestMethod() + " " + x.getRequestURI() + " " + code);
        x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        x.getResponseBody().write(b);
        x.close();
    }
}
