package io.lorrerel.common;

/**
 * Billing troubles worth a trace, logged under the store's tag.
 */
public class BillingLogger {

    public static void log(String tag, String message) {
        LorreRelLog.w("[" + tag + "] " + message);
    }
}
