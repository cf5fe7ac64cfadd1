/*
 * Global settings read by the device info classes: the value used for missing data, and whether
 * lookup failures are logged.
 */
package settings;

public abstract class Config {
    public static String defaultValue = "unknown";

    public static boolean loggingEnabled;

}
