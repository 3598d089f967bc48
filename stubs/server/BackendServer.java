/*
 * The backend stand-in: a small working replacement for the app's own JSON-over-HTTP server, which can't
 * be had. JDK com.sun.net.httpserver + fastjson, state in memory, seeded from one JSON file
 * (stubs/server/seed.json), bound to the loopback address only.
 *
 * Answers in the envelope ApiClient splits: {"ret":0,"msg":"ok","data":...}; an error is an HTTP 4xx/5xx
 * with {"ret":<status>,"msg":"<text shown to the user>"}. Paths may carry the app's "/m" prefix.
 * Each area registers its endpoints with route(method, the client's own path template, handler).
 *
 * From a command: java -cp target/classes:$(cat target/classpath.txt) server.BackendServer [port] [seed file]
 * (port 0 = a free one); the app reaches it with -Dhxyc.api_host=<the printed address> and CHANNEL "local".
 * From a test: BackendServer.start(0, null), then baseUrl() and stop().
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.netease.nimlib.ImCloud;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    /** An answer sent as it is, outside the envelope (Qiniu's upload answer, a stored file). */
    public static final class Raw {
        final int status;
        final String contentType;
        final byte[] bytes;
        final Map<String, String> headers = new HashMap<>();

        public Raw(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** One endpoint: returns the answer's data (or a Raw answer), or throws ApiError. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** The path prefix of the app's API host (e.g. http://host:port/m); requests may or may not carry it. */
    public static final String PREFIX = "/m";

    private static final Pattern PLACEHOLDER = Pattern.compile("\\[([:*])(\\w+)\\]");

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final Handler handler;

        Route(String method, Pattern pattern, List<String> names, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.names = names;
            this.handler = handler;
        }
    }

    private final HttpServer http;
    private final String seedPath;
    private volatile Store store;
    private volatile List<Route> routes = new ArrayList<>();

    private BackendServer(int port, String seedPath) throws IOException {
        this.seedPath = seedPath;
        load();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** The seed's records, and the endpoints, which also put the seed's accounts, teams and friends in the IM cloud. */
    private void load() throws IOException {
        store = Store.load(seedPath);
        routes = new ArrayList<>();
        MiscRoutes.register(this);
        AccountRoutes.register(this);
        UploadRoutes.register(this);
        FamilyRoutes.register(this);
        MineRoutes.register(this);
        ShareRoutes.register(this);
        ServantRoutes.register(this);
        ChatRoutes.register(this);
        RegionNewsRoutes.register(this);
        RegionMallRoutes.register(this);
        RegionJobRoutes.register(this);
        RegionInspectionRoutes.register(this);
    }

    /**
     * Back to the seed, with the IM cloud emptied and seeded anew (tests call it before each test); a request
     * still under way finishes first, and the next one waits for the whole reset (both hold this server's lock).
     */
    public synchronized void reset() throws IOException {
        ImCloud.reset();
        load();
    }

    /** Starts on the port (0 = a free one) with the seed file (null = stubs/server/seed.json, else the class path's server/seed.json). */
    public static BackendServer start(int port, String seedPath) throws IOException {
        return new BackendServer(port, seedPath);
    }

    /** The API host to give the app, e.g. http://127.0.0.1:8080/m. */
    public String baseUrl() {
        InetSocketAddress address = http.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + PREFIX;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public Store getStore() {
        return store;
    }

    /** The SMS code last issued for the phone (what its owner would read on the phone), or null. */
    public String lastSmsCode(String phone) {
        return AccountRoutes.lastSmsCode(store, phone);
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * Adds an endpoint. The template is the client's own, e.g. "/shares/[:share_id]/comments/": each
     * [:name] matches text within one segment (read with call.param(name)), a [*name] the rest of the path;
     * the trailing "/" is optional.
     */
    public void route(String method, String template, Handler handler) {
        String path = trimSlash(template);
        Matcher m = PLACEHOLDER.matcher(path);
        StringBuilder regex = new StringBuilder();
        List<String> names = new ArrayList<>();
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(path.substring(last, m.start()))).append(m.group(1).equals("*") ? "(.+)" : "([^/]+)");
            names.add(m.group(2));
            last = m.end();
        }
        regex.append(Pattern.quote(path.substring(last)));
        routes.add(new Route(method, Pattern.compile(regex.toString()), names, handler));
    }

    private static String trimSlash(String path) {
        return path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        JSONObject envelope = new JSONObject();
        try {
            String path = exchange.getRequestURI().getPath();
            String prefix = "";
            if (path.equals(PREFIX) || path.startsWith(PREFIX + "/")) {
                prefix = PREFIX;
                path = path.substring(PREFIX.length());
            }
            path = trimSlash(path);
            Route route = null;
            Matcher m = null;
            for (Route r : routes) {
                m = r.pattern.matcher(path);
                if (r.method.equals(exchange.getRequestMethod()) && m.matches()) {
                    route = r;
                    break;
                }
            }
            if (route == null) {
                throw new ApiError(404, "接口不存在: " + exchange.getRequestMethod() + " " + path);
            }
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < route.names.size(); i++) {
                params.put(route.names.get(i), m.group(i + 1));
            }
            Object data = route.handler.handle(new Call(exchange, store, prefix, params));
            if (data instanceof Raw) {
                Raw raw = (Raw) data;
                for (Map.Entry<String, String> header : raw.headers.entrySet()) {
                    exchange.getResponseHeaders().set(header.getKey(), header.getValue());
                }
                send(exchange, raw.status, raw.contentType, raw.bytes);
                return;
            }
            envelope.put("ret", 0);
            envelope.put("msg", "ok");
            envelope.put("data", data);
        } catch (ApiError e) {
            status = e.status;
            envelope.put("ret", e.status);
            envelope.put("msg", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            envelope.put("ret", 500);
            envelope.put("msg", "服务器错误: " + e);
        }
        // records share nested objects (a government's region in a login answer): written out, not as "$ref"
        send(exchange, status, "application/json; charset=utf-8",
                JSON.toJSONString(envelope, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = start(port, args.length > 1 ? args[1] : null);
        System.out.println("backend stand-in at " + server.baseUrl()
                + " (run the app with -Dhxyc.api_host=" + server.baseUrl() + ")");
    }
}
