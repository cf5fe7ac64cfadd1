package io.lorrerel.common;

/**
 * The app's state on the server when it keeps the user out: maintenance or a needed update, and
 * the message to show.
 */
public class LorreRelAppStatus {
    private final String message;

    public LorreRelAppStatus(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
