// Stand-in for the shop's backend (the real server can't be had here): a small HTTP server on this machine that
// keeps its data in memory, loaded at start from seed.json, and computes every answer from that state.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Executors;

public class StubServer {

    private final HttpServer server;
    private final Shop shop;
    private final Path uploads;

    public StubServer(int port) throws IOException {
        try (InputStream seed = StubServer.class.getResourceAsStream("/seed.json")) {
            shop = new Shop(JsonParser.parseReader(new InputStreamReader(seed, StandardCharsets.UTF_8)).getAsJsonObject());
        }
        uploads = Files.createTempDirectory("stub-uploads");
        for (com.google.gson.JsonElement name : shop.state().getAsJsonArray("sampleFiles")) {
            try (InputStream in = StubServer.class.getResourceAsStream("/files/" + name.getAsString())) {
                Files.copy(in, uploads.resolve(name.getAsString()));
            }
        }
        JsonObject version = shop.state().getAsJsonObject("appVersion");
        Files.write(uploads.resolve(version.get("file").getAsString()),
                ("app version " + version.get("number").getAsString()).getBytes(StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
    }

    public StubServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public Shop shop() {
        return shop;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        try {
            if (path.startsWith("/files/")) {
                Path file = uploads.resolve(path.substring("/files/".length()).replace("/", ""));
                reply(exchange, Files.exists(file) ? 200 : 404, "application/octet-stream",
                        Files.exists(file) ? Files.readAllBytes(file) : new byte[0]);
                return;
            }
            if (path.startsWith("/apiService/common/protocol/") || path.startsWith("/apiService/common/goodsPage/")) {
                String id = path.substring(path.lastIndexOf('/') + 1);
                String html = path.contains("goodsPage") ? shop.goodsPage(id) : shop.protocol(id);
                reply(exchange, html == null ? 404 : 200, "text/html; charset=utf-8",
                        (html == null ? "" : html).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject answer;
            if (path.equals("/apiService/common/fileUpload")) {
                answer = upload(exchange, body);
            } else {
                String name = path.substring(path.lastIndexOf('/') + 1);
                if (path.startsWith("/apiService/common/updateAppVersion/")) {
                    name = "updateAppVersion";
                }
                answer = shop.call(name, params(exchange, body), baseUrl());
            }
            reply(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(served(answer)).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The answer with each stored path "/files/…" made into the URL at which this server serves it. */
    private com.google.gson.JsonElement served(com.google.gson.JsonElement element) {
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            element.getAsJsonObject().entrySet().forEach(e -> copy.add(e.getKey(), served(e.getValue())));
            return copy;
        }
        if (element.isJsonArray()) {
            com.google.gson.JsonArray copy = new com.google.gson.JsonArray();
            element.getAsJsonArray().forEach(e -> copy.add(served(e)));
            return copy;
        }
        if (element.isJsonPrimitive() && element.getAsString().startsWith("/files/")) {
            return new com.google.gson.JsonPrimitive(baseUrl() + element.getAsString());
        }
        return element;
    }

    /** Parameters from a JSON body, or from a form body. */
    private static JsonObject params(HttpExchange exchange, byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (text.startsWith("{")) {
            return JsonParser.parseString(text).getAsJsonObject();
        }
        JsonObject params = new JsonObject();
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    /** Stores each part named "file" and answers the URLs at which it now serves them. */
    private JsonObject upload(HttpExchange exchange, byte[] body) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return Shop.fail("缺少上传文件");
        }
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        com.google.gson.JsonArray urls = new com.google.gson.JsonArray();
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int headerStart = pos + boundary.length + 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(body, boundary, headerStart);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            if (headers.contains("name=\"file\"")) {
                String name = System.nanoTime() + extension(headers);
                ByteArrayOutputStream content = new ByteArrayOutputStream();
                content.write(body, headerEnd + 4, next - 2 - (headerEnd + 4));
                Files.write(uploads.resolve(name), content.toByteArray());
                urls.add(baseUrl() + "/files/" + name);
            }
            pos = next;
        }
        if (urls.size() == 0) {
            return Shop.fail("缺少上传文件");
        }
        JsonObject answer = Shop.ok();
        answer.add("urls", urls);
        return answer;
    }

    private static String extension(String headers) {
        int at = headers.indexOf("filename=\"");
        if (at < 0) {
            return "";
        }
        String filename = headers.substring(at + 10, headers.indexOf('"', at + 10));
        int dot = filename.lastIndexOf('.');
        return dot < 0 ? "" : filename.substring(dot);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void reply(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        StubServer server = new StubServer(port).start();
        System.out.println("stand-in backend on " + server.baseUrl());
    }
}
