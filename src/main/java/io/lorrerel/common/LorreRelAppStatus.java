package io.lorrerel.common;

/**
 * Why the app can't be used now (maintenance or a required update), with the server's message.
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
