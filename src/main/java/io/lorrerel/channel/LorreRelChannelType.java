package io.lorrerel.channel;

/**
 * The login channels. The provider name sent to the SDK server is the lower-case name.
 */
public enum LorreRelChannelType {
    NONE, GUEST, GOOGLE, GOOGLEPLAY, FACEBOOK, OAUTH;

    String provider() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
