package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * The local server's file uploads (ucloud.UcloudUploader): api/auth/ufile/applyAuth authorises an upload and
 * names its host_url; the storage host, a second loopback listener because the PUT body is raw bytes, stores a
 * PUT there when its MD5 matches and serves the bytes to a GET of client_url (the same address).
 */
final class UploadRoutes {

    private UploadRoutes() {
    }

    static void register(LocalServer server) {
        UploadState uploads = new UploadState();
        String storage = listen(uploads);

        // content_md5, content_type, bucket_type: UploadFileSignResp. No login needed: a new number's profile form
        // uploads its photo before the app holds a token (UcloudUploader sends only the session's).
        server.route("api/auth/ufile/applyAuth", request -> {
            UploadState.Upload upload = uploads.authorise(request.require("content_md5"),
                    request.require("content_type"), request.require("bucket_type"));
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("host_url", storage + upload.key);
            data.put("bucket", request.param("bucket_type"));
            data.put("client_url", storage + upload.key);
            data.put("authorization", upload.authorization);
            data.put("date", format.format(new Date()));
            return data;
        });
    }

    /** Starts the storage host; returns its address for the upload keys, e.g. http://127.0.0.1:PORT/ufile/. */
    private static String listen(UploadState uploads) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            http.createContext("/ufile/", exchange -> serve(uploads, exchange));
            http.start();
            return "http://127.0.0.1:" + http.getAddress().getPort() + "/ufile/";
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** PUT: 200 when stored, else 400 with UCloud's error body. GET: the stored bytes, or 404. */
    private static void serve(UploadState uploads, HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().substring("/ufile/".length());
        byte[] body;
        int status;
        String type = "application/json";
        if ("PUT".equals(exchange.getRequestMethod())) {
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(in);
            boolean stored = uploads.store(key, exchange.getRequestHeaders().getFirst("Authorization"), in.toByteArray());
            status = stored ? 200 : 400;
            body = stored ? new byte[0]
                    : "{\"errorCode\":\"400\",\"errorMessage\":\"upload refused\"}".getBytes(StandardCharsets.UTF_8);
        } else {
            UploadState.Upload upload = uploads.stored(key);
            status = upload == null ? 404 : 200;
            body = upload == null ? new byte[0] : upload.bytes;
            type = upload == null ? type : upload.contentType;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
