/*
 * Drives login, linking, logout and withdrawal as chains of GraphQL requests on the LorreRel
 * singleton, each step continuing from the previous callback. A login runs the status check, then
 * either the guest query or providerSignIn, and always ends in signIn, which sets the member on
 * the SDK and records the login type. pending holds the channel whose sign-in awaits an activity
 * result, so onActivityResult must be forwarded to this class while a provider sign-in runs. One
 * preferences file holds the last type, the device id and a JSON list of linked providers for each
 * member.
 */
package io.lorrerel.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.apollographql.apollo.api.Input;

import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

import io.lorrerel.common.CheckAppStatusQuery;
import io.lorrerel.common.GuestQuery;
import io.lorrerel.common.LorreRel;
import io.lorrerel.common.LorreRelAppStatus;
import io.lorrerel.common.LorreRelCommonListener;
import io.lorrerel.common.LorreRelError;
import io.lorrerel.common.LorreRelListener;
import io.lorrerel.common.LorreRelSharedPref;
import io.lorrerel.common.SignInWithGameServiceMutation;
import io.lorrerel.common.SignOutMutation;
import io.lorrerel.common.UpdateLinkingMutation;
import io.lorrerel.common.WithdrawMemberMutation;

/**
 * The login channels. A login first checks the app's status with the SDK server (maintenance, a
 * forced update), then gets the provider's id and token from the type's channel (a guest account
 * of this device for GUEST) and signs in to the SDK server, which gives the member id and token.
 * The last login type, this device's id and each member's linked providers are kept in shared
 * preferences.
 */
public class LorreRelChannel {
    /**
     * All keys live in one preferences file; LINKED is a prefix completed by the member id, so
     * member "m1" is stored under "linked_m1".
     */
    private static final String PREF = "lorrerel_channel";
    private static final String LAST_LOGIN_TYPE = "last_login_type";
    private static final String DEVICE_ID = "device_id";
    private static final String LINKED = "linked_";

    private static final LorreRelChannel instance = new LorreRelChannel();

    /**
     * Keyed by type, so adding a channel for a type already present replaces the earlier one.
     */
    private final Map<LorreRelChannelType, LorreRelBaseChannel> channels = new EnumMap<>(LorreRelChannelType.class);
    /**
     * False by default, so GOOGLEPLAY sign-in fails with "no channel" until enableGPG(true), even
     * when a channel was added for it.
     */
    private boolean gpg;
    /**
     * Set just before a provider sign-in starts, and cleared once that channel accepts an activity
     * result or on onDestroy; a second sign-in started before the first ends overwrites it.
     */
    private LorreRelBaseChannel pending;

    public static LorreRelChannel getInstance() {
        return instance;
    }

    public void addChannel(Activity activity, LorreRelChannelType type, LorreRelBaseChannel channel) {
        channels.put(type, channel);
    }

    /**
     * The GOOGLEPLAY channel is used only while Google Play Games is enabled.
     */
    public void enableGPG(boolean enable) {
        gpg = enable;
    }

    public LorreRelChannelType getLastLoginType() {
        Context context = LorreRel.getInstance().getApplicationContext();
        if (context == null) {
            return LorreRelChannelType.NONE;
        }
        // Without an application context NONE is returned. The stored name is turned back with
        // valueOf, so it must match a constant of LorreRelChannelType.
        return LorreRelChannelType.valueOf(LorreRelSharedPref.get(context, PREF, LAST_LOGIN_TYPE, LorreRelChannelType.NONE.name()));
    }

    public void login(final Activity activity, final LorreRelChannelType type, final LorreRelAppStatusChannelListener<LorreRelUserInfo> listener) {
        final LorreRel sdk = LorreRel.getInstance();
        // The status check runs before any provider sign-in, and its branches are taken in order:
        // maintenance wins over a forced update, which wins over signing in.
        sdk.getGraphQLRequest().request(new CheckAppStatusQuery(sdk.getProjectId(), Input.fromNullable(sdk.getStoreId())),
                new LorreRelListener<CheckAppStatusQuery.Data>() {
                    @Override
                    public void onSuccess(CheckAppStatusQuery.Data data) {
                        CheckAppStatusQuery.UpdateApp update = data.updateApp();
                        if (data.maintenanceApp() != null) {
                            listener.onMainternance(new LorreRelAppStatus(message(data.maintenanceApp().message())));
                        } else if (update != null && Boolean.TRUE.equals(update.is_force()) && newer(update.version_code())) {
                            listener.onNeedUpdate(new LorreRelAppStatus(update.version()));
                        } else if (type == LorreRelChannelType.GUEST) {
                            guest(listener);
                        } else {
                            // Step forwards the channel's failure and cancel straight to listener;
                            // only success is overridden, to go on to the SDK server sign-in with
                            // the provider's id and token.
                            providerSignIn(activity, type, new Step(listener) {
                                @Override
                                public void onSuccess(LorreRelUserInfo provider) {
                                    signIn(type, provider.getUserId(), provider.getToken(), listener);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(LorreRelError error) {
                        listener.onFailure(error);
                    }
                });
    }

    /**
     * Links the type's provider account to the signed-in member.
     */
    public void createLinking(Activity activity, final LorreRelChannelType type, final LorreRelChannelListener<LorreRelUserInfo> listener) {
        final LorreRel sdk = LorreRel.getInstance();
        final String memberId = sdk.getMemberId();
        // Linking needs a signed-in member; without one the listener fails with code 0 before any
        // provider sign-in starts.
        if (memberId == null) {
            listener.onFailure(new LorreRelError(0, "not logged in"));
            return;
        }
        providerSignIn(activity, type, new Step(listener) {
            @Override
            public void onSuccess(final LorreRelUserInfo provider) {
                // The provider account is linked on the server under the member id captured before
                // the provider sign-in; the last argument is sent as absent.
                sdk.getGraphQLRequest().request(new UpdateLinkingMutation(Input.fromNullable(sdk.getProjectId()),
                                Input.fromNullable(memberId), Input.fromNullable(provider.getUserId()),
                                Input.fromNullable(type.provider()), Input.<String>absent()),
                        new LorreRelListener<UpdateLinkingMutation.Data>() {
                            @Override
                            public void onSuccess(UpdateLinkingMutation.Data data) {
                                // The local linked list changes only after the server accepts the
                                // link. The returned user info carries the SDK's current token,
                                // not a new one.
                                link(memberId, type);
                                listener.onSuccess(new LorreRelUserInfo(provider.getUserId(), memberId, sdk.getToken()));
                            }

                            @Override
                            public void onFailure(LorreRelError error) {
                                listener.onFailure(error);
                            }
                        });
            }
        });
    }

    /**
     * The providers linked to the signed-in member (its login provider and those linked since), as
     * a JSON array of provider names.
     */
    public JSONArray getLinkedList() {
        return linked(LorreRel.getInstance().getMemberId());
    }

    /**
     * A null member gives an empty array without reading preferences, and a stored value that
     * isn't valid JSON also gives an empty array instead of an exception.
     */
    private static JSONArray linked(String memberId) {
        if (memberId == null) {
            return new JSONArray();
        }
        try {
            return new JSONArray(LorreRelSharedPref.get(LorreRel.getInstance().getApplicationContext(), PREF, LINKED + memberId, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    /**
     * Hands a result to the channel whose sign-in is under way.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // pending stays set while the channel returns false, so results for other request codes
        // leave the sign-in waiting.
        if (pending != null && pending.onActivityResult(activity, requestCode, resultCode, data)) {
            pending = null;
        }
    }

    /**
     * Signs the member out of the SDK server and the last login channel; the last login type is
     * cleared. Without a signed-in member only the channel is signed out.
     */
    public void logout(final Activity activity, final LorreRelCommonListener listener) {
        LorreRel sdk = LorreRel.getInstance();
        // Without a member there is nothing to sign out on the server, so the channel is signed
        // out locally and success is reported at once.
        if (sdk.getMemberId() == null) {
            signOut(activity);
            listener.onSuccess();
            return;
        }
        sdk.getGraphQLRequest().request(new SignOutMutation(Input.fromNullable(sdk.getProjectId()), sdk.getMemberId(), sdk.getStoreId()),
                new LorreRelListener<SignOutMutation.Data>() {
                    @Override
                    public void onSuccess(SignOutMutation.Data data) {
                        // Local sign-out waits for the server's success; on failure the member,
                        // the channel and the last login type stay as they were.
                        signOut(activity);
                        listener.onSuccess();
                    }

                    @Override
                    public void onFailure(LorreRelError error) {
                        listener.onFailure(error);
                    }
                });
    }

    /**
     * Withdraws the signed-in member; then it is signed out as by logout.
     */
    public void deleteMember(final Activity activity, final LorreRelCommonListener listener) {
        LorreRel sdk = LorreRel.getInstance();
        // The member id is captured up front because signOut later sets the SDK member to null,
        // and the linked-list key needs it.
        final String memberId = sdk.getMemberId();
        if (memberId == null) {
            listener.onFailure(new LorreRelError(0, "not logged in"));
            return;
        }
        sdk.getGraphQLRequest().request(new WithdrawMemberMutation(sdk.getProjectId(), memberId),
                new LorreRelListener<WithdrawMemberMutation.Data>() {
                    @Override
                    public void onSuccess(WithdrawMemberMutation.Data data) {
                        // The member's linked-provider list is removed only after the server
                        // confirms the withdrawal, and before signOut clears the member.
                        LorreRelSharedPref.remove(LorreRel.getInstance().getApplicationContext(), PREF, LINKED + memberId);
                        signOut(activity);
                        listener.onSuccess();
                    }

                    @Override
                    public void onFailure(LorreRelError error) {
                        listener.onFailure(error);
                    }
                });
    }

    /**
     * Drops the registered channels and the pending sign-in, so channels must be added again
     * before the next provider login.
     */
    public void onDestroy() {
        pending = null;
        channels.clear();
    }

    /**
     * A channel sign-in's listener: cancel and failure go on to the caller's listener.
     */
    private abstract static class Step implements LorreRelChannelListener<LorreRelUserInfo> {
        /**
         * Typed with a wildcard because only failure and cancel are passed on, which lets a Step
         * forward to a listener of any data type.
         */
        private final LorreRelChannelListener<?> listener;

        Step(LorreRelChannelListener<?> listener) {
            this.listener = listener;
        }

        @Override
        public void onFailure(LorreRelError error) {
            listener.onFailure(error);
        }

        @Override
        public void onCancel() {
            listener.onCancel();
        }
    }

    private void providerSignIn(Activity activity, LorreRelChannelType type, Step step) {
        // GOOGLEPLAY counts as unregistered while Google Play Games is disabled; an unregistered
        // type fails the step with code 0 and leaves pending untouched.
        LorreRelBaseChannel channel = type == LorreRelChannelType.GOOGLEPLAY && !gpg ? null : channels.get(type);
        if (channel == null) {
            step.onFailure(new LorreRelError(0, "no channel for " + type));
            return;
        }
        // pending is set before signIn starts, so a result that arrives during the channel's
        // sign-in is routed to that channel.
        pending = channel;
        channel.signIn(activity, step);
    }

    private void guest(final LorreRelChannelListener<LorreRelUserInfo> listener) {
        LorreRel sdk = LorreRel.getInstance();
        // The guest account is looked up by this device's stored id, and its user id and password
        // then serve as provider id and token for the SDK sign-in.
        sdk.getGraphQLRequest().request(new GuestQuery(sdk.getProjectId(), deviceId()), new LorreRelListener<GuestQuery.GuestQueryData>() {
            @Override
            public void onSuccess(GuestQuery.GuestQueryData data) {
                signIn(LorreRelChannelType.GUEST, data.guest().userId(), data.guest().password(), listener);
            }

            @Override
            public void onFailure(LorreRelError error) {
                listener.onFailure(error);
            }
        });
    }

    /**
     * Every login path ends here. The server returns the member and token, which are set on the
     * SDK, and the type is saved as the last login. For non-guest types the provider is added to
     * the member's linked list before the listener gets the provider id, member id and token.
     */
    private void signIn(final LorreRelChannelType type, final String providerId, String providerToken,
                        final LorreRelChannelListener<LorreRelUserInfo> listener) {
        final LorreRel sdk = LorreRel.getInstance();
        sdk.getGraphQLRequest().request(new SignInWithGameServiceMutation(sdk.getProjectId(), type.provider(), providerId, providerToken, sdk.getStoreId()),
                new LorreRelListener<SignInWithGameServiceMutation.Data>() {
                    @Override
                    public void onSuccess(SignInWithGameServiceMutation.Data data) {
                        SignInWithGameServiceMutation.SignInWithGameService signIn = data.getSignInWithGameService();
                        String memberId = signIn.getMember().getId();
                        sdk.setMember(memberId, signIn.getToken());
                        LorreRelSharedPref.set(sdk.getApplicationContext(), PREF, LAST_LOGIN_TYPE, type.name());
                        if (type != LorreRelChannelType.GUEST) {
                            link(memberId, type);
                        }
                        listener.onSuccess(new LorreRelUserInfo(providerId, memberId, signIn.getToken()));
                    }

                    @Override
                    public void onFailure(LorreRelError error) {
                        listener.onFailure(error);
                    }
                });
    }

    private void signOut(Activity activity) {
        LorreRel sdk = LorreRel.getInstance();
        // The channel is looked up by the stored last login type before that type is removed, so
        // these steps must stay in this order; a type with no registered channel skips the channel
        // sign-out.
        LorreRelBaseChannel channel = channels.get(getLastLoginType());
        if (channel != null) {
            channel.signOut(activity);
        }
        LorreRelSharedPref.remove(sdk.getApplicationContext(), PREF, LAST_LOGIN_TYPE);
        sdk.setMember(null, null);
    }

    /**
     * Appends the provider name only if it is absent, so repeated logins don't duplicate it. For
     * example, ["a"] plus "b" becomes ["a","b"], and adding "a" again leaves it unchanged.
     */
    private void link(String memberId, LorreRelChannelType type) {
        JSONArray linked = linked(memberId);
        for (int i = 0; i < linked.length(); i++) {
            if (type.provider().equals(linked.optString(i))) {
                return;
            }
        }
        LorreRelSharedPref.set(LorreRel.getInstance().getApplicationContext(), PREF, LINKED + memberId, linked.put(type.provider()).toString());
    }

    /**
     * This device's id for its guest account: made once and kept.
     */
    private static String deviceId() {
        Context context = LorreRel.getInstance().getApplicationContext();
        String id = LorreRelSharedPref.get(context, PREF, DEVICE_ID, null);
        // A UUID is generated only when none is stored, so the same id is sent to GuestQuery
        // across launches until preferences are cleared.
        if (id == null) {
            id = UUID.randomUUID().toString();
            LorreRelSharedPref.set(context, PREF, DEVICE_ID, id);
        }
        return id;
    }

    /**
     * The maintenance message in the device's language, else the default one, else the first.
     */
    private static String message(List<CheckAppStatusQuery.Message2> messages) {
        // A null or empty list gives an empty message.
        if (messages == null || messages.isEmpty()) {
            return "";
        }
        // Starts from the first entry; a later default-flagged entry replaces it, so with several
        // defaults the last one wins, while a language match returns at once. For entries en
        // (default) and ko, a device in ko gets ko and a device in fr gets en.
        CheckAppStatusQuery.Message2 chosen = messages.get(0);
        for (CheckAppStatusQuery.Message2 message : messages) {
            if (Locale.getDefault().getLanguage().equals(message.lang())) {
                return message.value();
            }
            if (Boolean.TRUE.equals(message.default_())) {
                chosen = message;
            }
        }
        return chosen.value();
    }

    /**
     * Whether the store's version code is newer than the installed one.
     */
    private static boolean newer(String versionCode) {
        try {
            // Both codes must parse as longs; a NumberFormatException from either side means no
            // forced update.
            return Long.parseLong(versionCode) > Long.parseLong(LorreRel.getInstance().getDeviceInfo().getVersionCode());
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
