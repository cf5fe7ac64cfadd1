/*
 * Logs the server's answer to a push token update, tagging each line with the simple class name of
 * the token listener that sent it.
 */
package io.lorrerel.common;

import push.PushTokenProvider;

/**
 * The server's answer to a push token update; logged.
 */
class SettingUpdateResultListener implements LorreRelCommonListener {
    /**
     * Only its class name is read, to tell token sources apart in the logs.
     */
    private final PushTokenProvider.OnTokenListener source;

    SettingUpdateResultListener(PushTokenProvider.OnTokenListener source) {
        this.source = source;
    }

    @Override
    public void onSuccess() {
        LorreRelLog.d("push token updated (" + source.getClass().getSimpleName() + ")");
    }

    @Override
    public void onFailure(LorreRelError error) {
        LorreRelLog.e("push token update failed (" + source.getClass().getSimpleName() + ") " + error);
    }
}
