package io.lorrerel.common;

import push.PushTokenProvider;

/**
 * When a push token arrives, a revoked one becomes an empty string. The value is saved to the
 * settings when they exist, then sent with the project id through graphQLRequest, with a result
 * listener wrapping this object.
 */
class SettingUpdateListener implements PushTokenProvider.OnTokenListener {
    private final LorreRel lorreRel;

    SettingUpdateListener(LorreRel lorreRel) {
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
