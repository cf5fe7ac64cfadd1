package io.lorrerel.common;

/**
 * An SDK failure: a code (the server's, a store's, or the SDK's own) and a message.
 */
public class LorreRelError {
    private final int code;
    private final String message;

    public LorreRelError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LorreRelError{code=" + code + ", message=" + message + "}";
    }
}
