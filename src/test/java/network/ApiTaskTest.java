/*
 * Tests of ApiTask, AuthApiTask and HttpRequestTask against an in-process HttpServer on a free
 * loopback port. The handler stores the request's method, Content-Type, Cookie and body in seen,
 * then answers {"echo":<body>} with status 500 for /fail and 200 otherwise. run and get execute a
 * task, wait up to ten seconds for its background work, then idle the main looper so that
 * onPostExecute writes into result. The tests check the request each task sends and what it passes
 * on for a success, a 500 reply or a stopped server.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import http.HttpRequestTask;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The server calls of the bridge, the step services and the splash's version check, against a local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiTaskTest {
    HttpServer server;
    String base;
    /**
     * The last request as method, Content-Type, Cookie and body joined by single spaces; a missing
     * header shows as "null".
     */
    String seen;
    /**
     * Starts as a value no task produces, so a callback that never ran is visible.
     */
    Object result = "unset";

    @Before
    public void start() throws Exception {
        // Port 0 gives a free port; base reads the number back after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            seen = exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Content-Type")
                    + " " + exchange.getRequestHeaders().getFirst("Cookie") + " " + body;
            // /fail answers 500, but with the same echo body.
            int status = exchange.getRequestURI().getPath().equals("/fail") ? 500 : 200;
            // The body is pasted in without parsing, so an empty GET body gives {"echo":}.
            byte[] reply = ("{\"echo\":" + body + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    void run(ApiTask task, String path) throws Exception {
        // Every task here posts the same JSON body, {"cmpgnSn":"7"}.
        task.execute(new ApiRequest(base + path, new JSONObject().put("cmpgnSn", "7")));
        // get waits for the background work; onPostExecute is posted to the main looper, and the
        // idle below runs it.
        task.get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Records whatever reaches onPostExecute in result.
     */
    class Recording extends ApiTask {
        Recording() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void onPostExecute(Object o) {
            result = o;
        }
    }

    @Test
    public void postsJsonAndHandsOnTheReplyOrNull() throws Exception {
        run(new Recording(), "/public/chywlk/prop");
        // A POST with a JSON content type and no Cookie header.
        assertEquals("POST application/json; charset=UTF-8 null {\"cmpgnSn\":\"7\"}", seen);
        // The reply is passed on as its raw text.
        assertEquals("{\"echo\":{\"cmpgnSn\":\"7\"}}", result);

        run(new Recording(), "/fail");
        // A 500 reply gives null.
        assertNull(result);

        // With the server stopped the connection fails, and the task also gives null.
        server.stop(0);
        run(new Recording(), "/public/chywlk/prop");
        assertNull(result);
    }

    @Test
    public void authTaskSendsTheTokenCookieAndKeepsTheStatus() throws Exception {
        // The cookie text given at construction is sent as the Cookie header.
        AuthApiTask task = new AuthApiTask(RuntimeEnvironment.getApplication(), "access_token=abc") {
            @Override
            public void onPostExecute(Object o) {
                result = statusCode + " " + o;
            }
        };
        run(task, "/fail");
        assertEquals("POST application/json; charset=UTF-8 access_token=abc {\"cmpgnSn\":\"7\"}", seen);
        // Unlike ApiTask, a 500 still hands on the body, and statusCode keeps the code.
        assertEquals("500 {\"echo\":{\"cmpgnSn\":\"7\"}}", result);
    }

    Object get(String path) throws Exception {
        HttpRequestTask task = new HttpRequestTask(RuntimeEnvironment.getApplication()) {
            @Override
            public void onPostExecute(Object o) {
                result = o;
            }
        };
        // HttpRequestTask takes the URL as a plain string and makes a GET.
        task.execute(base + path);
        task.get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    @Test
    public void getTaskHandsOnTheBodyOrNull() throws Exception {
        assertEquals("{\"echo\":}", get("/public/versioning2/app?appSeCode=01"));
        // The GET sends no content type, no cookie and an empty body.
        assertEquals("GET null null ", seen);
        assertNull(get("/fail"));
    }
}
