package io.lorrerel.channel;

import android.app.Activity;
import android.content.Intent;

/**
 * A login channel added with LorreRelChannel.addChannel: it gets the provider's user id and token
 * from the provider's sign-in service.
 */
public abstract class LorreRelBaseChannel {

    /**
     * Starts the provider's sign-in. The listener gets a LorreRelUserInfo with the provider's user
     * id and token, or is told of a cancel or failure.
     */
    public abstract void signIn(Activity activity, LorreRelChannelListener<LorreRelUserInfo> listener);

    /**
     * The result of an activity that signIn started; false when the request code isn't this
     * channel's.
     */
    public abstract boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void signOut(Activity activity);
}
