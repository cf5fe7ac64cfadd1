package io.lorrerel.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dorvira.cabal.androidtv.R;

import deviceinfo.AppInfo;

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
}
