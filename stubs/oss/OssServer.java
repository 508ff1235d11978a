// Stand-in for the object storage service (OSS) that PdfUploader posts to: an HTTP server on
// 127.0.0.1 that takes the multipart form upload (key, policy, OSSAccessKeyId, signature, file),
// stores the file under DIR/key and answers 204; GET /<key> serves a stored object back.
// Start it alone with: java stubs/oss/OssServer.java PORT DIR
package oss;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OssServer {
    private static final List<String> FIELDS = List.of("key", "policy", "OSSAccessKeyId", "signature", "file");
    private static final Pattern NAME = Pattern.compile("; name=\"([^\"]*)\"");

    public final HttpServer server;
    /** The text fields of each accepted form, by key. */
    public final Map<String, Map<String, String>> forms = new ConcurrentHashMap<>();
    private final Path dir;

    public OssServer(int port, Path dir) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        OssServer oss = new OssServer(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("OSS stand-in on http://127.0.0.1:" + oss.server.getAddress().getPort());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            if (exchange.getRequestMethod().equals("GET")) {
                Path file = dir.resolve(exchange.getRequestURI().getPath().substring(1));
                if (!Files.isRegularFile(file)) {
                    reply(exchange, 404, "no such object");
                    return;
                }
                byte[] data = Files.readAllBytes(file);
                exchange.sendResponseHeaders(200, data.length);
                exchange.getResponseBody().write(data);
                return;
            }
            Map<String, byte[]> parts;
            try {
                parts = parse(exchange);
            } catch (RuntimeException e) {
                reply(exchange, 400, "malformed form");
                return;
            }
            // Only presence and non-zero length are checked, and the policy and signature are
            // never verified, unlike OSS, which rejects a signature that does not match the
            // policy.
            for (String field : FIELDS) {
                if (parts.get(field) == null || parts.get(field).length == 0) {
                    reply(exchange, 400, "missing field: " + field);
                    return;
                }
            }
            Map<String, String> form = new HashMap<>();
            parts.forEach((name, value) -> form.put(name, new String(value, StandardCharsets.UTF_8)));
            form.remove("file");
            Path file = dir.resolve(form.get("key"));
            Files.createDirectories(file.getParent());
            Files.write(file, parts.get("file"));
            forms.put(form.get("key"), form);
            exchange.sendResponseHeaders(204, -1);
        }
    }

    /** Splits a multipart/form-data body into its parts' bytes by field name. */
    private static Map<String, byte[]> parse(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        // ISO-8859-1 maps each byte to one char, so the file's bytes come back unchanged.
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<>();
        // Fields are accepted in any order, and a repeated name keeps its last value, whereas OSS
        // requires the file field to come last in the form.
        for (String part : body.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = NAME.matcher(part.substring(0, Math.max(head, 0)));
            if (head >= 0 && name.find()) {
                parts.put(name.group(1), part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }

    private static void reply(HttpExchange exchange, int status, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
    }
}
