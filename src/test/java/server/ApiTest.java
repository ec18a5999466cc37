/*
 * Each test gets its own Server, started before the test and stopped after it, and reaches it over
 * real HTTP through one shared client. call builds every request with the app's three custom
 * headers, and get, delete, post and upload are narrower forms of it. Each response comes back as
 * a Res, whose helpers parse the body again on every call. signUp creates users on numbered
 * devices so that users within one test stay distinct, and assertError checks the server's
 * error-body shape.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.junit.After;
import org.junit.Before;

/** Shared setup: a fresh server on a free loopback port per test, and an HTTP client sending the app's headers. */
public abstract class ApiTest {
    /**
     * Shared by all tests; forcing HTTP/1.1 makes requests go out as plain HTTP/1.1 with no
     * attempt to upgrade to HTTP/2.
     */
    static final HttpClient HTTP = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build();
    /**
     * One hour in milliseconds, the unit the tests pass to server.advanceClock (for example,
     * 299_000 is just under five minutes).
     */
    static final long HOUR = 3_600_000;
    static final String JSON = "application/json; charset=UTF-8";
    Server server;
    private int devices;

    /**
     * Every accessor parses body again, so obj or list throws a Gson exception if the body has
     * another JSON shape, and str or num on a missing key ends in a NullPointerException.
     */
    record Res(int status, String body) {
        JsonObject obj() {
            return JsonParser.parseString(body).getAsJsonObject();
        }

        JsonArray list() {
            return JsonParser.parseString(body).getAsJsonArray();
        }

        String str(String key) {
            return obj().get(key).getAsString();
        }

        long num(String key) {
            return obj().get(key).getAsLong();
        }
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 asks for any free port, so call builds URLs from server.baseUrl() rather than
        // from a fixed port.
        server = Server.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** headers: name, value pairs that replace the defaults. */
    Res call(String method, String path, String token, String type, byte[] body, String... headers) throws Exception {
        // path is appended to baseUrl unchanged, and tests write it with no leading slash, as in
        // "v1/users/me"; a null token is still sent, as an empty header value.
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
                .header("X-TORROREN-AUTH-TOKEN", token == null ? "" : token)
                .header("X-TORROREN-USER-AGENT", "010306/Android/11/Pixel5")
                .header("X-TORROREN-LANGUAGE", "en")
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofByteArray(body));
        // With a null type no Content-Type header goes out; get, delete and empty posts send
        // requests this way.
        if (type != null) b.header("Content-Type", type);
        // setHeader replaces rather than adds, so passing the language header with "ko" overrides
        // the default "en"; an odd number of values throws ArrayIndexOutOfBoundsException on the
        // last name.
        for (int i = 0; i < headers.length; i += 2) b.setHeader(headers[i], headers[i + 1]);
        HttpResponse<String> r = HTTP.send(b.build(), HttpResponse.BodyHandlers.ofString());
        return new Res(r.statusCode(), r.body());
    }

    Res get(String token, String path) throws Exception {
        return call("GET", path, token, null, null);
    }

    Res delete(String token, String path) throws Exception {
        return call("DELETE", path, token, null, null);
    }

    /** body: key, value pairs of a JSON object, or nothing for an empty POST. */
    Res post(String token, String path, Object... body) throws Exception {
        // With no pairs the POST has neither a body nor a Content-Type; otherwise json(body) is
        // sent as UTF-8 JSON.
        return body.length == 0 ? call("POST", path, token, null, null) : call("POST", path, token, JSON, json(body));
    }

    static byte[] json(Object... pairs) {
        JsonObject o = new JsonObject();
        // Each value goes through Gson, so 25 becomes a JSON number and "WOMAN" a string; keys
        // must be Strings or the cast fails, and a repeated key keeps its last value.
        for (int i = 0; i < pairs.length; i += 2) o.add((String) pairs[i], new Gson().toJsonTree(pairs[i + 1]));
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Multipart request as OkHttp sends it; each part holds the bytes "<part name>-data". */
    Res upload(String method, String token, String path, String... parts) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (String name : parts) {
            // Content-Length is name.length() + 5 because the payload is the name plus "-data";
            // for example, "audioFile" (9 characters) gives 14, which matches the byte count only
            // for ASCII names.
            out.writeBytes(("--b0undary\r\nContent-Disposition: form-data; name=\"" + name + "\"; filename=\"1714534496789.jpeg\"\r\n"
                    + "Content-Type: multipart/form-data\r\nContent-Length: " + (name.length() + 5) + "\r\n\r\n" + name + "-data\r\n")
                    .getBytes(StandardCharsets.UTF_8));
        }
        // The closing delimiter ends the body; with no parts, this line is the whole body.
        out.writeBytes("--b0undary--\r\n".getBytes(StandardCharsets.UTF_8));
        return call(method, path, token, "multipart/form-data; boundary=b0undary", out.toByteArray());
    }

    String fetch(String url) throws Exception {
        // A bare GET without the app headers, used to read back the media URLs the API returns.
        return HTTP.send(HttpRequest.newBuilder(URI.create(url)).build(), HttpResponse.BodyHandlers.ofString()).body();
    }

    JsonObject signUp(String device, String gender, String language) throws Exception {
        // Signs up with an empty token, and the chosen language overrides the default language
        // header.
        Res r = call("POST", "v1/users", "", JSON, json("nickName", "Nick", "gender", gender, "age", 25, "deviceToken", device),
                "X-TORROREN-LANGUAGE", language);
        // Passing the body as the message makes a failing status show the server's reply.
        assertEquals(r.body, 200, r.status);
        return r.obj();
    }

    /** A new user on a new device; returns its auth token. */
    String signUp() throws Exception {
        // Device ids count up from androidid_1 within each test, because JUnit creates a new
        // instance for every test method.
        return str(signUp("androidid_" + ++devices, "WOMAN", "en"), "authToken");
    }

    String id(String token) throws Exception {
        return str(me(token), "id");
    }

    JsonObject me(String token) throws Exception {
        return get(token, "v1/users/me").obj();
    }

    int point(String token) throws Exception {
        return me(token).get("point").getAsInt();
    }

    static String str(JsonElement o, String key) {
        return o.getAsJsonObject().get(key).getAsString();
    }

    static List<String> values(JsonArray list, String key) {
        List<String> out = new ArrayList<>();
        for (JsonElement o : list) out.add(str(o, key));
        return out;
    }

    /** Parses a date the way the app's GsonHolder pattern does. */
    static Date date(String text) throws Exception {
        // The parse yields the instant, so the result can be compared with the epoch-millisecond
        // timestamps the API also returns.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ").parse(text);
    }

    static void assertError(int code, Res r) {
        // The JSON code is the app's error number (for example 3003), separate from the HTTP
        // status, which only has to be 400 or above; message and content must be equal, and two
        // nulls also pass.
        assertEquals(r.body, code, r.obj().get("code").getAsInt());
        assertEquals(r.obj().get("message"), r.obj().get("content"));
        assertTrue(r.body, r.status >= 400);
    }
}
