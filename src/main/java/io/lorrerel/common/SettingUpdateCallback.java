package io.lorrerel.common;

import push.PushTokenProvider;

/**
 * On a new push token, replaces a revoked one with "", stores it in the settings if they exist,
 * and sends it with the project id through graphQLRequest. A result listener that wraps this
 * callback receives the outcome.
 */
class SettingUpdateCallback implements PushTokenProvider.OnTokenListener {
    private final LorreRel lorreRel;

    SettingUpdateCallback(LorreRel lorreRel) {
        this.lorreRel = lorreRel;
    }

    @Override
    public void onToken(String fcm, boolean revoke) {

        if(revoke) {
            fcm= "";
        }

        if (lorreRel.setting != null) {
            lorreRel.setting.setPushToken(fcm);
        }

        lorreRel.graphQLRequest.updatePushToken(lorreRel.projectId, fcm, new SettingUpdateResultListener(this));
    }
}
