// Stand-in for the app's backend server, used by the start command and tests.
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** HTTP side of the stand-in: listens on 127.0.0.1, routes the paths of app.api.ApiService to {@link Store}. */
public final class Server {
    static final String TOKEN = "X-TORROREN-AUTH-TOKEN";
    private static final String JSON = "application/json; charset=utf-8";
    private final HttpServer http;
    private final Store store;

    static {
        // Without TCP_NODELAY each keep-alive response waits ~40 ms for the client's delayed ACK.
        if (System.getProperty("sun.net.httpserver.nodelay") == null) System.setProperty("sun.net.httpserver.nodelay", "true");
    }

    private Server(Settings settings, int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        store = new Store(settings, "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on the given port (0 = any free port) with the settings from System properties. */
    public static Server start(int port) throws IOException {
        return new Server(new Settings(), port);
    }

    /** Starts on the port of the "server.port" setting. */
    public static Server start() throws IOException {
        Settings settings = new Settings();
        return new Server(settings, settings.port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return store.base;
    }

    public void stop() {
        http.stop(0);
    }

    // Test hooks: state that only the operator side creates, or time passing. Not reachable over HTTP.

    /** Moves the server clock forward. */
    public void advanceClock(long millis) {
        synchronized (store) { store.offset += millis; }
    }

    /** Posts a notice for GET v1/events; returns its id. */
    public String addEvent(String type, String content, String url) {
        synchronized (store) { return store.addEvent(type, content, url); }
    }

    /** Replies to a support question. */
    public void answerQuestion(String id, String reply) {
        synchronized (store) { store.answer(id, reply); }
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = JSON;
        byte[] out;
        try {
            Req req = new Req(ex);
            synchronized (store) {
                Object result = route(req);
                if (result instanceof Store.Upload file) {
                    type = file.type();
                    out = file.data();
                } else if (result == null) {
                    status = 204;
                    out = null;
                } else {
                    out = Wire.GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Store.Fail f) {
            status = switch (f.code) {
                case 1000 -> 401;
                case 1002 -> 426;
                case 2001, 3000, -1 -> 404;
                case 2000, 3003, 6001 -> 409;
                default -> 400;
            };
            out = error(f.code, f.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            out = error(-1, String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out == null ? -1 : out.length);
        if (out != null) ex.getResponseBody().write(out);
        ex.close();
    }

    private static byte[] error(int code, String message) {
        return Wire.GSON.toJson(new Wire.ApiError(code, message, message)).getBytes(StandardCharsets.UTF_8);
    }

    private Object route(Req r) {
        String call = r.method + " " + r.path;
        if (r.method.equals("GET") && r.path.startsWith("files/")) return store.file(r.path.substring(6));
        if (!call.equals("GET v1/setting/market") && !call.equals("POST v1/users/code")) {
            store.checkVersion(r.header("X-TORROREN-USER-AGENT"));
        }
        switch (call) {
            case "POST v1/users/login": return store.signIn(r.json());
            case "POST v1/users": return store.signUp(r.json(), r.header("X-TORROREN-LANGUAGE"));
            case "POST v1/users/code": return store.recoveryCode(r.header(TOKEN), r.json());
            case "GET v1/setting/market": return store.market();
            case "GET v1/users/regions": return store.regionList();
            default:
        }
        Store.Account me = store.auth(r.header(TOKEN));
        switch (call) {
            case "GET v1/users/me": return store.me(me);
            case "DELETE v1/users/me": store.delete(me); return null;
            case "POST v1/users/me/profile": return store.updateProfile(me, r.json());
            case "POST v1/users/me/push_token": return store.pushToken(me, r.json());
            case "POST v1/users/me/image": return store.addImage(me, r);
            case "PUT v1/users/me/image": return store.editImage(me, r);
            case "DELETE v1/users/me/image": return store.deleteImage(me, r);
            case "GET v1/users/me/search": return store.search(me, r, false, false);
            case "GET v1/users/me/search/region": return store.search(me, r, true, false);
            case "GET v1/users/me/search/image": return store.search(me, r, false, true);
            case "GET v1/users/me/favorite": return store.favorites(me);
            case "POST v1/users/me/favorite": store.addFavorite(me, r.q("userId")); return null;
            case "DELETE v1/users/me/favorite": store.deleteFavorite(me, r.q("userId")); return null;
            case "GET v1/users/me/block_period": return store.blockPeriod(me);
            case "POST v1/users/me/report": store.report(me, r.json()); return null;
            case "POST v1/users/me/recover": store.recover(me, r.json()); return null;
            case "GET v1/events": return store.events;
            case "GET v2/chats/rooms": return store.rooms(me, r);
            case "POST v1/chats/rooms": return store.createRoom(me, r.json());
            case "GET v1/chats": return store.chats(me, r);
            case "POST v1/items": store.buy(me, r.json()); return null;
            case "POST v1/items/gender_filter": store.genderFilter(me); return null;
            case "POST v1/items/login": store.loginItem(me); return null;
            case "POST v1/items/random": return store.randomItem(me);
            case "GET v1/questions": return store.questions(me);
            case "POST v1/questions": store.ask(me, r.json()); return null;
            default:
        }
        String[] p = r.path.split("/");
        if (call.matches("POST v1/chats/rooms/[^/]+/send_(text|image|audio|video)")) {
            return store.send(me, p[3], p[4].substring(5).toUpperCase(), r);
        }
        if (call.matches("POST v1/chats/rooms/[^/]+/exit")) { store.exit(me, p[3]); return null; }
        if (call.matches("GET v1/chats/rooms/[^/]+")) return store.roomInfo(me, p[3]);
        if (call.matches("GET v1/chats/[^/]+")) return store.chat(me, p[2]);
        if (call.matches("GET v1/users/[^/]+")) return store.userInfo(p[2]);
        throw new Store.Fail(-1, "no such endpoint");
    }

    /** One request: path without the leading "/", decoded query, headers, body. */
    static final class Req {
        final String method, path;
        final HttpExchange ex;
        final byte[] body;
        final Map<String, String> query = new HashMap<>();

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath().substring(1);
            body = ex.getRequestBody().readAllBytes();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    String[] kv = pair.split("=", 2);
                    query.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
                }
            }
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String q(String name) {
            return query.get(name);
        }

        Long qLong(String name) {
            String v = query.get(name);
            return v == null ? null : Long.valueOf(v);
        }

        int qInt(String name, int def) {
            String v = query.get(name);
            return v == null ? def : Integer.parseInt(v);
        }

        JsonObject json() {
            JsonObject o = Wire.GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
            return o == null ? new JsonObject() : o;
        }

        /** multipart/form-data parts by part name. */
        Map<String, Part> parts() {
            Map<String, Part> parts = new HashMap<>();
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(header("Content-Type")));
            if (!b.find()) return parts;
            byte[] delim = ("\r\n--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, Arrays.copyOfRange(delim, 2, delim.length), 0) + delim.length - 2;
            while (pos >= delim.length - 2 && pos + 2 <= body.length && body[pos] != '-') {
                int start = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos) + 4;
                int end = indexOf(body, delim, start);
                if (start < 4 || end < 0) break;
                String head = new String(body, pos, start - pos, StandardCharsets.UTF_8);
                Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (name.find()) {
                    parts.put(name.group(1), new Part(file.find() ? file.group(1) : "", Arrays.copyOfRange(body, start, end)));
                }
                pos = end + delim.length;
            }
            return parts;
        }

        private static int indexOf(byte[] data, byte[] needle, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) if (data[i + j] != needle[j]) continue outer;
                return i;
            }
            return -1;
        }
    }

    record Part(String filename, byte[] data) {}
}
