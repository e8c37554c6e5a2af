package localserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's server, which can't be had here: a small HTTP server on a loopback port that serves the
 * endpoints the app's jobs call, computing each answer from the request and the state it keeps in memory
 * ({@link ServerState}). Every answer is the app's envelope {"status","desc","data"}, status 1000 on success.
 * {@link #start()} picks a free port and points the app's setting {@code api.host} at it, before the app starts.
 */
public final class LocalServer {

    public static final int SUCCESS = 1000;

    /** Answers one endpoint: returns the envelope's data, or throws {@link ServerError}. */
    public interface Route {
        Object handle(ServerRequest request) throws ServerError;
    }

    private static LocalServer running;

    public final ServerState state = new ServerState();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private HttpServer http;

    /** The running server, started on first call; sets the system property api.host to its address. */
    public static synchronized LocalServer start() throws IOException {
        if (running == null) {
            LocalServer server = new LocalServer();
            // listening first: routes may name the server's own addresses (the gift catalogue's pictures)
            server.listen();
            LoginRoutes.register(server);
            ProfileRoutes.register(server);
            StartRoutes.register(server);
            MainRoutes.register(server);
            MessageRoutes.register(server);
            ChatRoutes.register(server);
            ChatRoomRoutes.register(server);
            NotesRoutes.register(server);
            ChatMediaRoutes.register(server);
            SearchRoutes.register(server);
            VoiceRoomRoutes.register(server);
            ReportRoutes.register(server);
            PayRoutes.register(server);
            RoomChatRoutes.register(server);
            SeatRoutes.register(server);
            GiftRoutes.register(server);
            GiftWallRoutes.register(server);
            RoomMemberRoutes.register(server);
            SleepRoutes.register(server);
            RoomSettingsRoutes.register(server);
            ProfileCardRoutes.register(server);
            RoomBackgroundRoutes.register(server);
            RoomShareRoutes.register(server);
            MusicRoutes.register(server);
            WorldRoutes.register(server);
            RedPacketRoutes.register(server);
            ChatRedPacketRoutes.register(server);
            RoomPkRoutes.register(server);
            RoomMatchRoutes.register(server);
            ThreeDPkRoutes.register(server);
            DiscoRoutes.register(server);
            SeatHeartRoutes.register(server);
            RoomPlayRoutes.register(server);
            BackPackRoutes.register(server);
            MedalRoutes.register(server);
            ContractRoutes.register(server);
            RoomGameRoutes.register(server);
            AccountRoutes.register(server);
            PrettyRoutes.register(server);
            QChatRoutes.register(server);
            TrendRoutes.register(server);
            RareGiftPackRoutes.register(server);
            GuardRoutes.register(server);
            TruthRoutes.register(server);
            WishRoutes.register(server);
            VipRoutes.register(server);
            UploadRoutes.register(server);
            AccountScreensRoutes.register(server);
            BlindRoutes.register(server);
            RoomGiftRoutes.register(server);
            UserExtrasRoutes.register(server);
            SingRoutes.register(server);
            TurtleRoutes.register(server);
            PetRoutes.register(server);
            RealAuthRoutes.register(server);
            HomeRoomsRoutes.register(server);
            MatchRoutes.register(server);
            PushRoutes.register(server);
            AnalyticsRoutes.register(server);
            ResetRoutes.register(server);
            QChatRoleRoutes.register(server);
            QChatGuideRoutes.register(server);
            SnapshotRoutes.register(server);
            MakeFriendRoutes.register(server);
            WechatRoutes.register(server);
            PkRecordRoutes.register(server);
            BarrageRoutes.register(server);
            running = server;
        }
        System.setProperty("api.host", running.baseUrl());
        return running;
    }

    /** The running server, or null before {@link #start()}. */
    public static synchronized LocalServer get() {
        return running;
    }

    /**
     * Serves path (without the leading slash, as the app writes it, e.g. "api/login/login") for every verb; a path
     * ending in "/" also serves the paths under it that have no route of their own.
     */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private void listen() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "local-server");
            thread.setDaemon(true);
            return thread;
        }));
        http.createContext("/", this::serve);
        http.start();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        String file = state.start.files.get(path);
        boolean picture = file == null && path.startsWith(StartRoutes.IMAGES) && path.endsWith(".png");
        if (file != null || picture) {
            // a file the server holds (gift list, static config, page, ...): sent as it is, without the envelope; a
            // picture under its images (backpack items, gifts, the Mine tab's finders) is the placeholder picture
            byte[] bytes = picture ? StartRoutes.PICTURE : file.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", picture ? "image/png"
                    : path.endsWith(".html") ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            return;
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        int httpStatus = 200;
        Route route = routes.get(path);
        for (Map.Entry<String, Route> entry : routes.entrySet()) {
            // a path ending in "/" serves every path under it (ids in the path: the route reads request.path)
            if (route == null && entry.getKey().endsWith("/") && path.startsWith(entry.getKey())) {
                route = entry.getValue();
            }
        }
        if (route == null) {
            httpStatus = 404;
            envelope.put("status", 404);
            envelope.put("desc", "no such endpoint: " + path);
            envelope.put("data", null);
        } else {
            try {
                ServerRequest request = new ServerRequest(state, exchange.getRequestMethod(), path,
                        params(exchange.getRequestURI().getRawQuery(), readBody(exchange.getRequestBody())));
                Object data;
                synchronized (state) {
                    data = route.handle(request);
                }
                envelope.put("status", SUCCESS);
                envelope.put("desc", "");
                envelope.put("data", data);
            } catch (ServerError e) {
                envelope.put("status", e.status);
                envelope.put("desc", e.getMessage());
                envelope.put("data", e.data);
            }
        }
        byte[] body = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(httpStatus, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Query parameters, then the top-level keys of a JSON object body (the app sends both). */
    private static Map<String, String> params(String rawQuery, String body) {
        Map<String, String> params = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        if (body.startsWith("{")) {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                JsonElement value = entry.getValue();
                params.put(entry.getKey(), value.isJsonNull() ? null
                        : value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        }
        return params;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8).trim();
    }
}
