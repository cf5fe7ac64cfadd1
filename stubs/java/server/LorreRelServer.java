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
import java.util.Iterator;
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
    /** The address the GraphQL request being answered came from. */
    String remoteIp;

    /** Members by member id, each a JSONObject of its fields: "push", "night" (Boolean), "token" (push token), "userdata" (String). */
    public final Map<String, JSONObject> members = new HashMap<>();
    /** Issued bearer tokens -> member id; a request carrying a token acts for that member. */
    public final Map<String, String> tokens = new HashMap<>();
    /** InitializeUrls by project id: {cs_term, cs_privacy, cs_refund}. */
    public final Map<String, JSONObject> urls = new HashMap<>();
    /** InitializeGDPR by project id: {enable, isAdApp, eu, country, gdprStory: [{required, title, detailUrl, key}]}. */
    public final Map<String, JSONObject> gdpr = new HashMap<>();
    /** VerifyGDPRMail: e-mail address -> the key mailed to it. */
    public final Map<String, String> gdprMailKeys = new HashMap<>();
    /**
     * Items by project id, each a node {type, name, store_item_id, prices: [{currency, price,
     * printPrice}]} (prices as strings), with "deleted": true for a deleted one.
     */
    public final Map<String, List<JSONObject>> items = new HashMap<>();
    /**
     * Voided purchases by member id, each a node {id, purchase_id: {item_id: {store_item_id, name},
     * currency, price}}.
     */
    public final Map<String, List<JSONObject>> voideds = new HashMap<>();

    public LorreRelServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/graphql", this::graphql);
        operation("InitializeV2", this::initializeV2);
        operation("useCoupon", this::useCoupon);
        route("/purchase/", this::purchase);
        route("/notice", this::notice);
        route("/images/", this::image);
        operation("InitializeUrls", v -> new JSONObject().put("initializeUrls", urls.get(v.getString("projectId"))));
        operation("InitializeGDPR", this::initializeGdpr);
        operation("VerifyGDPRMail", v -> new JSONObject().put("verifyGDPRMail", new JSONObject()
                .put("status", v.getString("key").equals(gdprMailKeys.get(v.getString("email"))) ? 1 : 0)));
        operation("UserData", v -> new JSONObject().put("member", new JSONObject()
                .put("userdata", members.get(memberId()).opt("userdata"))));
        operation("Items", this::items);
        operation("Voideds", v -> {
            JSONArray edges = new JSONArray();
            for (JSONObject node : voideds.getOrDefault(v.getString("memberId"), new ArrayList<>())) {
                edges.put(new JSONObject().put("node", node));
            }
            return new JSONObject().put("voideds", new JSONObject().put("totalCount", edges.length()).put("edges", edges));
        });
        operation("setMember", this::setMember);
        operation("CheckAppStatus", v -> new JSONObject().put("maintenanceApp", maintenance)
                .put("updateApp", update != null && update.optString("store_id").equals(v.optString("storeId")) ? update : null));
        operation("Guest", this::guest);
        operation("signInWithGameService", this::signInWithGameService);
        operation("signOut", v -> new JSONObject().put("signOut", new JSONObject().put("member", signOut(v.getString("memberId")))));
        operation("WithDrawMember", this::withdrawMember);
        operation("UpdateLinking", this::updateLinking);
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

    // Notices (REST GET notice): the bundle the SDK shows; its image urls are names in images.
    /** Notice items: {landing: {url, scheme}, content: {images: [{url, languages: [..], isDefault}]}}. */
    public final List<JSONObject> notices = new ArrayList<>();
    /** Image bytes by name, served at images/<name>. */
    public final Map<String, byte[]> images = new HashMap<>();

    private void notice(HttpExchange exchange) throws IOException {
        try {
            send(exchange, 200, new JSONObject().put("baseUrl", url() + "images/")
                    .put("items", new JSONArray(notices)).toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private void image(HttpExchange exchange) throws IOException {
        byte[] bytes = images.get(exchange.getRequestURI().getPath().substring("/images/".length()));
        if (bytes == null) {
            send(exchange, 404, "");
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized void graphql(HttpExchange exchange) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        token = authorization == null ? null : authorization.replaceFirst("^Bearer ", "");
        remoteIp = exchange.getRemoteAddress().getAddress().getHostAddress();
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
            return new JSONObject().put("data", typed(answer.answer(variables == null ? new JSONObject() : variables), "data"));
        } catch (RuntimeException e) {
            int code = e instanceof Refusal ? ((Refusal) e).code : 500;
            return new JSONObject().put("errors", new JSONArray().put(new JSONObject()
                    .put("message", String.valueOf(e.getMessage()))
                    .put("extensions", new JSONObject().put("code", code))));
        }
    }

    /**
     * Projects: project id -> its data as InitializeV2 answers it ("project" with "app_id" /
     * "public_key" / ..., "itemlist" with a list of {"store_item_id"} per store, "config"), without
     * __typename.
     */
    public final Map<String, JSONObject> projects = new HashMap<>();

    private Object initializeV2(JSONObject variables) throws JSONException {
        JSONObject project = projects.get(variables.getString("projectId"));
        if (project == null) {
            throw new Refusal(404, "unknown project " + variables.getString("projectId"));
        }
        return new JSONObject().put("initializeV2", project);
    }

    /** Coupons by number -> the id of the member who used it, "" while unused. */
    public final Map<String, String> coupons = new HashMap<>();

    private Object useCoupon(JSONObject variables) throws JSONException {
        String number = variables.getString("number");
        String member = memberId();
        if (!coupons.containsKey(number)) {
            throw new Refusal(404, "unknown coupon " + number);
        }
        if (!coupons.get(number).isEmpty()) {
            throw new Refusal(409, "coupon " + number + " already used");
        }
        coupons.put(number, member);
        return new JSONObject().put("useCoupon", new JSONObject().put("couponlog", new JSONObject().put("id", UUID.randomUUID().toString())));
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

    /** A copy in which every object carries __typename (named after its field), as GraphQL answers. */
    private static Object typed(Object value, String field) throws JSONException {
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            JSONArray copy = new JSONArray();
            for (int i = 0; i < array.length(); i++) {
                copy.put(typed(array.get(i), field));
            }
            return copy;
        }
        if (!(value instanceof JSONObject)) {
            return value;
        }
        JSONObject object = (JSONObject) value;
        JSONObject copy = new JSONObject();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            copy.put(key, typed(object.get(key), key));
        }
        if (!copy.has("__typename")) {
            copy.put("__typename", Character.toUpperCase(field.charAt(0)) + field.substring(1));
        }
        return copy;
    }

    /** The id of the member whose token the request carries. */
    String memberId() {
        String id = token == null ? null : tokens.get(token);
        if (id == null || !members.containsKey(id)) {
            throw new Refusal(401, "unknown member");
        }
        return id;
    }

    private Object initializeGdpr(JSONObject variables) throws JSONException {
        JSONObject answer = gdpr.get(variables.getString("projectId"));
        return new JSONObject().put("initializeGDPR", answer == null ? null : new JSONObject(answer.toString()).put("remoteIp", remoteIp));
    }

    private Object items(JSONObject variables) throws JSONException {
        int offset = variables.getInt("offset");
        int perPage = variables.getInt("per_page");
        JSONArray edges = new JSONArray();
        int count = 0;
        for (JSONObject node : items.getOrDefault(variables.getString("projectId"), new ArrayList<>())) {
            if (node.optString("type").equals(variables.getString("type"))
                    && node.optString("name").contains(variables.optString("search"))
                    && node.optBoolean("deleted") == variables.optBoolean("deleted")) {
                if (count >= offset && count < offset + perPage) {
                    edges.put(new JSONObject().put("node", node));
                }
                count++;
            }
        }
        return new JSONObject().put("items", new JSONObject().put("totalCount", count).put("edges", edges));
    }

    private static final String[] MEMBER_FIELDS = {"push", "night", "token"};

    /** Sets the fields the variables hold for the requesting member and answers the member. */
    private Object setMember(JSONObject variables) throws JSONException {
        String id = memberId();
        JSONObject member = members.get(id);
        for (String field : MEMBER_FIELDS) {
            if (variables.has(field)) {
                member.put(field, variables.get(field));
            }
        }
        return new JSONObject().put("setMember", new JSONObject().put("member", new JSONObject().put("id", id)
                .put("push", member.opt("push")).put("night", member.opt("night"))));
    }

    // Logins (CheckAppStatus, Guest, signInWithGameService, signOut, WithDrawMember, UpdateLinking).
    /**
     * The maintenance in force, as CheckAppStatus answers it ({store_id, message: [{default, lang,
     * value}], url, startedAt, endedAt}); null when there is none.
     */
    public JSONObject maintenance;
    /**
     * The app's latest version ({store_id, version, version_code, is_force, project_id: {app_id:
     * {google, one, ...}}}), answered for its store.
     */
    public JSONObject update;
    /** Guest accounts by device id: {id, device_id, user_id, password}. */
    public final Map<String, JSONObject> guests = new HashMap<>();
    /** Provider accounts, "provider:providerId" (guests as "guest:user_id") -> member id. */
    public final Map<String, String> accounts = new HashMap<>();

    /** This device's guest account, made on its first request. */
    private Object guest(JSONObject variables) throws JSONException {
        String device = variables.getString("deviceId");
        if (!guests.containsKey(device)) {
            guests.put(device, new JSONObject().put("id", UUID.randomUUID().toString()).put("device_id", device)
                    .put("user_id", UUID.randomUUID().toString()).put("password", UUID.randomUUID().toString()));
        }
        return new JSONObject().put("guest", guests.get(device));
    }

    /**
     * Signs in with a provider account (a guest with its password; a provider token that ends with
     * its expiry time in seconds is refused once expired): its member, made on the account's first
     * sign-in, gets a new token.
     */
    private Object signInWithGameService(JSONObject variables) throws JSONException {
        String provider = variables.getString("provider");
        String providerId = variables.getString("providerId");
        String providerToken = variables.getString("providerToken");
        if (provider.equals("guest")) {
            boolean known = false;
            for (JSONObject guest : guests.values()) {
                known |= guest.getString("user_id").equals(providerId) && guest.getString("password").equals(providerToken);
            }
            if (!known) {
                throw new Refusal(401, "unknown guest");
            }
        } else if (providerToken.matches(".*\\.\\d+") && Long.parseLong(providerToken.substring(providerToken.lastIndexOf('.') + 1)) < System.currentTimeMillis() / 1000) {
            throw new Refusal(5300, "token expired");
        }
        String id = accounts.get(provider + ":" + providerId);
        if (id == null || !members.containsKey(id)) {
            id = UUID.randomUUID().toString();
            members.put(id, new JSONObject());
            accounts.put(provider + ":" + providerId, id);
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, id);
        JSONObject member = members.get(id);
        return new JSONObject().put("signInWithGameService", new JSONObject().put("token", token).put("provider", provider)
                .put("member", new JSONObject().put("id", id).put("push", member.opt("push"))
                        .put("night", member.opt("night"))));
    }

    /** The requesting member, which must be the given one, loses its tokens. */
    private JSONObject signOut(String id) throws JSONException {
        if (!memberId().equals(id)) {
            throw new Refusal(403, "not the requesting member");
        }
        tokens.values().removeIf(id::equals);
        return new JSONObject().put("id", id);
    }

    /** The member is signed out and removed, with its provider and guest accounts. */
    private Object withdrawMember(JSONObject variables) throws JSONException {
        String id = variables.getString("id");
        JSONObject member = signOut(id);
        members.remove(id);
        for (Iterator<JSONObject> guest = guests.values().iterator(); guest.hasNext(); ) {
            if (id.equals(accounts.get("guest:" + guest.next().getString("user_id")))) {
                guest.remove();
            }
        }
        accounts.values().removeIf(id::equals);
        return new JSONObject().put("withdrawMember", new JSONObject().put("member", member));
    }

    /** Links a provider account to the requesting member; refused when another member has it. */
    private Object updateLinking(JSONObject variables) throws JSONException {
        String id = memberId();
        String account = variables.getString("provider") + ":" + variables.getString("username");
        String owner = accounts.get(account);
        if (owner != null && !owner.equals(id) && members.containsKey(owner)) {
            throw new Refusal(409, "linked to another member");
        }
        accounts.put(account, id);
        return new JSONObject().put("updateLinking", new JSONObject().put("linking", new JSONObject().put("id", account)));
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
