/*
 * Stand-in for the app's backend server, which can't be had here: a small HTTP server on
 * 127.0.0.1 that answers the app's API from the seed data (stubs/server/seed.json) and what it
 * recorded since it started. Test-side only.
 */
package com.dravator.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Routes each request path to a {@link Route}. Endpoints are grouped by service
 * ({@link MainSvr}, {@link UserSvr}, {@link ClueSvr}, {@link LiveSvr}); a new endpoint is one
 * more {@link #route} (exact path, any method) or {@link #routeUnder} (one method, every path
 * under a prefix) call.
 */
public class StubServer {

    /** System property naming the seed file. */
    public static final String SEED_PROPERTY = "stubserver.seed";
    /** Seed location relative to the project root. */
    public static final String SEED_PATH = "stubs/server/seed.json";
    /**
     * The TLS port: the call server's address (https://webrtc.newsapp.example/...) names none, so
     * 443. The host names are mapped to loopback by stubs/hosts.
     */
    public static final int TLS_PORT = 443;
    /**
     * Key and certificate for webrtc.newsapp.example and restapi.amap.com (the AMap search SDK's
     * web service), beside the seed file; the tests and the start also name it as the JVM's trust
     * store (javax.net.ssl.trustStore).
     */
    static final String TLS_KEYSTORE = "tls.p12";
    static final char[] TLS_PASSWORD = "changeit".toCharArray();

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    /** One endpoint: computes the reply from the request and {@link StubData}. */
    public interface Route {
        Reply handle(Request request);
    }

    /** What a route sees of a request. */
    public static final class Request {
        public final String method;
        public final String path;
        /** The session token of the HTTP header "Token" ("" when absent). */
        public final String token;
        /** The JSON body; an empty object when there is none or it is not a JSON object. */
        public final JsonObject body;
        /** The body as received (e.g. an object stored into object storage). */
        public final byte[] bytes;

        Request(String method, String path, String token, byte[] bytes) {
            this.method = method;
            this.path = path;
            this.token = token;
            this.body = jsonObject(bytes);
            this.bytes = bytes;
        }

        /** The first of the named body fields that is present, as a string; null when none is. */
        public String field(String... names) {
            for (String name : names) {
                JsonElement value = body.get(name);
                if (value != null && !value.isJsonNull()) {
                    return value.isJsonPrimitive() ? value.getAsString() : value.toString();
                }
            }
            return null;
        }
    }

    /** An HTTP status plus a JSON answer, or plus raw bytes of another content type. */
    public static final class Reply {
        public final int httpStatus;
        /** The JSON answer; null when the reply is {@link #bytes}. */
        public final JsonElement json;
        /** A non-JSON body (a file, a page), or null. */
        public final byte[] bytes;
        public final String contentType;
        /** Further response headers (e.g. an object's ETag). */
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Reply(int httpStatus, JsonElement json) {
            this(httpStatus, json, null, "application/json; charset=utf-8");
        }

        private Reply(int httpStatus, JsonElement json, byte[] bytes, String contentType) {
            this.httpStatus = httpStatus;
            this.json = json;
            this.bytes = bytes;
            this.contentType = contentType;
        }

        /** A non-JSON answer, e.g. a download ("application/octet-stream") or an HTML page. */
        public static Reply bytes(String contentType, byte[] bytes) {
            return new Reply(200, null, bytes, contentType);
        }

        /** Adds a response header. */
        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }

        /** BaseResult success: {"Status":"1","Message":message,"Data":data}. */
        public static Reply ok(String message, Object data) {
            return result(200, "1", message, data);
        }

        /** BaseResult failure with the given Status ("-1", "-400"...), no Data. */
        public static Reply fail(String status, String message) {
            return result(200, status, message, null);
        }

        /** A JSON answer that is not a BaseResult (e.g. the call server's {"code":0}). */
        public static Reply bare(JsonElement json) {
            return new Reply(200, json);
        }

        static Reply result(int httpStatus, String status, String message, Object data) {
            JsonObject json = new JsonObject();
            json.addProperty("Status", status);
            json.addProperty("Message", message);
            json.add("Data", data == null ? null : GSON.toJsonTree(data));
            return new Reply(httpStatus, json);
        }
    }

    private final HttpServer http;
    private final HttpsServer https;
    private final StubData data;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final List<PrefixRoute> prefixRoutes = new CopyOnWriteArrayList<>();
    private volatile boolean stopped;

    /** A route for one HTTP method and every path that starts with a prefix. */
    private static final class PrefixRoute {
        final String method;
        final String prefix;
        final Route route;

        PrefixRoute(String method, String prefix, Route route) {
            this.method = method;
            this.prefix = prefix;
            this.route = route;
        }
    }

    private StubServer(HttpServer http, HttpsServer https, StubData data) {
        this.http = http;
        this.https = https;
        this.data = data;
        MainSvr.register(this);
        UserSvr.register(this);
        ClueSvr.register(this);
        LiveSvr.register(this);
        MessagePushSvr.register(this);
        MaterialsSvr.register(this);
        CloudWorkSvr.register(this);
        ContentSvr.register(this);
        OssSvr.register(this);
        NewsSvr.register(this);
        NewsMediaSvr.register(this);
        NewsThemeSvr.register(this);
        AmapSvr.register(this);
        BaiduMapSvr.register(this);
        WorkNewsSvr.register(this);
        ApprovalSvr.register(this);
        TopicSvr.register(this);
        http.createContext("/", this::dispatch);
        https.createContext("/", this::dispatch);
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the seed found by {@link #findSeed()}. */
    public static StubServer start(int port) throws IOException {
        return start(port, findSeed());
    }

    /**
     * Starts on 127.0.0.1:port (0 = a free port) with the given seed file, and with the same
     * endpoints over TLS on 127.0.0.1:{@value #TLS_PORT}.
     */
    public static StubServer start(int port, Path seed) throws IOException {
        StubData data = StubData.load(seed);
        HttpServer http = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        HttpsServer https;
        try {
            https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), TLS_PORT), 0);
        } catch (IOException e) {
            http.stop(0);
            throw e;
        }
        https.setHttpsConfigurator(new HttpsConfigurator(tlsContext(seed.resolveSibling(TLS_KEYSTORE))));
        StubServer server = new StubServer(http, https, data);
        http.start();
        https.start();
        return server;
    }

    private static SSLContext tlsContext(Path keystore) throws IOException {
        try (InputStream in = Files.newInputStream(keystore)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, TLS_PASSWORD);
            // The JDK's own TLS, whichever provider the JVM puts first.
            KeyManagerFactory factory = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            factory.init(keys, TLS_PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException("TLS key " + keystore + ": " + e, e);
        }
    }

    /**
     * The seed file: the system property {@value #SEED_PROPERTY} if set, else
     * {@value #SEED_PATH} under the working directory or the nearest parent that has it.
     */
    public static Path findSeed() throws IOException {
        String property = System.getProperty(SEED_PROPERTY);
        if (property != null && !property.isEmpty()) {
            return Paths.get(property);
        }
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path seed = dir.resolve(SEED_PATH);
            if (Files.isRegularFile(seed)) {
                return seed;
            }
        }
        throw new IOException("seed not found: set -D" + SEED_PROPERTY + " or run below the project root");
    }

    /** "http://127.0.0.1:PORT", without a trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Seed data and everything recorded so far, for tests to read. */
    public StubData data() {
        return data;
    }

    /** Adds or replaces the endpoint for an exact path. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /**
     * Adds or replaces the endpoint for one method (e.g. "GET") and every path below the prefix
     * (e.g. "/download/"); the route reads the rest from {@link Request#path}. Exact
     * {@link #route} paths are tried first, then the longest matching prefix.
     */
    public void routeUnder(String method, String prefix, Route route) {
        prefixRoutes.removeIf(r -> r.method.equals(method) && r.prefix.equals(prefix));
        prefixRoutes.add(new PrefixRoute(method, prefix, route));
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
    }

    /**
     * While stopped, no request is answered: its connection is closed, as by a backend that has
     * gone away. The data stays for when it answers again.
     */
    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        if (stopped) {
            exchange.close();
            return;
        }
        Reply reply;
        try {
            // A target starting with "//" (an object key after an empty bucket segment) parses as
            // an authority: it is put back in front of the path. A proxy request's absolute target
            // (it has a scheme) keeps its path.
            URI uri = exchange.getRequestURI();
            String path = uri.getScheme() != null || uri.getRawAuthority() == null
                    ? uri.getPath() : "//" + uri.getAuthority() + uri.getPath();
            String method = exchange.getRequestMethod();
            Route route = routes.get(path);
            boolean otherMethod = false;
            if (route == null) {
                PrefixRoute best = null;
                for (PrefixRoute candidate : prefixRoutes) {
                    if (path.startsWith(candidate.prefix)
                            && (best == null || candidate.prefix.length() > best.prefix.length())) {
                        if (candidate.method.equalsIgnoreCase(method)) {
                            best = candidate;
                        } else {
                            otherMethod = true;
                        }
                    }
                }
                route = best == null ? null : best.route;
            }
            if (route == null) {
                reply = otherMethod
                        ? Reply.result(405, "-1", "method not allowed", null)
                        : Reply.result(404, "-1", "not found", null);
            } else {
                String token = exchange.getRequestHeaders().getFirst("Token");
                Request request = new Request(method, path, token == null ? "" : token.trim(),
                        exchange.getRequestBody().readAllBytes());
                addQuery(request.body, uri.getRawQuery());
                synchronized (data) {
                    reply = route.handle(request);
                }
            }
        } catch (RuntimeException e) {
            reply = Reply.result(500, "-1", "server error: " + e, null);
        }
        byte[] bytes = reply.bytes != null
                ? reply.bytes : GSON.toJson(reply.json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        reply.headers.forEach(exchange.getResponseHeaders()::set);
        // Content-Length is set; 0 would mean chunked to HttpServer, -1 means no body.
        exchange.sendResponseHeaders(reply.httpStatus, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A GET's query parameters (a @QueryMap) become fields of the request, beside any body fields. */
    private static void addQuery(JsonObject body, String rawQuery) {
        if (rawQuery == null) {
            return;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            if (!name.isEmpty() && !body.has(name)) {
                body.addProperty(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static JsonObject jsonObject(byte[] bytes) {
        String text = new String(bytes, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement json = JsonParser.parseString(text);
            return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** Usage: StubServer PORT [SEED_FILE]. Blocks until the process is stopped. */
    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path seed = args.length > 1 ? Paths.get(args[1]) : findSeed();
        StubServer server = start(port, seed);
        System.out.println("stub server on " + server.baseUrl() + " and TLS port " + TLS_PORT + " (seed " + seed + ")");
        Thread.currentThread().join();
    }
}
