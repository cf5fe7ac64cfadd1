package auth;

import android.app.Activity;

import com.gaa.sdk.auth.GaaSignInClient;
import com.gaa.sdk.auth.OnAuthListener;

/**
 * Signs the user in to ONE store when the store asks for it (RESULT_NEED_LOGIN).
 */
public class OneStoreAuthHelper {
    private final Activity activity;

    public OneStoreAuthHelper(Activity activity) {
        this.activity = activity;
    }

    public void launchLoginFlow(OnAuthListener listener) {
        GaaSignInClient.getClient(activity).launchSignInFlow(activity, listener);
    }
}
