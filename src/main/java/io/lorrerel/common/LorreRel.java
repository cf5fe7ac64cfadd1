package io.lorrerel.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dorvira.cabal.androidtv.R;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.Locale;

import deviceinfo.AppInfo;
import noticev2.NoticeBundleV2;

/**
 * The SDK's entry point. setup reads the settings from the app's string resources (the server URL
 * can be pointed elsewhere by the system property lorrerel.url) and starts the SDK's parts.
 */
public class LorreRel {

    private static final LorreRel instance = new LorreRel();

    private Context context;
    String projectId;
    String storeId;
    String url;
    String memberId;
    String token;
    GraphQLRequest graphQLRequest;
    public InitializeV2Query.Data initializeData;

    public static LorreRel getInstance() {
        return instance;
    }

    public void setup(Context context) {
        this.context = context.getApplicationContext();
        projectId = this.context.getString(R.string.lorrerel_project_id);
        storeId = this.context.getString(R.string.lorrerel_store_id);
        url = System.getProperty("lorrerel.url", this.context.getString(R.string.lorrerel_url));
        LorreRelLog.initialize();
        graphQLRequest = new GraphQLRequest(url + "graphql");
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

    public void setMember(String memberId, String token) {
        this.memberId = memberId;
        this.token = token;
    }

    public AppInfo getDeviceInfo() {
        return new AppInfo(context);
    }

    /**
     * Shows a toast on the main thread; never throws.
     */
    public void safetyToast(final String message) {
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

    /**
     * Fetches the notices from the SDK server and shows them, unless the user ticked "don't show
     * today" (the dialog's close button stores the day) today. Nothing is shown when there are no
     * notices or the server can't be reached.
     */
    public void showNotice(final Activity activity, final boolean showTodayButton,
                           final LorreRelNoticeDialog.onSchemeListener schemeListener) {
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
                    bundle = new Gson().fromJson(body, NoticeBundleV2.class);
                } catch (JsonParseException e) {
                    LorreRelLog.e("showNotice - bad notice data", e);
                    return;
                }
                if (bundle == null || bundle.getItems() == null || bundle.getItems().isEmpty()) {
                    LorreRelLog.d("showNotice - no notices");
                    return;
                }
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
}
