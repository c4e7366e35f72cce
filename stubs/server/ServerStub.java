/*
 * Stand-in for the app's own server (a whole platform backend that is out of reach here), on
 * okhttp's MockWebServer at this machine's loopback. It answers each request from routes that a
 * run gives it: "METHOD /path" or "METHOD /path?query" mapped to a JSON body (a routes file is one
 * JSON object of those); a key may end with the token it answers ("GET /path Bearer t1"). A request with no route gets {"code":404,"msg":"no route: METHOD /path"}.
 * Every request received stays readable (method, path with query, form or JSON body, token header).
 * pointApp() reassigns each public static field of config.UrlConfig that starts with one of the
 * app's hosts to this server's address; UrlConfig's literals stay as they are.
 * It also stands in for Qiniu's upload server: a form upload (token, key, file) to /qiniu/upload is
 * stored under its key and answered with the key and hash as Qiniu does; GET /qiniu/<key> serves it.
 */
package server;

import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.utils.QiniuUploadMoreUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class ServerStub extends Dispatcher {
    /** The hosts in UrlConfig that this server stands in for. */
    public static final String[] HOSTS = {"https://api.example", "http://share.example", "https://api.weixin.qq.com"};

    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> routes = new ConcurrentHashMap<>();
    private final List<Request> received = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    /** One request as the server received it. */
    public static class Request {
        public final String method;
        public final String path;
        public final String body;
        public final String token;

        Request(RecordedRequest recorded) {
            method = recorded.getMethod();
            path = recorded.getPath();
            body = recorded.getBody().readString(StandardCharsets.UTF_8);
            token = recorded.getHeader("Authorization");
        }

        @Override
        public String toString() {
            return method + " " + path + (body.isEmpty() ? "" : " " + body) + (token == null ? "" : " [" + token + "]");
        }
    }

    public ServerStub() {
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        server.setDispatcher(this);
    }

    public ServerStub start() throws IOException {
        server.start(0);
        return this;
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    /** http://127.0.0.1:port, no trailing slash. */
    public String url() {
        String url = server.url("/").toString();
        return url.substring(0, url.length() - 1);
    }

    /** Adds or replaces one route: "METHOD /path[?query]" answered with body. */
    public ServerStub route(String route, String body) {
        routes.put(route, body);
        return this;
    }

    /** Adds every route of a routes file: a JSON object of "METHOD /path[?query]" to a JSON body. */
    public ServerStub routes(File file) throws IOException {
        JsonObject json = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            JsonElement value = entry.getValue();
            route(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return this;
    }

    public List<Request> received() {
        return received;
    }

    /** The files uploaded to the Qiniu stand-in, by key. */
    public Map<String, byte[]> uploads() {
        return uploads;
    }

    /** Qiniu's form upload: stores the file part under the key part; answers key and hash (Qiniu's etag). */
    private MockResponse upload(RecordedRequest request) {
        String type = request.getHeader("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        String body = request.getBody().readString(StandardCharsets.ISO_8859_1);
        String key = null;
        byte[] file = null;
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0 || !part.contains("name=\"")) {
                continue;
            }
            String head = part.substring(0, end);
            String value = part.substring(end + 4, part.length() - 2);
            if (head.contains("name=\"key\"")) {
                key = value;
            } else if (head.contains("name=\"file\"")) {
                file = value.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        if (key == null || file == null) {
            return new MockResponse().setResponseCode(400).setBody("{\"error\":\"no key or file\"}");
        }
        uploads.put(key, file);
        try {
            byte[] sha1 = java.security.MessageDigest.getInstance("SHA-1").digest(file);
            byte[] etag = new byte[sha1.length + 1];
            etag[0] = 0x16;
            System.arraycopy(sha1, 0, etag, 1, sha1.length);
            String hash = java.util.Base64.getUrlEncoder().encodeToString(etag);
            return new MockResponse().setHeader("Content-Type", "application/json")
                    .setBody("{\"key\":\"" + key + "\",\"hash\":\"" + hash + "\"}");
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath();
        if (path.equals("/qiniu/upload")) {
            return upload(request);
        }
        if (path.startsWith("/qiniu/") && uploads.containsKey(path.substring(7))) {
            return new MockResponse().setBody(new okio.Buffer().write(uploads.get(path.substring(7))));
        }
        received.add(new Request(request));
        String plain = path.contains("?") ? path.substring(0, path.indexOf('?')) : path;
        // a route may name the token it answers ("GET /path Bearer t1"): a signed-in user's answer
        String token = request.getHeader("Authorization");
        String body = token == null ? null : routes.get(request.getMethod() + " " + path + " " + token);
        if (body == null && token != null) {
            body = routes.get(request.getMethod() + " " + plain + " " + token);
        }
        if (body == null) {
            body = routes.get(request.getMethod() + " " + path);
        }
        if (body == null) {
            body = routes.get(request.getMethod() + " " + plain);
        }
        if (body == null) {
            body = "{\"code\":404,\"msg\":\"no route: " + request.getMethod() + " " + plain + "\"}";
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    /** UrlConfig's own values, read before the first pointApp of the process. */
    private static final Map<String, String> ORIGINAL = new ConcurrentHashMap<>();

    /** Points every UrlConfig field on one of the app's hosts at this server. */
    public void pointApp() {
        for (Field field : UrlConfig.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
                try {
                    if (!ORIGINAL.containsKey(field.getName()) && field.get(null) != null) {
                        ORIGINAL.put(field.getName(), (String) field.get(null));
                    }
                    String value = ORIGINAL.get(field.getName());
                    for (String host : HOSTS) {
                        if (value != null && value.startsWith(host)) {
                            field.set(null, url() + value.substring(host.length()));
                        }
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        QiniuUploadMoreUtil.UPLOAD_HOST = url() + "/qiniu/upload";
        QiniuUploadMoreUtil.DOMAIN = url() + "/qiniu/";
    }
}
