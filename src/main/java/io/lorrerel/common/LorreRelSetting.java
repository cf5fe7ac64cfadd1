package io.lorrerel.common;

import android.content.Context;

/**
 * The SDK's stored settings: the push token and whether a push that arrives while the app runs is
 * shown (on unless set otherwise).
 */
class LorreRelSetting {
    static final String FILE = "lorrerel_setting";
    static final String PUSH_TOKEN = "push_token";
    static final String FOREGROUND_PUSH = "foreground_push";

    private final Context context;

    LorreRelSetting(Context context) {
        this.context = context;
    }

    void setPushToken(String token) {
        LorreRelSharedPref.set(context, FILE, PUSH_TOKEN, token);
    }

    boolean getForegroundPush() {
        return Boolean.parseBoolean(LorreRelSharedPref.get(context, FILE, FOREGROUND_PUSH, "true"));
    }
}
