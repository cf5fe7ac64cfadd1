/*
 * Resource ids of the SDK's user-facing strings, taken from the com.dorvira.cabal.androidtv R
 * class, so those lorrerel_ strings must exist in that module's resources.
 */
package io.lorrerel.common;

import com.dorvira.cabal.androidtv.R;

/**
 * String resources of the SDK's messages.
 */
public class StringKeys {
    public static final int userCanceled = R.string.lorrerel_user_canceled;
    public static final int itemUnavailable = R.string.lorrerel_item_unavailable;
    public static final int itemAlreadyOwned = R.string.lorrerel_item_already_owned;
    public static final int itemNotOwned = R.string.lorrerel_item_not_owned;
    public static final int unknownError = R.string.lorrerel_unknown_error;
    public static final int pendingMessage = R.string.lorrerel_pending_message;
    public static final int purchaseCompleteMessage = R.string.lorrerel_purchase_complete_message;
    public static final int confirmButton = R.string.lorrerel_confirm_button;
    public static final int billingNotReady = R.string.lorrerel_billing_not_ready;
    public static final int purchaseFailed = R.string.lorrerel_purchase_failed;
    public static final int NEED_LOGIN = R.string.lorrerel_need_login;
    public static final int CONFIRM = R.string.lorrerel_confirm;
    public static final int CANCEL = R.string.lorrerel_cancel;
    public static final int INVALID_SIGNATURE = R.string.lorrerel_invalid_signature;
    public static final int NOT_READY = R.string.lorrerel_not_ready;
    /**
     * DEFAULT_TITLE is the visible name of the channel that LorreRelLocalPushReceiver creates, and
     * DEFAULT_CHANNEL is its id.
     */
    public static final int DEFAULT_TITLE = R.string.lorrerel_default_title;
    /**
     * This text is the channel id; changing it makes Android create a new channel and leaves the
     * old one, with its user settings, in place.
     */
    public static final int DEFAULT_CHANNEL = R.string.lorrerel_default_channel;
    public static final int DONT_SHOW_TODAY = R.string.lorrerel_dont_show_today;
    public static final int CLOSE = R.string.lorrerel_close;
    /**
     * Texts for the consent dialog that LorreRel.showAgreeDialog shows.
     */
    public static final int AGREE_TITLE = R.string.lorrerel_agree_title;
    public static final int AGREE_TERMS = R.string.lorrerel_agree_terms;
    public static final int AGREE_NIGHT = R.string.lorrerel_agree_night;
}
