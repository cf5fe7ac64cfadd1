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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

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
        route("/purchase/", this::purchase);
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

    // Receipt check (REST): POST purchase/<store> and purchase/voided/<store> (store google or one),
    // with the projectId header. A receipt is recorded and answered {"token": ...}, unless refusal says
    // otherwise.
    /** Receipts received, oldest first: the body sent, plus "store", "projectId" and "voided". */
    public final List<JSONObject> receipts = Collections.synchronizedList(new ArrayList<>());
    /** When not 0, the HTTP status answered instead of a token; 405 (item not given) still records it. */
    public volatile int refusal;

    private void purchase(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring("/purchase/".length()).split("/");
        boolean voided = path.length == 2 && path[0].equals("voided");
        String store = path[path.length - 1];
        String projectId = exchange.getRequestHeaders().getFirst("projectId");
        try {
            JSONObject receipt = new JSONObject(read(exchange));
            if (!exchange.getRequestMethod().equals("POST") || path.length > 2 || (path.length == 2 && !voided)
                    || !(store.equals("google") || store.equals("one")) || projectId == null
                    || receipt.optString("receipt").isEmpty() || (voided && receipt.optString("voidedId").isEmpty())) {
                send(exchange, 400, new JSONObject().put("message", "not a receipt").toString());
                return;
            }
            if (refusal != 0 && refusal != 405) {
                send(exchange, refusal, new JSONObject().put("message", "refused").toString());
                return;
            }
            receipts.add(receipt.put("store", store).put("projectId", projectId).put("voided", voided));
            if (refusal == 405) {
                send(exchange, 405, new JSONObject().put("message", "recorded, item not given").toString());
            } else {
                send(exchange, 200, new JSONObject().put("token", UUID.randomUUID().toString()).toString());
            }
        } catch (JSONException e) {
            send(exchange, 400, "{}");
        }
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
