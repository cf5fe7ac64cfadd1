/*
 * Runs GraphQL operations through the SDK's request helper against a local LorreRelServer and
 * checks both what the server received and what the listener got back. Each test seeds the
 * server's maps, then calls request, which sends the operation, waits on an Answer for the
 * callback, and checks the operationName and query text of the last recorded request. setUp points
 * the lorrerel.url property at the server before setup and empties the request log once setup's
 * own request has arrived, so index 0 of server.requests is the test's first request. The shared
 * LorreRel's token is reset to null, so a request is signed only when a test sets a token.
 */
package io.lorrerel.common;

import static org.junit.Assert.*;

import android.os.Looper;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Operation;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import server.LorreRelServer;

@RunWith(RobolectricTestRunner.class)
public class GraphQLRequestTest {
    private LorreRelServer server;
    /**
     * getInstance hands back the same object to every test, so fields such as token keep whatever
     * an earlier test left unless setUp resets them.
     */
    private final LorreRel lorreRel = LorreRel.getInstance();

    /** Records the one answer a listener gets and whether it came on the main thread. */
    static class Answer<T> implements LorreRelListener<T>, LorreRelCommonListener {
        /**
         * await polls this flag; every callback sets it, whether the call succeeded or failed.
         */
        boolean done;
        boolean onMain;
        T data;
        LorreRelError error;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            onSuccess();
        }

        @Override
        public void onSuccess() {
            // The data-carrying onSuccess and onFailure both end here, so done and onMain are
            // recorded the same way for all three callbacks.
            done = true;
            // Comparing the current looper with the main one records whether the callback ran on
            // the main thread; the failure test asserts this for both kinds of error.
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onFailure(LorreRelError error) {
            // The error is kept, and the call still goes through onSuccess() so that await stops
            // waiting.
            this.error = error;
            onSuccess();
        }
    }

    @Before
    public void setUp() throws Exception {
        // A new server for each test, stopped in tearDown.
        server = new LorreRelServer();
        // Set before setup is called, so setup already sends to this server's url.
        System.setProperty("lorrerel.url", server.url());
        lorreRel.setup(RuntimeEnvironment.getApplication());
        // Cleared after setup so requests go unsigned unless a test assigns a token.
        lorreRel.token = null;
        // setup sends InitializeV2 first: let it arrive, then keep only this test's requests.
        for (int i = 0; i < 200 && server.requests.isEmpty(); i++) {
            Thread.sleep(5);
        }
        server.requests.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static <T> Answer<T> await(Answer<T> answer) throws InterruptedException {
        // At most 1000 rounds of 5 ms, about five seconds; draining the main looper each round
        // runs callbacks posted to the main thread, which would not run while the test thread only
        // sleeps.
        for (int i = 0; i < 1000 && !answer.done; i++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("no answer", answer.done);
        return answer;
    }

    @SuppressWarnings("unchecked")
    private <T> T request(Operation operation, String name) throws Exception {
        Answer<T> answer = new Answer<>();
        lorreRel.graphQLRequest.request(operation, answer);
        await(answer);
        // The assertion message is the error's text, so a failing call reports what the SDK
        // received.
        assertNull(String.valueOf(answer.error), answer.error);
        // The last entry is this call's request, because each request waits for its answer before
        // the next one is sent.
        JSONObject sent = server.requests.get(server.requests.size() - 1);
        assertEquals(name, sent.getString("operationName"));
        assertEquals(operation.queryDocument(), sent.getString("query"));
        return answer.data;
    }

    @Test
    public void initializeUrlsRoundTrip() throws Exception {
        // Only cs_term and cs_refund are seeded, so cs_privacy comes back null.
        server.urls.put("p1", new JSONObject().put("cs_term", "https://t").put("cs_refund", "https://r"));
        InitializeUrlsQuery.Data data = request(new InitializeUrlsQuery("p1"), "InitializeUrls");
        // Index 0 is this query's request because setUp cleared the initialization request.
        assertEquals("p1", server.requests.get(0).getJSONObject("variables").getString("projectId"));
        assertEquals("https://t", data.getInitializeUrls().getCsTerm());
        assertNull(data.getInitializeUrls().getCsPrivacy());
        assertEquals("https://r", data.getInitializeUrls().getCsRefund());
    }

    @Test
    public void initializeGdprRoundTrip() throws Exception {
        server.gdpr.put("p1", new JSONObject().put("enable", true).put("eu", "Y")
                .put("gdprStory", new JSONArray().put(new JSONObject().put("required", true).put("key", "terms"))));
        InitializeGdprQuery.InitializeGdprData data = request(new InitializeGdprQuery("p1"), "InitializeGDPR");
        assertTrue(data.initializeGDPR().enable);
        assertEquals("Y", data.initializeGDPR().eu);
        assertEquals("127.0.0.1", data.initializeGDPR().remoteIp);
        assertEquals("terms", data.initializeGDPR().gdprStory.get(0).key);
        assertTrue(data.initializeGDPR().gdprStory.get(0).required());
    }

    @Test
    public void verifyGdprMailRoundTrip() throws Exception {
        server.gdprMailKeys.put("a@b.c", "k1");
        // The same mail with the stored key k1 and with a wrong key k2 gives status 1 and status
        // 0.
        VerifyGDPRMailMutation.Data right = request(new VerifyGDPRMailMutation("p1", "a@b.c", "k1"), "VerifyGDPRMail");
        VerifyGDPRMailMutation.Data wrong = request(new VerifyGDPRMailMutation("p1", "a@b.c", "k2"), "VerifyGDPRMail");
        assertEquals(Integer.valueOf(1), right.getVerifyGDPRMail().status);
        assertEquals(Integer.valueOf(0), wrong.getVerifyGDPRMail().status);
    }

    @Test
    public void userDataRoundTripForTheSignedInMember() throws Exception {
        server.members.put("m1", new JSONObject().put("userdata", "level 7"));
        // Token t1 maps to member m1, so a request signed with t1 reads m1's userdata.
        server.tokens.put("t1", "m1");
        lorreRel.token = "t1";
        UserDataQuery.Data data = request(new UserDataQuery(), "UserData");
        assertEquals("level 7", data.member.userdata);
    }

    @Test
    public void voidedsRoundTripForTheMember() throws Exception {
        server.voideds.put("m1", Arrays.asList(new JSONObject().put("id", "v1").put("purchase_id", new JSONObject()
                .put("item_id", new JSONObject().put("store_item_id", "gem10").put("name", "Gem 10"))
                .put("currency", "KRW").put("price", 1200))));
        VoidedsQuery.Data data = request(new VoidedsQuery("p1", "m1"), "Voideds");
        assertEquals(1, data.voideds().totalCount());
        VoidedsQuery.Node node = data.voideds().edges().get(0).node();
        assertEquals("v1", node.id());
        assertEquals("gem10", node.purchaseId().itemId().storeItemId());
        // The price is seeded as the int 1200 and read back as a double, hence the delta of 0.
        assertEquals(1200.0, node.purchaseId().price(), 0);
    }

    @Test
    public void itemsRoundTripFiltersAndPages() throws Exception {
        JSONArray prices = new JSONArray().put(new JSONObject().put("currency", "KRW").put("price", "1200").put("printPrice", "1,200"));
        server.items.put("p1", Arrays.asList(
                new JSONObject().put("type", "inapp").put("name", "Gem 10").put("store_item_id", "gem10").put("prices", prices),
                new JSONObject().put("type", "inapp").put("name", "Gem 50").put("store_item_id", "gem50"),
                new JSONObject().put("type", "inapp").put("name", "Gem old").put("store_item_id", "gem0").put("deleted", true),
                new JSONObject().put("type", "subs").put("name", "Gem pass").put("store_item_id", "pass")));
        // Zero-based page 1 with one item per page, filtered by name Gem and type inapp: the
        // deleted gem0 and the subs item drop out, leaving gem10 and gem50, so totalCount is 2 and
        // this page holds only gem50.
        ItemsQuery.Data data = request(new ItemsQuery(1, 1, "p1", "inapp", Input.fromNullable("Gem"), Input.absent(), Input.absent()), "Items");
        assertEquals(1, server.requests.get(0).getJSONObject("variables").getInt("per_page"));
        assertEquals(2, data.getItems().totalCount);
        assertEquals(1, data.getItems().getEdges().size());
        assertEquals("gem50", data.getItems().getEdges().get(0).getNode().getStoreItemId());

        // Page 0 of size 5 with no filter starts with gem10, the only item seeded with prices.
        ItemsQuery.Data first = request(new ItemsQuery(0, 5, "p1", "inapp", Input.absent(), Input.absent(), Input.absent()), "Items");
        ItemsQuery.Price price = first.getItems().getEdges().get(0).getNode().getPrices().get(0);
        // price and printPrice come back as the strings that were seeded.
        assertEquals("1200", price.getPrice());
        assertEquals("1,200", price.getPrintPrice());
    }

    @Test
    public void graphQLErrorAndRefusedConnectionReachTheListenerOnTheMainThread() throws Exception {
        Answer<Void> refused = new Answer<>();
        // No token is set and the server knows no member, so the server's GraphQL error reaches
        // the listener as code 401 with the server's message.
        lorreRel.graphQLRequest.updatePushToken("p1", "fcm", refused);
        await(refused);
        assertEquals(401, refused.error.getCode());
        assertEquals("unknown member", refused.error.getMessage());
        assertTrue(refused.onMain);

        // With the server stopped the connection is refused, which reaches the listener as code
        // -1.
        server.stop();
        Answer<Void> unreachable = new Answer<>();
        lorreRel.graphQLRequest.updatePushToken("p1", "fcm", unreachable);
        await(unreachable);
        assertEquals(-1, unreachable.error.getCode());
        assertTrue(unreachable.onMain);
    }

    @Test
    public void updatePushTokenStoresTheTokenAndAnEmptyOneClearsIt() throws Exception {
        // push is seeded as true to check that a token update leaves it unchanged.
        server.members.put("m1", new JSONObject().put("push", true));
        server.tokens.put("t1", "m1");
        lorreRel.token = "t1";
        Answer<Void> set = new Answer<>();
        lorreRel.graphQLRequest.updatePushToken("p1", "fcm-1", set);
        assertNull(await(set).error);
        assertEquals("fcm-1", server.members.get("m1").getString("token"));
        assertTrue(server.members.get("m1").getBoolean("push"));

        Answer<Void> revoke = new Answer<>();
        // An empty token is sent and stored as empty rather than skipped.
        lorreRel.graphQLRequest.updatePushToken("p1", "", revoke);
        assertNull(await(revoke).error);
        assertEquals("", server.members.get("m1").getString("token"));
    }
}
