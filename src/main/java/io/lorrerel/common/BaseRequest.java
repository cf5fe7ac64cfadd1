/*
 * Sends GET or POST calls through one shared OkHttp client and delivers each result on the main
 * looper. get and post both go to send, which joins baseUrl and path, lets the subclass add
 * headers, logs when debugging and enqueues the call. The OkHttp callback reads the body on its
 * own thread and then posts the listener call to the main thread.
 */
package io.lorrerel.common;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A REST call to baseUrl + path with the subclass's headers. The answer (the body of a 2xx reply,
 * or a LorreRelError with the HTTP code or -1 when the server can't be reached) reaches the
 * listener on the main thread.
 */
public abstract class BaseRequest {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client for every request object, so its connection and thread pools are shared.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private final String baseUrl;
    private final boolean isDebug;

    public BaseRequest(String baseUrl, boolean isDebug) {
        this.baseUrl = baseUrl;
        this.isDebug = isDebug;
    }

    protected abstract void appendHeader(Request.Builder builder, String method, String url);

    public void get(String path, LorreRelListener<String> listener) {
        // GET goes with a null body, since OkHttp rejects a body on GET.
        send("GET", path, null, listener);
    }

    public void post(String path, String json, LorreRelListener<String> listener) {
        send("POST", path, RequestBody.create(JSON, json), listener);
    }

    private void send(String method, String path, RequestBody body, final LorreRelListener<String> listener) {
        String url = baseUrl + path;
        Request.Builder builder = new Request.Builder().url(url).method(method, body);
        // Called once url and method are set, so the subclass gets both to build its headers.
        appendHeader(builder, method, url);
        if (isDebug) {
            LorreRelLog.d(method + " " + url);
        }
        final Handler main = new Handler(Looper.getMainLooper());
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // String.valueOf turns a null message into the text "null".
                main.post(() -> listener.onFailure(new LorreRelError(-1, String.valueOf(e.getMessage()))));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                // The body is read here, off the main thread, because reading it may still do
                // network I/O; an absent body counts as "".
                final String text = response.body() == null ? "" : response.body().string();
                if (isDebug) {
                    LorreRelLog.d(code + " " + text);
                }
                main.post(() -> {
                    // Any 2xx code is success, e.g. 204 / 100 == 2; 3xx and above reach onFailure
                    // with the code and the body as message.
                    if (code / 100 == 2) {
                        listener.onSuccess(text);
                    } else {
                        listener.onFailure(new LorreRelError(code, text));
                    }
                });
            }
        });
    }
}
