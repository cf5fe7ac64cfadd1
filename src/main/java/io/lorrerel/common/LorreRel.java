/*
 * Holds the SDK's shared state in one instance and offers its calls: setup, member state, consent
 * and web dialogs, local notifications, billing, receipt upload, notices, coupons and push
 * settings. setup must run first: it stores the application context and settings, creates the
 * GraphQL client and starts the initialize query, whose answer makes isReady true. Billing needs
 * both that answer and an activity from onStart or onResume, so startBilling is tried from both
 * sides and builds the store object once. Receipts and notices go through ProjectRequest, GraphQL
 * calls through graphQLRequest, which adds the token stored by setMember to each request.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.dorvira.cabal.androidtv.R;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import deviceinfo.AppInfo;
import noticev2.NoticeBundleV2;
import push.PushTokenProvider;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * The SDK's entry point. setup reads the settings from the app's string resources (the server URL
 * can be pointed elsewhere by the system property lorrerel.url) and starts the SDK's parts.
 */
public class LorreRel {

    /**
     * Created when the class loads; all SDK state lives in this one object.
     */
    private static final LorreRel instance = new LorreRel();

    private Context context;
    String projectId;
    String storeId;
    String url;
    String memberId;
    String token;
    GraphQLRequest graphQLRequest;
    public InitializeV2Query.Data initializeData;
    LorreRelSetting setting;
    private boolean autoAgree;

    public static LorreRel getInstance() {
        return instance;
    }

    public void setup(Context context) {
        // Only the application context is kept, so the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
        projectId = this.context.getString(R.string.lorrerel_project_id);
        storeId = this.context.getString(R.string.lorrerel_store_id);
        // Paths such as "graphql" are appended to this URL directly, so it is expected to end with
        // a slash.
        url = System.getProperty("lorrerel.url", this.context.getString(R.string.lorrerel_url));
        // Logging starts before the GraphQL client is built and used, since the client logs its
        // failures.
        LorreRelLog.initialize();
        graphQLRequest = new GraphQLRequest(url + "graphql");
        setting = new LorreRelSetting(this.context);
        PushTokenProvider.setOnTokenListener(new SettingUpdateListener(this));
        // Asynchronous; until it answers, isReady is false and startBilling returns early. On
        // failure initializeData stays null, so billing is not built and purchase reports 5005.
        graphQLRequest.request(new InitializeV2Query(projectId, storeId), new LorreRelListener<InitializeV2Query.Data>() {
            @Override
            public void onSuccess(InitializeV2Query.Data data) {
                initializeData = data;
                // The store's billing object waits for the initialize data.
                startBilling();
            }

            @Override
            public void onFailure(LorreRelError error) {
                LorreRelLog.e("initialize " + error);
            }
        });
        // The chat gets the device's language code, e.g. "en".
        LorreRelChat.getInstance().setup(projectId, storeId, Locale.getDefault().getLanguage());
    }

    public Context getApplicationContext() {
        return context;
    }

    public boolean isReady() {
        return initializeData != null;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getToken() {
        return token;
    }

    // For the login channels (io.lorrerel.channel): the settings, the GraphQL client, and the
    // member that signed in (both null after logout or withdrawal).
    public String getProjectId() {
        return projectId;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getUrl() {
        return url;
    }

    public GraphQLRequest getGraphQLRequest() {
        return graphQLRequest;
    }

    /**
     * Stored as given; passing nulls signs the member out, after which GraphQL requests go without
     * the Authorization header.
     */
    public void setMember(String memberId, String token) {
        this.memberId = memberId;
        this.token = token;
    }

    public AppInfo getDeviceInfo() {
        // A new AppInfo on each call from the stored application context, so setup must have run.
        return new AppInfo(context);
    }

    /**
     * Shows a toast on the main thread; never throws.
     */
    public void safetyToast(final String message) {
        // Posted to the main looper, so this may be called from any thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    LorreRelLog.e("safetyToast", e);
                }
            }
        });
    }

    public boolean getForegroundPush() {
        // Before setup there is no setting, and foreground push counts as on.
        return setting == null || setting.getForegroundPush();
    }

    public void setAutoAgree(boolean autoAgree) {
        this.autoAgree = autoAgree;
    }

    /**
     * The consent dialog: terms and privacy, and night push. Confirming answers the ticked boxes.
     */
    public void showAgreeDialog(Activity activity, LorreRelAgreeBuilder builder, final LorreRelListener<LorreRelAgreeInfo> listener) {
        // Index 0 holds the terms box and index 1 the night push box, in the same order as the
        // items; the click listener updates it and confirm reads it. The dialog can't be
        // cancelled, so confirm is the only way out.
        final boolean[] checked = new boolean[2];
        new AlertDialog.Builder(activity)
                .setTitle(StringKeys.AGREE_TITLE)
                .setMultiChoiceItems(new CharSequence[] {activity.getString(StringKeys.AGREE_TERMS), activity.getString(StringKeys.AGREE_NIGHT)},
                        checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(StringKeys.CONFIRM, (dialog, which) -> listener.onSuccess(new LorreRelAgreeInfo(checked[0], checked[1])))
                .setCancelable(false)
                .show();
    }

    /**
     * Schedules the builder's notification at its date ("yyyy-MM-dd HH:mm:ss", local time).
     * Returns the key that cancelLocalPush takes, or -1 when the date can't be read.
     */
    public int sendLocalPush(LorreRelLocalPushBuilder builder) {
        long time;
        try {
            // Parsed in the default time zone and locale; a null dateString throws
            // NullPointerException and, like an unreadable date, returns -1.
            time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(builder.dateString).getTime();
        } catch (ParseException | NullPointerException e) {
            LorreRelLog.e("sendLocalPush date " + builder.dateString);
            return -1;
        }
        Context context = builder.context.getApplicationContext();
        // Keys count up from 1 across calls and are kept in shared preferences, so each
        // notification gets its own PendingIntent request code, e.g. a first call reads 0 and uses
        // key 1.
        int key = (int) LorreRelSharedPref.get(context, LorreRelSetting.FILE, "local_push_key", 0L) + 1;
        LorreRelSharedPref.set(context, LorreRelSetting.FILE, "local_push_key", key);
        // The key also goes into the intent and is the number cancelLocalPush passes to
        // NotificationManager.cancel.
        Intent intent = new Intent(context, LorreRelLocalPushReceiver.class)
                .putExtra("key", key).putExtra("title", builder.title).putExtra("message", builder.message);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // AlarmManager.set may deliver later than the given time on current platform levels, which
        // batch inexact alarms.
        alarms.set(AlarmManager.RTC_WAKEUP, time, localPush(context, key, intent));
        return key;
    }

    public void cancelLocalPush(Context context, int key) {
        context = context.getApplicationContext();
        // A fresh intent for the same receiver with the same request code matches the scheduled
        // PendingIntent, because matching ignores extras, so the alarm is found without knowing
        // its title or message.
        PendingIntent pending = localPush(context, key, new Intent(context, LorreRelLocalPushReceiver.class));
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pending);
        // Cancels the alarm, then the PendingIntent itself, then any notification already shown
        // under the same key.
        pending.cancel();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(key);
    }

    private static PendingIntent localPush(Context context, int key, Intent intent) {
        // FLAG_IMMUTABLE is required for PendingIntents on newer platform levels;
        // FLAG_UPDATE_CURRENT replaces the extras of an existing one with the same key.
        return PendingIntent.getBroadcast(context, key, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * A dialog with a WebView that loads url, over the whole screen when fullScreen.
     */
    public void showWebView(Activity activity, String url, boolean fullScreen) {
        Dialog dialog = fullScreen ? new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen) : new Dialog(activity);
        WebView webView = new WebView(activity);
        // JavaScript is enabled for the page, and a plain WebViewClient keeps link navigation
        // inside this WebView instead of handing it to a browser.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        dialog.setContentView(webView);
        webView.loadUrl(url);
        dialog.show();
    }

    // Billing: the store's billing object (GooglePlayBilling, or OneStoreBilling for store id "one")
    // and the receipt check on the SDK server.
    private Activity activity;
    /**
     * Null until startBilling builds it, and again after onDestroy.
     */
    LorreRelBillingInterface billing;
    private LorreRelPurchaseListener<LorreRelPurchaseInfo> purchaseListener;

    public void setPurchaseListener(LorreRelPurchaseListener<LorreRelPurchaseInfo> listener) {
        purchaseListener = listener;
    }

    public void onStart(Activity activity) {
        this.activity = activity;
        // Each call retries building billing; startBilling returns at once when it already exists.
        startBilling();
    }

    public void onResume(Activity activity) {
        this.activity = activity;
        startBilling();
    }

    /** Builds the store's billing object once an activity is there and the SDK is ready. */
    void startBilling() {
        // Needs all three: no billing yet, an activity and the initialize answer. Whichever of the
        // initialize answer or onStart/onResume comes last builds it.
        if (billing != null || activity == null || !isReady()) {
            return;
        }
        boolean one = "one".equals(storeId);
        InitializeV2Query.InitializeV2 initialize = initializeData.initializeV2();
        InitializeV2Query.PublicKey keys = initialize == null || initialize.project() == null ? null
                : initialize.project().public_key();
        // Without public keys in the initialize answer the key is null, and the billing object is
        // still built with it.
        String key = keys == null ? null : one ? keys.one() : keys.google;
        // The activity and purchase listener current at this moment are passed in; a listener set
        // later with setPurchaseListener does not reach this billing object.
        billing = one ? new OneStoreBilling(activity, key, purchaseListener)
                : new GooglePlayBilling(activity, key, purchaseListener);
    }

    public void purchase(String productId, String uniqueId) {
        if (billing == null) {
            if (purchaseListener != null) {
                // Reported with code 5005 and the not-ready text; nothing is reported when no
                // purchase listener is set.
                purchaseListener.onFailure(new LorreRelError(5005, LorreRelUtils.getStringByRes(context, StringKeys.NOT_READY)));
            }
            return;
        }
        billing.purchase(productId, uniqueId, "", "", "");
    }

    public LorreRelPurchaseDetailList getPurchaseDetailList() {
        // Null until billing exists.
        return billing == null ? null : billing.getDetails();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (billing != null) {
            billing.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onDestroy() {
        if (billing != null) {
            // Billing and activity are dropped, so a later onStart builds a fresh billing object.
            billing.onDestroy();
            billing = null;
        }
        activity = null;
        LorreRelLog.onDestroy();
    }

    /**
     * Sends a store's receipt to the SDK server (POST purchase/google or purchase/one), which gives the
     * item: onSuccess(the server's token); onFailure 405 when the receipt was recorded but the item not
     * given. ONE store passes its package name as the signature.
     */
    public void doPurchase(StoreType storeType, String uniqueId, String signature, String productId, String receipt,
                           String etc, String currency, double price, int payType, String extra,
                           LorreRelListener<String> listener) {
        // Both receipt calls share sendReceipt; a plain purchase passes a null voidedId.
        sendReceipt("purchase/", storeType, null, uniqueId, signature, productId, receipt, etc, currency, price,
                payType, extra, listener);
    }

    /** The same for a purchase that settles the voided purchase voidedId (POST purchase/voided/<store>). */
    public void doPurchaseVoided(StoreType storeType, String voidedId, String uniqueId, String signature,
                                 String productId, String receipt, String etc, String currency, double price,
                                 int payType, String extra, LorreRelListener<String> listener) {
        sendReceipt("purchase/voided/", storeType, voidedId, uniqueId, signature, productId, receipt, etc, currency,
                price, payType, extra, listener);
    }

    private void sendReceipt(String path, StoreType storeType, String voidedId, String uniqueId, String signature,
                             String productId, String receipt, String etc, String currency, double price, int payType,
                             String extra, final LorreRelListener<String> listener) {
        String body;
        try {
            // JSONObject.put with a null value leaves the key out, so voidedId is absent for plain
            // purchases and memberId when nobody is signed in; a NaN or infinite price makes put
            // throw.
            body = new JSONObject().put("memberId", memberId).put("voidedId", voidedId).put("uniqueId", uniqueId)
                    .put("signature", signature).put("productId", productId).put("receipt", receipt).put("etc", etc)
                    .put("currency", currency).put("price", price).put("payType", payType).put("extra", extra)
                    .toString();
        } catch (JSONException e) {
            listener.onFailure(new LorreRelError(-1, "receipt: " + e.getMessage()));
            return;
        }
        // The path ends in the store type's name in lower case, e.g. "purchase/" with GOOGLE gives
        // "purchase/google".
        new ProjectRequest(url, projectId, false).post(path + storeType.name().toLowerCase(Locale.ROOT), body,
                new LorreRelListener<String>() {
                    @Override
                    public void onSuccess(String answer) {
                        try {
                            // The answer must be JSON with a "token" string; anything else becomes
                            // -1 with the raw answer in the message.
                            listener.onSuccess(new JSONObject(answer).getString("token"));
                        } catch (JSONException e) {
                            listener.onFailure(new LorreRelError(-1, "receipt answer: " + answer));
                        }
                    }

                    @Override
                    public void onFailure(LorreRelError error) {
                        listener.onFailure(error);
                    }
                });
    }

    /**
     * Fetches the notices from the SDK server and shows them, unless the user ticked "don't show
     * today" (the dialog's close button stores the day) today. Nothing is shown when there are no
     * notices or the server can't be reached.
     */
    public void showNotice(final Activity activity, final boolean showTodayButton,
                           final LorreRelNoticeDialog.onSchemeListener schemeListener) {
        // Whole days since the epoch in UTC, e.g. 86,400,000 ms is day 1, so the stored day is
        // compared by UTC date and the check lapses at UTC midnight.
        long today = System.currentTimeMillis() / 1000 / 60 / 60 / 24;
        if (LorreRelSharedPref.get(context, "name_gamepotdevice", "key_intro_check_oneday", 0L) == today) {
            LorreRelLog.d("showNotice - not today");
            return;
        }
        new ProjectRequest(url, projectId, false).get("notice", new LorreRelListener<String>() {
            @Override
            public void onSuccess(String body) {
                NoticeBundleV2 bundle;
                try {
                    // A body that is not valid notice JSON is logged and dropped without showing
                    // anything.
                    bundle = new Gson().fromJson(body, NoticeBundleV2.class);
                } catch (JsonParseException e) {
                    LorreRelLog.e("showNotice - bad notice data", e);
                    return;
                }
                if (bundle == null || bundle.getItems() == null || bundle.getItems().isEmpty()) {
                    LorreRelLog.d("showNotice - no notices");
                    return;
                }
                // The answer arrives later on the main thread; a finishing activity can no longer
                // show a dialog.
                if (!activity.isFinishing()) {
                    new LorreRelNoticeDialog(activity, bundle, showTodayButton, schemeListener).show();
                }
            }

            @Override
            public void onFailure(LorreRelError error) {
                LorreRelLog.e("showNotice - " + error);
            }
        });
    }

    /**
     * Uses a coupon for the signed-in member; onSuccess gets the coupon's number.
     */
    public void coupon(final String number, final LorreRelListener<String> listener) {
        UseCouponMutation mutation = UseCouponMutation.builder().setNumber(number).setProjectId(projectId).setStoreId(storeId).build();
        graphQLRequest.request(mutation, new LorreRelListener<UseCouponMutation.Data>() {
            @Override
            public void onSuccess(UseCouponMutation.Data data) {
                // The mutation's data is not read; success only echoes the number back.
                listener.onSuccess(number);
            }

            @Override
            public void onFailure(LorreRelError error) {
                listener.onFailure(error);
            }
        });
    }

    public void setPushEnable(boolean enable, LorreRelCommonListener listener) {
        // Only the push field is set on the builder; the callback hears success or the GraphQL
        // error.
        graphQLRequest.setMember(SetMemberMutation.builder().projectId(projectId).push(enable).build(), listener);
    }

    public void setNightPushEnable(boolean enable, LorreRelCommonListener listener) {
        // Only the night push field is set; other member settings are not sent.
        graphQLRequest.setMember(SetMemberMutation.builder().projectId(projectId).night(enable).build(), listener);
    }
}
