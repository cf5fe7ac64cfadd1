package io.lorrerel.common;

import android.os.Handler;
import android.os.Looper;

import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.ByteString;

/**
 * The SDK's GraphQL client: posts an operation to the SDK server and answers the listener on the
 * main thread with the operation's data, or a LorreRelError: the code in the first GraphQL
 * error's extensions (else 0), or -1 when the server can't be reached or its reply can't be read.
 * Once a member is signed in, its token goes with each request as a bearer token.
 */
public class GraphQLRequest {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String url;

    public GraphQLRequest(String url) {
        this.url = url;
    }

    public <T> void request(final Operation<?, T, ?> operation, final LorreRelListener<T> listener) {
        Request.Builder builder = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON, operation.composeRequestBody()));
        String token = LorreRel.getInstance().getToken();
        if (token != null) {
            builder.addHeader("Authorization", "Bearer " + token);
        }
        Request request = builder.build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(listener, new LorreRelError(-1, String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response reply) {
                try {
                    final Response<T> response = operation.parse(ByteString.of(reply.body().bytes()));
                    if (response.hasErrors()) {
                        fail(listener, toError(response.getErrors().get(0)));
                    } else {
                        main.post(() -> listener.onSuccess(response.getData()));
                    }
                } catch (Exception e) {
                    fail(listener, new LorreRelError(-1, reply.code() + " " + e.getMessage()));
                }
            }
        });
    }

    /** Sends the member's push token with SetMemberMutation; an empty token revokes it. */
    public void updatePushToken(String projectId, String token, LorreRelCommonListener callback) {
        setMember(SetMemberMutation.builder().projectId(projectId).token(token).build(), callback);
    }

    /** Sends a SetMemberMutation (push token, push and night push settings). */
    @SuppressWarnings("unchecked")
    void setMember(SetMemberMutation mutation, final LorreRelCommonListener callback) {
        request(mutation, new LorreRelListener<SetMemberMutation.Data>() {
            @Override
            public void onSuccess(SetMemberMutation.Data data) {
                callback.onSuccess();
            }

            @Override
            public void onFailure(LorreRelError error) {
                callback.onFailure(error);
            }
        });
    }

    private void fail(final LorreRelListener<?> listener, final LorreRelError error) {
        LorreRelLog.e("graphql " + error);
        main.post(() -> listener.onFailure(error));
    }

    private static LorreRelError toError(Error error) {
        int code = 0;
        Object extensions = error.getCustomAttributes().get("extensions");
        if (extensions instanceof Map && ((Map) extensions).get("code") != null) {
            try {
                code = new java.math.BigDecimal(String.valueOf(((Map) extensions).get("code"))).intValue();
            } catch (NumberFormatException e) {
                code = 0;
            }
        }
        return new LorreRelError(code, error.getMessage());
    }
}
