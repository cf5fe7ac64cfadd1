/*
 * Tests the LorreRelChannel singleton's login, linking, logout and member deletion against an
 * in-process LorreRelServer. The Google, Facebook and OAuth sign-in screens are activities whose
 * static fields (account, failure, lifetime) decide how they finish. Each call reports to a Told,
 * and await drives the main looper until it answers. When the channel starts a sign-in screen,
 * await builds that screen and passes its result back through channel.onActivityResult, as the
 * game activity would. The LorreRel and LorreRelChannel singletons outlive each test, so setUp
 * clears the member and adds the channels again, and tearDown destroys the channel and stops the
 * server.
 */
package io.lorrerel.channel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.facebook.FacebookActivity;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import net.openid.appauth.AuthorizationManagementActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import io.lorrerel.channel.facebook.LorreRelFacebook;
import io.lorrerel.channel.google.playgame.LorreRelGooglePlaygame;
import io.lorrerel.channel.google.signin.LorreRelGoogleSignin;
import io.lorrerel.channel.oauth.LorreRelOAuth;
import io.lorrerel.common.LorreRel;
import io.lorrerel.common.LorreRelAppStatus;
import io.lorrerel.common.LorreRelCommonListener;
import io.lorrerel.common.LorreRelError;
import server.LorreRelServer;

@RunWith(RobolectricTestRunner.class)
public class LorreRelChannelTest {
    /**
     * The singleton is shared by every test in the JVM; only setUp and tearDown keep its state
     * from leaking between them.
     */
    private final LorreRelChannel channel = LorreRelChannel.getInstance();
    private LorreRelServer server;
    private Activity activity;

    /** Records what a listener was told. */
    static class Told implements LorreRelAppStatusChannelListener<LorreRelUserInfo>, LorreRelCommonListener {
        /**
         * Null until some callback runs. await treats a non-null value as the answer, and each
         * later callback overwrites the earlier one.
         */
        String what;
        LorreRelUserInfo user;
        LorreRelError error;
        LorreRelAppStatus status;

        public void onSuccess(LorreRelUserInfo user) {
            this.user = user;
            what = "success";
        }

        public void onSuccess() {
            what = "success";
        }

        public void onFailure(LorreRelError error) {
            this.error = error;
            what = "failure";
        }

        public void onCancel() {
            what = "cancel";
        }

        public void onMainternance(LorreRelAppStatus status) {
            this.status = status;
            what = "maintenance";
        }

        public void onNeedUpdate(LorreRelAppStatus status) {
            this.status = status;
            what = "update";
        }

        public void onGameServiceConflict(LorreRelUserInfo user) {
            what = "conflict";
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new LorreRelServer();
        // The server URL must be set before LorreRel.setup so the SDK talks to this test's server;
        // setMember(null, null) clears a member left by an earlier test.
        System.setProperty("lorrerel.url", server.url());
        LorreRel.getInstance().setup(RuntimeEnvironment.getApplication());
        LorreRel.getInstance().setMember(null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // As CabalActivity.onCreate sets them up.
        channel.addChannel(activity, LorreRelChannelType.GOOGLE, new LorreRelGoogleSignin());
        channel.addChannel(activity, LorreRelChannelType.FACEBOOK, new LorreRelFacebook());
        channel.addChannel(activity, LorreRelChannelType.GOOGLEPLAY, new LorreRelGooglePlaygame());
        channel.addChannel(activity, LorreRelChannelType.OAUTH, new LorreRelOAuth());
        channel.enableGPG(true);
        // All three sign-in screens sign in as alice by default. failure 0 and lifetime 3600 are
        // the values the tests change to get cancel, expiry and error results.
        SignInHubActivity.account = FacebookActivity.account = AuthorizationManagementActivity.account = "alice";
        SignInHubActivity.failure = 0;
        SignInHubActivity.lifetime = 3600;
    }

    @After
    public void tearDown() {
        channel.onDestroy();
        server.stop();
    }

    /**
     * Waits for the listener. A sign-in screen started on the way runs (the user signs in as its
     * account) and its result comes back as CabalActivity.onActivityResult hands it on.
     */
    private Told await(Told told) throws Exception {
        // Up to 1000 rounds of 5 ms (about 5 s). Each round idles the main looper and then takes
        // any activity started for a result. The screen is only created, and its result code and
        // intent are handed on with the original request code.
        for (int i = 0; i < 1000 && told.what == null; i++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            if (started != null) {
                Activity screen = Robolectric.buildActivity(Class.forName(started.intent.getComponent().getClassName())
                        .asSubclass(Activity.class), started.intent).create().get();
                channel.onActivityResult(activity, started.requestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            }
        }
        // Fails the test if no listener method was called within the time limit.
        assertNotNull("no answer", told.what);
        return told;
    }

    private Told login(LorreRelChannelType type) throws Exception {
        Told told = new Told();
        channel.login(activity, type, told);
        return await(told);
    }

    @Test
    public void loginWithEachChannelGivesTheServersMemberAndKeepsTheType() throws Exception {
        assertEquals(LorreRelChannelType.NONE, channel.getLastLoginType());
        // Logs in once with each of the five types in turn on the same singleton, checking member
        // id, token and last login type after each one.
        for (LorreRelChannelType type : new LorreRelChannelType[]{LorreRelChannelType.GUEST, LorreRelChannelType.GOOGLE,
                LorreRelChannelType.FACEBOOK, LorreRelChannelType.GOOGLEPLAY, LorreRelChannelType.OAUTH}) {
            Told told = login(type);
            assertEquals(type + " " + told.error, "success", told.what);
            // server.tokens maps each issued token to its member id, so the token in the user info
            // must resolve to the member the listener was given.
            assertEquals(server.tokens.get(told.user.getToken()), told.user.getMemberid());
            assertEquals(told.user.getMemberid(), LorreRel.getInstance().getMemberId());
            assertEquals(type, channel.getLastLoginType());
        }
        // Five members after five logins: even with the same alice account, each login type
        // produced a member of its own.
        assertEquals(5, server.members.size());
    }

    @Test
    public void loginStopsAtMaintenanceOrForcedUpdate() throws Exception {
        // The message array has one entry marked default, and its value "Back soon" is what the
        // maintenance status reports.
        server.maintenance = new JSONObject().put("store_id", "google").put("startedAt", "0").put("endedAt", "1").put("message",
                new JSONArray().put(new JSONObject().put("default", true).put("lang", "xx").put("value", "Back soon")));
        Told told = login(LorreRelChannelType.GOOGLE);
        assertEquals("maintenance", told.what);
        assertEquals("Back soon", told.status.getMessage());

        server.maintenance = null;
        server.update = new JSONObject().put("store_id", "google").put("version", "1.1").put("version_code", "1").put("is_force", true)
                .put("project_id", new JSONObject().put("app_id", new JSONObject().put("google", "com.dorvira.cabal.androidtv")));
        // version_code "1" equals the app's manifest version code (1, as DeviceInfoTest shows), so
        // the forced update does not stop the login; raised to "2" it does.
        assertEquals("success", login(LorreRelChannelType.GUEST).what);
        server.update.put("version_code", "2");
        assertEquals("update", login(LorreRelChannelType.GUEST).what);
        // Only one member exists after the three logins, so neither stopped login left a member on
        // the server.
        assertEquals(1, server.members.size());
    }

    @Test
    public void loginCancelledBySignInOrRefusedByServer() throws Exception {
        SignInHubActivity.account = null;
        // A null account makes the sign-in screen come back without an account, which the channel
        // reports as cancel.
        assertEquals("cancel", login(LorreRelChannelType.GOOGLE).what);

        SignInHubActivity.account = "alice";
        // A negative token lifetime makes the server refuse the sign-in with code 5300. A non-zero
        // failure is passed through as the error code, here 12500.
        SignInHubActivity.lifetime = -60;
        Told told = login(LorreRelChannelType.GOOGLE);
        assertEquals("failure", told.what);
        assertEquals(5300, told.error.getCode());

        SignInHubActivity.failure = 12500;
        assertEquals(12500, login(LorreRelChannelType.GOOGLE).error.getCode());
        // After the three logins that did not succeed, the last login type is still NONE and the
        // server holds no member.
        assertEquals(LorreRelChannelType.NONE, channel.getLastLoginType());
        assertTrue(server.members.isEmpty());
    }

    @Test
    public void linkingAddsAProviderUnlessAnotherMemberHasIt() throws Exception {
        String google = login(LorreRelChannelType.GOOGLE).user.getMemberid();
        // The linked list belongs to the member now logged in: ["google"] for the Google member,
        // then only ["facebook"] once the guest member has linked Facebook.
        assertEquals("[\"google\"]", channel.getLinkedList().toString());
        String guest = login(LorreRelChannelType.GUEST).user.getMemberid();
        assertNotEquals(google, guest);

        Told told = new Told();
        channel.createLinking(activity, LorreRelChannelType.FACEBOOK, told);
        assertEquals("success", await(told).what);
        assertEquals("[\"facebook\"]", channel.getLinkedList().toString());

        told = new Told();
        // Google as alice already belongs to the first member, so linking it to the guest member
        // fails. server.accounts, keyed "google:<userId>", still maps that account to the Google
        // member.
        channel.createLinking(activity, LorreRelChannelType.GOOGLE, told);
        assertEquals("failure", await(told).what);
        assertEquals("[\"facebook\"]", channel.getLinkedList().toString());
        assertEquals(google, server.accounts.get("google:" + login(LorreRelChannelType.GOOGLE).user.getUserId()));
    }

    @Test
    public void logoutSignsOutAndDeleteMemberStartsANewMember() throws Exception {
        String first = login(LorreRelChannelType.GUEST).user.getMemberid();
        Told told = new Told();
        channel.logout(activity, told);
        assertEquals("success", await(told).what);
        // Logout revokes the member's token on the server and clears the local member id and the
        // last login type.
        assertFalse(server.tokens.containsValue(first));
        assertEquals(LorreRelChannelType.NONE, channel.getLastLoginType());
        assertNull(LorreRel.getInstance().getMemberId());

        // A guest login after logout returns the same member, while one after deleteMember gets a
        // new one because that member was removed from the server.
        assertEquals(first, login(LorreRelChannelType.GUEST).user.getMemberid());
        told = new Told();
        channel.deleteMember(activity, told);
        assertEquals("success", await(told).what);
        assertFalse(server.members.containsKey(first));
        assertEquals(LorreRelChannelType.NONE, channel.getLastLoginType());
        assertNotEquals(first, login(LorreRelChannelType.GUEST).user.getMemberid());
    }

    @Test
    public void activityResultReachesTheChannelThatStartedTheSignIn() throws Exception {
        Told told = new Told();
        channel.login(activity, LorreRelChannelType.FACEBOOK, told);
        ShadowActivity.IntentForResult started = null;
        for (int i = 0; i < 1000 && started == null; i++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
            started = shadowOf(activity).getNextStartedActivityForResult();
        }
        // A result with a request code one off from the started sign-in is ignored; only the
        // matching code delivers the cancel.
        channel.onActivityResult(activity, started.requestCode + 1, Activity.RESULT_CANCELED, null);
        assertNull(told.what);
        channel.onActivityResult(activity, started.requestCode, Activity.RESULT_CANCELED, null);
        assertEquals("cancel", told.what);
    }
}
