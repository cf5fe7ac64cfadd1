package io.lorrerel.common;

import android.content.Context;

import java.util.Locale;

public class LorreRelLocale {

    /**
     * The language code (ISO 639, as "en" or "ko") of the device's locale, the form the server
     * names languages in.
     */
    public static String getServerLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return locale.getLanguage();
    }
}
