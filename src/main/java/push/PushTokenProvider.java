package push;

/**
 * Hands the push service's token on to the listener the SDK sets: each new token, and a revoke.
 */
public class PushTokenProvider {

    public interface OnTokenListener {
        void onToken(String token, boolean revoke);
    }

    private static OnTokenListener listener;

    public static void setOnTokenListener(OnTokenListener onTokenListener) {
        listener = onTokenListener;
    }

    public static void onToken(String token, boolean revoke) {
        if (listener != null) {
            listener.onToken(token, revoke);
        }
    }
}
