/*
 * Keeps one Socket.IO chat connection for the SDK. setup builds the socket with a websocket-only
 * transport, endless reconnection and a query string carrying project, member, token, language and
 * store, registers the event handlers, and then connects. join, leave and send each check the app
 * context, network, their input and a connected socket in that order before emitting. Incoming
 * "message" events are turned into LorreRelChatMessage by Gson and handed to the listener. start
 * and stop only connect or disconnect the socket that setup last built, so before setup they just
 * log.
 */
package io.lorrerel.common;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import okhttp3.OkHttpClient;

public class LorreRelChat {

    /**
     * Created eagerly when the class loads; the constructor is public as well, so other instances
     * can still be made.
     */
    private static final LorreRelChat ourInstance = new LorreRelChat();
    private final String EVENT_JOIN = "subscribe";
    private final String EVENT_LEAVE = "unsubscribe";
    /**
     * Replaced on each setup call, from the system property "lorrerel.chat.url" or its default.
     */
    private String BASE_URL = "";
    private Gson gson;
    private Socket socket;
    /**
     * Read on the socket's event thread by the message handler; while null, incoming messages are
     * logged but not parsed.
     */
    private LorreRelChatListener listener;

    public LorreRelChat() {
        gson = new Gson();
    }

    /**
     * The else branch also covers a socket that is already connected, so repeated calls change
     * nothing.
     */
    private void doConnect() {
        LorreRelLog.d("doConnect");

        if (socket != null && socket.connected() == false) {
            socket.connect();
        } else {
            LorreRelLog.i("socket was not initiailized. ignored");
        }
    }

    private void doDisconnect() {
        LorreRelLog.d("doDisconnect");

        // This does nothing but log when there is no socket. A socket still connecting or
        // reconnecting is closed too, so it stops retrying.
        if (socket != null) {
            socket.disconnect();
        } else {
            LorreRelLog.i("socket was not initiailized. ignored");
        }
    }

    public static LorreRelChat getInstance() {
        return ourInstance;
    }

    /**
     * Returns false at the first failing check, and no event is sent. A channel must be 4 to 256
     * letters, digits, '-' or '_': "ab" is rejected, while "room_1" is emitted as
     * {"channel":"room_1"}.
     */
    public boolean join(@NonNull String channel) {

        LorreRelLog.d("join");

        if (LorreRel.getInstance().getApplicationContext() == null) {

            LorreRelLog.e("LorreRel SDK not initialized");
            return false;
        }

        if (LorreRelUtils.isConnectivity(LorreRel.getInstance().getApplicationContext()) == false) {

            LorreRelLog.w("Your network connection is poor");
            return false;
        }

        if (TextUtils.isEmpty(channel)) {

            LorreRelLog.d("channel is empty");
            return false;
        } else {

            // The pattern is compiled again on every call.
            if(Pattern.compile("(^[a-zA-Z0-9-_]{4,256}$)").matcher(channel).matches() == false) {
                LorreRelLog.d("invalid format. " + "(^[a-zA-Z0-9-_]{4,256}$)");
                return false;
            }
        }

        if (socket != null && socket.connected() == true) {

            try {
                socket.emit(EVENT_JOIN,
                        new JSONObject()
                                .put("channel", channel)
                );

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // True means the socket was connected; a JSONException is only printed and still
            // returns true.
            return true;
        } else {
            LorreRelLog.w("socket is wrong");
            return false;
        }
    }

    /**
     * Runs the same checks as join except the format check, so any non-empty channel name is
     * emitted.
     */
    public boolean leave(@NonNull String channel) {

        LorreRelLog.d("leave");

        if (LorreRel.getInstance().getApplicationContext() == null) {

            LorreRelLog.e("LorreRel SDK not initialized");
            return false;
        }

        if (LorreRelUtils.isConnectivity(LorreRel.getInstance().getApplicationContext()) == false) {

            LorreRelLog.w("Your network connection is poor");
            return false;
        }

        if (TextUtils.isEmpty(channel)) {

            LorreRelLog.d("channel is empty");
            return false;
        }

        if (socket != null && socket.connected() == true) {

            try {
                socket.emit(EVENT_LEAVE,
                        new JSONObject()
                                .put("channel", channel)
                );
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return true;
        } else {
            LorreRelLog.w("socket is wrong");
            return false;
        }
    }

    public boolean send(@NonNull LorreRelChatMessage message) {

        LorreRelLog.d("send");

        if (LorreRel.getInstance().getApplicationContext() == null) {

            LorreRelLog.e("LorreRel SDK not initialized");
            return false;
        }

        if (LorreRelUtils.isConnectivity(LorreRel.getInstance().getApplicationContext()) == false) {

            LorreRelLog.w("Your network connection is poor");
            return false;
        }

        if (message == null) {

            LorreRelLog.d("message is null");
            return false;
        }

        if (socket != null && socket.connected() == true) {

            try {
                // The message goes through Gson to a JSON string and is parsed back into a
                // JSONObject, so it is sent as an object on the same "message" event the handler
                // below listens to.
                socket.emit("message", new JSONObject(gson.toJson(message)));

            } catch (JSONException e) {
                e.printStackTrace();
            }

            return true;
        } else {

            LorreRelLog.w("socket is wrong");
            return false;
        }
    }

    public void setListener(@NonNull LorreRelChatListener listener) {
        LorreRelLog.d("setListener");
        // Replaces any earlier listener; the next incoming message uses the new one.
        this.listener = LorreRelUtils.checkNotNull(listener);
    }

    /**
     * Package-private and safe to call again: the old socket is disconnected first, so it stops
     * reconnecting before the field is replaced.
     */
    void setup(String projectId, String storeId, String language) {
        LorreRelLog.d("setup - " + projectId + ", " + storeId + ", " + language);

        BASE_URL = System.getProperty("lorrerel.chat.url", "https://gsoc.lorrerel.ntruss.com");

        LorreRelLog.d("LorreRelChat init - " + BASE_URL);

        try {
            doDisconnect();

            IO.Options options = new IO.Options();

            // forceNew gives this socket its own manager instead of sharing one for the same URL.
            options.forceNew = true;
            options.transports = new String[]{"websocket"};
            options.reconnection = true;
            // Reconnects with no practical limit. The delay starts at 1 s and grows to at most 5
            // s, with ±50% jitter, so a 1000 ms step lands between 500 and 1500 ms. A connect
            // attempt times out after 20 s.
            options.reconnectionAttempts = Integer.MAX_VALUE;
            options.reconnectionDelay = 1000;
            options.reconnectionDelayMax = 5000;
            options.randomizationFactor = 0.5;
            options.timeout = 20000;
            // Empty name, image and customField keys are still sent.
            options.query = "projectId=" + projectId
                    + "&project_id=" + projectId
                    + "&platform=android"
                    + "&user_id=" + LorreRel.getInstance().getMemberId()
                    + "&name="
                    + "&language=" + language
                    + "&image="
                    + "&token=" + LorreRel.getInstance().getToken()
                    + "&customField="
                    + "&store=" + storeId;

            // the user token is masked in the log
            LorreRelLog.d("LorreRelChat query - " + options.query.replaceAll("token=[^&]*", "token=***"));

            // One OkHttpClient serves both the websocket and the HTTP calls. It is also set as the
            // process-wide IO default, so sockets created later through IO use it too.
            OkHttpClient client = new OkHttpClient.Builder().build();

            IO.setDefaultOkHttpWebSocketFactory(client);
            IO.setDefaultOkHttpCallFactory(client);

            options.webSocketFactory = client;
            options.callFactory = client;

            // If this or anything earlier throws, the catch below only logs, and the field keeps
            // its previous, now disconnected, socket.
            socket = IO.socket(BASE_URL, options);
            socket
                    .on("connect", new Emitter.Listener() {
                        @Override
                        public void call(Object... args) {
                            LorreRelLog.d("connect - " + socket.id());
                        }
                    })

                    .on("disconnect", new Emitter.Listener() {
                        @Override
                        public void call(Object... args) {
                            try {
                                // An empty args array throws here, and the catch swallows it.
                                if (args[0] != null) {
                                    LorreRelLog.i("disconnect - " + args[0]);
                                }
                            } catch (Exception e) {
                                // ignored
                            }
                        }
                    })

                    .on("connect_error", new Emitter.Listener() {
                        @Override
                        public void call(Object... args) {
                            try {
                                if (args[0] != null) {
                                    LorreRelLog.i("connect_error - " + args[0]);
                                }
                            } catch (Exception e) {
                                // ignored
                            }
                        }
                    })

                    .on("message", new Emitter.Listener() {
                        @Override
                        public void call(Object... args) {
                            try {
                                if (args[0] != null) {

                                    // The payload must be a JSONObject with a "message" key. Any
                                    // other type, or a missing key (opt returns null, then
                                    // toString fails), ends in the catch below.
                                    JSONObject payload = (JSONObject) args[0];
                                    LorreRelLog.d("message - " + payload.toString());

                                    if (listener != null) {

                                        LorreRelChatMessage message = gson.fromJson(payload.opt("message").toString(), LorreRelChatMessage.class);

                                        listener.onMessage(message);
                                    }
                                }
                            } catch (Exception e) {
                                LorreRelLog.e("receive message convert failed", e);
                            }
                        }
                    });

            // Connects immediately, so a successful setup leaves the chat connecting without a
            // call to start.
            doConnect();
        } catch (Exception e) {
            LorreRelLog.e("socket init failed", e);
        }
    }

    /**
     * Reconnects the existing socket without rebuilding it, for example after stop.
     */
    public void start() {
        doConnect();
    }

    public void stop() {
        doDisconnect();
    }

}
