// Stand-in for the publishing SDK's server, on 127.0.0.1 (a free port): answers the SDK's GraphQL
// operations by operation name from the variables it is sent and the tables below, which a test or
// the start example fills, and the SDK's REST calls.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LorreRelServer {

    /** A GraphQL error answered instead of data. */
    public static class Refusal extends RuntimeException {
        final int code;

        public Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The data of one operation, from its variables. */
    interface Answer {
        Object answer(JSONObject variables) throws JSONException;
    }

    private final HttpServer http;
    private final Map<String, Answer> operations = new HashMap<>();
    /** Every GraphQL request received (operationName, variables, query), oldest first. */
    public final List<JSONObject> requests = new ArrayList<>();
    /** The bearer token of the GraphQL request being answered, null when it has none. */
    String token;

    public LorreRelServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/graphql", this::graphql);
        operation("InitializeV2", this::initializeV2);
        http.start();
    }

    /** The base URL to give the SDK (system property lorrerel.url). */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    void operation(String name, Answer answer) {
        operations.put(name, answer);
    }

    void route(String path, HttpHandler handler) {
        http.createContext(path, handler);
    }

    private synchronized void graphql(HttpExchange exchange) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        token = authorization == null ? null : authorization.replaceFirst("^Bearer ", "");
        try {
            send(exchange, 200, answer(new JSONObject(read(exchange))).toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private JSONObject answer(JSONObject request) throws JSONException {
        requests.add(request);
        String name = request.optString("operationName");
        Answer answer = operations.get(name);
        try {
            if (answer == null) {
                throw new Refusal(400, "unknown operation " + name);
            }
            JSONObject variables = request.optJSONObject("variables");
            return new JSONObject().put("data", answer.answer(variables == null ? new JSONObject() : variables));
        } catch (RuntimeException e) {
            int code = e instanceof Refusal ? ((Refusal) e).code : 500;
            return new JSONObject().put("errors", new JSONArray().put(new JSONObject()
                    .put("message", String.valueOf(e.getMessage()))
                    .put("extensions", new JSONObject().put("code", code))));
        }
    }

    /**
     * Projects: project id -> its data as InitializeV2 answers it ("project" with "app_id" /
     * "public_key" / ..., "itemlist" with a list of {"store_item_id"} per store, "maintenance",
     * "update", "config"), without __typename. The maintenance / update state is plain here so
     * CheckAppStatus can read it too.
     */
    public final Map<String, JSONObject> projects = new HashMap<>();

    private Object initializeV2(JSONObject variables) throws JSONException {
        JSONObject project = projects.get(variables.getString("projectId"));
        if (project == null) {
            throw new Refusal(404, "unknown project " + variables.getString("projectId"));
        }
        return new JSONObject().put("initializeV2", typed(project));
    }

    /** A copy of value with a __typename in every object, as a GraphQL answer has. */
    static Object typed(Object value) throws JSONException {
        if (value instanceof JSONArray) {
            JSONArray copy = new JSONArray();
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                copy.put(typed(((JSONArray) value).get(i)));
            }
            return copy;
        }
        if (!(value instanceof JSONObject)) {
            return value;
        }
        JSONObject copy = new JSONObject().put("__typename", "Object");
        for (java.util.Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
            String key = keys.next();
            copy.put(key, typed(((JSONObject) value).get(key)));
        }
        return copy;
    }

    static String read(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
