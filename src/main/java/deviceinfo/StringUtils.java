package deviceinfo;

import settings.Config;

abstract class StringUtils {

    static String orUnknown(String value) {
        return (value == null || value.length() == 0) ? Config.defaultValue : value;
    }

    /** Replaces spaces with underscores, and returns null if input is null. */
    static String underscoreSpaces(String value) {
        return (value == null || !value.contains(" ")) ? value : value.replaceAll(" ", "_");
    }
}
