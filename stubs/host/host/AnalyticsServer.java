/*
 * Parses each request body as JSON, with an empty body read as an empty object, and records the
 * request before answering by path. Config and deep-link replies come from its public fields.
 * Action history is built from the events of received event POSTs, less those that a DELETE
 * marked. Any other path gets an empty JSON object with status 200. A body that is not JSON, or a
 * missing field it reads, gets status 400 with an empty object.
 */
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the analytics SDK's server (io.selvedex.sdk.api.ApiPaths, Endpoints.CONFIG_URL).
 * It keeps every request it receives and answers from them: the action history is the events it
 * received (less those deleted), the config and the in-app messages are its own fields. Start it
 * with main([port]) (default 18081, the SDK's default server) or new AnalyticsServer(0) in a test,
 * and point the SDK at it with the application meta-data "SelveDexServerUrl".
 */
public class AnalyticsServer {
    public static class Request {
        public final String method;
        public final String path;
        public final JSONObject body;

        Request(String method, String path, JSONObject body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }
    }

    public final List<Request> requests = new CopyOnWriteArrayList<>();
    public final JSONArray inAppMessages = new JSONArray();
    public volatile int allStop;
    public volatile int pause;
    public volatile String deferredDeeplink;
    private final Set<String> deletedLogIds = ConcurrentHashMap.newKeySet();
    private final HttpServer server;

    public AnalyticsServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        AnalyticsServer server = new AnalyticsServer(args.length > 0 ? Integer.parseInt(args[0]) : 18081);
        System.out.println("Analytics server stand-in on " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public List<Request> requests(String method, String pathPrefix) {
        List<Request> found = new ArrayList<>();
        for (Request request : requests) {
            if (request.method.equals(method) && request.path.startsWith(pathPrefix)) {
                found.add(request);
            }
        }
        return found;
    }

    /**
     * Every event of every events POST, in the order received.
     */
    public List<JSONObject> events() {
        List<JSONObject> events = new ArrayList<>();
        for (Request request : requests("POST", "/events/")) {
            JSONArray evts = request.body.optJSONArray("evts");
            for (int i = 0; evts != null && i < evts.length(); i++) {
                events.add(evts.optJSONObject(i));
            }
        }
        return events;
    }

    public List<String> eventNames() {
        List<String> names = new ArrayList<>();
        for (JSONObject event : events()) {
            names.add(event.optString("event_name"));
        }
        return names;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String text;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            text = bytes.toString(StandardCharsets.UTF_8);
        }
        int status = 200;
        JSONObject answer = new JSONObject();
        try {
            JSONObject body = text.isEmpty() ? new JSONObject() : new JSONObject(text);
            requests.add(new Request(method, path, body));
            if (path.startsWith("/config/")) {
                answer.put("selvedex_all_stop", allStop).put("selvedex_pause", pause);
            } else if (path.startsWith("/deferred-deeplink/")) {
                answer.put("deeplink", deferredDeeplink == null ? JSONObject.NULL : deferredDeeplink);
            } else if (method.equals("POST") && path.equals("/action-history")) {
                answer.put("data", actionHistory(body.getJSONObject("condition")));
            } else if (method.equals("DELETE") && path.startsWith("/action-history/")) {
                deleteActions(path.split("/"));
            } else if (path.equals("/in-app-message")) {
                answer.put("checksum", Integer.toHexString(inAppMessages.toString().hashCode())).put("data", inAppMessages);
            }
        } catch (JSONException e) {
            status = 400;
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static String untag(Object value) {
        String text = String.valueOf(value);
        return text.substring(text.indexOf(':') + 1);
    }

    /**
     * The events of this user (or all, without user_id) whose names are among action_type (or
     * all, when it is empty), newest first.
     */
    private JSONArray actionHistory(JSONObject condition) throws JSONException {
        JSONArray types = condition.optJSONArray("action_type");
        String userId = condition.isNull("user_id") ? null : condition.getString("user_id");
        List<JSONObject> actions = new ArrayList<>();
        for (JSONObject event : events()) {
            String name = event.optString("event_name");
            JSONObject properties = event.optJSONObject("user_properties");
            boolean typeMatches = types == null || types.length() == 0 || types.toString().contains(JSONObject.quote(name));
            boolean userMatches = userId == null || (properties != null && userId.equals(untag(properties.opt("user_id"))));
            if (typeMatches && userMatches && !deletedLogIds.contains(event.optString("log_id"))) {
                actions.add(new JSONObject().put("id", event.optString("log_id")).put("type", name)
                        .put("contents", String.valueOf(event.opt("param")))
                        .put("timestamp", Long.parseLong(event.optString("log_id").split(":")[0]))
                        .put("action_group", event.optString("group")).put("is_read", false));
            }
        }
        actions.sort((a, b) -> Long.compare(b.optLong("timestamp"), a.optLong("timestamp")));
        return new JSONArray(actions);
    }

    /**
     * /action-history/{adid|user}/{id}/{appkey}[/{type}/{timestamp}]
     */
    private void deleteActions(String[] parts) throws JSONException {
        String type = parts.length > 6 ? parts[5] : null;
        String timestamp = parts.length > 6 ? parts[6] : null;
        JSONObject condition = new JSONObject().put("user_id", parts[2].equals("user") ? parts[3] : JSONObject.NULL);
        JSONArray actions = actionHistory(condition);
        for (int i = 0; i < actions.length(); i++) {
            JSONObject action = actions.getJSONObject(i);
            if (type == null || (type.equals(action.getString("type")) && timestamp.equals(String.valueOf(action.getLong("timestamp"))))) {
                deletedLogIds.add(action.getString("id"));
            }
        }
    }
}
